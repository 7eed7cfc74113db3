package com.zenvitra.baselib.mvp;

/**
 * Holds the attached view; it is null again after detattch, so late callbacks check it.
 */
public class BasePresenter<V extends PresenterView> {
    protected V view;

    public void addView(V view) {
        this.view = view;
    }

    public void detattch() {
        view = null;
    }
}
