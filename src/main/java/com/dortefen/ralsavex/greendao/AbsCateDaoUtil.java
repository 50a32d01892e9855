/*
 * Generic abstract base that gives subclasses a shared DaoSession field.
 */
package com.dortefen.ralsavex.greendao;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbsCateDaoUtil<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected DaoSession daoSession;
}
