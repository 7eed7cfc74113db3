/*
 * Binds a seller's goods rows with name, purchase price, stock, an image and a review-status icon,
 * and registers update and putaway taps as child clicks.
 */
package ui.manage.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsBean;

import utils.GlideUtils;

public class MyGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public MyGoodsAdapter() {
        super(R.layout.item_select_my_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Shows the raw BigDecimal text with no currency formatting.
        helper.setText(R.id.tv_price, item.getPurchasePrice().toString());
        helper.setText(R.id.tv_stock, item.getGoodsStockNum() + "");

        ImageView iv = helper.getView(R.id.iv);
        // Image precedence: head image, then the first comma-separated entry, then the default
        // drawable; a value of only commas splits to an empty array and falls back to the default.
        if (!TextUtils.isEmpty(item.getGoodsHeadImgUrl())) {
            GlideUtils.displayGoodsImg(mContext, item.getGoodsHeadImgUrl(), iv);
        } else if (TextUtils.isEmpty(item.getGoodsImgUrl())) {
            iv.setImageResource(R.drawable.default_list_img);
        } else {
            String[] split = item.getGoodsImgUrl().split(",");
            if (split.length > 0) {
                GlideUtils.displayGoodsImg(mContext, split[0], iv);
            } else {
                iv.setImageResource(R.drawable.default_list_img);
            }
        }
        // A review status of 1 gets the checked icon; every other value gets the unchecked one.
        if (item.getReviewStatus() == 1) {
            helper.setImageResource(R.id.iv_status, R.drawable.goods_status_ckecked);
        } else {
            helper.setImageResource(R.id.iv_status, R.drawable.goods_status_unckeck);
        }
        // These ids reach the base adapter's child-click listener instead of the whole-row click.
        helper.addOnClickListener(R.id.tv_update)
                .addOnClickListener(R.id.tv_putaway);
    }
}
