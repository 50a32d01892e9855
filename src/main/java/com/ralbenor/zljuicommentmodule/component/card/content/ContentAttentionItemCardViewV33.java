/*
 * Builds a card that shows one topic from a JSON string: bindData parses it into
 * ContentCardBuilder, takes the first topic comment, and fills the title, bold name, description,
 * rounded avatar, follow button and a row of up to three images. The parsed topicComment and the
 * view holder are kept in fields, so the card, follow and per-image click handlers read them when
 * they fire rather than when they are created. Clicks open jump URLs through
 * ActivityUrlInterceptUtils and report tracking data to the OnContentItemClickListener given to
 * setListener. Each method first calls PatchProxy.proxy and returns at once when the result
 * reports isSupported.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@NBSInstrumented
public class ContentAttentionItemCardViewV33 extends RelativeLayout implements BaseContentCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout imageContainer;
    private TextView title;
    private ImageView avatar;
    private TextView name;
    private TextView desc;
    private AttentionView attentionView;
    private OnContentItemClickListener itemClickListener;
    private BaseViewHolder viewHolder;
    /**
     * Written by bindData and read later by the click handlers and onHeadImgClick, so a click
     * always uses the topic from the latest successful bind.
     */
    private ContentCardBuilder.ItemDataBean.TopicComment topicComment;
    private Context context;

    public ContentAttentionItemCardViewV33(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV33(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context field is assigned before initView because applyTypeface is passed this.context
     * rather than the parameter.
     */
    public ContentAttentionItemCardViewV33(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Uses 12dp of padding on every side, converted to pixels for the current density.
        setPadding(Dimen2Utils.dpToPx(context,12f),Dimen2Utils.dpToPx(this.context,12f),Dimen2Utils.dpToPx(this.context,12f),Dimen2Utils.dpToPx(this.context,12f));
        initView(context);
    }

    @Override
    public void bindData(String data, BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 36317, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewHolder = holder;
        if (data != null) {
            // A null result, missing itemData or empty topic list skips the assignment below.
            ContentCardBuilder contentCardBuilder = JsonUtils.fromJson(data, ContentCardBuilder.class);

            if (contentCardBuilder != null && contentCardBuilder.itemData != null && !BeanUtils.isEmpty(contentCardBuilder.itemData.getTopic_comment())) {
                // Only the first topic comment in the list is displayed; any others are ignored.
                topicComment = contentCardBuilder.itemData.getTopic_comment().get(0);
            }
        }
        // Clears image views left by an earlier bind before the topic is rendered again.
        imageContainer.removeAllViews();

        if (topicComment != null) {
            if (!BeanUtils.isEmpty(topicComment.getDesc())) {
                title.setVisibility(VISIBLE);
                title.setText(topicComment.getDesc());
            } else {
                title.setVisibility(GONE);
            }
            if (!BeanUtils.isEmpty(topicComment.getTopic_name())) {
                name.setVisibility(VISIBLE);
                name.setText(topicComment.getTopic_name());
            } else {
                name.setVisibility(GONE);
            }
            if (!BeanUtils.isEmpty(topicComment.getTopic_desc())) {
                desc.setText(topicComment.getTopic_desc());
                desc.setVisibility(VISIBLE);
            } else {
                desc.setVisibility(GONE);
            }
            // The avatar is shown when an image value is present and hidden otherwise.
            if (topicComment.getTopic_img() != null) {
                avatar.setVisibility(VISIBLE);
                ImageLoaderV4.getInstance().displayCropRoundImage(context,
                        topicComment.getTopic_img(),
                        avatar, 0, Dimen2Utils.dpToPx(context, 6f), RoundedCornersTransformation.CornerType.ALL);
            } else {
                avatar.setVisibility(GONE);
            }

            // The listener is replaced on every bind; if itemClickListener is null the click
            // neither navigates nor tracks.
            this.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36322, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (itemClickListener != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(topicComment.getJump_url(), context);

                        // The track builder gets a one-based position and the last argument a
                        // zero-based one, so adapter position 0 is sent as "1" and "0".
                        itemClickListener.onTrackSensorData(
                                ContentAdaptTrackHelper.buildTopicClickTrack(topicComment.getTopic_id(), topicComment.getTopic_name(), (holder.getAdapterPosition() + 1) + ""),
                                "查看话题", topicComment.getTopic_id(), topicComment.getTopic_name(), holder.getAdapterPosition() + "");
                    }
                }
            });
            if (!BeanUtils.isEmpty(topicComment.getImg_list())) {
                imageContainer.setVisibility(VISIBLE);
                //填充image
                renderImages(topicComment.getImg_list(), topicComment.getJoin_text());
            } else {
                imageContainer.setVisibility(GONE);
            }

            // The follow state comes only from the data; this class does not change it after a
            // click.
            attentionView.setStatus(topicComment.isAttention() ? AttentionView.AttentionStatus.IS_ATTENTION : AttentionView.AttentionStatus.NO_ATTENTION);

            attentionView.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36323, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The follow action and its tracking run only while the topic is not yet
                    // followed, so a second tap on a followed topic does nothing here.
                    if (itemClickListener != null && !topicComment.isAttention()) {
                        itemClickListener.onAttentionClick(v);
                        itemClickListener.onTrackSensorData(ContentAdaptTrackHelper.buildTopicAttentionTrack(topicComment.getTopic_id(), topicComment.getTopic_name(), (holder.getAdapterPosition() + 1) + "")
                                , "关注话题", topicComment.getTopic_id(), topicComment.getTopic_name(), holder.getAdapterPosition() + "");
                    }
                }
            });
        } else {
            // With no topic, the title is hidden, the name and description are set to empty
            // strings and the image row is hidden.
            title.setVisibility(GONE);
            name.setText("");
            desc.setText("");
            imageContainer.setVisibility(GONE);
        }
    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36319, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout directly into the card, so the
        // lookups below search that layout.
        View view = inflate(context, R.layout.ui_layout_content_item_card33, this);
        imageContainer = view.findViewById(R.id.img_list);
        title = view.findViewById(R.id.title);
        avatar = view.findViewById(R.id.avatar);
        name = view.findViewById(R.id.name);
        desc = view.findViewById(R.id.desc);
        attentionView = view.findViewById(R.id.attention_view);
        name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        applyTypeface(this.context,title);
    }
    @Override
    public void setListener(OnContentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Lays out images left to right in imageContainer, chaining them with RIGHT_OF rules, and puts
     * the join text over the last image shown.
     */
    private void renderImages(List<ContentCardBuilder.ItemDataBean.HeadImg> imgs, String imgJoinText) {
        if (PatchProxy.proxy(new Object[]{imgs, imgJoinText}, this, changeQuickRedirect, false, 36318, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        imageContainer.removeAllViews();
        // An empty list leaves the container empty; a null list is not handled here and callers
        // check with BeanUtils.isEmpty first.
        if (imgs.size() == 0) return;
        for (int i = 0; i < imgs.size(); i++) {
            final ContentCardBuilder.ItemDataBean.HeadImg img = imgs.get(i);
            // A null entry is skipped but the index still advances, so slots and ids follow list
            // positions rather than the count of images added.
            if (img == null) {
                continue;
            }

            ImageView imageView = new ImageView(context);
            ViewBindUtil.setNoFastClickListener(imageView,v -> onHeadImgClick(img,v));
            // Three tiles share the screen width minus 51dp (padding plus the two gaps); e.g. at
            // density 3 on a 1080px screen, (1080 - 153) / 3 = 309px wide and 77dp = 231px high.
            int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 51f)) / 3;
            int height = Dimen2Utils.dpToPx(context, 77f);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            // The second and third tiles get a 5.5dp gap from the one before.
            if (i == 1 || i == 2) {
                lp.leftMargin = Dimen2Utils.dpToPx(context, 5.5f);
            }
            // Fixed ids let the next tile anchor itself with RIGHT_OF and let the join text align
            // to the last tile.
            if (i == 0) {
                imageView.setId(R.id.content_card_28_first);
            } else if (i == 1) {
                imageView.setId(R.id.content_card_28_second);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.content_card_28_first);
            } else if (i == 2) {
                imageView.setId(R.id.content_card_28_third);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.content_card_28_second);
            }
            imageView.setLayoutParams(lp);
            ImageLoaderV4.getInstance().displayCropRoundImage(context, img.getImg_url(), imageView, 0, Dimen2Utils.dpToPx(context, 6f), RoundedCornersTransformation.CornerType.ALL);
            imageContainer.addView(imageView);
            // Rendering stops after index 2 or at the last element, whichever comes first; a list
            // of five images shows only indexes 0, 1 and 2.
            if (i == 2 || (imgs.size()-1 == i)) {
                //显示上面的字体
                if (!BeanUtils.isEmpty(imgJoinText)) {
                    TextView textView = new TextView(context);
                    RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Dimen2Utils.dpToPx(context, 56f), Dimen2Utils.dpToPx(context, 25f));
                    // The last child is the image added just above, so the text box aligns to its
                    // bottom-right corner.
                    int id = imageContainer.getChildAt(imageContainer.getChildCount() - 1).getId();
                    relativeLayoutParams.addRule(ALIGN_BOTTOM, id);
                    relativeLayoutParams.addRule(ALIGN_RIGHT, id);
                    textView.setText(imgJoinText);
                    textView.setLayoutParams(relativeLayoutParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ColorTools.parseColor("#FFFFFF"));
                    textView.setTextSize(10f);
                    textView.setMaxLines(1);
                    // A semi-transparent rounded background keeps the white 10sp text readable
                    // over the image.
                    textView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#66847678"), 6f));
                    imageContainer.addView(textView);
                }
                // Returning here ends the loop, which caps the row at three images.
                return;
            }
        }
    }

    private void onHeadImgClick(ContentCardBuilder.ItemDataBean.HeadImg img,View v) {
        // Every exit path calls onClickEventExit so each enter call is matched.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{img,v}, this, changeQuickRedirect, false, 36321, new Class[]{ContentCardBuilder.ItemDataBean.HeadImg.class,View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Navigation happens even without a listener; only the tracking below needs
        // itemClickListener.
        if (img.getJump_url() != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(img.getJump_url(), context);
        }

        if (itemClickListener != null) {
            // Reads the holder stored by bindData, since this handler is not created with the
            // holder parameter in scope.
            itemClickListener.onTrackSensorData(
                    ContentAdaptTrackHelper.buildTopicClickTrack(topicComment.getTopic_id(), topicComment.getTopic_name(), (viewHolder.getAdapterPosition() + 1) + ""),
                    "查看话题", topicComment.getTopic_id(), topicComment.getTopic_name(), viewHolder.getAdapterPosition() + "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //设置字体
    public static void applyTypeface(Context context,TextView textView) {
        // Static, so null is passed as the target object and true as the static flag.
        if (PatchProxy.proxy(new Object[]{context,textView}, null, changeQuickRedirect, true, 36320, new Class[]{Context.class,TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The font asset is loaded again on every call; if loading or applying it throws, the
            // exception is printed and the TextView keeps its current typeface.
            Typeface pingFangSC = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            textView.setTypeface(pingFangSC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
