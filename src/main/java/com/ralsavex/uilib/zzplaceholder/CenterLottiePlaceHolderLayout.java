/*
 * Placeholder view that plays a Lottie animation while loading and shows an image with text for
 * the empty and error states, taking resources and texts from a LottiePlaceHolderVo. bindViews
 * looks up three views and sends a click on any of them to the callback with the current state.
 * showState switches which of the image and the animation is visible. The attach and detach hooks
 * resume or pause the loading animation.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 中间显示文案的动画占位图
 *
 */

public class CenterLottiePlaceHolderLayout extends IPlaceHolderLayout {


    /**
     * Holds the resources and texts for each state. It is created lazily by setStateSubtitle or
     * the getter, or replaced by the setter.
     */
    protected LottiePlaceHolderVo vo;
    protected View contentView;
    protected ImageView imageView;
    private TextView textView;
    private LottieAnimationView animationView;


    @Override
    protected void bindViews(View contentView) {
        this.contentView = contentView;
        imageView = contentView.findViewById(R.id.img);
        textView = contentView.findViewById(R.id.text);
        animationView = contentView.findViewById(R.id.animation);

        // All three click handlers are identical: when callbacks are enabled and one is set, it
        // receives mState as it is at click time.
        animationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled()) {
                    if (getCallback() != null) {
                        getCallback().onStateClicked(mState);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled()) {
                    if (getCallback() != null) {
                        getCallback().onStateClicked(mState);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled()) {
                    if (getCallback() != null) {
                        getCallback().onStateClicked(mState);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Calling setStateSubtitle with nulls only makes sure vo is not null, so this getter never returns
     * null.
     */
    public LottiePlaceHolderVo getLottiePlaceHolderVo() {
        setStateSubtitle(null, null);
        return vo;
    }

    /**
     * Replacing vo does not redraw anything; the new values apply on the next showState.
     */
    public void setLottiePlaceHolderVo(LottiePlaceHolderVo vo) {
        this.vo = vo;
    }

    @Override
    protected void showState(State state) {
        switch (state) {
            case SUCCESS:
                if (isReady()) {
                    // SUCCESS pauses the animation but changes no visibility.
                    animationView.pauseAnimation();
                }
                break;

            // Unlike the other layouts there is no vo null check, so vo must be set, or made
            // through setStateSubtitle or the getter, before the state changes.
            case EMPTY:
                if (isReady()) {
                    // Hides and pauses the animation, then shows the image again, which LOADING
                    // may have hidden.
                    animationView.setVisibility(GONE);
                    animationView.pauseAnimation();
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.emptyImageRes);
                    textView.setText(vo.emptyText);
                }
                break;

            // ERROR mirrors EMPTY, using the error image and text.
            case ERROR:
                if (isReady()) {
                    animationView.setVisibility(GONE);
                    animationView.pauseAnimation();
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.errorImageRes);
                    textView.setText(vo.errorText);
                }
                break;

            case LOADING:
                if (isReady()) {
                    // LOADING hides the image and reloads vo.loadingAnimation on every call before
                    // playing it.
                    animationView.setVisibility(VISIBLE);
                    imageView.setVisibility(GONE);
                    animationView.setAnimation(vo.loadingAnimation);
                    animationView.playAnimation();
                    textView.setText(vo.loadingText);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the img, text and animation ids that bindViews looks up.
        return R.layout.layout_place_holder_lottie_center;
    }


    /**
     * Makes a default vo when none exists, then stores the text for LOADING, EMPTY or ERROR. A
     * null state, SUCCESS or empty text only ensures that vo exists. Stored text shows on the next
     * showState.
     */
    @Override
    public void setStateSubtitle(IPlaceHolderLayout.State state, String text) {
        if (vo == null) {
            vo = new LottiePlaceHolderVo();
        }

        if (state != null && !TextUtils.isEmpty(text)) {
            if (state == IPlaceHolderLayout.State.LOADING) {
                vo.setLoadingText(text);
            } else if (state == IPlaceHolderLayout.State.EMPTY) {
                vo.setEmptyText(text);
            } else if (state == State.ERROR) {
                vo.setErrorText(text);
            }
        }
    }


    public CenterLottiePlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    public CenterLottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterLottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resumes the loading animation when the view returns to a window while loading.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mState == State.LOADING) {
            animationView.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses the loading animation while detached; onAttachedToWindow plays it again.
        super.onDetachedFromWindow();
        if (mState == State.LOADING) {
            animationView.pauseAnimation();
        }
    }
}
