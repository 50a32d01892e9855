/*
 * Shows an anchor's header card with avatar, cover image, name, fan count, introduction and a
 * follow button whose look follows the followed field. bindAnchor copies an AnchorInfoBean into
 * the child views and stores the anchor id and follow state, while setFollowed changes only the
 * follow state. Both paths end in updateFollowView, so the button matches the field after either
 * call. A tap on the follow layout goes to the registered HostHeadViewListener with the stored id
 * and current state. The view never flips the state itself, so the button changes only through
 * setFollowed or another bindAnchor.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class HostHeadView extends LinearLayout implements View.OnClickListener {
    /**
     * Static redirect hook read by every PatchProxy.proxy check in this class. When a check
     * reports isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CircleImageView avatarView;
    private TextView nameText;
    private TextView fansText;
    private TextView introduceText;
    private TextView followText;
    private ImageView coverImage;
    private ImageView focusIcon;
    private LinearLayout followLayout;
    /**
     * May be null, in which case follow taps are dropped in onClick.
     */
    private HostHeadViewListener listener;
    /**
     * Single source for the follow button's look, and the value reported to the listener on a tap.
     */
    private boolean followed;
    /**
     * Stays null until bindAnchor runs, and is passed to the listener as-is.
     */
    private String anchorId;
    private int headerHeight;

    public HostHeadView(Context context) {
        this(context, null);
    }

    public HostHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so initViews runs once per instance and the children
     * exist before any setter is used.
     */
    public HostHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * When followed is true, the icon is hidden, the followed background is used, and the text is
     * dark grey with the followed label. When false, the icon shows, the plain background is used,
     * and the text is white with the follow label.
     */
    private void updateFollowView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        focusIcon.setVisibility(followed ? GONE : VISIBLE);
        followLayout.setBackgroundResource(followed ?
                R.drawable.shape_have_concern_bg : R.drawable.shape_concern_bg);
        followText.setTextColor(followed ? Color.parseColor("#333333") : Color.WHITE);
        followText.setText(followed ? "已关注" : "关注");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as the attached root, so the findViewById lookups below search
        // this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_head_host_home, this);
        avatarView = findViewById(R.id.civHostHead);
        nameText = findViewById(R.id.tvHostName);
        followLayout = findViewById(R.id.ll_forcus);
        fansText = findViewById(R.id.tvFans);
        introduceText = findViewById(R.id.tvIntroduce);
        coverImage = findViewById(R.id.iv_cover);
        followText = findViewById(R.id.tvConcern);
        focusIcon = findViewById(R.id.ivFocus);
        // Only the follow layout gets this click listener, which is why onClick checks for that
        // id.
        followLayout.setOnClickListener(this);
    }

    public void setFollowed(boolean followed) {
        if (PatchProxy.proxy(new Object[]{new Byte(followed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22976, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.followed = followed;
        updateFollowView();
    }

    public void bindAnchor(@NonNull AnchorInfoBean anchorInfo) {
        if (PatchProxy.proxy(new Object[]{anchorInfo}, this, changeQuickRedirect, false, 22973, new Class[]{AnchorInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        anchorId = anchorInfo.getAnchor_id();
        if (!TextUtils.isEmpty(anchorInfo.getAvatar())) {
            ImageLoaderV4.getInstance().displayImage(getContext(), anchorInfo.getAvatar(), avatarView);
        }
        if (!TextUtils.isEmpty(anchorInfo.getBg_img())) {
            ImageLoaderV4.getInstance().displayImage(getContext(), anchorInfo.getBg_img(), coverImage);
        }
        if (!TextUtils.isEmpty(anchorInfo.getNickname())) {
            nameText.setText(anchorInfo.getNickname());
        }
        // Always overwritten. follow_num is turned into a string for the host_fans format, so 1200
        // fills the placeholder with "1200".
        fansText.setText(String.format(getResources().getString(R.string.host_fans), String.valueOf(anchorInfo.getFollow_num())));
        // Any non-zero value counts as followed, so both 1 and 2 give true and only 0 gives false.
        followed = anchorInfo.getIs_followed() != 0;
        updateFollowView();
        // An empty description leaves the previous introduction text in place, just as empty
        // avatar, cover and nickname keep their old content.
        if (!TextUtils.isEmpty(anchorInfo.getDescription())) {
            introduceText.setText(String.format(getResources().getString(R.string.host_introduce), anchorInfo.getDescription()));
        }
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void onClick(View v) {
        // The enter call is paired with exactly one onClickEventExit on each return path.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22975, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.ll_forcus) {
            if (listener != null) {
                // Sends the state before the tap, not a toggled one. A listener sees followed ==
                // true when the user tapped while already following.
                listener.onFollowClick(anchorId, followed);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setHostHeadViewListener(HostHeadViewListener listener) {
        this.listener = listener;
    }

    public interface HostHeadViewListener {
        void onFollowClick(String anchorId, boolean followed);
    }
}
