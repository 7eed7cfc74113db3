/*
 * Order data filled from the server's JSON by the Gson converter that ServiceManager installs.
 * Gson sets private fields directly, so most fields need only getters. It is the element type of
 * the paged order list and the result of the detail call, and its goods lines come as GoodsEntity
 * objects. Client code can change only cargo weight, station address and station address id,
 * through their setters.
 */
package entity;

import java.util.List;

/**
 * An order with its goods lines, as the order list and detail calls return it.
 */
public class OrderBean {
    private long id;
    /**
     * One GoodsEntity per goods line; stays null when the JSON lacks this key, because Gson leaves
     * absent fields at their default.
     */
    private List<GoodsEntity> orderDetails;
    private int orderStatus;
    private String orderTypeDesc;
    private String sortNumber;
    private String deliveryTime;
    private String communityName;
    private String userName;
    private String cargoWeight;
    private String stationAddress;
    /**
     * Has a setter but no getter, so client code can write this value but never reads it back.
     */
    private String stationAddressId;
    /**
     * 0 DADA, 1 DINGDONG (DeliveryTypeEnum).
     */
    private int deliveryType;
    /**
     * Display text from the server; it is not derived here from deliveryType.
     */
    private String deliveryTypeDesc;
    private String orderRemark;

    public long getId() {
        return id;
    }

    public List<GoodsEntity> getOrderDetails() {
        return orderDetails;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public void setStationAddressId(String stationAddressId) {
        this.stationAddressId = stationAddressId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryTypeDesc() {
        return deliveryTypeDesc;
    }

    public String getOrderRemark() {
        return orderRemark;
    }
}
