/*
 * Binds each GoodsBean to a cart row showing its name, a line total and an AddWidget that reports
 * count changes through the OnAddClick passed to the constructor.
 */
package ui.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsBean;

import java.math.BigDecimal;
import java.util.List;

import widget.AddWidget;

public class CarAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;
    BigDecimal zero;

    public CarAdapter(List<GoodsBean> list, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_car, list);
        this.onAddClick = onAddClick;
        zero = new BigDecimal(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.car_name, item.getName());
        // The total appears only when the unit price is above zero; otherwise the price view is
        // hidden.
        if (item.getShowPrice().compareTo(zero) > 0) {
            helper.setGone(R.id.car_price, true);
            // Line total is show price times selected count, e.g. 12.50 × 3 = 37.50, then
            // formatted by getStrPrice.
            helper.setText(R.id.car_price, item.getStrPrice(mContext, item.getShowPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));
        } else {
            helper.setGone(R.id.car_price, false);
        }

        ((AddWidget) helper.getView(R.id.car_addwidget)).setData(onAddClick, item);
    }
}
