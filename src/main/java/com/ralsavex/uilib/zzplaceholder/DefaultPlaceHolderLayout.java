/*
 * Placeholder view with an image, a text line and a container whose background comes from a
 * DefaultPlaceHolderVo. bindViews finds the three views and sends image and text clicks to the
 * callback with the current state. showState first sets the image top margin for any non-SUCCESS
 * state. It then writes the vo image, text and background color, but only when the view is ready
 * and a vo exists.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class DefaultPlaceHolderLayout extends IPlaceHolderLayout {

    protected DefaultPlaceHolderVo vo;
    protected ImageView imageView;
    protected TextView textView;
    /**
     * Its background is set to vo.backgroundColor in every non-SUCCESS state.
     */
    protected LinearLayout container;


    @Override
    protected void bindViews(View contentView) {
        imageView = contentView.findViewById(R.id.img);
        textView = contentView.findViewById(R.id.text);
        container = contentView.findViewById(R.id.place_holder);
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
        // Only the image and the text react to clicks; no listener is set on the container.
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
     * Never returns null, because setStateSubtitle(null, null) creates a default vo when one is
     * missing.
     */
    public DefaultPlaceHolderVo getDefaultPlaceHolderVo() {
        setStateSubtitle(null, null);
        return vo;
    }

    public void setDefaultPlaceHolderVo(DefaultPlaceHolderVo vo) {
        this.vo = vo;
    }

    @Override
    protected void showState(State state) {

        // The margin is applied even when the view is not ready or vo is null. The cast requires
        // the image's parent in the layout to be a LinearLayout.
        if (state != State.SUCCESS) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The flag and both margins are read on every call, so changes to them take effect on
            // the next non-SUCCESS showState.
            lp.topMargin = useSecondaryTopMargin ? secondaryTopMargin : defaultTopMargin;
            imageView.setLayoutParams(lp);
        }

        switch (state) {
            case SUCCESS:
                break;

            case EMPTY:
                // Skipped entirely when the view is not ready or vo is null, leaving the views
                // unchanged.
                if (isReady() && vo != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.emptyImageRes);
                    textView.setText(vo.emptyText);
                    container.setBackgroundColor(vo.backgroundColor);
                }
                break;

            case ERROR:
                if (isReady() && vo != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.errorImageRes);
                    textView.setText(vo.errorText);
                    container.setBackgroundColor(vo.backgroundColor);
                }
                break;

            case LOADING:
                if (isReady() && vo != null) {
                    // A loadingRes of 0 hides the image and clears it. A non-zero id does not set
                    // VISIBLE, so the image keeps its earlier visibility.
                    if (vo.loadingRes == 0) {
                        imageView.setVisibility(GONE);
                    }
                    imageView.setImageResource(vo.loadingRes);
                    textView.setText(vo.loadingText);
                    container.setBackgroundColor(vo.backgroundColor);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the img, text and place_holder ids for bindViews.
        return R.layout.layout_place_holder_default;
    }


    @Override
    public void setStateSubtitle(State state, String text) {
        // Creates a default vo when one is missing, then stores non-empty text for LOADING, EMPTY
        // or ERROR. SUCCESS, a null state and empty text only ensure that vo exists.
        if (vo == null) {
            vo = new DefaultPlaceHolderVo();
        }

        if (state != null && !TextUtils.isEmpty(text)) {
            if (state == State.LOADING) {
                vo.setLoadingText(text);
            } else if (state == State.EMPTY) {
                vo.setEmptyText(text);
            } else if (state == State.ERROR) {
                vo.setErrorText(text);
            }
        }
    }


    public DefaultPlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    public DefaultPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
