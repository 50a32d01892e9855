/*
 * Renders one card that shows an author (avatar, badge icon, name, recommendation text and follow
 * state) above a horizontal list of that author's items, and turns taps and pulls into calls on an
 * OnContentItemClickListener. bindData parses a JSON string into ContentCardBuilder. The inner
 * ViewModel copies the focus data into its fields and refills the list that the adapter shares,
 * and the card then fills the CardCommonHelper views and refreshes the adapter. The list sits in a
 * ReBoundLayout: pulling past its end slides a right-hand tip into view, and releasing beyond
 * resetDistance opens the ViewModel's jump URL. Item events from the adapter get the author id and
 * name added before they reach the listener, and many methods first ask PatchProxy.proxy and
 * return early when it reports the call as supported.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.CardViewAdapter29;
import com.ralbenor.zljuicommentmodule.component.card.adapter.CardViewAdapterModel29;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.ralbenor.hdphone.choiceness.product.view.rebound.OnBounceDistanceChangeListener;
import com.ralbenor.hdphone.choiceness.product.view.rebound.ReBoundLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;

/**
 * A vertical LinearLayout that inflates its own layout while it is being constructed, so it can be
 * bound as soon as it exists. It exposes its CardCommonHelper through getHelper, and most of its
 * styling setters are passed on to ContentCardStyler.
 */
