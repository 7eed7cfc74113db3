package entity;

/**
 * A goods category; isSelected is kept by the category column only.
 */
public class GoodsTypeBean {
    private long id;
    private String categoryName;
    public boolean isSelected;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
