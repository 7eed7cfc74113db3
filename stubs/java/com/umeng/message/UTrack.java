// Stand-in for the Umeng push SDK (com.umeng.message): holds the result callback of alias calls.
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
