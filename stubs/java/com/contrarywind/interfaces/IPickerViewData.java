// Stand-in for wheelview's IPickerViewData (not served): an item that names the text a wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
