/*
 * Shows address suggestions in a popup placed against an anchor view and reports the one the user
 * taps. show must run first: it creates the location manager, builds the popup and sets up its
 * RecyclerView, and search, showAt and the height logic rely on these. search asks the manager for
 * suggestions. Its callback copies the results, then on the UI thread replaces the shared list,
 * refreshes the adapter and sizes the list to whole rows. A tapped row goes to the address
 * listener, and then the popup is dismissed, which notifies the dismiss listener.
 */
package com.ralbenor.module_user.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_user.R;
import com.ralbenor.module_user.adapter.AddressLenovoListAdapter;
import com.ralbenor.module_user.lbs.UserTencentLocationManager;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import java.util.ArrayList;
import java.util.List;

public class UserAddressLenovoPopupManager implements BaseQuickAdapter.OnItemClickListener {
    private EasyPopup popup ;

    private Base2Activity activity;
    private OnNearLenovoAddressListener addressListener ;
    private AddressLenovoListAdapter adapter ;
    private AddressLenovoRecyclerView recyclerView ;
    /**
     * Replaced as a whole on the UI thread by each search result, and cleared in place when the
     * keyword is empty.
     */
    private List<SuggestionResultObject.SuggestionData> suggestions = new ArrayList<>() ;
    private UserTencentLocationManager locationManager ;
    /**
     * The width given to both the popup and the adapter, computed in showPopup.
     */
    private int popupWidth ;
    /**
     * topOffset and bottomOffset are the space above and below the list that updateSuggestions
     * subtracts from the screen height.
     */
    private int topOffset ;
    private int bottomOffset ;
    private OnNearLenovoAddressDismissListener dismissListener ;

    public UserAddressLenovoPopupManager(Base2Activity activity, OnNearLenovoAddressListener addressListener) {
        this.activity = activity;
        this.addressListener = addressListener ;
    }

    private void showPopup(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);//依据参照view定位显示
        int x = location[0];
        int y = location[1];
        // The popup spans from the anchor's left edge to the right edge of the screen: with a 1080
        // px screen and an anchor at x 120 it is 960 px wide.
        popupWidth = ScreenUtils.getScreenWidth() - x ;

