/*
 * Contract for a push backend: enabling it, binding a user alias, and registering with the push
 * service.
 */
package com.melsanor.bit16.freecourse.push;

public interface PushService {
    void setEnabled(boolean enabled);

    void setAlias(String alias);

    void register();
}
