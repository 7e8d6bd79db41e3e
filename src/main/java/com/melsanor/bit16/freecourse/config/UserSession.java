package com.melsanor.bit16.freecourse.config;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.config.prefs.BooleanPrefs;
import com.melsanor.bit16.freecourse.push.PushManager;
import com.melsanor.bit16.freecourse.util.JsonUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;

/**
 * The signed-in user and their add-info. Both are kept as JSON in the prefs store, so the session
 * survives a restart.
 */
public class UserSession {

    private static volatile UserSession instance;

    private User user;
    private FreeUserAddInfo userAddInfo;

    private UserSession() {
        user = read(BooleanPrefs.PrefKey.user, User.class);
        userAddInfo = read(BooleanPrefs.PrefKey.userAddInfo, FreeUserAddInfo.class);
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
        if (BooleanPrefs.getValue(BooleanPrefs.PrefKey.firstLoginTime) == null) {
            BooleanPrefs.put(BooleanPrefs.PrefKey.firstLoginTime, System.currentTimeMillis());
        }
        PushManager.getInstance().setAliasIndexed(user.getId());
    }

    public void setUser(User user) {
        this.user = user;
        BooleanPrefs.put(BooleanPrefs.PrefKey.user, user == null ? null : JsonUtils.toJson(user));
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
        BooleanPrefs.put(BooleanPrefs.PrefKey.userAddInfo,
                userAddInfo == null ? null : JsonUtils.toJson(userAddInfo));
    }

    private static <T> T read(BooleanPrefs.PrefKey key, Class<T> type) {
        String json = BooleanPrefs.get(key, "");
        return StringUtils.isEmpty(json) ? null : JsonUtils.<T>fromJson(json, type);
    }
}
