/*
 * Binds each string of the list into the tv_content text view of an item_my_wallet_record row, one
 * row per string, with no other formatting.
 */
package ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

public class MyWalletRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyWalletRecordAdapter() {
        super(R.layout.item_my_wallet_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(com.zenvitra.baselib.R.id.tv_content, item);
    }
}
