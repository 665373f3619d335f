/*
 * Declares photo-related preference keys with their defaults for PreferenceUtils. Every constant
 * reports the same namespace, the enum's simple name, which is cached in a static field on first
 * use. Each returns the value passed to its constructor as its default.
 */
package com.baidu.homework.activity.camera;

import com.baidu.homework.common.utils.PreferenceUtils;

public enum PhotoPreference implements PreferenceUtils.DefaultValueInterface{
    KEY_PHOTO_ROTATE_OBJECT(null),//记录照片的旋转角
    
    KEY_PHOTO_SHOW_GUIDE(true),//是否显示拍照引导
    
    KEY_PHOTO_FINISH_SHOW_GUIDE(false),//完成页是否显示拍照引导

    KEY_PHOTO_BLUR_IMAGES(null),//模糊图片集合
    PHOTO_WIDTH(800)//默认拍图宽度
    ;
    PhotoPreference(Object value) {
        defaultValue = value;
    }
    static String namespace;
    @Override
    public String getNameSpace() {
        namespace = (namespace == null ? this.getDeclaringClass().getSimpleName() : namespace);
        return namespace;
    }
    private Object defaultValue;
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

}
