/*
 * Resolves label ids to LabInfo records through the DAO base class, keeping recent results in a
 * static LRU cache. It can drop records that fail CheckLabelUtil's validity check. The shared
 * instance is held only weakly, so it can be garbage-collected; getInstance then rebuilds it on
 * the mass DAO session.
 */
package com.ralsavex.uilib.labinfo;

import android.util.LruCache;

import com.dortefen.ralsavex.dao.LabInfo;
import com.dortefen.ralsavex.greendao.AbsLabInfoUtil;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZZLabInfoUtil extends AbsLabInfoUtil {
    private static WeakReference<ZZLabInfoUtil> instance = new WeakReference<>(null);
    /**
     * Holds up to 15 records, each counting as one entry. It is static, so it outlives a collected
     * instance.
     */
    private static LruCache<String,LabInfo> labInfoCache = new LruCache<>(15);
    public static ZZLabInfoUtil getInstance() {
        ZZLabInfoUtil temp = instance.get();
        if(temp == null) {
            synchronized (ZZLabInfoUtil.class) {
                if(temp == null) {
                    temp = new ZZLabInfoUtil(DaoSessionUtil.getMassDaoSession());
                    instance = new WeakReference<>(temp);
                }
            }
        }
        return temp;
    }

    private ZZLabInfoUtil(DaoSession session) {
        super(session);
    }

    /**
     * Halves the value with integer division before converting it, so 45 becomes 22dp.
     */
    public static int toHalfDp(int labelDp) {
        return UtilGetter.getMathUtil().dp2px(labelDp/2);
    }

    public LabInfo getLabInfo(String id, boolean validStatus) {
        if (UtilGetter.getStringUtil().isEmpty(id, true)) {
            return null;
        }
        // Invalid records are cached too; validStatus is checked on every read, not when a record
        // is cached.
        LabInfo labInfo = labInfoCache.get(id);
        if (labInfo == null) {
            // A lookup that throws is treated like a missing record, so the result is null.
            try {
                labInfo = super.findLabInfo(id);
            } catch (Exception e) {
                // ignore
            }
        }
        if (labInfo != null) {
            labInfoCache.put(id,labInfo);
        }
        // 不校验状态或者校验状态且状态合法的正常返回
        if (!validStatus || CheckLabelUtil.isValidLabInfo(labInfo)) {
            return labInfo;
        }
        return null;
    }

    /**
     * Rewrites the caller's list without duplicate ids, then resolves each id in order. Returns
     * null, not an empty list, when ids is null or no id resolves.
     */
    public List<LabInfo> getLabInfos(List<String> ids, boolean validStatus) {
        CheckLabelUtil.removeDuplicates(ids);
        if (ids == null) {
            return null;
        }
        List<LabInfo> labInfos = null;
        LabInfo labInfo;
        for (String id:ids) {
            labInfo = getLabInfo(id, validStatus);
            if (labInfo == null) {
                continue;
            }
            if (labInfos == null) {
                labInfos = new ArrayList<>();
            }
            labInfos.add(labInfo);
        }
        return labInfos;
    }
}
