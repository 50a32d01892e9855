// Stand-in for Matisse's com.zhihu.matisse.listener.OnCheckedListener (not served by Maven
// Central): told when the "original image" box is checked or cleared.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
