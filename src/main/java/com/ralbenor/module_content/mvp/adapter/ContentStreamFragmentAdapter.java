/*
 * Binds a mixed content stream in a RecyclerView, turning each list entry into one of several
 * dozen card layouts chosen by an integer item type. The constructor registers types 0 to 28 with
 * the base adapter itself and types 29 to 37 through a ContentCardManager, which gets the adapter
 * as its OnCardAddListener. convert hands each row to bindItem, which switches on the holder's
 * view type and fills that card's views from the entry's ItemDataBean. Clicks and tracking calls
 * from the cards come back through CustomOnContentItemClickListener, which adds the holder's
 * current adapter position and the item, then forwards to the stream listener. That listener,
 * showOfficial and checkIndex are read at bind or event time, not copied into the cards.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnCardAddListener;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.holder.AuthorListHolder;
import com.ralbenor.module_content.mvp.holder.ContentBaikeVideoHolder;
import com.ralbenor.module_content.mvp.holder.ContentBannerHolder;
import com.ralbenor.module_content.mvp.holder.ContentChoicenessTopicHolder;
import com.ralbenor.module_content.mvp.holder.ContentCollectionHolder;
import com.ralbenor.module_content.mvp.holder.ContentSkilVideoHolder;
import com.ralbenor.module_content.mvp.holder.ContentWaterFallCard22Holder;
import com.ralbenor.module_content.mvp.holder.ContentWaterfallCard21Holder;
import com.ralbenor.module_content.utils.ContentCardManager;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.TextRichHelper;
import com.ralbenor.module_content.widght.view.ContentAttentionItemCardViewV1;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV25;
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
import com.ralbenor.zljuicommentmodule.component.card.content.ContentWaterfallItemCardView1;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter for the content stream. Bound data flows in through convert/bindItem, and
 * user events flow out through the OnContentStreamEventListener set with
 * setOnOnContentStreamEventListener. Most methods start with a PatchProxy.proxy call and return at
 * once when it reports isSupported, so a registered replacement can take over that method's whole
 * body.
 */
@NBSInstrumented
public class ContentStreamFragmentAdapter extends BaseMultiItemQuickAdapter<ContentStremDataBean.DataBean.ListBean, BaseViewHolder> implements OnCardAddListener {
    /**
     * Redirect handle shared by this adapter and by its inner and anonymous classes, which all
     * pass it to PatchProxy.proxy. Unless a proxy result reports isSupported, every guarded method
     * simply runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-bind bridge between a card view and the stream listener. A new one is built on each bind
     * and holds the item and its holder. Position is read with getAdapterPosition when the event
     * fires, not when the bind happens, so a row moved by later inserts reports its current index;
     * RecyclerView returns -1 (NO_POSITION) for a holder that is no longer bound.
     */
    public class CustomOnContentItemClickListener implements OnContentItemClickListener {

        /**
         * Item this listener reports on. It is fixed at construction, so a recycled holder gets a
         * fresh listener with the new item on its next bind rather than reusing this one.
         */
        private ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData;

        /**
         * Holder queried for the row's adapter position each time an event is forwarded.
         */
        private BaseViewHolder viewHolder;

