/*
 * Class with no behavior, holding only the static changeQuickRedirect field.
 */
package com.dortefen.ralsavex.greendao;

import com.meituan.robust.ChangeQuickRedirect;

public class AbsMassPropertiesUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

}
