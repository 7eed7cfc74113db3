package entity;

import java.io.Serializable;

/**
 * One earlier quote of a goods item: who gave it, the price and when.
 */
public class GoodsHistoryBean implements Serializable {
    private String createBy;
    private String showPrice;
    private String createDate;

    public String getCreateBy() {
        return createBy;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getCreateDate() {
        return createDate;
    }
}
