package com.zenvitra.baselib.net.base;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Turns an envelope whose code is not 200 into an ApiException, so callers only see onSuccess with
 * good answers and onFail with everything else.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    public static final int CODE_SUCCESS = 200;

    public BaseObserver() {
    }

    /**
     * Failures reach the view only through onFail, whose callers hand them on.
     */
    public BaseObserver(PresenterView view) {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBean && ((ResponseBean) t).getCode() != CODE_SUCCESS) {
            ResponseBean bean = (ResponseBean) t;
            onFail(new ApiException(bean.getCode(), bean.getMsg()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
