/*
 * Shows a category list whose highlight is stored on each bean's isSelected flag.
 * setSelectedPosition moves that flag from the old row to the new one and refreshes only those two
 * rows.
 */
package ui.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsTypeBean;

public class NewCategoryAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {
    public NewCategoryAdapter() {
        super(R.layout.item_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeBean item) {
        helper.setText(R.id.tv_name, item.getCategoryName());
        // Background follows the bean's flag, so the selection survives rebinding.
        if (item.isSelected) {
            helper.setBackgroundRes(R.id.tv_name, R.color.white);
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.color.c_bg);
        }
    }

    /**
     * Starts at 0, so the first call clears row 0; the data list must not be empty, and position
     * must be in range.
     */
    private int mSelectedPosition = 0;

    public void setSelectedPosition(int position) {
        getData().get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        getData().get(position).isSelected = true;
        // Only the two affected rows rebind; if position equals the old index, the row ends up
        // selected.
        notifyItemChanged(position);
        mSelectedPosition = position;
    }
}
