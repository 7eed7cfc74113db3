package entity;

/**
 * Serves both the wallet summary (type1..type5 amounts) and one wallet record.
 */
public class WalletBean {
    /**
     * Withdrawable amount, also the withdrawal maximum.
     */
    private String type1;
    private String type2;
    private String type3;
    private String type4;
    private String type5;

    /**
     * Record type: 2 withdrawal pending, 3 withdrawn, 4 bonus, 5 salary.
     */
    private int type;
    private String amount;
    private String createDate;
    private String orderId;
    private String serviceCharge;
    private String remark;

    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getType3() {
        return type3;
    }

    public String getType4() {
        return type4;
    }

    public String getType5() {
        return type5;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getRemark() {
        return remark;
    }
}
