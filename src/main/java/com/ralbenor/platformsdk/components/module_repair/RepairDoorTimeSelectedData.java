/*
 * Holds a chosen repair visit date and time slot and turns it into JSON. toJson puts all six
 * public fields into a string map under their own field names and hands the map to JsonUtils. Null
 * fields become empty strings, so every key is always present.
 */
package com.ralbenor.platformsdk.components.module_repair;

import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class RepairDoorTimeSelectedData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String dateIndex;
    public String timeIndex;
    public String comfirmDate;
    public String showDate;
    public String date;
    public String time;

    public String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29796,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Key order follows HashMap iteration, not field order; for example, a null date with time
        // "10:00" yields date "" and time "10:00".
        Map<String, String> map = new HashMap<>();
        map.put("dateIndex", StringUtils.nullToEmptyString(dateIndex));
        map.put("timeIndex", StringUtils.nullToEmptyString(timeIndex));
        map.put("comfirmDate", StringUtils.nullToEmptyString(comfirmDate));
        map.put("showDate", StringUtils.nullToEmptyString(showDate));
        map.put("date", StringUtils.nullToEmptyString(date));
        map.put("time", StringUtils.nullToEmptyString(time));
        return JsonUtils.toJson(map);
    }
}
