package com.zenvitra.baselib.bean;

/**
 * A key with its display name.
 */
public class DataBean {
    private String key;
    private String name;

    public DataBean(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
