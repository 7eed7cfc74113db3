/*
 * Binds each IpEntity to an item_ip_list row, showing its name and its SSO and API addresses. The
 * SSO and API values each get a fixed label prefix.
 */
package ui.log.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import java.util.List;

import ui.log.IpEntity;

public class IpListAdapter extends BaseQuickAdapter<IpEntity, BaseViewHolder> {
    public IpListAdapter(List<IpEntity> list) {
        super(R.layout.item_ip_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IpEntity entity) {
        baseViewHolder.setText(R.id.tv_name,entity.getName());
        baseViewHolder.setText(R.id.tv_sso,"SSO："+entity.getSsoIp());
        baseViewHolder.setText(R.id.tv_api,"API："+entity.getApiIp());
    }
}
