/*
 * Class with no members besides the static changeQuickRedirect field.
 */
package com.ralbenor.zljuicommentmodule.component.card.params;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseContentCardBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
