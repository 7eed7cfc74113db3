/*
 * Binds each goods entry to one checkbox row whose label shows name, specification and quantity,
 * and whose colours and drawable mark stock-out goods. The adapter keeps the ids of checked rows
 * in its own set, so a recycled row shows the state of the item it now holds. Each user toggle
 * updates that set first and then reports the row position to the optional listener. When checking
 * is disabled, rows are shown checked and locked, and no callback is attached.
 */
package ui.order.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * 商品列表
 */
public class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {


    /**
     * Optional; while null, toggles still update the checked-id set and nothing else is told.
     */
    private onMyCheckedChangeListener mListener;
    /**
     * Ids of the checked rows: a recycled holder is given the checked state of the item it now
     * shows.
     */
    private final Set<String> mCheckedIds = new HashSet<>();

    public OrderGoodsListAdapter(){
        super(R.layout.item_order_goods);
    }
    /**
     * Read on every bind, so a change affects only rows bound after it; rows already on screen
     * keep their old enabled state until they are bound again.
     */
    private boolean mEnableChecked = true;

    public void setOnCheckedChangeListener(onMyCheckedChangeListener listener){
        this.mListener=listener;
    }

    public void setEnableChecked(boolean enableChecked) {
        this.mEnableChecked = enableChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        CheckBox cb = helper.getView(R.id.cb);
        // Only a stockOut value of 1 picks the stock-out colour list and button drawable; any
        // other value gets the normal pair.
        if (item.getStockOut() == 1) {
            cb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.detail_goods_textcolor_stockout_selector));
            cb.setButtonDrawable(R.drawable.detail_goods_stockout_selector);
        } else {
            cb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.detail_goods_textcolor_selector));
            cb.setButtonDrawable(R.drawable.detail_goods_selector);
        }
        cb.setEnabled(mEnableChecked);
        // The listener of an earlier bind is dropped before the checked state is set, so setting
        // it reports nothing.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(mCheckedIds.contains(item.getId()));
        if (mEnableChecked) {
            // The callback captures this item and holder, and reads the position when the toggle
            // happens rather than at bind time, because the row may have moved since.
            helper.setOnCheckedChangeListener(R.id.cb, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Adding an id already present or removing one that is absent leaves the
                        // set unchanged.
                        mCheckedIds.add(item.getId());
                    } else {
                        mCheckedIds.remove(item.getId());
                    }
                    if (mListener != null) {
                        mListener.onPositionCheckedChanged(buttonView, isChecked, helper.getAdapterPosition());
                    }
                }
            });
        } else {
            // Forced checked state for display only: the id is not added to the set, and the
            // listener was cleared above, so nothing is reported.
            cb.setChecked(true);
        }
        // Example: name "Crab", specification "500g" and num 2 give " Crab（ 500g）      x2".
        helper.setText(R.id.cb, ' ' + item.getName() + "（ " + item.getSpecificationName() + "）      x" + item.getNum());
    }

    public interface onMyCheckedChangeListener{
        void onPositionCheckedChanged(CompoundButton checkView, boolean isChecked, int position);
    }

}
