/*
 * Shows a horizontal card split into two equal-width halves. The left half is a
 * ContentItemCard37LeftHolder, and the right half is an inflated layout with a ranking row above a
 * topic row. bindData parses a JSON string into ContentCardBuilder. It passes the model choices to
 * the left holder, then binds the ranking and topic into the right layout. Taps on either row open
 * that row's jump URL. When a listener has been set, each tap also reports a click_app sensor
 * event through it, and clicks on the left holder are forwarded to the same listener. The nested
 * PersonCommentsView lays out small circular avatars from the right edge leftward.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.SensorDataTracker.SensorData;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 关注
 */
public class ContentAttentionItemCardView37 extends LinearLayout implements BaseContentCard {
    /**
     * Passed to PatchProxy.proxy by each proxied method in this class. A supported result makes
     * that method return before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String className = getClass().getSimpleName();

    /**
     * Read at click time, not at bind time, so a listener set after bindData still receives
     * events.
     */
    private OnContentItemClickListener itemClickListener;
    private ContentItemCard37LeftHolder leftHolder;
    private View rightView;

    public ContentAttentionItemCardView37(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Binds the ranking and topic rows independently. A null ranking or a null topic leaves that
     * row's views and click listener as they were from any earlier bind, because nothing is
     * cleared here. Both rows are looked up inside rightView, so initView must already have run.
     */
    @SuppressLint("SetTextI18n")
    private void bindRankAndTopic(final ContentCardBuilder.ItemDataBean.ChooseModelBean.RankingBean ranking, final ContentCardBuilder.ItemDataBean.ChooseModelBean.TopicBean topic) {
        if (PatchProxy.proxy(new Object[]{ranking, topic}, this, changeQuickRedirect, false, 36127, new Class[]{ContentCardBuilder.ItemDataBean.ChooseModelBean.RankingBean.class, ContentCardBuilder.ItemDataBean.ChooseModelBean.TopicBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ranking != null) {
            ZljImageLoader.createImageFrom(getContext()).fromUrl(ranking.getRank_img()).into(rightView.findViewById(R.id.ivPic)).start();
            ((TextView) rightView.findViewById(R.id.tvTop)).setText(ranking.getTitle());
            ((TextView) rightView.findViewById(R.id.tvRankDes)).setText(ranking.getSubtitle());
            ZljImageLoader.createImageFrom(getContext()).fromUrl(ranking.getRang_icon()).into(rightView.findViewById(R.id.ivIcon)).start();
            ViewBindUtil.setNoFastClickListener(rightView.findViewById(R.id.RlTop), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Every exit path calls onClickEventExit after this enter, including the early
                    // return below, which keeps each enter paired with an exit.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36130, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                    // The jump URL is handled whether or not a listener is set. The sensor event
                    // below is built and sent only when a listener exists.
                    ActivityUrlInterceptUtils.interceptActivityUrl(ranking.getJump_url(), getContext());
                    if (itemClickListener != null) {
                        SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("activity_name", ranking.getTitle())
                                .withString("event_type", "click")
                                .withString("operation_area", "10211.12")
                                .withString("activity_type", "排行榜");
                        itemClickListener.onTrackSensorEvent(sensorData, ranking.getTitle());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (topic != null) {
            ZljImageLoader.createImageFrom(getContext()).fromUrl(topic.getTopic_img()).into(rightView.findViewById(R.id.ivPic1)).start();
            ((TextView) rightView.findViewById(R.id.tvTop1)).setText(topic.getTopic_name());
            ((TextView) rightView.findViewById(R.id.tvTopicDes)).setText(topic.getRead_count() + "  " + topic.getWrite_count());
            ViewBindUtil.setNoFastClickListener(rightView.findViewById(R.id.rlBottom), new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36131, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                    // Uses the topic captured at bind time. A later bind that passes a topic
                    // attaches a new listener in place of this one.
                    ActivityUrlInterceptUtils.interceptActivityUrl(topic.getJump_url(), getContext());
                    if (itemClickListener != null) {
                        SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("activity_name", topic.getTopic_name())
                                .withString("event_type", "click")
                                .withString("operation_area", "10211.12")
                                .withString("activity_type", "话题");
                        itemClickListener.onTrackSensorEvent(sensorData, topic.getTopic_name());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void bindData(String data, BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{data, holder}, this, changeQuickRedirect, false, 36126, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null string, JSON that parses to null, or a missing itemData or choose_model each end
        // the bind without touching the views.
        if (data == null) {
            return;
        }

        ContentCardBuilder contentCardBuilder = JsonUtils.fromJson(data, ContentCardBuilder.class);
        if (contentCardBuilder == null) {
            return;
        }

        if (contentCardBuilder.itemData != null && contentCardBuilder.itemData.getChoose_model() != null) {
            ContentCardBuilder.ItemDataBean.ChooseModelBean modelBeen = contentCardBuilder.itemData.getChoose_model();
            boolean isModel = modelBeen.isIs_model();
            // The anonymous listener only forwards the left holder's model clicks to
            // itemClickListener. It drops them while no listener is set.
            leftHolder.bind(isModel, modelBeen.getChoose_model(), modelBeen.getNo_choose_model(), new ContentItemCard37Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onModelClick(SensorData data, String source) {
                    if (PatchProxy.proxy(new Object[]{data, source}, this, changeQuickRedirect, false, 36129, new Class[]{SensorData.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (itemClickListener != null) {
                        itemClickListener.onTrackSensorEvent(data, source);
                    }
                }
            });

            bindRankAndTopic(modelBeen.getRanking(), modelBeen.getTopic());
        }
    }

    /**
     * Runs from every constructor, so leftHolder and rightView always exist before bindData can
     * use them.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36128, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Width 0 with weight 1 and WRAP_CONTENT (-2) height lets the LinearLayout split the
        // horizontal space by weight. Both children use weight 1, so each gets half of the width
        // left after the 8dp margin.
        LayoutParams params = new LayoutParams(0, -2);
        params.weight = 1;

        setOrientation(LinearLayout.HORIZONTAL);

        //左侧View
        leftHolder = new ContentItemCard37LeftHolder(context);
        // Inflated with attachToRoot false, so that addView below attaches it with the weighted
        // params instead of the layout's own.
        rightView = LayoutInflater.from(context).inflate(R.layout.ui_item_content_attention_37, this, false);

        addView(leftHolder, params);

        // A new params object is needed here. Changing the one already handed to leftHolder would
        // also move the left view.
        params = new LayoutParams(0, -2);
        params.leftMargin = Dimen2Utils.dpToPx(context, 8.0F);
        params.weight = 1;

        addView(rightView, params);
    }

    @Override
    public void setListener(OnContentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ContentAttentionItemCardView37(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentAttentionItemCardView37(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static class PersonCommentsView extends ConstraintLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Avatar edge length in pixels, set once from 12dp when the view is constructed.
         */
        private int iconSize;
        private int lastIndex = -1;
        private int textColor = Color.parseColor("#999999");
        private int textSize = 10;
        private TextView textView;

        /**
         * Chains to the three-argument constructor, so initIconSize runs whichever constructor is
         * used.
         */
        public PersonCommentsView(Context context) {
            this(context, null);
        }
        private void initIconSize(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36132, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }

            iconSize = Dimen2Utils.dpToPx(context, 12.0F);
        }

        /**
         * Rebuilds all avatars from scratch: earlier children are removed and lastIndex goes back
         * to -1. Avatar i gets view id i, is centred vertically, and has a right margin of i * 20
         * px from the parent's right edge. With 3 avatars at density 3 (iconSize 36 px), their
         * right edges sit at 0, 20 and 40 px from the right, so neighbours overlap by 16 px. urls
         * must be non-null, because size() is called on it.
         */
        public void setAvatars(List<String> urls, String count) {
            if (PatchProxy.proxy(new Object[]{urls, count}, this, changeQuickRedirect, false, 36135, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            removeAllViews();
            lastIndex = -1;
            ConstraintSet set = new ConstraintSet();
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                ImageView imageView = new CircleImageView(getContext());
                imageView.setId(i);
                ImageLoaderV4.getInstance().displayImage(getContext(), url, imageView);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                set.connect(imageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                set.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                set.connect(imageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, i * 20);
                set.constrainHeight(imageView.getId(), iconSize);
                set.constrainWidth(imageView.getId(), iconSize);
                imageView.setLayoutParams(params);
                addView(imageView);
            }
            // Applied only after the loop, because ConstraintSet.applyTo sets constraints on views
            // that are already children of this layout.
            set.applyTo(this);
        }

        public void setTextColor(int color) {
            if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 36133, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // The colour is stored even while textView is null. It is pushed to the view at once
            // only when textView exists.
            this.textColor = color;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }

        public void setTextSize(int size) {
            if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 36134, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            this.textSize = size;
            if (textView != null) {
                // TextView.setTextSize(float) reads the value in scaled pixels (sp), so the
                // default 10 means 10sp.
                textView.setTextSize(size);
            }
        }

        public PersonCommentsView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PersonCommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initIconSize(context);
        }
    }
}
