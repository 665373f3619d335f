/*
 * Abstract router whose subclasses open native screens from either a JSON description or a target
 * string; InitApplication gets one from its callback.
 */
package com.baidu.homework.base;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseRouter {

    public abstract void gotoNative(Context context, JSONObject jsonObject);

    public abstract void handleTarget(Context context, String target);

}
