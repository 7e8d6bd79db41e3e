// Stand-in for the Meiqia chat SDK's image loader holder (com.meiqia.meiqiasdk.c.b; not served by any registry).
package com.meiqia.meiqiasdk.c;

public class b {
    private static c loader;

    public static void a(c imageLoader) {
        loader = imageLoader;
    }
}
