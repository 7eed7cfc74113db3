/*
 * Checks that GoodsCategoryEnum maps its long ids to named categories, falls back to OTHER for an
 * unknown id, and that getList holds three entries.
 */
package entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoodsCategoryEnumTest {
    @Test
    public void idsMapToCategoriesElseOther() {
        assertEquals("水果", GoodsCategoryEnum.getEnumType(1192371656295895040L).getName());
        assertEquals(GoodsCategoryEnum.SEAFOOD, GoodsCategoryEnum.getEnumType(1192371640919576576L));
        assertEquals(GoodsCategoryEnum.OTHER, GoodsCategoryEnum.getEnumType(7L));
        assertEquals(3, GoodsCategoryEnum.getList().size());
    }
}
