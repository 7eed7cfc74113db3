/*
 * Binds each RequestLogEntity to an item_request_log row. The title shows the name and URL on two
 * lines, and the status is shown as is. The request time is formatted as a full date-time string
 * behind a fixed label.
 */
package ui.log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import java.util.List;

import ui.log.RequestLogEntity;

import utils.TimeDataUtils;

public class RequestLogListAdapter extends BaseQuickAdapter<RequestLogEntity, BaseViewHolder> {
    public RequestLogListAdapter(List<RequestLogEntity> list) {
        super(R.layout.item_request_log, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RequestLogEntity requestLogEntity) {
        // The newline puts the URL on its own line under the name.
        baseViewHolder.setText(R.id.tv_title, requestLogEntity.getName() + "\n" +requestLogEntity.getUrl());
        baseViewHolder.setText(R.id.tv_result, requestLogEntity.getStatus());
        // getTime() is passed to long2Str together with the pattern, so it must be a long
        // timestamp.
        baseViewHolder.setText(R.id.tv_time, "请求时间："+ TimeDataUtils.long2Str(requestLogEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
