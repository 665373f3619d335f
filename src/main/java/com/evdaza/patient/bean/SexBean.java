/*
 * Picker row for a sex option; getPickerViewText shows name, empty by default.
 */
package com.evdaza.patient.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class SexBean implements IPickerViewData {

	public int sexId;
	public String name = "";

	@Override
	public String getPickerViewText() {
		return name;
	}
}
