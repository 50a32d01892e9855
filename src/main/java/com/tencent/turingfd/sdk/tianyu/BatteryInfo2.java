/*
 * Reads the battery charge as a whole percentage from the sticky battery-changed broadcast. It
 * returns -1 whenever no valid reading can be made.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

public class BatteryInfo2 {
    public static int getBatteryPercent(Context context) {
        try {
            // 传入 null 只读取粘性广播，不注册接收器
            Intent i = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Passing null as the receiver only reads the sticky intent. A missing intent, or one
            // carrying another action, gives -1.
            if (i == null || !TextUtils.equals(i.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                return -1;
            } else {
                int level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // A zero scale would divide by zero, so it reports -1 instead.
                if (scale == 0) return -1;
                // Integer division truncates: level 57 of scale 200 gives 5700 / 200 = 28. The
                // clamp below keeps odd extras within 0..100.
                int n = level * 100 / scale;
                if (n < 0) {
                    n = 0;
                } else if (n > 100) {
                    n = 100;
                }
                return n;
            }
        } catch (Throwable e) {
            // Any throwable from the lookup also maps to -1, so callers only ever see 0..100 or
            // -1.
            return -1;
        }
    }
}