@NBSInstrumented
public class ContentAttentionItemCardViewV29 extends LinearLayout implements
        IContentAttentionPropertyEvent, BaseContentCard, OnCardHelper {
    /**
     * Passed into each PatchProxy.proxy call in this class; when that call reports isSupported,
     * the calling method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the card and kept for its whole life. Its adapter and model list are the ones
     * installed in the RecyclerView, so each bind updates them in place rather than replacing
     * them.
     */
    private ViewModel viewModel = new ViewModel();
    private Context context;
    private View cardView;
    private RecyclerView recyclerView;
    private ReBoundLayout reBoundLayout;
    private ConstraintLayout rightTipLayout;

    /**
     * Stays null until setListener runs. The release jump, dispatchItemEvent and the attention
     * click each check it for null before using it.
     */
    private OnContentItemClickListener itemClickListener;
    private AdapterListener adapterListener;
    private CardCommonHelper cardHelper;
    /**
     * Release threshold in pixels for opening the jump URL. initView sets it to dp2px(60), and it
     * stays 0 if that conversion throws.
     */
    private int resetDistance = 0;
    /**
     * Pull distance in pixels that must be exceeded before the tip follows the finger. initView
     * sets it to dp2px(1), so almost any pull past the end moves the tip.
     */
    private float tipBaseTranslationX = 0.0f;

    /**
     * Each of the shorter constructors ends in the three-argument one.
     */
    public ContentAttentionItemCardViewV29(Context context) {
        this(context, null);
    }

    /**
     * Must run before initRecyclerView, which hands adapterListener to the adapter. The method
     * reference sends each adapter event on to dispatchItemEvent.
     */
    private void initListeners() {
        adapterListener = this::dispatchItemEvent;
    }

    /**
     * Ties the two bounce callbacks to the right tip. During a pull the tip is shown and moved
     * left by the amount the pull goes beyond tipBaseTranslationX. In the release callback, either
     * the jump URL opens (distance above resetDistance) or the tip just slides out and is hidden.
     */
    private void initReBound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reBoundLayout.setBounceEnabled(true);
        reBoundLayout.setNeedReset(false);
        // resetDistance is read at this moment, so initView must set it before this method runs.
        reBoundLayout.setResetDistance(resetDistance);
        reBoundLayout.setOnBounceDistanceChangeListener(
                new OnBounceDistanceChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTopBounceDistanceChanged(int distance, int edge) {
                        // The finger let the list go. Only a pull past the end (edge 1), where the
                        // tip stands, counts.
                        if (!PatchProxy.proxy(new Object[]{new Integer(distance), new Integer(edge)}, this, changeQuickRedirect, false, 36245, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && edge == 1) {
                            Logger2.log("Dragon", "onFingerUpdistance = " + distance + "  mResetDistance = " + resetDistance);
                            // Worked case: if dp2px(60) gives 180 px, a release at 200 px snaps
                            // the list back, fires onUrlClick 50 ms later and hides the tip. A
                            // release at 150 px only hides the tip.
                            if (distance > resetDistance) {
                                // Animates the list back to translation 0 over 50 ms. A
                                // ViewPropertyAnimator starts on its own, so no start() call is
                                // needed.
                                recyclerView.animate()
                                        .translationX(0)
                                        .setDuration(50)
                                        .setInterpolator(new AccelerateInterpolator());
                                // The URL callback waits 50 ms, the same length as the snap-back,
                                // so the list is back in place first. viewModel.jumpUrl is read
                                // when the delay ends, so a bind during those 50 ms changes which
                                // URL opens.
                                postDelayed(
                                        () -> {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36248, new Class[0], Void.TYPE).isSupported) {
                                                if (null != itemClickListener) {
                                                    itemClickListener.onUrlClick(viewModel.jumpUrl);
                                                }
                                            }
                                        },
                                        50);
                                // Slides the tip to -60 dp over 50 ms, and the delayed post hides
                                // it once the slide has had time to finish. The same pair appears
                                // in each branch of both callbacks.
                                rightTipLayout.animate()
                                        .translationX(ZljUtils.getDimenUtil().dp2px(-60f))
                                        .setDuration(50)
                                        .setInterpolator(new AccelerateInterpolator());
                                postDelayed(
                                        () -> {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36247, new Class[0], Void.TYPE).isSupported) {
                                                rightTipLayout.setVisibility(GONE);
                                            }
                                        },
                                        50);
                            } else {
                                // At or below the threshold no jump happens; the tip is sent out
                                // in the same way.
                                rightTipLayout
                                        .animate()
                                        .translationX(ZljUtils.getDimenUtil().dp2px(-60f))
                                        .setDuration(50)
                                        .setInterpolator(new AccelerateInterpolator());
                                postDelayed(
                                        () -> {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36246, new Class[0], Void.TYPE).isSupported) {
                                                rightTipLayout.setVisibility(GONE);
                                            }
                                        },
                                        50);
                            }
                        }
                    }

                    @Override
                    public void onBottomBounceDistanceChanged(int distance, int edge) {
                        // While the list is pulled: as above, only the end edge (1) moves or hides
                        // the right tip.
                        if (!PatchProxy.proxy(new Object[]{new Integer(distance), new Integer(edge)}, this, changeQuickRedirect, false, 36244, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && edge == 1) {
                            // An int pixel distance is compared with the float base. If dp2px(1)
                            // returns 3, a 90 px pull gives translationX 3 - 90 = -87, so the tip
                            // moves left one pixel for each pixel pulled.
                            if (distance > tipBaseTranslationX) {
                                Logger2.log("Dragon", "onDistanceChange  distance = " + distance);
                                float translationX = tipBaseTranslationX - distance;
                                Logger2.log("Dragon", "translationX = " + translationX);
                                // Visibility is set again on every pull because the release and
                                // short-pull paths leave the tip GONE.
                                rightTipLayout.setVisibility(VISIBLE);
                                Logger2.log("Dragon", "right_tip 前 = " + rightTipLayout.getTranslationX());
                                rightTipLayout.setTranslationX(translationX);
                                Logger2.log("Dragon", "right_tip 中 = " + rightTipLayout.getTranslationX());
                            } else {
                                Logger2.log("Dragon", "onDistanceChange  小于");
                                // A pull that drops back to the base or below hides the tip, just
                                // as a short release does.
                                rightTipLayout.animate()
                                        .translationX(ZljUtils.getDimenUtil().dp2px(-60f))
                                        .setDuration(50)
                                        .setInterpolator(new AccelerateInterpolator());
                                // Posted on the tip view rather than on the card; in both cases
                                // the hide runs after the 50 ms slide.
                                rightTipLayout.postDelayed(
                                        () -> {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36249, new Class[0], Void.TYPE).isSupported) {
                                                rightTipLayout.setVisibility(GONE);
                                            }
                                        },
                                        50);
                            }
                        }
                    }
                });
    }

    /**
     * Sets up a horizontal linear list on the ViewModel's adapter. Because bindData refills that
     * adapter's own model list, notifyDataSetChanged is enough to show new items.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(viewModel.adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // adapterListener must already have been set by initListeners; otherwise the adapter is
        // given null.
        viewModel.adapter.setAdapterListener(adapterListener);
    }

    /**
     * Receives every event the adapter raises through adapterListener. It writes author_id and
     * author_name from the ViewModel into the caller's map and passes the event name and map to
     * onCustomEvent. Nothing is sent when no listener is set or the map is null.
     */
    private void dispatchItemEvent(String event, ParamsMap paramsmap) {
        if (PatchProxy.proxy(new Object[]{event, paramsmap},
                this, changeQuickRedirect, false, 36240, new Class[]{String.class, ParamsMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemClickListener != null && paramsmap != null) {
            paramsmap.putOpt("author_id", viewModel.authorId);
            paramsmap.putOpt("author_name", viewModel.authorName);
            itemClickListener.onCustomEvent(event, paramsmap);
        }
    }

    /**
     * Wrapped in NBSActionInstrumentation enter and exit calls, with exit also called on the early
     * return so that every enter is paired. It reports the tap to AutoTrackClick and then passes
     * the view to onAvatarClick.
     */
    private void onAuthorAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view},
                this, changeQuickRedirect, false, 36242, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        itemClickListener.onAvatarClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Follows the same path as the avatar tap, including the call to onAvatarClick, here with the
     * name view.
     */
    private void onAuthorNameClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view},
                this, changeQuickRedirect, false, 36241, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        itemClickListener.onAvatarClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns with no change on null data. The ViewModel is updated only when the JSON parses and
     * carries itemData. Otherwise the views below are redrawn from the previous bind's values, or
     * from the empty defaults on first use.
     */
    @Override
    public void bindData(String data, BaseViewHolder baseviewholder) {
        if (PatchProxy.proxy(new Object[]{data, baseviewholder},
                this, changeQuickRedirect, false, 36236, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data) return;
        ContentCardBuilder builder = JsonUtils.fromJson(data, ContentCardBuilder.class);
        if (null != builder && null != builder.itemData) {
            viewModel.updateFrom(builder);
        }
        // The avatar shows a default header drawable while it loads. The badge URL is loaded into
        // both author icon views.
        String authorAvatar = viewModel.getAuthorAvatar();
        String authorIconImg = viewModel.getAuthorIconImg();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(authorAvatar)
                .into(cardHelper.getUserIcon())
                .placeholder(R.drawable.content_bg_default_header)
                .start();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(authorIconImg)
                .into(cardHelper.getAuthorIcon())
                .start();
        ZljImageLoader.createImageFrom(context)
                .fromUrl(authorIconImg)
                .into(cardHelper.getAuthorIconV2())
                .start();
        // Only the first author icon's visibility depends on whether the badge URL is empty. The
        // time text is hidden in the same way when recommendDesc is empty.
        cardHelper.getAuthorIcon().setVisibility(TextUtils.isEmpty(authorIconImg) ? GONE : VISIBLE);
        cardHelper.setAttentionState(viewModel.attention);
        cardHelper.getUserNameText().setText(viewModel.getAuthorName());
        cardHelper.setTimeText(viewModel.getRecommendDesc());
        cardHelper.setTimeVisibility(TextUtils.isEmpty(viewModel.getRecommendDesc()) ? GONE : VISIBLE);
        // The adapter shares viewModel.models, which updateFrom has just refilled, so this redraws
        // the list with the new items.
        viewModel.adapter.notifyDataSetChanged();
    }

    @Override
    public CardCommonHelper getHelper() {
        return cardHelper;
    }

    /**
     * Inflating with this view as the parent attaches the layout and returns this view, so
     * cardView is the card itself. cardHelper must already exist, and the three-argument
     * constructor creates it before calling this method.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context},
                this, changeQuickRedirect, false, 36233, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        cardView = LayoutInflater.from(context)
                .inflate(R.layout.ui_layout_content_list_item_card29, this);
        cardView.setBackground(DrawableTools.createSolidCornerDrawable(context, ZljUtils.getColorUtil().parseColor("#FFFFFF"), 10f));
        cardHelper.bindViews(cardView);
        recyclerView = cardView.findViewById(R.id.recyclerView);
        reBoundLayout = cardView.findViewById(R.id.reBoundLayout);
        rightTipLayout = cardView.findViewById(R.id.right_tip);
        rightTipLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ZljUtils.getColorUtil().parseColor("#F8F8F8"), 10f));
        // If either conversion throws, both thresholds keep their starting value of zero. Then any
        // pull past the end moves the tip, and any release above 0 px opens the URL.
        try {
            tipBaseTranslationX = ZljUtils.getDimenUtil().dp2px(1f);
            resetDistance = ZljUtils.getDimenUtil().dp2px(60f);
        } catch (Exception exception) {
        }
        // The order matters: the adapter listener is created before the adapter receives it, and
        // initReBound reads the thresholds set above.
        initListeners();
        initRecyclerView();
        initReBound();
    }

    /**
     * Changes only the follow state that is shown; viewModel.attention keeps its bound value until
     * the next bindData.
     */
    public void setAttention(boolean attention) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(attention ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 36239, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        cardHelper.setAttentionState(attention);
    }

    public void setIsShowOfficialCertification(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 36234, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        cardHelper.setV2Style(show);
    }

    @Override
    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        setListener(listener);
    }

    /**
     * Stores the listener and attaches the avatar and name tap handlers through ViewBindUtil's
     * no-fast-click wrapper. The attention click reads itemClickListener when it fires, so a later
     * call to setListener changes its target.
     */
    @Override
    public void setListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener},
                this, changeQuickRedirect, false, 36235, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        itemClickListener = listener;
        ViewBindUtil.setNoFastClickListener(
                cardHelper.getUserIcon(),
                (View view) -> onAuthorAvatarClick(view));
        ViewBindUtil.setNoFastClickListener(
                cardHelper.getUserNameText(),
                (View view) -> onAuthorNameClick(view));
        if (null != cardHelper) {
            cardHelper.setAttentionClick(
                    new CardCommonHelper.AttentionClick() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            if (PatchProxy.proxy(new Object[]{view},
                                    this, changeQuickRedirect, false, 36243, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            // Builds the follow request from the current ViewModel. The author id
                            // is sent under both author_id and focus_user_id, and item_type is the
                            // builder position stored by updateFrom, turned into a string.
                            if (itemClickListener != null) {
                                ParamsMap paramsmap = new ParamsMap();
                                paramsmap.putOpt("jump_url", viewModel.getJumpUrl());
                                paramsmap.putOpt("author_id", viewModel.getAuthorId());
                                paramsmap.putOpt("user_name", viewModel.getAuthorName());
                                paramsmap.putOpt("focus_user_id", viewModel.getAuthorId());
                                paramsmap.putOpt("item_type", "" + viewModel.getType());
                                itemClickListener.onAttentionParamsClick(paramsmap);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
        }
    }

    /**
     * This setter and the ones after it pass this card and the value to ContentCardStyler's static
     * helpers.
     */
    public void setCardTag(String content) {
        ContentCardStyler.setCardTag(this, content);
    }

    public void setTime(String content) {
        ContentCardStyler.setTime(this, content);
    }

    public void setAttentionVisible(int visibility) {
    }

    public void setUserName(String userName) {
    }

    public void setTitleTextType(String type) {
        ContentCardStyler.setTitleTextType(this, type);
    }

    public void setHotComment(String content) {
        ContentCardStyler.setHotComment(this, content);
    }

    public void setCommentNum(String content) {
        ContentCardStyler.setCommentNum(this, content);
    }

    public void setImagePic(String data) {
        ContentCardStyler.setImagePic(this, data);
    }

    public void setStarNum(String content) {
        ContentCardStyler.setStarNum(this, content);
    }

    public void setStarColor(boolean flag) {
        ContentCardStyler.setStarColor(this, flag);
    }

    @Override
    public void setHighlightTitle(String focusImage, String focusTag, String focusContent) {
        ContentCardStyler.setFocusInfo(this, focusImage, focusTag, focusContent);
    }

    @Override
    public void setHighlightUserName(String icon, String content, String url) {
        ContentCardStyler.setAuthorInfo(this, icon, content, url);
    }

    /**
     * Like the one-argument form, this constructor ends in the three-argument one, which sets
     * vertical orientation and creates cardHelper before initView needs it.
     */
    public ContentAttentionItemCardViewV29(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ContentAttentionItemCardViewV29(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(LinearLayout.VERTICAL);
        cardHelper = new CardCommonHelper();
        initView(context);
    }

    /**
     * The shape of the adapter's event callback; initListeners fills it with a method reference to
     * dispatchItemEvent.
     */
    public interface AdapterListener {
        void onItemEvent(String event, ParamsMap data);
    }

    /**
     * Holds the fields from the last bind. Its strings start as empty strings and are refilled
     * through BeanUtils.noNullString.
     */
    public class ViewModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean attention;
        private String authorName = "";
        private String recommendDesc = "";
        private String authorAvatar = "";
        private String authorIconImg = "";
        private String authorId = "";
        private int type;
        private String jumpUrl = "";
        private ArrayList<CardViewAdapterModel29> models = new ArrayList<>();
        /**
         * Built around models itself, so changes made to models show once the adapter is notified.
         */
        private CardViewAdapter29 adapter = new CardViewAdapter29(models);

        private ViewModel() {
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorIconImg() {
            return authorIconImg;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getType() {
            return type;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getRecommendDesc() {
            return recommendDesc;
        }

        /**
         * After the proxy check, models is cleared first. A builder without focus_data therefore
         * leaves an empty list, while the author fields keep their earlier values.
         */
        public void updateFrom(ContentCardBuilder builder) {
            if (PatchProxy.proxy(new Object[]{builder},
                    this, changeQuickRedirect, false, 36250, new Class[]{ContentCardBuilder.class}, Void.TYPE).isSupported) {
                return;
            }
            models.clear();
            if (null != builder && null != builder.getItemData() && null !=
                    builder.getItemData().getFocus_data()) {
                ContentCardBuilder.ItemDataBean.RecommendListBean bean = builder.getItemData().getFocus_data();
                authorName = BeanUtils.noNullString(bean.getAuthor_name());
                recommendDesc = BeanUtils.noNullString(bean.getRecommend_desc());
                authorAvatar = BeanUtils.noNullString(bean.getAuthor_avatar());
                authorIconImg = BeanUtils.noNullString(bean.getAuthor_icon_img());
                authorId = BeanUtils.noNullString(bean.getAuthor_id());
                jumpUrl = BeanUtils.noNullString(bean.getJump_url());
                // type comes from the builder's position, not from the focus bean; the attention
                // click sends it as item_type.
                this.type = builder.position;
                attention = bean.isAttention();
                // Each entry in the bean's list becomes one adapter model, in the same order. An
                // empty or missing list leaves models empty.
                if (BeanUtils.isNotEmpty(bean.getList())) {
                    for (ContentCardBuilder.ItemDataBean.More bean1 : bean.getList()) {
                        CardViewAdapterModel29 adapterModel = new CardViewAdapterModel29.Builder()
                                .applyMore(bean1)
                                .build();
                        models.add(adapterModel);
                    }
                }
            }
        }
    }
}
