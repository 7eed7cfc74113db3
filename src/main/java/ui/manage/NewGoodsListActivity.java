/*
 * Lets the user browse goods category by category and keeps a running count of the items picked
 * for a cart. initData asks the presenter for categories; onGeCategorytListSuccess fills the
 * category list and requests the goods of mCurSelCategoryPosition, and onGetGoodsListSuccess fills
 * the goods list. mCurSelCategoryPosition is the shared cursor. A category tap sets it, pulling
 * down steps it back to the previous category, and pulling up steps it forward to the next one.
 * Refresh and load-more are enabled only where such a neighbour exists. Picked goods are kept in
 * mAddGoodsMaps, keyed by id, so their counts survive switching categories.
 */
package ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.MvpNewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;
import com.zenvitra.seafood.databinding.ActivityNewGoodslistBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import data.Constants;
import entity.GoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.manage.adapter.NewCategoryAdapter;
import ui.manage.adapter.NewGoodsAdapter;
import ui.manage.presenter.NewGoodListPresenter;

import utils.LogUtils;
import utils.ViewUtils;

import widget.AddWidget;

/**
 * 商品列表界面
 */
public class NewGoodsListActivity extends MvpNewActivity<NewGoodListPresenter, ActivityNewGoodslistBinding> implements NewGoodListPresenter.GoodListView, AddWidget.OnAddClick, View.OnClickListener {
    /**
     * Index into the presenter's category list of the category whose goods are shown; it starts at
     * the first category.
     */
    int mCurSelCategoryPosition = 0;
    private NewGoodsAdapter mGoodsAdapter;
    private NewCategoryAdapter mCategoryAdapter;

    /**
     * Cart icon position in window coordinates, filled in onWindowFocusChanged and used as the
     * target of the add animation; it stays null until the window first gains focus.
     */
    private int[] carLoc;
    /**
     * Goods the user has picked, keyed by goods id; onSubClick drops an entry once its count
     * reaches 0.
     */
    private Map<Long, GoodsBean> mAddGoodsMaps = new HashMap<>();
    /**
     * Add taps minus subtract taps, summed across all categories and shown on the cart badge.
     */
    int mAddedCount = 0;//添加的商品数量

