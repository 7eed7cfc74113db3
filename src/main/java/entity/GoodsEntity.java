package entity;

/**
 * One goods line of an order. As in GoodsBean, the name accessor reads the goodsName field.
 */
public class GoodsEntity {
    private String id;
    private String goodsName;
    private String specificationName;
    private int num;
    /**
     * 1 when the line is out of stock.
     */
    private int stockOut;

    public String getId() {
        return id;
    }

    public String getName() {
        return goodsName;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public int getNum() {
        return num;
    }

    public int getStockOut() {
        return stockOut;
    }
}
