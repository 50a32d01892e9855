/*
 * Binds reply comments in a list. Each row shows the commenter's avatar, name and time, the
 * comment text with an optional reply prefix, an author badge and icon, the like count and like
 * icon, and an optional media thumbnail. Taps on the avatar, the content row, the thumbnail or the
 * like text, and long presses on the content row, go to the listener given to setCallBackListener.
 * Each report carries an action code, a string tag, the item, the view and its position. Listeners
 * are attached once per recycled holder and read adapterPosition when the click happens, so they
 * follow whichever item the holder currently shows.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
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

class ContentDetailVideoChildCommentAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.content_recycle_item_detail_video_child_comment, null) {

    /**
     * Stays null until setCallBackListener is called, and the safe calls mean clicks before then
     * report nothing.
     */
    private var callBackListener: IAdapterCallBackListener<Any?>? = null


    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Every item must be a CommentBean or null, because any other type makes this cast throw
        // ClassCastException.
        bindComment(holder, item as CommentBean?)
    }

    /**
     * 绑定评论数据
     */
    fun bindComment(helper: BaseViewHolder, bean: CommentBean?) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // last.
        if (bean == null) return
        ImageLoaderV4.getInstance().displayImage(mContext, bean.commenter?.avatar, helper
            .getView<ImageView>(R.id.iv_portrait), R.drawable.bg_default_header)
        // Holders are reused, so this check attaches the listener only on the first bind. The
        // closure captures the holder and not the bean, and at click time it looks up mData at the
        // live adapterPosition. The callback fires only when BeanUtils.containIndex accepts that
        // position.
        if (!helper.getView<View>(R.id.iv_portrait).hasOnClickListeners()) {
            helper.getView<View>(R.id.iv_portrait).setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(view: View) {
                    if (BeanUtils.containIndex(
                            mData,
                            helper.adapterPosition
                        )
                    ) callBackListener?.onCallBack(
                        5, "click_sub_comment_avatar",
                        mData[helper.adapterPosition], view, helper.adapterPosition
                    )
                }
            })
        }

        helper.setText(R.id.tv_name, bean.commenter?.nick_name)
        helper.setText(R.id.tv_time, bean.created_at)
        if (!TextUtils.isEmpty(bean.content)) {
            helper.setVisible(R.id.tv_comment_content, true)
            // Equal root_id and parent_id marks a direct reply to the root comment, which shows
            // the text as is. A deeper reply gets a "回复name：" prefix when the parent commenter is
            // known.
            val spanString: SpannableString? =
                if (TextUtils.equals(bean.root_id, bean.parent_id)) {
                    SpannableString(bean.content)
                } else {
                    if (bean.parent_commenter != null) {
                        val replyName: String =
                            "" + bean.parent_commenter!!.nick_name
                        val content =
                            "回复" + replyName + "：" + bean.content
                        val spannableString = SpannableString(content)
                        // The span runs from 2 to replyName.length + 2 because "回复" takes two
                        // characters. For a nick name of "Tom" the text is "回复Tom：hi", and indices
                        // 2 to 5 color "Tom" gray.
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#999999")), 2, replyName.length + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    } else {
                        SpannableString(bean.content)
                    }
                }
            helper.setText(R.id.tv_comment_content, spanString)
        } else {
            // If the content is empty, a direct reply collapses the text view. A deeper reply with
            // a known parent commenter still shows the prefix "回复name：" on its own.
            if (TextUtils.equals(bean.root_id, bean.parent_id)) {
                helper.setGone(R.id.tv_comment_content, false)
            } else {
                if (bean.parent_commenter != null) {
                    val replyName: String =
                        "" + bean.parent_commenter!!.nick_name
                    val content =
                        "回复" + replyName + "："
                    val spannableString = SpannableString(content)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#999999")), 2, replyName.length + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.setGone(R.id.tv_comment_content, true)
                    helper.setText(R.id.tv_comment_content, spannableString)
                } else {
                    helper.setGone(R.id.tv_comment_content, false)
                }

            }
        }
        // Only the exact string "1" shows the badge. Its rounded background, with a 9dp corner
        // radius, is built again on every bind.
        if (bean.is_author == "1") {
            val view = helper
                .setVisible(R.id.tv_author, true)
                .getView<View>(R.id.tv_author)
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor("#273647"))
            drawable.cornerRadius = Dimen2Utils.dpToPx(mContext, 9.0f).toFloat()
            view.background = drawable
        } else {
            helper.setGone(R.id.tv_author, false)
        }
        if (bean.commenter?.author_icon_img.isNullOrEmpty()) {
            // setVisible false keeps the icon's space in the layout, unlike the setGone calls used
            // for the other views.
            helper.setVisible(R.id.iv_author, false)
        } else {
            helper.setVisible(R.id.iv_author, true)
            ImageLoaderV4.getInstance().displayImage(
                mContext,
                bean.commenter?.author_icon_img,
                helper.getView<ImageView>(R.id.iv_author)
            )
        }
        //配置点赞
        val tvCommend = helper.getView<TextView>(R.id.tv_commend)
        // An unparsable or missing like_num counts as 0. A count above zero is shown through
        // formatCount, and zero shows the word "赞".
        val num: Int = StringUtils.toIntOrDefault(bean.like_num, 0)
        tvCommend.text = if (num > 0) formatCount(num) else "赞"
        // A like_status of "1" picks the liked drawable, and any other value picks the not-liked
        // one.
        val drawableLeft: Drawable? = if (bean.like_status == "1") {
            ContextCompat.getDrawable(
                mContext,
                R.drawable.content_detail_video_commend_item_link
            )
        } else {
            ContextCompat.getDrawable(
                mContext,
                R.drawable.content_detail_video_commend_item_no_link
            )
        }
        // setCompoundDrawables uses the drawable's own bounds, so without this 18dp square the
        // icon would not be sized. The third argument places it to the right of the text.
        drawableLeft?.setBounds(
            0,
            0,
            Dimen2Utils.dpToPx(mContext, 18.0f),
            Dimen2Utils.dpToPx(mContext, 18.0f)
        )
        tvCommend.setCompoundDrawables(null, null, drawableLeft, null)
        tvCommend.compoundDrawablePadding = Dimen2Utils.dpToPx(mContext, 2.0f)
        tvCommend.setTypeface()
        if (!BeanUtils.isEmpty(bean.media_url)) {
            helper.setVisible(R.id.iv_comment_icon, true)
            var coverUrl = bean.media_url
            // Media type "3" loads video_cover_url as the thumbnail and shows the play overlay.
            // Other types load media_url itself.
            if (bean.media_type == "3") {
                helper.setVisible(R.id.iv_comment_play, true)
                coverUrl = bean.video_cover_url
            } else {
                helper.setGone(R.id.iv_comment_play, false)
            }
            ImageLoaderV4.getInstance().displayAllTypeImage(
                mContext,
                coverUrl,
                helper.getView<ImageView>(R.id.iv_comment_icon)
            )
        } else {
            // With no media, both the thumbnail and the play overlay collapse, so no stale image
            // from a recycled row stays visible.
            helper.setGone(R.id.iv_comment_play, false)
            helper.setGone(R.id.iv_comment_icon, false)
        }
        // The content row reports taps with code 5 and long presses with code 3. Both are attached
        // in the same guarded block, so each is added once per holder.
        if (!helper.getView<View>(R.id.rl_child_comment).hasOnClickListeners()) {
            helper.getView<View>(R.id.rl_child_comment)
                .setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(
                                mData,
                                helper.adapterPosition
                            )
                        ) callBackListener?.onCallBack(
                            5, "click_sub_comment_content",
                            mData[helper.adapterPosition], view, helper.adapterPosition
                        )
                    }
                })
            helper.getView<View>(R.id.rl_child_comment).setOnLongClickListener {
                if (BeanUtils.containIndex(
                        mData,
                        helper.adapterPosition
                    )
                ) callBackListener?.onCallBack(
                    3, "long_click_sub_comment_content",
                    mData[helper.adapterPosition], it, helper.adapterPosition
                )
                // Returning true consumes the long press, so no click follows on release.
                true
            }
        }

        // Thumbnail taps report "click_sub_comment_icon". The listener stays attached even when
        // the icon is hidden, because it is added only once per holder.
        if (!helper.getView<View>(R.id.iv_comment_icon).hasOnClickListeners()) {
            helper.getView<View>(R.id.iv_comment_icon)
                .setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(view: View) {
                        if (BeanUtils.containIndex(
                                mData,
                                helper.adapterPosition
                            )
                        ) callBackListener?.onCallBack(
                            5, "click_sub_comment_icon",
                            mData[helper.adapterPosition], view, helper.adapterPosition
                        )
                    }
                })
        }
        // The like text reports "click_sub_commend_content". Nothing here changes like_status or
        // like_num, so the shown like state follows the bean at the next bind.
        if (!tvCommend.hasOnClickListeners()) {
            tvCommend.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(view: View) {
                    if (BeanUtils.containIndex(
                            mData,
                            helper.adapterPosition
                        )
                    ) callBackListener?.onCallBack(
                        5, "click_sub_commend_content",
                        mData[helper.adapterPosition], view, helper.adapterPosition
                    )
                }
            })
        }

    }

    /**
     * May be called before or after rows are bound, because every listener reads this field only
     * when a click happens. Passing null stops all reports.
     */
    fun setCallBackListener(callBackListener: IAdapterCallBackListener<Any?>?) {
        this.callBackListener = callBackListener
    }

}
