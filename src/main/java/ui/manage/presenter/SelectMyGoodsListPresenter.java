/*
 * Fetches the current user's goods list and hands it to a SelectMyView. The request runs on the io
 * scheduler and its result is delivered on the main thread. Failures go to onFailed after
 * showSuccess.
 */
package ui.manage.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.GoodsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.ServiceManager;

public class SelectMyGoodsListPresenter extends BasePresenter<SelectMyGoodsListPresenter.SelectMyView> {

    public interface SelectMyView extends PresenterView {

        void onGetData(List<GoodsBean> goodsList);
    }

    /**
     * Sends no request body, so the server picks which goods belong to the user.
     */
    public void getMyList() {
        ServiceManager.getApiService().getMyList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<GoodsBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<List<GoodsBean>> bean) {
                        // The view can be null by the time the response arrives, so the result is
                        // dropped; otherwise the list is passed as returned, possibly null.
                        if (view != null) {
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
