/*
 * Helpers for working with package configurations by bizid: one gathers the non-empty bizids of an
 * online config array, the other finds a bizid's position in a package list.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import android.text.TextUtils;

import com.ralsavex.module.zzwebresource.common.exception.ZZWebResourceRuntimeException;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.util.ArrayList;
import java.util.List;

public class PackageConfigUtils {

    /**
     * Keeps the array's order and any duplicates and drops entries with an empty bizid; a null
     * array gives an empty list.
     */
    public static List<String> collectBizIds(OfflineConfig[] onlineConfigs) {
        List<String> onlineBizIds = new ArrayList<>();
        if (onlineConfigs != null) {
            for (OfflineConfig onlineConfig : onlineConfigs) {
                if (!TextUtils.isEmpty(onlineConfig.getBizid())) {
                    onlineBizIds.add(onlineConfig.getBizid());
                }
            }
        }
        return onlineBizIds;
    }

    /**
     * Returns the first index whose non-null entry has this bizid; callers must ensure it is
     * present, since a miss throws instead of returning -1.
     */
    public static int indexOfPackageConfigList(List<PackageConfig> packageConfigs, String bizid) {
        for (int i = 0; i < packageConfigs.size(); i++) {
            if (packageConfigs.get(i) != null && bizid.equals(packageConfigs.get(i).getBizid())) {
                return i;
            }
        }
        throw new ZZWebResourceRuntimeException("必须确保packageConfigs中包含这个bizid");
    }

}
