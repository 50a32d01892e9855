/*
 * Binds each evaluation comment record into a list row. The quick-adapter base calls convert for
 * every item it shows, and convert hands off to bindComment. bindComment fills the commenter's
 * nickname, the comment date, the title, the review text and the product name, then loads the
 * commenter's avatar and the product's main picture through the shared image loader. The class
 * keeps no state beyond what the base class holds.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.EvaluateCommentListBean;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class EvaluateCommentListAdapter extends BaseQuickAdapter<EvaluateCommentListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The layout passed here must contain every view id that bindComment looks up, and the list
     * becomes the adapter's backing data.
     */
    public EvaluateCommentListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateCommentListBean.DataBean.ListBean item) {
        bindComment(helper, item);
    }

    public void bindComment(BaseViewHolder helper, EvaluateCommentListBean.DataBean.ListBean item) {
        RoundImageView header = helper.getView(R.id.riv_profile_photo);
        ImageView phone = helper.getView(R.id.iv_phone);
        TextView tvNickName = helper.getView(R.id.tv_nick_name);
        TextView tvCommentTime = helper.getView(R.id.tv_comment_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvPhoneName = helper.getView(R.id.tv_phone_name);
        TextView tvComment = helper.getView(R.id.tv_comment);

        // All five texts are set on every bind, so a holder reused for a new row never keeps the
        // previous row's values.
        tvNickName.setText(item.getComment_user_name());
        tvCommentTime.setText(item.getComment_date());
        tvContent.setText(item.getTitle());
        tvComment.setText(item.getReview_content());
        tvPhoneName.setText(item.getReview_product_name());

        // Both images load with mContext, the context held by the base adapter. The avatar goes
        // into the rounded view and the product picture into the plain image view.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getComment_user_avatar(), header);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getReview_product_main_pic(), phone);

    }
}
