/*
 * Shows a centred popup explaining a combined payment, filled from the
 * UIPayMethodBean.CombinePaymentDescBean passed to the constructor and read back as mData.
 * initViews gives the container a white rounded background and stores the title, content,
 * video-link, close and image views in fields. bindData then fills those views, sizes the image
 * from the screen width and the bean's proportion, and sets the click handlers. Because bindData
 * uses the fields initViews assigns, initViews must run first. The video link opens a landscape
 * player route with video_url, and the close icon dismisses the dialog.
 */
package com.ralbenor.zljuicommentmodule.view.recycleview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 组合支付弹窗
 */
public class PayCombinationDialog extends BaseDialog<UIPayMethodBean.CombinePaymentDescBean> {

    /**
     * Robust hook; while null, each overridden size getter below falls through to the BaseDialog
     * default.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    private TextView checkVideoView;
    private ImageView closeView;
    private ImageView flowImageView;

    public PayCombinationDialog(Context mContext, UIPayMethodBean.CombinePaymentDescBean data) {
        super(mContext, data);
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getHeight() {
        // The dialog takes the full parent height, while getGravity centres its content.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.zljuicommentmodule.R.layout.ui_layout_combination_pay_dialog;
    }

    @Override
    public int getMaxHeight() {
        // The result of a matching patch wins; otherwise the base default applies.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37010, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return defaultMaxHeight();
    }

    @Override
    public int getMinHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37011, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return defaultMinHeight();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getMinWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37009, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return defaultMinWidth();
    }

    @Override
    public int getWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37008, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return defaultWidth();
    }

    @Override
    public void initViews() {
        // A patch that handles this call skips the lookups entirely, leaving the view fields null
        // for bindData.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37006, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        //背景色
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        // Rounds all four corners by the same radius, converted from 8 by dpToPx.
        shape.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8.0F));

        findView(com.ralbenor.zljuicommentmodule.R.id.ll_container).setBackground(shape);

        // These casts assume the layout's ids are TextView and ImageView; a different widget type
        // throws ClassCastException here.
        titleView = (TextView) findView(com.ralbenor.zljuicommentmodule.R.id.tv_title);
        contentView = (TextView) findView(com.ralbenor.zljuicommentmodule.R.id.tv_content);
        checkVideoView = (TextView) findView(com.ralbenor.zljuicommentmodule.R.id.tv_check_video);
        closeView = (ImageView) findView(com.ralbenor.zljuicommentmodule.R.id.iv_close);
        flowImageView = (ImageView) findView(com.ralbenor.zljuicommentmodule.R.id.iv_flow);
    }

    @Override
    public void bindData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37007, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // With no data, nothing is filled and no click handlers are set, so even the close icon
        // does nothing.
        if (mData == null) return;

        // Touching outside the dialog also closes it, along with the close icon.
        setCanceledOnTouchOutside(true);

        titleView.setText(mData.getTitle());
        ComExtKt.setHighlightText(contentView, mData.getDesc(), mData.getBold(), Color.parseColor("#262626"), true);
        checkVideoView.setText(mData.getVideo_desc());
        // Underlines the link text through the view's Paint, so the underline covers whatever text
        // was set above it.
        checkVideoView.getPaint().setUnderlineText(true);

        // An empty proportion falls back to the fixed ratio. Unparseable text becomes 0f, which
        // the check below then replaces with the same fallback.
        float proportion = BeanUtils.isEmpty(mData.getProportion()) ? 0.99159664F : StringUtils.toFloatOrDefault(mData.getProportion(), 0f);
        // Catches zero and negative values before they are used as a divisor. For example, "0" or
        // "-1" both end up as the fallback ratio.
        if (proportion <= 0) {
            proportion = 0.99159664F;
        }
        // The image width is the screen width minus dpToPx(137). With a 1080 px screen and
        // dpToPx(137) = 411, the width is 669.
        int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 137.0F);
        // The height is width divided by the ratio, truncated to an int. With width 669 and
        // proportion "1.5", the height is (int) 446.0 = 446.
        int height = (int) (width / proportion);
        ImageUtils.setViewSize(flowImageView, width, height);
        // The image view is sized before loading, so the image is shown inside the computed box.
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getPic_url(), flowImageView);

        checkVideoView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37012, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // mData is read when the click happens, not when the listener is made, so the
                // current bean's video_url is sent along with extra_is_landscape set to true.
                ZLJRouter.getInstance().build("/common/video/player")
                        .withBoolean("extra_is_landscape", true)
                        .withString("extra_video_url", PayCombinationDialog.this.mData.getVideo_url())
                        .navigateFrom(PayCombinationDialog.this.mContext);
            }
        });

        closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37013, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // Closes this dialog through the outer instance, since a bare this here would
                // refer to the listener.
                PayCombinationDialog.this.dismiss();
            }
        });
    }
}
