/*
 * Holds the signed-in user's profile. It is not Serializable; UserSession keeps it by writing it
 * as JSON to the prefs store and reading it back on start.
 */
package com.melsanor.bit16.freecourse.bean;

/**
 * 用户信息
 */
public class User {

    /**
     * 用户标识
     */
    private Integer id;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 头像缩略图
     */
    private String avatarMini;
    /**
     * 微信 openid
     */
    private String openid;
    /**
     * 微信 unionid
     */
    private String unionid;
    /**
     * 性别，1 男 2 女
     */
    private Integer sex;
    /**
     * 用户类型
     */
    private Integer type;
    /**
     * 绑定的手机号，未绑定时为空
     */
    private String telNo;

    /**
     * Also passed to the push service as the alias key in UserSession.login.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarMini() {
        return avatarMini;
    }

    public void setAvatarMini(String avatarMini) {
        this.avatarMini = avatarMini;
    }

    /**
     * openid and unionid are kept as given; nothing here checks or derives one from the other.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * 1 is male and 2 female; null or any other value matches neither.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Held as text, not a number, so leading zeros and a leading + are kept.
     */
    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }
}
