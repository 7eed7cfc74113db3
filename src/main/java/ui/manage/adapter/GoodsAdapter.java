/*
 * Binds goods rows grouped by category, each with a name, an image, stock, a price and an
 * AddWidget. A row shows a category header when its category id differs from the previous row's in
 * flist, and tags food_main with one of the three sticky constants so scroll code can tell headers
 * apart. The image is chosen from the head image, then the first entry of the comma list, then a
 * default drawable. Clicks on addwidget and food_main are registered as child clicks, and each
 * row's content description is set to its category name.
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
import java.util.List;

import utils.GlideUtils;
import utils.SpanUtil;

import widget.AddWidget;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private AddWidget.OnAddClick onAddClick;
    /**
     * The same list handed to the base adapter; adapter positions index into it directly.
     */
    private List<GoodsBean> flist;
    /**
     * Tags for food_main: first row of the list, first row of a later category, or a row
     * continuing the previous category.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public GoodsAdapter(List<GoodsBean> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.item_goods, data);
        this.flist = data;
        this.onAddClick = onAddClick;
        zero = new BigDecimal(0);
    }

    BigDecimal zero;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.addwidget)
                .addOnClickListener(R.id.food_main);

        ImageView iv_food = helper.getView(R.id.iv_food);
        if (!TextUtils.isEmpty(item.getGoodsHeadImgUrl())) {
            GlideUtils.displayGoodsImg(mContext, item.getGoodsHeadImgUrl(), iv_food);
        } else if (TextUtils.isEmpty(item.getGoodsImgUrl())) {
            iv_food.setImageResource(R.drawable.default_list_img);
        } else {
            // Only the first image is shown. A value made only of commas splits to an empty array,
            // which is why the length check falls back to the default image.
            String[] split = item.getGoodsImgUrl().split(",");
            if (split.length > 0) {
                GlideUtils.displayGoodsImg(mContext, split[0], iv_food);
            } else {
                iv_food.setImageResource(R.drawable.default_list_img);
            }
        }

        if (item.getGoodsStockNum() > 0) {
            // Stock label is shown only for a positive count; zero or less hides it.
            helper.setText(R.id.tv_summary, "库存：" + item.getGoodsStockNum());
            helper.setGone(R.id.tv_summary, true);
        } else {
            helper.setGone(R.id.tv_summary, false);
        }

        if (item.getPurchasePrice().compareTo(zero) > 0) {
            helper.setGone(R.id.tv_price, true);
            if (TextUtils.isEmpty(item.getSpecificationName())) {
                helper.setText(R.id.tv_price, item.getStrPrice(mContext));
            } else {
                String str = item.getStrPrice(mContext) + "/" + item.getSpecificationName();
                // Greys only the "/spec" tail: a 5-character price with spec "box" gives a
                // 9-character string, so the span runs from 9-3-1 = 5 (the slash) to 9.
                SpanUtil.setColor(str, R.color.black6, str.length() - item.getSpecificationName().length() - 1, str.length(), helper.getView(R.id.tv_price));
            }
        } else {
            // A price of zero or less shows the fixed text in place of a price.
            helper.setText(R.id.tv_price, "商品已过期");
        }
        ((AddWidget) helper.getView(R.id.addwidget)).setData(onAddClick, item);
        helper.setGone(R.id.addwidget, true);

        // Row 0 always opens a group because there is no earlier row to compare against.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.stick_header, true)
                    .setText(com.zenvitra.baselib.R.id.tv_header, item.getCategoryName())
                    .setTag(R.id.food_main, FIRST_STICKY_VIEW);
        } else {
            // A header appears only when the category id changes from the previous row's.
            if (item.getCategoryId() != flist.get(helper.getAdapterPosition() - 1).getCategoryId()) {
                helper.setVisible(R.id.stick_header, true)
                        .setText(com.zenvitra.baselib.R.id.tv_header, item.getCategoryName())
                        .setTag(R.id.food_main, HAS_STICKY_VIEW);
            } else {
                helper.setVisible(R.id.stick_header, false)
                        .setTag(R.id.food_main, NONE_STICKY_VIEW);
            }
        }
        // 将每个item的内容描述设置为对应分组的name
        helper.getConvertView().setContentDescription(item.getCategoryName());
    }
}
