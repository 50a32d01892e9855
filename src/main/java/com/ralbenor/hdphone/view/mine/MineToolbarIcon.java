/*
 * A compound toolbar view that inflates a layout holding a message icon, a settings icon and an
 * unread-message dot, and forwards taps on the two icons to one OnIconClickListener. Each click
 * handler first offers the call to PatchProxy and returns early if it is claimed; otherwise it
 * records the click with AutoTrackClick and calls the listener if one is set. The dot's state is
 * kept in a boolean so that setMessageRemindVisible touches the view only when the state actually
 * changes.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class MineToolbarIcon extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView messageIcon; //消息的图标
    private ImageView settingIcon;//个人设置图标
    private View messageRemindView;//消息未读提醒

    /**
     * Mirrors what was last applied to messageRemindView; because it starts at false, a first call
     * with false changes nothing, and the dot keeps whatever visibility the inflated layout gives
     * it.
     */
    private boolean messageRemindVisible = false;

    /**
     * Stays null until setOnIconClickListener is called; both click handlers skip the callback
     * while it is null, so taps before then are only tracked.
     */
    private OnIconClickListener iconClickListener;

    public MineToolbarIcon(Context context) {
        this(context, null);
    }

    public MineToolbarIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view;
     * initView must run after this inflation or its findViewById lookups would return null.
     */
    public MineToolbarIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_mine_toolbar_icons, this, true);
        initView();
    }

    private void initView() {
        messageIcon = findViewById(R.id.iv_message);
        settingIcon = findViewById(R.id.iv_setting);
        messageRemindView = findViewById(R.id.ivMessageRemind);
        messageIcon.setOnClickListener(this::handleMessageClick);
        settingIcon.setOnClickListener(this::handleSettingClick);
    }

    private void handleSettingClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // When PatchProxy claims the call, onClickEventExit still runs before the return, so every
        // onClickEventEnter stays paired with an exit on both paths.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20905, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (iconClickListener != null) {
            iconClickListener.onSettingClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleMessageClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20906, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (iconClickListener != null) {
            iconClickListener.onMessageClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public boolean isMessageRemindVisible() {
        return messageRemindVisible;
    }

    public OnIconClickListener getOnIconClickListener() {
        return iconClickListener;
    }

    /**
     * For example, calling with true twice shows the dot once and the second call stops at the
     * equality check; false uses GONE, so the hidden dot takes no layout space.
     */
    public void setMessageRemindVisible(boolean messageRemindVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(messageRemindVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20904, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.messageRemindVisible == messageRemindVisible) {
            return;
        }
        this.messageRemindVisible = messageRemindVisible;
        this.messageRemindView.setVisibility(messageRemindVisible ? VISIBLE : GONE);
    }

    public void setOnIconClickListener(OnIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public interface OnIconClickListener {
        void onSettingClick();

        void onMessageClick();
    }
}
