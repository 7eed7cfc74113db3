/*
 * Binds each delivery address entry to a row showing only its station address.
 */
package ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.DeliveryAddressBean;

/**
 * 选择配送地址
 */
public class SelectDeliveryAddressAdapter extends BaseQuickAdapter<DeliveryAddressBean, BaseViewHolder> {
    public SelectDeliveryAddressAdapter() {
        super(R.layout.item_select_delivery_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressBean item) {
        helper.setText(R.id.tv_address, item.getStationAddress());
    }
}
