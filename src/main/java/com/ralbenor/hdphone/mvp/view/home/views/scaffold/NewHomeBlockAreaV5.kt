/*
 * Shows blocks in a horizontal list, spaced by transparent 8dp dividers. bindBlocks either hides
 * the whole area or fills the adapter with the non-null resources it is given. updateRecycleData
 * later attaches recycle info to items whose businessType is "2" and refreshes only those rows.
 * setClickListener forwards item taps to the adapter. bindContent, refresh and reset do nothing.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.hdphone.R
import com.ralbenor.liveplayermodule.view.RecycleViewDivider
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract
import com.ralbenor.hdphone.mvp.entity.home.ContentEnter
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean
import com.ralbenor.hdphone.mvp.entity.home.TransformBean
import com.ralbenor.hdphone.mvp.view.home.adapter.blocks.HomeBlockAdapterV5
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.zhihu.matisse.internal.utils.DpUtils

class NewHomeBlockAreaV5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HomeBlockBaseFrameLayout(context, attrs), IHomeBlockAreaOperation {
    private val logTag: String = "NewHomeBlockAreaV5"
    private val blockRecyclerView: RecyclerView
    /**
     * Created lazily, but first touched in init, so it exists once construction ends.
     */
    private val mBlockAdapter: HomeBlockAdapterV5 by lazy { HomeBlockAdapterV5(null) }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot true, the inflated layout becomes a child of this frame, and
        // findViewById on the next line can reach rv_block.
        layoutInflater.inflate(R.layout.home_content_block_v5, this, true)
        this.blockRecyclerView = findViewById<RecyclerView>(R.id.rv_block)

        this.blockRecyclerView.setAdapter(mBlockAdapter)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.blockRecyclerView.setLayoutManager(linearLayoutManager)
        val recycleViewDivider =
            RecycleViewDivider(context, 0, 0, 0)
        // The divider uses a transparent color, so the 8dp is only spacing between items.
        recycleViewDivider.setDividerColor(R.color.transparent, DpUtils.dp2px(context, 8f))
        this.blockRecyclerView.addItemDecoration(recycleViewDivider)
    }

    override fun bindContent(enter: ContentEnter?, listener: IHomeBlockAreaOperation.OnBlockContentClickListener?) {

    }

    override fun bindBlocks(
        api: HomeFragmentV2Contract.IModelCenterApi?,
        bean: TransformBean?,
        listener: IHomeBlockAreaOperation.OnBlockClickListener?
    ) {
        Logger2.d(logTag, "setBlockData")
        // When BeanUtils.isNEmpty reports the bean, the area is hidden and the adapter keeps
        // whatever data it held before.
        if (BeanUtils.isNEmpty(bean)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val resourceBeanList: MutableList<TransformBean.ResourceBean> = ArrayList<TransformBean.ResourceBean>()
        // Null entries are dropped, and each remaining entry goes through cloneResource before
        // being given to the adapter.
        bean?.resource?.forEach { recordBean ->
            if (recordBean != null) {
                resourceBeanList.add(TransformBean.ResourceBean.cloneResource(recordBean))
            }
        }
        // Replaces the adapter's whole list instead of appending to it.
        mBlockAdapter.setNewData(resourceBeanList)
    }

    /**
     * Callers add this layout itself to their hierarchy.
     */
    override fun getView(): View {
        return this
    }

    override fun refresh() {}

    override fun reset() {
    }

    fun updateRecycleData(recycleData: HomePageRecyclePhoneModelBean.TransFormInfo){
        // Edits the adapter's current items in place, so the call has no effect until bindBlocks
        // has supplied data. Every matching item gets the same recycleData object.
        this.mBlockAdapter.data.forEachIndexed { index, resourceBean ->
            if (resourceBean.businessType == "2"){
                println("The element at $index is $resourceBean")
                resourceBean.recycleData = recycleData
                // Rebinds only the changed row, leaving the other blocks untouched.
                mBlockAdapter.notifyItemChanged(index)
            }
        }
    }
    fun setClickListener(clickListener : BaseQuickAdapter.OnItemClickListener){
        // Each call replaces the adapter's previous item listener.
        this.mBlockAdapter.setOnItemClickListener(clickListener)
    }
}
