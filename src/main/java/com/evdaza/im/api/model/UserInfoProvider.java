/*
 * Keeps display names and avatars by account in memory. Chat screens fill it with putUser and rows
 * read it with getUserInfo, which always returns an object, even for unknown or null accounts.
 */
package com.evdaza.im.api.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户资料缓存，由服务端返回的群成员、平台助手资料填充
 */
public class UserInfoProvider {

    /**
     * ConcurrentHashMap accepts no null keys, which is why both methods test the account first.
     */
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    /**
     * 未缓存的账号以账号本身作名字
     */
    public UserInfo getUserInfo(String account) {
        UserInfo info = account == null ? null : users.get(account);
        return info != null ? info : new User(account, "");
    }

    public void putUser(String account, String name, String avatar) {
        if (account != null) {
            // The entry keeps only name and avatar. A second put for the same account replaces the
            // first.
            users.put(account, new User(name, avatar));
        }
    }

    public void clear() {
        users.clear();
    }

    private static class User implements UserInfo {
        private final String name;
        private final String avatar;

        User(String name, String avatar) {
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
