/*
 * Binds one order per list row: customer, goods lines, order type, delivery time, community with
 * optional sort number, delivery type, status and remark. Goods lines are joined into one
 * multi-line text. The status label normally comes from the order-status enum. A bulk order with
 * any stock-out goods shows a red "缺货" label instead. Delivery type and remark rows are hidden
 * when their text is empty.
 */
package ui.order.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsEntity;
import entity.OrderBean;
import entity.OrderStatusEnum;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // A null details list leaves the goods text empty; otherwise entries are joined with
        // newlines and no trailing newline.
        List<GoodsEntity> orderDetails = item.getOrderDetails();
        String details = "";
        if (orderDetails != null) {
            int num = item.getOrderDetails().size();
            for (int i = 0; i < num; i++) {
                GoodsEntity orderDetail = item.getOrderDetails().get(i);

                // Example: two entries, "Crab（ 500g）      x2" and "Clam（ 1kg）      x1", give those
                // two lines separated by one "\n".
                if (i < num - 1) {
                    details += orderDetail.getName() + "（ " + orderDetail.getSpecificationName() + "）      x" + orderDetail.getNum() + "\n";
                } else {
                    details += orderDetail.getName() + "（ " + orderDetail.getSpecificationName() + "）      x" + orderDetail.getNum();
                }
            }
        }
        helper.setText(R.id.tv_consumer_name, item.getUserName());
        helper.setText(R.id.tv_goods, details);
        helper.setText(R.id.tv_goods_type, item.getOrderTypeDesc());
        helper.setText(R.id.tv_send_time, item.getDeliveryTime());
        // With sort number "3" and community "Harbor" the label reads "3.Harbor"; an empty or null
        // sort number shows only the community name.
        if (TextUtils.isEmpty(item.getSortNumber())) {
            helper.setText(R.id.tv_community, item.getCommunityName());
        } else {
            helper.setText(R.id.tv_community, item.getSortNumber() + "." + item.getCommunityName());
        }
        if (TextUtils.isEmpty(item.getDeliveryTypeDesc())) {
            // setGone with false hides the view (GONE) and with true shows it, so the
            // delivery-type row exists only when a description is present.
            helper.setGone(R.id.ll_send_type, false);
        } else {
            helper.setGone(R.id.ll_send_type, true);
            helper.setText(R.id.tv_send_type, item.getDeliveryTypeDesc());
        }
        // Only bulk orders are scanned for stock-out goods; every other status shows the enum's
        // name and colour directly.
        if (item.getOrderStatus() == OrderStatusEnum.BULK.getKey()) {
            if (item.getOrderDetails() != null && !item.getOrderDetails().isEmpty()) {
                for (int i = 0; i < item.getOrderDetails().size(); i++) {
                    GoodsEntity orderDetail = item.getOrderDetails().get(i);
                    // The first stock-out entry sets the red label and breaks the loop, so the
                    // last-entry branch below never runs. Example: three entries with the second
                    // stocked out stop at index 1.
                    if (orderDetail.getStockOut() == 1) {
                        helper.setTextColor(com.zenvitra.baselib.R.id.tv_status, ContextCompat.getColor(mContext, R.color.red));
                        helper.setText(com.zenvitra.baselib.R.id.tv_status, "缺货");
                        break;
                    }

                    // Reached only when no earlier entry was stocked out, so the normal status is
                    // written once, on the final entry.
                    if (i == item.getOrderDetails().size() - 1) {
                        helper.setTextColor(com.zenvitra.baselib.R.id.tv_status, ContextCompat.getColor(mContext, OrderStatusEnum.getEnumType(item.getOrderStatus()).getColorResId()));
                        helper.setText(com.zenvitra.baselib.R.id.tv_status, OrderStatusEnum.getEnumType(item.getOrderStatus()).getName());
                    }
                }
            } else {
                helper.setTextColor(com.zenvitra.baselib.R.id.tv_status, ContextCompat.getColor(mContext, OrderStatusEnum.getEnumType(item.getOrderStatus()).getColorResId()));
                helper.setText(com.zenvitra.baselib.R.id.tv_status, OrderStatusEnum.getEnumType(item.getOrderStatus()).getName());
            }
        } else {
            helper.setTextColor(com.zenvitra.baselib.R.id.tv_status, ContextCompat.getColor(mContext, OrderStatusEnum.getEnumType(item.getOrderStatus()).getColorResId()));
            helper.setText(com.zenvitra.baselib.R.id.tv_status, OrderStatusEnum.getEnumType(item.getOrderStatus()).getName());
        }

        // The remark row is shown only with non-empty text and hidden otherwise, so a recycled row
        // never keeps an earlier order's remark.
        if (TextUtils.isEmpty(item.getOrderRemark())) {
            helper.setGone(R.id.ll_remark, false);
        } else {
            helper.setText(R.id.tv_remark, item.getOrderRemark());
            helper.setGone(R.id.ll_remark, true);
        }
    }
}
