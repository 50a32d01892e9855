/*
 * A bottom tab that inflates its own icon, label and scroll-to-top button, and keeps that button
 * in step with bus events. A subscription made in initView, and renewed in onAttachedToWindow,
 * watches for code 163856, whose boolean extra sets showTopStop and the button's visibility;
 * onDetachedFromWindow disposes it. Tapping the button posts code 163857 and hides it.
 * Double-tapping the selected tab posts 20490. select and deselect show or hide the button
 * according to the remembered flag.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.MenuStyle;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.MenuStyleHelper;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ContentMainNormalMenuView extends BaseMainMenuView {

    private LottieAnimationView lottieIv;
    private TextView textView;
    private FrameLayout topStopLayout;
    private boolean showTopStop;
    private Consumer<RxBusEvent> topStopConsumer;
    private Disposable topStopDisposable;

    public ContentMainNormalMenuView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_main_menu_content, this);
        lottieIv = findViewById(R.id.lav);
        textView = findViewById(R.id.tv);
        topStopLayout = findViewById(R.id.flTopStop);
        // The throttled click posts the event and hides the button, but leaves showTopStop as it
        // was.
        topStopLayout.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                RxBusEvent rxBusEvent = new RxBusEvent();
                rxBusEvent.code = 163857;
                RxBus.post(rxBusEvent);
                topStopLayout.setVisibility(View.GONE);
            }
        });

        View view = findViewById(R.id.ivContentRemind);
        // 浏览模式状态消息
        if (BrowseModeEntrance.getInstance().isBrowseMode2()) {
            view.setVisibility(GONE);
        }
        //是否应该显示滑动到顶部
        topStopConsumer = new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent event) throws Exception {
                // Every bus event reaches this consumer, so it filters by code. For this code,
                // extra must be a Boolean: true shows the button and false hides it.
                if (event.code == 163856) {
                    boolean hide = (boolean) event.extra;
                    if (hide) {
                        showTopStop = true;
                        topStopLayout.setVisibility(View.VISIBLE);
                    } else {
                        showTopStop = false;
                        topStopLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        topStopDisposable = RxBus.observe(RxBusEvent.class).subscribe(topStopConsumer);

        lottieIv.setFailureListener(this::onLottieFailure);
    }


    @Override
    public void onDoubleTapped() {
        super.onDoubleTapped();
        // A double tap on an unselected tab posts nothing.
        if (isTabSelected()) {
            RxBus.post(new RxBusEvent().setCode(20490));
        }
    }


    @Override
    public void select() {
        super.select();
        // Restores the button when a tab whose last event asked for it is selected again.
        if (showTopStop) {
            topStopLayout.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public String getJumpUrl() {
        return ConfigInfoHelper.INSTANCE.getMenuIcon(3);
    }

    @Override
    public LottieAnimationView getLottieIv() {
        return lottieIv;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public void deselect() {
        super.deselect();
        // Hides the button without clearing showTopStop, so a later select can bring it back.
        topStopLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isSelectable() {
        // Always selectable, so setTabSelectedUI always restyles this tab.
        return true;
    }


    @Override
    public void setMenuStyle(@NonNull MenuStyle style) {
        MenuStyleHelper.applyMenuStyle(this, style);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes after a detach has disposed the subscription. The null-or-disposed check
        // keeps the first attach from making a second subscription alongside the one from
        // initView.
        if (topStopDisposable == null || topStopDisposable.isDisposed()) {
            topStopDisposable = RxBus.observe(RxBusEvent.class).subscribe(topStopConsumer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (topStopDisposable != null) {
            topStopDisposable.dispose();
        }
    }

    private void onLottieFailure(Throwable throwable) {
        // Tags the failure report with this class's name so the monitoring event shows which tab
        // failed.
        reportLottieFailure(throwable, "ContentMainNormalMenuView");
    }
}
