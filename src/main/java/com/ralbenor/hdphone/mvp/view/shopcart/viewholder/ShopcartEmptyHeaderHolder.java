/*
 * Binds the empty-cart header row. On each bind it finds the views, gives the go-home link and the
 * root layout rounded white backgrounds, and wires the link to a fixed in-app URL plus a tracking
 * event. It then puts the status view into its empty state. A logged-in user sees only the go-home
 * link, and a logged-out user sees only a login button.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

public class ShopcartEmptyHeaderHolder extends RecyclerView.ViewHolder {

    public Button actionButton;
    public TextView goHomeView;
    private LinearLayout rootLayout;
    private List<AccessoryListBean.DataBean.InfoBean> headerData;

    public ShopcartEmptyHeaderHolder(View view) {
        super(view);
    }

    /**
     * Views are looked up and the click listener is set again on every call, so binding the same
     * holder twice replaces the earlier listener.
     */
    public void bindHolder(Context context, HashMap<String, Object> data) {
        // An unchecked cast: a value under "empty_header" that is not a List would throw here.
        headerData = (List<AccessoryListBean.DataBean.InfoBean>) data.get("empty_header");
        actionButton = itemView.findViewById(R.id.btn);
        goHomeView = itemView.findViewById(R.id.to_main);
        // A pill shape: white fill, corner radius 22.5, and a 0.5-wide gray stroke.
        goHomeView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(
                context, Color.WHITE, 22.5f, ColorTools.parseColor("#FF999999"), 0.5f));
        rootLayout = itemView.findViewById(R.id.root);
        rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(context,Color.WHITE,8f));
        goHomeView.setOnClickListener(v -> {
            // The fixed URL goes to the interceptor for routing, and its JSON content carries
            // extra_tab_index "1".
            ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=132&content={\"extra_tab_index\":\"1\"}", context);
            SensorDataTracker.getInstance().newSensorData("click_app").withPageId(10015).withString("operation_module", "去首页逛逛").track();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        DataStatusView dsv_status = itemView.findViewById(R.id.dsv_status);
        dsv_status.setEmptyTips(context.getResources().getString(R.string.shopcart_empty_tips));
        dsv_status.setEmptyResId(R.drawable.gouwuche_img);
        dsv_status.setStatus(DataStatusView.Status.EMPTY);
        // Only one of the two controls is visible at a time. The login button is styled here, but
        // this method gives it no click listener.
        if (UserInfoHelper.checkIsLogin()) {
            actionButton.setVisibility(View.GONE);
            goHomeView.setVisibility(View.VISIBLE);
        } else {
            goHomeView.setVisibility(View.GONE);
            actionButton.setBackgroundResource(R.drawable.shape_dark_red_stoke);
            actionButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_sure_color));
            actionButton.setText("登录");
            actionButton.setVisibility(View.VISIBLE);
        }
    }

}
