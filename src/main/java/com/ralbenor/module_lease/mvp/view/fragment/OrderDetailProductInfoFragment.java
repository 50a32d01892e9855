/*
 * Shows one lease order's product details in a fragment and lets the user copy the order number.
 * The order bean arrives through the argument bundle in initArguments. initView3 looks up the
 * views, and bindData writes the bean's basic info (number, time, status, photo, name, spec) and
 * order info (contact fields and a data list) into them. onClick reads the same stored bean again
 * when the copy view is tapped. The network callbacks from the view contract are all empty, so
 * nothing here reacts to requests.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseProductDataAdapter;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class OrderDetailProductInfoFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, View.OnClickListener {
    private TextView orderNoView;
    private TextView createTimeView;
    private TextView statusView;
    private ImageView productPhotoView;
    private TextView productNameView;
    private TextView productSpecView;
    private TextView contactNameView;
    private TextView contactNumberView;
    private TextView contactAddressView;
    private MyListView dataListView;
    /**
     * Holds the order bean read from the "extra_info" argument. It stays null when that argument
     * is absent; then bindData shows nothing and a copy tap does nothing.
     */
    private LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean goodsInfo;

    @Override
    public void initView4() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_order_detail_product_info;
    }

    @Override
    public void initView3(View view) {
        // Every view field that bindData uses is assigned here, so these lookups must happen
        // before bindData runs or its setText calls will hit null fields.
        orderNoView = (TextView) findViewById2(R.id.tv_order_no);
        createTimeView = (TextView) findViewById2(R.id.tv_create_time);
        statusView = (TextView) findViewById2(R.id.tv_status);
        productPhotoView = (ImageView) findViewById2(R.id.iv_product_photo);
        productNameView = (TextView) findViewById2(R.id.tv_product_name);
        productSpecView = (TextView) findViewById2(R.id.tv_product_spec);
        contactNameView = (TextView) findViewById2(R.id.tv_contact_name);
        contactNumberView = (TextView) findViewById2(R.id.tv_contact_number);
        contactAddressView = (TextView) findViewById2(R.id.tv_contact_address);
        dataListView = (MyListView) findViewById2(R.id.lv_data);
        // The copy view is the only view given this fragment as its listener, and onClick checks
        // for its id.
        findViewById2(R.id.tv_copy).setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // All three parts must be present. If any is null, the method returns before touching a
        // view and the layout keeps its default contents.
        if (null == goodsInfo || null == goodsInfo.getBasic_info() || null == goodsInfo.getOrder_info()) {
            return;
        }
        // The order number and the creation time are passed as the format argument of their string
        // resources; the status, name and spec are set as given.
        orderNoView.setText(getString(R.string.lease_get_order_no, goodsInfo.getBasic_info().getOrder_no()));
        createTimeView.setText(getString(R.string.lease_get_create_time, goodsInfo.getBasic_info().getCreate_time()));
        statusView.setText(goodsInfo.getBasic_info().getOrder_status_desc());
        ImageLoaderV4.getInstance().displayImage(context, goodsInfo.getBasic_info().getImg_url(), productPhotoView);
        productNameView.setText(goodsInfo.getBasic_info().getGoods_name());
        productSpecView.setText(goodsInfo.getBasic_info().getSpec_name());
        contactNameView.setText(goodsInfo.getOrder_info().getContact_name());
        contactNumberView.setText(goodsInfo.getOrder_info().getContact_phone());
        contactAddressView.setText(goodsInfo.getOrder_info().getContact_address());
        // A new adapter is built on every call, wrapping the order data list from the order info.
        dataListView.setAdapter(new LeaseProductDataAdapter(context, goodsInfo.getOrder_info().getOrder_data()));
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onRequestStart(int id) {

    }

    @Override
    public void onCancelled(int id) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int id) {

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int id) {

    }

    @Override
    public void onRequestEnd(int id) {

    }

    @Override
    public void onResponseError(RespInfo respInfo, int id) {

    }

    @Override
    public void initArguments(@NonNull Bundle parent) {
        super.initArguments(parent);
        // The bundle value is cast to the goods bean; a missing key yields null here.
        goodsInfo = (LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean)
                parent.getSerializable("extra_info");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This enter call and the exit call at the end bracket every path through the handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The copy runs only for the copy view, and only when WidgetUtils.isViewFastClick returns
        // false for it.
        if (v.getId() == R.id.tv_copy && !WidgetUtils.isViewFastClick(v)) {
            // Copying needs the host activity for its application context and the basic info for
            // the order number; without them the tap is ignored with no message.
            if (activity != null && goodsInfo != null && goodsInfo.getBasic_info() != null) {
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //第一个参数是名称，可为任意字符串，第二个参数是要复制到粘贴板的文本
                ClipData clip = ClipData.newPlainText("text", goodsInfo.getBasic_info().getOrder_no());
                //将clip对象放置在剪切板中。
                clipboard.setPrimaryClip(clip);
                // The toast confirms the copy to the user.
                showToast("已复制到粘贴板");
            }
        }
        // The click is tracked for every tap, including taps filtered out above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
