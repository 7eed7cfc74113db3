/*
 * Shows the user's own goods in a pull-to-refresh list and sends each item action to another
 * screen. The presenter's getMyList loads the list in three cases: once from initData, on each
 * pull-down, and when an event of the add-goods-success type arrives on the main thread. Each
 * result lands in onGetData, which replaces the adapter data and ends the refresh spinner. Tapping
 * an item opens the detail screen, the two child buttons open the edit and stock-in screens, and
 * the title bar's right text opens the add screen.
 */
package ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import data.Constants;
import entity.GoodsBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.manage.adapter.MyGoodsAdapter;
import ui.manage.presenter.SelectMyGoodsListPresenter;

public class MyGoodsListActivity extends MvpActivity<SelectMyGoodsListPresenter> implements SelectMyGoodsListPresenter.SelectMyView {


    /**
     * Looked up by the base library's view ids in initView, so the layout from getLayoutResId must
     * contain views with those ids.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initView; onGetData swaps its whole data set rather than appending.
     */
    MyGoodsAdapter mAdapter;

    /**
     * Starts this screen with a plain intent that carries no extras and expects no result.
     */
    public static void jumpTo(Activity activity) {
        activity.startActivity(new Intent(activity, MyGoodsListActivity.class));
    }

    @Override
    protected SelectMyGoodsListPresenter initPresenter() {
        return new SelectMyGoodsListPresenter();
    }

    @Override
    protected void initView() {
        initTitle("商品管理", true);
        mTitleBar.setRightText("添加");
        // One listener serves both title-bar views and tells them apart by view id; any other id
        // falls through and does nothing.
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.title_right:
                        AddGoodsActivity.jumpTo(MyGoodsListActivity.this);
                        break;
                }
            }
        });
        recyclerView = findViewById(com.zenvitra.baselib.R.id.recyclerView);
        refreshLayout = findViewById(com.zenvitra.baselib.R.id.refreshLayout);
        // Vertical divider between rows, drawn with the app's divider shape instead of the
        // platform default.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MyGoodsAdapter();
        recyclerView.setAdapter(mAdapter);
        // The adapter item at the clicked position is handed to the next screen so it can prefill
        // from it; only the edit and stock-in child views are handled, and others are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_update:
                        AddGoodsActivity.jumpTo(MyGoodsListActivity.this, item);
                        break;
                    case R.id.tv_putaway:
                        PutawayActivity.jumpTo(MyGoodsListActivity.this, item);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) adapter.getItem(position);
                // Passes only the goods id together with true; NewGoodsListActivity opens the same
                // detail screen through the two-argument jumpTo.
                GoodsDetailAdtivity.jumpTo(MyGoodsListActivity.this, item.getId(), true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMyList();
            }
        });
        // getMyList takes no page argument, so load-more is switched off and only pull-down
        // refresh reloads the list.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        mPresenter.getMyList();
    }


    @Override
    public void onGetData(List<GoodsBean> list) {
        // A null list leaves the current rows in place, but finishRefresh still runs so the
        // spinner does not stay on screen.
        if (list != null) {
            mAdapter.setNewData(list);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Delivered only because isUseEventBus returns true. PutawayActivity posts the
     * add-goods-success type after a stock-in, so this list reloads before the user returns to it;
     * every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(BaseEventMsg msg) {
        switch (msg.getType()) {
            case Constants.EVENTMSG_ADDGOODS_SUCCESS:
                mPresenter.getMyList();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_goods_list;
    }
}
