// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (not served by Maven Central): the
// directions a popup's content slides in from.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop, TranslateFromBottom
}
