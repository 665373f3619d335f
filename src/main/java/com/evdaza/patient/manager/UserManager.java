/*
 * Keeps one process-wide copy of the ZYBUSS value and writes every change to preferences under
 * KEY_PASSPORT_ZYBUSS, so the value outlives a restart. Being logged in means only that this value
 * is non-empty.
 */
package com.evdaza.patient.manager;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.utils.CommonPreference;

public class UserManager {
    private static UserManager ourInstance = new UserManager();
    public static AMapLocation aMapLocation;
    public static String latitude = "";
    public static String longitude = "";
    public int isBindOn = 0;
    public int bindRatio = 100;
    private String ZYBUSS = "";

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {
    }

    /**
     * The field starts as an empty string, so this must run before isLogin or getZYBUSS can see a
     * value saved in an earlier session.
     */
    public void init() {
        ZYBUSS = PreferenceUtils.getString(CommonPreference.KEY_PASSPORT_ZYBUSS);
    }

    //退出登录
    public void logout(boolean alert) {
        ZYBUSS = "";
        PreferenceUtils.setString(CommonPreference.KEY_PASSPORT_ZYBUSS, ZYBUSS);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(ZYBUSS);
    }

    public boolean hasZYBUSS() {
        return !TextUtils.isEmpty(ZYBUSS);
    }

    public void setZYBUSS(String str) {
        ZYBUSS = str;
        PreferenceUtils.setString(CommonPreference.KEY_PASSPORT_ZYBUSS, str);
    }

    public String getZYBUSS() {
        // setZYBUSS can store null; it is read back as an empty string so callers need no null
        // check.
        return ZYBUSS == null ? "" : ZYBUSS;
    }

}
