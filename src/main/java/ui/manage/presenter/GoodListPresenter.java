/*
 * Loads the full goods list and the warehouse's goods categories for a GoodListView. Both requests
 * run on the io scheduler and deliver on the main thread. The two requests are independent and can
 * be called in either order. Only the goods list path calls showSuccess on success.
 */
package ui.manage.presenter;

import com.zenvitra.baselib.bean.ListBean;
import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import data.UserManage;

import entity.GoodsBean;
import entity.GoodsTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class GoodListPresenter extends BasePresenter<GoodListPresenter.GoodListView> {


    public interface GoodListView extends PresenterView {

        void onGetList(List<GoodsBean> list);

        void onGeCategorytList(List<GoodsTypeBean> categoryList);
    }

    /**
     * Page 1 with a page size of Integer.MAX_VALUE (2147483647) asks for every goods item in one
     * response; no filter fields are sent.
     */
    public void getGoodsList() {
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("pageNo", 1);
        paramMap.put("pageSize", Integer.MAX_VALUE);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ListBean<GoodsBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<ListBean<GoodsBean>> bean) {
                        // These callbacks use view directly, so it must still be set when the
                        // response arrives; only the list inside the ListBean page wrapper is
                        // passed on.
                        view.onGetList(bean.getData().getList());
                        view.showSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showSuccess();
                        view.onFailed(e);
                    }
                });
    }


    /**
     * Requests the categories of the logged-in user's warehouse.
     */
    public void getCategoryList() {
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("warehouseId", UserManage.getInstance().getLoginInfo().getWarehouseId());

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsCategoryList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<GoodsTypeBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<List<GoodsTypeBean>> bean) {
                        // The success path only hands over the list and does not call showSuccess;
                        // the failure path calls showSuccess and then onFailed.
                        view.onGeCategorytList(bean.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showSuccess();
                        view.onFailed(e);
                    }
                });
    }
}
