// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served by
// Maven Central): an option that names itself in a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
