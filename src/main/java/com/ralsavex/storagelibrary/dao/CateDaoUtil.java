/*
 * Reads category rows through greenDAO and builds a category's neighbourhood from them. queryCate
 * fetches one row by id and queryChildCates lists the rows under a parent id in CateOrder; both
 * send their flag through addFlagConditions to filter by use state. queryWithParents calls both in
 * a loop, climbing from a category toward the root id "0" and storing each level's sibling list in
 * a SparseArrayMap. Query failures are caught, so callers get null or a smaller map rather than an
 * exception.
 */
package com.ralsavex.storagelibrary.dao;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.greendao.AbsCateDaoUtil;
import com.dortefen.ralsavex.greendao.CateInfoDao;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.storagelibrary.tmp.utils.SparseArrayMap;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CateDaoUtil extends AbsCateDaoUtil<CateInfo> {

    /**
     * Starts as an empty weak reference, so get() yields null until an instance is stored in it.
     */
    private static WeakReference<CateDaoUtil> instance = new WeakReference<CateDaoUtil>(null);
    private String logTag;

    @Nullable
    public CateInfo queryCate(String cateId, int flagCode) {

        ZLog.logFormat("Cate", "query = " + cateId);
        if (cateId == null || cateId.length() == 0) {
            return null;
        }

        CateInfo result = null;

        AbstractDao cateDao = daoSession.getCateInfoDao();
        if (cateDao == null) {
            return null;
        }
        try {
            QueryBuilder<CateInfo> queryBuilder = cateDao.queryBuilder();
            addFlagConditions(CateInfoDao.Properties.CateId, cateId, flagCode, queryBuilder);
            result = queryBuilder.unique();
        } catch (Exception e) {
            UtilGetter.getAndroidUtil().postCatchException("CATE_DAO", e);
        }

        return result;
    }

    // Flag bit 2 adds the condition for use state 0, flag bit 4 the one for use state 3.
    private void addFlagConditions(Property property, String cateId, int flagCode, QueryBuilder<CateInfo> queryBuilder) {
        ArrayList<WhereCondition> whereConditions = new ArrayList<>();
        if (((flagCode & 2) != 0)) {
            whereConditions.add(CateInfoDao.Properties.IsUse.eq(Integer.valueOf(0)));
        }
        if ((flagCode & 4) != 0) {
            whereConditions.add(CateInfoDao.Properties.IsUse.eq(Integer.valueOf(3)));
        }
        // With no flag bits set, only the id condition applies. With one bit, the id and that
        // state must both match. With both bits, the two state conditions are joined by or() and
        // then combined with the id condition.
        int size = whereConditions.size();
        if (size == 0) {
            queryBuilder.where(property.eq(cateId));
        } else if (size == 1) {
            queryBuilder.where(property.eq(cateId), whereConditions.get(0));
        } else {
            WhereCondition[] conditions = null;
            // At most two state conditions exist today, so this loop never runs and conditions
            // stays null. It only gathers any third or later conditions for or().
            for (int i = 2; i < size; i++) {
                if (conditions == null) {
                    conditions = new WhereCondition[size - 2];
                }
                conditions[i - 2] = whereConditions.get(i);
            }

            WhereCondition whereCondition = conditions == null ? queryBuilder.or(whereConditions.get(0), whereConditions.get(1)) :
                    queryBuilder.or(whereConditions.get(0), whereConditions.get(1), conditions);
            queryBuilder.where(property.eq(cateId), whereCondition);
        }
    }

    @Nullable
    public final List<CateInfo> queryChildCates(String cateId, int flagCode) {
        ZLog.logFormat(logTag, "cate id = " + cateId);
        if (TextUtils.isEmpty(cateId)) {
            return null;
        }

        List<CateInfo> cateInfoList = null;
        try {
            QueryBuilder<CateInfo> queryBuilder = daoSession.getCateInfoDao().queryBuilder();
            addFlagConditions(CateInfoDao.Properties.CateParentId, cateId, flagCode, queryBuilder);

            cateInfoList = queryBuilder.orderAsc(CateInfoDao.Properties.CateOrder).list();
        } catch (Exception e) {
            UtilGetter.getAndroidUtil().postCatchException("CATE_DAO", e);
        }

        return cateInfoList;
    }

    @NonNull
    public SparseArrayMap<Integer, List<CateInfo>> queryMoreLevels(String cateId) {
        return queryWithParents(cateId, 6);
    }

    @NonNull
    private final SparseArrayMap<Integer, List<CateInfo>> queryWithParents(String cateId, int flag) {
        ZLog.logFormat(logTag, "queryAdvanced = " + cateId);
        SparseArrayMap<Integer, List<CateInfo>> result = new SparseArrayMap<>();
        try {
            List<CateInfo> grandSonList = queryChildCates(cateId, flag);
            if (grandSonList != null && grandSonList.size() > 0) {
                result.put(-1, grandSonList);
            }

            while (true) {
                // A missing row sets cateId to "0", so the loop stops instead of querying the same
                // id again.
                CateInfo cateInfo = queryCate(cateId, flag);
                if (cateInfo != null) {
                    final String parentId = cateInfo.getCateParentId();
                    List<CateInfo> parentSonList = queryChildCates(parentId, flag);
                    // If the row is not in its parent's list, or that list is null, the key is -1.
                    result.put(indexOfCate(parentSonList, cateInfo), parentSonList);
                    cateId = parentId;
                } else {
                    cateId = "0";
                }

                if ("0".equals(cateId)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When nothing was collected, as for an unknown id with no children, the root's children
        // are returned under -1 if there are any.
        if (result.size() == 0) {
            List<CateInfo> grandSonList = queryChildCates("0", flag);
            if (grandSonList != null && grandSonList.size() > 0) {
                result.put(-1, grandSonList);
            }
        }

        return result;
    }

    private int indexOfCate(List<CateInfo> cateInfoList, CateInfo cateInfo) {
        // Compares with CateInfo.equals against each element in order and returns the first match.
        // Null or empty input, or no match, gives -1.
        if (cateInfoList == null || cateInfoList.size() == 0 || cateInfo == null) {
            return -1;
        }

        for (int i = 0, count = cateInfoList.size(); i < count; i++) {
            if (cateInfo.equals(cateInfoList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives a child list, or null when CateListErrorAction reports a failure.
     */
    public interface CateListCallBack {
        void onResult(@Nullable List<CateInfo> cateInfoList);
    }

    /**
     * Receives the map from queryMoreLevels, or null when CateMoreLevelErrorAction reports a
     * failure.
     */
    public interface CateMoreLevelCallBack {
        void onResult(@Nullable SparseArrayMap<Integer, List<CateInfo>> cateInfoList);
    }
}
