/*
 * Sends goods add, edit, unit and category requests to the API service and reports results back to
 * an AddGoodsView. Each request method builds its body from a parameter map, runs the call on the
 * io scheduler and delivers the result on the Android main thread. Both addNewGoods and
 * updateGoods end in the same onAddGoodSuccess callback. The warehouse id for adding goods and for
 * listing categories is read from the current login at call time, not passed in.
 */
package ui.manage.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import data.UserManage;

import entity.GoodsTypeBean;
import entity.UnitEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class AddGoodsPresenter extends BasePresenter<AddGoodsPresenter.AddGoodsView> {

    /**
     * Callbacks the screen implements; in this presenter each one is called on the main thread,
     * and only when view is non-null at that moment.
     */
    public interface AddGoodsView extends PresenterView {
        void onGetUnitList(List<UnitEntity> unitList);

        void onAddGoodSuccess();

        void onGeCategorytList(List<GoodsTypeBean> categoryList);
    }

    /**
     * Fetches the unit list with no request body; the unit list arrives through onGetUnitList.
     */
    public void getUnitList() {
        ServiceManager.getApiService().getUnitList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<UnitEntity>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<List<UnitEntity>> bean) {
                        // The view can be null by the time the response arrives, so the result is
                        // dropped rather than delivered.
                        if (view != null) {
                            view.onGetUnitList(bean.getData());
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            // On failure showSuccess runs before onFailed, the reverse of the
                            // success path, where the data callback comes first.
                            view.showSuccess();
                            view.onFailed(e);
                        }
                    }
                });
    }


    /**
     * Adds new goods; purchasePrice and goodsImgUrl are sent as the strings given, and the
     * warehouse comes from the logged-in user rather than from a parameter.
     */
    public void addNewGoods(long categoryId, String goodsName, long specificationId,
                            int specificationNum, String purchasePrice, String goodsImgUrl) {

        // Map keys are the field names the server receives; createBody turns the whole map into
        // the request body.
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("categoryId", categoryId);
        paramMap.put("warehouseId", UserManage.getInstance().getLoginInfo().getWarehouseId());
        paramMap.put("goodsName", goodsName);
        paramMap.put("specificationId", specificationId);
        paramMap.put("specificationNum", specificationNum);
        paramMap.put("purchasePrice", purchasePrice);
        paramMap.put("goodsImgUrl", goodsImgUrl);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().addGoods(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean bean) {
                        if (view != null) {
                            // Shows the server's message from the response before signalling that
                            // the save finished.
                            view.showToast(bean.getMsg());
                            view.showSuccess();
                            view.onAddGoodSuccess();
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


    /**
     * Requests the goods categories of the logged-in user's warehouse; the list goes to
     * onGeCategorytList.
     */
    public void requestCategoryList() {
        Map paramMap = new HashMap<String, Object>();

        paramMap.put("warehouseId", UserManage.getInstance().getLoginInfo().getWarehouseId());

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().getGoodsCategoryList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<List<GoodsTypeBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<List<GoodsTypeBean>> bean) {
                        List<GoodsTypeBean> data = bean.getData();

                        if (view != null) {
                            view.onGeCategorytList(data);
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

    /**
     * Edits existing goods identified by id; unlike addNewGoods it sends no warehouseId.
     */
    public void updateGoods(long categoryId, long id, String goodsName, long specificationId,
                            int specificationNum, String purchasePrice, String goodsImgUrl) {

        Map paramMap = new HashMap<String, Object>();

        paramMap.put("categoryId", categoryId);
        paramMap.put("id", id);
        paramMap.put("goodsName", goodsName);
        // specificationId is only sent when positive, so 0 or -1 leaves the key out of the body,
        // while specificationNum, purchasePrice and goodsImgUrl are always sent.
        if (specificationId > 0) {
            paramMap.put("specificationId", specificationId);
        }

        paramMap.put("specificationNum", specificationNum);
        paramMap.put("purchasePrice", purchasePrice);
        paramMap.put("goodsImgUrl", goodsImgUrl);

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(paramMap);

        ServiceManager.getApiService().updateGoods(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean bean) {
                        if (view != null) {
                            view.showToast(bean.getMsg());
                            view.showSuccess();
                            // Reuses the add callback, so the view handles a finished edit and a
                            // finished add the same way.
                            view.onAddGoodSuccess();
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
