/*
 * A read-only bean holding title and alert strings and a nested extras object. Each getter returns
 * null when its field was never filled.
 */
package com.zenvitra.seafood.push;

import java.io.Serializable;

/**
 * Push message as carried in the "local_notification_extra" JSON.
 */
public class PushBean implements Serializable {
    private String title;
    private String alert;
    private PushExtraBean extras;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public PushExtraBean getExtras() {
        return extras;
    }
}
