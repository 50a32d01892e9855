/*
 * Runs the splash screen as the passive view of a SplashPresenterImpl: the presenter calls the
 * view methods to fill the ad image, logo, skip button and hint bar, show privacy dialogs and end
 * the splash. Several methods act on a different view than their names suggest, so go by each
 * body. Ending goes through setSkipVisible, which runs a 200 ms animation on the root view; the
 * animation's end listener calls hideAndNotify, which reports to the OnSplashShowListener, hides
 * the view and drops the listener. The view methods rely on initView3 having bound every view
 * field.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.contract.home.SplashContract;
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.presenter.home.SplashPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.safe.apksign.ApkSignCheckDialogHelper;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;

import java.lang.ref.WeakReference;

/**
 * Package: com.ralbenor.hdphone.mvp.view.home.fragment
 *
 * class HomeSplashFragment
 * 闪屏Fragment
 */
@ZPMPage(id = "R9325", level = 1)
@NBSInstrumented
public class HomeSplashFragment extends BaseMvpFragment2<SplashContract.INewSplashPresenter>
        implements SplashContract.INewSplashView, SplashContract.OnSplashBridgeView {
    /**
     * Static so that the static nested ViewHideListener can log with it.
     */
    private static String TAG = "HomeSplashFragmentDebug";

    private FrameLayout contentLayout;
    private LinearLayout adLayout;
    private ImageView adImageView;
    private ImageView logoImageView;
    private TextView adTextView;
    private TextView skipAdView;
    private LinearLayout skipHintLayout;
    private TextView skipHintView;

    /**
     * Set in initView3; setSkipVisible logs the milliseconds elapsed since then.
     */
    private long startTime;
    /**
     * Shared listener for the end of the splash; it is cleared after notifying and again in
     * onDestroy, so it is told at most once per set and is not held past the fragment.
     */
    private SplashContract.OnSplashShowListener showListener;

    /**
     * Notifies before hiding, so the listener gets the flag passed from setSkipVisible; because
     * the listener is then nulled, a second call only hides the view again.
     */
    private void hideAndNotify(boolean splashLoadSuccess) {
        if (showListener != null)
            showListener.onFragmentShown(this, splashLoadSuccess);
        contentView.setVisibility(View.GONE);
        showListener = null;
    }

    /**
     * Holds the fragment weakly, so a pending animation does not keep a destroyed fragment alive;
     * if the fragment has been collected, the end callback only logs.
     */
    public static class ViewHideListener extends AnimatorEndListener implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<HomeSplashFragment> fragmentRef;
        private boolean visible;

        public ViewHideListener(HomeSplashFragment fragment, boolean visible) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.visible = visible;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().hideAndNotify(visible);
            }
            Logger2.log(TAG, "onAnimationEnd ");
        }
    }

    /**
     * The int goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE;
     * setSkipCount, setImageResource and setProgress take the same kind of value.
     */
    @Override
    public void showCountdown(int visible) {
        adLayout.setVisibility(visible);
    }

    /**
     * Only forwards onInitEvent to the listener. Posting onto the root view's queue runs it on the
     * UI thread after pending work. The null check inside the runnable covers a listener cleared
     * before the runnable runs.
     */
    @Override
    public void hideSplash() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (showListener != null)
                    showListener.onInitEvent();
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Rounded translucent black backgrounds: 0x66 alpha for the skip button and 0x99 alpha for
        // the hint bar.
        skipAdView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#66000000"), 14f));
        skipHintLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#99000000"), 31.5f));
        // The skip listener is fetched once here, so it is attached only if the presenter already
        // exists when bindEvent runs; the hint bar listener instead checks the presenter at click
        // time.
        if (presenter != null) {
            ViewBindUtil.setNoFastClickListener(findViewById2(R.id.tv_skip_ad), presenter.getSkipClickListener());
        }
        ViewBindUtil.setNoFastClickListener(skipHintLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.dismissPrivacyDialog();
                }
            }
        });
    }

    @Override
    public void showTitle(String title) {
        // Prefixes the countdown text with the word for skip; for example, title "3" shows "跳过 3".
        skipAdView.setText("跳过 " + title);
    }

    @Override
    public void setSkipCount(int visible) {
        skipAdView.setVisibility(visible);
    }

    /**
     * Sizes the logo to the full screen width divided by ratio, then places the hint bar 25 dp
     * above the logo with 33 dp side margins. Example: a 1080 px screen and ratio 2.0 give a 540
     * px logo and a bottom margin of 540 px plus 25 dp. A ratio of 0 makes the float division
     * infinite, and the cast turns that into Integer.MAX_VALUE.
     */
    @Override
    public void setImageAlpha(float ratio) {
        int logoInitialHeight = (int) (ScreenUtils.getScreenWidth() / ratio);
        ViewGroup.LayoutParams layoutParams = logoImageView.getLayoutParams();
        layoutParams.height = logoInitialHeight;
        logoImageView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams skipLayoutParams = skipHintLayout.getLayoutParams();
        // Margins apply only when the parent supplies margin layout params; otherwise the hint bar
        // keeps its position.
        if (skipLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            int marginBottom = logoInitialHeight + Dimen2Utils.dpToPx(context, 25f);
            int marginLR = Dimen2Utils.dpToPx(context, 33f);
            ((ViewGroup.MarginLayoutParams) skipLayoutParams).setMargins(marginLR, 0, marginLR, marginBottom);
            skipHintLayout.setLayoutParams(skipLayoutParams);
        }
    }

    @Override
    public void showMessage(String message) {
        skipHintView.setText(message);
    }

    @Override
    public void showAdvertisement() {
        // Places the hint bar 27% of the screen height from the bottom, truncated to whole pixels,
        // with the same 33 dp side margins; a 2400 px screen gives 648 px.
        ViewGroup.LayoutParams layoutParams = skipHintLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int marginBottom = (int) (ScreenUtils.getScreenHeight() * 0.27);
            int marginLR = Dimen2Utils.dpToPx(context, 33f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginLR, 0, marginLR, marginBottom);
            skipHintLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Sets the visibility of the ad text, not an image; resId is a visibility constant.
        this.adTextView.setVisibility(resId);
    }

    @Override
    public void setTopImage(Drawable drawable) {
        contentLayout.setBackground(drawable);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅拦截点击事件
            }
        });
    }

    @Override
    public void hideSkipButton() {
        // Shows the APK signature check dialog and leaves the skip button untouched; posting
        // defers the dialog until the root view's queue runs it on the UI thread.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                ApkSignCheckDialogHelper.showApkSignCheckDialog(context);
            }
        });
    }

    @Override
    public void setBottomImage(Drawable drawable) {
        logoImageView.setImageDrawable(drawable);
    }

    /**
     * Binds every view field; the other view methods use these fields without null checks.
     */
    @Override
    public void initView3(View contentView) {
        contentLayout = (FrameLayout) findViewById2(R.id.fl_content);
        GrayManager.INSTANCE.enableGrayLayer(contentLayout);
        adLayout = (LinearLayout) findViewById2(R.id.ll_ad);
        adImageView = (ImageView) findViewById2(R.id.iv_ad);
        logoImageView = (ImageView) findViewById2(R.id.iv_logo);
        adTextView = (TextView) findViewById2(R.id.tv_ad);
        skipAdView = (TextView) findViewById2(R.id.tv_skip_ad);
        skipHintLayout = (LinearLayout) findViewById2(R.id.ll_skip_hint);
        skipHintView = (TextView) findViewById2(R.id.tv_skip_hint);
        skipHintView = (TextView) findViewById2(R.id.tv_skip_hint);

        startTime = System.currentTimeMillis();
    }

    @Override
    public void initView4() {
        // 创建Presenter
        presenter = new SplashPresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_splash;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        skipZpmTrack = true;
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showListener = null;
    }

    @Override
    public void showPrivacyDialog(@NonNull IPrivacyDialogFactory dialog) {
        // The show is posted so it runs on the UI thread after pending work, and the isShowing2
        // check inside the runnable means repeated requests for the same dialog show it once. The
        // popup report below runs immediately on every call, even when the dialog is already
        // showing.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing2()) {
                    dialog.show2();
                }
            }
        });
        BrowseModeLogHttp.reportPopupShow(dialog.getType());
    }

    @Override
    public void setSplashShowListener(SplashContract.OnSplashShowListener listener) {
        showListener = listener;
    }

    @Override
    public void setBackgroundImage(Drawable background) {
        adImageView.setImageDrawable(background);
    }

    @Override
    public void setSkipVisible(boolean visible) {
        long time = System.currentTimeMillis() - startTime;
        Logger2.log(TAG, "hideView   " + time);
        // No property is set on the animator, so the 200 ms run acts as a delay after which
        // ViewHideListener calls hideAndNotify with visible. Without a root view, nothing is
        // hidden and the listener is never notified.
        if (contentView != null) {
            ViewHideListener hideListener = new ViewHideListener(this, visible);
            contentView.animate().setDuration(200).setListener(hideListener).setUpdateListener(hideListener).start();
        }
    }

    @Override
    public void setProgress(int visible) {
        skipHintLayout.setVisibility(visible);
    }

    /**
     * Each network request callback below forwards the request id, together with this fragment, to
     * one NetRequestViewNotifier method.
     */
    @Override
    public void onRequestStart(int requestId) {
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    /**
     * Returns this fragment so that request subscriptions can be tied to its lifecycle.
     */
    @Override
    public RxFragment getLifecycleFragment() {
        return this;
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        NetRequestViewNotifier.notifyFailure(this, respInfo, requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo result, int requestId) {
        NetRequestViewNotifier.notifyResult(this, result, requestId);
    }

    @Override
    public void onMergedSuccess(RespInfo result, int requestId) {
        NetRequestViewNotifier.notifySuccess(this, result, requestId);
    }

    @Override
    public void onCancelled(int requestId) {
        NetRequestViewNotifier.notifyStart(this, requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        NetRequestViewNotifier.notifyFinish(this, requestId);
    }

    /**
     * The NBS begin and end calls bracket super.onResume, so the measured span covers the base
     * class resume work; onStart brackets super.onStart the same way.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

}
