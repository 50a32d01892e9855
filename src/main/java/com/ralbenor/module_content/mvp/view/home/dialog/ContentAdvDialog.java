/*
 * Shows a centred, non-cancelable advertising popup for one ActivityInfo. The image is loaded from
 * the item's image URL and sized to the dialog width and the banner's ratio. Tapping the image
 * routes the item's jump URL through ActivityUrlInterceptUtils. It also sends a click event to
 * both SensorDataTracker and ZPMTracker, using the activity id parsed from that URL. Finally it
 * notifies the inherited listener and dismisses the dialog.
 */
package com.ralbenor.module_content.mvp.view.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentAdvertBean;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.CommonBusinessDialogV2;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DialogHotBindClickUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class ContentAdvDialog extends CommonBusinessDialogV2<ContentAdvertBean.ActivityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView advImage;

    public ContentAdvDialog(Context mContext, ContentAdvertBean.ActivityInfo
            bean) {
        super(mContext, bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_adv;
    }

    @Override
    public boolean isCancelable() {
        // Reports itself as not cancelable, so in this code the dialog closes only through the
        // image tap or a direct call to dismiss.
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isNarrow() {
        return false;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initData resizes this view's existing layout params, so it relies on this lookup having
        // found the view.
        advImage = findViewById(R.id.iv_adv);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Declared final because the click handler below reads it later.
        final String jumpUrl = data.getActivity_jump_url();
        String proportion = data.getBanner_proportion();
        // An empty or null proportion becomes "0", which the height step then treats as a ratio of
        // 1.
        double par = StringUtils.toDouble(TextUtils.isEmpty(proportion) ? "0" : proportion, 1.0);

        int w = width;
        ViewGroup.LayoutParams layoutParams = advImage.getLayoutParams();
        layoutParams.width = w;
        // Height is the width divided by the width-to-height ratio. For example, a width of 900
        // with proportion "3" gives 300, while a ratio of 0 falls back to 1 and makes the image
        // square. The int cast drops any fraction.
        layoutParams.height = (int) (w / (par != 0 ? par : 1));

        // The new size is applied before the image load starts.
        advImage.setLayoutParams(layoutParams);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, data.getImg_url(), advImage);
        DialogHotBindClickUtil.bindHotClick(advImage, new DialogHotBindClickUtil.OnHotClickListener() {
            @Override
            public boolean onClick() {
                // If the hook supplies a value, it becomes the handler's answer; otherwise the
                // body below always ends by returning true.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        25561, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The jump URL is handed on first. The same URL is then parsed for the activity_id
                // query value used by both tracking calls.
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                // 点击神策数据上报
                Map<String,String> queryMap = StringUtils.parseUrlParams(jumpUrl);
                SensorDataTracker.getInstance().newSensorData("home_popup_click")
                        .withClassId("page_id", HomeContentFragment.class)
                        .withString("activity_type","1")
                        .withString("activity_id",queryMap.get("activity_id"))
                        .withString("activity_name",data.getActivity_title())
                        .withString("event_type","click")
                        .track();
                // 点击zpm上报
                HashMap<String,String> json=new HashMap<>();
                json.put(ZljLegoParamsKey.INSTANCE.getActivityId(),queryMap.get("activity_id"));
                ZPMTracker.INSTANCE.trackPopupClickById("P5112",data.getActivity_title(), ZljLegoParamsValue.PopupValue.INSTANCE.getPopupValue(),0,"点击",json);
                // The listener is told only after both trackers have run, and then the dialog
                // dismisses itself.
                if (null != listener) listener.onConfirm();
                dismiss();
                return true;
            }
        });
    }


    @Override
    public int getMarginLeft() {
        // Each margin keeps the base class default unless the PatchProxy hook returns an int
        // instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25559, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginLeft();
    }

    @Override
    public int getMarginRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25558, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginRight();
    }

    @Override
    public int getMarginBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25560, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getDefaultMarginBottom();
    }

    @Override
    public int getDialogHeight() {
        // Both dimensions wrap content, and the image view inside was already given an explicit
        // size in initData.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimPopup;
    }
}
