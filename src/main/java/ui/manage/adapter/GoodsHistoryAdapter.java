package ui.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsHistoryBean;

/**
 * Binds each GoodsHistoryBean to a row showing its creator, its price prefixed with ¥, and its
 * creation date after an update-time label.
 */
public class GoodsHistoryAdapter extends BaseQuickAdapter<GoodsHistoryBean, BaseViewHolder> {

    public GoodsHistoryAdapter() {
        // No list is given here; rows are supplied later through the base adapter.
        super(R.layout.item_goods_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsHistoryBean item) {
        helper.setText(R.id.tv_name, item.getCreateBy());
        helper.setText(R.id.tv_price, "¥" + item.getShowPrice());
        helper.setText(R.id.tv_time, "更新时间：" + item.getCreateDate());
    }
}
