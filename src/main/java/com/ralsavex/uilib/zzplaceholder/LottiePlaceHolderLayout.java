/*
 * Plays a Lottie animation while loading and shows a static image for the empty and error states,
 * with one text line used by all three. bindViews caches the views from
 * layout_place_holder_lottie, records the image container's size and gives three views the same
 * click handler. showState sets the container's top margin, swaps the animation and the image, and
 * fills them from placeHolderVo. That vo is shared state: setStateSubtitle and
 * getLottiePlaceHolderVo create it on demand, and setLottiePlaceHolderVo replaces it. Attaching to
 * and detaching from the window resumes and pauses the animation while in LOADING.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;

public class LottiePlaceHolderLayout extends IPlaceHolderLayout {
    protected View rootView;
    protected View imageLayout;
    protected ImageView imageView;
    private TextView textView;
    private LottieAnimationView animationView;
    protected LottiePlaceHolderVo placeHolderVo;
    /**
     * Fallback image size; replaced in bindViews by the layout's declared width.
     */
    private int placeHolderSize = isInEditMode() ? 600 : UtilExport.MATH.dp2px(200.0F);


    public LottiePlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void showState(State state) {
        // The margin is set for every non-SUCCESS state, but only once bindViews has stored
        // rootView. The casts assume imageLayout is a FrameLayout inside a ConstraintLayout.
        if (state != State.SUCCESS && rootView != null) {
            FrameLayout imageLayout = (FrameLayout) rootView.findViewById(R.id.imageLayout);
            ConstraintLayout.LayoutParams frameLayoutParams = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
            // useSecondaryTopMargin is inherited and picks between the two shared margin
            // constants.
            if (useSecondaryTopMargin) {
                frameLayoutParams.topMargin = IPlaceHolderLayout.secondaryTopMargin;
            } else {
                frameLayoutParams.topMargin = IPlaceHolderLayout.defaultTopMargin;
            }
            imageLayout.setLayoutParams(frameLayoutParams);
        }
        switch (state) {
            case SUCCESS:
                // SUCCESS only pauses playback and changes no visibility here.
                if (isReady()) {
                    animationView.pauseAnimation();
                }
                break;
            case LOADING:
                if (isReady()) {
                    animationView.setVisibility(VISIBLE);
                    imageView.setVisibility(GONE);
                    // Reads placeHolderVo without a null check, so a vo must be set or created via
                    // setStateSubtitle or getLottiePlaceHolderVo first.
                    animationView.setAnimation(placeHolderVo.loadingAnimation);
                    animationView.playAnimation();
                    textView.setText(placeHolderVo.loadingText);
                }

                break;
            case EMPTY:
                if (isReady()) {
                    animationView.setVisibility(GONE);
                    animationView.pauseAnimation();
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(placeHolderVo.emptyImageRes);

                    // Example: if emptyHeight is 0, the size is placeHolderSize; if it is 300, the
                    // container becomes 300 by 300 px.
                    int height = placeHolderVo.emptyHeight > 0 ? placeHolderVo.emptyHeight : placeHolderSize;
                    if (imageLayout != null && imageLayout.getLayoutParams() != null) {
                        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
                        // Height and width get the same value, so the container stays square. The
                        // params are changed in place, so the requestLayout below is what makes
                        // the change take effect.
                        imageLayout.getLayoutParams().height = height;
                        layoutParams.width = height;
                        imageLayout.requestLayout();
                    }
                    textView.setText(placeHolderVo.emptyText);
                }
                break;
            case ERROR:
                if (isReady()) {
                    animationView.setVisibility(GONE);
                    animationView.pauseAnimation();
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(placeHolderVo.errorImageRes);

                    // Same sizing as EMPTY, using errorHeight.
                    int height = placeHolderVo.errorHeight > 0 ? placeHolderVo.errorHeight : placeHolderSize;
                    if (imageLayout != null && imageLayout.getLayoutParams() != null) {
                        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
                        imageLayout.getLayoutParams().height = height;
                        layoutParams.width = height;
                        imageLayout.requestLayout();
                    }
                    textView.setText(placeHolderVo.errorText);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        this.rootView = rootView;
        imageLayout = rootView.findViewById(R.id.imageLayout);
        if (imageLayout != null && imageLayout.getLayoutParams() != null) {
            // If the XML width is match_parent or wrap_content, this holds that negative
            // LayoutParams constant. The constant then becomes both the width and height in
            // showState.
            placeHolderSize = imageLayout.getLayoutParams().width;
        }
        imageView = (ImageView) rootView.findViewById(R.id.img);
        textView = (TextView) rootView.findViewById(R.id.text);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.animation);
        // The animation, the image and the text all call onStateClicked with the current mState.
        // They do so only when callbacks are enabled and a callback is set, and the analytics
        // enter/exit hooks wrap each click.
        animationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled() && getCallback() != null) {
                    getCallback().onStateClicked(mState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same handler as the animation view.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled() && getCallback() != null) {
                    getCallback().onStateClicked(mState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same handler as the animation view.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isCallbackEnabled() && getCallback() != null) {
                    getCallback().onStateClicked(mState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_place_holder_lottie;
    }


    public LottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setStateSubtitle(State state, String text) {
        if (placeHolderVo == null) {
            placeHolderVo = new LottiePlaceHolderVo();
        }
        // With a null state or empty text, this call only makes sure a vo exists. SUCCESS is
        // ignored.
        if (state != null && !TextUtils.isEmpty(text)) {
            if (state == State.LOADING) {
                placeHolderVo.setLoadingText(text);
            } else if (state == State.EMPTY) {
                placeHolderVo.setEmptyText(text);
            } else if (state == State.ERROR) {
                placeHolderVo.setErrorText(text);
            }
        }
    }

    public LottiePlaceHolderVo getLottiePlaceHolderVo() {
        // Passing nulls only creates the vo if it is missing. The returned object is the live one,
        // so later edits show on the next showState.
        setStateSubtitle(null, null);
        return placeHolderVo;
    }

    public void setLottiePlaceHolderVo(LottiePlaceHolderVo vo) {
        // If the vo is set to null, showState then reads a null vo for LOADING, EMPTY and ERROR.
        placeHolderVo = vo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the playback that onDetachedFromWindow paused.
        if (mState == State.LOADING) {
            animationView.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback while off window; other states already stopped it in showState.
        if (mState == State.LOADING) {
            animationView.pauseAnimation();
        }
    }
}
