/*
 * Binds the wallet record adapter and the withdraw rule adapter row by row and compares each row's
 * texts and section visibility with expected strings. bind() parses each item from JSON, creates
 * one view holder and binds every item into it in turn. A view that a later item does not set
 * again therefore keeps the earlier item's value.
 */
package ui.my.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zenvitra.seafood.R;

import entity.WalletBean;
import entity.WithdrawFeeBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.ServerTest;

public class WalletAdaptersTest extends ServerTest {

    /** Binds the items one after another into the same row, as a recycled row is. */
    private static <T> List<String> bind(BaseQuickAdapter<T, BaseViewHolder> adapter, Class<T> type, int[] ids, String... json) {
        List<T> items = new ArrayList<>();
        for (String j : json) {
            // Gson's fromJson parses leniently, so the fixtures can use single quotes and unquoted
            // keys.
            items.add(new Gson().fromJson(j, type));
        }
        adapter.setNewData(items);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            adapter.onBindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                View v = holder.itemView.findViewById(id);
                // Each id adds its text when the view is a TextView, otherwise "shown" when
                // visible and "gone" for any other visibility, each followed by '|', for example
                // "12|shown|".
                row.append(v instanceof TextView ? ((TextView) v).getText() : v.getVisibility() == View.VISIBLE ? "shown" : "gone").append('|');
            }
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void walletRecordRowsShowTypeAndOnlyTheirOwnSections() {
        int[] ids = {R.id.info_time, R.id.info_rmb, R.id.tv_type, R.id.ll_order, R.id.tv_order_num, R.id.ll_fee, R.id.tv_fee, R.id.ll_reason, R.id.info_reason};
        // Type 2 shows the order, fee and reason sections, type 3 none, type 4 only the order and
        // type 5 only the reason. An unknown type 9 is labelled as other and shows none.
        List<String> rows = bind(new WalletListAdapter(), WalletBean.class, ids,
                "{type:2,amount:'100.00',createDate:'2024-05-01 08:30:00',serviceCharge:'0.50',orderId:'12',remark:'r'}",
                "{type:3,amount:'500.00',createDate:'d'}",
                "{type:4,amount:'200.00',createDate:'d',serviceCharge:'1',orderId:'7'}",
                "{type:5,amount:'3000.00',createDate:'d',remark:'上月工资'}",
                "{type:9,amount:'1.00',createDate:'d'}");
        assertEquals("时间：2024-05-01 08:30:00|金额：￥100.00|类别：提现待审核|shown|12|shown|¥0.50|shown|r|", rows.get(0));
        // Hidden sections keep the previous row's values. The type-3 row still holds order "12"
        // and fee "¥0.50", and the type-4 row's charge of 1 is not written to its hidden fee text.
        assertEquals("时间：d|金额：￥500.00|类别：提现|gone|12|gone|¥0.50|gone|r|", rows.get(1));
        assertEquals("时间：d|金额：￥200.00|类别：奖金|shown|7|gone|¥0.50|gone|r|", rows.get(2));
        assertEquals("时间：d|金额：￥3000.00|类别：工资|gone|7|gone|¥0.50|shown|上月工资|", rows.get(3));
        assertEquals("时间：d|金额：￥1.00|类别：其他|gone|7|gone|¥0.50|gone|上月工资|", rows.get(4));
    }

    @Test
    public void withdrawRulesShowRangeAndRate() {
        // A rule shows "from - to," when the upper bound is non-zero and "from以上," when it is
        // "0.00" or missing, so the bound is compared as a number. A rate of "0" or empty shows
        // the no-fee text, and any other rate gets a percent sign.
        List<String> rows = bind(new WithdrawRuleAdapter(), WithdrawFeeBean.class, new int[]{R.id.tv_range, R.id.tv_rule},
                "{priceOne:'0',priceTwo:'1000',feeRate:'0'}",
                "{priceOne:'1000',priceTwo:'5000.00',feeRate:'0.5'}",
                "{priceOne:'5000',priceTwo:'0.00',feeRate:''}",
                "{priceOne:'8000',feeRate:'1.2'}");
        assertEquals("0 - 1000,|不收手续费|", rows.get(0));
        assertEquals("1000 - 5000.00,|0.5%|", rows.get(1));
        assertEquals("5000以上,|不收手续费|", rows.get(2));
        assertEquals("8000以上,|1.2%|", rows.get(3));
    }
}