        public CustomOnContentItemClickListener(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, BaseViewHolder viewHolder) {
            this.itemData = itemData;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onItemClick(View view) {
            // Guard shared by every callback below: when PatchProxy reports the call as handled,
            // nothing is forwarded.
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23866, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Events that arrive before a stream listener is set, or after it is cleared, are
            // dropped silently; this null check repeats in nearly every callback below.
            if (eventListener != null)
                eventListener.onViewItemEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Pure pass-through of the tracking arguments; unlike most callbacks, no position or item
         * is added.
         */
        @Override
        public void onTrackSensorData(SensorDataTracker.SensorData sensorData, String type, String position, String event, String title) {
            if (PatchProxy.proxy(new Object[]{sensorData, type, position, event, title}, this, changeQuickRedirect, false, 23880, new Class[]{SensorDataTracker.SensorData.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onTrackSensorData(sensorData, type, position, event, title);
        }

        @Override
        public void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String event) {
            if (PatchProxy.proxy(new Object[]{sensorData, event}, this, changeQuickRedirect, false, 23885, new Class[]{SensorDataTracker.SensorData.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onTrackSensorEvent(sensorData, event);
        }

        /**
         * Same as onTrackSensorData with an extra url argument, forwarded unchanged.
         */
        @Override
        public void onTrackSensorDataWithParams(SensorDataTracker.SensorData sensorData, String type, String position, String event, String title, String url) {
            if (PatchProxy.proxy(new Object[]{sensorData, type, position, event, title, url}, this, changeQuickRedirect, false, 23881, new Class[]{SensorDataTracker.SensorData.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onTrackSensorDataWithParams(sensorData, type, position, event, title, url);
        }

        @Override
        public void onCustomEvent(String eventCode, ParamsMap map) {
            if (PatchProxy.proxy(new Object[]{eventCode, map}, this, changeQuickRedirect, false, 23879, new Class[]{String.class, ParamsMap.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onCustomEvent(eventCode, map);
        }

        /**
         * Reports only the row's current adapter position; the item is not sent.
         */
        @Override
        public void onPositionEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23883, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onPositionEvent(viewHolder.getAdapterPosition());
        }

        /**
         * Forwards two positions: the row's adapter position and the index inside the card that
         * raised the event, for example row 7 and the second slot inside it give (map, 7, 1).
         */
        @Override
        public void onParamsPositionEvent(ParamsMap map, int index) {
            if (PatchProxy.proxy(new Object[]{map, new Integer(index)}, this, changeQuickRedirect, false, 23876, new Class[]{ParamsMap.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onParamsPositionEvent(map, viewHolder.getAdapterPosition(), index);
        }

        /**
         * The clicked view is not forwarded; the listener receives the row position and the bound
         * item instead.
         */
        @Override
        public void onItemPositionEvent(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23870, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemPositionEvent(viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Tag clicks are forwarded with the bound item in front, so the receiver knows which
         * card's tag was tapped.
         */
        @Override
        public void onItemTagClick(String tag_id, String tag_name, String tag_tracker_param) {
            if (PatchProxy.proxy(new Object[]{tag_id, tag_name, tag_tracker_param}, this, changeQuickRedirect, false, 23872, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemTagClick(itemData, tag_id, tag_name, tag_tracker_param);
        }

        @Override
        public void onUserIconClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23863, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onUserIconClickEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        @Override
        public void onStarClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23864, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onStarClickEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Text events pair the message with the bound item; no position is included.
         */
        @Override
        public void onItemTextEvent(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 23873, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemTextEvent(itemData, message);
        }

        /**
         * Unlike the other callbacks, this one forwards nothing and writes playback state back
         * into the item's own image entries, so a later rebind of the same item can read it.
         */
        @Override
        public void onVideoStateChanged(String videoStartTime, String videoEndTime, boolean isComplete) {
            if (PatchProxy.proxy(new Object[]{videoStartTime, videoEndTime, isComplete ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 23882, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only image entries whose type is "2" are updated. With images [type "1", type "2"],
            // start "12", end "30" and isComplete true, only the second entry gets percent "12",
            // time "30" and complet true. A start or end value that BeanUtils.isEmpty reports as
            // empty leaves the stored value as it was, while the completion flag is written every
            // time.
            List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> images = itemData.getImgs();
            if (!BeanUtils.isEmpty(images)) {
                for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages image : images) {
                    if (image != null && TextUtils.equals("2", image.getType())) {
                        if (!BeanUtils.isEmpty(videoStartTime))
                            image.setPercent(videoStartTime);
                        if (!BeanUtils.isEmpty(videoEndTime))
                            image.setTime(videoEndTime);
                        image.setComplet(isComplete);
                    }
                }
            }
        }

        /**
         * The topic-style text event gets the row position appended as the last argument.
         */
        @Override
        public void onTextPositionEvent(String tag_id, String title, String tag_tracker_param) {
            if (PatchProxy.proxy(new Object[]{tag_id, title, tag_tracker_param}, this, changeQuickRedirect, false, 23877, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onTextPositionEvent(tag_id, title, tag_tracker_param, viewHolder.getAdapterPosition());
        }

        @Override
        public void onCommentClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23865, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onCommentClickEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Image clicks pass the whole url list and the tapped index, plus the bound item, so the
         * receiver can open a viewer at that image.
         */
        @Override
        public void onItemImagesClick(ArrayList<String> urlList, int position, String layoutType) {
            if (PatchProxy.proxy(new Object[]{urlList, new Integer(position), layoutType}, this, changeQuickRedirect, false, 23871, new Class[]{ArrayList.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemImagesClick(itemData, urlList, position, layoutType);
        }

        /**
         * Besides forwarding, this mutates the caller's map: it adds "position" as a decimal
         * string of the adapter position, for example 4 becomes "4", then sends the same position
         * again as an int. The map is left untouched when no listener is set.
         */
        @Override
        public void onAttentionParamsClick(ParamsMap map) {
            if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 23861, new Class[]{ParamsMap.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null) {
                map.put("position",viewHolder.getAdapterPosition()+"");
                eventListener.onAttentionClickEvent(viewHolder.getAdapterPosition(), itemData, map);
            }
        }

        /**
         * Whole-card clicks forward the clicked view, the current row position and the item.
         */
        @Override
        public void onViewItemClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23867, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onViewItemClickEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        @Override
        public void onAttentionClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23860, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onAttentionClickEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Generic item event: item first, then the row position.
         */
        @Override
        public void onItemEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23884, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemEvent(itemData, viewHolder.getAdapterPosition());
        }

        /**
         * The caller's own position string is passed through next to the row position. The type
         * 20, 21 and 22 image clicks below call this with the event name "图片" and the jump url as
         * that string.
         */
        @Override
        public void onPositionTextEvent(String eventName, String position) {
            if (PatchProxy.proxy(new Object[]{eventName, position}, this, changeQuickRedirect, false, 23868, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onPositionTextEvent(viewHolder.getAdapterPosition(), eventName, position);
        }

        @Override
        public void onTopicEvent(String eventName, String tag_id, String position) {
            if (PatchProxy.proxy(new Object[]{eventName, tag_id, position}, this, changeQuickRedirect, false, 23878, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onTopicEvent(eventName, tag_id, position, viewHolder.getAdapterPosition());
        }

        /**
         * The adapterPosition argument is ignored; the holder's current position is sent instead,
         * the same as onItemClick.
         */
        @Override
        public void onViewItemEvent(View view, int adapterPosition) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(adapterPosition)}, this, changeQuickRedirect, false, 23862, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onViewItemEvent(view, viewHolder.getAdapterPosition(), itemData);
        }

        /**
         * Selection changes carry the item, the new selected flag and the row position.
         */
        @Override
        public void onItemSelectChanged(boolean isSelect) {
            if (PatchProxy.proxy(new Object[]{isSelect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 23874, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemSelectChanged(itemData, isSelect, viewHolder.getAdapterPosition());
        }

        /**
         * Height reports carry no row position, only the item and the height value.
         */
        @Override
        public void onItemPositionChanged(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 23875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (eventListener != null)
                eventListener.onItemPositionChanged(itemData, height);
        }

        /** The stream listener has no address event: the page the card names opens here. */
        @Override
        public void onUrlClick(String jumpUrl) {
            // No PatchProxy guard here. An empty or null jumpUrl does nothing, and a non-empty one
            // is handed to ActivityUrlInterceptUtils with the adapter's context.
            if (!BeanUtils.isEmpty(jumpUrl)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, mContext);
            }
        }
    }

    /**
     * Holds the builders for item types 29 to 37 and binds those cards in the default branch of
     * bindItem.
     */
    private ContentCardManager cardManager;
    /**
     * Set once in the constructor. When true, cards that support it show official certification
     * and put the author tag name where the time would otherwise go.
     */
    private boolean showOfficial;
    /**
     * Stored from the constructor, empty when the two-argument constructor is used; it is not read
     * anywhere in this adapter.
     */
    private String sourceTag;

    /**
     * Negation of showOfficial. Callers write !isNotShowOfficial(), which equals showOfficial
     * itself.
     */
    private boolean isNotShowOfficial() {
        return !showOfficial;
    }

    /**
     * Selection index passed only to type 25 vote cards during binding. A new value reaches cards
     * already on screen only when they are bound again.
     */
    private int checkIndex;

    /**
     * Stores the index for later binds and does not notify the adapter itself.
     */
    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    public interface OnItemClickListener {

    }

    /**
     * Delegates with an empty sourceTag.
     */
    public ContentStreamFragmentAdapter(@Nullable List<ContentStremDataBean.DataBean.ListBean> data, boolean showOfficial) {
        this(data,showOfficial,"");
    }

    public ContentStreamFragmentAdapter(@Nullable List<ContentStremDataBean.DataBean.ListBean> data, boolean showOfficial, String sourceTag) {
        // The base adapter keeps the given list as its data; null is allowed by the annotation.
        super(data);
        this.showOfficial = showOfficial;
        this.sourceTag = sourceTag;
        // The card manager must exist before addCardBuilder is chained below, and it is given this
        // adapter as its OnCardAddListener.
        cardManager = new ContentCardManager(this);
        // Each ListBean's item type must match one of these keys to get a layout. Types 13 and 14
        // are not registered here, and type 25's layout is handled with its own hide-or-show rule
        // in bindItem.
        addItemType(0, R.layout.content_skil_list_item_card0);
        addItemType(1, R.layout.content_attention_list_item_card2_video);
        addItemType(2, R.layout.content_attention_list_item_card1);
        addItemType(3, R.layout.content_attention_list_item_card3);
        addItemType(4, R.layout.content_attention_list_item_card4);
        addItemType(5, R.layout.content_attention_list_item_card2);
        addItemType(6, R.layout.content_choiceness_list_item_card4);
        addItemType(7, R.layout.content_choiceness_list_item_card2);
        addItemType(8, R.layout.content_choiceness_list_item_card1);
        addItemType(9, R.layout.content_choiceness_list_item_card3);
        addItemType(10, R.layout.content_choiceness_list_item_card1_video);
        addItemType(11, R.layout.content_skil_list_item_card1);
        addItemType(12, R.layout.content_baike_list_item_card1);
        addItemType(15, R.layout.content_collection_list_item_card15);
        addItemType(16, R.layout.content_waterfall_item_card16);
        addItemType(17, R.layout.content_banner_item_card17);
        addItemType(18, R.layout.content_author_list_card18);
        addItemType(19, R.layout.content_topic_fragment_item);
        addItemType(20, R.layout.content_waterfall_image_card20);
        addItemType(21, R.layout.content_waterfall_image_card21);
        addItemType(22, R.layout.content_waterfall_image_card22);
        addItemType(23, R.layout.content_waterfall_image_card23);
        addItemType(24, R.layout.content_waterfall_image_card24);
        addItemType(25, R.layout.content_waterfall_image_card25);
        addItemType(26, R.layout.content_waterfall_image_card26);
        addItemType(27, R.layout.content_waterfall_image_card27);
        addItemType(28, R.layout.content_waterfall_image_card28);
        // Types 29 to 37 each get their own new ContentCardBuilder. Their views are bound
        // generically in the default branch of bindItem through cardManager.bindCard, not by a
        // dedicated case.
        cardManager.addCardBuilder(29, R.layout.content_content_image_card_29, new ContentCardBuilder())
                .addCardBuilder(30, R.layout.content_content_image_card_30, new ContentCardBuilder())
                .addCardBuilder(31, R.layout.content_image_card_31, new ContentCardBuilder())
                .addCardBuilder(32, R.layout.content_item_card_32, new ContentCardBuilder())
                .addCardBuilder(33, R.layout.content_item_card_33, new ContentCardBuilder())
                .addCardBuilder(34, R.layout.content_content_image_card_34, new ContentCardBuilder())
                .addCardBuilder(35, R.layout.content_content_image_card_35, new ContentCardBuilder())
                .addCardBuilder(36, R.layout.content_item_card_36, new ContentCardBuilder())
                .addCardBuilder(37, R.layout.content_item_card_37, new ContentCardBuilder());
    }

    /**
     * Callback from the card manager: it turns a reported type and layout pair into a normal
     * base-adapter registration, so those types inflate like the built-in ones.
     */
    @Override
    public void onCardAdded(int itemType, int layoutId) {
        if (PatchProxy.proxy(new Object[]{itemType, layoutId}, this, changeQuickRedirect, false, 23840, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        addItemType(itemType, layoutId);
    }

    /**
     * All binding goes through bindItem, so bindItem can also be called directly with a holder and
     * an entry.
     */
    @Override
    public void convert(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean listBean) {
        if (PatchProxy.proxy(new Object[]{helper, listBean}, this, changeQuickRedirect, false, 23843, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, listBean);
    }

    /**
     * Fills one row. The view type of the holder selects the case, and each case casts or finds
     * its card view, writes the fields from itemData and installs a fresh
     * CustomOnContentItemClickListener where the card takes one.
     */
    public void bindItem(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23838, new Class[]{BaseViewHolder.class, ContentStremDataBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry binds nothing, and the recycled view keeps whatever it showed before.
        if (item == null)
            return;
        ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData = item.getItem_data();
        // Both a missing item_data and a missing holder end in the log line at the bottom instead
        // of a bind.
        if (null != itemData && null != helper) {
            View view = helper.itemView;
            // Runs before the type switch, so every card view that implements OnCardHelper gets
            // its module name text whatever its type.
            if (view instanceof OnCardHelper) {
                ((OnCardHelper) view).getHelper().setModulesText(itemData.getModels_name());
            }
            // The switch uses the holder's view type. Only the default branch also reads
            // item.getItem_type(), which it passes to the card manager.
            switch (helper.getItemViewType()) {
                // Section header row with a title and an optional "all" link.
                case 0://0
                    CustomOnContentItemClickListener listener = new CustomOnContentItemClickListener(itemData, helper);
                    // In a staggered grid, full span stretches this row across every column.
                    // Setting the layout params again makes the change take effect.
                    if (helper.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                        layoutParams.setFullSpan(true);
                        helper.itemView.setLayoutParams(layoutParams);
                    }
                    // An empty text leaves the title view untouched. Otherwise the server color is
                    // parsed with "#666666" as the fallback, and any parse exception is swallowed,
                    // leaving the view's current color.
                    String title = itemData.getText();
                    if (!TextUtils.isEmpty(title)) {
                        TextView tvTitle = helper.getView(R.id.title);
                        tvTitle.setText(title);
                        try {
                            tvTitle.setTextColor(ZljUtils.getColorHelper().parseColor(itemData.getColor(), "#666666"));
                        } catch (Exception e) {
                        }
                    }
                    // The "all" label is shown only when jump_desc has text and is hidden (GONE)
                    // otherwise, so a recycled header does not keep an old label.
                    TextView tvAll = helper.getView(R.id.all);
                    if (!TextUtils.isEmpty(itemData.getJump_desc())) {
                        tvAll.setVisibility(View.VISIBLE);
                        tvAll.setText(itemData.getJump_desc());
                    } else {
                        tvAll.setVisibility(View.GONE);
                    }
                    LinearLayout llAll = helper.getView(R.id.all_ll);
                    // The link container is shown and clickable only when a jump url exists.
                    // Clicks go through OnFiveMultiClickListener's onThrottledClick, then are
                    // tracked as "全部" before the url is opened.
                    if (!TextUtils.isEmpty(itemData.getJump_url())) {
                        llAll.setVisibility(View.VISIBLE);
                        llAll.setOnClickListener(new OnFiveMultiClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23853, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (listener != null) {
                                    listener.onTrack(ContentAdaptTrackHelper.createSensorData("10211.11", "全部"));
                                }
                                ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                            }
                        });
                    } else {
                        llAll.setVisibility(View.GONE);
                    }
                    break;
                // Attention-style card with a video or picture as its first media item.
                case 1://1
                    // Rounded white background with a corner value of 10; the attention and
                    // choiceness cards below repeat this.
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV2Video card_2 = helper.getView(R.id.contentItemCardview2);
                    card_2.setIsShowOfficialCertification(!isNotShowOfficial());
                    card_2.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_2.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    // With showOfficial on, the time slot shows the author tag name; otherwise it
                    // shows the post time.
                    card_2.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    card_2.getHelper().setTimeColor(itemData.getTime_color());
                    // The useful-play data is set only when show_useful is exactly "1".
                    if (TextUtils.equals("1", itemData.getShow_useful()))
                        card_2.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    // Search results carry a replace block: its keyword is highlighted in both
                    // title and user name with its color. Without one, the title is built with the
                    // article tag links and the plain user name. The same split recurs in most
                    // cards below.
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_2.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_2.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                        } else {
                            card_2.setTitleRich(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_2.setUserName(itemData.getUser_name());
                        }
                    }
                    card_2.setTitleTextType(itemData.getType());

                    // Passing null when there is no hot comment clears any comment a recycled card
                    // was still showing.
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_2.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_2.setHotComment(null);
                    }
                    // 设置五星点赞
                    card_2.setStarNum(JsonUtils.convert(itemData));
                    card_2.setCommentNum(itemData.getComment_num());
                    // Follow-button visibility uses the shared rules in updateAttentionVisibility.
                    updateAttentionVisibility(card_2.getHelper(), itemData);
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList = itemData.getImgs();
                    // Only the first image is used, with its url, ratio, type and video url. An
                    // empty or null list hides the media area instead.
                    if (null != imgList && imgList.size() > 0) {
                        card_2.setMedia(
                                imgList.get(0).getUrl(),
                                imgList.get(0).getProportion(),
                                imgList.get(0).getType(),
                                imgList.get(0).getVideo_url(),
                                JsonUtils.convert(imgList.get(0))
                        );
                    } else {
                        card_2.hidePic();
                    }
                    // A new listener ties this card's events to this row's item and holder.
                    card_2.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Topic flow card: a header text plus a flow of topic chips from card_list.
                case 2://2
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV1 card_1 = helper.getView(R.id.contentItemCardview1);
                    card_1.setTitle(itemData.getColumn_desc());
                    card_1.setHotFlow(itemData.getCard_list());
                    card_1.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View clickView) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), clickView}, this, changeQuickRedirect, false, 23854, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The list is read again at click time, and the tapped chip's index
                            // picks the topic. The constant 2 is forwarded as the last argument.
                            List<ListTopicCardBean> topicList = itemData.getCard_list();
                            if (eventListener != null)
                                eventListener.onTopicCardEvent(topicList.get(position), position, 2);
                        }
                    });
                    break;
                // Attention card with one picture taken from the first image's url.
                case 3://3
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV3 card_3 = helper.getView(R.id.contentItemCardview3);
                    card_3.setIsShowOfficialCertification(!isNotShowOfficial());
                    card_3.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    if (TextUtils.equals("1", itemData.getShow_useful()))
                        card_3.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    card_3.getHelper().setTimeColor(itemData.getTime_color());
                    card_3.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_3.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_3.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_3.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                        } else {
                            card_3.setTitleRich(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_3.setUserName(itemData.getUser_name());
                        }
                    }
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_3.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_3.setHotComment(null);
                    }
                    // 设置五星点赞
                    card_3.setStarNum(JsonUtils.convert(itemData));
                    card_3.setCommentNum(itemData.getComment_num());
                    card_3.setTitleTextType(itemData.getType());

                    updateAttentionVisibility(card_3.getHelper(), itemData);

                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_1 = itemData.getImgs();
                    // The picture is set only when at least one image exists; the proportion read
                    // here is not passed to the card.
                    if (imgList_1 != null && imgList_1.size() > 0) {
                        String url = imgList_1.get(0).getUrl();
                        String proportion = imgList_1.get(0).getProportion();
                        card_3.setImagePic(url);
                    }
                    card_3.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Attention card with several pictures.
                case 4://4
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV4 card_4 = helper.getView(R.id.contentItemCardview4);
                    card_4.setIsShowOfficialCertification(!isNotShowOfficial());
                    card_4.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    if (TextUtils.equals("1", itemData.getShow_useful()))
                        card_4.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    card_4.getHelper().setTimeColor(itemData.getTime_color());
                    card_4.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_4.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_4.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_4.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_4.setRichTitle(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_4.setUserName(itemData.getUser_name());
                        }
                    }

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_4.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_4.setHotComment(null);
                    }
                    // 设置五星点赞星数
                    card_4.setStarNum(JsonUtils.convert(itemData));
                    card_4.setCommentNum(itemData.getComment_num());
                    card_4.setTitleTextType(itemData.getType());
                    updateAttentionVisibility(card_4.getHelper(), itemData);

                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_2 = itemData.getImgs();
                    if (imgList_2 != null && imgList_2.size() > 0) {
                        // Each image url is loaded into the slot with the same index, so three
                        // images fill slots 0, 1 and 2.
                        for (int i = 0; i < imgList_2.size(); i++) {
                            String url = imgList_2.get(i).getUrl();
                            card_4.loadPicture(url, i);
                        }
                    }

                    card_4.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Attention card with one picture sized by its proportion, or hidden when no image
                // exists.
                case 5://5
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV2 card_5 = helper.getView(R.id.contentItemCardview2);
                    card_5.setIsShowOfficialCertification(!isNotShowOfficial());
                    card_5.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_5.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_5.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    if (TextUtils.equals("1", itemData.getShow_useful()))
                        card_5.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    card_5.getHelper().setTimeColor(itemData.getTime_color());
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_5.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_5.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_5.setTitle(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_5.setUserName(itemData.getUser_name());
                        }
                    }

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_5.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_5.setHotComment(null);
                    }
                    card_5.setTitleTextType(itemData.getType());
                    // 设置五星点赞星数
                    card_5.setStarNum(JsonUtils.convert(itemData));
                    card_5.setCommentNum(itemData.getComment_num());
                    updateAttentionVisibility(card_5.getHelper(), itemData);
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_3 = itemData.getImgs();
                    if (imgList_3 != null && imgList_3.size() > 0) {
                        String url = imgList_3.get(0).getUrl();
                        String proportion = imgList_3.get(0).getProportion();
                        card_5.setPic(url, proportion);
                    } else {
                        card_5.hidePic();
                    }
                    card_5.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Choiceness topic card, bound by a holder created fresh on each bind with the
                // stream listener.
                case 6://6
                    new ContentChoicenessTopicHolder(helper, eventListener).bindHolder(mContext, itemData);
                    break;
                // Choiceness card with bottom like and read counts and several pictures.
                case 7://7选择
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentChoicenessItemCardViewV2 card_7 = helper.getView(R.id.contentChoiceCardview2);
                    card_7.setBottomText(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_7.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_7.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_7.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_7.setTitleRich(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_7.setUserName(itemData.getUser_name());
                        }
                    }

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_7.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_7.setHotComment(null);
                    }
                    card_7.setTitleTextType(itemData.getType());
                    // Like count, read count and the like threshold go to the card together.
                    card_7.setBottomInfo(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    // 设置中间评论数
                    card_7.setCommentNum(itemData.getComment_num());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_4 = itemData.getImgs();
                    if (imgList_4 != null && imgList_4.size() > 0) {
                        // Pictures fill the slots by index, the same as type 4.
                        for (int i = 0; i < imgList_4.size(); i++) {
                            String url = imgList_4.get(i).getUrl();
                            card_7.loadPic(url, i);
                        }
                    }
                    card_7.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Choiceness card with a single picture sized by its proportion.
                case 8://8选择
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentChoicenessItemCardViewV1 card_8 = helper.getView(R.id.contentChoiceCardview1);
                    card_8.setBottomComment(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_8.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_8.setBottomRich(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_8.setCommentNum(itemData.getComment_num());

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_8.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_8.setHotComment(null);
                    }
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_8.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_8.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                        } else {
                            card_8.setRichTitleText(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_8.setUserName(itemData.getUser_name());
                        }
                    }
                    card_8.setTitleTextType(itemData.getType());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_5 = itemData.getImgs();
                    if (imgList_5 != null && imgList_5.size() > 0) {
                        String url = imgList_5.get(0).getUrl();
                        String proportion = imgList_5.get(0).getProportion();
                        card_8.showPic(url, proportion);
                    } else {
                        card_8.hidePic();
                    }
                    card_8.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Choiceness card with a single picture url.
                case 9://9选择
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentChoicenessItemCardViewV3 card_9 = helper.getView(R.id.contentChoiceCardview3);
                    card_9.setBottomText(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_9.setBottomInfo(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_9.setCommentNum(itemData.getComment_num());
                    card_9.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_9.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_9.setHotComment(null);
                    }
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_9.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_9.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                        } else {
                            card_9.setTitleRich(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_9.setUserName(itemData.getUser_name());
                        }
                    }
                    card_9.setTitleTextType(itemData.getType());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_6 = itemData.getImgs();
                    if (imgList_6 != null && imgList_6.size() > 0) {
                        String url = imgList_6.get(0).getUrl();
                        card_9.setImagePic(url);
                    }
                    card_9.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Video variant of type 8. Its layout reuses the view id contentChoiceCardview1
                // for a different card class.
                case 10://10选择
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentChoicenessItemCardViewV1Video card_10 = helper.getView(R.id.contentChoiceCardview1);
                    card_10.setBottomComment(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_10.setBottomRich(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_10.setCommentNum(itemData.getComment_num());
                    card_10.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_10.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_10.setHotComment(null);
                    }
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_10.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_10.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_10.setRichTitleText(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_10.setUserName(itemData.getUser_name());
                        }
                    }
                    card_10.setTitleTextType(itemData.getType());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_7 = itemData.getImgs();
                    if (imgList_7 != null && imgList_7.size() > 0) {
                        String url = imgList_7.get(0).getUrl();
                        String proportion = imgList_7.get(0).getProportion();
                        card_10.showPic(url, proportion);
                    } else {
                        card_10.hidePic();
                    }
                    card_10.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    break;
                // Skill video row, bound entirely by its holder.
                case 11://11
                    new ContentSkilVideoHolder(helper, eventListener).bindHolder(mContext, itemData);
                    break;
                // Encyclopedia-style video row, bound entirely by its holder.
                case 12://12
                    new ContentBaikeVideoHolder(helper, eventListener).bindHolder(mContext, itemData);
                    break;
                // Collection card. Its holder fills the views, and this adapter adds the whole-row
                // click.
                case 15:
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    new ContentCollectionHolder(helper, eventListener).bindHolder(mContext, itemData);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The NBS enter and exit calls bracket the click, and exit is also
                            // called on the early return so every enter is paired.
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23855, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                            // A row click is reported as onItemExposure with the row's current
                            // position and the item.
                            if (eventListener != null)
                                eventListener.onItemExposure(helper.getAdapterPosition(), itemData);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                // Waterfall card with no background set here. Type "2" marks it as a video, and
                // its first image, when present, becomes the cover.
                case 16:
                    ContentWaterfallItemCardView1 card_16 = helper.getView(R.id.content_waterfall_card1);
                    card_16.setUserIcon(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_16.setUserName(itemData.getUser_name());
                    card_16.setTitle(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                    card_16.setIsVideo(TextUtils.equals(itemData.getType(), "2"));
                    card_16.setShowNumber(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_16.setOnContentItemClickListener(new CustomOnContentItemClickListener(itemData, helper));
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> images = itemData.getImgs();
                    if (!BeanUtils.isEmpty(images)) {
                        card_16.setCoverImage(images.get(0).getUrl(),
                                images.get(0).getProportion());
                    }
                    card_16.setTagList(JsonUtils.convert(itemData.getTag_list()));
                    break;
                // Banner card; its full-span layout is applied in onViewAttachedToWindow instead
                // of here.
                case 17:
                    new ContentBannerHolder(helper, eventListener).bindHolder(mContext, itemData);
                    break;
                case 18:
                    // The listener is set before bindHolder, so the holder has it ready while
                    // binding.
                    AuthorListHolder authorListHolder = new AuthorListHolder(helper);
                    authorListHolder.setOnContentItemClickListener(
                            new CustomOnContentItemClickListener(itemData, helper));
                    authorListHolder.bindHolder(mContext, itemData);
                    break;
                // Topic list row, bound only when BeanUtils.isAllNotNull accepts both the holder
                // and the item.
                case 19:
                    if (BeanUtils.isAllNotNull(helper, itemData)) {
                        // With a replace block, the keyword is highlighted in both the topic name
                        // and the description. Otherwise both texts are set plain.
                        if (!BeanUtils.isEmpty(itemData.getReplace())) {
                            TextView tvTitle = helper.getView(R.id.tvTitle);
                            TextRichHelper.setRichText(mContext, tvTitle, itemData.getReplace().getKeyword(), itemData.getTopic_name(), itemData.getReplace().getColor(), itemData.getTag_list());//设置标题
                            helper.setText(R.id.tvDes, TextRichHelper.buildHighlightText(itemData.getReplace().getKeyword(), itemData.getTopic_desc(), itemData.getReplace().getColor()));//描述
                        } else {
                            helper.setText(R.id.tvTitle, itemData.getTopic_name());
                            helper.setText(R.id.tvDes, itemData.getTopic_desc());
                        }
                        helper.setText(R.id.tvWriteCount, itemData.getJoin_number());
                        helper.setText(R.id.tvWriteCountSuffix, itemData.getJoin_text());
                        helper.setText(R.id.tvReadCount, itemData.getRead_number());
                        helper.setText(R.id.tvReadCountSuffix, itemData.getRead_text());
                        // The divider inside this row is hidden.
                        helper.setVisible(R.id.divider, false);
                        CustomOnContentItemClickListener listener1 = new CustomOnContentItemClickListener(itemData, helper);
                        // Whole-row click with fast-repeat filtering from ViewBindUtil, forwarded
                        // as onItemClick.
                        ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                            NBSActionInstrumentation.onClickEventEnter(view1);
                            if (PatchProxy.proxy(new Object[]{listener1, view1}, null, changeQuickRedirect, true, 23852, new Class[]{CustomOnContentItemClickListener.class, View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                            if (listener1 != null) {
                                listener1.onItemClick(view1);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        });
                        ImageLoaderV4.getInstance().displayImage(mContext, itemData.getTopic_img(), helper.getView(R.id.ivTopic));
                    }
                    break;
                // Single image card. It is shown only when bg_img has a value, and the image is
                // sized, loaded and made clickable.
                case 20:
                    CustomOnContentItemClickListener listener1_2 = new CustomOnContentItemClickListener(itemData, helper);
                    if (!BeanUtils.isEmpty(itemData.getBg_img())) {
                        // setGone is called with true when a bg_img exists and with false in the
                        // else branch, so the image view's state follows the presence of bg_img.
                        helper.setGone(R.id.image, true);
                        helper.getView(R.id.root).setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 6));
                        // A missing proportion defaults to "1.0", giving a square image.
                        String bg_proportion = TextUtils.isEmpty(itemData.getBg_proportion()) ? "1.0" : itemData.getBg_proportion();
                        try {
                            // The proportion is width over height. Width is half the screen less
                            // 30dp: on a 1080px screen at density 3 that is (1080 - 90) / 2 =
                            // 495px. With proportion "0.75" the height is 495 / 0.75 = 660px. A
                            // NumberFormatException leaves the view size as it was.
                            float swidth = StringUtils.parseFloat(bg_proportion);//宽长比
                            float stubViewWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 30)) * 1.0f / 2;
                            ImageUtils.setViewSize(helper.getView(R.id.image), (int) stubViewWidth, (int) (stubViewWidth / swidth));
                        } catch (NumberFormatException e) {
                        }
                        // Loaded with rounded corners of 6dp, matching the root's corner value of
                        // 6.
                        ImageLoaderV4.getInstance().displayRoundImage(mContext, itemData.getBg_img(), helper.getView(R.id.image), Dimen2Utils.dpToPx(mContext, 6));
                        helper.getView(R.id.image).setOnClickListener(new OnFiveMultiClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23856, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A channel id wins over a url: it is posted on RxBus and nothing
                                // else happens. Without it, a non-empty url is opened and tracked
                                // as "图片"; with neither, the click does nothing.
                                if (!BeanUtils.isEmpty(itemData.getJump_channel_id())) {
                                    sendRxBusEvent(itemData.getJump_channel_id());
                                } else if (!BeanUtils.isEmpty(itemData.getJump_url()) && listener1_2 != null) {
                                    ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
                                    listener1_2.onPositionTextEvent("图片", itemData.getJump_url());
                                }
                            }
                        });
                    } else {
                        helper.setGone(R.id.image, false);
                    }
                    break;
                // Waterfall image card: the holder binds the views, and a whole-row click goes to
                // onImageClick.
                case 21:
                    if (BeanUtils.isAllNotNull(helper, itemData)) {
                        ContentWaterfallCard21Holder contentWaterfallCard21Holder = new ContentWaterfallCard21Holder(helper);
                        contentWaterfallCard21Holder.bindHolder(mContext, itemData);
                        CustomOnContentItemClickListener listener21 = new CustomOnContentItemClickListener(itemData, helper);
                        contentWaterfallCard21Holder.setOnContentItemClickListener(listener21);
                        ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> onImageClick(itemData, listener21, view1));
                    }
                    break;
                // Waterfall cover card: the holder binds the views, and a whole-row click goes to
                // onCoverClick.
                case 22:
                    if (BeanUtils.isAllNotNull(helper, itemData)) {
                        ContentWaterFallCard22Holder contentWaterFallCard22Holder = new ContentWaterFallCard22Holder(helper);
                        contentWaterFallCard22Holder.bindHolder(mContext, itemData);
                        CustomOnContentItemClickListener listener22 = new CustomOnContentItemClickListener(itemData, helper);
                        contentWaterFallCard22Holder.setOnContentItemClickListener(listener22);
                        ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> onCoverClick(itemData, listener22, view1));
                    }
                    break;
                // Attention card whose root view is the card itself, so the layout root must be a
                // ContentAttentionItemCardViewV8 or the cast fails.
                case 23://23
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV8 card_8_1 = (ContentAttentionItemCardViewV8) helper.itemView;
                    card_8_1.setIsShowOfficialCertification(!isNotShowOfficial());
                    // This card type always hides its follow button; updateAttentionVisibility is
                    // not used here.
                    card_8_1.setAttentionVisible(View.GONE);
                    card_8_1.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_8_1.setAvatar(itemData.getAvatar(),itemData.getAuthor_icon_img());
                    card_8_1.setUserName(itemData.getUser_name());
                    card_8_1.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    card_8_1.setStarNum(JsonUtils.convert(itemData));
                    if(TextUtils.equals("1",itemData.getShow_useful())){
                        card_8_1.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    }
                    card_8_1.getHelper().setTimeColor(itemData.getTime_color());
                    card_8_1.setCommentNum(itemData.getComment_num());
                    card_8_1.setContentText(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                    card_8_1.setTitleTextType(itemData.getType());

                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_8_1.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_8_1.setHotComment(null);
                    }
                    CustomOnContentItemClickListener listener23 = new CustomOnContentItemClickListener(itemData, helper);
                    card_8_1.setOnContentItemClickListener(listener23);
                    // The whole-row click forwards onItemClick with the row's view only when a
                    // jump url exists; otherwise the tap is ignored after tracking.
                    ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                        NBSActionInstrumentation.onClickEventEnter(view1);
                        if (PatchProxy.proxy(new Object[]{itemData, listener23, helper, view1}, null, changeQuickRedirect, true, 23849, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                        if (!BeanUtils.isEmpty(itemData.getJump_url()))
                            listener23.onItemClick(helper.itemView);
                        NBSActionInstrumentation.onClickEventExit();
                    });
                    break;
                // Choiceness-style card whose root view is the card. It shows likes and reads
                // instead of stars and has no follow button.
                case 24://24
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV5 card_5_1 = (ContentAttentionItemCardViewV5) helper.itemView;
                    card_5_1.updateBottomStatus(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_5_1.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_5_1.setCommentNum(itemData.getComment_num());
                    card_5_1.setBottomStatus(itemData.getAvatar(),itemData.getAuthor_icon_img());
                    card_5_1.setUserName(itemData.getUser_name());
                    card_5_1.setContentText(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                    card_5_1.setTitleTextType(itemData.getType());
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_5_1.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_5_1.setHotComment(null);
                    }
                    CustomOnContentItemClickListener listener24 = new CustomOnContentItemClickListener(itemData, helper);
                    card_5_1.setOnContentItemClickListener(listener24);
                    // Same jump-url-only row click as type 23.
                    ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                        NBSActionInstrumentation.onClickEventEnter(view1);
                        if (PatchProxy.proxy(new Object[]{itemData, listener24, helper, view1}, null, changeQuickRedirect, true, 23848, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                        if (!BeanUtils.isEmpty(itemData.getJump_url()))
                            listener24.onItemClick(helper.itemView);
                        NBSActionInstrumentation.onClickEventExit();
                    });
                    break;
                // Vote card, whose root view is the card itself.
                case 25://25
                    ContentAttentionItemCardViewV25 card_25 = (ContentAttentionItemCardViewV25) helper.itemView;
                    // Returns from bindItem itself, not just from the switch. A type-25 item with
                    // no vote list is hidden with no height, so a recycled view does not show what
                    // the previous item had bound.
                    if (itemData.getItem_data() == null || !BeanUtils.isNotEmpty(itemData.getItem_data().getVote_list())) {
                        card_25.setVisibility(View.GONE);
                        card_25.getLayoutParams().height = 0;
                        return;
                    }
                    // Visibility and a wrap-content height are restored first, because this
                    // recycled view may have been collapsed to zero height by an earlier item
                    // without votes.
                    card_25.setVisibility(View.VISIBLE);
                    card_25.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The nested item data is passed to the card as its toString form.
                    card_25.setData(itemData.getItem_data().toString());
                    // The adapter's current checkIndex is applied on every bind, so all vote cards
                    // bound after setCheckIndex share that index.
                    card_25.setCheckIndex(checkIndex);
                    // Vote actions are forwarded to the stream listener. The support callback also
                    // adds the row position before the card's own position argument.
                    card_25.setOnContentItemClickListener(new ContentAttentionItemCardViewV25.VoteTopicListener() {
                        @Override
                        public void onVoteIconClick(ContentAttentionAdapterModel model, int versionFlag) {
                            if (PatchProxy.proxy(new Object[]{model, new Integer(versionFlag)}, this, changeQuickRedirect, false, 23858, new Class[]{ContentAttentionAdapterModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (eventListener != null) {
                                eventListener.onAttentionModelEvent(model, versionFlag);
                            }

                        }

                        @Override
                        public void onVoteSupport(ParamsMap map, int position) {
                            if (PatchProxy.proxy(new Object[]{map, new Integer(position)}, this, changeQuickRedirect, false, 23857, new Class[]{ParamsMap.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (eventListener != null) {
                                eventListener.onParamsPositionEvent(map, helper.getAdapterPosition(), position);
                            }
                        }

                        @Override
                        public void onViewAllClick(ContentAttentionAdapterModel model, int versionFlag) {
                            if (PatchProxy.proxy(new Object[]{model, new Integer(versionFlag)}, this, changeQuickRedirect, false, 23859, new Class[]{ContentAttentionAdapterModel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (eventListener != null) {
                                eventListener.onAttentionModelItemEvent(model, versionFlag);
                            }
                        }
                    });
                    break;
                // Attention card with body text, a single picture and a follow button controlled
                // by updateAttentionVisibility.
                case 26://26
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV26 card_26 = (ContentAttentionItemCardViewV26) helper.itemView;
                    card_26.setIsShowOfficialCertification(!isNotShowOfficial());
                    updateAttentionVisibility(card_26.getHelper(), itemData);
                    card_26.getHelper().setTimeColor(itemData.getTime_color());
                    card_26.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_26.setCommentNum(itemData.getComment_num());
                    card_26.setIcons(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_26.setStarNum(JsonUtils.convert(itemData));
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_26.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_26.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_26.setLinkTitle(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_26.setUserName(itemData.getUser_name());
                        }
                    }
                    card_26.setTitleTextType(itemData.getType());
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_26.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_26.setHotComment(null);
                    }
                    card_26.setContentText(itemData.getContent());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = itemData.getImgs();
                    // Only the first image is used, and only when it and its url are non-null;
                    // otherwise the picture is left as the card has it.
                    if (!BeanUtils.isEmpty(imgs)) {
                        ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages contentImg = imgs.get(0);
                        if (contentImg != null && contentImg.getUrl() != null) {
                            card_26.setImagePic(contentImg.getUrl());
                        }
                    }
                    if(TextUtils.equals("1",itemData.getShow_useful())){
                        card_26.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    }
                    card_26.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    CustomOnContentItemClickListener listener26 = new CustomOnContentItemClickListener(itemData, helper);
                    card_26.setOnContentItemClickListener(listener26);
                    // Same jump-url-only row click as type 23.
                    ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                        NBSActionInstrumentation.onClickEventEnter(view1);
                        if (PatchProxy.proxy(new Object[]{itemData, listener26, helper, view1}, null, changeQuickRedirect, true, 23847, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                        if (!BeanUtils.isEmpty(itemData.getJump_url()))
                            listener26.onItemClick(helper.itemView);
                        NBSActionInstrumentation.onClickEventExit();
                    });
                    break;
                // Choiceness-style card with body text, read text and a single picture; it has no
                // follow button.
                case 27:
                    helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                    ContentAttentionItemCardViewV27 card_27 = (ContentAttentionItemCardViewV27) helper.itemView;
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_27.setHighlightTitle(itemData.getTitle(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_27.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_27.setLinkTitle(itemData.getTitle(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_27.setUserName(itemData.getUser_name());
                        }
                    }
                    card_27.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_27.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));                    card_27.setTitleTextType(itemData.getType());
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_27.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_27.setHotComment(null);
                    }
                    card_27.setReadText(itemData.getLike_num(), itemData.getRead_num(), itemData.getLike_thresholds());
                    card_27.setCommentNum(itemData.getComment_num());
                    card_27.setIcons(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    card_27.setContentText(itemData.getContent());
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs_27 = itemData.getImgs();
                    if (!BeanUtils.isEmpty(imgs_27)) {
                        ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages contentImg = imgs_27.get(0);
                        if (contentImg != null && contentImg.getUrl() != null) {
                            card_27.setImagePic(contentImg.getUrl());
                        }
                    }
                    CustomOnContentItemClickListener listener27 = new CustomOnContentItemClickListener(itemData, helper);
                    card_27.setOnContentItemClickListener(listener27);
                    // Same jump-url-only row click as type 23.
                    ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                        NBSActionInstrumentation.onClickEventEnter(view1);
                        if (PatchProxy.proxy(new Object[]{itemData, listener27, helper, view1}, null, changeQuickRedirect, true, 23846, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                        if (!BeanUtils.isEmpty(itemData.getJump_url()))
                            listener27.onItemClick(helper.itemView);
                        NBSActionInstrumentation.onClickEventExit();
                    });
                    break;
                // Attention card with no background set here. Its title and body go in one call,
                // typed by the item type.
                case 28://28
                    ContentAttentionItemCardViewV28 card_28 = (ContentAttentionItemCardViewV28) helper.itemView;
                    card_28.setIsShowOfficialCertification(!isNotShowOfficial());
                    updateAttentionVisibility(card_28.getHelper(), itemData);
                    if (!BeanUtils.isEmpty(item) && !BeanUtils.isEmpty(item.getItem_data())) {
                        // With a replace block, the type, title, content, keyword and color go to
                        // setBodyExtra for highlighting; otherwise setBodyContent gets the article
                        // tag list.
                        if (!BeanUtils.isEmpty(item.getItem_data().getReplace())) {
                            card_28.setBodyExtra(itemData.getType(),itemData.getTitle(), itemData.getContent(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());
                            card_28.setHighlightUserName(itemData.getUser_name(), item.getItem_data().getReplace().getKeyword(), item.getItem_data().getReplace().getColor());

                        } else {
                            card_28.setBodyContent(itemData.getType(),itemData.getTitle(), itemData.getContent(), JsonUtils.convert(itemData.getArticle_tag_list()));
                            card_28.setUserName(itemData.getUser_name());
                        }
                    }
                    card_28.getHelper().setTimeColor(itemData.getTime_color());
                    if (TextUtils.equals("1", itemData.getShow_useful()))
                        card_28.getHelper().setPlayUtilsData(itemData.getUseful_desc());
                    card_28.setCardTag(JsonUtils.convert(itemData.getTopic_icon_list()));
                    card_28.setTitleTextType(itemData.getType());
                    if (!BeanUtils.isEmpty(itemData) && !BeanUtils.isEmpty(itemData.getHot_comment())) {
                        card_28.setHotComment(JsonUtils.convert(itemData.getHot_comment()));
                    } else {
                        card_28.setHotComment(null);
                    }
                    card_28.setTime(!isNotShowOfficial() ? itemData.getAuthor_tag_name() : itemData.getTime());
                    card_28.setCommentNum(itemData.getComment_num());
                    card_28.setStarNum(JsonUtils.convert(itemData));
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgList_28 = itemData.getImgs();
                    // The whole image list is passed as converted data along with the item type,
                    // so the card lays out as many images as it receives.
                    if (!BeanUtils.isEmpty(imgList_28)) {
                        card_28.setImgsFromJson(JsonUtils.convert(imgList_28), itemData.getType());
                    }
                    card_28.setAvatar(itemData.getAvatar(), itemData.getAuthor_icon_img());
                    CustomOnContentItemClickListener listener28 = new CustomOnContentItemClickListener(itemData, helper);
                    card_28.setOnContentItemClickListener(listener28);
                    // Same jump-url-only row click as type 23.
                    ViewBindUtil.setNoFastClickListener(helper.itemView, view1 -> {
                        NBSActionInstrumentation.onClickEventEnter(view1);
                        if (PatchProxy.proxy(new Object[]{itemData, listener28, helper, view1}, null, changeQuickRedirect, true, 23845, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(view1);
                        if (!BeanUtils.isEmpty(itemData.getJump_url()))
                            listener28.onItemClick(helper.itemView);
                        NBSActionInstrumentation.onClickEventExit();
                    });
                    break;
                // Types 29 to 37 and any unknown type land here; only views that are
                // BaseContentCard get bound, and others are left as they are.
                case 36:
                case 32:
                case 31:
                case 30:
                case 37:
                case 35:
                default:
                    if (helper.itemView instanceof BaseContentCard) {
                        // Background by type: 30, 31, 32 and 36 get "#F5F7F8". Type 35 gets
                        // "#00FFFFFF", whose zero alpha makes it transparent. Type 37 keeps the
                        // background from its layout, and every other type gets white.
                        if (helper.getItemViewType() == 31 || helper.getItemViewType() == 32 || helper.getItemViewType() == 36 || helper.getItemViewType() == 30) {
                            helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#F5F7F8"), 10));
                        } else if (helper.getItemViewType() == 35) {
                            helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#00FFFFFF"), 10));
                        } else if(helper.getItemViewType() != 37){
                            helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10));
                        }
                        CustomOnContentItemClickListener listener_31 = new CustomOnContentItemClickListener(itemData, helper);
                        BaseContentCard view1 = (BaseContentCard) helper.itemView;
                        // The card manager picks the builder registered for this item type and
                        // binds the converted item with the row listener and holder.
                        cardManager.bindCard(item.getItem_type(), view1, JsonUtils.convert(itemData), listener_31, helper);
                    }
                    break;
            }
        } else {
            // Logged for a missing item_data or holder; the row keeps its old content.
            Logger2.log(BaseQuickAdapter.TAG, "itemData == null");
        }
    }

    /**
     * Shared rule for the follow button. If show_focus is "1" and the author is neither the
     * current user nor already followed, the button is shown in the not-followed state. Every
     * other combination hides it, for example show_focus "1" with isAttention true. A null helper
     * changes nothing.
     */
    private void updateAttentionVisibility(CardCommonHelper cardCommonHelper, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData) {
        if (PatchProxy.proxy(new Object[]{cardCommonHelper, itemData}, this, changeQuickRedirect, false, 23841, new Class[]{CardCommonHelper.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cardCommonHelper == null)
            return;
        if (TextUtils.equals("1", itemData.getShow_focus())) {
            if (ContentUtils.isCurrentUser(itemData.getAuthor_id())) {
                cardCommonHelper.setAttentionVisibility(View.GONE);
            } else if (itemData.isAttention()) {
                //已关注
                cardCommonHelper.setAttentionVisibility(View.GONE);
            } else {
                cardCommonHelper.setAttentionVisibility(View.VISIBLE);
                // The state is reset to not-followed so a recycled button does not keep a followed
                // look from an earlier item.
                cardCommonHelper.setAttentionState(false);
            }
        }else {
            cardCommonHelper.setAttentionVisibility(View.GONE);
        }
    }

    /**
     * Once a banner row (type 17) is attached in a staggered grid, it is set to span every column.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 23842, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // The type is looked up by layout position at attach time. Other types keep the span their
        // layout params already have.
        if (getItemViewType(holder.getLayoutPosition()) == 17) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                p.setFullSpan(true);
            }
        }
    }

    // 图片卡片点击事件
    private void onImageClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, CustomOnContentItemClickListener listener, View view) {
        // Handles whole-row clicks on type 21 cards. With a jump url it opens the url, then
        // reports "图片" with that url through the row listener; without one, only the auto-track
        // call runs.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{itemData, listener, view}, this, changeQuickRedirect, false, 23851, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!BeanUtils.isEmpty(itemData.getJump_url()) && listener != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
            listener.onPositionTextEvent("图片", itemData.getJump_url());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /*
    * 封面点击事件
    * */
    private void onCoverClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, CustomOnContentItemClickListener listener, View view) {
        // Handles whole-row clicks on type 22 cards with the same steps as onImageClick, including
        // the "图片" event name.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{itemData, listener, view}, this, changeQuickRedirect, false, 23850, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, CustomOnContentItemClickListener.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!BeanUtils.isEmpty(itemData.getJump_url()) && listener != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJump_url(), mContext);
            listener.onPositionTextEvent("图片", itemData.getJump_url());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces the listener that every CustomOnContentItemClickListener and holder callback reads
     * at event time; passing null stops forwarding.
     */
    public void setOnOnContentStreamEventListener(OnContentStreamEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Read at event time instead of being copied into the cards, so setting it after binding still
     * takes effect for later clicks.
     */
    private OnContentStreamEventListener eventListener;

    /**
     * Posts the channel id on RxBus with the fixed event code 458789. Type 20 image clicks call
     * this when the item names a jump channel, and whatever subscriber listens for that code
     * handles the result.
     */
    public void sendRxBusEvent(String jump_channel_id) {
        if (PatchProxy.proxy(new Object[]{jump_channel_id}, this, changeQuickRedirect, false, 23839, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        RxBusEvent event = new RxBusEvent();
        event.code = 458789;
        event.data = jump_channel_id;
        RxBus.post(event);
    }
}
