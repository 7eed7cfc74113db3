/*
 * Filled from JSON. If the list key is missing, getList returns null and hasNextPage stays false.
 */
package com.zenvitra.baselib.bean;

import java.util.List;

/**
 * One page of a list: {"list":[...],"hasNextPage":bool}.
 */
public class ListBean<T> {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
