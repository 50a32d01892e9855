/*
 * Bottom-anchored dialog that lists an article's coupons and lets the user claim one. initData9
 * builds the presenter, parseArguments reads the view model, and initView5 finds the views.
 * initRequest uses closeButton, presenter and viewModel, so it needs those three to have run
 * first. Replies come back through onResponseSuccess and onResponseError and are told apart by
 * request id: a list reply feeds showCoupons, while a claim reply shows a toast and reloads the
 * list. A bus event with code 8193 also reloads the list.
 */
package com.ralbenor.module_content.mvp.view.detail.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.contract.ArticleContract;
import com.ralbenor.module_content.mvp.contract.DiscountCouponContract;
import com.ralbenor.module_content.mvp.entity.ArticleCouponBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailDiscountCouponAdapterModel;
import com.ralbenor.module_content.mvp.entity.DiscountCouponViewModel;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.module_content.mvp.presenter.DiscountCouponPresenterImpl;
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailDiscountCouponAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 情报站文章详情-【优惠券列表弹窗】
 */
@NBSInstrumented
public class ContentDetailDiscountCouponDialog extends BaseMvpDialogFragment<DiscountCouponContract.IDiscountCouponPresenter>
        implements ArticleContract.IArticleView, View.OnClickListener {
    /**
     * Hot-patch hook. When a patch is installed, each PatchProxy guard below lets the patched body
     * run instead, and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds page and article fields read from the arguments. requestCouponInfo and receiveCoupon
     * dereference it, so the bundle must contain it.
     */
    private DiscountCouponViewModel viewModel;

    private ImageView closeButton;
    private RecyclerView contentList;
    private TextView noDataView;
    private TextView hintView;
    private ContentDetailDiscountCouponAdapter adapter;
    /**
     * Item tap handler handed to the adapter only when the adapter is first created. It is set in
     * initView5, so initView5 must run before the first showCoupons.
     */
    private ContentDetailDiscountCouponAdapter.OnCallBack itemCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_discount_coupon;
    }

    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestCouponInfo and receiveCoupon skip their work while presenter is null, so nothing
        // is requested until this runs.
        presenter = new DiscountCouponPresenterImpl(context);
    }

    @Override
    public void parseArguments(@NonNull Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25425, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.parseArguments(savedInstanceState);
        // The key must match the one the caller used when putting the parcelable into the
        // arguments.
        viewModel = savedInstanceState.getParcelable("mViewModel");
    }

    @Override
    public void initView5(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 25428, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        closeButton = (ImageView) findView(R.id.iv_close);
        contentList = (RecyclerView) findView(R.id.rv_content);
        noDataView = (TextView) findView(R.id.tv_no_data);
        hintView = (TextView) findView(R.id.tv_hint);
        View contentLayout = findView(R.id.ll_content);
        // Gives the content 4dp rounded top corners on a white fill, suiting the bottom-anchored
        // window set up in onStart.
        contentLayout.setBackground(DrawableTools.createTopCornersDrawable(context, Dimen2Utils.dipToPx(context, 4), Color.parseColor("#ffffff")));
        // Forwards each adapter item tap, with its bean and int value, to receiveCoupon.
        itemCallBack = (bean, position) -> receiveCoupon(bean, position);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Wires the close button, then loads the coupon list for the first time.
        closeButton.setOnClickListener(this);
        requestCouponInfo();
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter call is paired with an exit call on both return paths,
        // including the patched early return.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25429, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Only the close icon is handled; any other view reaching this listener is ignored.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean shouldSubscribeEvents() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25433, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // The base class sees every event first; code 8193 additionally reloads the coupon list.
        if (event.code == 8193) {
            requestCouponInfo();
        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(ContentDetailDiscountCouponAdapterModel.ItemBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 25436, new Class[]{ContentDetailDiscountCouponAdapterModel.ItemBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a callback value of 1 starts a claim; any other value does nothing.
        if (position == 1) {
            // A logged-out user gets the login dialog and no claim request is sent.
            if (!isLogin()) {
                LoginManager.getInstance().loginDialogWithCode(((Activity) context), 1);
                return;
            }
            if (presenter != null) {
                ParamsMap paramsMap = new ParamsMap()
                        .putOpt("token", getUserToken())
                        .putOpt("bonus_code", bean.getBonus_code());
                // The tracking event is sent before the request, so it records the tap whether or
                // not the claim later succeeds.
                SensorDataTracker.getInstance().newSensorData("get_coupon")
                        .withString("event_type", "click")
                        .withString("coupon_id", bean.getBonus_code())
                        .withString("coupon_name", bean.getBonus_info())
                        .withString("coupon_type", bean.getBonus_type_str())
                        .withString("author_id", getUserId())
                        .withString("author_name", getUserNickName())
                        .withString("page_id", viewModel.getPage_id())
                        .withString("operation_area", viewModel.getOperation_area())
                        .withString("article_id", viewModel.getArticle_id())
                        .withString("article_title", viewModel.getArticle_title())
                        .withString("article_type", viewModel.getArticle_type())
                        .track();
                // Request id 458772 routes the reply to the claim branches of onResponseSuccess
                // and onResponseError.
                presenter.queryCouponAmount(paramsMap, 458772);
            }
        }

    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponInfo() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            ParamsMap paramsMap = new ParamsMap()
                    .putOpt("token", getUserToken())
                    .putOpt("bonus_code", viewModel.getBonus_code())
                    .putOpt("user_id", getUserId())
                    .putOpt("article_id", viewModel.getArticle_id());
            // Request id 458771 routes the reply to showCoupons through onResponseSuccess, or to
            // the list failure toast on error.
            presenter.queryCouponStatus(paramsMap, 458771);
        }
    }

    /**
     * 展示优惠券
     */
    private void showCoupons(ArticleCouponBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 25430, new Class[]{ArticleCouponBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null payload leaves the current list and view visibility untouched.
        if (dataBean == null) {
            return;
        }
        ContentDetailDiscountCouponAdapterModel mAdapterModel = new ContentDetailDiscountCouponAdapterModel(dataBean.getList());
        // The first call builds the adapter and configures the list once; later calls only replace
        // the adapter's data.
        if (adapter == null) {
            adapter = new ContentDetailDiscountCouponAdapter(mAdapterModel);
            contentList.setAdapter(adapter);
            // Zero change duration together with disabled change animations makes a reload redraw
            // updated rows without a fade.
            contentList.getItemAnimator().setChangeDuration(0);
            contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ((SimpleItemAnimator) contentList.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.setCallBack(itemCallBack);
        } else {
            adapter.setNewData(mAdapterModel.getList());
        }
        // When BeanUtils.isEmpty reports the adapter's item count as non-empty, the hint and list
        // show; otherwise only the no-data text shows.
        if (!BeanUtils.isEmpty(adapter.getData().size())) {
            hintView.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);
            contentList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no dialog there is no window to set up, so only super.onStart runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        // The window background is made transparent so the rounded content from initView5 shows
        // its corners. Height is 77% of the screen, truncated to an int: a 2000 px screen gives
        // 1540 px.
        Window window = getDialog().getWindow();
        if (null != window) {
            //设置背景色透明
            window.setBackgroundDrawable(new ColorDrawable(0));
            //设置界面宽度和高度
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.77));
            //设置底部位置
            window.setGravity(Gravity.BOTTOM);
            //设置显示和隐藏动画
            setStyle(STYLE_NORMAL, com.ralbenor.platformsdk.R.style.AnimBomToTop);
            // The animation style is also written straight into the window's layout params.
            WindowManager.LayoutParams wlp = window.getAttributes();
            //设置生效
            if (null != wlp) wlp.windowAnimations = R.style.AnimBomToTop;
        }
        // In this branch, super.onStart runs only after the window has been configured.
        super.onStart();
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 25432, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // parseResponseData is generic, so the assignment decides the target type. A missing bean
        // or missing data leaves the list as it was.
        if (requestId == 458771) {
            ArticleCouponBean articleCouponBean = parseResponseData(info);
            if (articleCouponBean == null || articleCouponBean.getData() == null) {
                return;
            }
            showCoupons(articleCouponBean.getData());
        } else if (requestId == 458772) {
            // Any non-null claim result counts as success. The list is then requested again so the
            // claimed coupon's state refreshes.
            DrawBonusBean drawBonusBean = parseResponseData(info);
            if (drawBonusBean == null) {
                return;
            }
            showToast("领取成功");
            requestCouponInfo();
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 25434, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 458771) {
            // Each request id gets its own failure text.
            showResponseToast(info, "优惠券失败");
        } else if (requestId == 458772) {
            showResponseToast(info, "领取优惠券失败");
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(requestId)}, this, changeQuickRedirect, false, 25435, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both request ids get the same HTTP error toast here.
        if (requestId == 458771) {
            showHttpErrorToast(info);
        } else if (requestId == 458772) {
            showHttpErrorToast(info);
        }
    }

    /**
     * No loading indicator is shown for either request.
     */
    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void initView6() {
    }
}
