/*
 * Declares start, error and completion hooks that a skin change can report through.
 */
package com.baidu.homework.common.skin.callback;

/**
 * 皮肤更改回调
 */
public interface ISkinChangingCallback {

    /**
     * A shared instance whose three methods are empty, usable wherever no notifications are
     * wanted.
     */
    DefaultSkinChangingCallback DEFAULT_SKIN_CHANGING_CALLBACK = new DefaultSkinChangingCallback();

    void onStart();

    void onError(Exception e);

    void onComplete();

    class DefaultSkinChangingCallback implements ISkinChangingCallback {

        @Override
        public void onStart() {

        }

        @Override
        public void onError(Exception e) {

        }

        @Override
        public void onComplete() {

        }
    }

}
