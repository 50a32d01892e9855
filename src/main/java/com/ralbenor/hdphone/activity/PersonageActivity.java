/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday, region, intro, avatar
 * and background image. The presenter fetches the profile under flag 12300, and onResponseSuccess
 * fills the rows and keeps the server's region names as picker defaults. Each edit stores its
 * value in a pending field and calls saveUserInfo, which sends only the pending fields that are
 * set, under flag 12333; on success the fields are cleared and the profile is fetched again.
 * Region editing first fetches a flat area list under flag 12334, which loadCityData turns into a
 * province, city and district tree for the picker. Avatar changes go through the camera page or
 * the album picker, then CropActivity, and a successful crop triggers a reload.
 */
package com.ralbenor.hdphone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.PersonpageBean;
import com.ralbenor.hdphone.bean.jsonbean.SaveUserInfoBean;
import com.ralbenor.hdphone.dialog.ChangePicDialog;
import com.ralbenor.hdphone.dialog.DateDialog;
import com.ralbenor.hdphone.dialog.GenderSelectDialog;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.personal.CityListBean;
import com.ralbenor.hdphone.mvp.entity.personal.UserInfo;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.view.personal.CropActivity;
import com.ralbenor.hdphone.mvp.view.personal.NickNameActivity;
import com.ralbenor.hdphone.mvp.view.personal.PersonIntroActivity;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZZPrivacyTools;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.zpm.ZPMPage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * explain：个人信息
 *
 */
@Route(path = "/common/user/personage")
@PageInfo(id = 10100, name = "个人信息")
@ZPMPage(id = "Z1169", level = 1)
public class PersonageActivity extends BaseMvpActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView, View.OnClickListener {

    private CircleImageView mIvAvatar;

    /**
     * 背景大图
     */
    private ImageView mIvBg;//背景图

    private LinearLayout mLlNickname;
    private TextView mTvNickname;

    private LinearLayout mLlGender;
    private TextView mTvGender;

    private LinearLayout mLlBirth;
    private TextView mTvBirth;

    private LinearLayout mLlAddress;
    private TextView mTvAddress;

    private LinearLayout mLlIntro;
    private TextView mTvIntro;


    /**
     * Pending gender code sent by saveUserInfo. Each profile load also copies the server's code in
     * here, so setGender can skip an unchanged choice and later saves carry the code along with
     * whatever item was edited.
     */
    private String sex;  //用户的性别:1男,2女
    public final String SEX_MALE = "1";
    public final String SEX_FEMALE = "2";

    private CityPickerView mPickerView;

    /**
     * 后台的用户信息
     */
    private UserInfo mUserBean;
    /**
     * Pending edits: each stays null until the user changes that item, saveUserInfo sends only the
     * ones that are set, and resetUserFields clears them after a successful save so the next
     * request carries only newer changes.
     */
    private String backgroundPicture;
    private String backgroundPictureRandom;
    private String birthday;
    private ProvinceBean mProvinceBean;
    private CityBean mCityBean;
    private DistrictBean mDistrictBean;
    private String nickName;
    private String desc;

    /**
     * Request codes for startActivityForResult and permission results. The camera page is started
     * under REQ_CHANGE_PIC_ALBUM (2), and the album picker's forResult(1) matches
     * REQ_CHANGE_PIC_CAMERA; onActivityResult switches on the literal values 1, 2 and 3.
     */
    private final int REQ_CHANGE_PIC_CAMERA = 1;
    private final int REQ_CHANGE_PIC_ALBUM = 2;
    private final int REQ_CROP_PHOTO = 3;
    private final int REQ_NICKNAME = 4;
    private final int REQ_INTRO = 5;
    private List<PersonpageBean> mPersonList = new ArrayList<>();

    private ImageView mIvBack;
    /**
     * Flat area list from the flag 12334 response; loadCityData sorts it in place before building
     * the tree.
     */
    private List<CityListBean.DataBean> cityBeans;
    /**
     * Province tree built by loadCityData and handed to the picker. It is empty until the area
     * list arrives, and onAddressClick uses that emptiness to decide whether to fetch the list or
     * open the picker directly.
     */
    private ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by showChangePicDialog and read in onActivityResult: when true, CropActivity receives
     * extra_auto_upload set to false.
     */
    private boolean autoCropAfterGetPic;
    private boolean isTransparentStatusBar; //是否开启状态栏透明

