/*
 * Maps long category ids to display names, uses OTHER for any id not listed, and exposes the pairs
 * as DataBean items.
 */
package entity;

import com.zenvitra.baselib.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public enum GoodsCategoryEnum {
    FRUIT(1192371656295895040l, "水果"),
    SEAFOOD(1192371640919576576l, "海鲜"),
    OTHER(-1l, "其他"),;

    private long key;
    private String name;

    GoodsCategoryEnum(long key, String name) {
        this.key = key;
        this.name = name;
    }

    public long getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares ids with ==, which is exact for primitive longs; an id that is not declared, e.g.
     * 0, returns OTHER.
     */
    public static GoodsCategoryEnum getEnumType(long key) {
        GoodsCategoryEnum[] gces = GoodsCategoryEnum.values();
        for (int i = 0; i < gces.length; i++) {
            if (gces[i].getKey() == key) {
                return gces[i];
            }
        }
        return OTHER;
    }

    public static List<DataBean> getList() {
        GoodsCategoryEnum[] gces = GoodsCategoryEnum.values();
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < gces.length; i++) {
            // Keys become decimal strings, so OTHER is listed with the key "-1".
            list.add(new DataBean(String.valueOf(gces[i].key), gces[i].name));
        }
        return list;
    }
}
