/*
 * Serializable holder for a push message's custom JSON fields: two string ids and a numeric push
 * type.
 */
package com.zenvitra.seafood.push;

import java.io.Serializable;

/**
 * umeng自定义字段
 */
public class PushExtraBean implements Serializable {
    public PushExtraBean() {
    }

    public PushExtraBean(int type) {
        this.type = type;
    }

    public String id;
    public String pushId;
    public int type;//推送类型（1-新订单推送  2-订单状态信息推送）
}
