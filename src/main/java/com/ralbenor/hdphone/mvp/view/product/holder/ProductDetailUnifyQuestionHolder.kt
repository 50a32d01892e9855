/*
 * Fills the product detail's question section with a hint, up to three preview images and a list
 * of questions, and reports taps on them to the shared callback. handleData runs setQuestion,
 * which loads images only when there are at least three of them. It hides the list and its "more"
 * link when there are no questions, and otherwise reuses or creates the list adapter. handleEvent
 * attaches listeners for the "more" link and each image, and each sends a key from the companion
 * object.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailQuestionAdapter
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.hdphone.view.MyListView
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils

class ProductDetailUnifyQuestionHolder : BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>(){
    override fun handleData() {
        super.handleData()
        setQuestion()
    }

    private fun setQuestion() {
        mHolder.setText(R.id.tv_question_model_hint,mData.question?.question_cw)
        val question_imgs = mData.question?.question_imgs
        // Images load only when there are three or more entries; with fewer, the three image views
        // are left untouched, so a recycled view keeps its previous pictures.
        if (question_imgs != null && question_imgs!!.size >= 3) {
            ImageLoaderV4.getInstance().displayImage(mContext, question_imgs!![0].img_url, mHolder.getView<View>(R.id.iv_one) as ImageView)
            ImageLoaderV4.getInstance().displayImage(mContext, question_imgs!![1].img_url, mHolder.getView<View>(R.id.iv_two) as ImageView)
            ImageLoaderV4.getInstance().displayImage(mContext, question_imgs!![2].img_url, mHolder.getView<View>(R.id.iv_three) as ImageView)
        }

        val question =  mData.question?.question
        // Null and empty question lists both hide the list and its "more" link, and the method
        // returns before any adapter work.
        if (question == null || question.isEmpty()) {
            mHolder.setGone(R.id.lv_question, false)
                .setGone(R.id.tv_question, false)
            return
        }
        mHolder.setGone(R.id.lv_question, true)
            .setGone(R.id.tv_question, true)
        val adapter: ProductDetailQuestionAdapter?
        val listView = mHolder.getView<MyListView>(R.id.lv_question)
        val listViewAdapter = listView.adapter
        // Reuses the adapter already on the list view only if it is the question adapter; anything
        // else leads to a new one.
        if (listViewAdapter is ProductDetailQuestionAdapter) {
            adapter = listViewAdapter
        } else {
            adapter = null
        }
        val dataListBody = ProductDetailUnifyCoreHelper.buildQuestionList(question)
        if (adapter == null) {
           listView.adapter = ProductDetailQuestionAdapter(mContext, dataListBody)
            // Scrolling cache is turned off only when the adapter is first created; later binds
            // just swap the data.
            listView.setScrollingCacheEnabled(false)
        } else {
            adapter.setNewData(dataListBody)
        }
    }

    companion object {
        const val CLICK_ICON_ONE = "click_icon_one"
        const val CLICK_ICON_TWO = "click_icon_two"
        const val CLICK_ICON_THREE = "click_icon_three"
        const val CLICK_QUESTION = "click_question"
        private const val TAG = "ProductDetailUnifyQuestionHolder"
    }

    override fun handleEvent() {
        super.handleEvent()
        /* 问题模块 */
        /* 点击更多 */
        setOnClick(mHolder.getView<View>(R.id.tv_question)) {
            // The "more" tap sends the question jump URL as the payload and a fixed 0 as the last
            // argument, not the adapter position.
            mCallBack?.onCallBack(
                4,
                ProductDetailUnifyQuestionHolder.CLICK_QUESTION,
                mData.question?.sale_question_jump_url,
                null,
                0
            )
        }

        // The image list is read once when handleEvent runs, and the listeners below keep that
        // list, so a later bean's images are not seen by these clicks.
        var question_imgs =  mData.question?.question_imgs
        setOnClick(mHolder.getView<View>(R.id.iv_one)) {
            // Each image tap is sent only when BeanUtils.containIndex passes for its index. The
            // payload is that image entry, and the last argument is the index 0, 1 or 2.
            if (BeanUtils.containIndex(question_imgs,0)) {
                mCallBack?.onCallBack(
                    4,
                    ProductDetailUnifyQuestionHolder.CLICK_ICON_ONE,
                    question_imgs?.get(0),
                    null,
                    0
                )
            }
        }
        setOnClick(mHolder.getView<View>(R.id.iv_two)) {
            if (BeanUtils.containIndex(question_imgs,1)) {
                mCallBack?.onCallBack(
                    4,
                    ProductDetailUnifyQuestionHolder.CLICK_ICON_TWO,
                    question_imgs?.get(1),
                    null,
                    1
                )
            }
        }
        setOnClick(mHolder.getView<View>(R.id.iv_three)) {
            if (BeanUtils.containIndex(question_imgs,2)) {
                mCallBack?.onCallBack(
                    4,
                    ProductDetailUnifyQuestionHolder.CLICK_ICON_THREE,
                    question_imgs?.get(2),
                    null,
                    2
                )
            }
        }
    }
}
