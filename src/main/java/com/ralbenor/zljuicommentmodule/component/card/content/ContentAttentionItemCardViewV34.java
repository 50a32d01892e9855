/*
 * Shows a horizontal list of vote items parsed from a JSON string, with a row of page dots that
 * follows the scroll position. bindData parses the JSON into ContentCardBuilder, and
 * ViewModel.bindBuilder rebuilds both the adapter's item list and one dot per vote. It then either
 * attaches the adapter or scrolls the list back to the stored offset. The scroll listener from
 * setListener adds up horizontal scroll in viewModel.scrollX, turns it into a page index using
 * firstExcursionWidth and itemWidth, and setSelectedPoint marks the matching dot. Vote buttons
 * send a params map to the listener, and image clicks open the item's jump URL.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapter;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ContentAttentionItemCardViewV34 extends LinearLayout implements BaseContentCard {
    public RecyclerView recyclerView;
    private LinearLayout pointContainer;
    private OnContentItemClickListener itemClickListener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Created during field initialization, before the constructor runs initView; bindBuilder
     * relies on pointContainer, so it must not be called before initView.
     */
    private ViewModel viewModel = new ViewModel();
    private Context context;

    public ContentAttentionItemCardViewV34(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV34(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV34(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        initView(context);
    }

    public void initView(Context context) {
        // With attachToRoot true, the inflater returns this card itself, so view is this layout
        // and its width is the card's width.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card34, this, true);
        this.context = context;
        recyclerView = findViewById(R.id.recyclerView);
        pointContainer = findViewById(R.id.mPointRealContainerLl);
        // Registered once here because the adapter lives for the whole life of the card inside
        // viewModel.
        viewModel.adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        // Deferred through the message queue so the width is read after layout has had a chance to
        // run; read now, it would be 0 and firstExcursionWidth would come out as minus itemWidth.
        view.post(() -> {
            updateWidths(view);
        });
    }

    @Override
    public void setListener(OnContentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Repeated setListener calls only swap the callback; a second scroll listener would add
        // each dx twice to scrollX.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollX is a running total of dx, not read back from the RecyclerView;
                    // bindData also uses it to restore the offset.
                    viewModel.scrollX += dx;
                    Logger2.log("Dragon", "mViewModel.mRvScrollX = " + viewModel.scrollX);
                    Logger2.log("Dragon", "mViewModel.firstExcursionWidth = " + viewModel.firstExcursionWidth);
                    // Example with itemWidth 750 and firstExcursionWidth 330: scrollX 200 gives
                    // page 0, 700 gives page 1 (370 < 750), and 2000 gives (2000-330)/750 = 2, so
                    // page 3; scrollX exactly 330 falls to the last branch and gives page 1.
                    if (viewModel.scrollX == 0) { //展示第一个
                        viewModel.currentPage = 0;
                    } else if (viewModel.scrollX < viewModel.firstExcursionWidth) { //第一页
                        viewModel.currentPage = 0;
                    } else if (viewModel.scrollX > viewModel.firstExcursionWidth &&
                            (viewModel.scrollX - viewModel.firstExcursionWidth) < viewModel.itemWidth) { //第二页的第一个
                        viewModel.currentPage = 1;
                    } else {
                        //后面页数，粗略估算
                        int size = (viewModel.scrollX - viewModel.firstExcursionWidth) / viewModel.itemWidth;
                        Logger2.log("Dragon", "size = " + size);
                        viewModel.currentPage = size + 1;
                    }
                    // Not forced, so dots are only touched when the computed page differs from the
                    // one already selected.
                    setSelectedPoint(viewModel.currentPage, false);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Silently does nothing for a null adapter, a different adapter type, null data, an index
     * outside the list or a null model; otherwise it hands the model's jump URL to
     * ActivityUrlInterceptUtils with the stored context.
     */
    private void interceptItemUrl(BaseQuickAdapter adapter, int position) {
        if (adapter == null) return;
        if (adapter instanceof ContentAttentionAdapter) {
            ContentAttentionAdapter attentionAdapter = (ContentAttentionAdapter) adapter;
            if (attentionAdapter.getData() == null) return;
            if (!BeanUtils.containIndex(attentionAdapter.getData(), position)) {
                return;
            }
            ContentAttentionAdapterModel model = (ContentAttentionAdapterModel) attentionAdapter.getData().get(position);
            if (model == null) return;
            ActivityUrlInterceptUtils.interceptActivityUrl(model.getJumpDetailUrl(), context);
        }
    }

    /**
     * Both vote buttons share onVoteClick and differ only in the side flag; both image ids open
     * the item's detail URL.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.vote_blue) {
            onVoteClick(adapter, position, true);
        } else if (viewId == R.id.vote_red) {
            onVoteClick(adapter, position, false);
        } else if (viewId == R.id.iv_vote) { //跳转
            interceptItemUrl(adapter, position);
        } else if (viewId == R.id.cviv_view) { //跳转
            interceptItemUrl(adapter, position);
        }
    }

    /**
     * 根据控件宽度计算首个偏移宽度（控件宽度 - 单项宽度）
     */
    private void updateWidths(View view) {
        // Example: a width of 1080 and an itemWidth of 750 give firstExcursionWidth 330, the
        // scroll distance at which the first page ends.
        viewModel.windowsWidth = view.getWidth();
        BigDecimal decimal = new BigDecimal(viewModel.windowsWidth)
                .subtract(new BigDecimal(viewModel.itemWidth));
        viewModel.firstExcursionWidth = decimal.intValue();
        Logger2.log("Dragon", "mViewModel.windowsWidth = " + viewModel.windowsWidth);
        Logger2.log("Dragon", "mViewModel.firstExcursionWidth = " + viewModel.firstExcursionWidth);
        Logger2.log("Dragon", "mViewModel.itemWidth = " + viewModel.itemWidth);
    }

    /**
     * 投票点击：蓝方 support 为 1，红方 support 为 2
     */
    private void onVoteClick(BaseQuickAdapter adapter, int position, boolean isBlueVote) {
        if (adapter == null) return;
        if (adapter instanceof ContentAttentionAdapter) {
            ContentAttentionAdapter attentionAdapter = (ContentAttentionAdapter) adapter;
            if (attentionAdapter.getData() == null) return;
            if (!BeanUtils.containIndex(attentionAdapter.getData(), position)) {
                return;
            }
            ContentAttentionAdapterModel model = (ContentAttentionAdapterModel) attentionAdapter.getData().get(position);
            if (model == null) return;
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putOpt("vote_id", model.getVoteId());
            paramsMap.putOpt("support", isBlueVote ? "1" : "2");
            // item_type is the builder's position, stored by bindBuilder.
            paramsMap.putOpt("item_type", "" + viewModel.itemType);
            // Before setListener has been called, the vote click is dropped.
            if (itemClickListener != null) {
                itemClickListener.onParamsPositionEvent(paramsMap, position);
            }
        }
    }

    private void setSelectedPoint(int position, boolean force) {
        // force bypasses the same-position shortcut so that bindData can reapply the selection
        // after the dots were rebuilt.
        if (!force && viewModel.selectedPosition == position) {
            return;
        }
        viewModel.selectedPosition = position;
        if (pointContainer != null) {
            // With no items, the whole dot row is hidden. A position at or beyond the dot count
            // leaves every dot unselected.
            if (viewModel.items != null && viewModel.items.size() > 0) {
                pointContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < pointContainer.getChildCount(); i++) {
                    if (force) {
                        if (i == 0) {
                            if (!pointContainer.getChildAt(i).isSelected()) {
                                pointContainer.getChildAt(i).setSelected(i == position);
                                pointContainer.getChildAt(i).requestLayout();
                            }
                        } else {
                            pointContainer.getChildAt(i).setSelected(i == position);
                            pointContainer.getChildAt(i).requestLayout();
                        }
                    } else {
                        pointContainer.getChildAt(i).setSelected(i == position);
                        pointContainer.getChildAt(i).requestLayout();
                    }
                }
            } else {
                pointContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(String string, BaseViewHolder viewHolder) {
        // A null string keeps the previous items. A string that does not parse, or has no
        // itemData, clears both the items and the dots through bindBuilder(null).
        if (string != null) {
            ContentCardBuilder builder = JsonUtils.fromJson(string, ContentCardBuilder.class);
            if (builder != null && builder.itemData != null) {
                viewModel.bindBuilder(builder);
            } else {
                viewModel.bindBuilder(null);
            }
        }
        // First bind: sets a horizontal layout manager and binds the adapter. Later binds keep the
        // adapter and scroll to item 0 with offset -scrollX, restoring the accumulated scroll
        // position.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            viewModel.adapter.bindToRecyclerView(recyclerView);
        } else {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -viewModel.scrollX);
            }
        }
        viewModel.adapter.notifyDataSetChanged();
        // Posted so that the dots are selected after the data change has been applied; forced
        // because selectedPosition may already equal currentPage while the dot views are new.
        post(new Runnable() {
            @Override
            public void run() {
                if (viewModel.items.size() > 0) {
                    setSelectedPoint(viewModel.currentPage, true);
                }

            }
        });
    }

    /**
     * Inner (non-static) class so it can reach pointContainer and getContext of the card.
     */
    public class ViewModel {
        private ArrayList<ContentAttentionAdapterModel> items = new ArrayList<>();
        /**
         * The adapter shares the items list, so clearing or adding to items changes what it shows
         * once notifyDataSetChanged is called.
         */
        private ContentAttentionAdapter adapter = new ContentAttentionAdapter(items);
        public int windowsWidth;
        public int firstExcursionWidth;
        public int currentPage = 0;
        public int selectedPosition = 0;
        public int scrollX = 0;
        /**
         * Item width in pixels, from 250dp; used both for page estimation and for
         * firstExcursionWidth.
         */
        public int itemWidth = ZljUtils.dimen().dp2px(250.0F);
        private int itemType;

        private ViewModel() {}

        public void bindBuilder(ContentCardBuilder builder) {
            items.clear();
            // Dots are removed before the null check, so a missing builder leaves neither items
            // nor dots.
            pointContainer.removeAllViews();
            int space = ZljUtils.dimen().dp2px(3.0F);
            int dotSize = ZljUtils.dimen().dp2px(6.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance with 3dp side margins is shared by every dot.
            layoutParams.setMargins(space, 0, space, 0);
            if (builder == null || builder.getItemData() == null)
                return;
            itemType = builder.getPosition();
            ContentCardBuilder.ItemDataBean bean = builder.getItemData();
            if (BeanUtils.isNotEmpty(bean.getVote_data())) {
                // One dot is added per vote entry, in the same order, so dot index, item index and
                // page index line up.
                for (ContentVoteViewModel.VoteBean voteBean : bean.getVote_data()) {
                    ImageView imageview = new ImageView(getContext());
                    imageview.setLayoutParams(layoutParams);
                    imageview.setImageResource(R.drawable.ui_selector_banner_point);
                    pointContainer.addView(imageview);
                    ContentAttentionAdapterModel model = new ContentAttentionAdapterModel.Builder(34)
                            .bindVote(voteBean)
                            .setEnabled(voteBean.isAnim()).build();
                    items.add(model);
                }
            }
        }
    }
}
