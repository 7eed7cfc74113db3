/*
 * Shows the details of one goods item. jumpTo starts the screen with the goods id and, optionally,
 * an isMy flag. initData reads those extras and asks the presenter for the goods, and onGetData
 * then fills the text views, the quote history list and the image list. An EventBus
 * add-goods-success event asks for the same id again. The right title item opens AddGoodsActivity
 * with the loaded bean, and its "修改" label appears only when isMy was passed as true.
 */
package ui.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import base.MvpActivity;

import com.zenvitra.baselib.base.BaseEventMsg;
import com.zenvitra.seafood.R;

import data.Constants;
import entity.GoodsBean;
import entity.GoodsCategoryEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.manage.adapter.GoodsHistoryAdapter;
import ui.manage.adapter.GoodsImgAdapter;
import ui.manage.presenter.GoodHistoryPresenter;

public class GoodsDetailAdtivity extends MvpActivity<GoodHistoryPresenter> implements GoodHistoryPresenter.GoodHistoryView {

    private TextView mTvCategory;
    private TextView mTvGoods;
    private TextView mTvPrice;
    private TextView mTvUnit;
    private TextView mTvUnitCount;
    private TextView mTvStock;
    private RecyclerView mRcHistory;
    private GoodsHistoryAdapter mHistoryAdapter;
    private GoodsImgAdapter mImgAdapter;
    private RecyclerView mRcImg;
    /**
     * Holds the last bean passed to onGetData. It stays null until the first load, so the right
     * title click does nothing before then.
     */
    GoodsBean goodsBean;
    /**
     * Comes from the "isMy" extra and defaults to false. A screen opened through the two-argument
     * jumpTo therefore never shows the edit label.
     */
    boolean isMy =false;

    /**
     * Comes from the "id" extra and is 0 when the extra is missing. The event handler reuses it to
     * reload the same goods.
     */
    long mGoodsId;

    public static void jumpTo(Context context, long id,boolean isMy) {
        Intent intent = new Intent(context, GoodsDetailAdtivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isMy", isMy);
        context.startActivity(intent);
    }

    /**
     * Puts no "isMy" extra, so initData reads false.
     */
    public static void jumpTo(Context context, long id) {
        Intent intent = new Intent(context, GoodsDetailAdtivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected GoodHistoryPresenter initPresenter() {
        return new GoodHistoryPresenter();
    }

    @Override
    protected void initView() {
        initTitle("商品信息", true);
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the clicked view id: back closes the screen, and the right item
                // opens the edit screen with the loaded bean.
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.title_right:
                        if (goodsBean != null)
                            AddGoodsActivity.jumpTo(GoodsDetailAdtivity.this,goodsBean);
                        break;
                }
            }
        });
        mLoadingLayout = findViewById(R.id.rl_load);
        mTvCategory = findViewById(R.id.tv_category);
        mTvGoods = findViewById(R.id.tv_goods);
        mTvPrice = findViewById(R.id.tv_price);
        mTvUnit = findViewById(R.id.tv_unit);
        mTvUnitCount = findViewById(R.id.tv_unit_count);
        mTvStock = findViewById(R.id.tv_stock);
        // The history list id comes from the base library's resources, not this app's.
        mRcHistory = findViewById(com.zenvitra.baselib.R.id.recyclerView);
        mRcImg = findViewById(R.id.rc_img);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        mRcHistory.addItemDecoration(decoration);
        // Both lists have nested scrolling turned off so they move with the surrounding layout
        // instead of scrolling on their own.
        mRcHistory.setNestedScrollingEnabled(false);
        mRcImg.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        isMy = getIntent().getBooleanExtra("isMy",false);
        mGoodsId = getIntent().getLongExtra("id", 0);
        // The adapters are created and attached before the request is made, because onGetData
        // writes into both of them.
        mHistoryAdapter = new GoodsHistoryAdapter();
        mRcHistory.setAdapter(mHistoryAdapter);
        mImgAdapter  = new GoodsImgAdapter();
        mRcImg.setAdapter(mImgAdapter);
        mPresenter.getGoodsList(mGoodsId);
    }

    /**
     * Runs on the main thread and handles only EVENTMSG_ADDGOODS_SUCCESS; other event types are
     * ignored. It refetches the same id so that changes saved from the edit screen show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(BaseEventMsg baseEventMsg) {
        switch (baseEventMsg.getType()) {
            case Constants.EVENTMSG_ADDGOODS_SUCCESS:
                mPresenter.getGoodsList(mGoodsId);
                break;
        }
    }


    @Override
    public void onGetData(GoodsBean data) {
        // A null result leaves every view as it was.
        if (data != null) {
            goodsBean = data;
            // The numeric category id is mapped through GoodsCategoryEnum, and the name of the
            // matching entry is shown.
            mTvCategory.setText(GoodsCategoryEnum.getEnumType(data.getCategoryId()).getName());
            mTvGoods.setText(data.getName());
            mTvPrice.setText(data.getPurchasePrice().toString());
            mTvUnit.setText(data.getSpecificationName());
            mTvUnitCount.setText(data.getSpecificationNum() + "");
            mTvStock.setText(data.getGoodsStockNum() + "");
            mHistoryAdapter.setNewData(data.getHistoricalQuoteList());
            // The image field holds comma-separated URLs. For example, "a.jpg,b.jpg" becomes two
            // list items. A null or empty field skips this block, and the image adapter keeps its
            // previous list.
            if (!TextUtils.isEmpty(data.getGoodsImgUrl())) {
                String[] arrName = data.getGoodsImgUrl().split(",");
                if (arrName.length > 0) {
                    List<String> listName = new ArrayList<>();
                    for (String s : arrName) {
                        listName.add(s);
                    }
                    mImgAdapter.setNewData(listName);
                }else{
                    List<String> listName = new ArrayList<>();
                    listName.add(data.getGoodsImgUrl());
                    mImgAdapter.setNewData(listName);
                }
            }
            // Once set, the label is never cleared on later reloads.
            if(isMy){
                mTitleBar.setRightText("修改");
            }

            // The price view ends up showing the show price, which replaces the purchase price
            // written above.
            mTvPrice.setText(data.getShowPrice().toString());
        }
    }
}
