/*
 * Keys stored through PreferenceUtils, each with its default value and the shared namespace
 * "CommonPreference". Only KEY_USER_INFO is marked for reset; AccountChangeCleaner lists this enum
 * for its logout scan.
 */
package com.evdaza.patient.utils;

import com.baidu.homework.common.utils.PreferenceUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public enum CommonPreference implements PreferenceUtils.DefaultValueInterface{

    @AccountChangeCleaner.ResetOnLogout//退出账户时，会清空这项数据
    KEY_USER_INFO(null),

    KEY_PASSPORT_ZYBUSS(""),

    DOCTOR_RECENT_SEARCH_WORDS(""),

    KEY_HOSPITAL(null),

    HAVE_SHOW_AGG(false);

    /**
     * Returned by getDefaultValue and restored at logout through PreferenceUtils.restoreToDefault;
     * it may be null.
     */
    private Object defaultValue;

    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }

    @Target({ElementType.TYPE,ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ResetOnLogout {
    }
}
