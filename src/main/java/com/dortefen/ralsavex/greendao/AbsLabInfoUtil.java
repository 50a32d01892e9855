/*
 * Looks up one LabInfo row whose LabelShowId column equals the given id, through the DaoSession
 * passed to the constructor, and returns null when that session is null.
 */
package com.dortefen.ralsavex.greendao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.dao.LabInfo;

import org.greenrobot.greendao.query.QueryBuilder;

public class AbsLabInfoUtil {
    private DaoSession daoSession;
    public AbsLabInfoUtil(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public LabInfo findLabInfo(String labId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labId}, this, changeQuickRedirect, false, 37345, new Class[]{String.class}, LabInfo.class);
        if (result.isSupported) {
            return (LabInfo) result.result;
        } else if (daoSession == null) {
            return null;
        }
        QueryBuilder<LabInfo> queryBuilder = daoSession.getLabInfoDao().queryBuilder();
        queryBuilder.where(LabInfoDao.Properties.LabelShowId.eq(labId));
        // unique() yields null when no row matches and throws when more than one does, so
        // LabelShowId values are expected to be distinct.
        return queryBuilder.unique();
    }
}
