/*
 * A module contract: set up with a Context, later released.
 */
package com.baidu.homework.common.module;

import android.content.Context;

/**
 * 功能模块，由ModuleManager按配置中的类名创建
 */
public interface IModule {
    void initWithContext(Context context);

    void release();
}
