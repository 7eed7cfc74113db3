/*
 * Fetches the history record of one goods item by id and hands the returned GoodsBean to a
 * GoodHistoryView. The request runs on the io scheduler and its result is delivered on the main
 * thread. Failures go to onFailed after showSuccess.
 */
package ui.manage.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.GoodsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class GoodHistoryPresenter extends BasePresenter<GoodHistoryPresenter.GoodHistoryView> {


    public interface GoodHistoryView extends PresenterView {
        void onGetData(GoodsBean goodsBean);
    }

    /**
     * Calls showLoading(true) synchronously before the request starts, so the view must be
     * attached when this is called; the later callbacks check for null.
     */
    public void getGoodsList(long id) {
        view.showLoading(true);
        Map paramMap = new HashMap<String, Object>();

        // The goods id is the only field in the body.
        paramMap.put("id", id);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsHistory(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<GoodsBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<GoodsBean> bean) {
                        if (view != null) {
                            // Passes the data field as returned; a response without data reaches
                            // the view as null.
                            view.onGetData(bean.getData());
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.showSuccess();
                            view.onFailed(e);
                        }
                    }
                });
    }
}
