/*
 * Holds one delivery's details: supplier and transporter names, addresses, phones and coordinates,
 * fee and time strings, status code and message, finish code and distance. All values pass through
 * getters unchanged except the coordinate and distance getters. Those replace an empty or null
 * value with "0" and write that back into the field, so later reads also see "0" rather than null.
 */
package entity;

import android.text.TextUtils;

public class DeliveryBean {

    /**
     * Defaults to 0 when never set, as tips does.
     */
    private int statusCode;
    private String supplierName;
    private String transporterName;
    private String supplierAddress;
    private String supplierPhone;
    private String statusMsg;
    private String cancelTime;
    private int tips;
    /**
     * Fees are kept as strings and returned as stored, so they may be null.
     */
    private String deliveryFee;
    /**
     * Time fields are strings returned as stored; no format is checked.
     */
    private String fetchTime;
    private String insuranceFee;
    private String receiptUrl;
    private String finishTime;
    private String actualFee;
    private String orderId;
    private String transporterLat;
    private String supplierLat;
    private String transporterLng;
    private String supplierLng;
    private String orderFinishCode;
    private String distance;
    private String transporterPhone;
    private String createTime;
    private String acceptTime;
    private String delivery_lat;
    private String delivery_lon;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierLat() {
        // Example: a bean whose supplierLat was never set returns "0" here, and the field now
        // holds "0"; a later setSupplierLat(null) clears it, and the next read writes "0" again.
        if (TextUtils.isEmpty(supplierLat)) {
            supplierLat = "0";
        }
        return supplierLat;
    }

    public void setSupplierLat(String supplierLat) {
        this.supplierLat = supplierLat;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getDistance() {
        // Same lazy default as the coordinate getters: an empty distance such as "" becomes "0".
        if (TextUtils.isEmpty(distance)) {
            distance = "0";
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getSupplierLng() {
        // Each field is normalised on its own read, so the longitude can be "0" while the latitude
        // keeps its value until its getter runs.
        if (TextUtils.isEmpty(supplierLng)) {
            supplierLng = "0";
        }
        return supplierLng;
    }

    public void setSupplierLng(String supplierLng) {
        this.supplierLng = supplierLng;
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getTransporterName() {
        return transporterName;
    }

    public void setTransporterName(String transporterName) {
        this.transporterName = transporterName;
    }

    public String getTransporterLat() {
        // TextUtils.isEmpty treats null and "" alike, so both become "0"; a value of whitespace
        // only is kept.
        if (TextUtils.isEmpty(transporterLat)) {
            transporterLat = "0";
        }
        return transporterLat;
    }

    public void setTransporterLat(String transporterLat) {
        this.transporterLat = transporterLat;
    }

    /**
     * There is no zero default here, unlike the coordinates: an unset fee is returned as null.
     */
    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getTransporterLng() {
        // Like every normalising getter here, this writes to the field during a read, so calling
        // it can change the bean.
        if (TextUtils.isEmpty(transporterLng)) {
            transporterLng = "0";
        }
        return transporterLng;
    }

    public void setTransporterLng(String transporterLng) {
        this.transporterLng = transporterLng;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getTransporterPhone() {
        return transporterPhone;
    }

    public void setTransporterPhone(String transporterPhone) {
        this.transporterPhone = transporterPhone;
    }

    public String getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(String fetchTime) {
        this.fetchTime = fetchTime;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public String getOrderFinishCode() {
        return orderFinishCode;
    }

    public void setOrderFinishCode(String orderFinishCode) {
        this.orderFinishCode = orderFinishCode;
    }

    /**
     * Returned as the raw int, so 0 cannot be told apart from a code that was never set.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDelivery_lat() {
        // Applies the same empty-to-"0" rule as the other coordinate getters to delivery_lat, and
        // the next getter applies it to delivery_lon.
        if (TextUtils.isEmpty(delivery_lat)) {
            delivery_lat = "0";
        }
        return delivery_lat;
    }

    public void setDelivery_lat(String delivery_lat) {
        this.delivery_lat = delivery_lat;
    }

    public String getDelivery_lon() {
        if (TextUtils.isEmpty(delivery_lon)) {
            delivery_lon = "0";
        }
        return delivery_lon;
    }

    public void setDelivery_lon(String delivery_lon) {
        this.delivery_lon = delivery_lon;
    }
}
