/*
 * Lists delivery addresses fetched once by SelectDeliveryAddressPresenter and hands the tapped one
 * back to the caller. jumpTo starts this screen for a result. A tap puts the DeliveryAddressBean
 * under the "address" extra, sets RESULT_OK and finishes. The back icon finishes without setting a
 * result, which the caller receives as RESULT_CANCELED.
 */
package ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import entity.DeliveryAddressBean;

import java.util.List;

import ui.order.adapter.SelectDeliveryAddressAdapter;
import ui.order.presenter.SelectDeliveryAddressPresenter;

/**
 * 选择门店
 */

public class SelectDeliveryAddressActivity extends MvpActivity<SelectDeliveryAddressPresenter> implements SelectDeliveryAddressPresenter.SelectDeliveryAddressView {

    private RecyclerView mRecyclerView;
    private SelectDeliveryAddressAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The caller gets the chosen address in onActivityResult, under the requestCode passed here.
     */
    public static void jumpTo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectDeliveryAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutResId() {
        return com.zenvitra.seafood.R.layout.activity_select_delivery_address;
    }

    @Override
    protected SelectDeliveryAddressPresenter initPresenter() {
        return new SelectDeliveryAddressPresenter();
    }


    @Override
    protected void initView() {
        initTitle("选择门店", true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLoadingLayout = findViewById(com.zenvitra.seafood.R.id.fl_load);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, com.zenvitra.seafood.R.drawable.shape_divider_05));
        mRecyclerView.addItemDecoration(decoration);
        // Pull-to-refresh and load-more are off because the list is loaded once, in initData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the back icon is handled; other title clicks do nothing.
                if (id == com.zenvitra.seafood.R.id.iv_back) {
                    finish();
                }
            }
        });
    }


    @Override
    protected void initData() {
        mAdapter = new SelectDeliveryAddressAdapter();
        // The adapter is set before the request, so onGetData has an adapter to fill.
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getDeliveryAddressList();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryAddressBean addressBean = (DeliveryAddressBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("address", addressBean);
                // The caller reads the bean from the "address" extra of this intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onGetData(List<DeliveryAddressBean> data) {
        // A null result keeps whatever rows are already shown.
        if (data != null) {
            mAdapter.setNewData(data);
        }
    }

}
