/*
 * Declares one no-argument callback for reacting after a skin change.
 */
package com.baidu.homework.common.skin.callback;

/**
 * 皮肤设置更改应用监听接口
 */
public interface ISkinChangedListener {

    void onSkinChanged();

}
