/*
 * Maps integer order status codes to a display name and a color resource, falls back to OTHER for
 * codes not listed, and lists the pairs as DataBean items.
 */
package entity;

import com.zenvitra.baselib.bean.DataBean;
import com.zenvitra.seafood.R;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatusEnum {
    /**
     * Keys are not contiguous: 4, then 7 to 11; codes in between, such as 5, have no constant.
     */
    COMPLETED(4, "已完成", R.color.black3),
    BULK(7, "待打包",R.color.black3) ,
    TO_BE_SENT(8, "已配齐", R.color.black3),
    SENT(9, "已发走", R.color.black3),
    ORDERING(10, "待骑手接单", R.color.black3),
    DELIVERYING(11, "待骑手取货", R.color.black3),
    /**
     * OTHER alone uses c_b0b0b0; the other statuses share black3.
     */
    OTHER(-1, "其他", R.color.c_b0b0b0),
    ;

    private int key;
    private String name;
    private int colorResId;

    OrderStatusEnum(int key, String name) {
        this.key = key;
        this.name = name;
    }

    OrderStatusEnum(int key, String name, int colorResId) {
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
     * Example: getEnumType(9) returns SENT, while getEnumType(6) finds no match and returns OTHER.
     */
    public static OrderStatusEnum getEnumType(int key) {
        OrderStatusEnum[] oses = OrderStatusEnum.values();
        for (int i = 0; i < oses.length; i++) {
            if (oses[i].getKey() == key) {
                return oses[i];
            }
        }
        return OTHER;
    }

    public static List<DataBean> getList() {
        OrderStatusEnum[] oses = OrderStatusEnum.values();
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < oses.length; i++) {
            list.add(new DataBean(String.valueOf(oses[i].key), oses[i].name));
        }
        return list;
    }
}
