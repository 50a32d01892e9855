/*
 * Shows a horizontal, snapping row of vote topic items inside a rounded card. A
 * ContentVoteViewModel keeps the item models and the ContentAttentionAdapter; both setData
 * overloads hand votes to it, one as JSON and one as a list. Each scroll state change posts a call
 * that attaches the RecyclerView to the model again. Taps on item children are routed by view id.
 * The two vote buttons build a request map, the vote icon and the cviv_view report a vote icon
 * click, and the view-all button reports a view-all click. All of these go through
 * VoteTopicListener after the adapter type, position, item and listener are checked.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapter;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ContentAttentionItemCardViewV25 extends LinearLayout implements ContentVoteViewModel.OnViewChangeListener {
    /**
     * Redirect read by the PatchProxy guards of this class's methods. A supported result makes the
     * method return without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;

    /**
     * Holds the models and, after initAdapter, the adapter. This view registers itself as the
     * model's change listener.
     */
    private ContentVoteViewModel viewModel = new ContentVoteViewModel();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Null until setOnContentItemClickListener is called. Until then, click callbacks are dropped.
     */
    private VoteTopicListener listener;

    public ContentAttentionItemCardViewV25(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Finds the tapped item in the adapter's data. It returns silently if the adapter is null or
     * not a ContentAttentionAdapter, the data is null, the position fails BeanUtils.containIndex,
     * or the item or listener is null.
     */
    private void onViewAllClick(BaseQuickAdapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 36163, new Class[]{BaseQuickAdapter.class, int.class}, Void.TYPE).isSupported)
            return;
        if (adapter == null) {
            return;
        }
        if (adapter instanceof ContentAttentionAdapter) {
            ContentAttentionAdapter attentionAdapter = (ContentAttentionAdapter) adapter;
            if (attentionAdapter.getData() != null && BeanUtils.containIndex(attentionAdapter.getData(), position)) {
                ContentAttentionAdapterModel item = (ContentAttentionAdapterModel) attentionAdapter.getData().get(position);
                if (item != null) {
                    if (listener != null) {
                        listener.onViewAllClick(item, position);
                    }
                }
            }
        }

    }

    /**
     * Uses the same lookup and silent-return checks as onViewAllClick, but reports a vote icon
     * click instead.
     */
    private void onVoteIconClick(BaseQuickAdapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position)}, this, changeQuickRedirect, false, 36164, new Class[]{BaseQuickAdapter.class, int.class}, Void.TYPE).isSupported)
            return;
        if (adapter == null) {
            return;
        }
        if (adapter instanceof ContentAttentionAdapter) {
            ContentAttentionAdapter attentionAdapter = (ContentAttentionAdapter) adapter;
            if (attentionAdapter.getData() != null && BeanUtils.containIndex(attentionAdapter.getData(), position)) {
                ContentAttentionAdapterModel item = (ContentAttentionAdapterModel) attentionAdapter.getData().get(position);
                if (item != null) {
                    if (listener != null) {
                        listener.onVoteIconClick(item, position);
                    }
                }
            }
        }
    }

    private void initView(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 36160, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Inflated with this view as root, so the layout becomes its child.
        rootView = LayoutInflater.from(ctx).inflate(R.layout.ui_layout_content_list_item_card25, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.topicitem_rv);
        recyclerView.setBackgroundColor(ColorTools.parseColor("#F7F7F7"));
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // After a fling, the snap helper settles the row so the item nearest the centre lines up.
        linearSnapHelper.attachToRecyclerView(recyclerView);
        // The change listener is set before the layout manager and adapter are built.
        viewModel.setViewChangeListener(this);
        initLayoutManager();
        initAdapter();
        initScrollListener();

    }


    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36162, new Class[0], Void.TYPE).isSupported)
            return;
        // The adapter is created over the list the model returns and stored on the model, which
        // later feeds it votes.
        viewModel.adapter = new ContentAttentionAdapter(viewModel.getModels());
        viewModel.adapter.bindToRecyclerView(recyclerView);
        // Load-more is turned off, so the row shows only the items handed in.
        viewModel.adapter.setEnableLoadMore(false);

        // Only child-view clicks are handled; taps on the item body outside those children are
        // not.
        viewModel.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

    }

    private void initScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36161, new Class[0], Void.TYPE).isSupported)
            return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 36174, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every state change, such as drag, settle and idle, so one fling can
                // trigger several refreshes.
                refreshOnScroll();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Object[] objects = new Object[]{recyclerView, new Integer(dx), new Integer(dy)};
                ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
                Class[] argsClass = {RecyclerView.class, Integer.TYPE, Integer.TYPE};
                if (PatchProxy.proxy(objects, this, localChangeQuickRedirect, false, 36175, argsClass, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initLayoutManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36166, new Class[0], Void.TYPE).isSupported)
            return;
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void refreshItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36172, new Class[0], Void.TYPE).isSupported)
            return;
        // The refresh consists only of attaching the RecyclerView to the model again.
        viewModel.attachRecyclerView(recyclerView);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 36173, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        int id = view.getId();
        // The view id chooses the action. Both iv_vote and cviv_view report a vote icon click, and
        // any other id is ignored.
        if (id == R.id.vote_blue) {
            // vote_blue passes left = true, which becomes support "1" in onVoteSupport.
            onVoteSupport(adapter, position, true);
        } else if (id == R.id.vote_red) {
            onVoteSupport(adapter, position, false);
        } else if (id == R.id.iv_vote) {
            onVoteIconClick(adapter, position);
        } else if (id == R.id.tv_all) {
            onViewAllClick(adapter, position);
        } else if (id == R.id.cviv_view) {
            onVoteIconClick(adapter, position);
        }
    }

    private void onVoteSupport(BaseQuickAdapter adapter, int position, boolean left) {
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position), left ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36165, new Class[]{BaseQuickAdapter.class, int.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (adapter == null) {
            return;
        }
        if (adapter instanceof ContentAttentionAdapter) {
            ContentAttentionAdapter attentionAdapter = (ContentAttentionAdapter) adapter;
            if (attentionAdapter.getData() != null && BeanUtils.containIndex(attentionAdapter.getData(), position)) {
                ContentAttentionAdapterModel item = (ContentAttentionAdapterModel) attentionAdapter.getData().get(position);
                if (item != null) {
                    ParamsMap params = new ParamsMap();
                    // The map carries the vote id and the chosen side. Sending the vote is left to
                    // the listener.
                    params.putOpt("vote_id", item.getVoteId());
                    // "1" supports the blue side, "2" the red side
                    params.putOpt("support", left ? "1" : "2");
                    if (listener != null) {
                        listener.onVoteSupport(params, position);
                    }
                }
            }
        }
    }

    public void refreshOnScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36171, new Class[0], Void.TYPE).isSupported)
            return;
        if (recyclerView != null) {
            // Deferred with post until after the current scroll callback returns. Nothing happens
            // if the RecyclerView is not set.
            recyclerView.post(() -> {
                refreshItems();
            });
        }
    }

    public void setCheckIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 36168, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (layoutManager != null) {
            // A fresh State is enough for the linear layout manager's smooth scroll to animate to
            // the index. The call is skipped while the layout manager is null.
            RecyclerView.State state = new RecyclerView.State();
            layoutManager.smoothScrollToPosition(recyclerView, state, index);
        }
    }

    public void setData(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36167, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Parsing the JSON into votes is done by the model.
        viewModel.setVotesFromJson(json);
    }

    public void setOnContentItemClickListener(VoteTopicListener listener) {
        // This method has no guard. It replaces any earlier listener, and null stops the
        // callbacks.
        this.listener = listener;
    }

    public ContentAttentionItemCardViewV25(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV25(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, full width, height that wraps its content, and no padding.
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(ZljUtils.getColorUtils().parseColor("#ffffff"));
        // The rounded drawable becomes the card's background.
        setBackground(DrawableTools.createSolidCornerDrawable(context, -1, 10.0F));
        initView(context);
    }


    public void setData(List<ContentVoteViewModel.VoteBean> vote) {
        if (PatchProxy.proxy(new Object[]{vote}, this, changeQuickRedirect, false, 36169, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // The list is passed to the model unchanged.
        viewModel.setVotes(vote);
    }

    /**
     * Callbacks for the host. View-all and vote-icon taps receive the item model and position. A
     * vote receives a map with "vote_id" and "support", plus the position.
     */
    public interface VoteTopicListener {
        void onViewAllClick(ContentAttentionAdapterModel item, int position);

        void onVoteIconClick(ContentAttentionAdapterModel item, int position);

        void onVoteSupport(ParamsMap params, int position);
    }
}
