// Stand-in for Android-PickerView's picker base (library not served by any registry): a dialog with a
// bar of 取消 / title / 确定 over a row of wheels (android.widget.NumberPicker). As a dialog it sits
// in the middle, otherwise at the bottom of the screen across its width.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Unlike the library, whose picker is added to the activity's content unless isDialog is set, this
 * stub is always a Dialog, and its wheels are NumberPickers rather than the library's wheel views.
 */
public abstract class BasePickerView extends Dialog {

    protected final LinearLayout mWheels;
    protected final TextView mConfirm;
    private final int mTextColorCenter;
    private final int mContentTextSize;

    protected BasePickerView(Context context, String title, int dividerColor, int textColorCenter,
                             int contentTextSize, boolean dialog) {
        super(context);
        mTextColorCenter = textColorCenter;
        mContentTextSize = contentTextSize;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setGravity(Gravity.CENTER);
        mConfirm = barButton(context, "确定");
        mConfirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mConfirm);
        root.addView(bar);
        View divider = new View(context);
        // The library uses this colour for the lines around each wheel's selected item; here it
        // colours a single line under the bar.
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels);
        setContentView(root);
        if (!dialog) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker offers text colour and size only from Android Q on, so on older devices the
        // picker ignores both settings, unlike the library.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mTextColorCenter != 0) {
                wheel.setTextColor(mTextColorCenter);
            }
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mContentTextSize,
                    getContext().getResources().getDisplayMetrics()));
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows texts (at least one) on the wheel, keeping its position where it still fits. */
    protected static void setTexts(NumberPicker wheel, String[] texts) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, texts.length - 1));
    }

    /** 确定: hands the wheels' picks to the listener and closes. */
    protected abstract void confirm();
}
