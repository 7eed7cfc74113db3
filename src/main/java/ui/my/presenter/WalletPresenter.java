/*
 * Fetches the wallet summary and binds a WeChat account, reporting results to a WalletView. Each
 * request runs on an IO thread and calls back on the main thread. Success paths first call
 * showSuccess and then the request's own callback; completion is forwarded to onCompleted.
 */
package ui.my.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.WalletBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.ServiceManager;

public class WalletPresenter extends BasePresenter<WalletPresenter.WalletView> {

    public void walletMain() {
        ServiceManager.getApiService().walletMain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<WalletBean>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<WalletBean> walletBeanResponseBean) {
                        WalletBean walletBean = walletBeanResponseBean.getData();
                        // When the view is present it gets showSuccess even if the response
                        // carries no data.
                        if (view != null) {
                            view.showSuccess();
                            // A null data payload skips the callback, so onGetWalletInfo is never
                            // called with null.
                            if (walletBean != null) {
                                view.onGetWalletInfo(walletBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showSuccess();
                    }

                    @Override
                    public void onComplete() {
                        view.onCompleted();
                    }
                });
    }


    /**
     * Sends the WeChat auth code to bindWx. On success the view gets showSuccess, then onBindWxSuccess.
     * Failure, as in walletMain, only calls showSuccess.
     */
    public void bindWx(String code) {
        ServiceManager.getApiService().bindWx(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    // The response body is ignored; reaching onSuccess is the only signal used.
                    @Override
                    public void onSuccess(ResponseBean o) {
                        if (view != null) {
                            view.showSuccess();
                            view.onBindWxSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showSuccess();
                    }

                    @Override
                    public void onComplete() {
                        view.onCompleted();
                    }
                });
    }


    /**
     * Callbacks for the two requests: wallet data from walletMain, and a no-argument signal after
     * bindWx succeeds.
     */
    public interface WalletView extends PresenterView {
        void onGetWalletInfo(WalletBean bean);

        void onBindWxSuccess();

    }
}
