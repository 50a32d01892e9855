/*
 * Replaces the default placeholder's layout with one that adds a single button. The button's label
 * follows the state, and its clicks go to a callback. showState lets the parent render the state
 * first, then relabels the button from the inherited vo for EMPTY and ERROR only. bindViews finds
 * the button in the layout from getLayoutId and wires its click listener, so the labels can only
 * be set after that.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Default placeholder layout plus one button.
 */
public class DefaultPlaceHolderLayoutWithButton extends DefaultPlaceHolderLayout {

    private Button button;

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context) {
        super(context);
    }

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void showState(State state) {
        super.showState(state);

        switch (state) {
            case SUCCESS:
                break;
            case LOADING:
                break;
            case EMPTY:
                // Before bindViews runs the button is null, so the label is skipped and not
                // applied later by this method.
                if (isReady()) {
                    button.setText(vo.emptyButtonText);
                }
                break;
            case ERROR:
                // Same guard as EMPTY, using the vo's error label instead.
                if (isReady()) {
                    button.setText(vo.errorButtonText);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);

        // The cast assumes the view with id button in the layout is a Button. If no such view
        // exists, the setOnClickListener call below fails.
        button = (Button) rootView.findViewById(R.id.button);
        // The analytics enter/exit hooks wrap the handler. Only a callback that implements
        // PlaceHolderCallbackWithButton hears this button, and it receives the button plus the
        // current mState. A plain PlaceHolderCallback gets nothing from it.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (getCallback() instanceof PlaceHolderCallbackWithButton) {
                    ((PlaceHolderCallbackWithButton) getCallback()).onButtonClicked(button, mState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_place_holder_default_with_button;
    }
}
