/*
 * Holds the state for the third step of a credit procedure and passes it to a view through
 * OnViewChangeListener. loadFromIntent reads the layout and procedure data from Intent extras and
 * stamps the emergency start time. It also copies the layout's relation strings into linkManData
 * and presets the first relation link. buildAdapterModel wraps the third-step data into an adapter
 * model, and validateThirdData reports the result of that data's own check. Call loadFromIntent
 * before the other two, and register the listener first, because callbacks with no listener are
 * dropped.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.content.Intent
import android.text.TextUtils
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.ralbenor.module_credit.entity.LinkManBean
import com.ralbenor.module_credit.entity.ListBean
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureThirdAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.TransferData
import java.util.Date

class CreditProcedureThirdViewModel {
    companion object

    interface OnViewChangeListener {
        fun onAdapterModelReady(adapterModel: CreditProcedureThirdAdapterModel?)
        fun onValidationResult(isSuccess: Boolean, errorMsg: String? = "")
    }

    /**
     * Holds the most recent model from buildAdapterModel, or null before the first call.
     */
    var adapterModel: CreditProcedureThirdAdapterModel? = null
        private set
    var procedureData: CreditProcedureData? = null
    private var viewChangeListener: OnViewChangeListener? = null
    var layoutData: CreditInfoLayoutData? = null
        private set
    private val networkErrorText = "网络走丢了，请重新尝试"
    /**
     * Relation choices for the contact step, built from layoutData as ListBean entries.
     */
    var linkManData: LinkManBean.DataBean? = LinkManBean.DataBean()
        private set

    /**
     * Both lists start empty, so the clear, add and index checks in loadFromIntent always work on
     * non-null lists.
     */
    init {
        linkManData?.relation = ArrayList()
        linkManData?.lineage_relation = ArrayList()
    }

    fun validateThirdData() {
        val procedureData = this.procedureData
        if (procedureData == null) {
            viewChangeListener?.onValidationResult(false, "数据初始化异常")
            return
        }
        // checkData() yields an error message, or an empty one when the data is complete
        val checkString = procedureData.thirdData
            ?.checkData()
        // A null thirdData gives a null string, which TextUtils.isEmpty treats as empty, so it
        // takes the success branch.
        val result = if (TextUtils.isEmpty(checkString)) TransferData(Unit) else Otherwise
        when (result) {
            is Otherwise -> {
                viewChangeListener?.onValidationResult(false, checkString ?: networkErrorText)
                return
            }
            is TransferData -> result.getData()
        }
        viewChangeListener?.onValidationResult(true)
    }

    fun loadFromIntent(intent: Intent?) {
        if (intent != null) {
            layoutData = intent.getParcelableExtra("data_creditinfolayoutdata")
            procedureData =
                intent.getParcelableExtra("data_creditproceduredata")
        }
        // Set on every call, even with a null intent, to the current time in epoch milliseconds as
        // a decimal string.
        procedureData?.userEquipmentInfoData?.timeData?.emergencyStartTime =
            "" + Date().time
        val lineageRelation = layoutData?.lineage_relation
        // The list is replaced only when the layout supplies a non-empty one. Otherwise the
        // earlier entries stay.
        if (lineageRelation != null && !BeanUtils.isEmpty(lineageRelation)) {
            linkManData?.lineage_relation?.clear()
            for (s in lineageRelation) {
                linkManData?.lineage_relation?.add(ListBean(s))
            }
        }
        val relation = layoutData?.relation
        if (relation != null && !BeanUtils.isEmpty(relation)) {
            linkManData?.relation?.clear()
            for (s in relation) {
                linkManData?.relation?.add(ListBean(s))
            }
        }
        // Presets the first relation link to the name of the first lineage entry, or "" if that
        // name is null.
        if (linkManData?.lineage_relation != null && BeanUtils.containIndex(
                linkManData?.lineage_relation, 0
            )
        ) {
            procedureData?.thirdData?.firstRelationLink =
                linkManData?.lineage_relation?.get(0)?.name ?: ""
        }
    }

    /**
     * Builds a new model on each call from the current thirdData, which may be null, and pushes it
     * to the listener.
     */
    fun buildAdapterModel() {
        val model = CreditProcedureThirdAdapterModel.Builder()
            .addThirdProcedureData(procedureData?.thirdData)
            .build()
        adapterModel = model
        viewChangeListener?.onAdapterModelReady(model)
    }

    /**
     * Replaces any earlier listener. Passing null detaches the view.
     */
    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        viewChangeListener = listener
    }
}
