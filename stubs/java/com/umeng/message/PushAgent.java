// Stand-in for the Umeng push SDK (com.umeng.message). There is no push service here: aliases and the
// no-disturb hours are kept in memory, alias calls succeed, and dispatch(UMessage) hands a message to the
// registered handler the way the service delivers one.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public final class PushAgent {
    private static PushAgent sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private final int[] noDisturbMode = new int[4];
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        answer(callBack, "Alias set");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        answer(callBack, "Alias deleted");
    }

    /** The alias bound for a type, or null. */
    public String getAlias(String type) {
        synchronized (aliases) {
            return aliases.get(type);
        }
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode[0] = startHour;
        noDisturbMode[1] = startMinute;
        noDisturbMode[2] = endHour;
        noDisturbMode[3] = endMinute;
    }

    /** {startHour, startMinute, endHour, endMinute}; all 0 means no quiet hours. */
    public int[] getNoDisturbMode() {
        return noDisturbMode.clone();
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** Delivers a message as the push service would: to the handler's dealWithCustomMessage. */
    public void dispatch(UMessage msg) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, msg);
        }
    }

    private void answer(final UTrack.ICallBack callBack, final String message) {
        if (callBack != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onMessage(true, message);
                }
            });
        }
    }
}