    @Override
    public int getLayoutId() {
        return R.layout.activity_personage;
    }


    @Override
    public void initListener() {
        // Later requests depend on this: loadUserInfo, loadCityList and saveUserInfo each return
        // without doing anything while presenter is null.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void initView2() {
        // The result decides in initData2 whether the back button sits below the status bar.
        isTransparentStatusBar = StatusBarUtils.enableTransparentStatusBar(this);
    }

    /**
     * Stays true until the first successful profile load; every later load also posts the profile
     * as an event.
     */
    private boolean firstLoad = true;
    @Override
    public void initData2() {
        mIvBack = findViewById(R.id.iv_back);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvBack.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);

        mIvBg = findViewById(R.id.iv_bg);

        mLlNickname = findViewById(R.id.ll_nickname);
        mTvNickname = findViewById(R.id.tv_nickname);

        mLlGender = findViewById(R.id.ll_gender);
        mTvGender = findViewById(R.id.tv_gender);

        mLlBirth = findViewById(R.id.ll_birth);
        mTvBirth = findViewById(R.id.tv_birth);

        mLlAddress = findViewById(R.id.ll_address);
        mTvAddress = findViewById(R.id.tv_address);

        mLlIntro = findViewById(R.id.ll_intro);
        mTvIntro = findViewById(R.id.tv_intro);

        mPickerView = new CityPickerView();

