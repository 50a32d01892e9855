/*
 * Runs the settings screen: it loads a server-driven menu into a RecyclerView, checks for a newer
 * app version, and acts on menu taps according to each item's resId and type. Requests go through
 * MainPresenterImpl with integer request codes, and onResponseSuccess routes each code to its
 * handler. The handlers share state through the fields hasUpdate, updateBean, wechatPublicData and
 * cacheSize. The update check and the list request start together in initRequest, and whichever
 * finishes second marks the type "3" item, so the update icon appears whatever the arrival order.
 * Cache sizing and clearing run off the main thread in RxJava chains bound to the activity's
 * destroy event.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.WxSubscribeBean;
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.contract.home.MainContract;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.setting.SettingListBean;
import com.ralbenor.hdphone.mvp.model.setting.SettingServicesTrackHelper;
import com.ralbenor.hdphone.mvp.presenter.home.MainPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.dialog.WxNoPublicDialog;
import com.ralbenor.hdphone.mvp.view.personal.AppDownloadShareActivity;
import com.ralbenor.hdphone.mvp.view.setting.adapter.SettingAdapter;
import com.ralbenor.hdphone.service.DownApkService;
import com.ralbenor.hdphone.utils.ApkUtils;
import com.ralbenor.hdphone.utils.FileUtil;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
@PageInfo(id = 10125, name = "设置页")
@Route(path = "/setting/main")
@ZPMPage(id = "Z7902", level = 1)
@NBSInstrumented
public class SettingActivity extends BaseMvpActivity<MainPresenterImpl> implements
		MainContract.IMainView, TitleBar.OnTitleClickListener {

	private TitleBar titleBar;
	private RecyclerView recyclerView;
	private View footerView;
	private TextView logoutView;
	private StatusView statusView;

	/**
	 * Size of the four cache directories as rounded by MathUtil.round. calculateCacheSize sets it,
	 * clearCache sets it to whatever remains after deletion, and confirmClearCache reads it.
	 */
	private double cacheSize;
	/** 检查更新的实体类 */
	private UpDataApkBean updateBean;
	/**是否有最新版本的标识*/
	private boolean hasUpdate;

	/**
	 * Created in initRecyclerView and null before that, which is why onResume checks it.
	 */
	private SettingAdapter adapter;
	/** 微信关注 */
	private WechatPublicMarkBean.DataBean wechatPublicData;

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isAllGranted) {
		super.onPermissionResult(requestCode, permissions, isAllGranted);
		// Request code 1 re-measures the cache, which leads on to the clear step. Code 2 opens the
		// update dialog with the cached updateBean. Either only runs when every permission was
		// granted.
		if (requestCode == 1 && isAllGranted) {
			refreshCacheSize();
		} else if (requestCode == 2 && isAllGranted) {
			showUpdateDialog(updateBean);
		}
	}

	@Override
	public void onCancelled(int requestCode) {

	}

	@Override
	public void initView2() {
		StatusBarUtils.setStatusBarColorWhite(this);
	}

	@Override
	public void initData2() {
		// The footer is inflated without a parent so initRecyclerView can attach it to the adapter
		// as a footer row.
		titleBar = (TitleBar) findView(R.id.titlebar);
		recyclerView = (RecyclerView) findView(R.id.rv_content);
		statusView = (StatusView) findView(R.id.status_view);
		footerView=LayoutInflater.from(this).inflate(R.layout.layout_setting_footer,null);
		logoutView=(TextView) footerView.findViewById(R.id.tv_login_out);
		initStatusView();
	}

	@Override
	public boolean shouldInitRxBus() {
		return true;
	}

	@Override
	public void initListener() {
		// requestAppUpdate calls the presenter without a null check, so it must exist before
		// initRequest runs.
		presenter = new MainPresenterImpl(this);
	}

	@Override
	public void initRequest() {
		titleBar.setOnTitleClickListener(this);
		// The update check is sent before the list request, but both are asynchronous.
		// handleSettingList and handleUpdateInfo each cope with the other having arrived first.
		requestAppUpdate();
		initRecyclerView();
		requestSettingList();
		// Logout visibility is decided once here from the login state at that moment.
		logoutView.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
		bindClick(logoutView,
				o -> logout(o));
	}

	@Override
	public void onReceivedEvent(RxBusEvent event) {
		super.onReceivedEvent(event);
		// Event 86037 carrying a WxSubscribeBean sends a subscribe request under code 147475. Only
		// non-empty fields become parameters, and scene is turned into a string by concatenation.
		if (event.code == 86037) {
			if (event.data instanceof WxSubscribeBean) {
				WxSubscribeBean  wxInfo = (WxSubscribeBean) event.data;
				if (!BeanUtils.isEmpty(wxInfo) && !BeanUtils.isEmpty(presenter)) {
					ParamsMap paramsMap = new ParamsMap();
					if (!BeanUtils.isEmpty(getUserToken())) {
						paramsMap.putOpt("token", getUserToken());
					}
					if (!BeanUtils.isEmpty(wxInfo.getOpenId())) {
						paramsMap.putOpt("openid", wxInfo.getOpenId());
					}
					if (!BeanUtils.isEmpty(wxInfo.getAction())) {
						paramsMap.putOpt("action", wxInfo.getAction());
					}
					if (!BeanUtils.isEmpty(wxInfo.getScene())) {
						paramsMap.putOpt("scene", wxInfo.getScene() + "");
					}
					if (!BeanUtils.isEmpty(wxInfo.getTemplateID())) {
						paramsMap.putOpt("template_id", wxInfo.getTemplateID());
					}
					if (!BeanUtils.isEmpty(wxInfo.getReserved())) {
						paramsMap.putOpt("reserved", wxInfo.getReserved());
					}
					presenter.fetchMainData(paramsMap,147475);
				}
			}
		}
	}

	@Override
	public void onResponseError(RespInfo data, int requestCode) {
		// Only failures of the settings-list request (143372) change the status view. Errors for
		// other codes are ignored here.
		if (requestCode != 143372) return;
		statusView.showError();
	}

	@Override
	public void onResponseSuccess(RespInfo data, int requestCode) {
		switch (requestCode) {
			case 143372:
				handleSettingList(data);
				break;
			case 94210:
				handleUpdateInfo(data);
				break;
			case 147474:
				handleWechatMarkInfo(data);
				break;
			case 147475:
				// The reply to the subscribe request shows the server's message as a toast when
				// both the bean and its data are present.
				PushMsgSubscribeBean pushMsgSubscribeBean = (PushMsgSubscribeBean) parseResponseData(data);
				if (!BeanUtils.isEmpty(pushMsgSubscribeBean)&&!BeanUtils.isEmpty(pushMsgSubscribeBean.getData())) {
					showToast(pushMsgSubscribeBean.getData().getMsg());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onMergedSuccess(RespInfo data, int requestCode) {
		if (requestCode != 143372) return;
		statusView.showError();
	}

	@Override
	public void onRequestStart(int requestCode) {

	}

	@Override
	public void onRequestEnd(int requestCode) {
		if (requestCode != 143372) return;
		statusView.showError();
	}

	@Override
	public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);

		super.onResume();
		ZLJDataTracker.getInstance().newDataProperty(this, "enter_setting_page")
				.putPageInfoOf(getPageClass())
				.send();
		SensorDataTracker.getInstance().newSensorData("enter_page")
				.withPageInfoClass(getPageClass())
				.track();
		// Rebinds every row each time the screen returns to the foreground. It is skipped until
		// initRecyclerView has created the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStop() {
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);

		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onTitleItemClick(TitleBar.ClickType clickType) {
		switch (clickType) {
			case BACK:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 清除缓存
	 *
	 * @param size 清除前的缓存大小
	 */
	private void clearCache(Double size) {
		// Deletes the cache paths, then measures them again. The map steps run on the io scheduler
		// through ioToMain and the subscriber runs on the main thread. The toast reports the size
		// passed in, measured before deletion. cacheSize becomes what is left, for example 0.0 if
		// every file was removed. bindUntilEvent stops delivery once the activity is destroyed.
		showLoading2();
		Observable.just(getCachePaths())
				.map(paths -> {
					FileUtil.deleteFiles(paths);
					return paths;
				})
				.map(paths -> MathUtil.round(FileUtil.getFilesSize(paths)))
				.compose(RxObservableLoader.ioToMain())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(clearSize -> {
					hideLoading2();
					showToast("清除缓存成功，共" + size + "m");
					cacheSize = clearSize;
				});
	}

	/**
	 * 获取缓存路径
	 */
	private List<String> getCachePaths() {
		// Sizing and clearing both use this list, so a directory added here is measured and
		// deleted alike.
		List<String> paths = new ArrayList<>();
		paths.add(FileUtils.getDirectory("hdPhoneImage").getPath());
		paths.add(FileUtils.getDirectory("hdPhoneRing").getPath());
		paths.add(FileUtils.getDirectory("hdPhoneVideo").getPath());
		paths.add(FileUtils.getDirectory("hdPhoneDownload").getPath());
		return paths;
	}

	/**
	 * 刷新缓存
	 */
	private void refreshCacheSize() {
		// calculateCacheSize always ends in confirmClearCache, so a refresh is also a clear
		// attempt.
		calculateCacheSize();
	}

	/**
	 * 判断是否要清除缓存
	 *
	 * @param size 当前缓存大小
	 */
	private void confirmClearCache(Double size) {
		// Checks the field rather than the parameter. calculateCacheSize assigns the field the
		// same value just before the call, so the two agree. A measured size of 0.0 only shows the
		// "no cache" toast and deletes nothing.
		if (cacheSize > 0) {
			clearCache(size);
		} else {
			showToast("暂无缓存");
		}
	}

	/**
	 * 计算缓存大小
	 */
	private void calculateCacheSize() {
		// Measures on the io scheduler and hands the rounded size to the main thread, which stores
		// it and then decides whether to clear.
		Observable.just(getCachePaths())
				.map(paths -> MathUtil.round(FileUtil.getFilesSize(paths)))
				.compose(RxObservableLoader.ioToMain())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(size -> {
					cacheSize = size;
					confirmClearCache(size);
				});
	}

	private Class getPageClass(){
		return SettingActivity.class;
	}

	/**
	 * 请求检查更新信息
	 */
	private void requestAppUpdate() {
		// Request code 94210 routes the reply to handleUpdateInfo.
		presenter.fetchPageData(new ParamsMap(), 94210);
	}

	/**
	 * 初始化 StatusView
	 */
	private void initStatusView() {
		StatusViewHolder holder = new StatusViewHolder(context,
				findView(R.id.ll_container));
		statusView.setHolder(holder);
		// Retry re-sends only the settings list, not the update check.
		holder.setRetryBtnListener(() -> retryLoad());
	}

	/**
	 * 退出登录
	 */
	private void logout(Object o) throws Exception {
		// Closes the page right after logging out.
		LoginOutUtil.logout();
		finish();
	}

	/**
	 * 存储权限申请结果
	 */
	private void onStoragePermissionResult(Boolean granted) {
		// A denial does nothing. A grant shows the dialog for the updateBean stored by
		// handleUpdateInfo.
		if (!granted) {
			return;
		}
		showUpdateDialog(updateBean);
	}

	/**
	 * 账号安全
	 */
	private void goAccountSafe() {
		// A user who is not logged in is sent to the login flow instead of the account-safety
		// screen.
		if (!UserInfoHelper.checkIsLogin()) {
			LoginManager.getInstance().loginNormal(context);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, AccountSafeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 请求列表数据
	 */
	private void requestSettingList() {
		// Shows the loading state first. Code 143372 leads to handleSettingList on success and to
		// showError on failure.
		if (presenter != null) {
			statusView.showLoading();
			ParamsMap paramsMap = new ParamsMap();
			presenter.fetchAltData(paramsMap, 143372);
		}
	}

	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {
		// The adapter starts with no data. The footer holding the logout button is added once, so
		// it follows all menu items, and every item tap goes to onItemClick.
		adapter=new SettingAdapter(null);
		adapter.bindToRecyclerView(recyclerView);
		adapter.addFooterView(footerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		adapter.setListener(this::onItemClick);
	}

	/**
	 * 点击事件回调
	 * @param resId 点击类型
	 * @param action 动作
	 * @param model 数据模型
	 * @param view 点击的view
	 * @param position 数据位置
	 */
	private void onItemClick(int resId,String action,Object model,View view,int position){
		// Models of other types are ignored, and the tracking calls at the end are skipped as
		// well.
		if (!(model instanceof SettingListBean.ListItemBean)) return;
		SettingListBean.ListItemBean data= (SettingListBean.ListItemBean) model;
		// resId picks the behaviour family: 1 navigates by type, 4 opens the item's URL, 5 runs a
		// function chosen by type, and anything else opens the URL directly. For example, resId 5
		// with type "4" measures the cache and then clears it.
		switch (resId){
			case 1:
				if (data.getType() == null) {
					break;
				}
				switch (data.getType()) {
					case "1":
						goAccountSafe();
						break;
					case "6":
						// 分享下载
						startActivity2(AppDownloadShareActivity.class);
						break;
					default:
						break;
				}
				break;
			case 4:
				//链接跳转
				String url = data.getUrl();
				if (!BeanUtils.isEmpty(url)) {
					ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
				}
				break;
			case 5:
				if (data.getType() == null) {
					break;
				}
				switch (data.getType()) {
					case "2":
						// 设置新消息接收
						IntentUtils.openNotificationSetting(this);
						break;
					case "3":
						// 检查更新
						if (!hasUpdate) {
							return;
						}
						// If the storage permission is already held, the dialog opens at once.
						// Otherwise it is requested, and the answer arrives in
						// onStoragePermissionResult.
						if (ZZPrivacy.permission().checkPermission(context, "editUserProfile",
								"android.permission.WRITE_EXTERNAL_STORAGE")) {
							showUpdateDialog(updateBean);
							break;
						}
						ZZPrivacy.permission().requestPermission(this,
								RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.editUserProfileScene)
										.addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE",
												"开启相机权限，以便您在上传头像场景下完成照片的拍摄和上传")),
								granted -> onStoragePermissionResult(granted));
						break;
					case "4":
						// 清除缓存
						refreshCacheSize();
						break;
					case "5":
						// 协议页面
						ActivityUrlInterceptUtils.interceptActivityUrl("https://m.mall.example/protocol/qualification-content?needNewWebview=1&type=current",this);
						break;
					case "7":
						// Requires login, and reuses the cached subscription data when it is
						// present.
						subscribeWechatPublic();
						break;

					default:
						break;
				}
				break;
			default:
				// Any other resId treats the item as a plain link and passes its URL on without
				// the emptiness check used for resId 4.
				ActivityUrlInterceptUtils.interceptActivityUrl(data.getUrl(),this);
				break;
		}
		//神测埋点
		SensorDataTracker.getInstance().newSensorData("click_app")
				.withClassId("page_id", getClass())
				.withString("operation_module", data.getTitle())
				.track();
		//埋点
		ZPMTracker.INSTANCE
				.trackClickWithSortName("Z7902", "100", 0, data.getTitle(), null);
	}

	/**
	 * 重试加载
	 */
	private void retryLoad() {
		requestSettingList();
	}

	/**
	 * 处理微信服务号数据
	 */
	private void handleWechatMarkInfo(RespInfo data) {
		// Caches the parsed data in wechatPublicData, so later taps on type "7" show the dialog
		// without a network call.
		WechatPublicMarkBean subscribeData = (WechatPublicMarkBean) parseResponseData(data);

		if (!BeanUtils.isEmpty(subscribeData) && !BeanUtils.isEmpty(subscribeData.getData())) {
			wechatPublicData = subscribeData.getData();
			showWechatDialog();
		}
	}

	/**
	 * 处理设置列表
	 */
	private void handleSettingList(RespInfo data) {
		// Flattens the grouped menus into one list. For example, [[a,b],[c]] becomes [a,b,c] with
		// b and c flagged as the last of their groups. Null groups and null items are skipped, and
		// if a group's last entry is null, no item in that group is flagged.
		SettingListBean settingListBean = (SettingListBean) parseResponseData(data);
		if (!BeanUtils.isEmpty(settingListBean) && !BeanUtils.isEmpty(settingListBean.getRespData()) &&
				!BeanUtils.isEmpty(settingListBean.getRespData().getMenus())) {
			statusView.showContent();
			List<SettingListBean.ListItemBean> list=new ArrayList<>();
			for (List<SettingListBean.ListItemBean>listItemBeans : settingListBean.getRespData().getMenus()) {
				if (!BeanUtils.isEmpty(listItemBeans)) {
					for (int i = 0; i < listItemBeans.size(); i++) {
						SettingListBean.ListItemBean model = listItemBeans.get(i);
						if (model!=null) {
							if (i == listItemBeans.size() - 1) {
								model.setCurrentGroupLast(true);
							}

							// Covers the case where the update check finished before the list.
							// handleUpdateInfo covers the reverse order.
							if (hasUpdate&&TextUtils.equals(model.getType(),"3")) {
								model.setShowRightIcon(true);
							}

							list.add(model);
						}
					}
				}
			}

			adapter.setNewData(list);
		} else {
			// A null or empty response, or an empty menu list, shows the empty state instead of
			// the list.
			statusView.showEmpty();
		}
	}

	/**
	 * 处理更新信息
	 */
	@SuppressLint("NotifyDataSetChanged")
	private void handleUpdateInfo(RespInfo data) {
		// Stored even when no update is found, because the permission callbacks and the dialog
		// read this field later.
		updateBean = (UpDataApkBean) parseResponseData(data);
		if (updateBean != null && updateBean.getData() != null && updateBean.getData().getInfo() != null
				&& !TextUtils.isEmpty(updateBean.getData().getInfo().getUrl())) {
			// Only a server version code strictly above the installed one sets hasUpdate. For
			// example, 120 against 120 leaves it false. Nothing here resets it to false.
			int newCode = AppConfigUtils.parseVersionCode(updateBean.getData().getInfo().getVersion());
			int oldCode = AppConfigUtils.getVersionCode(this);
			if (newCode > oldCode) {
				hasUpdate =true;
				// If the list has already arrived, only the first type "3" item gets the icon and
				// all rows are redrawn. If the list is still empty, handleSettingList applies the
				// icon later.
				if (!BeanUtils.isEmpty(adapter.getData())) {
					for (Object item : adapter.getData()) {
						SettingListBean.ListItemBean model = (SettingListBean.ListItemBean) item;
						if (model!=null&&TextUtils.equals(model.getType(),"3")) {
							model.setShowRightIcon(true);
							break;
						}
					}

					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog(UpDataApkBean bean) {
		DialogUtils.showConfirmDialog(this, "有新版本", "是否更新到最新版本", "取消", "更新", new ConfirmDialog.ICallback() {
			@Override
			public void onCancel(int which) {
			}

			@Override
			public void onConfirm(int which) {
				// Without update info there is no URL or MD5 to act on, so confirming does
				// nothing.
				if (bean == null || null == bean.getData() || null == bean.getData().getInfo()) {
					return;
				}
				// A previously downloaded APK is installed directly if it exists and its MD5
				// matches the server's value, compared case-insensitively. Otherwise
				// DownApkService downloads from the server URL.
				String downLoadPath = MMKVUtil.getString("key_downloaded_apk_file_path");
				String apkMd5 = MD5Utils.getFileMd5(downLoadPath);
				Logger2.debug(className, "downLoadPath = " + downLoadPath + " ,apkMd5 = " + apkMd5 + " serverReturnMd5 = " + bean.getData().getInfo().getFileMd5());
				if (FileUtils.isFileExistsByPath(downLoadPath) && !TextUtils.isEmpty(apkMd5) && !TextUtils.isEmpty(bean.getData().getInfo().getFileMd5()) && apkMd5.equalsIgnoreCase(bean.getData().getInfo().getFileMd5())) {
					ApkUtils.installApk(SettingActivity.this, downLoadPath);
					return;
				}
				showToast("开始下载...");
				DownApkService.start(context, bean.getData().getInfo().getUrl());
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);

		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 订阅微信公众号
     */
    private void subscribeWechatPublic() {
    	// Subscribing requires login, so a user who is not logged in goes to the login flow and
    	// the method stops.
    	if (!isLogin()) {
    		LoginManager.getInstance().loginNormal(this);
    		return;
		}
		// Cached data is shown immediately. Otherwise the data is fetched with the user token
		// under code 147474, and handleWechatMarkInfo then shows the dialog.
		if (wechatPublicData != null) {
			showWechatDialog();
		} else if (presenter != null) {
			presenter.fetchByKey(getUserToken(),147474);
		}
    }

    /**
     * 显示微信公众号弹框
     */
    private void showWechatDialog() {
    	// The dialog, and the click tracking call, only happen when data is present, and both
    	// repeat each time it is shown.
    	if (!BeanUtils.isEmpty(wechatPublicData)) {
			WxNoPublicDialog wxNoPublicDialog = new WxNoPublicDialog();
			wxNoPublicDialog.setDataBean(wechatPublicData);
			wxNoPublicDialog.show(getSupportFragmentManager(), "wxNoPublicDialog");

			SettingServicesTrackHelper.trackClick("立即关注");
		}
	}
}
