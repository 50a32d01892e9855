/*
 * Shows the search panel's suggestions: the user's past keywords as chips in one FlexboxLayout and
 * server-recommended keywords in another, both fed by LiveData from an activity-scoped
 * SearchContentViewModel. bindData starts observation, so the views found in initView3 must
 * already exist when either observer fires. Each history update rebuilds the chips, then posts a
 * measurement step that cuts the list to three lines with a "more" icon, or fits the height to
 * every line once expanded. Clicks on chips, recommendations and the delete icon are handed to the
 * hosting context through ISearchKeyWord.
 */
package com.ralbenor.module_content.mvp.view.search.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.dialog.SearchContentDeleteDialog;
import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean;
import com.ralbenor.module_content.mvp.view.search.ISearchKeyWord;
import com.ralbenor.module_content.mvp.view.search.SearchTrackHelper;
import com.ralbenor.module_content.mvp.view.search.livedata.SearchContentViewModel;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SearchContentFragment extends BaseMvpFragment {
    /**
     * Static hook read by each PatchProxy.proxy guard below; when a guard reports the call as
     * supported, the method returns at once and the body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FlexboxLayout historyLayout, recommendLayout;
    private ImageView deleteView;
    private ConstraintLayout rootLayout;
    private TextView titleView;

    /**
     * 历史搜索词
     */
    private List<String> historyKeywords;
    /**
     * 推荐搜索词
     */
    private SearchContentRecommendBean recommendBean;
    int offset = 0;
    /**
     * False keeps history collapsed to three lines; only onMoreClick sets it, to true, and nothing
     * in this class sets it back.
     */
    private boolean expanded = false;

    public void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26275, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Scoping the provider to the activity means the fragment gets the same model instance the
        // activity and its other fragments get, so keyword changes made elsewhere reach this
        // panel.
        SearchContentViewModel searchContentViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(SearchContentViewModel.class);
        // Raw observer: onChanged receives an Object and casts it to List<String>, so the keywords
        // LiveData must carry a list of strings.
        Observer observer = new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 历史搜索词
             */
            public void updateHistory(List<String> s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 26291, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-empty list replaces the contents; null or empty clears them; either way
                // historyKeywords is non-null afterwards, which refreshHistoryViews relies on when
                // it iterates the list.
                if (!BeanUtils.isEmpty(s)) {
                    if (historyKeywords == null) {
                        historyKeywords = new ArrayList<>();
                    }
                    historyKeywords.clear();
                    historyKeywords.addAll(s);
                } else {
                    if (historyKeywords == null) {
                        historyKeywords = new ArrayList<>();
                    }
                    historyKeywords.clear();
                }
                refreshHistoryViews();
            }

            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 26292, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateHistory((List<String>) o);
            }
        };
        Observer<SearchContentRecommendBean> recommendObserver = recommend -> {
            /*
             * 推荐搜索词
             * */
            onRecommendLoaded(recommend);
        };
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and the observers are removed when it is destroyed.
        searchContentViewModel.getKeywordsLiveData().observe(this, observer);
        searchContentViewModel.getRecommendLiveData().observe(this, recommendObserver);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView4() {

    }

    @Override
    public void initView3(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 26273, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        historyLayout = rootView.findViewById(R.id.flex_history);
        recommendLayout = rootView.findViewById(R.id.flex_recommend);
        deleteView = rootView.findViewById(R.id.delete);
        rootLayout = rootView.findViewById(R.id.root);
        titleView = rootView.findViewById(R.id.tv_title);
        // The delete icon opens the clear-history confirmation instead of clearing right away.
        bindClickListener(deleteView, this::onDeleteClick);
        // White background with only the top corners rounded, radius 10.
        rootLayout.setBackground(DrawableTools.createTopCornersDrawable(context, 10, Color.WHITE));
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        observeViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_search_fragment;
    }

    /**
     * 历史搜索词
     */
    private void refreshHistoryViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every refresh rebuilds the chips from scratch; the header, delete icon and layout are
        // hidden together when there is no history.
        historyLayout.removeAllViews();
        if (BeanUtils.isEmpty(historyKeywords)) {
            titleView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
        }
        for (String item : historyKeywords) {
            // Blank keywords are skipped so no empty chip is drawn.
            if (BeanUtils.isEmpty(item)) {
                continue;
            }
            TextView text = new TextView(context);
            Drawable bg = DrawableTools.createSolidCornerDrawable(context,
                    ColorTools.parseColor("#F5F7F8"), 16);
            text.setBackground(bg);
            // Chips have a fixed 32dp height and wrap their width, so wrapping into lines depends
            // only on text width.
            text.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, Dimen2Utils.dipToPx(context, 32)));

            text.setText(item);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimen2Utils.spToPx(context, 12));
            text.setTextColor(ColorTools.parseColor("#000000"));
            text.setGravity(Gravity.CENTER);
            // Each listener captures its own keyword, so a tap searches the text shown on that
            // chip.
            bindClickListener(text, obj -> {
                onHistoryItemClick(item, obj);
            });
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setPadding(Dimen2Utils.dipToPx(context, 8), 0, Dimen2Utils.dipToPx(context, 8), 0);
            historyLayout.addView(text);
        }
        // Posting defers the work until after the layout pass, when flex lines and child positions
        // are measured; collapsed trims to three lines, expanded just fits the height to all
        // lines.
        if (!expanded) {
            historyLayout.post(() -> onHistoryLaidOut());
        } else {
            historyLayout.post(() -> syncHistoryHeight());
        }
    }

    /**
     * 推荐搜索词
     */
    private void refreshRecommendViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recommendLayout.removeAllViews();
        // A missing bean, data or list leaves the recommend area empty, since its children were
        // removed above.
        if (BeanUtils.isEmpty(recommendBean) || BeanUtils.isEmpty(recommendBean.getData())) {
            return;
        }
        SearchContentRecommendBean.DataBean data = recommendBean.getData();
        if (BeanUtils.isEmpty(data.getList())) {
            return;
        }
        for (SearchContentRecommendBean.RecommendList item : data.getList()) {
            addRecommendItem(item);
        }
    }

    /**
     * 替换最后一个历史搜索词为更多
     *
     * @param index 第一个item的index
     * @param count 共有几个item
     */
    private void replaceTailWithIcon(int index, int count) {
        if (PatchProxy.proxy(new Object[]{index, count}, this, changeQuickRedirect, false, 26282, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(historyKeywords)) {
            return;
        }
        // Index of the last chip on the third line; for example index 5 and count 3 give tail 7.
        int tailIndex = index + count - 1;
        View itemAt = historyLayout.getFlexItemAt(tailIndex);

        // Needs more than 37dp between the tail chip's left edge and the layout's right edge to
        // fit the icon. With several chips, enough room removes the tail chip and the icon takes
        // its slot; too little removes the last two chips and the icon takes the earlier slot,
        // tailIndex - 1.
        if (count > 1) {

            if (historyLayout.getMeasuredWidth() - itemAt.getLeft() > Dimen2Utils.dipToPx(context, 37)) {
                historyLayout.removeView(itemAt);
            } else {
                tailIndex = tailIndex - 1;
                View previous = historyLayout.getFlexItemAt(tailIndex);
                historyLayout.removeView(itemAt);
                historyLayout.removeView(previous);
            }
        } else {
            // With a single chip on the line, enough room replaces it; otherwise the chip stays
            // and the icon is inserted after it at tailIndex + 1.
            if (historyLayout.getMeasuredWidth() - itemAt.getLeft() > Dimen2Utils.dipToPx(context, 37)) {
                historyLayout.removeView(itemAt);
            } else {
                tailIndex = tailIndex + 1;
            }
        }
        ImageView more = new ImageView(context);
        bindClickListener(more, this::onMoreClick);
        ImageLoaderV4.getInstance().displayImage(context, R.drawable.search_icon_develop, more);
        // The icon is a fixed 29dp square; it expands the list when tapped.
        more.setLayoutParams(new FlexboxLayout.LayoutParams(Dimen2Utils.dipToPx(context, 29), Dimen2Utils.dipToPx(context, 29)));
        historyLayout.addView(more, tailIndex);
    }

    /**
     * 设置history的高度
     *
     * @param height 高度
     */
    private void setHistoryHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 26281, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A zero height leaves the current layout height unchanged instead of collapsing the view.
        if (height == 0) {
            return;
        }
        // The cast requires historyLayout's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) historyLayout.getLayoutParams();
        params.height = height;
        historyLayout.setLayoutParams(params);
    }

    private void showClearDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Title and message use the same prompt text; the last two arguments are the confirm and
        // cancel labels.
        SearchContentDeleteDialog dialog = new SearchContentDeleteDialog(context, "确认清空历史搜索吗?", "确认清空历史搜索吗?",
                "确认", "再想想");
        dialog.show();
        dialog.setOnSureClickListener(new SearchContentDeleteDialog.onSureClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26293, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Clearing is left to the host; if the context does not implement ISearchKeyWord,
                // confirming does nothing.
                if (context instanceof ISearchKeyWord) {
                    ((ISearchKeyWord) context).clearSearchHistory();
                }
            }

            @Override
            public void onThink() {

            }
        });
    }

    /**
     * flexLayout布局后的监听
     */
    public void trimHistoryToLines(List<FlexLine> flexLines) {
        if (PatchProxy.proxy(new Object[]{flexLines}, this, changeQuickRedirect, false, 26280, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(flexLines)) {
            return;
        }
        // Only trims when there are four or more lines. The first three are kept, and three or
        // fewer lines are all kept, with the height fitted to them.
        if (flexLines.size() <= 3) {
            setHistoryHeight(historyLayout.getSumOfCrossSize());
            return;
        }
        // Index 2 is the third line, the last one kept when collapsed.
        FlexLine third = flexLines.get(2);
        if (BeanUtils.isEmpty(third)) {
            return;
        }
        int index = third.getFirstIndex();
        int count = third.getItemCount();
        int tail = index + count - 1;
        // Height is set to the bottom of the third line's last chip before anything is removed.
        // Then every child after it goes: with 12 children and a third line starting at 6 with 3
        // items, tail is 8 and 3 views (9 to 11) are removed.
        setHistoryHeight(historyLayout.getFlexItemAt(tail).getBottom());
        historyLayout.removeViews(tail + 1, historyLayout.getChildCount() - tail - 1);
        replaceTailWithIcon(index, count);
    }

    private void onDeleteClick(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 26289, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        showClearDialog();
    }

    private void onRecommendLoaded(SearchContentRecommendBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 26288, new Class[]{SearchContentRecommendBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty data is ignored, so previously shown recommendations stay on screen.
        if (!BeanUtils.isEmpty(data)) {
            recommendBean = data;
            refreshRecommendViews();
        }
    }

    private void onHistoryItemClick(String item, Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{item, obj}, this, changeQuickRedirect, false, 26286, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The search and its tracking run only when the host implements ISearchKeyWord.
        if (context instanceof ISearchKeyWord) {
            ((ISearchKeyWord) context).search(item);
            SearchTrackHelper.trackSearch("历史搜索词", item);
        }
    }

    private void onHistoryLaidOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trimHistoryToLines(historyLayout.getFlexLines());
    }

    private void syncHistoryHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHistoryHeight(historyLayout.getSumOfCrossSize());
    }

    private void onMoreClick(Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 26283, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marking expanded before the rebuild makes the posted step fit the height to every line
        // instead of trimming.
        expanded = true;
        refreshHistoryViews();
    }

    /**
     * 添加推荐搜索词
     *
     * @param item 搜索词item
     */
    private void addRecommendItem(SearchContentRecommendBean.RecommendList item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 26277, new Class[]{SearchContentRecommendBean.RecommendList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(item)) {
            return;
        }
        // Inflating with attachToRoot false applies the flex layout's params without adding the
        // view; it is added at the end, once populated.
        ConstraintLayout content = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.content_search_recommend, recommendLayout, false);
        content.setBackground(DrawableTools.createSolidCornerDrawable(context,
                ColorTools.parseColor("#F5F7F8"), 16));
        ImageView image = content.findViewById(R.id.image);
        TextView text = content.findViewById(R.id.text);

        // The logo is shown only when a prefix logo is present; otherwise the image view is gone
        // so the text is not offset.
        if (!BeanUtils.isEmpty(item.getPrefix_logo())) {
            image.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(context, item.getPrefix_logo(), image);
        } else {
            image.setVisibility(View.GONE);
        }
        // Without a tag name the text keeps whatever the inflated layout sets.
        if (!BeanUtils.isEmpty(item.getTag_name())) {
            text.setText(item.getTag_name());
        }
        // An item becomes clickable only when it has a jump URL.
        if (!BeanUtils.isEmpty(item.getJump_url())) {
            bindClickListener(content, obj -> {
                onRecommendItemClick(item, obj);
            });
        }
        recommendLayout.addView(content);
    }

    private void onRecommendItemClick(SearchContentRecommendBean.RecommendList item, Object obj) throws Exception {
        if (PatchProxy.proxy(new Object[]{item, obj}, this, changeQuickRedirect, false, 26287, new Class[]{SearchContentRecommendBean.RecommendList.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracks the tap, records the tag name into history through the host, then opens the
        // item's jump URL.
        SearchTrackHelper.trackSearch("搜索推荐词", item.getTag_name());
        ((ISearchKeyWord) context).addSearchHistory(item.getTag_name());
        ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), context);
    }
}
