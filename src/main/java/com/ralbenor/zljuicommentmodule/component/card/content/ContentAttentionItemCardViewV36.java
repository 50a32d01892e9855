/*
 * Builds a card that turns a JSON string into a list of live entries and shows them as tiles in
 * one horizontal row. Each bindData call clears the card and builds a new row. It then calls
 * addLiveItem once for each non-null entry. addLiveItem inflates a tile, loads the avatar and a
 * blurred background, fills in the texts and reports clicks by list index to the listener stored
 * by setListener. The list size sets the layout: more than two entries share the row width and are
 * centred, while two or fewer keep a fixed width and sit to the left.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;

import java.util.List;

/**
 * 关注直播视图
 */
public class ContentAttentionItemCardViewV36 extends LinearLayout implements BaseContentCard {
    /**
     * Kept so that views can be inflated and images loaded later, outside the constructor.
     */
    private Context context;
    private OnContentItemClickListener itemClickListener;
    private LinearLayout liveContainer;
    /**
     * Held as a field because addLiveItem reads its size to choose tile widths, so it must be
     * assigned before any tile is added.
     */
    private List<ContentCardBuilder.ItemDataBean.LiveList> liveList;

    public ContentAttentionItemCardViewV36(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV36(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV36(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        init(context);
    }

    /**
     * The constructor calls this once it has set the orientation; it adds no views, so every child
     * comes from bindData.
     */
    public void init(Context context) {
    }

    @Override
    public void bindData(String data, BaseViewHolder holder) {
        // Clears the previous row so that binding a reused card again does not stack rows.
        removeAllViews();
        liveContainer = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        liveContainer.setLayoutParams(layoutParams);
        liveContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container must be added before the casts below, because LinearLayout turns these
        // plain ViewGroup.LayoutParams into LinearLayout.LayoutParams when the view is added.
        addView(liveContainer);

        //解析data，初始化liveItem
        liveList = null;
        if (data != null) {
            ContentCardBuilder cardBuilder = JsonUtils.fromJson(data, ContentCardBuilder.class);
            if (cardBuilder != null && cardBuilder.itemData != null) {
                // liveList is only set when parsing yields itemData; otherwise it stays null and
                // no rows are drawn.
                liveList = cardBuilder.itemData.getLive_list();
            }
        }


        // For example, three entries give a centred row, and two entries, an empty list or a null
        // list give a left-aligned row.
        if (liveList != null && liveList.size() > 2) {
            liveContainer.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams) liveContainer.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            liveContainer.setGravity(Gravity.LEFT);
            ((LinearLayout.LayoutParams) liveContainer.getLayoutParams()).gravity = Gravity.LEFT;
        }

        if (liveList != null) {
            for (int i = 0; i < liveList.size(); i++) {
                // Null entries are skipped but the loop index is still passed, so click positions
                // keep matching indexes in liveList.
                if (liveList.get(i) != null) {
                    addLiveItem(liveList.get(i), i);
                }
            }
        }

    }

    private void addLiveItem(ContentCardBuilder.ItemDataBean.LiveList live, int i) {

        RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.ui_item_36_live, null);

        LinearLayout.LayoutParams layoutParams;
        // With more than two tiles, width 0 plus weight 1 overrides the 84dp width, so each tile
        // takes an equal share of the row, for example a third each when there are three.
        if (liveList.size() > 2) {
            layoutParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 84), Dimen2Utils.dpToPx(context, 124));
            layoutParams.weight = 1;
            layoutParams.width = 0;
        } else {
            layoutParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 115), Dimen2Utils.dpToPx(context, 124));
        }


        // Puts a 7dp gap before every tile except the one at index 0.
        if (i > 0) {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(context, 7);
        }

        layoutParams.topMargin = Dimen2Utils.dpToPx(context, 4);
        layoutParams.bottomMargin = Dimen2Utils.dpToPx(context, 4);
        view.setLayoutParams(layoutParams);

        view.setBackground(ContextCompat.getDrawable(context, R.drawable.content_card32_bg));

        if (live.getAvatar() != null) {
            ImageView background = view.findViewById(R.id.background);
            ImageView avatar = view.findViewById(R.id.avatar);
            // Fetches the avatar as a Bitmap apart from the displayed avatar, only to build the
            // blurred tile background.
            ImageLoaderV4.getInstance().downBitmapFromCache(BaseApplication.getInstance(), live.getAvatar(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    try {
                        // 截取头像中心 40x40 区域作为背景
                        Matrix matrix = new Matrix();
                        // Crops a 40x40 square around the centre, so a 100x100 image gives the
                        // region from (30,30) to (70,70); an image narrower or shorter than 40
                        // makes createBitmap throw, and the catch below swallows that.
                        Bitmap bitmap = Bitmap.createBitmap(resource, resource.getWidth() / 2 - 20, resource.getHeight() / 2 - 20, 40, 40, matrix, true);
                        if (bitmap != null && context != null && background != null ) {
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            // Applies a strong blur to the small crop and rounds its corners to
                            // match the tile background.
                            ZljImageLoader.createImageFrom(context).fromDrawable(drawable).blur(50).radius(6).into(background).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });

            // The sharp avatar is loaded on its own from the same URL.
            ZljImageLoader.createImageFrom(context).fromUrl(live.getAvatar()).into(avatar).start();

        }

        // A translucent rounded overlay that sits over the tile.
        view.findViewById(R.id.mask).setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#33333333"), 6));

        if (live.getUser_name() != null) {
            ((TextView) view.findViewById(R.id.title)).setText(live.getUser_name());
        }

        View circle = view.findViewById(R.id.circle);
        TextView desc = view.findViewById(R.id.desc);
        // The green dot and the description are shown or hidden together, depending only on
        // whether view_desc is present.
        if (live.getView_desc() != null) {
            desc.setText(live.getView_desc());

            circle.setVisibility(View.VISIBLE);
            circle.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#6FD690"), 2));

            desc.setVisibility(View.VISIBLE);

        } else {
            circle.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
        }

        // Captures i, so the listener receives this entry's index in liveList, and the click does
        // nothing while no listener is set.
        view.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemPositionChanged(i);
                }
            }
        });


        ImageView liveAnim = view.findViewById(R.id.live_anim);
        // Each tile loads the live indicator from a drawable resource.
        ZljImageLoader.createImageFrom(context).fromResId(R.drawable.live_item36).into(liveAnim).start();

        liveContainer.addView(view);
    }

    @Override
    public void setListener(OnContentItemClickListener listener) {
        // The field is read when a click happens, so a listener set after bindData still receives
        // clicks.
        this.itemClickListener = listener;
    }
}
