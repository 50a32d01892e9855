/*
 * Reports analytics for the order page's instalment payment area to ZPMTracker: one area exposure,
 * plus clicks on pay types, pay methods and instalment periods, all under the same page and
 * section codes. setHasInstallment stores whether instalments exist and then asks for the
 * exposure. trackModuleExposure posts the work to the view, and trackExposure sends it only when
 * the view is visible with a non-empty on-screen rect, at most once per helper instance.
 * putPayParams is a stateless static helper that adds pay fields to request params. Each method
 * first offers its call to the patch proxy and returns early if a patch handled it.
 */
package com.ralbenor.hdphone.mvp.model.order;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentItem;
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class SureOrderInstalmentTrackHelper {
    /**
     * Patch redirect read by every PatchProxy.proxy call in this class; while it holds no patch,
     * each check reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Latched true by the first exposure actually sent and never cleared here, so later exposure
     * requests on the same instance do nothing.
     */
    private boolean exposureTracked;
    /**
     * Read only when the exposure is sent and reported as "1" or "0"; it stays false, so "0", if
     * exposure happens before setHasInstallment is called.
     */
    private boolean hasInstallment;

    /**
     * Falls back through payConfigKey, then payMethod, then bankCode, taking the first non-empty
     * one; for example an empty payConfigKey with payMethod "m1" gives "m1".
     */
    @NonNull
    private String getChannelCode(@Nullable InstalmentPayMethodItem item) {
        PatchProxyResult result =
            PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7134,
                new Class[]{InstalmentPayMethodItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null item yields "", which putMapIfNotEmpty then drops, so the click event carries no
        // installmentChannel key.
        if (item == null) {
            return "";
        }
        if (!TextUtils.isEmpty(item.getPayConfigKey())) {
            return item.getPayConfigKey();
        }
        if (!TextUtils.isEmpty(item.getPayMethod())) {
            return item.getPayMethod();
        }
        return StringUtils.nullToEmptyString(item.getBankCode());
    }

    /**
     * Uses the title as the click label, or the channel code when the title is null or empty.
     */
    @NonNull
    private String getPayMethodTitle(@NonNull InstalmentPayMethodItem item) {
        PatchProxyResult result =
            PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7135,
                new Class[]{InstalmentPayMethodItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return getChannelCode(item);
    }

    /**
     * Uses the instalment text when present; otherwise the instalment number, so text "" with
     * number "12" gives the label "12".
     */
    @NonNull
    private String getInstalmentText(@NonNull InstalmentItem item) {
        PatchProxyResult result =
            PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7136,
                new Class[]{InstalmentItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String instalmentText = item.getInstalmentText();
        if (!TextUtils.isEmpty(instalmentText)) {
            return instalmentText;
        }
        return StringUtils.nullToEmptyString(item.getInstalmentNum());
    }

    /**
     * INVISIBLE and GONE both count as not visible, and null is false, so callers may dereference
     * the view once this returns true.
     */
    private boolean isVisible(@Nullable View view) {
        PatchProxyResult result =
            PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7133,
                new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so such values leave the key out entirely
     * instead of sending it empty.
     */
    private static void putParamIfNotEmpty(@NonNull ParamsMap params, @NonNull String key,
                                           @Nullable String value) {
        if (PatchProxy.proxy(new Object[]{params, key, value}, null, changeQuickRedirect, true,
            7138, new Class[]{ParamsMap.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static void putMapIfNotEmpty(@NonNull HashMap<String, String> map, @NonNull String key,
                                         @Nullable String value) {
        if (PatchProxy.proxy(new Object[]{map, key, value}, null, changeQuickRedirect, true, 7137,
            new Class[]{HashMap.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Static and stateless, so request builders can call it without a helper instance; for example
     * payType "installment" with channel "" and period "6" adds only payType and
     * installmentPeriod.
     */
    public static void putPayParams(@NonNull ParamsMap params, @Nullable String payType,
                                    @Nullable String installmentChannel,
                                    @Nullable String installmentPeriod) {
        if (PatchProxy.proxy(new Object[]{params, payType, installmentChannel, installmentPeriod},
            null, changeQuickRedirect, true, 7131,
            new Class[]{ParamsMap.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        putParamIfNotEmpty(params, "payType", payType);
        // The constant-first equals tolerates a null payType; any other pay type drops channel and
        // period even when they are given.
        if ("installment".equals(payType)) {
            putParamIfNotEmpty(params, "installmentChannel", installmentChannel);
            putParamIfNotEmpty(params, "installmentPeriod", installmentPeriod);
        }
    }

    /**
     * Runs from the posted runnable, so it rechecks the flag and visibility, which may have
     * changed since the post; several posts queued before the first run still send only once.
     */
    private void trackExposure(@Nullable View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7132,
            new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (exposureTracked || !isVisible(view)) {
            return;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, and a
        // zero-size rect covers a view not yet laid out. The flag stays false here, so a later
        // call can still report the exposure.
        if (!view.getGlobalVisibleRect(rect) || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // The flag is set before sending, so the exposure is reported at most once even if sending
        // fails.
        exposureTracked = true;
        HashMap<String, String> map = new HashMap();
        map.put(ZljLegoParamsKey.INSTANCE.getSortId(), "0");
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "分期支付模块");
        map.put("hasInstallment", hasInstallment ? "1" : "0");
        ZPMTracker.INSTANCE.trackAreaExposure("C8447", new AreaExposureCommonParams()
                .setSectionId("109")
                .setExtraCustomParams(map));
    }

    /**
     * The flag must be stored before the exposure is requested, because the posted run reads it.
     * Calls after the exposure has been sent only update the field.
     */
    public void setHasInstallment(@Nullable View view, boolean hasInstallment) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(hasInstallment ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7126,
                new Class[]{View.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        this.hasInstallment = hasInstallment;
        trackModuleExposure(view);
    }

    /**
     * The item may be null, and then the channel is omitted. The period key comes from the
     * instalment number, while the label comes from getInstalmentText.
     */
    public void trackInstalmentClick(@Nullable InstalmentPayMethodItem item,
                                     @NonNull InstalmentItem instalmentItem,
                                     int position) {
        if (PatchProxy.proxy(new Object[]{item, instalmentItem, position}, this,
            changeQuickRedirect, false, 7130,
                new Class[]{InstalmentPayMethodItem.class, InstalmentItem.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        putMapIfNotEmpty(map, "installmentChannel", getChannelCode(item));
        putMapIfNotEmpty(map, "installmentPeriod", instalmentItem.getInstalmentNum());
        ZPMTracker.INSTANCE.trackClickWithSortName("C8447", "109", position, getInstalmentText(instalmentItem), map);
    }

    public void trackModuleExposure(@Nullable View moduleView) {
        if (PatchProxy.proxy(new Object[]{moduleView}, this, changeQuickRedirect, false, 7127,
            new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // This early check avoids posting at all when the exposure was already sent or the view
        // cannot count. It also ensures moduleView is non-null for the post call.
        if (exposureTracked || !isVisible(moduleView)) {
            return;
        }

        // Posting defers the on-screen measurement to a later turn of the view's UI message queue
        // instead of measuring during the current call.
        moduleView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The network-monitoring pre and post hooks are paired on both exit paths,
                // including the early patch return.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7140,
                    new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                trackExposure(moduleView);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * The caller supplies the period; when it is null or empty, only the channel goes into the
     * extra params.
     */
    public void trackPayMethodClick(@NonNull InstalmentPayMethodItem item, int position, @Nullable String installmentPeriod) {
        if (PatchProxy.proxy(new Object[]{item, position, installmentPeriod}, this, changeQuickRedirect, false, 7129,
                new Class[]{InstalmentPayMethodItem.class, Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        putMapIfNotEmpty(map, "installmentChannel", getChannelCode(item));
        putMapIfNotEmpty(map, "installmentPeriod", installmentPeriod);
        ZPMTracker.INSTANCE.trackClickWithSortName("C8447", "109", position, getPayMethodTitle(item), map);
    }

    /**
     * Only payType goes into the extra params, and the caller's title is used directly as the
     * sort-name label.
     */
    public void trackPayTypeClick(@NonNull String payType, int position, @NonNull String title) {
        if (PatchProxy.proxy(new Object[]{payType, position, title}, this, changeQuickRedirect, false, 7128,
                new Class[]{String.class, Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        putMapIfNotEmpty(map, "payType", payType);
        ZPMTracker.INSTANCE.trackClickWithSortName("C8447", "109", position, title, map);
    }
}
