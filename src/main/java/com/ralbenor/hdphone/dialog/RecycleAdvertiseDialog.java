/*
 * Shows an advert popup on BaseDialog whose data is an AdvertBean.DataBean. initView looks up the
 * content, advert and close views, and bindData then sizes the advert image from the data's window
 * width and banner proportion, loads the image URL into it and attaches both click handlers, so
 * bindData depends on initView having filled the view fields. Tapping the advert hands its jump
 * URL to ActivityUrlInterceptUtils and dismisses the popup, while tapping close only dismisses it.
 * Each method that consults PatchProxy.proxy skips its own body, or returns the proxied value,
 * when that call reports isSupported; otherwise the layout getters fall back to BaseDialog's
 * defaults.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.AdvertBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class RecycleAdvertiseDialog extends BaseDialog<AdvertBean.DataBean> {

    /**
     * Static and shared by all instances; every PatchProxy.proxy call in this class passes it as
     * the redirect to check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout contentLayout;
    private ImageView advImage;
    private ImageView closeImage;

    /**
     * Protected, and passes null for both BaseDialog arguments; no other constructor is declared
     * here.
     */
    protected RecycleAdvertiseDialog() {
        super(null, null);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        advImage = (ImageView) findViewById(R.id.iv_adv);
        closeImage = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A window width of zero or less falls back to the full screen width. Example: a width of
        // 1080 px, less 60 dp at density 3 (180 px), leaves 900 px, and a proportion of 2 then
        // gives a height of 450 px.
        int windowsWidth = data.getWindowsWidth();
        int screenWidth = windowsWidth <= 0 ?
                ScreenUtils.getScreenWidth() : windowsWidth;
        double aspectRatio = StringUtils.parseDouble(data.getBanner_proportion());
        int padding = Dimen2Utils.dpToPx(context, 60.0F);
        screenWidth = screenWidth - padding;
        ViewGroup.LayoutParams layoutParams = advImage.getLayoutParams();
        layoutParams.width = screenWidth;
        // The proportion is width over height; a ratio of 0 is replaced by 1, so the image becomes
        // square instead of dividing by zero.
        layoutParams.height = (int) (screenWidth / (aspectRatio == 0 ? 1 : aspectRatio));
        advImage.setLayoutParams(layoutParams);
        ImageLoaderV4.getInstance().displayAllTypeImage(context,
                data.getImg_url(), advImage);

        // Method references to the private handlers below; each bindData call attaches them again,
        // replacing any earlier listener.
        advImage.setOnClickListener(this::onAdvClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * Wrapped in NBSActionInstrumentation enter and exit, with exit also called on the
     * early-return path so that each enter is paired. The click is reported to AutoTrackClick, the
     * jump URL is passed with the dialog's context to ActivityUrlInterceptUtils, and only then is
     * the dialog dismissed.
     */
    private void onAdvClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view},
                this,
                changeQuickRedirect,
                false,
                4573,
                new Class[]{View.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        ActivityUrlInterceptUtils
                .interceptActivityUrl(data.getActivity_jump_url(), context);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Uses the same enter/exit pairing as onAdvClick, but only tracks the click and dismisses,
     * without opening any URL.
     */
    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view},
                this,
                changeQuickRedirect,
                false,
                4572,
                new Class[]{View.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimPopup;
    }

    /**
     * Returns false, so a tap outside the popup does not close it; the close image and the advert
     * itself are the ways out inside the dialog.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recycle_advertise;
    }

    /**
     * This getter and the five below follow one pattern: a supported PatchProxy result is unboxed
     * as the int to return, and otherwise the matching BaseDialog default is used.
     */
    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4566,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4567,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4568,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4569,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWidth();
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4570,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetX();
    }

    @Override
    public int getMarginTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4571,
                new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultMarginTop();
    }

}
