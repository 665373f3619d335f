/*
 * Resets logout-marked preferences by reflection. onLogout clears the Net entity and then scans
 * each class in preferenceClasses. For an enum annotated with ResetOnLogout, all of its constants
 * are restored to their defaults; otherwise only constants whose fields carry the annotation are
 * restored.
 */
package com.evdaza.patient.utils;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.utils.PreferenceUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

public class AccountChangeCleaner {

    /**
     * Runtime retention is required, since isAnnotationPresent reads the annotation while the app
     * runs.
     */
    @Target({ElementType.TYPE,ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ResetOnLogout {
    }

    /**
     * Only enums listed here are scanned; a new preference enum must be added here to take part.
     */
    private static final Class[] preferenceClasses = new Class[]{
            CommonPreference.class
    };

    public static void onLogout() {
        Net.clearEntity();
        for(Class enums : preferenceClasses) {
            try {
                // A failure in one class is logged, and the loop moves on to the next.
                explainAnnotation(enums);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void explainAnnotation(Class<? extends PreferenceUtils.DefaultValueInterface> enums) {
        // Classes that are not enums are passed over without any reset.
        if (enums.isEnum()) {
            if (enums.isAnnotationPresent(ResetOnLogout.class)) {
                restoreToDefault(enums);//如果类注解了，那么这个类全部属性都Reset回defaultValue
                return;
            }
            Enum[] enumElements = (Enum[]) enums.getEnumConstants();
            for(Enum e : enumElements) {
                try {
                    // Each enum constant is a field of the same name, which is where a field-level
                    // annotation sits.
                    Field field = enums.getDeclaredField(e.name());
                    if(field.isAnnotationPresent(ResetOnLogout.class)) {
                        restoreToDefault(e);
                    }
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private static void restoreToDefault(Class<? extends PreferenceUtils.DefaultValueInterface> enums) {
        PreferenceUtils.DefaultValueInterface[] mPreferenceEnums = enums.getEnumConstants();
        for(PreferenceUtils.DefaultValueInterface item : mPreferenceEnums) {
            restoreToDefault((Enum)item);
        }
    }

    private static void restoreToDefault(Enum item) {
        PreferenceUtils.restoreToDefault(item);
    }

}
