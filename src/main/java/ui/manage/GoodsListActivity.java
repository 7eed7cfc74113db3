/*
 * Lists goods grouped by category, with a category column, a sticky category header and a
 * bottom-sheet shopping cart. initData requests categories; onGeCategorytList builds the category
 * adapter and then requests goods; onGetList stores the goods and setAddClick builds the goods
 * adapter and its listeners. Tapping a category scrolls the goods list to the first item of that
 * category through moveToPosition and the move flag, and scrolling in turn updates the header text
 * and the highlighted category. Add and subtract clicks go to dealCar, which recomputes the badge
 * count, the per-category badges and the total price from the cart adapter's data.
 */
package ui.manage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvitra.seafood.R;

import entity.GoodsBean;
import entity.GoodsTypeBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.manage.adapter.CarAdapter;
import ui.manage.adapter.GoodsAdapter;
import ui.manage.adapter.GoodsTypeAdapter;
import ui.manage.presenter.GoodListPresenter;

import utils.ViewUtils;

import widget.AddWidget;
import widget.ShopCarView;
import widget.SimpleDividerDecoration;

public class GoodsListActivity extends MvpActivity<GoodListPresenter> implements AddWidget.OnAddClick, GoodListPresenter.GoodListView {
    private TextView tvStickyHeaderView;
    //类别
    private RecyclerView rcType;
    public GoodsTypeAdapter typeAdapter;
    //商品
    public GoodsAdapter foodAdapter;
    private RecyclerView rcGoods;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The goods position targeted by the last category tap. The scroll listener reads it to finish
     * a long jump.
     */
    private int index;
    /**
     * Set when the target lay below the visible range. The next onScrolled call clears it and
     * aligns the target to the top.
     */
    private boolean move;
    /**
     * Drives the cart bottom sheet. dealCar checks whether it is expanded.
     */
    public BottomSheetBehavior behavior;
    private ShopCarView shopCarView;
    private View stickView;
    public CarAdapter carAdapter;
    private CoordinatorLayout rootview;
    /**
     * Null until onGetList runs. The category click loop checks for null before reading it.
     */
    private List<GoodsBean> foodBeanList;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_manage;
    }

    /**
     * Starts the screen for a result, using the caller's request code.
     */
    public static void jumpTo(Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, GoodsListActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected GoodListPresenter initPresenter() {
        return new GoodListPresenter();
    }

    @Override
    protected void initView() {
        initTitle("商品列表", true);
        mTitleBar.setRightText("我的商品");
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.title_right:
                        MyGoodsListActivity.jumpTo(GoodsListActivity.this);
                        break;
                }
            }
        });
        rootview = findViewById(R.id.rootview);
        mLoadingLayout = findViewById(R.id.fl_load);
        initShopCar();
        rcType = findViewById(R.id.rc_type);
        rcGoods = findViewById(R.id.rc_goods);
        rcType.setLayoutManager(new LinearLayoutManager(this));
        rcType.addItemDecoration(new SimpleDividerDecoration(this));
        ((DefaultItemAnimator) rcType.getItemAnimator()).setSupportsChangeAnimations(false);
        rcType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the goods list is still scrolling. fromClick marks the
                // selection as coming from a tap, and any touch on the goods list resets it. The
                // tag is cast to long, so it must hold a Long category id.
                if (rcGoods.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    typeAdapter.fromClick = true;
                    typeAdapter.setChecked(position);
                    long category = (long) view.getTag();
                    // Only the first goods item of the category is the target. If no item matches,
                    // or the goods list has not arrived yet, nothing scrolls.
                    for (int i = 0; foodBeanList != null && i < foodBeanList.size(); i++) {
                        if (foodBeanList.get(i).getCategoryId() == category) {
                            index = i;
                            moveToPosition(index);
                            break;
                        }
                    }
                }
            }
        });
        // Kept in a field because moveToPosition and the scroll listener both ask it for the
        // visible positions.
        linearLayoutManager = new LinearLayoutManager(this);
        rcGoods.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) rcGoods.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Wires the cart bottom sheet to the cart view and the dimming view, and binds an empty cart
     * adapter. The cart view starts hidden.
     */
    private void initShopCar() {
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));

        shopCarView = findViewById(R.id.car_mainfl);
        View blackView = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackView);
        RecyclerView carRecycler = findViewById(R.id.car_recyclerview);
        carRecycler.setNestedScrollingEnabled(false);
        carRecycler.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        carAdapter = new CarAdapter(new ArrayList<GoodsBean>(), this);
        carAdapter.bindToRecyclerView(carRecycler);
        shopCarView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Only categories are requested here. Goods follow once categories have arrived.
        mPresenter.getCategoryList();
    }

    public void setAddClick(AddWidget.OnAddClick addClick) {
        // Called from onGetList, so every goods delivery builds a new adapter from foodBeanList
        // and attaches the listeners below again.
        foodAdapter = new GoodsAdapter(foodBeanList, addClick);
        View footer = new View(this);
        // A blank 50dp footer adds space after the last goods item.
        footer.setMinimumHeight(ViewUtils.dip2px(this, 50));
        foodAdapter.addFooterView(footer);
        foodAdapter.bindToRecyclerView(rcGoods);

        stickView = findViewById(R.id.stick_header);
        tvStickyHeaderView = findViewById(com.zenvitra.baselib.R.id.tv_header);
        // The header shows this fixed text until the first scroll reads a content description.
        tvStickyHeaderView.setText("类别0");
        rcGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so that RecyclerView still handles the touch itself.
                typeAdapter.fromClick = false;
                return false;
            }
        });
        rcGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // Child index of the target among the attached views. For example, index 12
                    // with first visible 9 gives child 3, and scrolling by its top brings it to
                    // the top edge. Out-of-range values are skipped.
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    // Probes the item at the header's horizontal centre, 5px from the top. Its
                    // content description holds the category text shown in the header and
                    // highlighted in the category list.
                    View view = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, 5);
                    if (view != null && view.getContentDescription() != null) {
                        tvStickyHeaderView.setText(String.valueOf(view.getContentDescription()));
                        typeAdapter.setType(String.valueOf(view.getContentDescription()));
                    }

                    // childView is the item one pixel below the bottom edge of the header view stickView.
                    View childView = recyclerView.findChildViewUnder(stickView.getMeasuredWidth() / 2, stickView.getMeasuredHeight() + 1);
                    if (null != childView && childView.getTag() != null) {
                        // The tag is cast to int, so only items tagged with an Integer are
                        // handled.
                        int tag = (int) childView.getTag();
                        // Offset between the next item's top and the header's bottom. For example,
                        // with a 40px header and a child top of 25, the header is pushed up by
                        // 15px while a new category's first item slides in.
                        int dealtY = childView.getTop() - stickView.getMeasuredHeight();
                        if (tag == GoodsAdapter.HAS_STICKY_VIEW) {
                            if (childView.getTop() > 0) {
                                stickView.setTranslationY(dealtY);
                            } else {
                                stickView.setTranslationY(0);
                            }
                        } else if (tag == GoodsAdapter.NONE_STICKY_VIEW) {
                            stickView.setTranslationY(0);
                        }
                    }
                }
            }
        });
        foodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping an item's main area opens the detail screen for that item's id.
                    case R.id.food_main:
                        GoodsBean item = (GoodsBean) adapter.getItem(position);
                        GoodsDetailAdtivity.jumpTo(GoodsListActivity.this, item.getId());
                        break;
                }
            }
        });
    }

    /**
     * There are three cases. A target at or above the first visible item is brought in directly by
     * scrollToPosition. A target on screen is scrolled by its top: with n=7 and first=4, child 3
     * is used. A target below the visible range only becomes visible at the bottom, so move lets
     * onScrolled finish the alignment.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            rcGoods.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = rcGoods.getChildAt(n - firstItem).getTop();
            rcGoods.scrollBy(0, top);
        } else {
            rcGoods.scrollToPosition(n);
            move = true;
        }
    }

    @Override
    public void onAddClick(View view, GoodsBean bean) {
        dealCar(bean);
        // After the cart is updated, an animation runs from the tapped view toward the cart icon's
        // location.
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview);
    }

    @Override
    public void onSubClick(GoodsBean bean) {
        dealCar(bean);
    }

    /**
     * Rebuilds the total count, the per-category counts and the price from the whole cart on every
     * call, using the bean's new select count. For example, a cart holding A (count 2, price 10)
     * plus a new bean B (count 1, price 5) gives a count of 3, a price of 25 and a badge of 1 for
     * B's category.
     */
    private void dealCar(GoodsBean bean) {
        HashMap<Long, Long> map = new HashMap<>();
        BigDecimal price = new BigDecimal(0.0);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // While the sheet is open, the goods rows are redrawn so that they show the updated
            // counts.
            foodAdapter.notifyDataSetChanged();
        }
        List<GoodsBean> beanList = carAdapter.getData();
        boolean contain = false;
        //购物车最终的数量
        int curCount = 0;
        int position = -1;
        for (int i = 0; i < beanList.size(); i++) {
            GoodsBean fb = beanList.get(i);
            if (fb.getId() == bean.getId()) {
                //同一个商品
                contain = true;
                // A zero count marks the row for removal. Because fb becomes the bean, its zero
                // adds nothing to the totals.
                if (bean.getSelectCount() == 0) {
                    //如果更新后的数量为0，则直接移除
                    position = i;
                    fb = bean;
                } else {
                    //更新数量值
                    carAdapter.setData(i, bean);
                    fb = bean;
                }
            }
            curCount += fb.getSelectCount();
            // Each category's value is the total count of its cart items.
            map.put(fb.getCategoryId(), (map.containsKey(fb.getCategoryId()) ? map.get(fb.getCategoryId()) : 0) + fb.getSelectCount());
            price = price.add(fb.getShowPrice().multiply(BigDecimal.valueOf(fb.getSelectCount())));
        }
        // Removal waits until after the loop so that indices stay valid during iteration. A bean
        // that is not already in the cart is added only if its count is above zero.
        if (position >= 0) {
            carAdapter.remove(position);
        } else if (contain == false && bean.getSelectCount() > 0) {
            //新增
            carAdapter.addData(bean);
            map.put(bean.getCategoryId(), (map.containsKey(bean.getCategoryId()) ? map.get(bean.getCategoryId()) : 0) + bean.getSelectCount());
            price = price.add(bean.getShowPrice().multiply(BigDecimal.valueOf(bean.getSelectCount())));
            curCount += bean.getSelectCount();
        }
        shopCarView.showBadge(curCount);
        typeAdapter.updateBadge(map);
        // The amount is shown together with the cart's item count after any add or remove.
        shopCarView.updateAmount(price, carAdapter.getItemCount());
    }

    /**
     * Shows a confirmation dialog. Only confirming it runs the private clearCar.
     */
    public void clearCar(View view) {
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }

    /**
     * Zeroes the counts on the cart's bean objects before replacing the list. It then redraws the
     * goods list, clears the badges and resets the amount to zero.
     */
    private void clearCar() {
        List<GoodsBean> beanList = carAdapter.getData();
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setSelectCount(0L);
        }
        carAdapter.setNewData(new ArrayList<GoodsBean>());
        foodAdapter.notifyDataSetChanged();
        shopCarView.showBadge(0);
        typeAdapter.updateBadge(new HashMap<Long, Long>());
        shopCarView.updateAmount(new BigDecimal(0.0), carAdapter.getItemCount());
    }

    @Override
    public void onGetList(List<GoodsBean> data) {
        // Stored before setAddClick because the goods adapter is built from this list.
        foodBeanList = data;
        setAddClick(this);
    }

    @Override
    public void onGeCategorytList(List<GoodsTypeBean> data) {
        // A null or empty category list shows the empty state, and goods are never requested.
        if (data != null && !data.isEmpty()) {
            showSuccess();
            typeAdapter = new GoodsTypeAdapter(data);
            View footer = new View(this);
            footer.setMinimumHeight(ViewUtils.dip2px(this, 50));
            typeAdapter.addFooterView(footer);
            typeAdapter.bindToRecyclerView(rcType);
            // Goods are requested only after typeAdapter exists, because the goods scroll and
            // touch listeners use it.
            mPresenter.getGoodsList();
        } else {
            showEmpty(data, "暂时没有商品");
        }
    }

}
