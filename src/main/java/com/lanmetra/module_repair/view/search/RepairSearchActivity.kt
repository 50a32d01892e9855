/*
 * Implements a search screen that swaps a home fragment, an empty fragment and a result fragment
 * inside fl_fragment_container as the user types. Each text change in et_search is trimmed. Empty
 * text returns to the home fragment, and any other text is sent to the presenter as a search
 * request. The reply comes back through onRequestSuccess, and handleSearchResult then picks the
 * empty or result fragment. currentFragment is the shared state that setCurrentFragment compares
 * against and that getHideFragments excludes. The presenter must exist, via initListener, before
 * any request can go out.
 */
package com.lanmetra.module_repair.view.search

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairSearchResultContract
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.jakewharton.rxbinding2.widget.RxTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import io.reactivex.functions.Consumer

@Route(path = "/repair/act/search")
@PageInfo(id = 10220, name = "维修搜索页")
@NBSInstrumented
public class RepairSearchActivity : BaseMvpActivity<@JvmSuppressWildcards IRepairBasePresenter<@JvmSuppressWildcards IBaseRePairView>>(), IBaseRePairView {

    /**
     * Supplies fragments by tag and maps a fragment's class back to its tag for the switch
     * transaction.
     */
    private val fragmentManager = SearchFragmentManager()

    /**
     * Null until initRequest selects home; setCurrentFragment compares against it to skip
     * switching to the fragment already shown.
     */
    private var currentFragment: Base2Fragment? = null

    /**
     * Holds the keyword of the most recent request sent by requestSearch.
     */
    private var keyword: String? = null

    /**
     * Memo for findCachedView keyed by view id; a null lookup is stored but counts as a miss, so
     * it is retried next time.
     */
    private val viewCache = HashMap<Int, View?>()

    private fun getHideFragments(): List<Base2Fragment> {
        // Every fragment the manager holds apart from the one now shown, handed to switchFragment
        // as the set to hide.
        val fragments = fragmentManager.getFragmentsExcept(currentFragment)
        Logger2.debug(className, "getHideFragments:$fragments")
        return fragments
    }

    private fun handleSearchResult(data: RepairSearchResultContract.RepairSearchResultResp?) {
        // A null response, null wrapper or empty list all count as no results, e.g. data.data.data
        // == [] shows the empty fragment.
        if (data?.data?.data.isNullOrEmpty()) {
            setCurrentFragment(SearchFragmentManager.emptyTag)
        } else {
            setCurrentFragment(SearchFragmentManager.resultTag)
            // Guard because setCurrentFragment returns early when the manager yields null, leaving
            // a different fragment current. The keyword shown is re-read from the edit text, not
            // taken from the response.
            if (currentFragment is RepairSearchResultFragment) {
                (currentFragment as RepairSearchResultFragment).showSearchResult(getTrimmedText(findCachedView(R.id.et_search) as EditText?),
                        data?.data?.data
                )
            }
        }

    }

    /**
     * Runs on every non-empty text change, so each keystroke sends a request; the reply arrives in
     * onRequestSuccess under the same code.
     */
    private fun requestSearch(keyword: String) {
        // 589827: request code of the search result request
        if (isRequestCancelled(589827)) {
            isRequestInProgress(589827)
        }
        this.keyword = keyword
        // Request body carries the user token, passed through StringUtils.safeString, and the
        // trimmed keyword.
        val paramsMap = ParamsMap().apply {
            put(
                "token", StringUtils.safeString(userToken)
            )
            put("keyword", keyword)
        }
        // presenter is null until initListener runs, and the ?. call then sends nothing.
        presenter?.request(589827, paramsMap)
    }

    override fun getLayoutId(): Int = R.layout.repair_act_search

    override fun initListener() {
        presenter = RepairPresenter(this)
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarLightMode(this, true)
    }

    override fun initRequest() {
        // Home is the starting screen, and the empty-text branch also returns to it.
        setCurrentFragment(SearchFragmentManager.homeTag)
    }

    override fun initData2() {
        (findCachedView(R.id.placeholder_top_v)!!.layoutParams as LinearLayout.LayoutParams).run {
            topMargin = StatusBarUtils.getStatusBarHeight(context)
            findCachedView(R.id.placeholder_top_v)!!.requestLayout()
        }
        // RxTextView.textChanges also emits the current text on subscribe, so empty initial text
        // selects home and hides the delete icon at start.
        RxTextView.textChanges(findCachedView(R.id.et_search) as EditText).subscribe(Consumer {
            val text = getTrimmedText(findCachedView(R.id.et_search) as EditText?)
            Logger2.debug(className, "textChanges:$text")
            // Whitespace-only input trims to empty and is handled like cleared text.
            if (TextUtils.isEmpty(text)) {
                setCurrentFragment(SearchFragmentManager.homeTag)
                (findCachedView(R.id.iv_delete_search_text) as ImageView).setVisible(false)
            } else {
                (findCachedView(R.id.iv_delete_search_text) as ImageView).setVisibleOrInvisible(true)
                requestSearch(text)
            }
        })
        bindClick(findCachedView(R.id.tv_cancel) as TextView?, Consumer<Any> {
            finish()
        })
        // Clearing the text fires the textChanges listener above, which returns to home and hides
        // this icon.
        bindClick(findCachedView(R.id.iv_delete_search_text) as ImageView?, Consumer<Any> {
            (findCachedView(R.id.et_search) as EditText).setText("")
        })
    }

    fun setCurrentFragment(tag: String) {
        val fragment = fragmentManager.getOrCreateFragment(tag)
        // Reselecting the shown fragment does nothing, so repeated empty-text events do not repeat
        // the transaction.
        if (null == fragment || currentFragment == fragment) {
            return
        }
        // Must be set before getHideFragments runs, because that list excludes currentFragment.
        currentFragment = fragment
        Logger2.debug(className, "setCurrentFragment:$fragment")
        switchFragment(R.id.fl_fragment_container, fragment, fragmentManager.getTagForClass(fragment::class.java), getHideFragments())
    }

    override fun onRequestSuccess(resp: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // Only the search request code is handled; replies for any other tag are ignored.
            589827 -> {
                handleSearchResult(parseResponseData<RepairSearchResultContract.RepairSearchResultResp>(resp))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        RepairHelper.trackEnterPage(RepairSearchActivity::class.java)
    }

    private fun findCachedView(id: Int): View? {
        var result: View? = viewCache[id]
        if (result == null) {
            result = findViewById(id)
            viewCache[id] = result
        }
        return result
    }
}
