/*
 * Fills the comments section of the lucky-draw product detail page by placing the comment list in
 * a vertical RecyclerView through a new LuckDrawProductDetailCommentAdapter. This happens only
 * when the bound bean and its data are present. Otherwise nothing is bound, and the view keeps
 * whatever it showed before.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.holder;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawProductDetailCommentAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;

public class LuckDrawProductComment extends BaseHolder<LuckDrawProductDetailBean> {

    @Override
    public void bindHolder(Context context, BaseViewHolder helper, LuckDrawProductDetailBean item) {
        super.bindHolder(context, helper, item);
        if(null != item && null != item.getData()){
            bindCommentData(context, helper, item.getData());
        }
    }

    private void bindCommentData(Context context, BaseViewHolder helper, LuckDrawProductDetailBean.DataBean item){
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        // A fresh adapter is built on every bind, so each bind swaps in the current comment list
        // instead of updating the old adapter.
        LuckDrawProductDetailCommentAdapter adapter = new LuckDrawProductDetailCommentAdapter(item.getComments());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so that this inner list does not take part in nested
        // scrolling and moves with its outer scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Adds a 1dp divider of colour #F8F8F8 between rows, only once per view, so repeated
        // binds on the same view do not stack dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#F8F8F8"), 0, DimenUtil.dp2px(context, 1), -1));
        }
        recyclerView.setAdapter(adapter);
    }
}
