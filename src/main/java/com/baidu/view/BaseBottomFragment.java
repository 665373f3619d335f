/*
 * A bottom-anchored dialog that fills the screen width. onCreateView inflates the subclass layout
 * and hands it to bindView. onStart restyles the dialog window once it exists. An optional
 * listener is called after each dismiss.
 */
package com.baidu.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出、宽度占满屏幕的对话框。子类给出布局并在bindView中绑定控件。
 */
public abstract class BaseBottomFragment extends DialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener mDismissListener;

    /**
     * Layout inflated in onCreateView; the root is inflated without attaching it to container.
     */
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * 背景变暗的程度，0为不变暗
     */
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title area is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart; without a window the view keeps the default
        // dialog look.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent background and zero decor padding remove the default dialog frame, so
        // the layout really spans the full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show(FragmentManager manager) {
        // The simple class name is used as the fragment tag, so every instance of one subclass
        // shows under the same tag.
        show(manager, getClass().getSimpleName());
    }

    public void setOnDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base class has handled the dismiss.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }
}
