package com.zenvitra.baselib.mvp;

/**
 * What a presenter may ask of its screen: toasts, failures and the loading states.
 */
public interface PresenterView {

    void showToast(int mes);

    void showToast(String messages);

    void onFailed(Throwable e);

    void onSuccess();

    void onCompleted();

    void showLoading();

    void showLoading(boolean isLayoutLoading);

    void showFailed(String errorMes);

    void showSuccess();

    void closeLoading();

    void showEmpty(String message);

    void retry();
}
