/*
 * Describes one goods item: ids, category, name, prices, specification, stock, images, quote
 * history and review state, and implements Serializable. Prices are BigDecimal. getPurchasePrice
 * and getShowPrice replace a null with zero and keep that value. getStrPrice turns the show price,
 * or a given amount, into text with a resized currency sign.
 */
package entity;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import utils.ViewUtils;

public class GoodsBean implements Serializable {
    private long id;
    private long categoryId;
    private String categoryName;
    private String createBy;
    private String createDate;
    private String updateBy;
    private String updateDate;
    private String goodsName;
    private BigDecimal price;
    private BigDecimal purchasePrice;
    /**
     * showPrice is the amount getStrPrice(Context) displays, separate from purchasePrice.
     */
    private BigDecimal showPrice;
    private String specificationName;
    private int goodsStockNum;
    private String status;
    private String goodsImgUrl;
    private long typeId;

    /**
     * Returned as stored, so it may be null when no history was set.
     */
    private List<GoodsHistoryBean>  historicalQuoteList;
    private int specificationNum;
    private int icon;
    private long selectCount;
    private String goodsHeadImgUrl;

    private int reviewStatus;

    /**
     * 商品是否可售
     */
    private boolean isOnlineStatus ;

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    /**
     * getName and setName read and write the goodsName field.
     */
    public String getName() {
        return goodsName;
    }

    public void setName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getGoodsStockNum() {
        return goodsStockNum;
    }

    public void setGoodsStockNum(int goodsStockNum) {
        this.goodsStockNum = goodsStockNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getPurchasePrice() {
        // Lazy zero default: a null purchase price becomes BigDecimal 0 and is stored back, so
        // later reads return the same instance.
        if (purchasePrice == null)
            purchasePrice = new BigDecimal("0");
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public long getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    public List<GoodsHistoryBean> getHistoricalQuoteList() {
        return historicalQuoteList;
    }

    public void setHistoricalQuoteList(List<GoodsHistoryBean> historicalQuoteList) {
        this.historicalQuoteList = historicalQuoteList;
    }

    public int getSpecificationNum() {
        return specificationNum;
    }

    public void setSpecificationNum(int specificationNum) {
        this.specificationNum = specificationNum;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public SpannableString getStrPrice(Context context) {
        // Goes through getShowPrice, so an unset price prints as "¥0"; BigDecimal's toString keeps
        // the scale, so 12.50 prints "¥12.50".
        String s = String.valueOf(getShowPrice());
        SpannableString string = new SpannableString("¥" + s);
        // Only the range 0 to 1, the currency sign, gets an absolute pixel size from
        // ViewUtils.sp2px(context, 11); the digits keep the size of the view that shows the text.
        string.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11.0f)),
                0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }
    public SpannableString getStrPrice(Context context,BigDecimal bigDecimal) {
        // Formats the given amount instead of the show price; no zero default applies to the
        // argument.
        String s = String.valueOf(bigDecimal);
        SpannableString string = new SpannableString("¥" + s);
        string.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context, 11.0f)),
                0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    public BigDecimal getShowPrice() {
        // Same lazy zero default as getPurchasePrice.
        if (showPrice == null)
            showPrice = new BigDecimal("0");
        return showPrice;
    }

    public void setShowPrice(BigDecimal showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Raw int review state, 0 when never set.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getGoodsHeadImgUrl() {
        return goodsHeadImgUrl;
    }

    public void setGoodsHeadImgUrl(String goodsHeadImgUrl) {
        this.goodsHeadImgUrl = goodsHeadImgUrl;
    }
}
