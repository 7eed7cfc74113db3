/*
 * Submits a put-away of a quantity of goods to the warehouse endpoint and tells a PutawayView when
 * it is done. The request runs on the io scheduler and its result is delivered on the main thread.
 * On success the server's message is shown before onPutawaySuccess. Failures go to onFailed after
 * showSuccess.
 */
package ui.manage.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class PutAwayPresenter extends BasePresenter<PutAwayPresenter.PutawayView> {

    public interface PutawayView extends PresenterView {

        void onPutawaySuccess();
    }

    /**
     * Sends the goods id, the quantity and the certificate string exactly as given. The presenter
     * applies no range check to goodsQuantity.
     */
    public void putaway(long goodsId, int goodsQuantity, String certificate) {
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("goodsId", goodsId);
        paramMap.put("goodsQuantity", goodsQuantity);
        paramMap.put("certificate", certificate);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().warehouse(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean bean) {
                        if (view != null) {
                            // The toast text comes from the response message, so what the user
                            // sees is set by the server.
                            view.showToast(bean.getMsg());
                            view.showSuccess();
                            view.onPutawaySuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view can be null when the response arrives, in which case the result
                        // is dropped.
                        if (view != null) {
                            view.showSuccess();
                            view.onFailed(e);
                        }
                    }
                });
    }


}
