/*
 * Process-wide singleton that fronts a PushService delegate and tracks whether the current alias
 * has been accepted by the push server. init must run first, because every other method uses the
 * delegate it creates. setAlias stores the alias, marks it unsynced, registers and sends it.
 * Command results arriving through MIMessageReceiver and PushMessageRouter then call
 * setAliasSynced, and syncAlias resends the alias while it is still unsynced.
 */
package com.melsanor.bit16.freecourse.push;

import android.content.Context;

import com.melsanor.bit16.freecourse.util.Logger;

public class PushManager implements PushService {

    private String alias;
    private String account;

    private PushService delegate;

    /**
     * Tri-state: it stays null until the first setAlias or setAliasSynced call, so syncAlias does
     * nothing before any alias has been attempted.
     */
    private Boolean aliasSynced = null;

    /* ---------------------------------------- 单例实例化 ------------------------------------------ */
    private static volatile PushManager instance = null;

    private PushManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the second null check see a fully
     * constructed instance.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /* ----------------------------------------- 业务逻辑 -------------------------------------------- */
    public void init(Context context, String account) {
        this.account = account;
        this.delegate = new MiPushAdapter(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    /**
     * The alias is the account with the index appended, e.g. account "u42" and index 3 give
     * "u423"; a null index gives "u42null".
     */
    public void setAliasIndexed(Integer index) {
        setAlias(account + index);
    }

    @Override
    public void setAlias(String alias) {
        this.alias = alias;
        // Reset before sending, so only a later set-account result of 0 marks the alias synced.
        aliasSynced = false;
        delegate.register();
        delegate.setAlias(this.alias);
        Logger.debug("setAlias :" + this.alias);
    }

    @Override
    public void register() {
        delegate.register();
    }

    public void syncAlias() {
        // Resends only when aliasSynced is explicitly false and an alias has been stored.
        if (aliasSynced != null && !aliasSynced && alias != null) {
            Logger.debug("syncAlias :" + alias);
            this.delegate.setAlias(this.alias);
        }
    }

    public void setAliasSynced(boolean synced) {
        aliasSynced = synced;
    }
}
