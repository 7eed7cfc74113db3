// Stand-in for the Umeng push SDK (com.umeng.message): a push message. The message JSON keeps title, text and
// custom inside its "body" object ({"body":{"title":..,"text":..,"custom":..}}); a JSON without "body" is
// read as that object itself.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
    }
}
