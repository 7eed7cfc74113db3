/*
 * Fetches every delivery address in one request and hands the list to the view on the main thread.
 * There is no paging or filter. On failure the view's showSuccess runs and then onFailed.
 */
package ui.order.presenter;

import com.zenvitra.baselib.bean.ListBean;
import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.DeliveryAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.ServiceManager;

public class SelectDeliveryAddressPresenter extends BasePresenter<SelectDeliveryAddressPresenter.SelectDeliveryAddressView> {


    public void getDeliveryAddressList() {
        ServiceManager.getApiService().getDeliveryAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ListBean<DeliveryAddressBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<ListBean<DeliveryAddressBean>> responseBean) {
                        // The data is read before the view is checked, so a response without data
                        // fails inside this callback.
                        List<DeliveryAddressBean> list = responseBean.getData().getList();
                        if(view!=null){
                            view.showSuccess();
                            view.onGetData(list);
                        }
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        if(view!=null){
                            // showSuccess is called on failure too, before the error is passed on,
                            // so the view leaves its loading state in both cases.
                            view.showSuccess();
                            view.onFailed(tr);
                        }
                    }
                });
    }


    public interface SelectDeliveryAddressView extends PresenterView {
        public void onGetData(List<DeliveryAddressBean> list);
    }
}
