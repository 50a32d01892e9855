/*
 * Shows a list of attribute groups for a category, brand and model, lets the user pick values, and
 * hands the picks back to the calling screen. The base activity calls initData2 to bind views,
 * initListener to create the presenter, and initRequest, which loads the earlier selection, builds
 * the adapter, wires the buttons and sends request 208897. Each response callback checks that
 * code. On success, showFilterData fills the shared filterItems list and ticks any value already
 * in selectedItems. The adapter callback edits selectedItems, and the confirm button sends it back
 * with result code 200.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.hdphone.mvp.presenter.arrivalnotice.ArrivalNoticePresenterImpl;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter.OtherAttriAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view for ArrivalNoticeContract and the screen's activity, so the presenter
 * reports results to it through the callbacks below.
 */
@NBSInstrumented
public class ArrivalNoticeOtherAttributeActivity extends BaseMvpActivity<ArrivalNoticeContract.IArrivalNoticePresenter> implements ArrivalNoticeContract.IArrivalNoticeView {

    private StatusView statusView;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private OtherAttriAdapter adapter;
    private TextView titleText;
    /**
     * The adapter holds this same list instance, so showFilterData fills it in place and then
     * calls notifyDataSetChanged.
     */
    private List<NoticeClassifyFiltrateBean.DataBean.FilterItem> filterItems = new ArrayList<>();
    private String typeId = "";
    private String brandId = "";
    private String modelId = "";
    /**
     * The current picks. They are seeded from the intent JSON, changed on each adapter tap, and
     * serialized back on confirm. Picks are matched to fresh data by pvid, and groups are told
     * apart by pnid.
     */
    private List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> selectedItems = new ArrayList<>();
    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.arrival_notice_activity_other_attribute;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        statusView = (StatusView) findView(R.id.status_view);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        confirmButton = (TextView) findView(R.id.tv_ok);
        titleText = (TextView) findView(R.id.tv_title);
        initStatusView();
    }

    private void initStatusView() {
        // The holder wraps rl_content, so the loading, empty and error states appear in place of
        // the list area.
        final StatusViewHolder holder = new StatusViewHolder(this, findView(R.id.rl_content));
        statusView.setHolder(holder);

        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // Retry only sends the same request again with the ids already read from the
                // intent.
                requestFilterData();
            }
        });
        holder.setEmptyTextColor(Color.parseColor("#8b8b8b"));
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The 144dp offset is turned into pixels for this device before it is applied.
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(this, 144.0F));
    }

    @Override
    public void initListener() {
        presenter = new ArrivalNoticePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // The order matters: initData4 must create the adapter and read the ids before
        // requestFilterData, because showFilterData calls adapter.notifyDataSetChanged.
        initData4();
        initListeners();
        requestFilterData();
    }

    private void requestFilterData() {
        // The presenter is assigned in initListener. Until then the method returns without showing
        // loading or sending anything.
        if (presenter == null) {
            return;
        }
        statusView.showLoading();
        // Sends type "3" with the three ids. An id is null if its intent extra was missing,
        // because getStringExtra returns null then. Code 208897 routes the result back through the
        // callbacks.
        this.presenter.requestClassifyFiltrate(
                new ParamsMap().putParams(new String[]{"type", "cate_id", "brand_id", "model_id"},
                        new String[]{"3", typeId, brandId, modelId}),
                208897);
    }

    private void submitSelection() {
        // The display name is the pv_name of each pick, joined by "/". Picks with empty names are
        // left out.
        StringBuilder stringBuilder = new StringBuilder();
        if (!BeanUtils.isEmpty(selectedItems)) {
            for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData filterData : selectedItems) {
                if (!TextUtils.isEmpty(filterData.getPv_name())) {
                    stringBuilder.append(filterData.getPv_name()).append("/");
                }
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                // Removes the trailing separator. For picks named Red and Large, the builder holds
                // "Red/Large/", and this leaves "Red/Large".
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
        }
        // Reuses the incoming intent, so the result also carries the extras the caller passed in,
        // such as type_id.
        Intent intent = getIntent();
        intent.putExtra("name", stringBuilder.toString());
        // The key spelling "ohter_attri_data" must match the key initData4 reads, so that the
        // selection can be passed in again next time.
        intent.putExtra("ohter_attri_data", JsonUtils.toJson(selectedItems));

        setResult(200, intent);
        finish();
    }

    private void initListeners() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        // Going back closes the screen without setResult, so the caller gets no
                        // changes.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        bindClick(confirmButton, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitSelection();
            }
        });
    }

    private void showFilterData(RespInfo response) {
        NoticeClassifyFiltrateBean bean = (NoticeClassifyFiltrateBean) parseResponseData(response);
        // When there is no bean or no data, the empty view is shown. When data exists but has no
        // filter items, the content view and title still appear, but the list stays as it was.
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
            titleText.setText(bean.getData().getFilter_content());
            List<NoticeClassifyFiltrateBean.DataBean.FilterItem> filter_item = bean.getData().getFilter_item();
            if (!BeanUtils.isEmpty(filter_item)) {
                if (!BeanUtils.isEmpty(selectedItems)) {
                    for (NoticeClassifyFiltrateBean.DataBean.FilterItem filterItem : filter_item) {
                        List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> filter_data = filterItem.getFilter_data();
                        if (!BeanUtils.isEmpty(filter_data)) {
                            for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData filterData : filter_data) {
                                for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData selectedItem : selectedItems) {
                                    // This ticks the newly parsed objects. selectedItems keeps its
                                    // own objects, which were decoded from the intent or tapped
                                    // earlier.
                                    if (TextUtils.equals(filterData.getPvid(), selectedItem.getPvid())) {
                                        filterData.setCheck(true);
                                    }
                                }
                            }
                        }
                    }
                }
                filterItems.addAll(filter_item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData4() {
        typeId = this.getIntent().getStringExtra("type_id");
        brandId = this.getIntent().getStringExtra("brand_id");
        modelId = this.getIntent().getStringExtra("model_id");
        // The earlier selection arrives as a JSON list of FilterData. A missing or empty string
        // leaves selectedItems empty.
        String stringExtra = this.getIntent().getStringExtra("ohter_attri_data");
        if (!TextUtils.isEmpty(stringExtra)) {
            List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> filterDatas
                    = (List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData>) JsonUtils.fromJson(stringExtra, new TypeToken<List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData>>() {
            }.getType());
            if (!BeanUtils.isEmpty(filterDatas)) {
                selectedItems.addAll(filterDatas);
            }
        }

        adapter = new OtherAttriAdapter(filterItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnClickListener(new OtherAttriAdapter.OnClickListener() {
            @Override
            public void onFilterSelected(NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData filterData) {
                NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData removeData = null;
                NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData addData = null;
                // Each tap toggles a value, keeping one per group. If {A,1} is selected, tapping
                // {A,2} sets removeData to {A,1} and addData to {A,2}, giving [{A,2}]. Tapping
                // {A,1} again only removes it. Tapping {B,5} matches no pick, so it is added.
                if (!BeanUtils.isEmpty(selectedItems)) {
                    for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData selectedItem : selectedItems) {
                        if (TextUtils.equals(selectedItem.getPnid(), filterData.getPnid())) {
                            if (!TextUtils.equals(selectedItem.getPvid(), filterData.getPvid())) {
                                addData = filterData;
                            }
                            // 同一分类下已选的选项先移除
                            removeData = selectedItem;
                        }
                    }
                    if (!BeanUtils.isEmpty(removeData)) {
                        selectedItems.remove(removeData);
                    } else {
                        // Reached only when no pick shares the tapped value's pnid.
                        selectedItems.add(filterData);
                    }
                    if (!BeanUtils.isEmpty(addData)) {
                        selectedItems.add(addData);
                    }
                } else {
                    selectedItems.add(filterData);
                }
            }
        });

    }

    @Override
    public void onRequestStart(final int requestCode) {
        Logger2.d(className, "onFinish --> " + requestCode);
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.d(className, "onNetworkUnreachable --> " + requestCode);

        // For the filter request, this shows the error state, whose retry button sends the request
        // again, and a no-network toast.
        if (requestCode == 208897) {
            statusView.showError();
            showToast(getString(R.string.no_network_hint_msg));
        }
    }

    @Override
    public void onCancelled(final int requestCode) {
        Logger2.d(className, "onCancel --> " + requestCode);
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestCode) {
        if (requestCode == 208897) {
            // Other request codes are ignored, because this screen sends only 208897.
            showFilterData(response);
        }
    }

    @Override
    public void onResponseError(RespInfo response, final int requestCode) {
        Logger2.d(className, "onFailed --> " + requestCode);
        if (requestCode == 208897) {
            Logger2.d(className, "REQ_GET_CLASSIFY_DATA --> " + response);
            // Shows the error message from the response, falling back to the generic
            // network-failure text, and then switches to the retryable error view.
            showResponseErrorToast(response, getString(R.string.net_work_fail_hint_message));
            statusView.showError();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, final int requestCode) {
        Logger2.d(className, "onError --> " + requestCode);

        if (requestCode == 208897) {
            Logger2.d(className, "REQ_GET_CLASSIFY_DATA --> " + response);
            // Uses showHttpError instead of a toast for this path, but ends in the same retryable
            // error state.
            showHttpError(response);
            statusView.showError();
        }
    }

}
