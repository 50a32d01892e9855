/*
 * Placeholder view with one image and one text line, filled for each state from a
 * DefaultPlaceHolderVo. bindViews finds both views and sends a click on either to the callback
 * with the current state. showState writes the vo values only when the view is ready and a vo
 * exists. setStateSubtitle stores per-state texts for the next showState.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 中间显示文案的占位图
 *
 */

public class DefaultCenterPlaceHolderLayout extends IPlaceHolderLayout {

    /**
     * Null until it is set or made by setStateSubtitle or the getter; while it is null, showState
     * changes nothing.
     */
    protected DefaultPlaceHolderVo vo;
    protected ImageView imageView;
    protected TextView textView;


    @Override
    protected void bindViews(View contentView) {
        imageView = contentView.findViewById(R.id.img);
        textView = contentView.findViewById(R.id.text);
        // Both click handlers are the same: when callbacks are enabled and one is set, it receives
        // mState as it is at click time.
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
     * Never returns null, because setStateSubtitle makes a default vo first.
     */
    public DefaultPlaceHolderVo getDefaultPlaceHolderVo() {
        setStateSubtitle(null, null);
        return vo;
    }

    /**
     * The new vo is used from the next showState; the current views are not refreshed.
     */
    public void setDefaultPlaceHolderVo(DefaultPlaceHolderVo vo) {
        this.vo = vo;
    }

    @Override
    protected void showState(State state) {
        switch (state) {
            case SUCCESS:
                // SUCCESS leaves both views as they are.
                break;

            case EMPTY:
                if (isReady() && vo != null) {
                    // Forced visible because LOADING with no loading image may have hidden it.
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.emptyImageRes);
                    textView.setText(vo.emptyText);
                }
                break;

            case ERROR:
                if (isReady() && vo != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(vo.errorImageRes);
                    textView.setText(vo.errorText);
                }
                break;

            case LOADING:
                if (isReady() && vo != null) {
                    // A loadingRes of 0 hides the image, and setting resource id 0 leaves it
                    // empty. A non-zero id does not make the image visible again, so it keeps the
                    // visibility left by earlier states.
                    if (vo.loadingRes == 0) {
                        imageView.setVisibility(GONE);
                    }
                    imageView.setImageResource(vo.loadingRes);
                    textView.setText(vo.loadingText);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the img and text ids that bindViews looks up.
        return R.layout.layout_place_holder_default_center;
    }


    /**
     * Ensures a vo exists, then stores non-empty text for LOADING, EMPTY or ERROR; other states
     * and empty text are ignored.
     */
    @Override
    public void setStateSubtitle(State state, String text) {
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


    public DefaultCenterPlaceHolderLayout(Context context) {
        super(context);
    }

    public DefaultCenterPlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultCenterPlaceHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
