/*
 * Shows similar-product recommendations for a product id taken from the launching intent.
 * initRequest binds the status view first, then loadSimilarProducts shows a loading state and asks
 * the presenter created in initListener for results. The presenter's callbacks switch the status
 * view to content, empty or error. On success a CommodityEmptyFragment bound to the returned data
 * is placed into the container, and the status view's retry button reruns the same load. Lifecycle
 * and input overrides report timing and events to an instrumentation agent around the normal super
 * calls.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductSimilarRecommendContract;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSimilarRecommendPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 相似推荐页面
 */
@NBSInstrumented
@Route(path = "/shopping/order/similarRec")
public class ProductSimilarRecommendActivity extends LifeBaseMvpActivity<ProductSimilarRecommendContract.IProductSimilarRecommendPresenter>
        implements ProductSimilarRecommendContract.IProductSimilarRecommendView {
    /**
     * Hot-patch redirect checked by the PatchProxy guard at the top of each patchable method. When
     * the proxy reports isSupported, a patch has handled the call and the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in initView. setupStatusView and every callback that shows loading, content,
     * empty or error rely on it being set before they run.
     */
    private StatusView statusView;

    private void setupStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps fl_container, the same container that later receives the result
        // fragment, so the status views and the content occupy one area.
        StatusViewHolder holder = new StatusViewHolder(this, findView(R.id.fl_container));
        statusView.setHolder(holder);
        // Retry reruns the whole load, so the product id is read again from the intent and loading
        // is shown before the new request.
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16462, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ProductSimilarRecommendActivity.this.loadSimilarProducts();
            }
        });
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16450, new Class[0], Void.TYPE).isSupported)
            return;

        // initView has to run before loadSimilarProducts, because the load calls
        // statusView.showLoading and statusView is assigned only in initView.
        initView();
        initEvents();

        loadSimilarProducts();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16451, new Class[0], Void.TYPE).isSupported)
            return;

        statusView = (StatusView) findView(R.id.statusView);
        setupStatusView();
    }

    private void loadSimilarProducts() {
        // The request is skipped when no presenter exists yet (initListener creates it) or there
        // is no intent. In that case the status view keeps whatever state it had.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16453, new Class[0], Void.TYPE).isSupported || presenter == null || getIntent() == null) {
            return;
        }

        // The id is read anew on every load, retries included. An absent extra yields null, which
        // is passed on under product_id as is.
        String productId = getIntent().getStringExtra("EXTRA_PRODUCT_ID");

        statusView.showLoading();

        ParamsMap params = new ParamsMap(1);
        params.putOpt("product_id", productId);
        presenter.requestSimilarRecommend(params, 131100);
    }

    /**
     * Registers nothing; the only listener on this screen, the retry callback, is attached in
     * setupStatusView.
     */
    private void initEvents() {
    }

    @Override
    public void onRequestStart(int taskId) {
        NetRequestViewNotifier.notifyCancel(this, taskId);
    }

    @Override
    public void onCancelled(int taskId) {
        NetRequestViewNotifier.notifyStart(this, taskId);
    }

    @Override
    public void onResponseSuccess(RespInfo response, int taskId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(taskId)}, this, changeQuickRedirect, false, 16454, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showRecommendResult(response);
    }

    /**
     * Parses the raw response and chooses between the empty state and showing content through a
     * freshly created fragment.
     */
    private void showRecommendResult(RespInfo response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16455, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        NewBaseResponse result = (NewBaseResponse) parseResponseData(response);
        // A missing parsed response or missing data both lead to the empty state, and no fragment
        // is created.
        if (result == null || result.getData() == null) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
            CommodityEmptyFragment mFragment = new CommodityEmptyFragment();
            Bundle bundle = new Bundle();
            // Arguments are set on the new fragment before it is attached by switchFragmentVarargs
            // below.
            bundle.putString("bundle status", "new");
            mFragment.setArguments(bundle);
            // The data has to be a CommodityDetailBean.DataBean, otherwise this cast throws
            // ClassCastException before anything is attached.
            mFragment.bindData((CommodityDetailBean.DataBean) result.getData());
            // The fragment is tagged with its simple class name, so each successful load places a
            // new instance under the same tag in fl_container.
            switchFragmentVarargs(R.id.fl_container, mFragment, CommodityEmptyFragment.class.getSimpleName());
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int taskId) {
        if (PatchProxy.proxy(new Object[]{errorInfo, new Integer(taskId)}, this, changeQuickRedirect, false, 16456, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The user sees a toast built from the error info, with the http_raw_error_code string
        // passed along, and the screen then shows its error state.
        showResponseErrorToast(errorInfo, getString(R.string.http_raw_error_code));
        statusView.showError();
    }

    @Override
    public void onMergedSuccess(RespInfo response, int taskId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(taskId)}, this, changeQuickRedirect, false, 16457, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showHttpError(response);
        statusView.showError();
    }

    @Override
    public void onRequestEnd(int taskId) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId)}, this, changeQuickRedirect, false, 16458, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showToastById(R.string.network_unreachable);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter receives this activity as its view. Until this runs, loadSimilarProducts
        // returns without requesting anything.
        presenter = new ProductSimilarRecommendPresenterImpl(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is recorded by the agent before the event takes its normal dispatch path,
        // whose result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_similar_recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end markers bracket super.onCreate so the measured span covers exactly the
        // base class creation.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the key code is reported; the event is then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        // The same begin/end bracketing is used for restart, resume and start below.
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
        // Stop is reported with a single call before the base class handles it, unlike the
        // bracketed callbacks above.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
