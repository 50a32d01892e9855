/*
 * Shows a rounded strip of recently browsed items: a title, an arrow, and a horizontal
 * RecyclerView of description chips. It is built only through create, because every constructor is
 * private. Construction inflates the layout, then runs findViews, bindListeners and loadLatestData
 * in that order, so setData already runs once with the cached bean from LatestBrowseHelper before
 * any caller can set a listener. setData hides the whole area when there is nothing to show;
 * otherwise it fills the title, stores the jump URL, reports the joined descriptions and swaps the
 * adapter's data. Clicks on the arrow, the title or a chip all end in ClickListener.onBrowseClick.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class HomeLatestBrowseArea extends RoundLinearLayout implements IHomeLatestBrowseOperation {
    /**
     * Robust redirect hook read by each PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result replaces the method body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View arrowView;
    private TextView lookedText;
    private RecyclerView titleList;
    private InnerAdapter adapter;
    private Context hostContext;
    /**
     * Null until setData runs, so findViews builds the adapter with no items; setData later
     * assigns the list it hands to setNewData.
     */
    private List<LatestBrowseBean.ListBean> beanList;
    /**
     * Taken from the data bean in setData and sent by the arrow and title clicks; it stays null if
     * no data has been shown.
     */
    private String jumpUrl;
    private View markView;
    /**
     * Set only through setOnClickListener; each callback site checks it for null, so with no
     * listener, clicks and description reports do nothing.
     */
    private ClickListener clickListener;

    /**
     * Factory that returns the interface type; it is the only way in from outside, since all three
     * constructors are private.
     */
    public static IHomeLatestBrowseOperation create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13317, new Class[]{Context.class}, IHomeLatestBrowseOperation.class);
        if (result.isSupported) {
            return (IHomeLatestBrowseOperation) result.result;
        }
        return new HomeLatestBrowseArea(context);
    }

    private HomeLatestBrowseArea(Context context) {
        this(context, null);
    }

    private HomeLatestBrowseArea(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeLatestBrowseArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ResourceType")
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13313, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        hostContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_area_latest_browse, this, true);

        // findViews must come first: bindListeners attaches to the views it looks up, and setData
        // writes to lookedText and to the adapter it creates.
        findViews();
        bindListeners();
        loadLatestData();
    }

    private void loadLatestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null bean, or one with no items, makes setData hide the area, so the strip starts out
        // gone until cached data exists.
        LatestBrowseBean bean = LatestBrowseHelper.getInstance().getBrowseBean();
        setData(bean);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        arrowView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13321, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != clickListener) {
                    // The arrow sends the area's jump URL with an empty title, while the title
                    // click below sends the displayed title text.
                    clickListener.onBrowseClick(jumpUrl, "");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        lookedText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13322, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != clickListener) {
                    clickListener.onBrowseClick(jumpUrl, lookedText.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        titleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 13323, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because findViews installs a LinearLayoutManager; the null check
                // covers a list that has no layout manager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                Logger2.log("HomeLatestBrowseArea", "lastItem == (totalItemCount - 1)" + (lastItem == (totalItemCount - 1)));
                // The mark view hides once the last item is fully visible and shows otherwise.
                // With 5 items, a last fully visible position of 4 hides it, and 3 shows it. It is
                // updated only when the scroll state changes, not when new data arrives.
                if (lastItem == (totalItemCount - 1)) {
                    markView.setVisibility(GONE);
                } else {
                    markView.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lookedText = findViewById(R.id.tv_looked);
        titleList = findViewById(R.id.rv_title);
        arrowView = findViewById(R.id.iv_arrow);
        markView = findViewById(R.id.view_mark);

        adapter = new InnerAdapter(beanList);
        LinearLayoutManager manager = new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false);
        titleList.setLayoutManager(manager);
        titleList.setAdapter(adapter);
    }

    // Joins the non-empty descriptions with ';' and hands them to the listener
    private void reportDescriptions(List<LatestBrowseBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13320, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list produces no callback at all.
        if (BeanUtils.isEmpty(list)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (LatestBrowseBean.ListBean bean : list) {
            if (!TextUtils.isEmpty(bean.getDesc())) {
                builder.append(bean.getDesc()).append(";");
            }
        }

        // All descriptions empty leaves the builder empty; returning here also keeps the delete
        // below from working on index -1.
        if (TextUtils.isEmpty(builder)) {
            return;
        }

        // Drops the trailing ';': descriptions "A", "" and "B" build "A;B;" and become "A;B".
        builder.delete(builder.length() - 1, builder.length());
        if (null != clickListener) {
            clickListener.onDescriptionsReady(builder.toString());
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13318, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // View's default takes the larger of the minimum height and the background's minimum
        // height; returning getMinimumHeight alone leaves the background's size out of layout.
        return getMinimumHeight();
    }

    @Override
    public void setData(LatestBrowseBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13319, new Class[]{LatestBrowseBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing bean, data object or list, or an empty list, hides the area and leaves the
        // previous title, URL and adapter items in place.
        if (null == bean || null == bean.getData() || BeanUtils.isEmpty(bean.getData().getList())) {
            setVisibility(GONE);
            return;
        }

        LatestBrowseBean.DataBean dataBean = bean.getData();
        int emptyCount = 0;
        for (LatestBrowseBean.ListBean listBean : dataBean.getList()) {
            if (TextUtils.isEmpty(listBean.getDesc())) {
                emptyCount++;
            }
        }

        // The area is hidden when every item lacks a description: 3 items with 3 empty
        // descriptions give 3 == 3. A single non-empty one keeps it visible, and bindItem then
        // hides only the empty chips.
        if (emptyCount == dataBean.getList().size()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        lookedText.setText(dataBean.getTitle());
        jumpUrl = dataBean.getJumpUrl();
        List<LatestBrowseBean.ListBean> list = dataBean.getList();
        // Runs before the adapter swap and only reads the list, so the listener gets the joined
        // text for exactly the items about to be shown.
        reportDescriptions(list);
        beanList = list;
        adapter.setNewData(beanList);
        // Returns the strip to the first item, so new data is not shown from an old scroll offset.
        titleList.scrollToPosition(0);
    }

    /**
     * Overload taking the area's own ClickListener, not View.setOnClickListener; it only stores
     * the listener. Because loadLatestData ran during construction, the descriptions of the first
     * data were reported before any listener existed.
     */
    @Override
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NBSInstrumented
    public class InnerAdapter extends BaseQuickAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public InnerAdapter(@Nullable List<LatestBrowseBean.ListBean> data) {
            super(R.layout.item_view_latest_browse, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 13325, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindItem(helper, (LatestBrowseBean.ListBean) item);
        }

        public void bindItem(BaseViewHolder helper, LatestBrowseBean.ListBean listBean) {
            if (PatchProxy.proxy(new Object[]{helper, listBean}, this, changeQuickRedirect, false, 13324, new Class[]{BaseViewHolder.class, LatestBrowseBean.ListBean.class}, Void.TYPE).isSupported) {
                return;
            }

            TextView desc = helper.getView(R.id.tv_title);
            String text = listBean.getDesc();
            // Visibility is applied to this item's view only, so an empty description hides just
            // that chip.
            if (TextUtils.isEmpty(text)) {
                helper.itemView.setVisibility(GONE);
            } else {
                desc.setText(text);
                // TextView.setTextSize(float) reads the value as sp, so chip text is 12sp.
                desc.setTextSize(12);
                helper.itemView.setVisibility(VISIBLE);
            }

            View rlContainer = helper.getView(R.id.rl_container);
            if (null != rlContainer.getLayoutParams() && rlContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                // Both branches run on every bind because holders are recycled: a holder last used
                // for the final item would otherwise keep its 0 end margin. With 3 items, position
                // 2 gets 0, and positions 0 and 1 get 8dp.
                if (helper.getAdapterPosition() == (mData.size() - 1)) {
                    ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) rlContainer.getLayoutParams();
                    containerLayoutParams.setMarginEnd(0);
                    rlContainer.setLayoutParams(containerLayoutParams);
                } else {
                    ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) rlContainer.getLayoutParams();
                    containerLayoutParams.setMarginEnd(DpUtils.dp2px(mContext, 8.0F));
                    rlContainer.setLayoutParams(containerLayoutParams);
                }
            }

            // Reassigned on each bind, so a recycled holder reports the bean it now shows.
            helper.itemView.setOnClickListener(v -> onItemClick(listBean, v));
        }

        private void onItemClick(LatestBrowseBean.ListBean listBean, View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{listBean, view}, this, changeQuickRedirect, false, 13326, new Class[]{LatestBrowseBean.ListBean.class, View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (null != clickListener) {
                // A chip sends its own labelJumpUrl and description, not the area's jumpUrl.
                clickListener.onBrowseClick(listBean.getLabelJumpUrl(), listBean.getDesc());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
