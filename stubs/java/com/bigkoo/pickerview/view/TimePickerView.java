// Stand-in for Android-PickerView's TimePickerView (library not served by any registry): wheels for
// the date fields chosen by the type (year, month, day, hour, minute, second), kept inside the
// range; 确定 returns the date to the listener. select() sets the wheels and confirms as the user would.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final Calendar mDate = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker[] mPickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, Calendar date, Calendar start, Calendar end, boolean dialog) {
        // Every time picker gets an empty title, this divider colour and 18 sp text. A text colour
        // of 0 leaves the wheels' own text colour (see addWheel).
        super(context, "", 0xffd5d5d5, 0, 18, dialog);
        mListener = listener;
        mChangeListener = changeListener;
        mStart = start;
        mEnd = end;
        if (date != null) {
            mDate.setTimeInMillis(date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i < type.length && type[i]) {
                final int index = i;
                mPickers[i] = addWheel();
                mPickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    set(FIELDS[index], low(index) + newVal);
                    if (mChangeListener != null) {
                        mChangeListener.onTimeSelectChanged(mDate.getTime());
                    }
                });
            }
        }
        set(Calendar.YEAR, mDate.get(Calendar.YEAR));
    }

    /** Sets the wheels to this date (kept inside the range) and confirms, as the user would. */
    public void select(Date date) {
        mDate.setTime(date);
        set(Calendar.YEAR, mDate.get(Calendar.YEAR));
        if (mChangeListener != null) {
            mChangeListener.onTimeSelectChanged(mDate.getTime());
        }
        confirm();
    }

    @Override
    protected void confirm() {
        if (mListener != null) {
            mListener.onTimeSelect(mDate.getTime(), mConfirm);
        }
        dismiss();
    }

    /** Sets one field (the day kept valid for the month), keeps the date in range, updates the wheels. */
    private void set(int field, int value) {
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        mDate.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (mStart != null && mDate.before(mStart)) {
            mDate.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mEnd != null && mDate.after(mEnd)) {
            mDate.setTimeInMillis(mEnd.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null) {
                int low = low(i);
                String[] texts = new String[high(i) - low + 1];
                for (int k = 0; k < texts.length; k++) {
                    texts[k] = (i == 1 ? low + k + 1 : low + k) + LABELS[i];
                }
                setTexts(mPickers[i], texts);
                mPickers[i].setValue(mDate.get(FIELDS[i]) - low);
            }
        }
    }

    private int low(int index) {
        if (index == 0) {
            return mStart != null ? mStart.get(Calendar.YEAR) : Math.min(1900, mDate.get(Calendar.YEAR));
        }
        return index == 2 ? 1 : 0;
    }

    private int high(int index) {
        switch (index) {
            case 0:
                return mEnd != null ? mEnd.get(Calendar.YEAR) : Math.max(2100, mDate.get(Calendar.YEAR));
            case 1:
                return 11;
            case 2:
                return mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
