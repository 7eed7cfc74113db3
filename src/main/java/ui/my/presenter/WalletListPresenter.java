/*
 * Loads one page of wallet records for a RecordView. getWalletList builds a request body from a
 * parameter map and calls the wallet list endpoint on an IO thread. It delivers the list with its
 * page number, any failure and completion on the main thread.
 */
package ui.my.presenter;

import com.zenvitra.baselib.bean.ListBean;
import com.zenvitra.baselib.bean.ResponseBean;
import com.zenvitra.baselib.mvp.BasePresenter;
import com.zenvitra.baselib.mvp.PresenterView;
import com.zenvitra.baselib.net.RequestBodyBuilder;
import com.zenvitra.baselib.net.base.BaseObserver;

import entity.WalletBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ServiceManager;

import okhttp3.RequestBody;

public class WalletListPresenter extends BasePresenter<WalletListPresenter.RecordView> {

    public void getWalletList(int page, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        // Page size is fixed at 100. A type of zero or below is left out of the map, so no type
        // filter is sent.
        map.put("pageSize", 100);
        if (type > 0) {
            map.put("type", type);
        }
        RequestBody body = RequestBodyBuilder.getBuilder().createBody(map);
        ServiceManager.getApiService().getWalletList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ListBean<WalletBean>>>(view) {
                    @Override
                    public void onSuccess(ResponseBean<ListBean<WalletBean>> listResponseBean) {
                        List<WalletBean> list = listResponseBean.getData().getList();
                        // The requested page number is passed back unchanged with the list.
                        view.onGetList(list, page);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure first shows an empty failure message, then passes the
                        // throwable to onFailed.
                        view.showFailed("");
                        view.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onCompleted();
                    }
                });
    }

    public interface RecordView extends PresenterView {
        void onGetList(List<WalletBean> datas, int page);
    }
}
