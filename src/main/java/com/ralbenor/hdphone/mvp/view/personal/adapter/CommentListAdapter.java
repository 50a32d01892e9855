/*
 * Binds each comment entry into one row: avatar, nickname, time and comment text, plus a nested
 * list of the entry's shaidan_info records shown through CommentProductListAdapter. The detail
 * block holding that nested list is hidden when shaidan_info is empty and shown otherwise. Tapping
 * a nested row reports that record's review_id and the outer row's adapter position to the
 * ICallback registered through setCallback. Every tap is also passed to
 * SensorsDataAutoTrackHelper, whether or not a callback fires.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.CommentListBean;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {

    /**
     * Optional listener that stays null until setCallback is called; while it is null, nested taps
     * are only tracked and not reported.
     */
    private ICallback callback;

    public CommentListAdapter(@LayoutRes int layoutResId, @Nullable List<CommentListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListBean.DataBean item) {
        ImageView avaatar = helper.getView(R.id.riv_profile_photo);
        TextView name = helper.getView(R.id.tv_nick_name);
        TextView time = helper.getView(R.id.tv_comment_time);
        TextView content = helper.getView(R.id.tv_content);
        MyListView listView = helper.getView(R.id.lv_product);
        time.setText(item.getAdd_userful_time());
        name.setText(item.getNick_name());
        content.setText(item.getComment());

        ImageLoaderV4.getInstance().displayImage(mContext,
                item.getAvatar(), avaatar, R.drawable.bg_default_header);

        // Both branches set visibility explicitly because row views are reused, so a row must not
        // keep the state of the entry it showed before.
        if (BeanUtils.isEmpty(item.getShaidan_info())) {
            helper.getView(R.id.ll_evaluate_detail).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_evaluate_detail).setVisibility(View.VISIBLE);
        }

        // A fresh nested adapter is built on every bind, so the inner list always shows the
        // current item's records even in a reused row.
        CommentProductListAdapter productListAdapter =
                new CommentProductListAdapter(mContext, item.getShaidan_info());
        listView.setAdapter(productListAdapter);

        // The lambda captures this bind's item. It reports only when a callback exists, the tapped
        // position is a valid index into shaidan_info and that record has a non-empty review_id.
        // helper.getAdapterPosition() is read at tap time, not at bind time.
        listView.setOnItemClickListener(((parent, view, position, id) -> {
            if (callback != null && BeanUtils.containIndex(item.getShaidan_info(), position) &&
                    !TextUtils.isEmpty(item.getShaidan_info().get(position).getReview_id()))
                callback.onReviewClick(item.getShaidan_info().get(position)
                        .getReview_id(), helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }));
    }

    /**
     * The click handler reads this field on every tap, so replacing the callback later takes
     * effect without rebinding.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        void onReviewClick(String review_id, int position);
    }
}
