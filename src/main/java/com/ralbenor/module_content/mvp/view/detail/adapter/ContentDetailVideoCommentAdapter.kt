/*
 * Binds each top-level comment of a short-video detail page into a recycled row: commenter name
 * and avatar, author badge and tag, time, text, like count and state, an attached image or video
 * cover, and a nested list of replies. The list framework calls convert, which passes
 * setItemData's null checks and reaches setCommentItemData; replies go to setSubComment, which
 * keeps one child adapter per nested RecyclerView. Taps on the avatar, body, like button and
 * media, and long presses on the body, are reported to the listener given to setCallbackListener
 * with a string tag, the comment, the view and the row position. Most methods and every click
 * handler first offer themselves to Robust's PatchProxy through the static changeQuickRedirect.
 */
package com.ralbenor.module_content.mvp.view.detail.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_content.R
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ContentDetailVideoChildCommentAdapter
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.formatCount
import com.ralbenor.platformsdk.util.setTypeface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * One row per ContentDetailCommentBean, inflated from a single layout; all shown data comes from
 * the bean's currentComment.
 */
class ContentDetailVideoCommentAdapter : BaseQuickAdapter<ContentDetailCommentBean?,
        BaseViewHolder?>(R.layout.content_recycler_item_detail_video_comment) {
    /**
     * Read by the row handlers on every click, and handed to each child reply adapter once, when
     * that adapter is created; a child adapter created earlier keeps the listener it got then.
     */
    private var callbackListener: IAdapterCallBackListener<Any?>? = null
    private fun setCommentItemData(holder: BaseViewHolder, item: ContentDetailCommentBean) {
        // When a Robust patch in changeQuickRedirect supports this method's id, the patch runs
        // instead and the method returns here; the same check opens each method and click handler
        // below.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this,
                        changeQuickRedirect, false, 25375, arrayOf(BaseViewHolder::class.java, ContentDetailCommentBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // A row without currentComment is skipped entirely, so its recycled views keep whatever an
        // earlier item put there.
        val bean = item.currentComment ?: return
        holder.setText(R.id.tv_time, bean.created_at)
            .also {
                // Empty content hides the text with GONE so it takes no space; otherwise it is
                // made visible again, because a recycled holder may have hidden it.
                if (!BeanUtils.isEmpty(bean.content)) {
                    it.setVisible(R.id.tv_comment_content, true)
                        .setText(R.id.tv_comment_content, bean.content)
                } else {
                    it.setGone(R.id.tv_comment_content, false)
                }
            }
        val mTvCommend = holder.getView<TextView>(R.id.tv_commend)
        // like_num arrives as a string and anything unparseable counts as 0. A count of 0 shows
        // the fixed label 赞 (like) instead of a number; a positive count such as 12 goes through
        // formatCount.
        val count = StringUtils.toIntOrDefault(bean.like_num, 0)
        mTvCommend.text = if (count > 0) formatCount(count) else "赞"
        // like_status "1" picks the liked icon; any other value, null included, picks the
        // not-liked icon.
        val commendDrawable: Drawable? = if (("1" == bean.like_status)) ContextCompat.getDrawable(
                    mContext, R.drawable.content_detail_video_commend_item_link) else ContextCompat.getDrawable(
                    mContext, R.drawable.content_detail_video_commend_item_no_link)
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is sized to
        // 18dp square here before it is placed right of the text.
        commendDrawable?.setBounds(0, 0, Dimen2Utils.dpToPx(mContext, 18f).toInt(), Dimen2Utils.dpToPx(mContext, 18f).toInt())
        mTvCommend.setCompoundDrawables(null, null, commendDrawable, null)
        mTvCommend.setTypeface()
        mTvCommend.compoundDrawablePadding = Dimen2Utils.dpToPx(mContext, 2f).toInt()
        holder.setText(R.id.tv_name, bean.root_commenter?.nick_name)
        ImageLoaderV4.getInstance().displayImage(mContext, bean.root_commenter?.avatar, holder.getView<View>(R.id.iv_portrait) as ImageView)
        if (!bean.root_commenter?.author_icon_img.isNullOrEmpty()) {
            ImageLoaderV4.getInstance().displayImage(mContext, bean.root_commenter?.author_icon_img, holder.getView<View>(R.id.iv_author) as ImageView)
        }
        // Recycled holders keep their listeners, so each listener is attached only on a holder's
        // first bind; the handlers therefore read holder.adapterPosition at click time instead of
        // capturing this item.
        if (!holder.getView<View>(R.id.iv_portrait).hasOnClickListeners()) {
            holder.getView<ImageView>(R.id.iv_portrait).setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect,
                                    false, 25379, arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The position is checked with containIndex before mData is indexed;
                    // adapterPosition is -1 (NO_POSITION) while a row is pending removal or
                    // layout.
                    if (!BeanUtils.containIndex(mData, holder.adapterPosition)) {
                        return
                    }
                    val jump_url = mData[holder.adapterPosition]?.currentComment?.root_commenter?.jump_url
                    // The avatar tap is reported only when the commenter has a jump_url; otherwise
                    // it does nothing.
                    if (!BeanUtils.isEmpty(jump_url)) {
                        if (callbackListener != null) {
                            callbackListener!!.onCallBack(5,
                                    "click_comment_avatar",
                                    mData[holder.adapterPosition]?.currentComment, view,
                                    holder.adapterPosition)
                        }
                    }
                }
            })
        }
        // A missing icon makes the badge INVISIBLE rather than GONE, so its space stays reserved
        // in the row.
        if (!bean.root_commenter?.author_icon_img.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_author, true)
            ImageLoaderV4.getInstance().displayImage(mContext,
                    bean.root_commenter?.author_icon_img, holder.getView<View>(R.id.iv_author) as ImageView)
        } else {
            holder.setVisible(R.id.iv_author, false)
        }
        // is_author "1" shows the author tag on a background built in code, a fixed dark colour
        // with a 9dp corner radius; any other value removes the tag with GONE.
        if ("1" == bean.is_author) {
            //主播评论
            val mTvAuthor = holder.setVisible(R.id.tv_author, true)
                    .getView<View>(R.id.tv_author)
            val bgDrawable = GradientDrawable()
            bgDrawable.setColor(Color.parseColor("#273647"))
            bgDrawable.cornerRadius = Dimen2Utils.dpToPx(mContext, 9f).toFloat()
            mTvAuthor.background = bgDrawable
        } else {
            holder.setGone(R.id.tv_author, false)
        }
        // For media_type "3" the row shows a play overlay and loads video_cover_url as the
        // thumbnail; for any other type media_url itself is loaded. With no media_url both
        // thumbnail and overlay are GONE.
        if (!BeanUtils.isEmpty(bean.media_url)) {
            holder.setVisible(R.id.iv_comment_icon, true)
            var cover: String? = bean.media_url
            if ("3" == bean.media_type) {
                holder.setVisible(R.id.iv_comment_play, true)
                cover = bean.video_cover_url
            } else {
                holder.setGone(R.id.iv_comment_play, false)
            }
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, cover,
                    holder.getView<View>(R.id.iv_comment_icon) as ImageView)
        } else {
            holder.setGone(R.id.iv_comment_play, false)
            holder.setGone(R.id.iv_comment_icon, false)
        }
        // A tap on the comment body reports click_comment_content and a long press goes to
        // handleCommentLongClick; both are attached together, so this one check also guards the
        // long-click listener.
        if (!holder.getView<View>(R.id.rl_comment).hasOnClickListeners()) {
            holder.getView<View>(R.id.rl_comment)
                    .setOnClickListener(object : OnFiveMultiClickListener() {
                        override fun onThrottledClick(v: View) {
                            if (PatchProxy.proxy(arrayOf(v), this,
                                            changeQuickRedirect, false, 25380, arrayOf(View::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            if (BeanUtils.containIndex(mData,
                                            holder.adapterPosition)) {
                                if (callbackListener != null) {
                                    callbackListener!!.onCallBack(5,
                                            "click_comment_content",
                                            mData[holder.adapterPosition]?.currentComment,
                                            v, holder.adapterPosition)
                                }
                            }
                        }
                    })
            holder.getView<View>(R.id.rl_comment).setOnLongClickListener { v -> handleCommentLongClick(holder, v) }
        }
        // The like tap is only reported; the row changes neither count nor icon, so both change
        // only when the item is bound again with new data.
        if (!mTvCommend.hasOnClickListeners()) {
            mTvCommend.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect,
                                    false, 25381,
                                    arrayOf(View::class.java),
                                    Void.TYPE).isSupported) {
                        return
                    }
                    if (BeanUtils.containIndex(mData, holder.adapterPosition)) {
                        if (callbackListener != null) {
                            callbackListener!!.onCallBack(5,
                                    "click_commend_content",
                                    mData[holder.adapterPosition]?.currentComment,
                                    v, holder.adapterPosition)
                        }
                    }
                }
            })
        }
        // Reports click_comment_icon for the media thumbnail; the listener stays attached while
        // the thumbnail is GONE, when it simply gets no taps.
        if (!holder.getView<View>(R.id.iv_comment_icon).hasOnClickListeners()) {
            holder.getView<View>(R.id.iv_comment_icon)
                    .setOnClickListener(object : OnFiveMultiClickListener() {
                        override fun onThrottledClick(v: View) {
                            if (PatchProxy.proxy(arrayOf(v), this,
                                            changeQuickRedirect, false, 25382,
                                            arrayOf(View::class.java),
                                            Void.TYPE).isSupported) {
                                return
                            }
                            if (BeanUtils.containIndex(mData,
                                            holder.adapterPosition)) {
                                if (callbackListener != null) {
                                    callbackListener!!.onCallBack(5,
                                            "click_comment_icon",
                                            mData[holder.adapterPosition]?.currentComment,
                                            v, holder.adapterPosition)
                                }
                            }
                        }
                    })
        }
        // With no replies both the nested list and the expand label are hidden, so a recycled row
        // does not keep an earlier comment's replies.
        if (!BeanUtils.isEmpty(bean.sub_comments)) {
            setSubComment(holder, bean, bean.sub_comments!!)
            holder.setVisible(R.id.rv_child_comment, true)
        } else {
            holder.setGone(R.id.rv_child_comment, false)
            holder.setGone(R.id.tv_sub_show_more, false)
        }
        // Registers the container as a child view of this row, so taps on it go to the adapter's
        // item-child click listener in BaseQuickAdapter.
        holder.addOnClickListener(R.id.ll_comment_container)
    }

    /**
     * 长按评论内容
     *
     * @param v View
     * @return 是否拦截
     */
    private fun handleCommentLongClick(holder: BaseViewHolder,
                                       v: View?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, holder, v), null, changeQuickRedirect, true, 25377,
                arrayOf(ContentDetailVideoCommentAdapter::class.java, BaseViewHolder::class.java, View::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reports code 3 with tag long_click_comment_content only when the position still indexes
        // into mData.
        if (BeanUtils.containIndex(mData, holder.adapterPosition)) {
            if (callbackListener != null) {
                callbackListener!!.onCallBack(3,
                        "long_click_comment_content",
                        mData[holder.adapterPosition]?.currentComment, v,
                        holder.adapterPosition)
            }
        }
        // Every path past the patch check returns true, which consumes the long press, so the
        // body's click listener does not also fire on release.
        return true
    }

    /**
     * 展示子评论数据
     *
     * @param holder       BaseViewHolder
     * @param subCommentList List<CommentBean> 子评论
     */
    private fun setSubComment(holder: BaseViewHolder,
                              itemBean: ContentDetailCommentBean.CommentBean,
                              subCommentList: List<ContentDetailCommentBean.CommentBean>) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, itemBean, subCommentList), this, changeQuickRedirect, false, 25376, arrayOf(BaseViewHolder::class.java, ContentDetailCommentBean.CommentBean::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        // tempList is what the nested list shows: every reply, or only the first three while the
        // comment is collapsed. Example: 5 replies with isShowSubComment false show replies 1 to
        // 3, and the label reads 展开2条回复 (expand 2 replies).
        val tempList = ArrayList<ContentDetailCommentBean.CommentBean>()
        val showMoreView = holder.getView<TextView>(R.id.tv_sub_show_more)
        // isShowSubComment lives on the bean, not the view, so an expanded comment stays expanded
        // when its row is rebound or recycled.
        if (!itemBean.isShowSubComment && subCommentList.size > 3) {
            tempList.addAll(subCommentList.take(3))
            showMoreView.visibility = View.VISIBLE
            showMoreView.text = "展开" + (subCommentList.size - 3) + "条回复"
            Logger2.d(TAG, "helper.adapterPosition --> " + holder.adapterPosition)
        } else {
            showMoreView.visibility = View.GONE
            tempList.addAll(subCommentList)
        }
        val rvContainer = holder.getView<RecyclerView>(R.id.rv_child_comment)
        // The nested RecyclerView belongs to the recycled row, so its child adapter is created on
        // the first bind and reused afterwards; later binds only replace its data.
        var commentAdapter: ContentDetailVideoChildCommentAdapter? = if (rvContainer.adapter
                        is ContentDetailVideoChildCommentAdapter) {
            rvContainer.adapter as ContentDetailVideoChildCommentAdapter
        } else {
            null
        }
        if (null == commentAdapter) {
            // First-bind setup of the nested list: vertical layout, nested scrolling off, change
            // animations off and fixed size, then a child adapter that receives the current
            // callbackListener and attaches itself through bindToRecyclerView.
            rvContainer.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            rvContainer.isNestedScrollingEnabled = false
            val itemAnimator = rvContainer.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            rvContainer.setHasFixedSize(true)
            commentAdapter = ContentDetailVideoChildCommentAdapter()
            commentAdapter!!.setCallBackListener(callbackListener)
            commentAdapter!!.bindToRecyclerView(rvContainer)
        }
        commentAdapter!!.setNewData(tempList as List<Any>)
        // 展开更多回复
        if (!showMoreView.hasOnClickListeners()) {
            showMoreView.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 25383,
                                    arrayOf(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    holder.setGone(R.id.tv_sub_show_more, false)
                    if (BeanUtils.containIndex(mData, holder.adapterPosition)) {
                        mData[holder.adapterPosition]?.currentComment?.isShowSubComment = true
                        val currentSubCommentList = mData[holder.adapterPosition]?.currentComment?.sub_comments
                        commentAdapter!!.setNewData(currentSubCommentList as List<Any>?)
                    }
                }
            })
        }
    }

    /**
     * The framework's bind callback; it only forwards to setItemData, which is public and can also
     * be called directly with a holder.
     */
    override fun convert(helper: BaseViewHolder?, item: ContentDetailCommentBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item),
                        this, changeQuickRedirect, false, 25378, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        setItemData(helper, item)
    }

    fun setItemData(holder: BaseViewHolder?, item: ContentDetailCommentBean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this,
                        changeQuickRedirect, false, 25374, arrayOf(BaseViewHolder::class.java, ContentDetailCommentBean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Nothing is bound when the item or holder is null, or while mContext is still unset.
        if (item == null || mContext == null || holder == null) {
            return
        }
        setCommentItemData(holder, item)
    }

    /**
     * Row handlers see the new listener on their next click, but child adapters already created
     * keep the listener they were given.
     */
    fun setCallbackListener(callbackListener: IAdapterCallBackListener<Any?>?) {
        this.callbackListener = callbackListener
    }

    companion object {
        /**
         * Static field read by every PatchProxy call here; while it stays null no patch applies
         * and each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
