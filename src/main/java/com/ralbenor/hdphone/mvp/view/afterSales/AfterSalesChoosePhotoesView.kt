/*
 * Shows a horizontal strip of chosen photos followed by an "add photo" entry, with both kinds of
 * entry kept in one adapter list. Each entry is a ChooseType: type 1 is the add entry and type 2
 * is a photo with its url. Tapping the add entry calls OnChoosePhotoListener.onAddPhotoClick, and
 * the host can pass the chosen url back through addPhoto. Tapping a photo's delete icon removes
 * that photo in place. getPhotos reads the current photo urls back out of the adapter data in
 * display order.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AfterSalesChoosePhotoesView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr) {

    /**
     * The view's whole state lives in this adapter's data list, which is edited directly and then
     * followed by notifyDataSetChanged.
     */
    private val mAdapter: ChoosePhotoAdapter
    private val tag = AfterSalesChoosePhotoesView::class.java.simpleName
    /**
     * Set by the host; while it is null, taps on the add entry do nothing.
     */
    var mListener: OnChoosePhotoListener? = null
    /**
     * Goes up in addPhoto and down on delete; getPhotos builds its result from the data, not from
     * this count.
     */
    private var photoCount: Int = 0

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = ChoosePhotoAdapter(ArrayList())
        // Starts with only the add entry, so an empty picker still shows something to tap.
        mAdapter.addData(ChooseType(1, null))
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.getItem(position) as ChooseType?)?.apply {
                // Taps that WidgetUtils flags as fast clicks are dropped.
                if (!WidgetUtils.isViewFastClick(view)) {
                    // A tap on any child of the add entry reaches the listener, but on a photo
                    // only the delete icon acts.
                    if (type == 1) {
                        mListener?.onAddPhotoClick()
                    } else {
                        if (view.id == R.id.ivDelete) {
                            // Example: deleting position 0 from [A, add] leaves [add]; its last
                            // item is type 1, so nothing is appended.
                            mAdapter.data.removeAt(position)
                            photoCount--
                            // Re-append the "add photo" entry when the list now ends with a photo
                            val lastItem = adapter.getItem(mAdapter.data.size - 1) as ChooseType?
                            if (lastItem?.type == 2) {
                                mAdapter.data.add(ChooseType(1, null))
                            }
                            // A full refresh covers both the removal and a possible append.
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        adapter = mAdapter
    }

    /**
     * Adds a chosen photo before the "add photo" entry, which stays last.
     */
    fun addPhoto(url: String) {
        // Example: [A, add] gives index 1, so B is inserted there and the list becomes [A, B,
        // add]; with no add entry the photo goes at the end.
        val addIndex = mAdapter.data.indexOfFirst { it.type == 1 }
        if (addIndex >= 0) {
            mAdapter.data.add(addIndex, ChooseType(2, url))
        } else {
            mAdapter.data.add(ChooseType(2, url))
        }
        photoCount++
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps the type-2 entries that have a url, in list order, and skips the add entry; each call
     * builds a new list.
     */
    fun getPhotos(): List<String> {
        val photos = ArrayList<String>()
        for (photo in mAdapter.data) {
            if (photo.type == 2 && photo.url != null)
                photos.add(photo.url)
        }
        return photos
    }

    /**
     * Both item types use the same layout and differ only in what bindPhoto puts into it.
     */
    class ChoosePhotoAdapter(data: List<ChooseType>) :
        BaseMultiItemQuickAdapter<ChooseType, BaseViewHolder>(data) {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            addItemType(1, R.layout.item_after_sales_normal)
            addItemType(2, R.layout.item_after_sales_normal)
        }

        override fun convert(helper: BaseViewHolder, item: ChooseType) {
            // When PatchProxy reports the call as supported, the method returns without binding;
            // otherwise it hands off to bindPhoto.
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(helper,
                    item), this, changeQuickRedirect, false, 9400,
                arrayOf<Class<*>>(BaseViewHolder::class.java, Any::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
            bindPhoto(helper, item)
        }

        fun bindPhoto(helper: BaseViewHolder?, item: ChooseType?) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(helper,
                    item), this, changeQuickRedirect, false, 9399,
                arrayOf<Class<*>>(BaseViewHolder::class.java, ChooseType::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
            // Returns without binding when there is no holder or no image view.
            val iv = helper?.getView<ImageView>(R.id.iv) ?: return
            // A null item falls into the photo branch with a null url.
            if (item?.type == 1) {
                iv.setImageResource(R.drawable.icon_take_photo_aftersales)
                helper.setGone(R.id.ivDelete, false)
            } else {
                // Loads the url with 4dp rounded corners on every corner.
                ImageLoaderV4.getInstance()
                    .displayCropRoundImage(
                        iv.context, item?.url, iv, 0, Dimen2Utils.dpToPx(mContext, 4f),
                        RoundedCornersTransformation.CornerType.ALL)
                helper.setGone(R.id.ivDelete, true)
            }
            // Marks the image and the delete icon as nested views so their taps reach the
            // item-child click listener set up in the view's init block.
            helper.setNestView(R.id.iv)
            helper.setNestView(R.id.ivDelete)
        }

    }

    /**
     * type picks both the layout and the bind branch (1 add entry, 2 photo); url is read only for
     * type 2.
     */
    class ChooseType(val type: Int, val url: String? = null) : MultiItemEntity {
        override fun getItemType(): Int = type
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Implemented by the host; the url it picks can then be passed to addPhoto.
     */
    interface OnChoosePhotoListener {
        fun onAddPhotoClick()
    }

}
