/*
 * Collects a return shipping address for a recycle order and submits it through the presenter.
 * Loading starts a region list request, and its success response is split by depth into province,
 * city and area nodes and nested into three parallel option tables on an io thread while
 * optionsBuilding is set. Tapping the address field shows a three-level picker over those tables,
 * or requests them again if any table is empty. The picked ids and the typed contact fields go out
 * on confirm, and a successful save posts an event, opens the order detail screen and closes this
 * one.
 */
package com.ralbenor.module_recycle.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ProvinceCityBean
import com.ralbenor.module_recycle.contract.SaleReturnAddressContract
import com.ralbenor.module_recycle.presenter.SaleReturnAddressPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Request results come back through the override callbacks, keyed by the id given when the request
 * was made: 196623 for the region list and 196624 for the address save.
 */
@NBSInstrumented
class SalesReturnAddressActivity : BaseRecycleActivity<SaleReturnAddressContract.ISaleReturnAddressPresenter>(),
    SaleReturnAddressContract.ISaleReturnAddressView {

    /**
     * Stays empty when the intent has no extra, and then re_order_no is left out of the save
     * request.
     */
    private var reOrderNo : String = ""

    private val provinceList = ArrayList<ProvinceCityBean.ProvinceBean>()//省列表
    private val cityList = ArrayList<ProvinceCityBean.ProvinceBean>()//市列表
    private val areaList = ArrayList<ProvinceCityBean.ProvinceBean>()//县列表

    // The request id of the province load still running, 0 before the first one.
    private var pageStatus = 0
    /**
     * Index i here lines up with cityOptions[i] and areaOptions[i], which lets the picker address
     * all three tables with the same first index.
     */
    private val provinceOptions = ArrayList<ProvinceCityBean.ProvinceBean>()

    /**
     * cityOptions[i][j] is city j of province i, and areaOptions[i][j] holds that city's areas;
     * placeholder entries keep every inner list non-empty.
     */
    private val cityOptions = ArrayList<List<ProvinceCityBean.ProvinceBean>>()
    private val areaOptions = ArrayList<List<List<ProvinceCityBean.ProvinceBean>>>()
    // True while the option tables are being rebuilt on a background thread; read and written on the main thread only.
    private var optionsBuilding = false

    /**
     * Set only by a picker selection and null until then; submitAddress refuses to send while
     * provinceId is empty.
     */
    private var provinceId: String? = null
    private var cityId: String? = null
    private var areaId: String? = null

    override fun initListener() {
        // requestProvinces and submitAddress reach the presenter through presenter?., so nothing
        // is sent until this assignment has run.
        presenter = SaleReturnAddressPresenterImpl(context)
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when(event.code) {
            // An event with code 86023 closes this screen.
            86023 -> {
                finish()
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_sales_return_address
    }

    override fun readIntentData() {
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun initView2() {

    }

    /**
     * The region request starts right away, so the tables are usually built before the first tap
     * on the address field.
     */
    override fun loadData() {
        initTitleBar()
        readOrderNoExtra()
        bindListeners()
        requestProvinces()
    }

    private fun bindListeners() {
        bindClickById(R.id.tv_address, Consumer<Any> {
            KeyboardUtils.hideSoftInput(this@SalesReturnAddressActivity)
            // Taps during a rebuild are ignored, so the picker never opens over half-filled
            // tables.
            if(optionsBuilding){
                return@Consumer
            }
            // An empty table means the load has not finished or has failed; the spinner shown here
            // is hidden in onFinish for 196623.
            if(provinceOptions.size == 0 || cityOptions.size == 0 || areaOptions.size == 0){
                showLoading()
                requestProvinces()
            }else{
                showPickerDialog()
            }
        })
        bindClickById(R.id.tv_sure, Consumer<Any> {
            submitAddress()
        })

    }

    private fun requestProvinces(){
        // The stored request id blocks a second concurrent region load, so a repeated tap only
        // logs.
        if(isRequestInProgress(pageStatus)){
            Logger2.debug(className,"getProvinceList reqid is hasRunning")
        }else {
            // Falls back to 0 when there is no presenter.
            pageStatus = presenter?.requestProvinceCities(196623) ?: 0
        }
    }

    private fun readOrderNoExtra(){
        intent?.let {
            reOrderNo = it.getStringExtra("extra_re_order_no") ?:""
        }
    }

    private fun initTitleBar(){
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setBackRes(R.drawable.icon_back_black)
        titleBar.setTitle(getString(R.string.recycle_write_return_address))
        titleBar.setTitleSize(resources.getDimension(R.dimen.text_size_18))
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color))
        titleBar.setOnTitleClickListener {
            finish()
        }
    }

    private fun openOrderDetail(){
        val bundle = Bundle()
        bundle.putString("extra_re_order_no",reOrderNo)
        // Hands the same order number to the detail screen under the same extra key.
        startActivitySafely(RecycleOrderDetailActivity::class.java,bundle)
    }

    private fun onSaveSuccess(){
        // The event is posted before this screen finishes.
        postEvent(createEvent("保存退货地址成功",86022))
        openOrderDetail()
        finish()
    }

    private fun submitAddress(){
        // Values are trimmed, so a field holding only spaces counts as empty.
        val name = findViewById<EditText>(R.id.et_receive_person).text.toString().trim()
        val phone = findViewById<EditText>(R.id.et_link_num).text.toString().trim()
        val detail = findViewById<EditText>(R.id.et_detail_address).text.toString().trim()

        // Checks run in the order name, phone, detail, region; the first one that fails shows its
        // toast and stops the submit.
        if(TextUtils.isEmpty(name)){
            showToast("请填写收件人姓名~")
            return
        }
        if(TextUtils.isEmpty(phone)){
            showToast("请填写收件人联系方式~")
            return
        }
        if(TextUtils.isEmpty(detail)){
            showToast("请填写收件人详细地址~")
            return
        }
        if (TextUtils.isEmpty(provinceId)){
            showToast("请选择省市区~")
            return
        }

        val map = HashMap<String,String>()
        // Credentials are added only for a logged-in user.
        if(isLogin()) {
            map["user_id"] = userId2
            map["token"] = userToken
        }
        map["is_recycling"] = "2"
        if(!TextUtils.isEmpty(reOrderNo)){
            map["re_order_no"] = reOrderNo
        }
        // The isEmpty check above treats null as empty, so provinceId is non-null here.
        map["send_back_province"] = provinceId!!
        // City and area are sent only when their ids are non-empty.
        if(!TextUtils.isEmpty(cityId)){
            map["send_back_city"] = cityId!!
        }
        if(!TextUtils.isEmpty(areaId)){
            map["send_back_area"] = areaId!!
        }
        map["send_back_address"] = detail
        map["send_back_contacts"] = name
        map["send_back_phone"] = phone

        presenter?.requestConfirmInfo(map,196624)
    }

    private fun showPickerDialog(){
        val pickerView = OptionsPickerBuilder(this,object : OnOptionsSelectListener{
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // The indices are always in range because buildOptionLists gives every province at
                // least one city entry and every city at least one area entry.
                val tx = provinceOptions[options1].pickerViewText+" "+
                        cityOptions[options1][options2].pickerViewText+" "+
                        areaOptions[options1][options2][options3].pickerViewText
                findViewById<TextView>(R.id.tv_address).text = tx
                provinceId = provinceOptions[options1].area_id
                cityId = cityOptions[options1][options2].area_id
                areaId = areaOptions[options1][options2][options3].area_id
            }
        }).setTitleText("城市选择")
            .setTitleColor(ContextCompat.getColor(context,R.color.text_color))
            .setSubmitColor(ContextCompat.getColor(context,R.color.recycle_dialog_sure_color_FF2500))
            .setCancelColor(ContextCompat.getColor(context, R.color.text_colot_n))
            .setDividerColor(ContextCompat.getColor(context, R.color.recycle_line_color_E7E7E7))
            .setTextColorCenter(ContextCompat.getColor(context, R.color.text_color))
            .setContentTextSize(20).build<ProvinceCityBean.ProvinceBean>()
        // toMutableList copies each outer list, so a later clearOptionLists does not empty the
        // lists the open picker holds.
        pickerView.setPicker(provinceOptions.toMutableList(),cityOptions.toMutableList(),areaOptions.toMutableList())
        pickerView.show()
    }

    /**
     * Nodes with depth "0", "1" or "2" are appended to the matching list; null nodes, empty depths
     * and other depths are dropped. It appends, so clearOptionLists must run first.
     */
    private fun parseProvinceNodes(data: ProvinceCityBean){
        for (bean in data.data){
            if(bean != null && !BeanUtils.isEmpty(bean.depth)){
                when(bean.depth){
                    "0" -> provinceList.add(bean)
                    "1" -> cityList.add(bean)
                    "2" -> areaList.add(bean)
                }
            }
        }
    }

    /**
     * Children are matched by parent_id against the parent's area_id. For example, province A with
     * city X (areas 1 and 2) and city Y (no areas) yields the city entry [X, Y] and the area entry
     * [[1, 2], [placeholder]].
     */
    private fun buildOptionLists(){
        for(province in provinceList){
            val cityOption = ArrayList<ProvinceCityBean.ProvinceBean>()
            val areaOption = ArrayList<List<ProvinceCityBean.ProvinceBean>>()
            for (city in cityList){
                if(TextUtils.equals(city.parent_id,province.area_id)){
                    cityOption.add(city)

                    //3级联动PickerView 无数据时补一个空项
                    val areas = ArrayList<ProvinceCityBean.ProvinceBean>()
                    for(area in areaList){
                        if(TextUtils.equals(area.parent_id,city.area_id)){
                            areas.add(area)
                        }
                    }

                    if(areas.size == 0){
                        val tempBean = ProvinceCityBean.ProvinceBean()
                        tempBean.area_name = ""
                        areas.add(tempBean)
                    }
                    areaOption.add(areas)
                }
            }
            provinceOptions.add(province)

            //2级联动PickerView 无数据时补一个空项
            if(cityOption.size == 0){
                val tempBean = ProvinceCityBean.ProvinceBean()
                tempBean.area_name = ""
                cityOption.add(tempBean)
            }
            // Both cityOptions and areaOptions get exactly one entry per province, which keeps
            // their indexes aligned with provinceOptions.
            cityOptions.add(cityOption)

            //3级联动PickerView 无数据时补一个空项
            if(areaOption.size == 0){
                // areaOption is empty only when no city matched, so this single placeholder list
                // pairs with the single placeholder city.
                val tempBean = ProvinceCityBean.ProvinceBean()
                tempBean.area_name = ""
                val areas = ArrayList<ProvinceCityBean.ProvinceBean>()
                areas.add(tempBean)
                areaOption.add(areas)
            }
            areaOptions.add(areaOption)
        }
    }

    /**
     * Raw lists and nested tables are both cleared, so a repeated load replaces the data instead
     * of duplicating it.
     */
    private fun clearOptionLists(){
        provinceList.clear()
        cityList.clear()
        areaList.clear()

        provinceOptions.clear()
        cityOptions.clear()
        areaOptions.clear()
    }

    override fun onSuccess(info: RespInfo<*>, id: Int) {
        when(id){
            196623 -> {
                // When the response data or its node list is null, nothing is rebuilt and the
                // tables keep whatever they held before.
                val data = parseResponseData(info) as ProvinceCityBean?
                if (data?.data != null){
                    // 在后台线程整理省市区数据
                    optionsBuilding = true
                    // Parsing and nesting run on the io scheduler. The flag is reset on the main
                    // thread after either success or an error, so a failed rebuild does not block
                    // later taps.
                    Observable.create(ObservableOnSubscribe<Any> {
                        Logger2.debug(className,"curr_time-->"+System.currentTimeMillis())
                        clearOptionLists()
                        parseProvinceNodes(data)
                        buildOptionLists()
                        Logger2.debug(className,"curr_time-->"+System.currentTimeMillis())
                        it.onNext(Any())
                        it.onComplete()
                    }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Any> {
                            optionsBuilding = false
                        }, Consumer<Throwable> {
                            optionsBuilding = false
                        })
                }

            }
            // A successful save hands off to the detail screen and closes this one.
            196624 -> onSaveSuccess()

        }
    }

    override fun onFailed(info: RespInfo<*>?, id: Int) {
        when(id){
            // Only the save request reports failures; a failed region load shows no toast.
            196624 -> showResponseErrorToast(info,"填写退货地址失败")
        }
    }

    override fun onError(info: RespInfo<*>?, id: Int) {
        when(id){
            196624 -> showHttpErrorToast(info,"填写退货地址错误")
        }
    }

    override fun onNetworkUnreachable(id: Int) {
    }

    override fun onFinish(id: Int) {
        // Hides the spinner that a tap on an empty address table shows.
        if(id == 196623){
            hideLoading2()
        }

    }

    override fun onCancel(id: Int) {
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }
}
