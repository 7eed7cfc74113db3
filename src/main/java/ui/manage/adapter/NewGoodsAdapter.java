/*
 * Binds goods rows with a name, an image, stock, a price and an AddWidget, with no category
 * headers. The image is chosen from the head image, then the first comma-separated entry, then a
 * default drawable. The purchase price decides both the price text and whether the add control is
 * shown.
 */
package ui.manage.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitra.seafood.R;

import entity.GoodsBean;

import java.math.BigDecimal;

import utils.GlideUtils;
import utils.SpanUtil;

import widget.AddWidget;

public class NewGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;

    public NewGoodsAdapter(AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_new_goods);
        this.onAddClick = onAddClick;
    }

    /**
     * Compared against purchase prices; compareTo ignores scale, so 0.00 also counts as zero.
     */
    BigDecimal zero = new BigDecimal(0);
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv_food = helper.getView(R.id.iv_food);
        if (!TextUtils.isEmpty(item.getGoodsHeadImgUrl())) {
            GlideUtils.displayGoodsImg(mContext, item.getGoodsHeadImgUrl(), iv_food);
        } else if (TextUtils.isEmpty(item.getGoodsImgUrl())) {
            iv_food.setImageResource(R.drawable.default_list_img);
        } else {
            // Only the first image is shown; a value of only commas splits to an empty array and
            // falls back to the default.
            String[] split = item.getGoodsImgUrl().split(",");
            if (split.length > 0) {
                GlideUtils.displayGoodsImg(mContext, split[0], iv_food);
            } else {
                iv_food.setImageResource(R.drawable.default_list_img);
            }
        }
        // Stock label appears only for a positive count.
        if (item.getGoodsStockNum() > 0) {
            helper.setText(R.id.tv_summary, "库存：" + item.getGoodsStockNum());
            helper.setGone(R.id.tv_summary, true);
        } else {
            helper.setGone(R.id.tv_summary, false);
        }
        ((AddWidget) helper.getView(R.id.addwidget)).setData(onAddClick, item);

        // A positive price shows the price and the add control; zero or less shows the fixed text
        // and hides the control, so such goods can't be added.
        if (item.getPurchasePrice().compareTo(zero) > 0) {
            helper.setGone(R.id.addwidget, true);
            helper.setGone(R.id.tv_price, true);
            if (TextUtils.isEmpty(item.getSpecificationName())) {
                helper.setText(R.id.tv_price, item.getStrPrice(mContext));
            } else {
                String str = item.getStrPrice(mContext) + "/" + item.getSpecificationName();
                // Greys only the "/spec" tail: a 5-character price with spec "box" makes a
                // 9-character string, so the span runs from 9-3-1 = 5 (the slash) to 9.
                SpanUtil.setColor(str, R.color.black6, str.length() - item.getSpecificationName().length() - 1, str.length(), helper.getView(R.id.tv_price));
            }
        } else {
            helper.setText(R.id.tv_price, "商品已过期");
            helper.setGone(R.id.addwidget, false);
        }
    }
}