    /**
     * Started for a result under the caller's request code.
     */
    public static void jumpTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewGoodsListActivity.class), requestCode);
    }

    @Override
    protected NewGoodListPresenter initPresenter() {
        return new NewGoodListPresenter();
    }

    @Override
    protected void initView() {
        initTitle("商品列表", true);
        mTitleBar.setRightIcon(R.drawable.icon_my_goods);
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.iv_title_right:
                        MyGoodsListActivity.jumpTo(NewGoodsListActivity.this);
                        break;
                }
            }
        });
        mLoadingLayout = findViewById(R.id.fl_load);
        // Both gestures start disabled; onGetGoodsListSuccess turns them on once the cursor's
        // place in the category list is known.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        // Pulling is used as category navigation: load-more moves to the next category and refresh
        // to the previous one. The category highlight is updated before each request so the two
        // lists stay in step.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                mCurSelCategoryPosition++;
                mCategoryAdapter.setSelectedPosition(mCurSelCategoryPosition);
                mPresenter.requestGoodsList(mCurSelCategoryPosition);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurSelCategoryPosition--;
                mCategoryAdapter.setSelectedPosition(mCurSelCategoryPosition);
                mPresenter.requestGoodsList(mCurSelCategoryPosition);
            }
        });
        mCategoryAdapter = new NewCategoryAdapter();
        mBinding.rcCategory.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rcCategory.setAdapter(mCategoryAdapter);
        mGoodsAdapter = new NewGoodsAdapter(this);
        mBinding.rcGoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rcGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.openLoadAnimation();
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the category that is already selected does nothing, so no duplicate
                // request is sent.
                if (mCurSelCategoryPosition != position) {
                    mCurSelCategoryPosition = position;
                    mCategoryAdapter.setSelectedPosition(position);
                    mPresenter.requestGoodsList(position);
                }
            }
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) adapter.getItem(position);
                GoodsDetailAdtivity.jumpTo(NewGoodsListActivity.this, item.getId());
            }
        });
        mBinding.ivShopCar.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the target follows the current layout. Example: an icon
        // at x=300 that is 80px wide, where 10dp is 30px, gives carLoc[0] = 300 + 40 - 30 = 310.
        // The y value stays at the icon's top edge.
        carLoc = new int[2];
        mBinding.ivShopCar.getLocationInWindow(carLoc);
        LogUtils.d("location", carLoc[0] + ",,," + carLoc[1]);
        carLoc[0] = carLoc[0] + mBinding.ivShopCar.getWidth() / 2 - ViewUtils.dip2px(NewGoodsListActivity.this, 10);
    }

    @Override
    protected void initData() {
        mPresenter.requestCategoryList();
    }

    @Override
    public void onGetGoodsListSuccess(List<GoodsBean> list) {
        // Example with 5 categories: position 0 enables only load-more, position 4 enables only
        // refresh, and positions 1 to 3 enable both. With a single category, both gestures stay
        // off.
        if (mCurSelCategoryPosition == 0) {
            mBinding.refreshLayout.setEnableRefresh(false);
        } else {
            mBinding.refreshLayout.setEnableRefresh(true);
        }
        if (mCurSelCategoryPosition == mPresenter.getCategoryList().size() - 1) {
            mBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            mBinding.refreshLayout.setEnableLoadMore(true);
        }
        // Both are finished because either gesture could have started this load.
        mBinding.refreshLayout.finishLoadMore();
        mBinding.refreshLayout.finishRefresh();
        // Copies the picked counts onto the fresh list, so items added while viewing another
        // category show their count again; goods not in the map are reset to 0. The list is
        // indexed without a null check, so the presenter must pass a non-null list.
        for (int i = 0; i < list.size(); i++) {
            long id = list.get(i).getId();
            if (mAddGoodsMaps.containsKey(id)) {
                list.get(i).setSelectCount(mAddGoodsMaps.get(id).getSelectCount());
            } else {
                list.get(i).setSelectCount(0);
            }
        }
        mGoodsAdapter.setNewData(list);
        // Scrolls back to the top so a newly shown category starts at its first item.
        mBinding.rcGoods.scrollToPosition(0);
    }

    @Override
    public void onGeCategorytListSuccess() {
        mCategoryAdapter.setNewData(mPresenter.getCategoryList());
        // With no categories, both gestures stay off and no goods request is made.
        if (mPresenter.getCategoryList().isEmpty()) {
            mBinding.refreshLayout.setEnableRefresh(false);
            mBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            // Loads the goods at the cursor, which is the first category on start.
            mPresenter.requestGoodsList(mCurSelCategoryPosition);
            mCategoryAdapter.setSelectedPosition(mCurSelCategoryPosition);
        }
    }

    @Override
    public void onAddClick(View tvShowAnim, GoodsBean data) {
        // Animates the tapped view toward carLoc inside the root view, then records the item.
        ViewUtils.addTvAnim(tvShowAnim, carLoc, this, mBinding.rootview);
        // put replaces any earlier entry for the same id, so the map holds at most one entry per
        // goods.
        mAddGoodsMaps.put(data.getId(), data);
        mAddedCount++;
        mBinding.tvBuyCount.setVisibility(View.VISIBLE);
        mBinding.tvBuyCount.setText(mAddedCount + "");
    }

    @Override
    public void onSubClick(GoodsBean data) {
        // Uses the count as it is passed in: at 0 the goods leaves the map, otherwise its entry is
        // replaced.
        if (data.getSelectCount() == 0) {
            mAddGoodsMaps.remove(data.getId());
        } else {
            mAddGoodsMaps.put(data.getId(), data);
        }
        mAddedCount--;
        // The badge is hidden when the total drops to 0.
        if (mAddedCount == 0) {
            mBinding.tvBuyCount.setVisibility(View.GONE);
        } else {
            mBinding.tvBuyCount.setVisibility(View.VISIBLE);
        }
        mBinding.tvBuyCount.setText(mAddedCount + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_car:
                // A cart tap only logs each picked goods with its count.
                for (GoodsBean goods : mAddGoodsMaps.values()) {
                    LogUtils.d("goods", goods.getName() + " 数量：" + goods.getSelectCount());
                }
                break;
        }
    }

    /**
     * Delivered because isUseEventBus returns true; on a goods-list-refresh event the current
     * category is reloaded, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(BaseEventMsg msg) {
        switch (msg.getType()) {
            case Constants.EVENTMSG_GOODSLIST_REFRESH:
                mPresenter.requestGoodsList(mCurSelCategoryPosition);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_goodslist;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
