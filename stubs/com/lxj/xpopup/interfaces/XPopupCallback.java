// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (not served by Maven Central):
// told when a popup has closed.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onDismiss();
}
