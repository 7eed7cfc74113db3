/*
 * Submits a withdrawal amount and loads the tiered fee rules for a WithdrawView. Both calls run on
 * an IO thread and return on the main thread. Each callback that touches the view checks it for
 * null first, so a detached view simply drops the result.
 */
package ui.my.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.WithdrawFeeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.ServiceManager;

import okhttp3.RequestBody;

public class WithdrawPresenter extends BasePresenter<WithdrawPresenter.WithdrawView> {

    //提现
    public void cashOut(String money) {
        // The amount goes into the body under the key amount as the exact string the caller
        // passed; no parsing or range check happens here.
        RequestBody requestBody = RequestBodyBuilder.getBuilder()
                .add("amount", money)
                .build();
        ServiceManager.getApiService().cashOut(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean o) {
                        if (view != null) {
                            // The server message is toasted before onCashOutSuccess, so the user
                            // sees the reply text.
                            view.showToast(o.getMsg());
                            view.onCashOutSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //提现手续费规则
    public void getFeeRules() {
        ServiceManager.getApiService().getFeeRules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<WithdrawFeeBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<WithdrawFeeBean>> o) {
                        if (view != null) {
                            // The data list goes to the view as returned, with no null or empty
                            // check.
                            view.onGetFeeRules(o.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onFailed(e);
                        }
                    }
                });
    }

    /**
     * Callbacks: a no-argument signal after a successful cash-out, and the fee tier list, whose
     * rows WithdrawRuleAdapter can render.
     */
    public interface WithdrawView extends PresenterView {
        void onCashOutSuccess();

        void onGetFeeRules(List<WithdrawFeeBean> list);
    }

}
