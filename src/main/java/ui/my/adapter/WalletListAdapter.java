/*
 * Fills one wallet-record row from a WalletBean. It sets the time and amount labels, and shows an
 * order row only when an order id exists. It picks a category label from the numeric type, shows a
 * fee row only for the two withdrawal types, and shows a reason row only when a remark exists.
 */
package ui.my.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.WalletBean;

public class WalletListAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {
    public WalletListAdapter() {
        super(R.layout.walletadapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WalletBean bean) {
        // A null bean sets nothing, so a recycled row keeps whatever the previous item put there.
        if (bean != null) {
            helper.setText(R.id.info_time, "时间：" + bean.getCreateDate());

            helper.setText(R.id.info_rmb, "金额：￥" + bean.getAmount());
            if (TextUtils.isEmpty(bean.getOrderId())) {
                // setGone with false hides the view (GONE) and true shows it. Each optional row is
                // set both ways so a recycled row never keeps a stale visibility.
                helper.setGone(R.id.ll_order, false);

            } else {
                helper.setGone(R.id.ll_order, true);
                helper.setText(R.id.tv_order_num, bean.getOrderId());

            }
            String type = "";
            // Types 2 (withdrawal pending review) and 3 (withdrawal) show the fee only when
            // serviceCharge is non-empty. Types 4 (bonus), 5 (salary) and any other value only set
            // the label and hide the fee row.
            switch (bean.getType()) {
                case 2:
                    type = "提现待审核";
                    if (TextUtils.isEmpty(bean.getServiceCharge())) {
                        helper.setGone(R.id.ll_fee, false);
                    } else {
                        helper.setGone(R.id.ll_fee, true);
                        helper.setText(R.id.tv_fee, "¥" + bean.getServiceCharge());

                    }
                    break;
                case 3:
                    type = "提现";
                    if (TextUtils.isEmpty(bean.getServiceCharge())) {
                        helper.setGone(R.id.ll_fee, false);
                    } else {
                        helper.setGone(R.id.ll_fee, true);
                        helper.setText(R.id.tv_fee, "¥" + bean.getServiceCharge());

                    }

                    break;
                case 4:
                    type = "奖金";
                    helper.setGone(R.id.ll_fee, false);

                    break;
                case 5:
                    type = "工资";
                    helper.setGone(R.id.ll_fee, false);

                    break;
                default:
                    helper.setGone(R.id.ll_fee, false);

                    type = "其他";

                    break;
            }
            helper.setText(R.id.tv_type, "类别：" + type);
            if (TextUtils.isEmpty(bean.getRemark())) {
                helper.setGone(R.id.ll_reason, false);

            } else {
                helper.setGone(R.id.ll_reason, true);
                helper.setText(R.id.info_reason, bean.getRemark());

            }
        }
    }

}
