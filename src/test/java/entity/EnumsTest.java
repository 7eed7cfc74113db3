/*
 * Checks that order status and delivery type lookups map known codes to their constants and any
 * other code to OTHER, and that status 0 carries colour resource c_b0b0b0.
 */
package entity;

import static org.junit.Assert.assertEquals;

import com.zenvitra.seafood.R;

import org.junit.Test;

public class EnumsTest {
    @Test
    public void lookupsFallBackToOther() {
        assertEquals(OrderStatusEnum.COMPLETED, OrderStatusEnum.getEnumType(4));
        assertEquals(OrderStatusEnum.DELIVERYING, OrderStatusEnum.getEnumType(11));
        assertEquals(OrderStatusEnum.OTHER, OrderStatusEnum.getEnumType(5));
        assertEquals(R.color.c_b0b0b0, OrderStatusEnum.getEnumType(0).getColorResId());
        assertEquals(DeliveryTypeEnum.DINGDONG, DeliveryTypeEnum.getEnumType(1));
        assertEquals(DeliveryTypeEnum.OTHER, DeliveryTypeEnum.getEnumType(5));
    }
}
