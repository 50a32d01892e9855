/*
 * Modal image dialog that displays the picture of a GiftResultBean. bindData sets the image height
 * from the image width and the bean's proportion, loads the picture, and on a click opens the
 * bean's jump URL through the URL interceptor and then dismisses. bindData reads advImage, which
 * initView assigns, so initView has to run first. The window position and size come from the base
 * class defaults unless PatchProxy answers, and touches outside the dialog do not cancel it.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.entity.home.GiftResultBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.CommonBusinessDialogV2;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DialogHotBindClickUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdvGetFailDialog extends CommonBusinessDialogV2<GiftResultBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initView and null before that.
     */
    private ImageView advImage;

    public AdvGetFailDialog(Context mContext, GiftResultBean tGiftResultBean) {
        super(mContext, tGiftResultBean);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        // A result that PatchProxy supports replaces the base default; getWindowX, getWindowWidth,
        // getWindowHeight and getWindowY follow the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11873, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : defaultGravity();
    }

    @Override
    public boolean isNarrow() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_adv;
    }


    @Override
    public int getWindowX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11874, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : defaultWindowX();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimPopup;
    }

    @Override
    public int getWindowWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11875, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : defaultWindowWidth();
    }

    @Override
    public int getWindowHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11876, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : defaultWindowHeight();
    }

    @Override
    public int getWindowY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11877, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : defaultWindowY();
    }

    @Override
    public void initView() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean result = PatchProxy.proxy(objects, this, redirect, false, 11871, new Class[0], Void.TYPE).isSupported;
        if (result) return;
        advImage = findViewById(R.id.iv_adv);
        // The image is handed to GrayManager right after lookup, before bindData loads any picture
        // into it.
        GrayManager.INSTANCE.enableGrayLayer(advImage);
    }

    @Override
    public void bindData() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean result = PatchProxy.proxy(objects, this, redirect, false, 11872, new Class[0], Void.TYPE).isSupported;
        if (result) return;
        // width-to-height ratio of the image; 0 falls back to a square
        double proportion = 0;
        // An empty proportion string is never parsed and keeps 0; otherwise the value from
        // StringUtils.parseDouble is used as returned.
        if (!TextUtils.isEmpty(data.getProportion())) {
            proportion = StringUtils.parseDouble(data.getProportion());
        }
        // The image takes the base class's width field as its own width.
        int w = this.width;
        ViewGroup.LayoutParams layoutParams = advImage.getLayoutParams();
        layoutParams.width = w;
        // For example, with w = 600 and proportion "2" the height is 300; with an empty string or
        // a parsed 0 the height is 600.
        layoutParams.height = (int) (w / ( proportion == 0 ? 1 : proportion));
        advImage.setLayoutParams(layoutParams);

        // The picture is loaded only after the size is set, so it draws into the final bounds.
        ImageLoaderV4.getInstance().displayAllTypeImage(context, data.getImg(), advImage);
        DialogHotBindClickUtil.bindHotClick(advImage, new DialogHotBindClickUtil.OnHotClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onClick() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11878, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Without a bean or with an empty jump URL, a click only dismisses the dialog.
                if (data != null && !TextUtils.isEmpty(data.getJump_url())) {
                    boolean intercepted = ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), context);
                    // A URL that the interceptor does not handle is only logged under tag; the
                    // dialog still closes below.
                    if (!intercepted) {
                        Logger2.log(tag, "error! " + data.getJump_url());
                    }
                }
                dismiss();
                return true;
            }
        });
    }



}
