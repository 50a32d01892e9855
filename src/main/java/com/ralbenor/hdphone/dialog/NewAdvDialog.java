/*
 * Shows a narrow popup with no title bar that holds one advert image. The image is sized to the
 * bean's aspect ratio, and a rectangle inside it becomes a clickable hotspot. Showing and clicking
 * both parse the bean's jump URL and report sensor and ZPM events, with the activity type chosen
 * by whether the parsed action's type is "131". A click opens the URL, reports, clears
 * reportOnDismiss and dismisses. dismiss posts an RxBus event with code 20504 only when no
 * reported click came before it. Most methods first ask PatchProxy whether a patch handles the
 * call, and return early if it does.
 */
package com.ralbenor.hdphone.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.NewAdvertBean;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.CommonBusinessDialogV2;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DialogHotBindClickUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class NewAdvDialog extends CommonBusinessDialogV2<NewAdvertBean.AdvertDialogBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView advImage;
    /**
     * Optional; while it is null, sensor events built in show and handleJumpClick are dropped, but
     * ZPM events are still sent.
     */
    private HomeFragmentV2Contract.IHomeTrackModel trackModel;
    /**
     * True means the next dismiss posts the RxBus event. A click with a parsable jump URL clears
     * it so that dismissal stays silent, and dismiss sets it back to true afterwards.
     */
    private boolean reportOnDismiss = true;

    public NewAdvDialog(Context context, NewAdvertBean.AdvertDialogBean advertDialogBean) {
        super(context, advertDialogBean, R.style.wx_dialog_v2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4465, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called before super.onCreate because Android accepts window features only before content
        // is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        advImage = findViewById(R.id.iv_adv);
        GrayManager.INSTANCE.enableGrayLayer(advImage);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base show runs first, so exposure is reported only after the dialog has been asked
        // to display. When bean is null or its URL does not parse, nothing is reported.
        super.show();
        if (bean != null) {
            ZLJGoProtocolAction goAction = ZLJJsProtocolAnalyzer.parseGoAction(bean.getActivityJumpUrl());
            // Type "131" is reported as activity_type "2" with popup type two. Any other parsed
            // type is reported as "1" with popup type one.
            if (goAction!=null&&TextUtils.equals(goAction.getType(),"131")) {
                SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("home_popup_show")
                        .withPageIdValue("10001")
                        .withString("operation_area", "10000.6")
                        .withString("activity_name", bean.getActivityTitle())
                        .withString("activity_type", "2")
                        .withString("event_type", "explosure");
                if (trackModel != null) {
                    trackModel.trackSensorData(data);
                }
                HashMap<String, String> map = new HashMap<>();
                // On show the section id "200" travels inside the map. On click it is passed as a
                // separate argument with an empty map instead.
                map.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
                ZPMTracker.INSTANCE.trackPopupShowById("S4976",bean.getActivityTitle(),ZljLegoParamsValue.PopupValue.INSTANCE.getTypeTwo(),map);
            }else if (goAction!=null){
                SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("home_popup_show")
                        .withPageIdValue("10001")
                        .withString("operation_area", "10000.6")
                        .withString("activity_name", bean.getActivityTitle())
                        .withString("activity_type", "1")
                        .withString("event_type", "explosure");
                if (trackModel != null) {
                    trackModel.trackSensorData(data);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "200");
                ZPMTracker.INSTANCE.trackPopupShowById("S4976",bean.getActivityTitle(),ZljLegoParamsValue.PopupValue.INSTANCE.getTypeOne(),map);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindPopupContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The image is given the narrow width, and its height comes from width divided by the
        // proportion. For example, a width of 600 and a proportion of "0.75" give a height of 800.
        // A ratio of 0 falls back to 1, which gives a square image and avoids dividing by zero.
        double ratio = StringUtils.parseDouble(bean.getImgProportion());
        int width = narrowWidth;
        ViewGroup.LayoutParams params = advImage.getLayoutParams();
        params.width = width;
        params.height = (int) (width / (ratio == 0 ? 1 : ratio));
        advImage.setLayoutParams(params);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, bean.getImgUrl(), advImage);
        // Posted so the hotspot is computed from the image's laid-out width and height; before
        // layout, getWidth and getHeight can still be 0.
        advImage.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4478, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                NewAdvertBean.BtnHotspot buttonHot = bean.getButHotspot();
                // If the bean has no hotspot, no click area is bound and the image stays inert.
                if (null == buttonHot) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                int imgW = advImage.getWidth();
                int imgH = advImage.getHeight();
                // Hotspot edges are fractions of the image size, each with its own default. For a
                // 600x800 image with all defaults: left = 75, top = 616, width = 450, right = 525.
                // The ratio 4.44 then gives bottom ≈ 616 + 101.4 = 717.4.
                float left = imgW * StringUtils.toFloatOrDefault(buttonHot.getMarginLeft(), 0.125f);
                float top = imgH * StringUtils.toFloatOrDefault(buttonHot.getMarginTop(), 0.77f);
                float w = imgW * StringUtils.toFloatOrDefault(buttonHot.getButWidth(), 0.75f);
                float right = left + w;
                float ratio = StringUtils.toFloatOrDefault(buttonHot.getButRatio(), 4.44f);
                // A zero or negative width-to-height ratio is replaced by 1, so the bottom edge is
                // never infinite or above the top edge.
                if (ratio <= 0) {
                    ratio = 1;
                }
                float bottom = top + (right - left) / ratio;
                RectF rectF = new RectF(left, top, right, bottom);
                DialogHotBindClickUtil.bindHotArea(advImage, rectF, new DialogHotBindClickUtil.OnHotClickListener() {
                    @Override
                    public boolean onClick() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4479, new Class[0], Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // Any tap inside the rectangle is routed to handleJumpClick, and the
                        // listener returns true once it has handled the tap.
                        handleJumpClick();
                        return true;
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void handleJumpClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A URL that interceptActivityUrl refuses is only logged; reporting and dismissal still
        // follow.
        if (!ActivityUrlInterceptUtils.interceptActivityUrl(bean.getActivityJumpUrl(), context)) {
            Logger2.log(tag, "error! " + bean.getActivityJumpUrl());
        }
        if (bean!=null) {
            String type="";
            ZLJGoProtocolAction goAction = ZLJJsProtocolAnalyzer.parseGoAction(bean.getActivityJumpUrl());
            if (goAction!=null&&TextUtils.equals(goAction.getType(),"131")) {
                type="0";
                // Cleared before dismiss() below so that this click-initiated dismissal skips the
                // RxBus event. When goAction is null the flag stays true and the event is posted.
                reportOnDismiss=false;
                SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("home_popup_click")
                        .withPageIdValue("10001")
                        .withString("operation_area", "10000.6")
                        .withString("activity_name", bean.getActivityTitle())
                        .withString("activity_type", "2")
                        .withString("event_type", "click");
                if (trackModel != null) {
                    trackModel.trackSensorData(data);
                }
            }else if (goAction!=null){
                type = "1";
                reportOnDismiss=false;
                SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("home_popup_click")
                        .withPageIdValue("10001")
                        .withString("operation_area", "10000.6")
                        .withString("activity_name", bean.getActivityTitle())
                        .withString("activity_type", "1")
                        .withString("event_type", "click");
                if (trackModel != null) {
                    trackModel.trackSensorData(data);
                }
            }
            // Only type "1" maps to popup type one. Both "0" and the empty string left by an
            // unparsable URL map to type two.
            HashMap<String, String> map = new HashMap<>();
            ZPMTracker.INSTANCE.trackPopupClickById("S4976",bean.getActivityTitle(),
                    type.equals("1")? ZljLegoParamsValue.PopupValue.INSTANCE.getTypeOne():ZljLegoParamsValue.PopupValue.INSTANCE.getTypeTwo(),0,"立即领取",map,"200");
        }
        // Runs on every path, including a refused URL, so a hotspot tap always closes the dialog.
        dismiss();
    }

    @Override
    public int getGravity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4471, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The placement getters below defer to the base defaults unless a patch supplies a value.
        return super.getDefaultGravity();
    }

    @Override
    public int getHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4472, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return super.getDefaultHeight();
    }

    @Override
    public int getWidth2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4473, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return super.getDefaultWidth();
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4474, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return getDefaultMaxHeight();
    }

    @Override
    public boolean isNarrow() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimPopup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_adv;
    }

    @Override
    public int getYOffset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4475, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Shifts the dialog up by half the status bar height: a 72 px bar gives -36. A failed
        // lookup of -1 gives (-(-1))/2 = 0 under integer division, so the dialog is not shifted.
        return -getStatusBarHeight(context) / 2;
    }

    /**
     * Must be called before show for the sensor events to be recorded.
     */
    public void setTrackModel(HomeFragmentV2Contract.IHomeTrackModel trackModel) {
        this.trackModel = trackModel;
    }

    /**
     * Reads the status bar dimension id from the platform's internal R$dimen class by reflection,
     * then resolves it to pixels. It returns -1 when any step throws.
     */
    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4476, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            int height = 0;
            try {
                String heightStr = clazz.getField("status_bar_height").get(obj).toString();
                // A value that is not an integer falls back to 56. If getField throws, height
                // stays 0; resolving id 0 then throws, and the outer catch turns that into -1.
                height = StringUtils.toIntOrDefault(heightStr, 56);
            } catch (Exception e) {
            }
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base dismiss runs before the event is posted.
        super.dismiss();
        // Either the event is posted or the flag is re-armed, never both. Each click therefore
        // suppresses exactly one event.
        if (reportOnDismiss) {
            RxBus.post(new RxBusEvent().setCode(20504));
        } else {
            reportOnDismiss = true;
        }
    }
}
