/*
 * Defines the library's preference keys, each with a default value, under the shared namespace
 * "LibPreference", following the PreferenceUtils.DefaultValueInterface contract.
 */
package com.zybang.lib;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * Preferences of the framework library.
 */
public enum LibPreference implements PreferenceUtils.DefaultValueInterface {
    TIPS(false),
    HTTP_DNS(false),
    DISABLE_HTTP_DNS(false),
    HTTP_DNS_CACHE("");

    /**
     * The field is typed as Object so that one enum can hold both boolean and String defaults.
     */
    private final Object defaultValue;

    LibPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LibPreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
