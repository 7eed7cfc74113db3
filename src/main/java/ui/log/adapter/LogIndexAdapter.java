/*
 * BaseQuickAdapter that writes each label string into the tv_name view of widget_item_log_index,
 * one grid cell per string.
 */
package ui.log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import java.util.List;

/**
 * Grid of the debug actions' labels.
 */
public class LogIndexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LogIndexAdapter(List<String> list) {
        super(R.layout.widget_item_log_index, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
