/*
 * Binds upvote records into a list that mixes two row layouts. The constructor registers a layout
 * for each type code, and BaseMultiItemQuickAdapter picks a layout from each item's getItemType.
 * convert hands every item to bindCommentItem. That method fills the header fields common to both
 * layouts (avatar, upvoter name, date and title), then switches on the same type code to fill the
 * FAQ or evaluation fields.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.UsfulListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LaudListAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LaudListAdapter(List data) {
        super(data);
        // 1: FAQ item, 2: evaluation item
        addItemType(1, R.layout.layout_faq_comments_list_item);
        // These codes must match the values ListBean.getItemType returns, because the same codes
        // select the branch in bindCommentItem.
        addItemType(2, R.layout.layout_evaluate_comments_list_item);
    }

    public interface ICallback {
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // If PatchProxy reports the call as supported, nothing is bound here.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 15450, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is raw, so any item that is not a ListBean throws ClassCastException at this
        // cast.
        bindCommentItem(helper, (UsfulListBean.DataBean.ListBean) item);
    }

    public void bindCommentItem(BaseViewHolder helper, UsfulListBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 15449, new Class[]{BaseViewHolder.class, UsfulListBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // These four ids are read before the type switch, so both registered layouts must contain
        // them.
        ImageView riv_profile_photo = (ImageView) helper.getView(R.id.riv_profile_photo);
        TextView tv_nick_name = (TextView) helper.getView(R.id.tv_nick_name);
        TextView tv_comment_time = (TextView) helper.getView(R.id.tv_comment_time);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // The avatar is loaded through the ImageLoaderV4 singleton with the adapter's mContext.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getUpvote_user_avatar(), riv_profile_photo);
        tv_nick_name.setText(item.getUpvote_user_name());
        tv_comment_time.setText(item.getUpvote_date());
        tv_content.setText(item.getTitle());

        // An item whose type is neither 1 nor 2 shows only the header fields.
        switch (item.getItemType()) {
            case 1:
                TextView tv_question = (TextView) helper.getView(R.id.tv_question);
                TextView tv_answer = (TextView) helper.getView(R.id.tv_answer);
                tv_question.setText(item.getQuestion_content());
                // The usful_answer_tips format string takes two arguments in this order: the
                // answerer's name, then the answer abstract.
                tv_answer.setText(mContext.getString(R.string.usful_answer_tips, item.getAnswer_user_name(), item.getAnswer_abstract()));
                break;
            case 2:

                ImageView iv_phone = (ImageView) helper.getView(R.id.iv_phone);
                TextView tv_phone_name = (TextView) helper.getView(R.id.tv_phone_name);
                TextView tv_comment = (TextView) helper.getView(R.id.tv_comment);
                tv_phone_name.setText(item.getReview_product_name());
                tv_comment.setText(item.getReview_content());
                // The product picture is loaded last, after both text fields are set.
                ImageLoaderV4.getInstance().displayImage(mContext, item.getReview_product_main_pic(), iv_phone);
                break;
        }
    }
}
