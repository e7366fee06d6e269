/*
 * Holds one chat partner's cached profile. The username is fixed at construction and serves as
 * both the map key and the table key, while nick and avatar stay null until set.
 */
package com.caltefen.im.db;

/**
 * 聊天对方的资料（昵称、头像），按环信用户名缓存在本地数据库中。
 */
public class RobotUser {
    private String username;
    private String nick;
    private String avatar;

    public RobotUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
