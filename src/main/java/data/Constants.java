/*
 * Collects the fixed string names the app shares between components: preference keys, an intent
 * extra name, floating-window tags, a push alias type and event message tags. Sender and receiver
 * both refer to these values, so each name is spelled only once.
 */
package data;

public class Constants {

    public static final String SP_KEY_ISNODISTURBING = "isNoDisturbing";
    public static final String SP_KEY_ISNODISTURBING_COUNT = "isNoDisturbing_count";
    public static final String SP_KEY_USERNAME = "username";
    public static final String SP_KEY_GRAB_PUSH_TYPE = "grab_push_type";
    public static final String LOCAL_NOTIFICATION_EXTRA = "local_notification_extra";
    public static final String FLOAT_NEW_ORDER = "float_neworder";
    public static final String FLOAT_UPDATE_ORDER = "float_update_order";
    /**
     * 推送别名
     */
    public static final String UMENG_ALIAS_TYPE_USERNAME = "userName";

    public static final String EVENTMSG_UPDATE_FLAG = "eventmsg_update_flag";

    /**
     * The three change-status tags differ only in their trailing digit, so each value must stay
     * distinct from the others for code comparing them as strings to tell them apart.
     */
    public static final String EVENTMSG_CHANGESTATUS_1 = "eventmsg_changestatus_1";
    public static final String EVENTMSG_CHANGESTATUS_0 = "eventmsg_changestatus_0";
    public static final String EVENTMSG_CHANGESTATUS_2 = "eventmsg_changestatus_2";

    public static final String EVENTMSG_ADDGOODS_SUCCESS = "eventmsg_addgoods_success";
    public static final String EVENTMSG_AUTH_WX_SUCCESS = "eventmsg_auth_wx_success";
    public static final String EVENTMSG_GOODSLIST_REFRESH = "eventmsg_goodslist_refresh";

    /**
     * 微信AppID
     */
    public static String  WX_APP_ID  = "YOUR_WX_APP_ID";
    /**
     * Unlike the constants above, WX_APP_ID and PASS_STRING are not final, so code elsewhere may
     * reassign them at runtime and every later reader sees the new value.
     */
    public static String PASS_STRING = "YOUR_PASS_STRING";
}
