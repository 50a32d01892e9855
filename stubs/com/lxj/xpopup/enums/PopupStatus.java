// Stand-in for XPopup's com.lxj.xpopup.enums.PopupStatus (not served by Maven Central).
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
