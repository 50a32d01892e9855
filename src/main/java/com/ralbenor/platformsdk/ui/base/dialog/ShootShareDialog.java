/*
 * Shows a bottom-anchored, full-width share sheet with QQ, friend, WeChat and Qzone buttons; each
 * tap forwards to the OnShareClickListener and closes the sheet. It has no copy-link button and
 * binds no views, and unlike ShareDialog it reports itself cancelable. The string given to the
 * constructor goes to the base class and is not read here.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * 功能描述：分享操作弹框
 */
public class ShootShareDialog extends BaseDialog<String> {
    /**
     * Only setOnShareClickListener sets this; while it is null, a tap does nothing and the sheet
     * stays open.
     */
    private OnShareClickListener shareListener;


    public ShootShareDialog(Context context, String shareLink) {
        super(context, shareLink);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shoot_share_dialog;
    }

    /**
     * Empty because setupListeners looks up every button it needs directly.
     */
    @Override
    public void bindViews() {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        // MATCH_PARENT together with BOTTOM gravity spans the sheet across the screen width.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setupListeners() {
        findView(R.id.share_qq).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The dismiss sits inside the null check, so the sheet closes only when a listener
                // is set.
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

    }


    /**
     * Margins, width and height all delegate to the base class's stored values; only the animation
     * style is fixed here.
     */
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


    public interface OnShareClickListener {
        void onQzoneClick();

        void onQqClick();

        void onWechatClick();

        void onFriendClick();

    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareListener = listener;
    }


}
