/*
 * Shows one page-based order list for the status string passed to newInstance, loaded through
 * OrderListPresenter. Every request reads startTime and endTime from the parent, which must be an
 * OrderIndexFragment. refresh asks for page 1 and loadMore for the next page. onUpdateList uses
 * the page last requested to decide whether to replace or append the rows. The list reloads
 * whenever it is shown, pulled down or retried, or when the order detail screen returns OK.
 */
package ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import entity.OrderBean;

import java.util.ArrayList;
import java.util.List;

import ui.order.adapter.OrderListAdapter;
import ui.order.presenter.OrderListPresenter;

import utils.LogUtils;
import utils.TimeDataUtils;
import utils.ToastUtil;

/**
 * 订单列表
 */

public class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListPresenter.OrderListView {

    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Matched in onActivityResult to reload after the detail screen returns.
     */
    private static final int REQUESTCODE_DETAIL = 0x65;
    private String status;

    /**
     * The status goes into the arguments so that it is restored when the framework recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the parent shows this list, it re-reads its status and reloads page 1 with the
        // parent's current date range.
        if (!hidden) {

            // Falls back to "7" when the arguments hold no status.
            status = getArguments().getString("status", "7");
            refresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvitra.seafood.R.layout.fragment_order_list;
    }

    @Override
    protected OrderListPresenter initPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mLoadingLayout = view.findViewById(com.zenvitra.seafood.R.id.fl_load);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), com.zenvitra.seafood.R.drawable.shape_divider));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {
        status = getArguments().getString("status", "7");
        LogUtils.d("statusa", status + "======");
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean item = (OrderBean) adapter.getItem(position);
                // The detail screen is started for a result, so an OK return triggers refresh in
                // onActivityResult.
                OrderDetailActivity.jumpTo(OrderListFragment.this, item.getId(), REQUESTCODE_DETAIL);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mIsHasNextPage comes from the last response. When it is false, no request is
                // made and finishLoadMore stops the footer spinner.
                if (mIsHasNextPage) {
                    loadMore();
                } else {
                    ToastUtil.show("没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
        page = 1;
    }


    /**
     * Stays true until a response says otherwise, so the first load-more is allowed.
     */
    boolean mIsHasNextPage = true;
    private int page = 1;

    private void loadMore() {
        // The cast fails if the parent is not an OrderIndexFragment.
        OrderIndexFragment orderIndexFragment = (OrderIndexFragment) getParentFragment();
        String startTime = orderIndexFragment.startTime;
        String endTime = orderIndexFragment.endTime;
        // The page is raised before the request, so onUpdateList sees a page above 1 and appends.
        page++;
        mPresenter.getOrderListByStatus(page, status, startTime, endTime);
    }

    public void refresh() {
        OrderIndexFragment orderIndexFragment = (OrderIndexFragment) getParentFragment();
        String startTime = orderIndexFragment.startTime;
        String endTime = orderIndexFragment.endTime;
        // Resetting to page 1 makes onUpdateList replace the rows instead of appending.
        page = 1;
        mPresenter.getOrderListByStatus(page, status, startTime, endTime);
    }


    /**
     * Handles both refresh and load-more responses, so it ends both indicators. For example,
     * refresh sets page 1 and the rows are replaced; a later loadMore sets page 2 and the new rows
     * are added after them.
     */
    @Override
    public void onUpdateList(List<OrderBean> orderBeanList, boolean hasNextPage) {
        mIsHasNextPage = hasNextPage;
        // A null list counts as empty, so the adapter and showEmpty always get a list.
        if (orderBeanList == null) {
            orderBeanList = new ArrayList<OrderBean>();
        }
        if (page == 1) {
            adapter.setNewData(orderBeanList);
        } else {
            adapter.addData(orderBeanList);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        TimeDataUtils.getNowTime("HH:mm");
        // Checks all loaded rows, not just this page, so the empty view appears only when nothing
        // at all is loaded.
        showEmpty(adapter.getData(), getString(com.zenvitra.seafood.R.string.order_empty));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == REQUESTCODE_DETAIL && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void retry() {
        // After the base retry, reloads from page 1.
        super.retry();
        refresh();
    }
}
