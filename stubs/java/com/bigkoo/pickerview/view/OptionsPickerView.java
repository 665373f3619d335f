// Stand-in for Android-PickerView's OptionsPickerView (library not served by any registry): one or
// two linked wheels of options; turning the first refills the second, 确定 returns the positions to
// the listener. select() turns the wheels and confirms as the user would.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker[] mPickers = new NumberPicker[2];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, dividerColor, textColorCenter, contentTextSize, false);
        mListener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        mWheels.removeAllViews();
        Arrays.fill(mPickers, null);
        int columns = options2 != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            final int next = i + 1;
            mPickers[i] = addWheel();
            mPickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(next));
        }
        fill(0);
    }

    /** Picks these positions on the wheels and confirms, as the user's wheels and 确定 would. */
    public void select(int options1, int options2, int options3) {
        // This stub ignores options3 because it has at most two wheels. The library's picker can
        // also show a third column.
        int[] picks = {options1, options2};
        for (int i = 0; i < 2 && mPickers[i] != null; i++) {
            mPickers[i].setValue(picks[i]);
            fill(i + 1);
        }
        confirm();
    }

    @Override
    protected void confirm() {
        if (mListener != null) {
            mListener.onOptionsSelect(value(0), value(1), 0, mConfirm);
        }
        dismiss();
    }

    private int value(int column) {
        return mPickers[column] == null ? 0 : mPickers[column].getValue();
    }

    /** Refills the wheel of this column and the one after it from the pick before it. */
    private void fill(int column) {
        for (int i = column; i < 2 && mPickers[i] != null; i++) {
            List<?> items = i == 0 ? mOptions1 : at(mOptions2, value(0));
            String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
            for (int k = 0; k < texts.length; k++) {
                Object item = items == null || items.isEmpty() ? "" : items.get(k);
                texts[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            setTexts(mPickers[i], texts);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
