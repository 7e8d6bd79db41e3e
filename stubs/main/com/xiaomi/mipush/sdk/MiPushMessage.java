// Stand-in for the Xiaomi push SDK's MiPushMessage (not served by any registry): a push message
// as PushMessageReceiver hands it to its callbacks.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String title;
    private final String description;
    private final HashMap<String, String> extra;

    public MiPushMessage(String title, String description, Map<String, String> extra) {
        this.title = title;
        this.description = description;
        this.extra = extra == null ? null : new HashMap<>(extra);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", extra=" + extra + "}";
    }
}
