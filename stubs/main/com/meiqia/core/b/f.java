// Stand-in for the Meiqia chat SDK's message (com.meiqia.core.b.f; not served by any registry).
package com.meiqia.core.b;

public class f {
    private final String content;

    public f(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
