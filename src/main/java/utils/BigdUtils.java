package utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigdUtils {

    /**
     * -1, 0 or 1 as v1 is less than, equal to or greater than v2.
     */
    public static int compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }

    /**
     * v1 / v2 rounded half up to scale decimals, e.g. div("2350", "1000", 1) = "2.4".
     */
    public static String div(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).toString();
    }
}
