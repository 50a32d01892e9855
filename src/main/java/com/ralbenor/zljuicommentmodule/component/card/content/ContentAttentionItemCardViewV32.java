/*
 * Shows a card's topics as a horizontally scrolling RecyclerView. initView runs from the
 * constructor, inflates the layout and attaches a horizontal LinearLayoutManager and a
 * Card32RecylerDivider. bindData parses the JSON payload into ContentCardBuilder and gives its
 * topic_comment list to a new ContentAttentionCard32Adapter. Taps on an item's R.id.root child are
 * reported to the listener from setListener, when one is set, and then open that item's jump_url.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionCard32Adapter;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ContentAttentionItemCardViewV32 extends RelativeLayout implements BaseContentCard {
    /**
     * Passed to each PatchProxy.proxy call in this class's methods; an isSupported result makes
     * the method return without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<ContentCardBuilder.ItemDataBean.TopicComment> topicComments;


    /**
     * Replaced on each bindData call that has a non-null topic list; it is not reused between
     * payloads.
     */
    private ContentAttentionCard32Adapter adapter;
    private OnContentItemClickListener itemClickListener;
    private RecyclerView recyclerView;

    public ContentAttentionItemCardViewV32(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV32(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The 8dp bottom padding leaves space under the list, and initView runs here so recyclerView
     * exists before bindData.
     */
    public ContentAttentionItemCardViewV32(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setPadding(0, 0, 0, ZljUtils.getDimenUtils().dpToPx(8));
        initView(context);
    }


    @Override
    public void bindData(String data, BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{data, viewHolder}, this, changeQuickRedirect, false, 36313, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;

        }
        // A null data returns without touching the list, so the previous adapter and its items
        // stay shown.
        if (data != null) {
            ContentCardBuilder contentCardBuilder = JsonUtils.fromJson(data, ContentCardBuilder.class);
            topicComments = null;
            if (contentCardBuilder != null) {
                if (contentCardBuilder.itemData != null) {
                    // If the new payload lacks itemData, topicComments stays empty and the list
                    // is cleared.
                    topicComments = contentCardBuilder.itemData.getTopic_comment();
                }
            }
            if (topicComments != null) {
                // A new adapter and click listener are built per call, and the handler reads items
                // through the adapter passed into onItemChildClick, so it always sees this
                // payload's data.
                adapter = new ContentAttentionCard32Adapter(R.layout.ui_attention_card32_item, topicComments);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 36315, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;

                        }

                        int id = view.getId();
                        if (id == R.id.root) {
                            ContentAttentionCard32Adapter cardAdapter = (ContentAttentionCard32Adapter) adapter;
                            // containIndex keeps a position outside the adapter data from being
                            // read. The item is used only when it has a jump_url, and its position
                            // is reported 1-based.
                            if (BeanUtils.containIndex(cardAdapter.getData(), position)) {
                                ContentCardBuilder.ItemDataBean.TopicComment item = (ContentCardBuilder.ItemDataBean.TopicComment) cardAdapter.getData().get(position);
                                if (item.getJump_url() != null) {

                                    if (itemClickListener != null) {
                                        itemClickListener.onTrack(ContentAdaptTrackHelper.createItemClickModel(
                                                "10211.11",
                                                "话题",
                                                item.getTopic_id(),
                                                item.getTopic_name(),
                                                position + 1 + ""));
                                    }
                                    // Navigation runs whether or not a listener is set; only the
                                    // tracking call depends on it.
                                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), context);

                                }
                            }
                        }
                    }
                });
            } else {
                // A null topic list detaches the adapter, so the RecyclerView shows no items.
                recyclerView.setAdapter(null);
            }
        }
    }

    public void initView(Context context1) {
        if (!PatchProxy.proxy(new Object[]{context1}, this, changeQuickRedirect, false, 36314, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View view = inflate(context1, R.layout.ui_layout_content_item_card32, this);
            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(context1);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            Card32RecylerDivider divider = new Card32RecylerDivider();
            recyclerView.addItemDecoration(divider);
        }

    }

    /**
     * Handlers read itemClickListener at tap time, so this can be set before or after bindData.
     */
    @Override
    public void setListener(OnContentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gives every item an 8dp right offset and no other spacing, so the last item also has 8dp
     * after it.
     */
    public class Card32RecylerDivider extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Card32RecylerDivider() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 36316, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                parent.getChildAdapterPosition(view);
                outRect.set(0, 0, ZljUtils.getDimenUtils().dpToPx(8), 0);
            }
        }
    }
}
