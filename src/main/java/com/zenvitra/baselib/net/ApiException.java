package com.zenvitra.baselib.net;

/**
 * An error the server reported in its envelope (or a local one with code -1).
 */
public class ApiException extends Exception {
    /**
     * Code the server answers for a missing or unknown token.
     */
    public static final int CODE_TOKEN_EXPIRED = 401;

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public boolean isTokenExpried() {
        return code == CODE_TOKEN_EXPIRED;
    }
}
