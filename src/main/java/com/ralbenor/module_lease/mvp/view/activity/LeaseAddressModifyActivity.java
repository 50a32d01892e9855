/*
 * Lets the user add or edit a delivery address, with the name from an intent extra, the phone from
 * getPhoneNumber2, the region from a three-level city picker and the street from a text field. The
 * address passed in decides the mode: a non-empty address_book_id means updating, otherwise
 * adding. The region list is fetched on a tap of the area row while none is held, then built into
 * a province, city and district tree and shown in CityPickerView. Saving sends buildSaveParams
 * through the presenter. On success the screen sets a result intent, reloads the address list,
 * posts the first returned address (or a blank one) over RxBus and finishes.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_credit.entity.AddressInfo;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.AddressListBean;
import com.ralbenor.module_lease.entity.LeaseAddAddressBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseAddressContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseAddressPresenterImpl;
import com.ralbenor.module_lease.utils.DialogUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through ARouter at this path. Callers pass the address as extra_address_info
 * (Serializable lease bean) or extra_address_info_credit (Parcelable AddressInfo), plus the holder
 * name as extra_idcard_name.
 */
@Route(path = "/lease/address/modify")
@NBSInstrumented
public class LeaseAddressModifyActivity extends BaseMvpActivity<LeaseAddressContract.ILeaseAddressPresenter>
        implements LeaseAddressContract.ILeaseAddressView, View.OnClickListener,
        TitleBar.OnTitleClickListener {

    /**
     * Address being edited. It is filled by readIntentExtras, updated by picker picks and save
     * responses, and returned in the result intent. It stays null only when the intent carried no
     * extras at all.
     */
    private LeaseAddressInfoBean.DataBean addressInfo;
    private TitleBar titleBar;
    private TextView phoneView;
    private TextView nameView;
    private TextView locateAreaView;
    private EditText detailAddressEdit;

    /**
     * Holder name from extra_idcard_name, shown in nameView and sent as address_name; may be null.
     */
    private String idCardName;
    /**
     * Flat region list from the server. onClick treats null or empty as "not loaded yet" and
     * fetches instead of showing the picker.
     */
    private List<AddressListBean.DataBean> addressList;
    /**
     * The three picked levels stay null until the user confirms the picker. buildSaveParams then
     * falls back to the stored ids for an existing address, or leaves the region out for a new
     * one.
     */
    private ProvinceBean selectedProvince;
    private CityBean selectedCity;
    private DistrictBean selectedDistrict;
    /**
     * Region names shown and returned in the result. They are seeded from an existing address in
     * initView2 and overwritten on each pick; an empty provinceName blocks saving.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    /**
     * Created in initView2 and given its tree by buildCityTree before showCityPicker uses it.
     */
    private CityPickerView cityPickerView;
    /**
     * Province roots of the picker tree; cleared and rebuilt on every buildCityTree run.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();

    private HashMap<String, String> extraParams = new HashMap<>();
    /**
     * True when the incoming address has a book id. It selects update or add on save and the
     * fallback branch in buildSaveParams.
     */
    private boolean existingAddress;

    /**
     * Builds the add or update request body from the views and the current state. For an existing
     * address, each region level that was not picked falls back to the stored id and name, so
     * editing only the street keeps the old region. A new address sends only the levels that were
     * picked.
     */
    private HashMap<String, String> buildSaveParams() {
        ParamsMap map = new ParamsMap();
        map.putParamsWithNotNull("token", getUserToken());
        map.putParamsWithNotNull("address_name", nameView.getText().toString());
        map.putParamsWithNotNull("address_mobile_phone", phoneView.getText().toString());
        map.putParamsWithNotNull("address_street", detailAddressEdit.getText().toString().trim());
        map.putParamsWithNotNull("address_book_id", addressInfo.getAddress_book_id());
        if (existingAddress) {
            extraParams.put("address_country", "中国");
            if (selectedProvince != null) {
                map.putParamsWithNotNull("address_state_id", selectedProvince.getId());
                map.putParamsWithNotNull("address_state", selectedProvince.getName());
            } else {
                map.putParamsWithNotNull("address_state_id", addressInfo.getAddress_state_id());
                map.putParamsWithNotNull("address_state", addressInfo.getAddress_state());
            }
            if (selectedCity != null) {
                map.putParamsWithNotNull("address_city_id", selectedCity.getId());
                map.putParamsWithNotNull("address_city", selectedCity.getName());
            } else {
                map.putParamsWithNotNull("address_city_id", addressInfo.getAddress_city_id());
                map.putParamsWithNotNull("address_city", addressInfo.getAddress_city());
            }
            if (selectedDistrict != null) {
                map.putParamsWithNotNull("address_county_id", selectedDistrict.getId());
                map.putParamsWithNotNull("address_county", selectedDistrict.getName());
            } else {
                map.putParamsWithNotNull("address_county_id", addressInfo.getAddress_county_id());
                map.putParamsWithNotNull("address_county", addressInfo.getAddress_county());
            }
        } else {
            if (selectedProvince != null) {
                map.putParamsWithNotNull("address_state_id", selectedProvince.getId());
                map.putParamsWithNotNull("address_state", selectedProvince.getName());
            }
            if (selectedCity != null) {
                map.putParamsWithNotNull("address_city_id", selectedCity.getId());
                map.putParamsWithNotNull("address_city", selectedCity.getName());
            }
            if (selectedDistrict != null) {
                map.putParamsWithNotNull("address_county_id", selectedDistrict.getId());
                map.putParamsWithNotNull("address_county", selectedDistrict.getName());
            }
        }
        return map;
    }

    /**
     * Copies every field of the lease bean into the credit module's AddressInfo. A null bean
     * yields a blank AddressInfo, which is the RxBus payload when no usable address came back.
     */
    private AddressInfo toAddressInfo(LeaseAddressInfoBean.DataBean bean) {
        AddressInfo info = new AddressInfo();
        if (bean != null) {
            info.setAddress_book_id(bean.getAddress_book_id());
            info.setUser_id(bean.getUser_id());
            info.setAddress_country_code(bean.getAddress_country_code());
            info.setAddress_country(bean.getAddress_country());
            info.setAddress_county(bean.getAddress_county());
            info.setAddress_state(bean.getAddress_state());
            info.setAddress_city(bean.getAddress_city());
            info.setAddress_street(bean.getAddress_street());
            info.setAddress_zip(bean.getAddress_zip());
            info.setAddress_name(bean.getAddress_name());
            info.setAddress_email(bean.getAddress_email());
            info.setAddress_phone(bean.getAddress_phone());
            info.setAddress_mobile_phone(bean.getAddress_mobile_phone());
            info.setAddress_country_id(bean.getAddress_country_id());
            info.setAddress_state_id(bean.getAddress_state_id());
            info.setAddress_city_id(bean.getAddress_city_id());
            info.setAddress_county_id(bean.getAddress_county_id());
            info.set_default(bean.getIs_default());
            info.setAddress_status(bean.getAddress_status());
            info.setRemark(bean.getRemark());
            info.setSubmit_time(bean.getSubmit_time());
            info.setUpdated_time(bean.getUpdated_time());
        }
        return info;
    }

    /**
     * Writes the on-screen name, phone, region names and trimmed street into addressInfo, creating
     * it if needed. It returns them under extra_address_info, the same key readIntentExtras reads,
     * so the caller gets back the type it sent.
     */
    private Intent buildResultIntent() {
        if (addressInfo == null) addressInfo = new LeaseAddressInfoBean.DataBean();
        addressInfo.setAddress_name(nameView.getText().toString());
        addressInfo.setAddress_mobile_phone(phoneView.getText().toString());
        addressInfo.setAddress_state(provinceName);
        addressInfo.setAddress_city(cityName);
        addressInfo.setAddress_county(countyName);
        addressInfo.setAddress_street(detailAddressEdit.getText().toString().trim());

        return new Intent().putExtra("extra_address_info", addressInfo);
    }

    /**
     * Loads the address to edit, and must run before initView2 reads addressInfo. The Serializable
     * lease bean comes first. If it is absent, one is built field by field from the Parcelable
     * credit AddressInfo. If that is absent too, an empty bean with no book id is used, which puts
     * the screen in add mode.
     */
    private void readIntentExtras() {
        if (getIntent() == null) return;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addressInfo = (LeaseAddressInfoBean.DataBean) extras.getSerializable("extra_address_info");
            final AddressInfo infoCredit = (AddressInfo) extras.getParcelable("extra_address_info_credit");
            if (addressInfo == null) {
                addressInfo = new LeaseAddressInfoBean.DataBean();
                if (infoCredit != null) {
                    addressInfo.address_book_id = infoCredit.getAddress_book_id();
                    addressInfo.user_id = infoCredit.getUser_id();
                    addressInfo.address_country_code = infoCredit.getAddress_country_code();
                    addressInfo.address_country = infoCredit.getAddress_country();
                    addressInfo.address_county = infoCredit.getAddress_county();
                    addressInfo.address_state = infoCredit.getAddress_state();
                    addressInfo.address_city = infoCredit.getAddress_city();
                    addressInfo.address_street = infoCredit.getAddress_street();
                    addressInfo.address_zip = infoCredit.getAddress_zip();
                    addressInfo.address_name = infoCredit.getAddress_name();
                    addressInfo.address_email = infoCredit.getAddress_email();
                    addressInfo.address_phone = infoCredit.getAddress_phone();
                    addressInfo.address_mobile_phone = infoCredit.getAddress_mobile_phone();
                    addressInfo.address_country_id = infoCredit.getAddress_country_id();
                    addressInfo.address_state_id = infoCredit.getAddress_state_id();
                    addressInfo.address_city_id = infoCredit.getAddress_city_id();
                    addressInfo.address_county_id = infoCredit.getAddress_county_id();
                    addressInfo.is_default = infoCredit.is_default();
                    addressInfo.address_status = infoCredit.getAddress_status();
                    addressInfo.remark = infoCredit.getRemark();
                    addressInfo.submit_time = infoCredit.getSubmit_time();
                    addressInfo.updated_time = infoCredit.getUpdated_time();
                }
            }

            // Read only when extras exist; otherwise idCardName stays null and the name field is
            // set to null.
            idCardName = extras.getString("extra_idcard_name");
        }
    }

    /**
     * 创建三级城市数据树
     */
    private void buildCityTree(ObservableEmitter emitter) throws Exception {
        // Clearing first keeps a repeated run from appending a second copy of every province.
        provinces.clear();

        // Sorts the shared addressList in place by numeric depth, where an unparseable depth
        // counts as 0 and so becomes a province. Collections.sort is stable, so entries of equal
        // depth keep server order, which becomes the province order and each parent's child order.
        Collections.sort(addressList, new Comparator<AddressListBean.DataBean>() {
            @Override
            public int compare(AddressListBean.DataBean o1, AddressListBean.DataBean o2) {
                return StringUtils.parseInt(o1.getDepth(), 0) -
                        StringUtils.parseInt(o2.getDepth(), 0);
            }
        });
        // Children are grouped by parent_id: cityWrapper maps a province id to its cities, and
        // districtWrapper maps a city id to its districts. For example, {id 11, depth 0}, {id
        // 1101, parent 11, depth 1} and {id 110101, parent 1101, depth 2} give cityWrapper {11:
        // [1101]} and districtWrapper {1101: [110101]}.
        Map<String, ArrayList<CityBean>> cityWrapper = new HashMap<>();
        Map<String, ArrayList<DistrictBean>> districtWrapper = new HashMap<>();
        for (AddressListBean.DataBean area : addressList) {
            if (area == null) continue;
            // Depths other than 0, 1 and 2 are dropped.
            switch (StringUtils.parseInt(area.getDepth(), 0)) {
                case 0:// 省
                    ProvinceBean province = new ProvinceBean();
                    province.setId(area.getArea_id());
                    province.setName(area.getArea_name());
                    provinces.add(province);
                    break;
                case 1:// 市
                    ArrayList<CityBean> cities = cityWrapper.get(area.getParent_id());
                    cities = cities == null ? new ArrayList<CityBean>() : cities;
                    CityBean cityBean = new CityBean();
                    cityBean.setId(area.getArea_id());
                    cityBean.setName(area.getArea_name());
                    cityBean.setParentId(area.getParent_id());
                    cities.add(cityBean);
                    cityWrapper.put(area.getParent_id(), cities);
                    break;
                case 2:// 县
                    final ArrayList<DistrictBean> districts = districtWrapper.get(area.getParent_id());
                    final ArrayList<DistrictBean> districtList = districts == null ? new ArrayList<DistrictBean>() : districts;
                    DistrictBean districtBean = new DistrictBean();
                    districtBean.setId(area.getArea_id());
                    districtBean.setName(area.getArea_name());
                    districtBean.setParentId(area.getParent_id());
                    districtList.add(districtBean);
                    districtWrapper.put(area.getParent_id(), districtList);
                    break;
                default:
                    break;
            }
        }
        // Linking runs only after every entry is grouped, so a child is attached wherever it sits
        // in the list. Cities whose parent_id matches no province, and districts whose parent_id
        // matches no city, never reach the tree. setCityList is not called for a province without
        // cities.
        for (ProvinceBean province : provinces) {
            if (cityWrapper.containsKey(province.getId())) {
                final ArrayList<CityBean> cities = cityWrapper.get(province.getId());
                if (cities != null) {
                    province.setCityList(cities);
                    for (CityBean city : cities) {
                        if (districtWrapper.containsKey(city.getId())) {
                            city.setCityList(districtWrapper.get(city.getId()));
                        }
                    }
                }
            }
        }

        // The picker receives the finished tree before the list is emitted to the subscriber that
        // opens it.
        cityPickerView.init(this, provinces);
        emitter.onNext(provinces);
    }

    /**
     * Logs the built tree as JSON, then opens the picker; the tree is already set on
     * cityPickerView at this point.
     */
    private void onCityListReady(List m) throws Exception {
        Logger2.log(className, JsonUtils.toJson(m));
        showCityPicker();
    }

    /**
     * Builds the tree inside Observable.create, composed with RxObservableLoader.ioToMain(), and
     * opens the picker from the subscriber after the tree is emitted. The Disposable is not kept,
     * hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private void loadCityData() {
        Observable.create(emitter -> buildCityTree(emitter))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(m -> onCityListReady((List) m));
    }

    /**
     * Applies the picker style, registers the selection listener, hides the keyboard and shows the
     * picker. It needs a tree already set by buildCityTree. A failure while showing is printed and
     * reported to CrashReport instead of ending the screen.
     */
    private void showCityPicker() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getString(R.string.lease_area_located))
                .cityCyclic(false)
                .cancelTextColor("#999999")
                .cancelTextSize(17)
                .confirmText("完成")
                .confirTextColor("#1890FF")
                .districtCyclic(false)
                .provinceCyclic(false)
                .titleBackgroundColor("#ffffff")
                .drawShadows(true)
                .setLineColor("#eeeeee")
                .showBackground(true)
                .setShowGAT(true)
                .build();


        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A confirm replaces all three selections together, and a null level gives an
                // empty name instead of keeping the previous one.
                selectedProvince = province;
                selectedCity = city;
                selectedDistrict = district;
                if (province != null) {
                    provinceName = province.getName();
                } else {
                    provinceName = "";
                }
                if (city != null) {
                    cityName = city.getName();
                } else {
                    cityName = "";
                }
                if (district != null) {
                    countyName = district.getName();
                } else {
                    countyName = "";
                }
                Logger2.log(className, "address = " + provinceName + cityName + countyName);
                // Names are joined with no separator; province A, city B and district C show as
                // ABC.
                locateAreaView.setText(String.format("%s%s%s", provinceName, cityName, countyName));

                // The picked names are mirrored into the held bean straight away. The county name
                // is stored through setAddress_county.
                if (addressInfo == null) addressInfo = new LeaseAddressInfoBean.DataBean();
                addressInfo.setAddress_name(nameView.getText().toString());
                addressInfo.setAddress_mobile_phone(phoneView.getText().toString());
                addressInfo.setAddress_state(provinceName);
                addressInfo.setAddress_city(cityName);
                addressInfo.setAddress_county(countyName);
            }

            // Cancelling keeps the previous selection and names.
            @Override
            public void onCancel() {
            }
        });
        AppConfigUtils.hideKeyboard(this);

        try {
            cityPickerView.showCityPicker();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_address_modify;
    }

    /**
     * readIntentExtras runs first because the mode check below reads addressInfo. All three rows,
     * the phone row, the area row and the save button, get this activity as their click listener.
     */
    @Override
    public void initView2() {
        readIntentExtras();
        phoneView = (TextView) findViewById(R.id.tv_phone);
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        locateAreaView = (TextView) findViewById(R.id.tv_locate_area);
        nameView = (TextView) findViewById(R.id.tv_name);
        nameView.setText(idCardName);
        detailAddressEdit = (EditText) findViewById(R.id.et_detail_address);
        cityPickerView = new CityPickerView();
        findViewById(R.id.ll_contact_number).setOnClickListener(this);
        findViewById(R.id.ll_chose_city).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        // An existing address shows its region and street, and the names are seeded so that saving
        // without re-picking passes the provinceName check. A null state is shown as empty but
        // copied into provinceName as null, which TextUtils.isEmpty still rejects at save.
        if (addressInfo != null && !TextUtils.isEmpty(addressInfo.getAddress_book_id())) {
            existingAddress = true;
            StringBuffer bufferAddress = new StringBuffer();
            bufferAddress.append(addressInfo.getAddress_state() == null ? "" : addressInfo.getAddress_state())
                    .append(addressInfo.getAddress_city() == null ? "" : addressInfo.getAddress_city())
                    .append(addressInfo.getAddress_county() != null ? addressInfo.getAddress_county() : "");
            String detail = addressInfo.getAddress_street();
            locateAreaView.setText(bufferAddress.toString().trim());
            detailAddressEdit.setText(detail);
            // Puts the cursor after the prefilled street.
            detailAddressEdit.setSelection(detailAddressEdit.getText().toString().length());
            provinceName = addressInfo.getAddress_state();
            cityName = addressInfo.getAddress_city();
            countyName = addressInfo.getAddress_county();
        } else {
            existingAddress = false;
        }

        titleBar.setOnTitleClickListener(this);
        titleBar.setBackRes(R.drawable.lease_back);
    }

    /**
     * Fills the phone field. If getPhoneNumber2 throws, the trace is printed and the screen
     * closes, so nothing can be saved without a phone.
     */
    @Override
    public void initRequest() {
        try {
            phoneView.setText(getPhoneNumber2());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void initListener() {
        // The presenter is created here; click handlers check it for null before any request.
        presenter = new LeaseAddressPresenterImpl(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Only BACK is handled, hiding the keyboard before closing with no result set.
        switch (clickType) {
            case BACK:
                AppConfigUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestID) {
        // Error feedback per request ID: the list reload after saving (36884) uses showHttpError,
        // while add (36885) and update (36886) use toasts with their own messages. The region
        // fetch (36882) and unknown IDs show nothing.
        switch (requestID) {
            case 36884:
                showHttpError(info);
                break;
            case 36885:
                showHttpErrorToast(info, getString(R.string.lease_error_add_address));
                break;
            case 36886:
                showHttpErrorToast(info, getString(R.string.lease_error_modification_address));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestID) {
        // Same routing as onMergedSuccess with the failure messages. The list reload gets a fixed
        // text, and the region fetch shows nothing.
        switch (requestID) {
            case 36884:
                showResponseErrorToast(info, "接口异常");
                break;
            case 36885:
                showResponseErrorToast(info, getString(R.string.lease_fail_add_address));
                break;
            case 36886:
                showResponseErrorToast(info, getString(R.string.lease_fail_modification_address));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestID) {
        // Dispatches by the ID each request was sent with: 36882 from the area row, 36885 and
        // 36886 from the save button, and 36884 from the reload after a successful save.
        switch (requestID) {
            case 36882:// 获取全国的城市列表
                AddressListBean bean = (AddressListBean) parseResponseData(respInfo);
                // Only the first entry with an empty area_name is reported, since the loop breaks
                // there, and the whole list is still used; null entries are skipped here and in
                // buildCityTree. A missing or empty list leaves addressList unset, so the next tap
                // fetches again.
                if (bean != null && !BeanUtils.isEmpty(bean.getData())) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        AddressListBean.DataBean dataBean = bean.getData().get(i);
                        if (dataBean == null) continue;
                        if (TextUtils.isEmpty(dataBean.getArea_name())) {
                            CrashReport.postCatchedException(new IllegalArgumentException("CityPicker: city name can not be empty  " + dataBean.getArea_id()));
                            break;
                        }
                    }
                    addressList = bean.getData();
                    loadCityData();
                }
                break;
            case 36885:// 新增收货地址
                showToast("新增地址成功");
                LeaseAddAddressBean addAddressBean = (LeaseAddAddressBean)
                        parseResponseData(respInfo);
                // The server's new id is stored so that the result intent carries it.
                if (addAddressBean != null) {
                    addressInfo.setAddress_book_id(addAddressBean.getData());
                }
                // Result code 1 is set before the reload, whose success handler finishes the
                // screen and so delivers this result.
                setResult(1, buildResultIntent());

                if (presenter != null)
                    presenter
                            .requestAddressList(getUserToken(), 36884);
                break;
            case 36886:// 修改收货地址
                showToast("修改地址成功");
                // Same flow as adding, minus the id, since an update keeps the existing book id.
                setResult(1, buildResultIntent());

                if (presenter != null)
                    presenter
                            .requestAddressList(getUserToken(), 36884);
                break;
            case 36884: // 获取收货人信息
                LeaseAddressInfoBean infoBean = (LeaseAddressInfoBean) parseResponseData(respInfo);
                RxBusEvent rxBusEvent = new RxBusEvent();
                // Posts an event with code 196615. Only the first entry is examined: a missing
                // list, a missing name or phone, or a missing book id gives a blank AddressInfo.
                // Otherwise the first entry is converted.
                rxBusEvent.code = 196615;

                if (infoBean == null || BeanUtils.isEmpty(infoBean.getData())
                        || TextUtils.isEmpty(infoBean.getData().get(0).getAddress_name())
                        || TextUtils.isEmpty(infoBean.getData().get(0).getAddress_mobile_phone())) {
                    showToast("请填写收货信息");
                    rxBusEvent.data = toAddressInfo(null);
                } else {
                    LeaseAddressInfoBean.DataBean dataBean = infoBean.getData().get(0);
                    if (!TextUtils.isEmpty(dataBean.getAddress_book_id())) {
                        rxBusEvent.data = toAddressInfo(dataBean);
                    } else {
                        showToast("请填写收货信息");
                        rxBusEvent.data = toAddressInfo(null);
                    }
                }
                RxBus.post(rxBusEvent);
                // Finishes in every branch, including the blank-payload ones.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestID) {
        // The four known IDs all make the same call with currentRequest; other IDs are ignored.
        switch (requestID) {
            case 36882:
                isRequestInProgress(currentRequest);
                break;
            case 36885:
                isRequestInProgress(currentRequest);
                break;
            case 36886:
                isRequestInProgress(currentRequest);
                break;
            case 36884: // 获取收货人信息
                isRequestInProgress(currentRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestID) {

    }

    @Override
    public void onRequestStart(int requestID) {

    }

    /**
     * Each exit path must pair onClickEventEnter with trackViewOnClick and onClickEventExit, which
     * is why every early return repeats both calls. Fast double taps leave after that pairing
     * without acting.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (WidgetUtils.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int i = view.getId();
        if (i == R.id.ll_contact_number) {
            DialogUtils
                    .createSimpleConfirmDialog(this,
                            getString(R.string.lease_mobile_phone),
                            getString(R.string.lease_dialog_lease_phone_tips),
                            getString(R.string.lease_know))
                    .setConfirmColor(R.color.lease_common_color)
                    .show();
        } else if (i == R.id.ll_chose_city) {
            // Fetches the region list only when none is held; the response handler builds the tree
            // and then opens the picker. The request is kept in currentRequest for onCancelled.
            if (BeanUtils.isEmpty(addressList)) {
                if (presenter != null) {
                    currentRequest = presenter
                            .requestAddressInfo(getUserToken(), 36882);
                }
            } else {
                showCityPicker();
            }
        } else if (i == R.id.btn_save) {
            // The detail check uses the trimmed text, the same value that is saved as the street.
            if (TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())) {
                showToast("请填写详细地址");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // provinceName is non-empty only after a pick or when seeded from an existing address,
            // so a new address cannot be saved without picking a region.
            if (TextUtils.isEmpty(provinceName)) {
                showToast("请选择所在地区");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (null != presenter) {
                AppConfigUtils.hideKeyboard(this);
                if (addressInfo != null) {
                    // The untrimmed street is stored here. buildResultIntent later overwrites it
                    // with the trimmed text after a successful save.
                    addressInfo.setAddress_street(detailAddressEdit.getText().toString());
                }
                // The mode set in initView2 picks update (36886) or add (36885); both send
                // buildSaveParams, which branches on the same flag.
                if (existingAddress) {
                    currentRequest = presenter
                            .submitAddressUpdate(buildSaveParams(), 36886);
                } else {
                    currentRequest = presenter
                            .submitNewAddress(buildSaveParams(), 36885);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end mark is set after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates; key handling is left to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume, start and stop hooks each wrap the super call with the matching
        // instrumentation marks and change no screen state.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