        // With a transparent status bar the content draws underneath it, so the back button's top
        // margin equals the status bar height; otherwise a fixed 15 dp is used. This reads
        // isTransparentStatusBar, so initView2 must already have run.
        ConstraintLayout.LayoutParams ivBackLayoutParams = (ConstraintLayout.LayoutParams) mIvBack.getLayoutParams();
        if (isTransparentStatusBar) {
            ivBackLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        } else {
            ivBackLayoutParams.topMargin = Dimen2Utils.dpToPx(this, 15.0F);
        }
    }

    @Override
    public void initRequest() {
        // The profile fetch starts first. Row taps are then bound through bindClick with method
        // references, while the back button and the avatar go through onClick.
        loadUserInfo();
        bindClick(mLlGender, this::onGenderClick);
        bindClick(mLlBirth, this::onBirthClick);
        bindClick(mLlAddress, this::onAddressClick);
        bindClick(mLlNickname, this::onNicknameClick);
        bindClick(mLlIntro, this::onIntroClick);
    }


    /**
     * 加载用户数据
     */
    private void loadUserInfo() {
        if (null == presenter) {
            return;
        }
        // Without a token the login dialog is shown and no request is made. The request uses flag
        // 12300, which onResponseSuccess and onResponseError match on.
        String userToken = getUserToken();
        if (null == userToken) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        presenter.getDetailById(getUserToken(), 12300);
    }

    private void setGender(int gender) {
        // Skips a choice that equals the current code. Example: sex is "2" and the user picks 2,
        // so nothing is saved; if sex is null it falls back to -1, so picking 1 sets sex to "1",
        // shows 男 and saves. Any code other than 1 is shown as 女.
        if (StringUtils.toIntOrDefault(sex, -1) == gender) {
            return;
        }
        sex = String.valueOf(gender);
        String showText = null;
        switch (gender) {
            case 1:
                showText = "男";
                break;
            default:
                showText = "女";
                break;
        }
        ZZPrivacyTools.trace2("A11_01", showText);
        mTvGender.setText(showText);
        saveUserInfo();
    }


    /**
     * Region names from the last profile load, used as the picker's default selection so that it
     * opens on the stored region.
     */
    private String mSavedProvinceName;
    private String mSavedCityName;
    private String mSavedDistrictName;

    private void showCityPicker() {
        //获取CityConfig对象
        CityConfig cityConfig = new CityConfig.Builder().title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#262626")
                .cityCyclic(false)
                .cancelTextColor("#262626")
                .cancelTextSize(16)
                .confirmText("完成")
                .confirTextColor("#262626")
                .districtCyclic(false)
                .provinceCyclic(false)
                .titleBackgroundColor("#ffffff")
                .drawShadows(true)
                .setLineColor("#eeeeee")
                .showBackground(true)
                .visibleItemsCount(5)
                .setCustomItemLayout(R.layout.person_info_item_city)
                .setCustomItemTextViewId(R.id.person_item_city_name_tv)
                .setShowGAT(true)
                .build();

        // An empty name leaves the picker's own default in place for that level.
        if (!TextUtils.isEmpty(mSavedProvinceName)) {
            cityConfig.setDefaultProvinceName(mSavedProvinceName);
        }
        if (!TextUtils.isEmpty(mSavedCityName)) {
            cityConfig.setDefaultCityName(mSavedCityName);
        }
        if (!TextUtils.isEmpty(mSavedDistrictName)) {
            cityConfig.setDefaultDistrict(mSavedDistrictName);
        }
        //设置自定义的三级联动的布局
        mPickerView.setConfig(cityConfig);
        //监听选择结果
        mPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果 ProvinceBean city DistrictBean
                mProvinceBean = province;
                mCityBean = city;
                mDistrictBean = district;

                // Builds the displayed text from whichever levels are present, separated by
                // spaces: province A, city B and district C give "A B C", and a null city with a
                // district gives "A C".
                StringBuilder tip = new StringBuilder();
                if (mProvinceBean != null) {
                    tip.append(mProvinceBean.getName());
                }
                if (mCityBean != null) {
                    tip.append(" ").append(mCityBean.getName());
                }
                if (mDistrictBean != null) {
                    tip.append(" ").append(mDistrictBean.getName());
                }

                mTvAddress.setText(tip);
                ZZPrivacyTools.trace2("D14_11", tip.toString());
                saveUserInfo();
            }

        });
        // The keyboard is hidden before the picker opens. Any exception thrown while showing the
        // picker is printed and swallowed, leaving the screen unchanged.
        AppConfigUtils.hideKeyboard(this);
        //显示
        try {
            mPickerView.showCityPicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载城市数据
     */
    private void loadCityList() {
        if (null == presenter) {
            return;
        }
        String userToken = getUserToken();
        if (null == userToken) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        // Only the token is sent; the reply comes back under flag 12334 and feeds loadCityData.
        HashMap<String, String> map = new ParamsMap();
        map.put("token", getUserToken());
        presenter.getRentInfo(map, 12334);
    }


    private void showChangePicDialog(boolean autoCrop) {
        // Recorded for onActivityResult, which reads it when the picked or captured photo is
        // passed on to CropActivity. The only shown caller, the avatar tap, passes false.
        autoCropAfterGetPic = autoCrop;

        ChangePicDialog dialog = new ChangePicDialog(this, autoCrop);
        dialog.setCallback(this::onChangePicSelected);
        dialog.show();
    }

    private void onChangePicSelected(int option) {
        onChangePicOption(option);
    }

    /**
     * Option codes from ChangePicDialog: 0 requests a random background by saving
     * backgroundPictureRandom as "1", 1 opens the camera page after a camera permission check, and
     * 2 opens the album picker after a storage permission check. Any other code does nothing.
     */
    private void onChangePicOption(int option) {
        if (option == 0) {
            backgroundPictureRandom = "1";
            saveUserInfo();
        } else if (option == 1) {
            Intent intent = new Intent();
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // Permission is checked under the editUserProfile scene. When it is not granted, the
            // request below repeats the same SD-card check and camera launch in its callback, and
            // a denial ends the flow silently.
            boolean result = PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(context, "editUserProfile", permissions));
            if (result) {
                if (!FileUtil.isSdCardAvailable()) {
                    showToast("未检测到sd卡");
                    return;
                }
                intent.setClass(this, CameraActivity.class);
                // Constants.featureSwitch is cleared while the camera page is open. It is set back
                // to true in onResume and onDestroy.
                Constants.featureSwitch = false;
                // The camera page reports back under request code 2 with result code 101;
                // onActivityResult handles that pair.
                startActivityForResult(intent, REQ_CHANGE_PIC_ALBUM);
            } else {
                ZZPrivacy.permission().requestPermission(this, RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.editUserProfileScene)
                        .addPermission(new PermissionBasic(Manifest.permission.CAMERA, "开启相机权限，以便您在上传头像场景下完成照片的拍摄和上传")),
                        (grantedResult) -> {
                            if (!grantedResult) {
                                return;
                            }
                            if (!FileUtil.isSdCardAvailable()) {
                                showToast("未检测到sd卡");
                                return;
                            }
                            intent.setClass(this, CameraActivity.class);
                            Constants.featureSwitch = false;
                            startActivityForResult(intent, REQ_CHANGE_PIC_ALBUM);
                        });
            }
        } else if (option == 2) {
            // Album flow: the picker opens at once when storage read permission is held; otherwise
            // permission is requested and the picker opens only on grant.
            if (!ZZPrivacy.permission().checkPermission(context, "album", Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ZZPrivacy.permission().requestPermission(this, RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                        .addPermission(new PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")),
                        (grantedResult) -> {
                            if (grantedResult) {
                                openAlbum(1);
                            }
                        });
            } else {
                openAlbum(1);
            }
        }

    }

    /**
     * 打开相册选择图片
     *
     * @param maxSelectable 最多可选照片数目
     */
    public void openAlbum(int maxSelectable) {
        // A count of zero or less opens nothing. The picker offers only JPEG and PNG, turns
        // in-picker capture off and sizes grid cells at about a quarter of the screen width. Its
        // result arrives in onActivityResult under request code 1, where only the first URI is
        // used.
        if (maxSelectable <= 0) {
            return;
        }
        //可选择图片
        Matisse.from(PersonageActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                .maxSelectable(maxSelectable)
                .gridExpectedSize(ScreenUtils.getScreenWidth() / 4)
                .restrictOrientation(1)
                .thumbnailScale(0.5f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    // Selection changes and the original-image toggle are only logged; the chosen
                    // image is read from the activity result instead.
                    @Override
                    public void onSelected(@androidx.annotation.NonNull List<Uri> uriList, @androidx.annotation.NonNull List<String> pathList) {
                        Logger2.print("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Logger2.print("isChecked", "onCheck: isChecked=" + isChecked);

                    }
                })
                // 打开 Matisse 界面
                .forResult(1);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int flag) {
        // Only the profile load (12300) and the save (12333) show an error toast; a failed
        // area-list request (12334) shows nothing.
        if (flag == 12300) {
            showResponseErrorToast(respInfo, "个人信息获取失败");
        } else if (flag == 12333) {
            showResponseErrorToast(respInfo, "个人信息保存失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int flag) {
        // Routes by flag: 12300 is the profile load, 12333 the save reply and 12334 the area list.
        if (flag == 12300) {
            mUserBean = (UserInfo) parseResponseData(respInfo);
            if (mUserBean != null && mUserBean.getData() != null) {

                // Each empty field shows the placeholder 未设置 instead of blank text.
                mTvNickname.setText(TextUtils.isEmpty(mUserBean.getData().getNick_name()) ? "未设置" :  mUserBean.getData().getNick_name());
                mTvGender.setText(TextUtils.isEmpty(mUserBean.getData().getSex_name()) ? "未设置" : mUserBean.getData().getSex_name());
                mTvBirth.setText(TextUtils.isEmpty(mUserBean.getData().getBirthday()) ? "未设置" : mUserBean.getData().getBirthday());

                // joinAddress returns null for a null province, which then shows as the
                // placeholder.
                String address = joinAddress(mUserBean.getData().getAddress_state(), mUserBean.getData().getAddress_city(), mUserBean.getData().getAddress_county());
                // The server's sex code becomes both the pending value and the baseline for
                // setGender's no-change check, and the region names become the picker's defaults.
                sex = mUserBean.getData().getSex();

                mSavedProvinceName = mUserBean.getData().getAddress_state();
                mSavedCityName = mUserBean.getData().getAddress_city();
                mSavedDistrictName = mUserBean.getData().getAddress_county();

                mTvAddress.setText(TextUtils.isEmpty(address) ? "未设置" : address);
                mTvIntro.setText(TextUtils.isEmpty(mUserBean.getData().getDesc()) ? "未设置" : mUserBean.getData().getDesc());
                ImageLoaderV4.getInstance().displayImage(this, mUserBean.getData().getBackground_picture(), mIvBg, R.drawable.default_person_info_bg);

                ImageLoaderV4.getInstance().displayImage(this, mUserBean.getData().getAvatar(), mIvAvatar, R.drawable.bg_default_header);
                // Shared login data is updated with the new nickname, intro and avatar, keeping
                // the stored phone number.
                UserInfoHelper.updateUserInfo(getUserId2(), mUserBean.getData().getNick_name(), mUserBean.getData().getDesc(),
                        mUserBean.getData().getAvatar(), UserInfoHelper.getMobilePhone());

                // On every load after the first, the profile JSON is posted as an event with code
                // 163849; the first load posts nothing.
                if (!firstLoad) {
                    postEvent(createEvent(JsonUtils.toJson(mUserBean.getData()), 163849));
                }
                firstLoad = false;
            } else {
                showToast("个人信息获取失败");
            }
        } else if (flag == 12333) {
            final SaveUserInfoBean resultObject = (SaveUserInfoBean) parseResponseData(respInfo);
            // A respCode of "0" counts as saved: the pending edits are cleared, the profile is
            // fetched again so the rows show server values, and the toast shows the server's
            // review message when there is one. Any other reply leaves the pending edits in place,
            // so they are sent again with the next save.
            if (null != resultObject && TextUtils.equals("0", resultObject.getRespCode())) {
                //重置
                resetUserFields();
                //重新加载
                loadUserInfo();

                showToast(TextUtils.isEmpty(resultObject.getData().getExamineMsg()) ? "个人信息保存成功" : resultObject.getData().getExamineMsg());
            } else {
                showToast("个人信息保存失败");
            }
        } else if (flag == 12334) {
            final CityListBean cityListBean = (CityListBean) parseResponseData(respInfo);
            // A null or empty list leaves provinceBeans empty, so the next region tap fetches the
            // list again.
            if (null == cityListBean || BeanUtils.isEmpty(cityListBean.getData())) {
                return;
            }
            cityBeans = cityListBean.getData();
            loadCityData();
        }
    }

    /**
     * Clears every pending edit, so the next saveUserInfo sends only fields changed after this
     * point.
     */
    private void resetUserFields() {
        backgroundPicture = null;
        sex = null;
        backgroundPictureRandom = null;
        mDistrictBean = null;
        mProvinceBean = null;
        mCityBean = null;
        nickName = null;
        desc = null;
        birthday = null;
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int flag) {
        // The load and save flags still show the HTTP error carried in respInfo here.
        if (flag == 12300) {
            showHttpError(respInfo);
        } else if (flag == 12333) {
            showHttpError(respInfo);
        }
    }

    @Override
    public void onRequestStart(int flag) {
    }

    @Override
    public void onRequestEnd(int flag) {
        // Runs after every request whatever its flag, so loads, saves and area-list requests all
        // reach this toast helper.
        showNetworkUnreachableToast();

    }

    @Override
    public void onCancelled(int flag) {
    }

    /**
     * 保存个人信息
     */
    private void saveUserInfo() {
        if (null == presenter) {
            return;
        }
        String userToken = getUserToken();
        if (null == userToken) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }
        // Builds a partial update in which each pending value goes in only when set. Example:
        // after picking a birthday with nothing else changed, the request holds birthday plus sex,
        // if a profile load has filled sex.
        HashMap<String, String> params = new ParamsMap();
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(backgroundPicture)) {
            params.put("backgroundPicture", backgroundPicture);
        }

        // Each region level sends both its id and its name; a level that the picker returned as
        // null is left out.
        if (null != mProvinceBean) {
            params.put("addressStateId", mProvinceBean.getId());
            params.put("addressState", mProvinceBean.getName());
        }
        if (null != mCityBean) {
            params.put("addressCityId", mCityBean.getId());
            params.put("addressCity", mCityBean.getName());
        }
        if (null != mDistrictBean) {
            params.put("addressCountyId", mDistrictBean.getId());
            params.put("addressCounty", mDistrictBean.getName());
        }

        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }

        if (!TextUtils.isEmpty(backgroundPictureRandom)) {
            params.put("backgroundPictureRandom", backgroundPictureRandom);
        }

        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }

        if (!TextUtils.isEmpty(desc)) {
            params.put("desc", desc);
        }

        // The save reply arrives under flag 12333.
        presenter.fetchAuthInfo(params, 12333);
    }


    @SuppressLint("CheckResult")
    private void loadCityData() {
        // Turns the flat area list into the picker tree, then shows the picker in the subscriber
        // once the tree is ready.
        Observable.create(new ObservableOnSubscribe<List<ProvinceBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ProvinceBean>> emitter) throws Exception {
                // Held for the whole rebuild so that clearing and refilling provinceBeans happen
                // as one step.
                synchronized (provinceBeans) {
                provinceBeans.clear();
                //按层级排序，保证父级在子级之前
                Collections.sort(cityBeans, new Comparator<CityListBean.DataBean>() {
                    @Override
                    public int compare(CityListBean.DataBean o1, CityListBean.DataBean o2) {
                        // Depth text is parsed with 0 as the fallback, so a depth that does not
                        // parse sorts and is filed as a province. Example: depths "2", "0" and "1"
                        // come out in the order 0, 1, 2.
                        return StringUtils.toIntOrDefault(o1.getDepth(), 0) - StringUtils.toIntOrDefault(o2.getDepth(), 0);
                    }
                });

                // Children are grouped by parent id first and linked to their parents after the
                // loop, so the tree still comes out right whatever order the entries arrive in.
                Map<String, ArrayList<CityBean>> provinceCityMap = new HashMap<>();
                Map<String, ArrayList<DistrictBean>> cityDistrictMap = new HashMap<>();

                for (CityListBean.DataBean cityBean : cityBeans) {
                    if(cityBean == null) continue;
                    // Depth 0 makes a province, 1 a city keyed by its parent province id, and 2 a
                    // district keyed by its parent city id; other depths and null entries are
                    // skipped.
                    switch (StringUtils.toIntOrDefault(cityBean.getDepth(), 0)) {
                        case 2:
                            ArrayList<DistrictBean> districtBeans = cityDistrictMap.get(cityBean.getParent_id());
                            if (districtBeans == null) {
                                districtBeans = new ArrayList<>();
                            }
                            DistrictBean districtBean = new DistrictBean();
                            districtBean.setId(cityBean.getArea_id());
                            districtBean.setName(cityBean.getArea_name());
                            districtBean.setParentId(cityBean.getParent_id());
                            districtBeans.add(districtBean);
                            cityDistrictMap.put(cityBean.getParent_id(), districtBeans);
                            break;
                        case 1:
                            // This local cityBeans shadows the field of the same name inside this
                            // case and in the linking loop below.
                            ArrayList<CityBean> cityBeans = provinceCityMap.get(cityBean.getParent_id());
                            if (cityBeans == null) {
                                cityBeans = new ArrayList<>();
                            }
                            CityBean cityBean1 = new CityBean();
                            cityBean1.setId(cityBean.getArea_id());
                            cityBean1.setName(cityBean.getArea_name());
                            cityBean1.setParentId(cityBean.getParent_id());
                            cityBeans.add(cityBean1);
                            provinceCityMap.put(cityBean.getParent_id(), cityBeans);
                            break;
                        case 0:
                            ProvinceBean provinceBean = new ProvinceBean();
                            provinceBean.setId(cityBean.getArea_id());
                            provinceBean.setName(cityBean.getArea_name());
                            provinceBeans.add(provinceBean);
                            break;
                    }
                }

                // Linking pass. Example: cities C1 and C2 under key P and district D1 under key C1
                // give province P with cities C1 (holding D1) and C2; C2 gets no district list
                // because its key is absent, and a province with no cities gets no city list.
                for (ProvinceBean provinceBean : provinceBeans) {
                    if (provinceCityMap.containsKey(provinceBean.getId())) {
                        ArrayList<CityBean> cityBeans = provinceCityMap.get(provinceBean.getId());
                        if (cityBeans != null) {
                            provinceBean.setCityList(cityBeans);
                            for (CityBean cityBean : cityBeans) {
                                if (cityDistrictMap.containsKey(cityBean.getId())) {
                                    cityBean.setCityList(cityDistrictMap.get(cityBean.getId()));
                                }
                            }
                        }
                    }
                }
                //设置原始数据
                mPickerView.init(PersonageActivity.this, provinceBeans);

                // The picker was given the live list, while the subscriber receives a copy.
                emitter.onNext(new ArrayList<>(provinceBeans));
                }
            }
        }).compose(RxObservableLoader.ioToMain())
                .subscribe(new Consumer<List<ProvinceBean>>() {
                    @Override
                    public void accept(List<ProvinceBean> provinceBeans) throws Exception {
                        Logger2.log(className, JsonUtils.toJson(provinceBeans));
                        // The picker opens only after the tree is built, which is how the first
                        // region tap ends up showing it.
                        showCityPicker();
                    }
                });
    }


    private void onGenderClick(Object o) throws Exception {
        String checkedGender;
        // When there is no loaded profile or its sex code is empty, the dialog preselects "1".
        if (null == mUserBean || null == mUserBean.getData() || null == mUserBean.getData()
                || TextUtils.isEmpty(mUserBean.getData().getSex())) {
            checkedGender = "1";
        } else {
            checkedGender = mUserBean.getData().getSex();
        }
        GenderSelectDialog genderSelectDialog = new GenderSelectDialog(this, checkedGender);
        // setGender receives the choice and saves only if it differs from sex.
        genderSelectDialog.setOnGenderSelectListener(PersonageActivity.this::setGender);
        genderSelectDialog.show();
    }

    private void onBirthClick(Object o) throws Exception {
        DateDialog dateDialog = new DateDialog(PersonageActivity.this);
        dateDialog.setOnDateDialogListener(new DateDialog.OnDateDialogListener() {

            @Override
            public void onDateSelected(Date date) {
                // Formatted with the pattern yyyy-MM-dd, then shown, traced and saved as the
                // pending birthday.
                birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvBirth.setText(birthday);
                ZZPrivacyTools.trace2("A12_01", birthday);
                saveUserInfo();
            }

            @Override
            public void onDismiss() {
            }
        });
        dateDialog.showDateDialog();
    }

    private void onAddressClick(Object o) throws Exception {
        // The first tap with no tree fetches the area list, and loadCityData opens the picker when
        // it arrives. Later taps reinitialize the picker with the existing tree and open it
        // directly.
        if (BeanUtils.isEmpty(provinceBeans)) {
            loadCityList();
            return;
        }
        mPickerView.init(PersonageActivity.this, provinceBeans);
        showCityPicker();
    }

    /**
     * Joins the non-empty parts with single spaces. Example: ("A", "", "C") gives "A C". A null
     * state gives null, while an empty but non-null state still yields the other parts with a
     * leading space.
     */
    private String joinAddress(String state, String city, String region) {
        if (null == state) {
            return null;
        }
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(state);
        if (!TextUtils.isEmpty(city)) {
            addressBuilder.append(" ").append(city);
        }
        if (!TextUtils.isEmpty(region)) {
            addressBuilder.append(" ").append(region);
        }
        return addressBuilder.toString();
    }


    @Override
    public void onClick(View v) {
        // The click is reported to auto tracking before it is routed by view id.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_avatar) {
            // The avatar path never asks for auto crop, so CropActivity gets no extra_auto_upload
            // flag from it.
            showChangePicDialog(false);
        }
    }

    private void onNicknameClick(Object o) throws Exception {
        Bundle bundle = new Bundle();
        // Passes the row's current text, which is the placeholder 未设置 when no nickname is set.
        if (null != mTvNickname.getText()) {
            bundle.putString("extra_nickname", mTvNickname.getText().toString());
        }
        startActivityForResultSafely(NickNameActivity.class, bundle, REQ_NICKNAME);
    }

    private void onIntroClick(Object o) throws Exception {
        Bundle bundle = new Bundle();
        // Passes the server's intro rather than the row text, so the placeholder is never handed
        // to the intro page.
        if (null != mUserBean && null != mUserBean.getData() && null != mUserBean.getData().getDesc()) {
            bundle.putString("extra_person_intro", mUserBean.getData().getDesc());
        }
        startActivityForResultSafely(PersonIntroActivity.class, bundle, REQ_INTRO);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 1 to 3 use literal request codes: 1 is the album picker, 2 the camera page and 3
        // the crop page.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    List<Uri> result = Matisse.obtainResult(data);
                    // An empty result does nothing; only the first selected image goes on to be
                    // cropped.
                    if (BeanUtils.isEmpty(result)) return;
                    Uri selectedPhotoUri = result.get(0);
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("extra_photo_uri", selectedPhotoUri);
                    if (autoCropAfterGetPic) {
                        intent.putExtra("extra_auto_upload", false);
                    }
                    startActivityForResult(intent, REQ_CROP_PHOTO);
                }
                break;

            case 2:
                // 101: result code returned by the camera page with the photo path
                if (resultCode == 101) {
                    // The path from the camera page is turned into a content URI through the app's
                    // FileProvider authority before it is passed to CropActivity.
                    String picturePath = data.getStringExtra("path");
                    Logger2.log(className, "picturePath : " + picturePath);

                    Intent intent = new Intent(this, CropActivity.class);
                    Uri photoUri = FileProvider.getUriForFile(this, "com.ralbenor.hdphone.fileprovider", new File(picturePath));
                    intent.putExtra("extra_photo_uri", photoUri);
                    if (autoCropAfterGetPic) {
                        intent.putExtra("extra_auto_upload", false);
                    }
                    startActivityForResult(intent, REQ_CROP_PHOTO);
                }
                break;

            case 3:
                // A finished crop triggers a profile reload, which refreshes the avatar and the
                // other rows; no save is sent from here.
                Log.d(className, "REQ_CODE_CROP_PHOTO resultCode:" + resultCode);
                if (resultCode == RESULT_OK) {
                    loadUserInfo();
                }
                break;

            case REQ_NICKNAME:
                if (resultCode == RESULT_OK) {
                    // The returned nickname becomes a pending edit and is saved at once; the intro
                    // case below does the same with its text.
                    nickName = data.getStringExtra("nickname");
                    mTvNickname.setText(nickName);
                    saveUserInfo();
                }

                break;

            case REQ_INTRO:
                if (resultCode == RESULT_OK) {
                    desc = data.getStringExtra("intro");
                    mTvIntro.setText(desc);
                    saveUserInfo();
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        Constants.featureSwitch = true;
        super.onDestroy();

    }

    @Override
    public void onResume() {
        Constants.featureSwitch = true;
        // The avatar is redrawn from the stored profile photo URL on each resume, including the
        // return from the crop page.
        ImageLoaderV4.getInstance().displayImage(this, getProfilePhotoUrl2(), mIvAvatar, R.drawable.bg_default_header);
        super.onResume();
        // Page-entry events go to both trackers, each with this class as the page info.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_self_info_page").putPageInfoOf(getPageClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getPageClass()).track();
    }

    private Class getPageClass() {
        Class pageClass = PersonageActivity.class;
        return pageClass;
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> deniedPermissionList, boolean grantedResult) {
        super.onPermissionResult(requestCode, deniedPermissionList, grantedResult);
        // Camera path: continues only when permission is granted and an SD card is available, then
        // starts the camera page under code 2, as onChangePicOption does.
        if (requestCode == REQ_CHANGE_PIC_CAMERA) {
            boolean result = (!FileUtil.isSdCardAvailable() || !grantedResult);
            if(result) return;
            Intent intent = new Intent();
            intent.setClass(this, CameraActivity.class);
            Constants.featureSwitch = false;
            startActivityForResult(intent, REQ_CHANGE_PIC_ALBUM);
        } else if (requestCode == REQ_CHANGE_PIC_ALBUM) {
            if(!grantedResult) return;
            openAlbum(1);
        }
    }
}
