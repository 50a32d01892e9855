/*
 * Shows a bottom-sheet dialog where a logged-in user picks attribute values for a device model,
 * then posts the chosen set as an RxBus event. After the arguments are parsed, initRequest loads
 * the model's property list through the presenter under request tag 196696. onSuccess fills
 * adapterItems and the model header from that response. Each attribute click changes the
 * is_selected flags inside mPropertyListResp, and RecycleModelEvaluationManager then recomputes
 * which sub-items are enabled and whether submit is allowed. Submitting posts event 86036 with the
 * selection JSON and dismisses the dialog, while an incoming event 86039 swaps modelId and
 * reloads.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas.ModelPropertyListResp
import com.ralbenor.module_recycle.contract.IRecycleModelEvalutaionPresenter
import com.ralbenor.module_recycle.contract.IRecycleModelEvalutaionView
import com.ralbenor.module_recycle.contract.RecycleModelEvalutaionPresenter
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_dialog_fragment_exact_evaluation.*

@Route(path = "/recycle/updateEvaInfoDialog")
class RecExactlEvaluationPopFragment : BaseRecycleDialogFragment<IRecycleModelEvalutaionPresenter>(), IRecycleModelEvalutaionView {

    // Starts from the "extra_model_id" argument and is replaced when event 86039 arrives; it is
    // sent as model_id and attached as the extra of the submit event.
    private var modelId: String? = null
    // Compared with sourceFlag to choose the request variant and to reveal tv_change_model.
    private var fromSourcePage: String? = null
    private var reOrderNo: String? = null
    // Latest response; the selection state lives in its data, so the manager reads this object for
    // enable states, completeness and the submitted JSON.
    private var mPropertyListResp: RecycleModelEvaluationDatas.ModelPropertyListResp? = null
    private var mSkuAdapter: RecycleExactEvaluationAdapter? = null
    // The adapter is given this list itself, so bindPropertyData can clear and refill it and then
    // notify without creating a new adapter.
    private val adapterItems =
        arrayListOf<RecycleModelEvaluationDatas.AdapterDataItem>()

    override fun initData9() {
        presenter = RecycleModelEvalutaionPresenter(context)
    }

    override fun initView5(createView: View?) {
        initStatusView()
        initSkuList()
        if (fromSourcePage == sourceFlag) {
            tv_change_model.setVisible(true)
        }
    }

    private fun initSkuList() {
        rv_sku.setHasFixedSize(true)
        rv_sku.layoutManager = LinearLayoutManager(context)
        mSkuAdapter = RecycleExactEvaluationAdapter(adapterItems)
        mSkuAdapter?.setOnAttrItemCLickListener(object : RecycleExactEvaluationAdapter.OnAttrItemCLickListener {
            override fun onAttrItemClick(propertyItem: RecycleModelEvaluationDatas.PropertyItem?, subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?) {
                // Without a login the click changes nothing and only opens the login dialog.
                if (!isLogin) {
                    LoginManager.getInstance().loginDialog(context)
                    return
                }
                // attr_type "4" is a multi-select toggle ("1" becomes "0" and back). Any other
                // type is single-select within its property: if A is selected and B is clicked, A
                // becomes "0" and B becomes "1".
                if (subPropertyItem?.attr_type == "4") {
                    subPropertyItem.is_selected = if (subPropertyItem.is_selected == "1") "0" else "1"
                } else {
                    propertyItem?.sublist?.forEach {
                        if (it != subPropertyItem) {
                            it.is_selected = "0"
                        }
                    }
                    subPropertyItem?.is_selected = "1"
                }
                // One selection can change which options are enabled in other rows, so enable
                // states are recomputed for all properties and the whole list is refreshed before
                // submit is re-evaluated.
                RecycleModelEvaluationManager.refreshSubItemEnableStates(mPropertyListResp?.data)
                mSkuAdapter?.notifyDataSetChanged()
                submit_btn.isEnabled = RecycleModelEvaluationManager.allPropertiesSelected(mPropertyListResp?.data)
            }
        })
        rv_sku.adapter = mSkuAdapter
        // Prevents a second copy of the decoration if this runs again on the same RecyclerView;
        // stacked decorations would add their offsets together.
        if (rv_sku.itemDecorationCount == 0) {
            rv_sku.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val padding = Dimen2Utils.dpToPx(context, 15f)
                    // Only the first row gets a 12dp top inset, and every row gets 12dp below, so
                    // rows are 12dp apart with 15dp on each side.
                    if (position == 0) {
                        outRect.top = Dimen2Utils.dpToPx(context, 12f)
                    } else {
                        outRect.top = 0
                    }
                    outRect.bottom = Dimen2Utils.dpToPx(context, 12f)
                    outRect.left = padding
                    outRect.right = padding
                }
            })
        }
    }

    private fun initStatusView() {
        // Retry from the error state reruns the same request that failed.
        val mStatusViewHolder = StatusViewHolder(context, rl_content)
        status_view.setHolder(mStatusViewHolder)
        mStatusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestPropertyList()
            }
        })
    }

    // The loading state shown here ends in showContent through onSuccess or showError through the
    // failure handlers. Null ids are sent as empty strings.
    private fun requestPropertyList() {
        status_view.showLoading()
        val params = ParamsMap()
        params["model_id"] = modelId ?: ""
        params["user_id"] = userId ?: ""
        if (fromSourcePage == sourceFlag) {
            params["re_order_no"] = reOrderNo ?: ""
            params["token"] = userToken ?: ""
            // Both variants use the same tag so the same onSuccess and onFailed branches handle
            // either one.
            presenter?.requestModelPropertyListForOrderModify(params, 196696)
        } else {
            presenter?.requestModelPropertyList(params, 196696)
        }
    }

    override fun initView6() {
        subscribeClick(close_iv, Consumer<Any> {
            dismiss()
        })
        subscribeClick(submit_btn, Consumer<Any> {
            submit()
        })
        subscribeClick(tv_change_model, Consumer<Any> {
            // Opens the classify screen with a boolean extra set; onReceivedEvent reloads the list
            // when an 86039 event carries a model id.
            ZLJRouter.getInstance().build("/recycle/classify_v2").withBoolean("extra_only_choose_mode\u4e86", true)
                .navigateFrom(context)
        })
    }

    private fun submit() {
        // Checked again here because the guard does not depend on the button's enabled state.
        if (RecycleModelEvaluationManager.allPropertiesSelected(mPropertyListResp?.data)) {
            val selectedAttrs = RecycleModelEvaluationManager.buildSelectedAttrJson(mPropertyListResp?.data)
            // The event data is the selected-attribute JSON and its extra is the current modelId;
            // the dialog closes only after posting.
            postEvent(newRxBusEvent(selectedAttrs, 86036).apply { extra = modelId })
            dismiss()
        } else {
            showToast("您还有未评估的选项哦！")
        }

    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        // newInstance only sets "extra_model_id", so dialogs built that way leave the source page
        // and order number null and use the plain request.
        modelId = arguments?.getString("extra_model_id")
        fromSourcePage = arguments?.getString("extra_from_source_page")
        reOrderNo = arguments?.getString("extra_re_order_no")
    }

    override fun shouldSubscribeEvents(): Boolean = true

    // Only code 86039 is acted on. Its data, as a string, becomes the new modelId and triggers a
    // full reload, and null data is ignored.
    override fun onReceivedEvent(event: RxBusEvent) {
        event?.run {
            when (code) {
                86039 -> {
                    data?.toString()?.let {
                        modelId = it
                        requestPropertyList()
                    }

                }
                else -> {
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.recycle_dialog_fragment_exact_evaluation

    override fun getAnimationRes(): Int = R.style.Recycle_AnimSlideBottom

    override fun initRequest() {
        requestPropertyList()
    }

    // Only tag 196696 is bound; the content view is shown even when the parsed response is null.
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196696) {
            bindPropertyData(parseResponseData(info))
            status_view.showContent()
        }
    }

    // For the property request, failure moves the status view to its error state, which exposes
    // the retry button.
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196696 -> {
                super.onFailed(info, reqTag)
                status_view.showError()
            }
            else -> {
                super.onFailed(info, reqTag)
            }
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196696 -> {
                super.onError(info, reqTag)
                status_view.showError()
            }
            else -> {
                super.onFailed(info, reqTag)
            }
        }
    }

    // Switches to the error view whatever the tag.
    override fun onNetworkUnreachable(reqTag: Int) {
        super.onNetworkUnreachable(reqTag)
        status_view.showError()
    }

    // The response is stored even when null. Rows are cleared and rebuilt only when the inner data
    // is present, so a null response leaves the old rows showing while submit is recomputed
    // against null.
    private fun bindPropertyData(data: ModelPropertyListResp?) {
        mPropertyListResp = data
        data?.data?.let {
            adapterItems.clear()
            // Each property becomes one PROPERTY_ITEM_WITH_DIALOG row that carries both the
            // property and the whole data object.
            it.list?.forEach { propertyItem ->
                adapterItems.add(RecycleModelEvaluationDatas.AdapterDataItem(RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM_WITH_DIALOG, propertyItem, it))
            }
            mSkuAdapter?.notifyDataSetChanged()
        }
        bindModelInfo(data)
        submit_btn.isEnabled = RecycleModelEvaluationManager.allPropertiesSelected(mPropertyListResp?.data)
    }

    /**
     * 绑定model信息
     */
    private fun bindModelInfo(data: ModelPropertyListResp?) {
        // Safe calls leave the header unchanged when the view or the model info is missing.
        model_name_tv?.text = data?.data?.modelInfo?.model_name
        ImageLoaderV4.getInstance().displayImage(context, data?.data?.modelInfo?.resource_pic_url, model_img_iv)
    }

    companion object {

        /**
         * 1:订单修改
         */
        private val sourceFlag = "1"

        /**
         * Sets only the model id; the source-page and order-number arguments are never set here.
         */
        fun newInstance(modelId: String?): RecExactlEvaluationPopFragment {
            val f = RecExactlEvaluationPopFragment()
            val arg = Bundle()
            arg.putString("extra_model_id", modelId)
            f.arguments = arg
            return f
        }
    }

    override fun onCancel(i: Int) {
        super<BaseRecycleDialogFragment>.onCancel(i)

    }

    override fun onFinish(i: Int) {
        super.onFinish(i)
    }

    // Sizes the window each time it starts: full screen width, pinned to the bottom, on a
    // transparent background.
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.let {
                it.width = ScreenUtils.getScreenWidth()
                // The division happens first, so for a 1920px screen the height is 640*2 = 1280,
                // and for 1000px it is 333*2 = 666.
                it.height = ScreenUtils.getScreenHeight() / 3 * 2
                it.gravity = Gravity.BOTTOM
                window.attributes = it
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
