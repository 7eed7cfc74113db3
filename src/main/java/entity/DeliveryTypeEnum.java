/*
 * Maps integer delivery-type keys to a display name and a color resource, falls back to OTHER for
 * unknown keys, and builds the key/name pairs as DataBean items.
 */
package entity;

import com.zenvitra.baselib.bean.DataBean;
import com.zenvitra.seafood.R;

import java.util.ArrayList;
import java.util.List;

public enum DeliveryTypeEnum {
    DADA(0, "达达", R.color.black3),
    DINGDONG(1, "叮咚", R.color.black3),
    OTHER(-1, "其他", R.color.c_b0b0b0),
    ;

    private int key;
    private String name;
    private int colorResId;

    /**
     * The two-argument constructor leaves colorResId at 0; each constant declared here uses the
     * three-argument form.
     */
    DeliveryTypeEnum(int key, String name) {
        this.key = key;
        this.name = name;
    }

    DeliveryTypeEnum(int key, String name, int colorResId) {
        this.key = key;
        this.name = name;
        this.colorResId = colorResId;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Scans values() in order; e.g. key 5 matches nothing and yields OTHER, as does -1 by matching
     * OTHER itself.
     */
    public static DeliveryTypeEnum getEnumType(int key) {
        DeliveryTypeEnum[] dtes = DeliveryTypeEnum.values();
        for (int i = 0; i < dtes.length; i++) {
            if (dtes[i].getKey() == key) {
                return dtes[i];
            }
        }
        return OTHER;
    }

    public static List<DataBean> getList() {
        DeliveryTypeEnum[] dtes = DeliveryTypeEnum.values();
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < dtes.length; i++) {
            // The list follows declaration order and includes OTHER, giving the keys "0", "1",
            // "-1".
            list.add(new DataBean(String.valueOf(dtes[i].key), dtes[i].name));
        }
        return list;
    }
}
