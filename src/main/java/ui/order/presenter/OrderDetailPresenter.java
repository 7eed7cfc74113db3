/*
 * Sends the order detail screen's requests: load detail, mark goods in or out of stock, ship,
 * change weight or address, start or cancel delivery, and load delivery detail. Each call runs on
 * the IO scheduler and delivers its result on the main thread to the attached view, checking first
 * that the view is still non-null. On success the specific callback runs and then showSuccess;
 * most failures call showSuccess and then onFailed. The view callbacks receive the values that
 * were sent, so the screen can update without reloading.
 */
package ui.order.presenter;

import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.DeliveryBean;
import entity.OrderBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.ServiceManager;

import okhttp3.RequestBody;

import utils.LogUtils;

public class OrderDetailPresenter extends BasePresenter<OrderDetailPresenter.OrderDetailView> {

    /**
     * 修改分量
     */
    public static final int UPDATE_TYPE_WEIGHT = 1;
    /**
     * 修改配送地点
     */
    public static final int UPDATE_TYPE_ADDRESS = 2;

    public void getOrderDetail(long id) {
        Map params = new HashMap();
        params.put("orderId", id);
        RequestBody body = RequestBodyBuilder.getBuilder().createBody(params);
        ServiceManager.getApiService().getOrderDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<OrderBean>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<OrderBean> responseBean) {
                        // The data is passed to the view even when it is null.
                        OrderBean orderBean = responseBean.getData();
                        if (view != null) {
                            view.onGetOrderDetail(orderBean);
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
     * 修改订单商品状态
     *
     * @param stockOut  0:正常  1：缺货
     */
    public void changeStockOut(long id, int stockOut, Map<String, String> goodsList) {
        // Only the map's keys are sent as goods ids and the values are ignored; the array follows
        // the map's iteration order, and an empty map sends an empty array. Example: keys "12" and
        // "15" give ["12", "15"] in iteration order.
        String[] ids = new String[goodsList.size()];
        int i = 0;
        Set<Map.Entry<String, String>> entrySet = goodsList.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            ids[i] = key;
            i++;
        }
        Map map = new HashMap();
        map.put("orderId", id);
        map.put("goodsIdList", ids);
        map.put("stockOut", stockOut);
        RequestBody body = RequestBodyBuilder.getBuilder().createBody(map);
        ServiceManager.getApiService().changeStockOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        if (view != null) {
                            // The stockOut value that was sent is passed back, so the screen can
                            // mark the goods without refetching the order.
                            view.updateStatus(stockOut);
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
     * 确认发货
     */
    public void ship(long id) {
        // Only the order id is sent; shipping needs no other field.
        Map map = new HashMap();
        map.put("orderId", id);
        RequestBody body = RequestBodyBuilder.getBuilder().createBody(map);
        ServiceManager.getApiService().ship(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        if (view != null) {
                            view.shipSuccess();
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
     * 修改订单（商品分量或者配送地址）
     *
     * @param id      订单id
     * @param type    修改类型 1修改分量  2修改地址
     */
    public void updateOrder(long id, String content, int type) {
        Map map = new HashMap();
        map.put("id", id);
        // Any type other than the two constants sends only the id, with no field to change.
        if (type == UPDATE_TYPE_WEIGHT) {
            map.put("cargoWeight", content);
        } else if (type == UPDATE_TYPE_ADDRESS) {
            map.put("stationAddressId", content);
        }
        RequestBody body = RequestBodyBuilder.getBuilder().createBody(map);
        ServiceManager.getApiService().updateOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        if (view != null) {
                            // Content and type are passed back as sent, so the view can tell which
                            // field changed and show its new value.
                            view.onUpdateOrderSuccess(content, type);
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
     * 发货
     */
    public void delivery(long orderId) {
        LogUtils.d("delivery", "执行一次");
        // Unlike the body-based calls above, the order id is passed straight to the service
        // method.
        ServiceManager.getApiService().delivery(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        if (view != null) {
                            view.onDeliverySuccess();
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.showSuccess();
                            // The failure first tells the view that delivery failed and then
                            // passes on the error, in that order.
                            view.onDeliveryFailed();
                            view.onFailed(e);
                        }
                    }
                });
    }

    /**
     * 取消发货
     */
    public void deliveryCancel(long orderId, String reason) {
        ServiceManager.getApiService().deliveryCancel(orderId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean>(view) {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        if (view != null) {
                            view.onDeliveryCancel();
                            // Shows the message the server returned after notifying the view of
                            // the cancellation.
                            view.showToast(responseBean.getMsg());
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
     * 查询配送详情
     */
    public void getDeliveryDetail(long orderId) {
        ServiceManager.getApiService().getDeliveryDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<DeliveryBean>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<DeliveryBean> responseBean) {
                        // Prefers the result field and falls back to data; when both are null the
                        // view receives null.
                        DeliveryBean deliveryBean = responseBean.getResult();
                        if (deliveryBean == null) {
                            deliveryBean = responseBean.getData();
                        }
                        if (view != null) {
                            view.onGetDeliveryDetail(deliveryBean);
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.showSuccess();
                            // Failure here only logs the message; onFailed is not called, so the
                            // screen gets no error callback.
                            LogUtils.d(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Callbacks the screen implements; each success callback pairs with one request method above.
     */
    public interface OrderDetailView extends PresenterView {

        public void onGetOrderDetail(OrderBean orderBean);

        public void onUpdateOrderSuccess(String content, int type);

        public void onDeliverySuccess();

        public void onDeliveryFailed();

        public void onDeliveryCancel();

        public void onGetDeliveryDetail(DeliveryBean deliveryBean);

        public void updateStatus(int stockOut);

        public void shipSuccess();
    }
}
