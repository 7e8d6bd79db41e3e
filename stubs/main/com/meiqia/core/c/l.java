// Stand-in for the Meiqia chat SDK's setup callback (com.meiqia.core.c.l; not served by any registry).
package com.meiqia.core.c;

public interface l {
    void a(String clientId);

    void a(int code, String message);
}
