// Stand-in for the channel reader's channel info (com.c.a.a.b; not served by any registry).
package com.c.a.a;

public class b {
    private final String channel;

    public b(String channel) {
        this.channel = channel;
    }

    public String a() {
        return channel;
    }
}
