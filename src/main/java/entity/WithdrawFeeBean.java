package entity;

/**
 * A withdrawal fee tier: amounts from priceOne up to priceTwo pay feeRate.
 */
public class WithdrawFeeBean {
    private String priceOne;
    private String priceTwo;
    private String feeRate;

    public String getPriceOne() {
        return priceOne;
    }

    public String getPriceTwo() {
        return priceTwo;
    }

    public String getFeeRate() {
        return feeRate;
    }
}
