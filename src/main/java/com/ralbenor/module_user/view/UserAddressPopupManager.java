/*
 * Shows a bottom popup listing places near the device's current position and reports the one the
 * user taps. Building the manager sets up the location helper, the popup, its list and the tip
 * view, then starts a location request at once. The location fix feeds a nearby-place search; its
 * results are wrapped, moved to the UI thread and bound to the adapter, which swaps the tip for
 * the list. Tapping a row passes the chosen raw search result to the OnNearAddressListener and
 * closes the popup. Callers show and dismiss the popup themselves, and call release to stop
 * location updates and drop the activity.
 */
package com.ralbenor.module_user.view;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_user.R;
import com.ralbenor.module_user.adapter.AddressListAdapter;
import com.ralbenor.module_user.entity.UserZljSearchResultData;
import com.ralbenor.module_user.lbs.UserTencentLocationManager;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Package: com.ralbenor.module_user.view
 * Description: 地址列表弹窗
 */

@NBSInstrumented
public class UserAddressPopupManager implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Every method first offers its call to PatchProxy with this field; when the returned result
     * is supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Base2Activity activity;
    private EasyPopup popup;
    private RecyclerView recyclerView;
    private View tipView;
    private UserTencentLocationManager locationManager;
    private AddressListAdapter adapter;
    /**
     * Log tag, taken from the runtime simple name of the class.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Replaced, never appended to, on the UI thread each time a search succeeds; it starts empty,
     * so showSearchResults does nothing before the first result.
     */
    private List<UserZljSearchResultData> searchResults = new ArrayList<>();
    /**
     * May be null; onItemClick then only dismisses the popup.
     */
    private OnNearAddressListener listener;

    /**
     * Receives the unwrapped search result of the row the user picked.
     */
    public interface OnNearAddressListener {
        void onAddressSelected(SearchResultObject.SearchResultData data);
    }

    public UserAddressPopupManager(Base2Activity activity, OnNearAddressListener listener) {
        this.activity = activity;
        this.listener = listener;
        setupViews();
    }

    /**
     * Order matters: the popup must exist before its list and tip views are looked up, and
     * requestLocation must run last because showTip touches both tipView and recyclerView.
     */
    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29060, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        locationManager = new UserTencentLocationManager();
        locationManager.init(activity);

        createPopup();
        initRecyclerView();

        this.tipView = popup.findViewById(R.id.rl_tip);
        popup.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        requestLocation();
    }

    private void createPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29061, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The popup spans the full display width read from the default display; its height is
        // fixed at 360 dp converted to pixels.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        // While shown, the activity's decor view is dimmed with black at 0.4.
        popup = EasyPopup.create()
                .setContentView(activity, R.layout.user_popupwindow_address_list)
                .setAnimationStyle(R.style.AnimBomToTop)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .setWidth(size.x)
                .setHeight(Dimen2Utils.dpToPx(activity, 360f))
                .setDimView((ViewGroup) activity.getWindow().getDecorView())
                .apply();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29062, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        adapter = new AddressListAdapter();
        // The list lives inside the popup's content view, so createPopup must have run first.
        recyclerView = (RecyclerView) popup.findViewById(R.id.rv_address);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration divider =
                new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        // The enter and exit instrumentation calls must stay paired, so the early-return path also
        // calls onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29070, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is reported to the auto-tracking SDK before the popup closes.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void requestLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29066, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The tip stays visible and the list hidden until a non-empty result list is bound.
        showTip(true);
        Logger2.log(tag, "开始请求定位");
        locationManager.requestLocation(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (PatchProxy.proxy(new Object[]{tencentLocation, new Integer(i), s}, this, changeQuickRedirect, false, 29072, new Class[]{TencentLocation.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(tag, "定位相应结果，开始请求周边搜索");

                // Each location callback starts a new nearby-place search with the reported
                // location; the status code and message are not checked here.
                locationManager.searchNearbyPoi(tencentLocation, new HttpResponseListener() {
                    private void refreshResults() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29076, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        showSearchResults();
                    }

                    public void handleSuccess(int i, BaseObject object) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), object}, this, changeQuickRedirect, false, 29073, new Class[]{Integer.TYPE, BaseObject.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        Logger2.log(tag, "成功获取结果");

                        // Results are kept only while the popup is showing and the activity is
                        // alive. A response that arrives before show, after dismiss, or after
                        // release has set activity to null is dropped, and the tip stays.
                        if (popup.isShowing() && activity != null && !activity.isFinishing()) {
                            // A response that is not a SearchResultObject fails here with a
                            // ClassCastException.
                            SearchResultObject object1 = (SearchResultObject) object;
                            if (object1 == null) {
                                return;
                            }
                            if (object1.data == null) {
                                return;
                            }

                            List<UserZljSearchResultData> results = new ArrayList<>();

                            // Each raw result is wrapped with false as the second argument, and
                            // the order of the response is kept.
                            for (SearchResultObject.SearchResultData data : object1.data) {
                                results.add(new UserZljSearchResultData(data, false));
                            }

                            // The response may arrive off the main thread, so the list, the
                            // adapter and views are updated on the UI thread.
                            activity.runOnUiThread(() -> {
                                searchResults = results;
                                refreshResults();
                            });
                        }
                    }

                    @Override
                    public void onSuccess(int i, Object o) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), o}, this, changeQuickRedirect, false, 29075, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The raw callback object is narrowed to BaseObject here and to
                        // SearchResultObject in handleSuccess.
                        handleSuccess(i, (BaseObject) o);
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), s, throwable}, this, changeQuickRedirect, false, 29074, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A failed search is only logged; the tip stays visible and no retry is
                        // made.
                        Logger2.log(tag, "未能获取结果");
                    }
                });
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        });
    }

    /**
     * Keeps the tip and the list mutually exclusive: true shows the tip and removes the list from
     * layout, and false does the reverse.
     */
    private void showTip(boolean tip) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (tip ? 1 : 0))}, this, changeQuickRedirect, false, 29068, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (tip) {
            tipView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    private void showSearchResults() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty result leaves the current list and tip unchanged, so an empty search
        // never hides the tip.
        if (searchResults == null || searchResults.isEmpty()) {
            return;
        }
        // The adapter gets the current list object; later responses replace it with a new one.
        adapter.setNewData(searchResults);
        // Because the click listener is registered here, rows cannot be picked before the first
        // non-empty result is bound.
        adapter.setOnItemClickListener(this);
        showTip(false);
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29064, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (popup != null) {
            popup.dismiss();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29065, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stops location updates; a search already in flight may still answer, and the activity
        // check in handleSuccess then drops it.
        if (locationManager != null) {
            locationManager.stopLocation();
        }
        // After this, show would dereference a null activity, so release must be the last call.
        activity = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 29069, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the adapter field, not the callback argument. selectItem returns the row's wrapper
        // or null, and the listener is told only when both the wrapper and the listener are
        // non-null.
        UserZljSearchResultData data = this.adapter.selectItem(position);
        if (data != null && listener != null) {
            listener.onAddressSelected(data.getResultData());
        }
        // The popup closes on every tap, whether or not a listener was told.
        dismiss();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29063, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (popup != null) {
            // Anchored to the activity's decor view and pinned to the bottom edge with no offset.
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
