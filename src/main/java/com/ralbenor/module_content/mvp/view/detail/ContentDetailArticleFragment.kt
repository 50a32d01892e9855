package com.ralbenor.module_content.mvp.view.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_content.R
import com.ralbenor.module_content.databinding.ContentFragmentDetailArticleBinding
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentEmoticonAdapter
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailCommentCallback
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailDetailCallback
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.formatCount

/**
 * The article of ContentDetailArticleActivity, written from the page and the comment list it
 * holds: the body from the detail answer the page hands over as JSON, the comment list
 * (ContentDetailCommentFragment, child "commentFragment") and the comment bar that list writes
 * in. The page's back posts event 163850 with the article id, and the article closes the page.
 */
class ContentDetailArticleFragment : Base2Fragment(),
    IContentDetailDetailCallback<ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean?> {

    private var binding: ContentFragmentDetailArticleBinding? = null
    private var articleId: String? = null
    private var articleData: ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? = null

    override fun getLayoutId(): Int = R.layout.content_fragment_detail_article

    override fun createContentView(viewGroup: ViewGroup?): View {
        binding = ContentFragmentDetailArticleBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun initArguments(arguments: Bundle) {
        super.initArguments(arguments)
        articleId = arguments.getString("extra_article_id")
        articleData = JsonUtils.fromJson(arguments.getString("extra_article_data"),
            ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean::class.java)
    }

    override fun initView3(view: View) {
        val binding = binding ?: return
        binding.webContent.loadDataWithBaseURL(null, articleData?.content ?: "", "text/html", "utf-8", null)
        val bar = binding.includeBottomComment
        val commentCount = StringUtils.toIntOrDefault(articleData?.big_data?.comment_count, 0)
        bar.tvComment.text = if (commentCount > 0) formatCount(commentCount) else "评论"
        val likeCount = StringUtils.toIntOrDefault(articleData?.big_data?.upvote_count, 0)
        bar.tvCommend.text = if (likeCount > 0) formatCount(likeCount) else "赞"
        bindClickListener(bar.tvComment) { binding.appBar.setExpanded(false) }
        bar.rvEmoticon.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        val emoticonAdapter = ContentDetailCommentEmoticonAdapter()
        emoticonAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = if (BeanUtils.containIndex(adapter.data, position)) adapter.data[position] else null
            if (item is ContentCommentEmoticonBean.ItemBean) {
                findChildFragment<Base2Fragment>("commentFragment").let {
                    (it as? IContentDetailCommentCallback)?.onEmoticonSelected(item)
                }
            }
        }
        bar.rvEmoticon.adapter = emoticonAdapter
        switchFragment(R.id.fl_container,
            findChildFragment("commentFragment")
                ?: ContentDetailCommentFragment.newInstance(articleId, arguments?.getString("extra_scroll_to_comment")),
            "commentFragment", ArrayList())
        // Opened at a comment: the article folds away so the comments show.
        if (!BeanUtils.isEmpty(arguments?.getString("extra_scroll_to_comment"))) {
            binding.appBar.setExpanded(false)
        }
    }

    fun getBottomCommentView(): View = binding!!.includeBottomComment.root

    override fun getData(): ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? = articleData

    override fun needEventBus(): Boolean = true

    override fun onReceivedEvent(event: RxBusEvent?) {
        if (event?.code == 163850 && event.data == articleId) {
            activity?.finish()
        }
    }

    companion object {
        fun newInstance(articleId: String?, articleJson: String?, scrollToCommentId: String?,
                        rootCommentId: String?): ContentDetailArticleFragment {
            val fragment = ContentDetailArticleFragment()
            fragment.arguments = Bundle().apply {
                putString("extra_article_id", articleId)
                putString("extra_article_data", articleJson)
                putString("extra_scroll_to_comment", scrollToCommentId)
                putString("extra_root_comment_id", rootCommentId)
            }
            return fragment
        }
    }
}
