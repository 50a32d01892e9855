/*
 * Shows a bottom-anchored, full-width share sheet. Its QQ, friend, WeChat and Qzone buttons
 * forward to an OnShareClickListener and then close the sheet, and a copy-link button copies
 * shareLink to the clipboard and fades in a bubble. bindViews uses the cached common config to
 * decide whether the copy-link button shows, and it positions the bubble; setupListeners wires the
 * clicks. The link reaches this class only through setShareLink. dismiss hides the bubble again,
 * so the next copy-link tap copies the link and shows the bubble afresh.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.common.AppCommonCacheConfig;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;

/**
 * 功能描述：分享操作弹框
 */
public class ShareDialog extends BaseDialog<String> {
    /**
     * Receives the platform taps; while it is null, those buttons do nothing and the sheet stays
     * open.
     */
    private OnShareClickListener shareListener;
    private OnShibbolethClickListener shibbolethListener;
    /**
     * This is separate from the data handed to the base constructor and stays null until
     * setShareLink is called.
     */
    private String shareLink;

    public ShareDialog(Context context, String shareLink) {
        super(context, shareLink);
    }

    @Override
    public int getLayoutId() {
        return R.layout.commodity_share_dialog;
    }

    @Override
    public void bindViews() {
        // Without a link nothing below runs, so the copy-link button keeps its layout visibility
        // and the bubble keeps its layout margin.
        if (BeanUtils.isEmpty(shareLink)) {
            return;
        }
        //分享icon显示控制
        ApolloCommonConfigBean.ShareWord shareWord = AppCommonCacheConfig.getInstance().getShareWord();
        // A missing ShareWord config also leaves the button as laid out.
        if (shareWord != null) {
            findView(R.id.share_shibboleth).setVisibility(shareWord.isShowCopyLink() ? View.VISIBLE : View.GONE);
        }

        //设置气泡位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findView(R.id.fl_shibboleth_toast).getLayoutParams();
        // Integer maths: on a 1080 px wide screen, 1080 / 5 / 2 = 108, and subtracting 21 dp (63
        // px at a density of 3) gives a 45 px right margin, that is, half of one fifth of the
        // width less 21 dp.
        lp.rightMargin = ScreenUtils.getScreenWidth() / 5 / 2 - Dimen2Utils.dpToPx(context, 21.0F);
        findView(R.id.fl_shibboleth_toast).setLayoutParams(lp);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setupListeners() {
        findView(R.id.share_qq).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (shareListener != null) {
                    shareListener.onQqClick();
                    dismiss();
                }
            }
        });
        findView(R.id.share_friend).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (shareListener != null) {
                    shareListener.onFriendClick();
                    dismiss();
                }
            }
        });
        findView(R.id.share_wechat).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (shareListener != null) {
                    shareListener.onWechatClick();
                    dismiss();
                }
            }
        });
        findView(R.id.share_qqzone).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (shareListener != null) {
                    shareListener.onQzoneClick();
                    dismiss();
                }
            }
        });

        findView(R.id.share_shibboleth).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The bubble's visibility acts as a once-per-showing flag: while it is visible,
                // repeat taps skip the copy and the copy-link callback but still reach
                // onShibbolethClick below.
                if (findView(R.id.fl_shibboleth_toast).getVisibility() == View.GONE) {
                    if (shibbolethListener != null) {
                        shibbolethListener.onCopyLinkClick();
                    }
                    ClipboardUtils.copyText(context, shareLink);
                    showShibbolethToast();
                }

                // Unlike the other share buttons, this one never dismisses the sheet.
                if (shareListener != null) {
                    shareListener.onShibbolethClick();
                }
            }
        });

        findView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss so that a reopened sheet starts with the bubble hidden; the
        // null check covers a missing bubble view.
        View view = findView(R.id.fl_shibboleth_toast);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getMarginTop() {
        return getBaseMarginTop();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getMarginBottom() {
        return getBaseMarginBottom();
    }

    @Override
    public int getWidth() {
        return getBaseWidth();
    }

    @Override
    public int getHeight() {
        return getBaseHeight();
    }

    /**
     * 展示暗语气泡
     */
    private void showShibbolethToast() {
        // The bubble is made visible before the animation starts; the fade runs once, from fully
        // transparent to opaque, over 800 ms.
        View view = findView(R.id.fl_shibboleth_toast);
        view.setVisibility(View.VISIBLE);
        Animation aa = new AlphaAnimation(0, 1);
        //执行次数
        aa.setRepeatCount(0);
        aa.setDuration(800);
        //动画完成后是否停留在结束时的状态
        aa.setFillAfter(true);
        view.startAnimation(aa);
    }

    public interface OnShareClickListener {
        void onQzoneClick();

        void onQqClick();

        void onWechatClick();

        void onFriendClick();

        void onShibbolethClick();
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }


    /**
     * 暗语回调
     */
    public interface OnShibbolethClickListener {
        void onCopyLinkClick();
    }

    public void setOnShibbolethClickListener(OnShibbolethClickListener listener) {
        this.shibbolethListener = listener;
    }
}