        // The popup is built here but not shown; showAt displays it. It is not focusable, so the
        // activity's window keeps input focus.
        popup = EditConflictPopupWindow.create()
                .setContentView(activity, R.layout.user_popupwindow_address_lenovo_list)
                .setWidth(popupWidth)
                .setAnimationStyle(R.style.CenterTopPopAnim)//设置动画
                .setFocusable(false)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(false)
                .setInputMethodMode(0)
                .apply();
    }

    private void initRecyclerView() {
        // Without a popup there is nothing to attach the list to, so the adapter and recycler view
        // stay null.
        if(popup == null){
            return ;
        }
        adapter = new AddressLenovoListAdapter() ;
        recyclerView = popup.findViewById(R.id.rv_address);
        AddressLinearlayoutManager linearlayoutManager = new AddressLinearlayoutManager(activity);
        linearlayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearlayoutManager);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true) ;
        // With prefetch off and no view cache, rows that leave the screen are not kept ready and
        // are bound again when they scroll back into view.
        recyclerView.setItemViewCacheSize(0) ;
        recyclerView.setAdapter(adapter);
        // Every dismissal of the popup is forwarded to the dismiss listener, if one is set.
        popup.setOnDismissListener(() -> onPopupDismiss()) ;
    }


    private void onPopupDismiss() {
        if(dismissListener != null){
            dismissListener.dismiss();
        }
    }

    private void updateSuggestions(String keyword) {
        // An empty result leaves the adapter data and the list height as they were.
        if(suggestions == null || suggestions.isEmpty()){
            return ;
        }
        // The keyword and popup width are handed to the adapter before the new data, so the rows
        // bind with them.
        adapter.setKeywordAndWidth(keyword, popupWidth);
        adapter.setNewData(suggestions);
        adapter.setOnItemClickListener(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        int size = suggestions.size() ;
        // Each row is 60 dp. Up to three results size the list to fit them exactly. With more
        // results, the list fills the screen height left after topOffset and bottomOffset, rounded
        // down to whole rows, and is never shorter than three rows. At density 3 a row is 180 px,
        // so two results give 360 px. Ten results on a 2340 px screen with offsets of 300 and 900
        // leave 1140 px, which is 6 whole rows, or 1080 px.
        if( size <= 3){
            layoutParams.height = size * Dimen2Utils.dpToPx(activity, 60.0F) ;
        } else {
            layoutParams.height = Math.max((ScreenUtils.getScreenHeight() - topOffset - bottomOffset) / Dimen2Utils.dpToPx(activity, 60.0F) *  Dimen2Utils.dpToPx(activity, 60.0F), Dimen2Utils.dpToPx(activity, 180.0F));
        }
        recyclerView.setLayoutParams(layoutParams);
        // New results always start scrolled to the first row.
        recyclerView.scrollToPosition(0);
    }

    public void dismissPopup() {
        if(popup != null){
            popup.dismiss();
        }
    }

    public void show(View anchor) {
        locationManager = new UserTencentLocationManager() ;
        locationManager.init(activity);
        showPopup(anchor);
        initRecyclerView();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void search(String region,String keyword) {
        // An empty keyword clears the list and collapses it to zero height, but a request is still
        // sent below and its results refill the list. This branch uses recyclerView and adapter,
        // so show must already have run.
        if(TextUtils.isEmpty(keyword)){
            suggestions.clear();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = Dimen2Utils.dpToPx(activity, 0.0F) ;
            recyclerView.setLayoutParams(layoutParams);
            adapter.notifyDataSetChanged();
        }
        if(locationManager != null){
            // Only region goes to requestSuggestion; keyword is captured by the callback and
            // reaches the adapter through updateSuggestions.
            locationManager.requestSuggestion(
                    region, new HttpResponseListener() {
                        private void postSuggestions(final String keyword) {
                            try {

                                // Exceptions from updating the adapter or layout are caught and
                                // printed, so they do not escape the task posted to the UI thread.
                                updateSuggestions(keyword);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onSuccess(int statusCode, Object responseObject) {
                            handleResult(statusCode, (BaseObject) responseObject);
                        }

                        @Override
                        public void onFailure(int errorCode, String responseString, Throwable throwable) {
                            // A failed request only logs, and the current list stays on screen.
                            Logger2.info("UserAddressLenovoPopupManager", "未能获取结果");
                        }

                        public void handleResult(int statusCode, BaseObject object) {
                            Logger2.info("UserAddressLenovoPopupManager", "成功获取结果");
                            // Results that arrive after the popup has been dismissed, or while the
                            // activity is finishing, are dropped.
                            if(popup == null || !popup.isShowing() || activity == null ||activity.isFinishing()){
                                return ;
                            }
                            if (null == object) {
                                return;
                            }
                            SuggestionResultObject suggestionRes = (SuggestionResultObject) object;
                            if (null == suggestionRes.data) {
                                return;
                            }

                            // The copy keeps the adapter's list separate from the list held by the
                            // response object.
                            List<SuggestionResultObject.SuggestionData> results = new ArrayList<>(suggestionRes.data);
                            // List changes run on the UI thread because the callback thread is not
                            // assumed to be the main thread; the adapter's list is replaced there,
                            // not changed in place.
                            activity.runOnUiThread(() -> {
                                suggestions = results;
                                postSuggestions(keyword);
                            });
                        }
                    }
            );
        }
    }

    public void setBottomOffset(int bottomOffset) {
        // The new offset only affects the height computed by the next updateSuggestions;
        // requestLayout alone does not resize the list.
        this.bottomOffset = bottomOffset;
        if(recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public void showAt(View anchor, int verticalOffset, int marginTop) {
        // topOffset is stored even when there is no popup, so later height calculations use it.
        // verticalOffset is passed as the x argument of showAtLocation and marginTop as the y
        // argument.
        this.topOffset = marginTop ;
        if(popup != null){
            popup.showAtLocation(anchor, Gravity.TOP, verticalOffset, marginTop);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter field is used, not the adapter parameter; with no adapter or no address
        // listener, a click does nothing.
        if(this.adapter == null || addressListener == null){
            return ;
        }
        List<SuggestionResultObject.SuggestionData> data = this.adapter.getData();
        // Positions that BeanUtils.containIndex rejects for the current data are ignored, and so
        // are null entries.
        if(!BeanUtils.containIndex(data, position)){
            return ;
        }
        SuggestionResultObject.SuggestionData sugges = data.get(position);
        if(sugges == null){
            return ;
        }
        // The selection is reported before dismissal, so the address listener runs before the
        // dismiss listener.
        addressListener.onAddressSelected(sugges);
        dismissPopup();
    }

    /**
     * Receives the suggestion the user tapped.
     */
    public interface OnNearLenovoAddressListener {
        void onAddressSelected(SuggestionResultObject.SuggestionData address);
    }


    public void setOnNearLenovoAddressDismissListener(OnNearLenovoAddressDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called whenever the popup is dismissed.
     */
    public interface OnNearLenovoAddressDismissListener {
        void dismiss() ;
    }
}
