package com.ralbenor.module_content.mvp.view.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_content.R
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.formatCount

/**
 * The article's comment list (ContentDetailCommentFragment): the count header, each comment with
 * its replies (the first three until expanded), or the no-comments row, by the bean's item type.
 * Taps reach the listener as the fragment reads them: 5 with the click's name, 3 for a long press.
 */
class ContentDetailCommentAdapter :
    BaseMultiItemQuickAdapter<ContentDetailCommentBean, BaseViewHolder>(null) {
    private var listener: IAdapterCallBackListener<Any?>? = null

    init {
        addItemType(ContentDetailCommentBean.TYPE_COMMENT_NUM, R.layout.content_recycle_item_detail_comment_num)
        addItemType(ContentDetailCommentBean.TYPE_COMMENT_ITEM, R.layout.content_recycle_item_detail_comment)
        addItemType(ContentDetailCommentBean.TYPE_COMMENT_NO, R.layout.content_recycle_item_detail_comment_no)
    }

    fun setListener(listener: IAdapterCallBackListener<Any?>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ContentDetailCommentBean?) {
        if (item == null) return
        when (helper.itemViewType) {
            ContentDetailCommentBean.TYPE_COMMENT_NUM ->
                helper.setText(R.id.tv_comment_num, if (item.currentSize > 0) "评论 " + formatCount(item.currentSize) else "评论")
            ContentDetailCommentBean.TYPE_COMMENT_ITEM -> bindComment(helper, item.currentComment ?: return)
        }
    }

    private fun bindComment(helper: BaseViewHolder, bean: ContentDetailCommentBean.CommentBean) {
        helper.setText(R.id.tv_name, bean.root_commenter?.nick_name)
            .setText(R.id.tv_time, bean.created_at)
            .setText(R.id.tv_comment_content, bean.content)
            .setGone(R.id.tv_comment_content, !BeanUtils.isEmpty(bean.content))
            .setGone(R.id.tv_author, "1" == bean.is_author)
        ImageLoaderV4.getInstance().displayImage(mContext, bean.root_commenter?.avatar, helper.getView<ImageView>(R.id.iv_portrait))
        val likeView = helper.getView<TextView>(R.id.tv_commend)
        val likeNum = StringUtils.toIntOrDefault(bean.like_num, 0)
        likeView.text = if (likeNum > 0) formatCount(likeNum) else "赞"
        val likeIcon = ContextCompat.getDrawable(mContext,
            if (bean.like_status == "1") R.drawable.icon_comment_isstar else R.drawable.icon_comment_star)
        likeIcon?.setBounds(0, 0, Dimen2Utils.dpToPx(mContext, 16f), Dimen2Utils.dpToPx(mContext, 16f))
        likeView.setCompoundDrawables(null, null, likeIcon, null)
        if (!BeanUtils.isEmpty(bean.media_url)) {
            helper.setGone(R.id.iv_comment_icon, true).setGone(R.id.iv_comment_play, "3" == bean.media_type)
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext,
                if ("3" == bean.media_type) bean.video_cover_url else bean.media_url, helper.getView<ImageView>(R.id.iv_comment_icon))
        } else {
            helper.setGone(R.id.iv_comment_icon, false).setGone(R.id.iv_comment_play, false)
        }
        onTap(helper, R.id.iv_portrait, "click_comment_avatar")
        onTap(helper, R.id.rl_comment, "click_comment_content")
        onTap(helper, R.id.tv_commend, "click_commend_content")
        onTap(helper, R.id.iv_comment_icon, "click_comment_icon")
        helper.getView<View>(R.id.rl_comment).setOnLongClickListener {
            current(helper)?.let { comment -> listener?.onCallBack(3, "long_click_comment_content", comment, it, helper.adapterPosition) }
            true
        }
        bindReplies(helper, bean)
    }

    private fun bindReplies(helper: BaseViewHolder, bean: ContentDetailCommentBean.CommentBean) {
        val replies = bean.sub_comments
        val moreView = helper.getView<TextView>(R.id.tv_sub_show_more)
        if (replies.isNullOrEmpty()) {
            helper.setGone(R.id.rv_child_comment, false)
            moreView.visibility = View.GONE
            return
        }
        helper.setGone(R.id.rv_child_comment, true)
        val folded = !bean.isShowSubComment && replies.size > 3
        moreView.visibility = if (folded) View.VISIBLE else View.GONE
        moreView.text = "展开" + (replies.size - 3) + "条回复"
        val list = helper.getView<RecyclerView>(R.id.rv_child_comment)
        val childAdapter = list.adapter as? ContentDetailChildCommentAdapter ?: ContentDetailChildCommentAdapter().also {
            list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            list.isNestedScrollingEnabled = false
            it.setCallBackListener(listener)
            it.bindToRecyclerView(list)
        }
        childAdapter.setNewData(if (folded) replies.take(3) else replies)
        moreView.setOnClickListener {
            current(helper)?.let { comment ->
                comment.isShowSubComment = true
                notifyItemChanged(helper.adapterPosition)
            }
        }
    }

    private fun onTap(helper: BaseViewHolder, viewId: Int, action: String) {
        helper.getView<View>(viewId).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(view: View?) {
                current(helper)?.let { listener?.onCallBack(5, action, it, view, helper.adapterPosition) }
            }
        })
    }

    private fun current(helper: BaseViewHolder): ContentDetailCommentBean.CommentBean? =
        if (BeanUtils.containIndex(mData, helper.adapterPosition)) mData[helper.adapterPosition].currentComment else null
}
