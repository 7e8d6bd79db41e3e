// Stand-in for the Meiqia chat SDK's unread-message callback (com.meiqia.core.c.j; not served by any registry).
package com.meiqia.core.c;

import com.meiqia.core.b.f;

import java.util.List;

public interface j {
    void a(int code, String message);

    void a(List<f> messages);
}
