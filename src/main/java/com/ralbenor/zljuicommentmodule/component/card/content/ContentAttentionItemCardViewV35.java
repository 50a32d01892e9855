/*
 * Shows up to three recommended authors, parsed from a JSON string, in a horizontal list whose
 * items are a third of the card width. bindData posts loadData so the card's measured width is
 * used. loadData sets itemWidth, rebuilds the items through ViewModel.bindBuilder and notifies the
 * adapter, which initView attached once. Adapter callbacks come back through AdapterListener: an
 * item click becomes a params map for onAttentionParamsClick, and an event string is forwarded to
 * onUrlClick.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.CardViewAdapter35;
import com.ralbenor.zljuicommentmodule.component.card.adapter.CardViewAdapterModel35;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;

import java.util.ArrayList;

public class ContentAttentionItemCardViewV35 extends LinearLayout implements BaseContentCard {
    private ViewModel viewModel = new ViewModel();
    private OnContentItemClickListener itemClickListener;
    private AdapterListener adapterListener;
    private RecyclerView recyclerView;
    private Context context;
    private int width;
    private int height;
    private View rootView;

    public ContentAttentionItemCardViewV35(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV35(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV35(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
        initAdapterListener();
    }

    /**
     * adapter 处理向上反馈
     */
    private void initAdapterListener() {
        // The callbacks read itemClickListener when they fire, so setListener may be called any
        // time after construction; until then, clicks and events are dropped.
        adapterListener = new AdapterListener() {
            @Override
            public void onItemClick(int position, CardViewAdapterModel35 model) {
                if (itemClickListener != null && model != null) {
                    ParamsMap map = new ParamsMap();
                    map.putOpt("jump_url", model.getJumpUrl());
                    map.putOpt("position", position + "");
                    // Follow state is sent as "1" or "0".
                    map.putOpt("isAttention", model.isAttention() ? "1" : "0");
                    map.putOpt("author_id", model.getAuthorId());
                    map.putOpt("user_name", model.getAuthorName());
                    // The author id is sent under both author_id and focus_user_id.
                    map.putOpt("focus_user_id", model.getAuthorId());
                    map.putOpt("item_type", viewModel.getItemType() + "");
                    itemClickListener.onAttentionParamsClick(map);
                }
            }

            @Override
            public void onItemEvent(String event, String value, String data) {
                if (itemClickListener != null) {
                    // Only the event string is forwarded; value and data are ignored.
                    itemClickListener.onUrlClick(event);
                }
            }
        };
        viewModel.adapter.setAdapterListener(adapterListener);
    }

    public void initView(Context context) {
        this.context = context;
        // The two-argument inflate attaches the layout to this card, so rootView is the card.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card35, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(viewModel.adapter);
    }

    @Override
    public void setListener(OnContentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindData(String string, BaseViewHolder viewHolder) {
        // Deferred so getWidth and getHeight are read after layout instead of 0; each bind posts
        // its own load.
        post(() -> {
            loadData(string);
        });
    }

    private void loadData(String string) {
        width = getWidth();
        height = getHeight();
        Logger2.log("Dragon", "width = " + width + "   height = " + height);
        // Must run before bindBuilder, because each model copies itemWidth when it is built.
        viewModel.setWidth2(width);
        // A null string or a failed parse keeps the previous items; the adapter is still notified.
        if (string != null) {
            ContentCardBuilder builder = JsonUtils.fromJson(string, ContentCardBuilder.class);
            if (builder != null && builder.itemData != null) {
                viewModel.bindBuilder(builder);
            }
        }
        viewModel.adapter.notifyDataSetChanged();
    }

    public class ViewModel {
        private ArrayList<CardViewAdapterModel35> items = new ArrayList<>();
        private CardViewAdapter35 adapter = new CardViewAdapter35(items);
        /**
         * Default of 114dp in pixels, used until a card width over 180 is seen.
         */
        private int itemWidth = ZljUtils.dimen().dp2px(114.0F);
        private String title = "";
        private int itemType;

        private ViewModel() {}

        public int getItemType() {
            return itemType;
        }

        public void bindBuilder(ContentCardBuilder builder) {
            // Items are cleared before the null check, so a builder without itemData empties the
            // list.
            items.clear();
            if (builder == null || builder.getItemData() == null)
                return;
            ContentCardBuilder.ItemDataBean bean = builder.getItemData();
            title = "推荐关注";
            itemType = builder.getPosition();
            if (BeanUtils.isNotEmpty(bean.getRecommend_list())) {
                for (ContentCardBuilder.ItemDataBean.RecommendListBean recommendBean : bean.getRecommend_list()) {
                    //最多三个
                    if (items.size() >= 3)
                        return;
                    Logger2.log("Dragon", "setWidth(int width) = " + itemWidth);
                    CardViewAdapterModel35 model = new CardViewAdapterModel35.Builder()
                            .setItemWidth(itemWidth)
                            .applyRecommend(recommendBean).build();
                    items.add(model);
                }
            }
        }

        /**
         * 设置内部的 width
         */
        public void setWidth2(int width) {
            // Example: width 1080 gives itemWidth 360, and 1000 gives 333 because integer division
            // drops the remainder. A width of 180 or less keeps the previous value.
            if (width > 180) {
                //3等分 宽度
                itemWidth = width / 3;
            }
            Logger2.log("Dragon", "this.width = " + itemWidth);
        }
    }

    /**
     * Callbacks the adapter raises for item clicks and item events.
     */
    public interface AdapterListener {
        public void onItemClick(int position, CardViewAdapterModel35 model);

        public void onItemEvent(String event, String value, String data);
    }
}
