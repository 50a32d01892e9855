/*
 * Binds search-suggestion rows of two view types and maps type 1 to a keyword layout and type 2 to
 * a recycle-price layout. Type 1 rows show the keyword, with the search word highlighted when the
 * stored search data has its ab flag set. They also load an optional tag icon with Glide and fill
 * a line-filling group with the item's feeds in reverse order. A tap on a feed chip goes to the
 * OnFeedClickListener with the feed, its index in the reversed list and the row's adapter
 * position.
 */
package com.ralbenor.hdphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchAssociateAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.zljuicommentmodule.view.lineMaxChildView.LineFillingViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索输入事件列表适配器
 */
public class NewSearchListAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Holds the simple class name; nothing in this class reads it.
     */
    private String className = getClass().getSimpleName();
    private SearchKeyResultBean.SearchKeyDataBean searchKeyData;

    /**
     * Each item's type value picks one of these two layouts, and other type values have no layout
     * registered here.
     */
    public NewSearchListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.search_list_item);
        addItemType(2, R.layout.search_list_item_recycler);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every element is cast to DataBean, so the list must hold only DataBean items or the cast
        // throws.
        SearchKeyResultBean.DataBean dataBean = (SearchKeyResultBean.DataBean) item;
        bindItem(holder, dataBean);
    }

    public void bindItem(BaseViewHolder holder, SearchKeyResultBean.DataBean dataBean) {
        // A null holder or bean leaves the row untouched.
        if (!BeanUtils.isAllNotNull(holder, dataBean)) {
            return;
        }
        switch (holder.getItemViewType()) {
            case 1:
                TextView tv_keyWord = holder.itemView.findViewById(R.id.tv_keyWord);
                String value = dataBean.getValue();
                // The search word is highlighted in the parsed font color only when search data is
                // present and its ab flag is true, and plain text is shown otherwise.
                if (searchKeyData != null && searchKeyData.isAb()) {
                    ComExtKt.highlightMatches(tv_keyWord, value, searchKeyData.getSearchWord(), ColorTools.parseColor(searchKeyData.getFontColor()), true, true);
                } else {
                    tv_keyWord.setText(value);
                }
                ImageView ivTag = holder.itemView.findViewById(R.id.iv_icon_tag);
                String iconUrl = dataBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ivTag.setVisibility(View.VISIBLE);
                    // If the Glide call throws, the tag is hidden rather than letting the bind
                    // fail.
                    try {
                        Glide.with(holder.itemView.getContext()).load(iconUrl).into(ivTag);
                    } catch (Exception e) {
                        ivTag.setVisibility(View.GONE);
                    }
                } else {
                    ivTag.setVisibility(View.GONE);
                }
                LineFillingViewGroup associate = holder.getView(R.id.llAssociate);
                List<SearchKeyResultBean.DataBean.FeedBean> feedBeans = dataBean.getFeeds();
                // Reversing a copy keeps the bean's own feed order unchanged, so feeds A, B, C
                // display as C, B, A.
                List<SearchKeyResultBean.DataBean.FeedBean> associateFeedList = new ArrayList<>();
                if (feedBeans != null) {
                    associateFeedList.addAll(feedBeans);
                }
                Collections.reverse(associateFeedList);
                ProductSearchAssociateAdapter adapter = new ProductSearchAssociateAdapter(mContext, associateFeedList);
                associate.setFillAdapter(adapter);
                // childPosition indexes the reversed copy, so index 0 is C in that example, and
                // containIndex drops any out-of-range index.
                adapter.setOnChildIteClickListener(new ProductSearchAssociateAdapter.OnChildItemClickListener() {
                    @Override
                    public void onChildItemClick(int childPosition) {
                        if (feedClickListener != null && BeanUtils.containIndex(associateFeedList, childPosition)) {
                            // getAdapterPosition is read at tap time, so it reflects the row's
                            // position after any inserts or removals.
                            feedClickListener.onFeedClick(associateFeedList.get(childPosition), childPosition, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case 2:
                // A max price of 1200 shows as the recycle-price label followed by ¥1200.
                holder.setText(R.id.tv_recycle_name, dataBean.getModel_name())
                        .setText(R.id.tv_recycle_price, "回收价¥" + dataBean.getMax_price());
                break;
        }
    }

    /**
     * The new value is used only by rows bound after this call, so rows already on screen need a
     * rebind to pick it up.
     */
    public void setSearchKeyData(SearchKeyResultBean.SearchKeyDataBean searchKeyData) {
        this.searchKeyData = searchKeyData;
    }

    /**
     * Read at tap time, and a null listener means feed taps do nothing.
     */
    private OnFeedClickListener feedClickListener;

    public void setOnFeedClickListener(OnFeedClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }

    public interface OnFeedClickListener {
        void onFeedClick(SearchKeyResultBean.DataBean.FeedBean feedBean, int feedPosition, int position);
    }
}
