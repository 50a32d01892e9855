/*
 * Binds a mixed feed of content items to card views in a RecyclerView adapter, choosing the
 * binding from each row's view type. convert reads the row's item_data and does one of three
 * things: it fills a section header, it hands the whole row to a dedicated holder object, or it
 * fills a card with title, author, counts, hot comment and images. Card callbacks go through
 * CustomOnContentItemClickListener, which forwards them to the shared eventListener together with
 * the row position looked up at click time. Header links and whole-row taps open the item's jump
 * URL directly through ActivityUrlInterceptUtils. bindAttentionVisibility decides for several card
 * types whether the follow button shows.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.holder.ContentBaikeVideoHolder;
import com.ralbenor.module_content.mvp.holder.ContentChoicenessTopicHolder;
import com.ralbenor.module_content.mvp.holder.ContentCollectionHolder;
import com.ralbenor.module_content.mvp.holder.ContentSkilVideoHolder;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.widght.view.ContentAttentionItemCardViewV1;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV26;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV27;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV28;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV2Video;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV4;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV5;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV8;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentChoicenessItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentChoicenessItemCardViewV1Video;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentChoicenessItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentChoicenessItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期适配器
 */
@Deprecated
public class MinePageStreamAdapt extends BaseMultiItemQuickAdapter<ContentStremDataBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Shared by every bind. The holder classes receive the value current when convert creates
     * them, while CustomOnContentItemClickListener reads this field afresh on each click. It stays
     * null until the setter runs, so set it before rows are bound and tapped.
     */
    private OnContentStreamEventListener eventListener;

    /**
     * Replaces the listener for all later clicks routed through CustomOnContentItemClickListener;
     * holders created by earlier binds were given whatever value was current at their bind.
     */
    public void setOnOnContentStreamEventListener(OnContentStreamEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Runs for every row the adapter binds, including rows whose views are being reused, so each
     * branch sets the state it owns on every bind. The branch comes from helper.getItemViewType();
     * a type matching no case leaves the row unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean listBean) {
        // A null row binds nothing and leaves the reused view showing whatever it held before.
        if (null == listBean) {
            return;
        }
        ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData = listBean.getItem_data();
        // Every branch reads only this nested item_data, so a null one is logged under the
        // adapter's TAG and the row is skipped.
        if (itemData == null) {
            Logger2.log(TAG, "itemData == null");
            return;
        }
        // Card references are declared once for the whole switch block; each card case assigns
        // exactly one of them, either by id inside the row or from the row's root view.
        ContentAttentionItemCardViewV2Video itemCard2Video;
        ContentAttentionItemCardViewV2 itemCard2;
        ContentAttentionItemCardViewV1 itemCard1;
        ContentAttentionItemCardViewV3 itemCard3;
        ContentAttentionItemCardViewV4 itemCard4;
        ContentAttentionItemCardViewV5 itemCard5;
        ContentAttentionItemCardViewV8 itemCard8;
        ContentAttentionItemCardViewV26 itemCard26;
        ContentAttentionItemCardViewV27 itemCard27;
        ContentAttentionItemCardViewV28 itemCard28;
        ContentChoicenessItemCardViewV1 choiceItemCard1;
        ContentChoicenessItemCardViewV2 choiceItemCard2;
        ContentChoicenessItemCardViewV3 choiceItemCard3;
        ContentChoicenessItemCardViewV1Video choiceVideoItemCard;
        // Case 0 is a section header; 15, 11, 12 and 6 delegate to holder objects; every other
        // case fills one card view.
        switch (helper.getItemViewType()) {
            case 0:
                String title = itemData.getText();
                // An empty title skips both the text and the color, so the TextView keeps whatever
                // a reused header last showed.
                if (!TextUtils.isEmpty(title)) {
                    TextView tvTitle = helper.getView(R.id.title);
                    tvTitle.setText(title);
                    try {
                        // The color string comes from item_data, and #FF262626 is passed to the
                        // parser as the fallback. Any exception from parsing is swallowed, and the
                        // text color is then left unchanged.
                        tvTitle.setTextColor(ZljUtils.colorUtils().parseColor(itemData.getColor(), "#FF262626"));
                    } catch (Exception ignored) {
                    }
                }
                TextView tvJump = helper.getView(R.id.all);
                // jump_desc decides only this label. Whether the tappable container shows is
                // decided separately below by jump_url.
                if (!TextUtils.isEmpty(itemData.getJump_desc())) {
                    // Both branches set visibility so a reused header never keeps an earlier row's
                    // label state.
                    tvJump.setVisibility(View.VISIBLE);
                    tvJump.setText(itemData.getJump_desc());
                } else {
                    tvJump.setVisibility(View.GONE);
                }
                //=========================  标题右侧“全部”   ==============================
                final LinearLayout llAll = helper.getView(R.id.all_ll);

                // Only a non-empty jump_url makes the container visible and gives it a fresh click
                // handler for this row; otherwise it is hidden.
                if (!TextUtils.isEmpty(itemData.getJump_url())) {
                    llAll.setVisibility(View.VISIBLE);
                    llAll.setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View view) {
                            // Reads jump_url at tap time from the item captured at bind time, and
                            // opens it with the adapter's context.
                            ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                        }
                    });
                } else {
                    llAll.setVisibility(View.GONE);
                }
                break;
            case 15:
                // A new ContentCollectionHolder is created on every bind with the listener value
                // current now, and it does its own binding of item_data.
                new ContentCollectionHolder(helper, this.eventListener).bindHolder(mContext, itemData);
                // Tapping the row reports the item through onItemExposure with the position read
                // at tap time, then records the click with the Sensors Data tracker. This handler
                // calls eventListener directly, so the listener must be set before such a row can
                // be tapped.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        eventListener.onItemExposure(helper.getAdapterPosition(), itemData);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 2:
                // A rounded white background drawable is created on each bind, and the same call
                // repeats in most card cases below.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard1 = helper.getView(R.id.contentItemCardview1);
                itemCard1.setTitle(itemData.getColumn_desc());
                // card_list feeds the flow layout, and the tap handler indexes into that same
                // list, so pos is the tapped tag's index in card_list.
                itemCard1.setHotFlow(itemData.getCard_list());

                itemCard1.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, View view) {//点击话题热榜标签
                        List<ListTopicCardBean> listTopicCardBeen = itemData.getCard_list();
                        if (eventListener != null) {
                            // Example: tapping the third tag gives pos 2 and sends
                            // card_list.get(2) along with pos 2; the last argument is the literal
                            // 2 for every tap in this row type.
                            eventListener.onTopicCardEvent(listTopicCardBeen.get(pos), pos, 2);
                        }
                    }
                });
                break;
            case 1:
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                // This id is read as the video card here and as the plain card in case 5, so each
                // type's layout must hold the matching class or the cast throws
                // ClassCastException.
                itemCard2Video = helper.getView(R.id.contentItemCardview2);
                itemCard2Video.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard2Video.setTime(itemData.getTime());
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    // When item_data carries a replace object, its keyword and color highlight
                    // both the title and the user name. Otherwise the title is drawn with the
                    // article tags, passed as a JSON string, and the name is set plainly.
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard2Video.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard2Video.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard2Video.setTitleRich(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard2Video.setUserName(itemData.getUser_name());
                    }
                }
                // The else branch still calls setHotComment, passing null, so every bind
                // overwrites the hot comment a reused card last received.
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard2Video.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard2Video.setHotComment(null);
                }
                itemCard2Video.setTitleTextType(itemData.getType());
                // The star setter receives the whole item serialized to JSON rather than a single
                // count.
                itemCard2Video.setStarNum(GsonUtils.toJson(itemData));
                itemCard2Video.setCommentNum(itemData.getComment_num());
                bindAttentionVisibility(itemCard2Video, itemData);
                // imgs is declared in this case and only assigned in later cases. Java keeps it in
                // scope for the rest of the switch block, so moving or removing this declaration
                // breaks every later case that reuses it.
                List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    // Only the first image is shown: its URL and proportion go to setMedia, and
                    // the remaining three arguments are null. A null or empty list hides the
                    // picture instead.
                    itemCard2Video.setMedia(imgs.get(0).getUrl(), imgs.get(0).getProportion(), null, null, null);
                } else {
                    itemCard2Video.hidePic();
                }
                // A fresh listener per bind ties the card's callbacks to this row's item,
                // replacing the one left by the row the view showed before.
                itemCard2Video.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 5:

                // Same binding as case 1, but on the non-video card: it uses setTitle for the
                // tagged title and setPic for the first image.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard2 = helper.getView(R.id.contentItemCardview2);
                itemCard2.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard2.setTime(itemData.getTime());
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard2.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard2.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard2.setTitle(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard2.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard2.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard2.setHotComment(null);
                }
                itemCard2.setTitleTextType(itemData.getType());

                itemCard2.setStarNum(GsonUtils.toJson(itemData));
                itemCard2.setCommentNum(itemData.getComment_num());
                bindAttentionVisibility(itemCard2, itemData);
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    // Only the first image's URL and proportion are used; any further images are
                    // not shown by this card.
                    itemCard2.setPic(imgs.get(0).getUrl(), imgs.get(0).getProportion());
                } else {
                    itemCard2.hidePic();
                }
                itemCard2.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 3:

                // Like case 1, but the first image goes to setImagePic. An empty list has no else
                // branch, so nothing here changes the picture area.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard3 = helper.getView(R.id.contentItemCardview3);
                itemCard3.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard3.setTime(itemData.getTime());
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard3.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard3.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard3.setTitleRich(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard3.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard3.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard3.setHotComment(null);
                }
                itemCard3.setTitleTextType(itemData.getType());
                itemCard3.setStarNum(GsonUtils.toJson(itemData));
                itemCard3.setCommentNum(itemData.getComment_num());
                bindAttentionVisibility(itemCard3, itemData);
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    imgs.get(0).getProportion();
                    itemCard3.setImagePic(imgs.get(0).getUrl());
                }
                itemCard3.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 4:

                // Multi-picture card: the same title, comment and follow rules as the cards above,
                // then every image is loaded by its index.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard4 = helper.getView(R.id.contentItemCardview4);
                itemCard4.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard4.setTime(itemData.getTime());
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard4.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard4.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard4.setRichTitle(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard4.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard4.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard4.setHotComment(null);
                }
                itemCard4.setStarNum(GsonUtils.toJson(itemData));
                itemCard4.setCommentNum(itemData.getComment_num());
                itemCard4.setTitleTextType(itemData.getType());
                bindAttentionVisibility(itemCard4, itemData);
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    // Example: three images load as loadPicture(url0, 0), loadPicture(url1, 1) and
                    // loadPicture(url2, 2). The card is given indices only, never a total count.
                    for (int i = 0; i < imgs.size(); i++) {
                        itemCard4.loadPicture(imgs.get(i).getUrl(), i);
                    }
                }
                itemCard4.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 24:

                // The row's root view is itself the card, so the layout for this type must have
                // ContentAttentionItemCardViewV5 as its root or this cast throws
                // ClassCastException.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard5 = (ContentAttentionItemCardViewV5) helper.itemView;
                // The follow button is always hidden for this type; bindAttentionVisibility is not
                // called here.
                itemCard5.setAttentionVisible(View.GONE);
                // Like count, read count and like thresholds are passed together in one call.
                itemCard5.updateBottomStatus(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                itemCard5.setCommentNum(itemData.getComment_num());
                itemCard5.setBottomStatus(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard5.setUserName(itemData.getUser_name());
                itemCard5.setStarColor(itemData.isStar());

                // This type has no replace-keyword branch: the title always goes through
                // setContentText with the tag JSON, whatever replace holds.
                itemCard5.setContentText(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard5.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard5.setHotComment(null);
                }
                itemCard5.setTitleTextType(itemData.getType());
                itemCard5.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                // Besides the card's own callbacks, a tap on the whole row opens jump_url when it
                // is non-empty. The tracker call runs in either case.
                ViewBindUtil.setNoFastClickListener(helper.itemView, v -> {
                    if (!BeanUtils.isEmpty(itemData.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 23:
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                // Root-view card like case 24, also with the follow button forced hidden, but it
                // shows time and stars where case 24 shows read counts.
                itemCard8 = (ContentAttentionItemCardViewV8) helper.itemView;
                itemCard8.setAttentionVisible(View.GONE);
                itemCard8.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard8.setUserName(itemData.getUser_name());
                itemCard8.setTime(itemData.getTime());
                itemCard8.setStarNum(GsonUtils.toJson(itemData));
                itemCard8.setCommentNum(itemData.getComment_num());
                // As in case 24, the title is always the tagged rich text, with no highlight
                // branch.
                itemCard8.setContentText(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard8.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard8.setHotComment(null);
                }
                itemCard8.setTitleTextType(itemData.getType());
                itemCard8.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                ViewBindUtil.setNoFastClickListener(helper.itemView, v -> {
                    if (!BeanUtils.isEmpty(itemData.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 11:

                // Types 11, 12 and 6 are bound entirely by their holder objects, each created on
                // every bind with the listener value current at that moment.
                new ContentSkilVideoHolder(helper, this.eventListener).bindHolder(mContext, itemData);
                break;
            case 12:

                new ContentBaikeVideoHolder(helper, this.eventListener).bindHolder(mContext, itemData);
                break;
            case 6:

                new ContentChoicenessTopicHolder(helper, this.eventListener).bindHolder(mContext, itemData);
                break;
            case 8:
                // Choiceness card: it sets author icons, like and read counts and comments first,
                // then applies the same replace-or-tagged title rule as the attention cards, then
                // shows one picture or hides it.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                choiceItemCard1 = helper.getView(R.id.contentChoiceCardview1);
                choiceItemCard1.setBottomComment(itemData.getAvatar(), itemData.getAuthor_icon_img());
                // Like count, read count and like thresholds go to the card in one call.
                choiceItemCard1.setBottomRich(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                choiceItemCard1.setCommentNum(itemData.getComment_num());
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    choiceItemCard1.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    choiceItemCard1.setHotComment(null);
                }
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        choiceItemCard1.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        choiceItemCard1.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        choiceItemCard1.setRichTitleText(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        choiceItemCard1.setUserName(itemData.getUser_name());
                    }
                }
                choiceItemCard1.setTitleTextType(itemData.getType());
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    choiceItemCard1.showPic(imgs.get(0).getUrl(), imgs.get(0).getProportion());
                } else {
                    choiceItemCard1.hidePic(); //不显示图片
                }
                choiceItemCard1.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 10:
                // Reads the same id as case 8 but casts it to the video variant of the choiceness
                // card; the binding is otherwise identical to case 8.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                choiceVideoItemCard = helper.getView(R.id.contentChoiceCardview1);
                choiceVideoItemCard.setBottomComment(itemData.getAvatar(), itemData.getAuthor_icon_img());
                choiceVideoItemCard.setBottomRich(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                choiceVideoItemCard.setCommentNum(itemData.getComment_num());
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    choiceVideoItemCard.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    choiceVideoItemCard.setHotComment(null);
                }
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        choiceVideoItemCard.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        choiceVideoItemCard.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        choiceVideoItemCard.setRichTitleText(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        choiceVideoItemCard.setUserName(itemData.getUser_name());
                    }
                }
                choiceVideoItemCard.setTitleTextType(itemData.getType());

                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    choiceVideoItemCard.showPic(imgs.get(0).getUrl(), imgs.get(0).getProportion());
                } else {
                    choiceVideoItemCard.hidePic(); //不显示图片
                }
                choiceVideoItemCard.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 7:
                // Multi-picture choiceness card. As in case 4, every image is loaded by index
                // through loadPic, and an empty list loads nothing.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                choiceItemCard2 = helper.getView(R.id.contentChoiceCardview2);
                choiceItemCard2.setBottomText(itemData.getAvatar(), itemData.getAuthor_icon_img());
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        choiceItemCard2.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        choiceItemCard2.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        choiceItemCard2.setTitleRich(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        choiceItemCard2.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    choiceItemCard2.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    choiceItemCard2.setHotComment(null);
                }
                choiceItemCard2.setTitleTextType(itemData.getType());
                choiceItemCard2.setBottomInfo(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                choiceItemCard2.setCommentNum(itemData.getComment_num());
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    for (int i = 0; i < imgs.size(); i++) {
                        choiceItemCard2.loadPic(imgs.get(i).getUrl(), i);
                    }
                }
                choiceItemCard2.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;

            case 9:
                // Single-picture choiceness card. As in case 3, an empty image list leaves the
                // picture area untouched.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                choiceItemCard3 = helper.getView(R.id.contentChoiceCardview3);
                choiceItemCard3.setBottomText(itemData.getAvatar(), itemData.getAuthor_icon_img());
                choiceItemCard3.setBottomInfo(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                choiceItemCard3.setCommentNum(itemData.getComment_num());
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    choiceItemCard3.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    choiceItemCard3.setHotComment(null);
                }
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        choiceItemCard3.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        choiceItemCard3.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        choiceItemCard3.setTitleRich(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        choiceItemCard3.setUserName(itemData.getUser_name());
                    }
                }
                choiceItemCard3.setTitleTextType(itemData.getType());
                imgs = itemData.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    choiceItemCard3.setImagePic(imgs.get(0).getUrl());
                }
                choiceItemCard3.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                break;
            case 26:
                // Root-view card that, unlike cases 24 and 23, goes through
                // bindAttentionVisibility and shows body text from getContent alongside the title.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard26 = (ContentAttentionItemCardViewV26) helper.itemView;
                bindAttentionVisibility(itemCard26, itemData);
                itemCard26.setCommentNum(itemData.getComment_num());
                itemCard26.setIcons(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard26.setStarNum(GsonUtils.toJson(itemData));
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard26.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard26.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard26.setLinkTitle(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard26.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard26.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard26.setHotComment(null);
                }
                itemCard26.setTitleTextType(itemData.getType());                // 标题
                // The body text is set apart from the title and never receives the replace
                // highlight.
                itemCard26.setContentText(itemData.getContent());

                imgs = itemData.getImgs();
                // Only the first image is used, and only when both the image entry and its URL are
                // non-null.
                if (!BeanUtils.isEmpty(imgs)) {
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages imagBean = imgs.get(0);
                    if (imagBean != null && imagBean.getUrl() != null) {
                        itemCard26.setImagePic(imagBean.getUrl());
                    }
                }
                itemCard26.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                // 整个条目点击
                ViewBindUtil.setNoFastClickListener(helper.itemView, v -> {
                    if (!BeanUtils.isEmpty(itemData.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 27:
                // Root-view card with no follow-button handling; it shows like and read counts
                // through setReadText rather than time and stars.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard27 = (ContentAttentionItemCardViewV27) helper.itemView;

                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard27.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard27.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        itemCard27.setLinkTitle(itemData.getTitle(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard27.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard27.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard27.setHotComment(null);
                }
                itemCard27.setTitleTextType(itemData.getType());                // 标题
                itemCard27.setCommentNum(itemData.getComment_num());
                itemCard27.setReadText(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                itemCard27.setIcons(itemData.getAvatar(), itemData.getAuthor_icon_img());
                // The body text comes from getContent and is set after the icons.
                itemCard27.setContentText(itemData.getContent());

                imgs = itemData.getImgs();
                if (!BeanUtils.isEmpty(imgs)) {
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages imagBean = imgs.get(0);
                    if (imagBean != null && imagBean.getUrl() != null) {
                        itemCard27.setImagePic(imagBean.getUrl());
                    }
                }
                itemCard27.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                // 整个条目点击
                ViewBindUtil.setNoFastClickListener(helper.itemView, v -> {
                    if (!BeanUtils.isEmpty(itemData.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 28:
                // Root-view card whose non-highlighted body is built in one call from type, title,
                // content and tag JSON.
                helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10.0F));
                itemCard28 = (ContentAttentionItemCardViewV28) helper.itemView;
                bindAttentionVisibility(itemCard28, itemData);
                if (!BeanUtils.isEmpty(listBean) && !BeanUtils.isEmpty(listBean.getItem_data())) {
                    if (!BeanUtils.isEmpty(listBean.getItem_data().getReplace())) {
                        itemCard28.setHighlightTitle(itemData.getTitle(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                        itemCard28.setHighlightUserName(itemData.getUser_name(), listBean.getItem_data().getReplace().getKeyword(), listBean.getItem_data().getReplace().getColor());
                    } else {
                        // Without a replace object, title and body are passed together with the
                        // type, so no separate title setter is called for this card.
                        itemCard28.setBodyContent(itemData.getType(), itemData.getTitle(), itemData.getContent(), GsonUtils.toJson(itemData.getArticle_tag_list()));
                        itemCard28.setUserName(itemData.getUser_name());
                    }
                }
                if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                    itemCard28.setHotComment(GsonUtils.toJson(itemData.getHot_comment()));
                } else {
                    itemCard28.setHotComment(null);
                }
                itemCard28.setTitleTextType(itemData.getType());                // 标题
                itemCard28.setTime(itemData.getTime());
                itemCard28.setCommentNum(itemData.getComment_num());
                itemCard28.setStarNum(GsonUtils.toJson(itemData));

                imgs = itemData.getImgs();
                if (!BeanUtils.isEmpty(imgs)) {
                    // The whole image list is handed over as one JSON string together with the
                    // item type, rather than one URL at a time.
                    itemCard28.setImgsFromJson(GsonUtils.toJson(imgs), itemData.getType());
                }
                itemCard28.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                itemCard28.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                // 整个条目点击
                ViewBindUtil.setNoFastClickListener(helper.itemView, v -> {
                    if (!BeanUtils.isEmpty(itemData.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
        }
    }

    /**
     * 绑定关注控件是否显示
     */
    private void bindAttentionVisibility(IContentAttentionPropertyEvent attentionEvent, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData) {
        // The button shows only when show_focus equals "1", the author is not the current user
        // according to ContentUtils.isCurrentUser, and the item is not already followed. Example:
        // show_focus "1", another author and isAttention false give VISIBLE in the not-followed
        // state. A show_focus of null or "0" gives GONE, since TextUtils.equals compares null
        // without throwing.
        if (TextUtils.equals("1", itemData.getShow_focus())) {
            if (ContentUtils.isCurrentUser(itemData.getAuthor_id())) {
                attentionEvent.setAttentionVisible(View.GONE);
            } else if (itemData.isAttention()) { // 已经关注了
                attentionEvent.setAttentionVisible(View.GONE);
            } else {
                attentionEvent.setAttentionVisible(View.VISIBLE);

                // The not-followed state is set only on the visible path. The GONE paths leave the
                // state as the reused card last had it.
                attentionEvent.setAttention(false);

            }
        } else {
            attentionEvent.setAttentionVisible(View.GONE);
        }
    }


    /**
     * Passes no initial list; the quick adapter library then starts from an empty list. Being
     * protected, it can be called only from subclasses or classes in the same package.
     */
    protected MinePageStreamAdapt() {
        super(null);
    }

    /**
     * Keeps the holder rather than a fixed position, so each callback reports
     * holder.getAdapterPosition() at click time. That value stays correct after rows above are
     * inserted or removed, and RecyclerView gives NO_POSITION (-1) once the row has left the
     * adapter. Each callback does nothing while the adapter's eventListener is null.
     */
    private class CustomOnContentItemClickListener implements OnContentItemClickListener {
        private ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData;
        private BaseViewHolder holder;

        public CustomOnContentItemClickListener(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, BaseViewHolder holder) {
            this.itemData = itemData;
            this.holder = holder;
        }

        /**
         * An image tap and a whole-item tap both end in onViewItemEvent; the photo index is
         * dropped.
         */
        @Override
        public void onImageClick(View view, int photoPos) {
            if (null != eventListener) {
                eventListener.onViewItemEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onAttentionClick(View view) {
            if (null != eventListener) {
                eventListener.onAttentionClickEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onAvatarClick(View view) {
            if (null != eventListener) {
                eventListener.onUserIconClickEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onCommentClick(View view) {
            if (null != eventListener) {
                eventListener.onCommentClickEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onStarClick(View view) {
            if (null != eventListener) {
                eventListener.onStarClickEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        /**
         * Hot-comment taps are reported exactly like taps on the comment button.
         */
        @Override
        public void onHotCommentClick(View view) {
            if (null != eventListener) {
                eventListener.onCommentClickEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onMoreClick(View view) {
            if (null != eventListener) {
                // The more action sends position and item but no view.
                eventListener.onItemPositionEvent(holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onItemClick(View view) {
            if (null != eventListener) {
                eventListener.onViewItemEvent(view, holder.getAdapterPosition(), itemData);
            }
        }

        @Override
        public void onTagClick(String title, String desc) {
            if (null != eventListener) {
                // Tag taps send only the position and the two strings, not the item.
                eventListener.onPositionTextEvent(holder.getAdapterPosition(), title, desc);
            }
        }

        /**
         * Image preview events pass itemData but no adapter position.
         */
        @Override
        public void onImagePreview(ArrayList<String> urls, int pos, String flag) {
            if (null != eventListener) {
                eventListener.onItemImagesClick(itemData, urls, pos, flag);
            }
        }

        /**
         * The toast text and the share flag are ignored; only the URL is used, through onUrlClick.
         */
        @Override
        public void onJumpClick(String toast, String jumpUrl, String isShare) {
            onUrlClick(jumpUrl);
        }

        /** The stream listener has no address event: the page the card names opens here. */
        @Override
        public void onUrlClick(String jumpUrl) {
            if (!BeanUtils.isEmpty(jumpUrl)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, mContext);
            }
        }
    }

    public interface OnItemClickListener {
    }

}
