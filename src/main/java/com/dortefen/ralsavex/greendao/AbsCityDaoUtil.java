/*
 * Generic abstract base whose only member is the static changeQuickRedirect field.
 */
package com.dortefen.ralsavex.greendao;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbsCityDaoUtil<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
