package com.baidu.homework.common.net.model.v1.common;

import java.util.Map;

/**
 * One API call: its path, verb (Request.Method), the class the reply's data is parsed into, and
 * whether the last cached reply is shown first. toString() gives the full request URL.
 */
public abstract class InputBase<T> {

    public Class<?> __aClass;
    public String __url;
    /**
     * Holds a Request.Method constant, not a verb string.
     */
    public int __method;
    public boolean __needCache;

    /**
     * The form body.
     */
    public abstract Map<String, Object> getParams();
}
