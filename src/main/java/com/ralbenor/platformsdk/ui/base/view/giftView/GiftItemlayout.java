/*
 * Concrete gift slot that binds the live_gift_item views and styles them from a GiftItemData.
 * initViews runs once from the base constructor after inflation and stores the five child views.
 * Each setData call rewrites the badge visibility, tip text and name, and for types 0 to 2 it also
 * rewrites the background and avatar.
 */
package com.ralbenor.platformsdk.ui.base.view.giftView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Extends the raw GiftItemBaselayout, so the inherited abstract setData takes Object; the
 * setData(Object) below fills that slot and casts.
 */
public class GiftItemlayout extends GiftItemBaselayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout containerLayout;
    private TextView nameView;
    private ImageView avatarView;
    private TextView tipView;
    private ImageView badgeView;

    public  GiftItemlayout(Context context) {
        this(context, null);
    }

    public  GiftItemlayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftItemlayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    @Override
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32920, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing id leaves its field null, and a view of another class throws
        // ClassCastException at these casts.
        this.avatarView = (ImageView) view.findViewById(R.id.civUserHead);
        this.nameView = (TextView) view.findViewById(R.id.tvUserName);
        this.tipView = (TextView) view.findViewById(R.id.tvTip);
        this.badgeView = (ImageView) view.findViewById(R.id.ivBadge);
        this.containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
    }

    public int getItemLayout() {
        return R.layout.live_gift_item;
    }


    /**
     * Bridges the abstract setData(T); a non-null argument that is not a GiftItemData throws
     * ClassCastException at the cast.
     */
    public void setData(Object giftItemData) {
        if (PatchProxy.proxy(new Object[]{giftItemData}, this, changeQuickRedirect, false, 32922, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((GiftItemData) giftItemData);
    }

    public void setData(GiftItemData giftItemData) {
        if (PatchProxy.proxy(new Object[]{giftItemData}, this, changeQuickRedirect, false, 32921, new Class[]{GiftItemData.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing badge, an
        // empty one and "0" all hide the badge view.
        if ("0".equals(giftItemData.getBadge()) || TextUtils.isEmpty(giftItemData.getBadge())) {
            this.badgeView.setVisibility(View.GONE);
        } else {
            this.badgeView.setVisibility(View.VISIBLE);
            // Only "1" sets an image resource here.
            if ("1".equals(giftItemData.getBadge())) {
                this.badgeView.setImageResource(R.drawable.fans_tag_bg);
            }
        }
        // Type picks background and avatar. 0 uses one colour and hides the avatar; 1 and 2 share
        // another colour, show the avatar and differ only in the icon loaded; any other value
        // changes neither background nor avatar.
        int type = giftItemData.getType();
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    // A new drawable is built on every call rather than shared between calls or
                    // slots.
                    this.containerLayout.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#7FFF5404"), 16.0f));

                    this.avatarView.setVisibility(View.VISIBLE);
                    // The image loader is given a drawable resource id here, not a URL, so the
                    // icon comes from the app's own resources.
                    ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.icon_duoshou, this.avatarView);
                }
            } else {
                this.containerLayout.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#7FFF5404"), 16.0f));
                this.avatarView.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.icon_gonggao, this.avatarView);
            }
        } else {
            this.containerLayout.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#7FFF4D86"), 16.0f));
            // GONE rather than INVISIBLE, so the hidden avatar takes no space in its container.
            this.avatarView.setVisibility(View.GONE);
        }
        // Empty content clears the previous text, so a reused slot shows no stale text.
        if (!TextUtils.isEmpty(giftItemData.getContent())) {
            this.tipView.setText(giftItemData.getContent());
        } else {
            this.tipView.setText("");
        }
        // An empty or null name removes the name view from layout instead of showing blank text.
        if (TextUtils.isEmpty(giftItemData.getName())) {
            this.nameView.setVisibility(View.GONE);
        } else {
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText(giftItemData.getName());
        }
    }
}
