/*
 * Lets the user choose up to a set number of product pictures for an evaluation. The order number
 * and the limit arrive as intent extras. The lifecycle hooks create the presenter, build a
 * four-column grid, bind the clicks and ask the presenter for the pictures. The presenter's
 * callbacks then switch a StatusView between loading, error, empty and content. Each grid item
 * keeps its own select flag, so the adapter's list is the only record of the selection, and both
 * the count label and the submitted list are recomputed from it; confirm posts the selected paths
 * as an event and closes the screen, while cancel just closes it.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateQuickPictureContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateQuickPictureBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateQuickPicturePresenterImpl;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateQuickPicturesAdapter;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价：选择商品配图
 */
@NBSInstrumented
public class EvaluateQuickPicturesActivity
        extends BaseMvpActivity<EvaluateQuickPictureContract.IEvaluateQuickPicturePresenter>
        implements EvaluateQuickPictureContract.IEvaluateQuickPictureView {

    private TextView tvCancel;
    /**
     * Doubles as the confirm button and shows the selected count; updateSelectCount hides it while
     * nothing is selected.
     */
    private TextView tvSelectNum;
    private RecyclerView rvContent;
    private StatusView statusView;

    /**
     * Read once from the intent in readIntentExtras and sent as order_no with the picture request.
     */
    private String orderNo;
    /**
     * Upper bound on selected pictures, defaulting to 0 when the extra is absent; with 0,
     * getSelectedPaths().size() >= 0 always holds, so no unselected picture can ever be selected.
     */
    private int maxImgNum;
    /**
     * Its data list of ImgBean holds the current selection, and every count and submission is read
     * back from it.
     */
    private EvaluateQuickPicturesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_quick_pictures;
    }

    @Override
    public void initData2() {
        // Each method first offers its call to PatchProxy and returns at once when a replacement
        // reports it is supported; otherwise the body below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The views are looked up here, and initEmptyStatus uses statusView straight away, so
        // these lookups must come before it.
        tvCancel = findView(R.id.tv_cancel);
        tvSelectNum = findView(R.id.tv_select_num);
        rvContent = findView(R.id.rv_content);
        statusView = findView(R.id.status_view);
        initEmptyStatus();
    }

    private void initEmptyStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Wraps ll_content so the StatusView can swap that area for its loading, empty or error
        // panels; the retry button re-runs the picture request through onRetry.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, findView(R.id.ll_content));
        statusViewHolder.setEmptyText("该商品暂无配图");
        statusViewHolder.setEmptyImageResource(R.drawable.evaluate_quick_pic_empty_iv_normal);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(() -> onRetry());
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestPictures checks for a null presenter and shows the error panel instead of sending
        // the request.
        presenter = new EvaluateQuickPicturePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the extras must be read before the request uses orderNo, and the adapter
        // must exist before bindListeners attaches its callback to it.
        readIntentExtras();
        initRecyclerView();
        bindListeners();
        requestPictures();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.initStatusBar(this);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderNo = getIntent().getStringExtra("extra_order_no");
        maxImgNum = getIntent().getIntExtra("extra_max_img_num", 0);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new EvaluateQuickPicturesAdapter(R.layout.evaluate_recycle_item_quick_picture);
        rvContent.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns with 5 dp white spacing in both directions; the -1 index appends the
        // decoration after any existing ones. Change animations are turned off so that the
        // notifyItemChanged call on each toggle redraws the cell without a crossfade.
        rvContent.addItemDecoration(
                new DefaultItemDecoration(
                        ContextCompat.getColor(this, R.color.white),
                        Dimen2Utils.dpToPx(this, 5f),
                        Dimen2Utils.dpToPx(this, 5f)), -1);
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.bindToRecyclerView(rvContent);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both labels go through bindClick with handlers that may throw; the adapter reports child
        // clicks with a type code plus the item position.
        bindClick(tvCancel, b -> onCancelClicked(b));
        bindClick(tvSelectNum, b -> onConfirmClicked(b));
        adapter.setCallBackListener((i, s, o, view, position) -> onItemChildClick(i, s, o, view, position));
    }

    private void onConfirmClicked(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11069, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        submitSelection();
    }

    private void onCancelClicked(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11070, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Only the two type codes handled below do anything; any other code from the adapter is
     * ignored.
     */
    private void onItemChildClick(int i, String s, Object o, View view, int position) {
        if (PatchProxy.proxy(new Object[]{i, s, o, view, new Integer(position)}, this, changeQuickRedirect, false, 11068, new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (i == 1) {
            // 预览图片
            List<EvaluateQuickPictureBean.ImgBean> data = adapter.getData();
            // Returns without action when no pictures have loaded yet.
            if (BeanUtils.isEmpty(data)) {
                return;
            }
            // The viewer gets a one-entry map keyed img0 with index 0, so it shows only the tapped
            // picture rather than the whole grid.
            HashMap<String, String> urlsMap = new HashMap<>(1);
            urlsMap.put("img0", data.get(position).getUrl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", urlsMap);
            bundle.putInt("index", 0);
            startActivitySafely(ShowImageActivity.class, bundle);
        } else if (i == 5) {
            // 切换选中状态
            if (BeanUtils.containIndex(adapter.getData(), position)) {
                // At the limit only deselecting is allowed: with maxImgNum 3 and three selected,
                // tapping a fourth picture shows the toast, while tapping a selected one falls
                // through and clears it.
                if (getSelectedPaths().size() >= maxImgNum) {
                    if (!adapter.getData().get(position).isSelect()) {
                        showToast(getString(R.string.evaluate_quick_picture_exceed_9img_text));
                        return;
                    }
                }
                // Flips the flag in place, redraws only that cell, then refreshes the label from
                // the full list.
                adapter.getData().get(position).setSelect(!adapter.getData().get(position).isSelect());
                adapter.notifyItemChanged(position);
                updateSelectCount();
            }
        }
    }

    /**
     * Counts by scanning the whole list instead of keeping a counter, so the result stays correct
     * after any toggle or reload; for example, three selected gives the text 3完成, and zero hides
     * the label.
     */
    private void updateSelectCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = 0;
        for (EvaluateQuickPictureBean.ImgBean imgBean : adapter.getData()) {
            if (imgBean.isSelect()) {
                count++;
            }
        }
        if (count == 0) {
            tvSelectNum.setVisibility(View.GONE);
        } else {
            tvSelectNum.setVisibility(View.VISIBLE);
            tvSelectNum.setText(count + "完成");
        }
    }

    /**
     * Collects getPath() of each selected item in list order, or returns an empty list if none are
     * selected. It serves both as the size check for the limit and as the payload of
     * submitSelection.
     */
    private List<String> getSelectedPaths() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11060, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<String> urls = new ArrayList<>();
        for (EvaluateQuickPictureBean.ImgBean imgBean : adapter.getData()) {
            if (imgBean.isSelect()) {
                urls.add(imgBean.getPath());
            }
        }
        return urls;
    }

    private void submitSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts the selected paths under the event code 4102 for whatever screen listens, then
        // closes the picker.
        postEvent(createEvent(getSelectedPaths(), 4102));
        finish();
    }

    private void requestPictures() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no presenter there is nothing to call, so the error panel and its retry button are
        // shown instead.
        if (presenter == null) {
            statusView.showError();
            return;
        }
        // The loading panel shows first and a response callback replaces it. The request sends the
        // user token and order number, tagged with request code 28673, which every callback below
        // checks.
        statusView.showLoading();
        presenter
                .requestQuickPicture(
                        new ParamsMap()
                                .putParams(
                                        new String[]{"token", "order_no"},
                                        getUserToken(),
                                        StringUtils.safeString(orderNo)),
                        28673);
    }

    /**
     * Bound to the status panel's retry button; it shows the loading panel again and repeats the
     * same request.
     */
    private void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestPictures();
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    /**
     * Reacts only to the picture request code, showing the network-unreachable toast and switching
     * to the error panel.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 11065, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 28673) {
            showToast(getString(R.string.network_unreachable));
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Shows the server's message through showHttpErrorToast with a fallback string, then the error
     * panel so that retry is offered.
     */
    @Override
    public void onResponseError(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 11063, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 28673) {
            showHttpErrorToast(data, getString(R.string.evaluate_quick_picture_fail_text));
            statusView.showError();
        }
    }

    /**
     * For the picture request, this callback gets the same handling as an error: a toast from the
     * response or the fallback text, then the error panel.
     */
    @Override
    public void onMergedSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 11064, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 28673) {
            showHttpErrorToast(data, getString(R.string.evaluate_quick_picture_error_text));
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 11061, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 28673) {
            onPicturesLoaded(data);
        }
    }

    /**
     * A null bean, null data or an empty image list all show the empty panel with the text set in
     * initEmptyStatus.
     */
    private void onPicturesLoaded(RespInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11062, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateQuickPictureBean evaluateQuickPictureBean = parseResponseData(data);
        if (evaluateQuickPictureBean == null || evaluateQuickPictureBean.getData() == null
                || BeanUtils.isEmpty(evaluateQuickPictureBean.getData().getImgs())) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
            // Each URL string becomes a fresh ImgBean, and setNewData replaces the whole list, so
            // a reload or retry discards any earlier selection.
            List<EvaluateQuickPictureBean.ImgBean> imgBeans = new ArrayList<>();
            for (String s : evaluateQuickPictureBean.getData().getImgs()) {
                EvaluateQuickPictureBean.ImgBean imgBean = new EvaluateQuickPictureBean.ImgBean();
                imgBean.setUrl(s);
                imgBeans.add(imgBean);
            }

            // A new pool sized to the image count for view type 0: with 12 pictures, up to 12
            // cells can be kept for reuse. It is set before setNewData so it serves the new list.
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recycledViewPool.setMaxRecycledViews(0, imgBeans.size());
            rvContent.setRecycledViewPool(recycledViewPool);
            adapter.setNewData(imgBeans);
        }
    }

    /**
     * Forwards each touch to the gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static hook checked by every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each lifecycle override below brackets its super call with instrumentation hooks; onStop
     * reports before calling super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
