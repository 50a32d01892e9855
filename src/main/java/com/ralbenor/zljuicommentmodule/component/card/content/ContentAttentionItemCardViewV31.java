/*
 * Renders a card of topic tiles laid out two per row. bindData parses a JSON payload into
 * ContentCardBuilder and walks its topic_comment list. Each non-null entry becomes a tile, built
 * by createTopicType2Item when its type is "2" and by createTopicItem otherwise, and the tile is
 * appended to the last LinearLayout row in rowContainer. createRow starts a new row once the
 * current one holds two tiles. initView must run first, because it sets rowContainer, which
 * bindData clears and refills on every call. Tapping a tile reports a click model to the listener
 * from setListener, when one is set, and then opens the topic's jump_url.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ContentAttentionItemCardViewV31 extends RelativeLayout implements BaseContentCard {
    /**
     * Kept from the constructor and used by the builders for inflation, dp conversion, image
     * loading and url handling.
     */
    private Context context;
    /**
     * Topics from the latest bindData; reset to null at the start of each call before the new
     * payload is read.
     */
    private List<ContentCardBuilder.ItemDataBean.TopicComment> topicComments;
    private BaseViewHolder viewHolder;
    private OnContentItemClickListener itemClickListener;
    /**
     * Holds the row LinearLayouts. It is found as R.id.root in initView, and bindData keeps each
     * row at two tiles or fewer.
     */
    private LinearLayout rowContainer;
    /**
     * Passed to each PatchProxy.proxy call in this class's methods; when a proxy result reports
     * isSupported, the method returns that result, or nothing, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContentAttentionItemCardViewV31(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV31(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, and initView runs during construction, so
     * rowContainer is set before any bindData call.
     */
    public ContentAttentionItemCardViewV31(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Builds one empty row, full width and 52dp tall with an 8dp bottom margin, the same height as
     * a tile so two tiles sit side by side. The index argument goes only to the proxy call; the
     * row itself does not depend on it.
     */
    private LinearLayout createRow(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 36304, new Class[]{Integer.TYPE}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }

        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 52)
        );
        rowParams.bottomMargin = Dimen2Utils.dpToPx(context, 8);
        rowLayout.setLayoutParams(rowParams);
        return rowLayout;
    }

    /**
     * Builds a tile from ui_content_card31_item on a white background with 6dp corners. Each view
     * is filled only when its field is non-null, so a null topicComment gives an empty tile whose
     * click does nothing.
     */
    private RelativeLayout createTopicItem(ContentCardBuilder.ItemDataBean.TopicComment topicComment, int index, boolean isTail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicComment, new Integer(index), new Byte(isTail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36307, new Class[]{ContentCardBuilder.ItemDataBean.TopicComment.class, Integer.TYPE, Boolean.TYPE}, RelativeLayout.class);
        if (result.isSupported) {
            return (RelativeLayout) result.result;
        }

        RelativeLayout itemLayout = (RelativeLayout) View.inflate(context, R.layout.ui_content_card31_item, null);
        itemLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 6));
        // The 174dp starting width is always replaced below; only the 52dp height survives.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 174),
                Dimen2Utils.dpToPx(context, 52)
        );
        // A tail tile gets width 0 and weight 1 so the tiles in a row split it evenly; otherwise
        // the tile takes a fixed width of screen width minus 24.5dp.
        if (isTail) {
            itemParams.width = 0;
            itemParams.weight = 1;
        } else {
            itemParams.width = (ScreenUtils.getScreenWidth()
                    - Dimen2Utils.dpToPx(context, 24.5F));
        }
        // Odd indexes sit second in a row, so they get the 8.5dp gap, as in the type 2 builder.
        if ((index % 2) != 0) {
            itemParams.leftMargin = Dimen2Utils.dpToPx(context, 8.5f);
        }
        itemLayout.setLayoutParams(itemParams);

        // The avatar is loaded from topic_img with 6dp rounding on all four corners.
        if (topicComment != null && topicComment.getTopic_img() != null) {
            ImageView avatarImg = itemLayout.findViewById(R.id.avatar);
            ZljImageLoader.createImageFrom(context).fromUrl(topicComment.getTopic_img()).radius(6).roundedCorners(ZljRoundedCornetType.ALL).into(avatarImg).start();
        }
        // The no_attention view shows only when is_focus equals the string "0"; a null value or
        // any other value hides it.
        if (topicComment != null && TextUtils.equals("0", topicComment.getIs_focus())) {
            itemLayout.findViewById(R.id.no_attention).setVisibility(View.VISIBLE);
            itemLayout.findViewById(R.id.no_attention).setBackground(DrawableTools.createTopRightBottomLeftCornersDrawable(context, ColorTools.parseColor("#F0F5FE"), 6));
        } else {
            itemLayout.findViewById(R.id.no_attention).setVisibility(View.GONE);
        }
        if (topicComment != null && topicComment.getTopic_name() != null) {
            TextView titleView = itemLayout.findViewById(R.id.title);
            titleView.setText(topicComment.getTopic_name());
        }
        if (topicComment != null && topicComment.getTopic_desc() != null) {
            TextView descView = itemLayout.findViewById(R.id.desc);
            descView.setText(topicComment.getTopic_desc());
        }

        // The tap arrives in onThrottledClick of an OnFiveMultiClickListener and does nothing
        // unless jump_url is non-null. The track model carries the topic id, the name and a
        // 1-based position, so index 0 is reported as "1".
        itemLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36312, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (topicComment != null && topicComment.getJump_url() != null) {
                    if (itemClickListener != null) {
                        itemClickListener.onTrack(ContentAdaptTrackHelper.createClickModel(
                                "10211.10",
                                "话题",
                                topicComment.getTopic_id(),
                                topicComment.getTopic_name(),
                                index + 1 + ""));
                    }
                    // Navigation runs whether or not a listener is set; only the tracking call
                    // depends on it.
                    ActivityUrlInterceptUtils.interceptActivityUrl(topicComment.getJump_url(), context);

                }
            }
        });
        return itemLayout;
    }

    /**
     * Builds a type 2 tile from ui_content_card31_type2_item with a title, an avatar and a blurred
     * background. Unlike createTopicItem, it reads topicComment without a null check and relies on
     * bindData to pass only non-null items.
     */
    private RelativeLayout createTopicType2Item(ContentCardBuilder.ItemDataBean.TopicComment topicComment, int index, boolean isTail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicComment, new Integer(index), new Byte(isTail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36305, new Class[]{ContentCardBuilder.ItemDataBean.TopicComment.class, Integer.TYPE, Boolean.TYPE}, RelativeLayout.class);
        if (result.isSupported) {
            return (RelativeLayout) result.result;
        }

        RelativeLayout itemLayout = (RelativeLayout) View.inflate(context, R.layout.ui_content_card31_type2_item, null);
        TextView topicTitle = itemLayout.findViewById(R.id.title);
        // The 174dp width is always overwritten below. A non-tail tile takes half of screen width
        // minus 24.5dp: on a 1080px screen where 24.5dp comes to 74px, that is (1080 - 74) / 2 =
        // 503px by integer division.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ZljUtils.getDimenUtils().dpToPx(174),
                ZljUtils.getDimenUtils().dpToPx(52)
        );
        if (isTail) {
            itemParams.weight = 1;
            itemParams.width = 0;
        } else {
            itemParams.width = (ScreenUtils.getScreenWidth()
                    - Dimen2Utils.dpToPx(context, 24.5F)) / 2;
        }
        if ((index % 2) != 0) {
            itemParams.leftMargin = Dimen2Utils.dpToPx(context, 8.5f);
        }
        itemLayout.setLayoutParams(itemParams);

        // The background, mask and avatar are set only when BeanUtils.isEmpty reports topic_img as
        // non-empty; otherwise all three keep their layout defaults. The avatar loads the url
        // directly, while loadCroppedImage fetches it again to build the blurred backdrop under a
        // rounded mask.
        if (!BeanUtils.isEmpty(topicComment.getTopic_img())) {
            ImageView bgImg = itemLayout.findViewById(R.id.background);
            View mask = itemLayout.findViewById(R.id.mask);
            ImageView avatarImg = itemLayout.findViewById(R.id.avatar);
            ZljImageLoader.createImageFrom(context).fromUrl(topicComment.getTopic_img()).into(avatarImg).radius(6).start();
            loadCroppedImage(topicComment.getTopic_img(), bgImg);

            mask.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#99333333"), 6));
        }
        if (topicComment.getTopic_name() != null) {
            topicTitle.setText(topicComment.getTopic_name());
        }


        itemLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36309, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (topicComment != null && topicComment.getJump_url() != null) {
                    if (itemClickListener != null) {
                        // This style reports through onTrackSensorDataWithParams, passing both the built
                        // model and its raw fields, under event id "10211.4" instead of
                        // "10211.10".
                        itemClickListener.onTrackSensorDataWithParams(ContentAdaptTrackHelper.createClickModel(
                                "10211.4",
                                "话题",
                                topicComment.getTopic_id(),
                                topicComment.getTopic_name(),
                                index + 1 + ""), "10211.4",
                                "话题",
                                topicComment.getTopic_id(),
                                topicComment.getTopic_name(),
                                index + 1 + "");
                    }
                    // As in the other tile style, navigation does not depend on a listener being
                    // set.
                    ActivityUrlInterceptUtils.interceptActivityUrl(topicComment.getJump_url(), context);
                }
            }
        });
        return itemLayout;
    }

    /**
     * Fetches url as a Bitmap through ImageLoaderV4 using the application instance. In
     * onResourceReady it cuts a square from the centre of the bitmap, then blurs it (50) and
     * rounds its corners (6) into target. A failed or cleared load leaves target untouched.
     */
    private void loadCroppedImage(String url, ImageView target) {
        if (!PatchProxy.proxy(new Object[]{url, target}, this, changeQuickRedirect, false, 36306, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            ImageLoaderV4.getInstance().downBitmapFromCache(BaseApplication.getInstance(), url, new CustomTarget<Bitmap>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 36310, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // 截取中心40x40区域
                        int cropSize = 40;
                        // For a 200x100 bitmap the square starts at x = 100 - 20 = 80 and y = 50 -
                        // 20 = 30. A bitmap narrower or shorter than 40px gives a negative start,
                        // so Bitmap.createBitmap throws IllegalArgumentException; the catch prints
                        // it and target stays unchanged.
                        Bitmap centerCropped = Bitmap.createBitmap(
                                bitmap,
                                bitmap.getWidth() / 2 - cropSize / 2,   // X起始
                                bitmap.getHeight() / 2 - cropSize / 2,  // Y起始
                                cropSize,                              // 宽度
                                cropSize,                              // 高度
                                new Matrix(),
                                true
                        );

                        // This callback runs after an asynchronous load, and these checks guard
                        // the context and target it reaches back to.
                        if (centerCropped != null && context != null && target != null) {
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), centerCropped);
                            ZljImageLoader.createImageFrom(context).fromDrawable(drawable).blur(50).radius(6).into(target).start();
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
        }
    }


    /**
     * Each call resets topicComments and empties rowContainer first, so a reused card never shows
     * tiles from an earlier payload. A null data leaves the card empty. Tiles are placed in list
     * order.
     */
    @Override
    public void bindData(String data, BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{data, viewHolder}, this, changeQuickRedirect, false, 36303, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;

        }

        this.viewHolder = viewHolder;
        topicComments = null;
        rowContainer.removeAllViews();
        if (data != null) {
            ContentCardBuilder contentCardBuilder = JsonUtils.fromJson(data, ContentCardBuilder.class);
            if (contentCardBuilder != null) {
                if (contentCardBuilder.itemData != null) {
                    // If the new payload lacks itemData, topicComments stays null and the card
                    // shows no topics.
                    topicComments = contentCardBuilder.itemData.getTopic_comment();
                }
            }
            if (topicComments != null) {
                rowContainer.removeAllViews();
                for (int i = 0; i < topicComments.size(); i++) {
                    ContentCardBuilder.ItemDataBean.TopicComment item = topicComments.get(i);
                    // Null entries are skipped and get no tile.
                    if (item != null) {
                        // isTail is false only for a last item at an even index, which sits alone
                        // in its row and keeps a fixed width. With three items, i = 0 and i = 1
                        // give true because neither is last, and i = 2 gives false because it is
                        // last and 2 & 1 is 0.
                        boolean isTail = topicComments.size() - 1 != i || (i & 1) == 1;
                        RelativeLayout itemLayout;

                        if (TextUtils.equals("2", item.getType())) {
                            itemLayout = createTopicType2Item(item, i, isTail);
                        } else {
                            itemLayout = createTopicItem(item, i, isTail);
                        }

                        // The first tile creates row 0 here; later tiles go into the last row
                        // until it holds two children.
                        if (rowContainer.getChildCount() == 0) {
                            rowContainer.addView(createRow(0));
                        }

                        LinearLayout currentRow = (LinearLayout) rowContainer.getChildAt(rowContainer.getChildCount() - 1);

                        // A full row makes the tile open a new row, which is appended after the
                        // tile is added to it.
                        if (currentRow.getChildCount() >= 2) {
                            LinearLayout newRow = createRow(rowContainer.getChildCount());
                            newRow.addView(itemLayout);
                            rowContainer.addView(newRow);
                        } else {
                            currentRow.addView(itemLayout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates ui_layout_content_list_item_card31 into this view and keeps its R.id.root as
     * rowContainer, which bindData needs.
     */
    public void initView(Context context1) {
        if (!PatchProxy.proxy(new Object[]{context1}, this, changeQuickRedirect, false, 36308, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View view = inflate(context1, R.layout.ui_layout_content_list_item_card31, this);
            rowContainer = view.findViewById(R.id.root);
        }

    }

    /**
     * This can be called before or after bindData, because the click handlers read
     * itemClickListener at tap time, not when the tiles are built.
     */
    @Override
    public void setListener(OnContentItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
