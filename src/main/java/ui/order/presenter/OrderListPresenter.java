/*
 * Loads one page of orders for a status and an optional time range. The page size is fixed at 10.
 * Empty start or end times are left out of the request. On success the view gets the order list
 * and the next-page flag; on failure it gets a retry message and then the error.
 */
package ui.order.presenter;

import android.text.TextUtils;

import com.zenvitra.baselib.bean.ListBean;
import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.OrderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class OrderListPresenter extends BasePresenter<OrderListPresenter.OrderListView> {

    /**
     * pageNo is sent as given, so counting and incrementing pages is up to the caller; orderStatus
     * is always included, even when null.
     */
    public void getOrderListByStatus(int pageNo, String orderStatus, String startTime, String endTime) {
        Map params = new HashMap();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("orderStatus", orderStatus);
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        RequestBody body = RequestBodyBuilder.getBuilder().createBody(params);
        ServiceManager.getApiService().orderListByStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ListBean<OrderBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<ListBean<OrderBean>> responseBean) {
                        // The data is read before the view check, so a response without data fails
                        // here.
                        List<OrderBean> list = responseBean.getData().getList();
                        if(view!=null){
                            view.showSuccess();
                            // The view gets hasNextPage together with the list, to decide whether
                            // more pages can be loaded.
                            view.onUpdateList(list,responseBean.getData().isHasNextPage());
                        }
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        if(view!=null){
                            // Shows the fixed retry message before passing the error on.
                            view.showFailed("请求失败，请重试");
                            view.onFailed(tr);
                        }
                    }
                });
    }

    public interface OrderListView extends PresenterView {
        public void onUpdateList(List<OrderBean> list, boolean hasNextPage);
    }


}
