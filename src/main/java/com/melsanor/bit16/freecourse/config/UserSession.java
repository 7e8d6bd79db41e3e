/*
 * Keeps the current user and their add-info in memory and writes each change to the prefs store as
 * JSON; the single instance restores both when it is first requested. login builds on setUser, and
 * setUser(null) or setUserAddInfo(null) writes null to the store as well.
 */
package com.melsanor.bit16.freecourse.config;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.push.PushManager;
import com.melsanor.bit16.freecourse.util.JsonUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;

/**
 * The signed-in user and their add-info. Both are kept as JSON in the prefs store, so the session
 * survives a restart.
 */
public class UserSession {

    /**
     * volatile, so a thread that sees a non-null instance in the unsynchronized first check also
     * sees its fields fully set.
     */
    private static volatile UserSession instance;

    private User user;
    private FreeUserAddInfo userAddInfo;

    private UserSession() {
        user = read(PrefsStore.PrefKey.user, User.class);
        userAddInfo = read(PrefsStore.PrefKey.userAddInfo, FreeUserAddInfo.class);
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the user, stores the first login time on the first login only, and sets the push
     * alias from the user id.
     */
    public void login(User user) {
        setUser(user);
        // Only when no time is stored yet, so later logins, even as another user, keep the first
        // one.
        if (PrefsStore.getValue(PrefsStore.PrefKey.firstLoginTime) == null) {
            PrefsStore.put(PrefsStore.PrefKey.firstLoginTime, System.currentTimeMillis());
        }
        // Runs after setUser, so the user is already kept and stored before the push alias
        // changes.
        PushManager.getInstance().setAliasIndexed(user.getId());
    }

    public void setUser(User user) {
        this.user = user;
        PrefsStore.put(PrefsStore.PrefKey.user, user == null ? null : JsonUtils.toJson(user));
    }

    public User getUser() {
        return user;
    }

    /**
     * Requires a signed-in user.
     */
    public int getUserId() {
        return user.getId();
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public FreeUserAddInfo getUserAddInfo() {
        return userAddInfo;
    }

    public void setUserAddInfo(FreeUserAddInfo userAddInfo) {
        this.userAddInfo = userAddInfo;
        PrefsStore.put(PrefsStore.PrefKey.userAddInfo,
                userAddInfo == null ? null : JsonUtils.toJson(userAddInfo));
    }

    private static <T> T read(PrefsStore.PrefKey key, Class<T> type) {
        // A missing key reads as "", and an empty string gives null without calling the JSON
        // parser, so a fresh install starts signed out.
        String json = PrefsStore.get(key, "");
        return StringUtils.isEmpty(json) ? null : JsonUtils.<T>fromJson(json, type);
    }
}
