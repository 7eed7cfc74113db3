package ui.manage.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import utils.GlideUtils;

/**
 * Shows one goods image per row from a list of image strings, falling back to a default drawable.
 */
public class GoodsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsImgAdapter() {
        super(R.layout.item_goods_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        // Empty or null strings get the default drawable instead of going through GlideUtils.
        if (TextUtils.isEmpty(item)) {
            imageView.setImageResource(R.drawable.default_list_img);
        } else {
            GlideUtils.displayGoodsImg(mContext, item, imageView);
        }
    }
}
