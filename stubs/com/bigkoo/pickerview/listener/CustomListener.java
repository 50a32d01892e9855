// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (not served by Maven
// Central): told the picker's custom layout once it is inflated, to bind its buttons.
package com.bigkoo.pickerview.listener;

public interface CustomListener {
    void customLayout(android.view.View v);
}
