// Stand-in for Android-PickerView's options listener (library not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Positions picked in the first, second and third column (0 for a column not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
