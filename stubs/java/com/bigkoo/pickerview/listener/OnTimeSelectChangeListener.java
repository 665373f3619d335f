// Stand-in for Android-PickerView's listener for wheel changes before confirming (library not
// served by any registry).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
