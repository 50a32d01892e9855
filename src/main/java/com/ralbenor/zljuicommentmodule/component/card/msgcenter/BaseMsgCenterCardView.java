/*
 * Base card view for the message center: the three-argument constructor inflates the layout
 * returned by getInflateView into this CardView, attaches one click listener, calls bindViews so a
 * subclass can find its child views, then sets zero elevation and an 8dp corner radius. A subclass
 * stores its bean through setData, and a click passes that stored bean to the OnItemClickListener
 * set with setOnItemClickListener. Because getInflateView and bindViews run inside the superclass
 * constructor, they run before any subclass field initializer.
 */
package com.ralbenor.zljuicommentmodule.component.card.msgcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 消息中心，卡片基类
 *
 */
public abstract class BaseMsgCenterCardView<T> extends CardView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Last value passed to setData; it is read when a click happens, so the listener always gets
     * the current bean, not the one present when the listener was attached.
     */
    private T data;


    public BaseMsgCenterCardView(@NonNull Context context) {
        this(context, null);
    }

    public BaseMsgCenterCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMsgCenterCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // When PatchProxy.proxy reports the call as supported, the method returns at once and none
        // of the setup below runs.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36544, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the parent attaches the layout to the card, and View.inflate then
        // returns the card itself, so the listener below covers the whole card.
        View root = View.inflate(context, getInflateView(), this);
        ViewBindUtil.setNoFastClickListener(root, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Each exit path, including the early return, calls onClickEventExit to pair with
                // this enter call.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36545, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // With no listener set, the click is only tracked and otherwise ignored.
                if (BaseMsgCenterCardView.this.onItemClickListener != null) {
                    BaseMsgCenterCardView.this.onItemClickListener.onItemClick(view, BaseMsgCenterCardView.this.data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Must run after inflation so findViewById in subclasses can reach the layout's children.
        bindViews();
        setCardElevation(0f);
        setRadius(Dimen2Utils.dpToPx(getContext(), 8.0f));
    }

    /**
     * Overrides must call super, or clicks would pass a stale bean to the listener.
     */
    @CallSuper
    public void setData(T data) {
        this.data = data;
    }

    public abstract void bindViews();

    public abstract int getInflateView();

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, @NonNull T data);
    }
}
