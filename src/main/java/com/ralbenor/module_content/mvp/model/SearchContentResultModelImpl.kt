/*
 * Loads the search result stream and sends follow and favour submissions for the search result
 * screen. The stream request maps each response through decorateStarAndAttention, which asks
 * ContentUserRelatedListManager for star and attention flags on items, topic cards and recommended
 * authors before ioToMain is applied. The other two methods only forward the parameter map to
 * their service endpoints. Every method, including the anonymous mapper, checks the companion's
 * changeQuickRedirect through PatchProxy before running its own body.
 */
package com.ralbenor.module_content.mvp.model

import android.text.TextUtils
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager
import com.ralbenor.module_content.manager.content.IUserRelatedListManager
import com.ralbenor.module_content.mvp.contract.SearchContentResultContract
import com.ralbenor.module_content.mvp.entity.AttentionBean
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean
import com.ralbenor.module_content.mvp.entity.StarBean
import com.ralbenor.module_content.mvp.service.ISearchContentResultService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.BeanUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.functions.Function

class SearchContentResultModelImpl : SearchContentResultContract.ISearchContentResultModel {
    override fun getContentStream(params: Map<String, String>?): Observable<ContentStremDataBean>? {
        // params may be null and is handed to getSearchHomeList unchanged.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params),this,changeQuickRedirect,false,24323,arrayOf<Class<*>>(Map::class.java),Observable::class.java)
        if (result.isSupported){
            return result.result as Observable<ContentStremDataBean>?
        }
        return HttpServicesFactory.getInstance()
                .getService(ISearchContentResultService::class.java)
                .getSearchHomeList(params)
                .map(object : Function<ContentStremDataBean, ContentStremDataBean>{
                    override fun apply(bean: ContentStremDataBean): ContentStremDataBean {

                        val applyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bean),this,changeQuickRedirect,false,24325,arrayOf<Class<*>>(Any::class.java),Any::class.java)
                        if (applyResult.isSupported){
                            return applyResult.result as ContentStremDataBean
                        }
                        // Runs inside map, before ioToMain, so the list is marked before the
                        // result reaches the UI thread.
                        return decorateStarAndAttention(bean)
                    }
                })
                .compose(RxObservableLoader.ioToMain<ContentStremDataBean>())
    }

    override fun getAttentionList(params: Map<String, String>?): Observable<AttentionBean>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params),this,changeQuickRedirect,false,24321,arrayOf<Class<*>>(Map::class.java),Observable::class.java)
        if (result.isSupported){
            return result.result as Observable<AttentionBean>?
        }
        return HttpServicesFactory.getInstance()
                .getService(ISearchContentResultService::class.java)
                .submitFocus(params)
                .compose(RxObservableLoader.ioToMain<AttentionBean>())
    }

    override fun getStarList(params: Map<String, String>?): Observable<StarBean>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params),this,changeQuickRedirect,false,24322,arrayOf<Class<*>>(Map::class.java),Observable::class.java)
        if (result.isSupported){
            return result.result as Observable<StarBean>?
        }
        return HttpServicesFactory.getInstance()
                .getService(ISearchContentResultService::class.java)
                .submitFavour(params)
                .compose(RxObservableLoader.ioToMain<StarBean>())
    }
    /** 添加是否关注，是否点赞**/
    private fun decorateStarAndAttention(bean: ContentStremDataBean): ContentStremDataBean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bean),this,changeQuickRedirect,false,24324,arrayOf<Class<*>>(ContentStremDataBean::class.java),ContentStremDataBean::class.java)
        if (result.isSupported){
            return result.result as ContentStremDataBean
        }
        // A null data or list, or an empty list, returns the bean untouched; otherwise flags are
        // written in place on the existing objects.
        if (bean.data != null && bean.data.list != null){
            val list : MutableList<ContentStremDataBean.DataBean.ListBean> = bean.data.list
            if (list != null && list.size > 0){
                // Fetched once for the loop; its isFavour and isFocus answers decide every flag
                // set below.
                val manager: IUserRelatedListManager = ContentUserRelatedListManager.getInstance()
                for (itemBean in list){
                    val itemData = itemBean.item_data
                    // Items without item_data are skipped entirely, keeping whatever flags they
                    // already had.
                    if (null !=itemData) {
                        // 话题卡片列表
                        if (itemBean.item_type == 12) {
                            val cardList = itemData.card_list
                            if (null != cardList && cardList.size > 0) {
                                for (cardBean in cardList) {
                                    // A card with empty type is left unchanged; with a type but
                                    // empty article_id, isStar becomes false without asking the
                                    // manager. For example, cards of types "a" and "" get only the
                                    // first card's isStar written.
                                    if (!TextUtils.isEmpty(cardBean.type)) {
                                        val articleId = cardBean.article_id
                                        val isStar = !TextUtils.isEmpty(articleId) &&
                                                manager.isFavour(cardBean.type, articleId)
                                        cardBean.isStar = isStar
                                    }
                                }
                            }
                        }
                        // The item itself follows the same rule as cards: empty type leaves isStar
                        // alone, empty article_id forces false.
                        if (!TextUtils.isEmpty(itemData.type)) {
                            val articleId = itemData.article_id
                            val isStar = !TextUtils.isEmpty(articleId) &&
                                    manager.isFavour(itemData.type, articleId)
                            itemData.isStar = isStar
                        }
                        val authorId = itemData.author_id
                        // Unlike isStar, isAttention is always overwritten: an empty author_id
                        // gives false, otherwise isFocus is asked with the literal "1" as its
                        // first argument.
                        val isFocus = !TextUtils.isEmpty(authorId) && manager.isFocus("1", authorId)
                        itemData.isAttention = isFocus
                        // 推荐列表中作者的关注状态
                        if (itemBean.item_type == 35) {
                            // Type 35 items have already had their own star and attention set
                            // above; this block then updates each non-null recommend_list entry,
                            // calling getInstance again rather than reusing manager.
                            val followManager = ContentUserRelatedListManager.getInstance()
                            if (!BeanUtils.isEmpty(itemData.recommend_list)) {
                                for (recommendBean in itemData.recommend_list) {
                                    if (null != recommendBean) {
                                        // Emptiness here is checked with BeanUtils.isEmpty instead
                                        // of TextUtils; an empty author_id gives
                                        // setAttention(false).
                                        val isFocus_new = !BeanUtils.isEmpty(recommendBean.author_id) &&
                                                followManager.isFocus("1", recommendBean.author_id)
                                        recommendBean.setAttention(isFocus_new)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The argument itself is returned, so map emits the same, now decorated, object.
        return bean
    }
    /**
     * Read by both this class's methods and the anonymous mapper's apply.
     */
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?= null
    }
}
