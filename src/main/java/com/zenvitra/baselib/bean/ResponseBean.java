package com.zenvitra.baselib.bean;

/**
 * The server's envelope: {"code":200,"msg":"...","data":...}; result is an optional second payload.
 */
public class ResponseBean<T> {
    private int code;
    private String msg;
    private T data;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return result;
    }
}
