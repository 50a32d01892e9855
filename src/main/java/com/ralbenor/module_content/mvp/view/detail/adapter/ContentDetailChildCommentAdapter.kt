/*
 * Binds one child comment row: the avatar, name, time, reply-prefixed text, author badges, like
 * count and icon, and a media thumbnail. The adapter itself handles no clicks. Each tappable view
 * forwards a string tag, the comment at the holder's current position, the view and that position
 * to the listener set through setCallBackListener. Listeners are attached only on the first bind
 * of each recycled holder. Every visibility is set explicitly on each bind, because a reused
 * holder keeps whatever state the previous comment left.
 */
package com.ralbenor.module_content.mvp.view.detail.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_content.R
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean.CommentBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.formatCount
import com.ralbenor.platformsdk.util.setTypeface

class ContentDetailChildCommentAdapter
    : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.content_recycle_item_detail_child_comment, null) {
    // Stays null until setCallBackListener is called, and every callback goes through ?., so
    // clicks before then do nothing.
    private var callBackListener: IAdapterCallBackListener<Any?>? = null

    // Only delegates. All binding lives in the public bindComment.
    override fun convert(holder: BaseViewHolder, bean: CommentBean?) {
        bindComment(holder, bean)
    }

    // A null bean binds nothing, so the holder keeps the views of the comment it showed before.
    fun bindComment(helper: BaseViewHolder, bean: CommentBean?) {
        if (bean != null) {
            ImageLoaderV4.getInstance().displayImage(mContext, bean.commenter?.avatar, helper.getView(R.id.iv_portrait), R.drawable.bg_default_header)
            // The hasOnClickListeners check attaches the listener once per holder. The listener
            // captures the holder, not the bean, and reads mData at adapterPosition when tapped,
            // so it always reports the comment the holder currently shows.
            if (!helper.getView<View>(R.id.iv_portrait).hasOnClickListeners()) {
                helper.getView<View>(R.id.iv_portrait).setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(mData, helper.adapterPosition)) {
                            callBackListener?.onCallBack(5, "click_sub_comment_avatar", mData[helper.adapterPosition], view, helper.adapterPosition)
                        }
                    }
                })
            }
            helper.setText(R.id.tv_name, bean.commenter?.nick_name)
            helper.setText(R.id.tv_time, bean.created_at)
            var content: SpannableString?
            if (!TextUtils.isEmpty(bean.content)) {
                helper.setVisible(R.id.tv_comment_content, true)
                // TextUtils.equals also counts two nulls as equal, so a comment with neither id
                // set shows its text without a reply prefix.
                if (TextUtils.equals(bean.root_id, bean.parent_id)) {
                    content = SpannableString(bean.content)
                } else {
                    if (bean.parent_commenter != null) {
                        val name = "" + bean.parent_commenter!!.nick_name
                        val contentStr = "回复" + name + "：" + bean.content
                        content = SpannableString(contentStr)
                        // The span covers only the name: it starts at 2 to skip the two-character
                        // "回复" and ends at name.length + 2. For example, name "Tom" gives
                        // "回复Tom：hi", and span 2..5 colours "Tom" but not "：".
                        content.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 2, name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        content = SpannableString(bean.content)
                    }
                }
                helper.setText(R.id.tv_comment_content, content)
            } else {
                // With empty content, the view is collapsed unless this is a reply to another
                // commenter, in which case only the coloured prefix is shown.
                if (TextUtils.equals(bean.root_id, bean.parent_id)) {
                    // In BaseViewHolder, setGone(id, false) sets GONE, while setVisible(id, false)
                    // sets INVISIBLE and keeps the space.
                    helper.setGone(R.id.tv_comment_content, false)
                } else {
                    if (bean.parent_commenter != null) {
                        val name = "" + bean.parent_commenter!!.nick_name
                        val contentStr = "回复" + name + "："
                        content = SpannableString(contentStr)
                        content.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 2, name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.setGone(R.id.tv_comment_content, true)
                        helper.setText(R.id.tv_comment_content, content)
                    } else {
                        helper.setGone(R.id.tv_comment_content, false)
                    }
                }
            }

            // is_author is compared as the string "1". The badge background is built in code with
            // a 3.5dp corner radius on each bind.
            if (bean.is_author == "1") {
                val tvAuthor = helper.setVisible(R.id.tv_author, true)
                        .getView<View>(R.id.tv_author)
                val blueDrawable = GradientDrawable()
                blueDrawable.setColor(Color.parseColor("#E1EFFF"))
                blueDrawable.cornerRadius = Dimen2Utils.dpToPx(mContext, 3.5f).toFloat()
                tvAuthor.background = blueDrawable
            } else helper.setGone(R.id.tv_author, false)
            if (bean.commenter?.author_icon_img.isNullOrEmpty()) {
                // INVISIBLE rather than GONE, so the row layout does not shift between comments
                // with and without an icon.
                helper.setVisible(R.id.iv_author, false)
            } else {
                helper.setVisible(R.id.iv_author, true)
                ImageLoaderV4.getInstance().displayImage(mContext, bean.commenter?.author_icon_img, helper.getView(R.id.iv_author))
            }
            val tvComments = helper.getView<TextView>(R.id.tv_commend)

            //点赞数量
            val likeNum = StringUtils.toIntOrDefault(bean.like_num, 0)
            tvComments.text = if (likeNum > 0) {
                formatCount(likeNum)
            } else {
                "赞"
            }
            //点赞图标
            val drawable: Drawable? = if (bean.like_status == "1") {
                ContextCompat.getDrawable(mContext, R.drawable.icon_comment_isstar)
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.icon_comment_star)
            }
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first.
            // Here they are a 16dp square placed on the right side of the text.
            drawable?.setBounds(0, 0, Dimen2Utils.dpToPx(mContext, 16f), Dimen2Utils.dpToPx(mContext, 16f))
            tvComments.setCompoundDrawables(null, null, drawable, null)
            tvComments.compoundDrawablePadding = Dimen2Utils.dpToPx(mContext, 2f)
            tvComments.setTypeface()

            if (!BeanUtils.isEmpty(bean.media_url)) {
                helper.setVisible(R.id.iv_comment_icon, true)
                // For media_type "3", the thumbnail loads video_cover_url and the play overlay is
                // shown. Otherwise media_url itself is loaded.
                var fileUrl: String? = bean.media_url
                if (bean.media_type == "3") {//图片是否是视频
                    helper.setVisible(R.id.iv_comment_play, true)
                    fileUrl = bean.video_cover_url
                } else {
                    helper.setGone(R.id.iv_comment_play, false)
                }
                ImageLoaderV4.getInstance().displayAllTypeImage(mContext, fileUrl, helper.getView(R.id.iv_comment_icon))
            } else {
                helper.setGone(R.id.iv_comment_play, false)
                helper.setGone(R.id.iv_comment_icon, false)
            }

            // The click and long-click listeners share one check, so both are attached together on
            // the holder's first bind.
            if (!helper.getView<View>(R.id.rl_child_comment).hasOnClickListeners()) {
                helper.getView<View>(R.id.rl_child_comment).setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(mData, helper.adapterPosition)) {
                            callBackListener?.onCallBack(5, "click_sub_comment_content", mData[helper.adapterPosition], view, helper.adapterPosition)
                        }
                    }
                })
                helper.getView<View>(R.id.rl_child_comment).setOnLongClickListener {
                    if (BeanUtils.containIndex(mData, helper.adapterPosition)) {
                        // The long press reports a different first argument (3) than the taps (5),
                        // alongside its own tag.
                        callBackListener?.onCallBack(3, "long_click_sub_comment_content", mData[helper.adapterPosition], it, helper.adapterPosition)
                    }
                    // Returning true consumes the long press, so the click listener does not
                    // also fire when the finger is lifted.
                    true
                }
            }

            // The thumbnail reports its own tag so the listener can tell a media tap from a tap on
            // the row.
            if (!helper.getView<View>(R.id.iv_comment_icon).hasOnClickListeners()) {
                helper.getView<View>(R.id.iv_comment_icon).setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(mData, helper.adapterPosition)) {
                            callBackListener?.onCallBack(5, "click_sub_comment_icon", mData[helper.adapterPosition], view, helper.adapterPosition)
                        }
                    }
                })
            }
            // The like label only reports the tap with the comment. Changing like_status or
            // like_num and rebinding is left to the listener.
            if (!tvComments.hasOnClickListeners()) {
                tvComments.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(mData, helper.adapterPosition))
                            callBackListener?.onCallBack(5, "click_sub_commend_content", mData[helper.adapterPosition], view, helper.adapterPosition)
                    }
                })
            }
        }
    }

    // Click handlers read the field when tapped, so the listener can be set or replaced after rows
    // are bound.
    fun setCallBackListener(listener: IAdapterCallBackListener<Any?>?) {
        this.callBackListener = listener
    }
}
