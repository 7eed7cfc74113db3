/*
 * Renders one withdrawal fee tier as a price range and a fee rate, with fallback text for an
 * open-ended range or a zero rate.
 */
package ui.my.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.WithdrawFeeBean;

import utils.BigdUtils;

/**
 * 提现手续费规则adapter
 */
public class WithdrawRuleAdapter extends BaseQuickAdapter<WithdrawFeeBean, BaseViewHolder> {
    public WithdrawRuleAdapter() {
        super(R.layout.item_withdraw_rule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithdrawFeeBean item) {
        // An empty priceTwo, or one that BigdUtils.compare reports equal to "0", makes the tier
        // open-ended: priceOne 500 gives "500以上,". Otherwise 100 and 500 give "100 - 500,".
        if (!TextUtils.isEmpty(item.getPriceTwo()) && BigdUtils.compare(item.getPriceTwo(), "0") != 0) {
            helper.setText(R.id.tv_range, item.getPriceOne() + " - " + item.getPriceTwo()+",");
        } else {
            helper.setText(R.id.tv_range, item.getPriceOne() + "以上,");
        }

        // An empty or zero feeRate shows the no-fee text instead of a percentage.
        if (!TextUtils.isEmpty(item.getFeeRate()) && BigdUtils.compare(item.getFeeRate(), "0") != 0) {
            helper.setText(R.id.tv_rule,  item.getFeeRate() + "%");
        } else {
            helper.setText(R.id.tv_rule,  "不收手续费");
        }
    }
}
