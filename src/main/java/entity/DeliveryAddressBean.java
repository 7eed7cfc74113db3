package entity;

import java.io.Serializable;

/**
 * A station an order can be sent from.
 */
public class DeliveryAddressBean implements Serializable {
    private String id;
    private String stationAddress;

    public String getId() {
        return id;
    }

    public String getStationAddress() {
        return stationAddress;
    }
}
