package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Holds a content view and a placeholder over it: the content shows in SUCCESS, the placeholder
 * (inflated from getLayoutId on the first other state) in LOADING, EMPTY, ERROR and FAILURE.
 * A tap on the placeholder reaches the callback in the states made clickable (ERROR by default).
 */
public abstract class IPlaceHolderLayout extends FrameLayout {

    public enum State {
        SUCCESS, LOADING, EMPTY, ERROR, FAILURE
    }

    /**
     * Top margin of a placeholder's image; the secondary one when useSecondaryTopMargin is set.
     */
    public static final int defaultTopMargin = (int) (100 * Resources.getSystem().getDisplayMetrics().density);
    public static final int secondaryTopMargin = (int) (30 * Resources.getSystem().getDisplayMetrics().density);

    protected State mState;
    protected boolean useSecondaryTopMargin;
    private PlaceHolderCallback callback;
    private final Set<State> clickableStates = EnumSet.of(State.ERROR);
    private View contentView;
    private View placeHolderView;
    private Integer placeHolderBackgroundColor;
    private ViewGroup contentParent;
    private int contentIndex;
    private ViewGroup.LayoutParams contentLayoutParams;

    public IPlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    public IPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View rootView);

    protected abstract void showState(State state);

    public abstract void setStateSubtitle(State state, String subtitle);

    /**
     * The placeholder's views are inflated and bound.
     */
    public boolean isReady() {
        return placeHolderView != null;
    }

    public State getState() {
        return mState;
    }

    public PlaceHolderCallback getCallback() {
        return callback;
    }

    public void setPlaceHolderCallback(PlaceHolderCallback callback) {
        this.callback = callback;
    }

    public void setAvailableStateForClick(State... states) {
        clickableStates.clear();
        clickableStates.addAll(Arrays.asList(states));
    }

    public boolean isCallbackEnabled() {
        return mState != null && clickableStates.contains(mState);
    }

    public void setPlaceHolderBackgroundColor(int color) {
        placeHolderBackgroundColor = color;
        if (placeHolderView != null) {
            placeHolderView.setBackgroundColor(color);
        }
    }

    /**
     * Where the content stood before this layout took its place (parent null when it had none).
     */
    public void bindContentParent(@Nullable ViewGroup parent, int index, @Nullable ViewGroup.LayoutParams params) {
        contentParent = parent;
        contentIndex = index;
        contentLayoutParams = params;
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setVisibility(mState == null || mState == State.SUCCESS ? VISIBLE : GONE);
        }
    }

    public void setState(State state) {
        mState = state;
        if (state != State.SUCCESS && placeHolderView == null) {
            placeHolderView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
            if (placeHolderBackgroundColor != null) {
                placeHolderView.setBackgroundColor(placeHolderBackgroundColor);
            }
            placeHolderView.setOnClickListener(v -> {
                if (isCallbackEnabled() && callback != null) {
                    callback.onStateClicked(mState);
                }
            });
            addView(placeHolderView);
            bindViews(placeHolderView);
        }
        if (contentView != null) {
            contentView.setVisibility(state == State.SUCCESS ? VISIBLE : GONE);
        }
        if (placeHolderView != null) {
            placeHolderView.setVisibility(state == State.SUCCESS ? GONE : VISIBLE);
        }
        showState(state);
    }

    public void showContent() {
        setState(State.SUCCESS);
    }

    public void showLoading() {
        setState(State.LOADING);
    }

    public void showLoading(String text) {
        setStateSubtitle(State.LOADING, text);
        setState(State.LOADING);
    }

    public void showEmpty() {
        setState(State.EMPTY);
    }

    public void showError() {
        setState(State.ERROR);
    }

    public void showError(String text) {
        setStateSubtitle(State.ERROR, text);
        setState(State.ERROR);
    }
}
