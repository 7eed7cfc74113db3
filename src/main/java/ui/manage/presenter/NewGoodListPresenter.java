/*
 * Loads the warehouse's goods categories into mCategoryList, then loads goods for one category
 * picked by its position in that list. requestCategoryList must have succeeded before
 * requestGoodsList is called, because requestGoodsList reads the stored list directly. The view
 * learns that categories arrived through a callback without data and reads them through
 * getCategoryList. Both requests run on the io scheduler and deliver on the main thread.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class NewGoodListPresenter extends BasePresenter<NewGoodListPresenter.GoodListView> {


    public interface GoodListView extends PresenterView {

        void onGeCategorytListSuccess();

        void onGetGoodsListSuccess(List<GoodsBean> goodsList);
    }

    /**
     * Null until the first successful category response; each later success replaces it with the
     * new data.
     */
    public List<GoodsTypeBean> mCategoryList;

    /**
     * Never returns null: when nothing is loaded it returns a fresh empty list, so items added to
     * that list are not kept by the presenter.
     */
    public List<GoodsTypeBean> getCategoryList() {
        if (mCategoryList == null)
            return new ArrayList<>();

        return mCategoryList;
    }

    /**
     * position indexes mCategoryList, so position 0 selects the first category's id; the list must
     * be loaded and position must satisfy 0 <= position < size.
     */
    public void requestGoodsList(int position) {
        long id = mCategoryList.get(position).getId();
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("pageNo", 1);
        paramMap.put("pageSize", Integer.MAX_VALUE);

        // The category filter is nested as its own map under "param", while paging stays at the
        // top level with page 1 and a page size of Integer.MAX_VALUE.
        Map categoryMap = new HashMap<String, Object>();
        categoryMap.put("categoryId", id);

        paramMap.put("param", categoryMap);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ListBean<GoodsBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<ListBean<GoodsBean>> bean) {
                        if (view != null) {
                            // Only the list inside the ListBean page wrapper is passed on.
                            view.onGetGoodsListSuccess(bean.getData().getList());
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


    public void requestCategoryList() {
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("warehouseId", UserManage.getInstance().getLoginInfo().getWarehouseId());

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsCategoryList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<GoodsTypeBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<List<GoodsTypeBean>> bean) {
                        // Stored before the view check, so the categories are kept even if the
                        // view is gone; a response with null data resets the field and makes
                        // getCategoryList empty again.
                        mCategoryList = bean.getData();
                        if (view != null) {
                            // The callback carries no data; the view reads the list through
                            // getCategoryList. This path does not call showSuccess.
                            view.onGeCategorytListSuccess();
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
