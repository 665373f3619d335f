// Stand-in for the wheel view library's IPickerViewData (not served by any registry): an option
// that tells the picker the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
