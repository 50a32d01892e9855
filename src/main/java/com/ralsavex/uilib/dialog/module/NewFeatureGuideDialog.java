/*
 * Shows a new-feature guide dialog with a title, text, a jump button and a horizontal category
 * list that scrolls itself every two seconds. initView keeps the root view, binds widgets and
 * computes the per-step scroll distance. initData then fills the views, wires a snapping
 * horizontal RecyclerView and starts the timer. The resulting Subscription is the state the
 * lifecycle methods share: onStop and onDestroyView unsubscribe it, and onResume starts a new one
 * if it was unsubscribed. A tap on the button routes and closes; a tap on the root view just
 * closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.CommonStyleButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.util.GallerySnapHelper;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新功能引导弹窗，横向自动滚动展示相关类目
 */
@NBSInstrumented
@DialogDataType(name = "newFeatureGuideDialog")
public class NewFeatureGuideDialog extends BaseLifeCycleDialog<NewFeatureGuideDialog.NewFeatureGuideDialogParams> {

    private ZZTextView tvTitle;
    private ZZTextView tvContent;
    private RecyclerView rvIdleGood;
    private CommonStyleButton btnJump;

    /**
     * Auto-scroll timer. It stays null until initData runs and is replaced on each restart in
     * onResume.
     */
    private Subscription subscription;
    private View rootView;
    /**
     * Pixels moved per auto-scroll step, scaled from the display width.
     */
    private int scrollDx;

    @Keep
    public static class NewFeatureGuideDialogParams {
        public String title;
        public String content;
        /**
         * 按钮文字
         */
        public String buttonText;
        /**
         * 跳转url
         */
        public String jumpUrl;
        /**
         * 相关类目
         */
        public List<NewFeatureGuideCateVo> cates;
    }

    @Keep
    public static class NewFeatureGuideCateVo {
        public String cateImgUrl;
        public String cateWantDesc;
        public String cateId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_feature_guide_dialog_v2;
    }

    @Override
    protected void initData() {
        DialogParam<NewFeatureGuideDialogParams> params = getParams();
        // Without data no views are filled and no timer starts, so onResume has nothing to restart
        // either.
        if (params == null || params.getData() == null)
            return;
        NewFeatureGuideDialogParams dialogParams = params.getData();
        tvTitle.setText(dialogParams.title);
        tvContent.setText(dialogParams.content);

        // The snap helper makes each smooth scroll settle on an item.
        GallerySnapHelper snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(rvIdleGood);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIdleGood.setLayoutManager(layoutManager);
        rvIdleGood.setAdapter(new FeatureGuideAdapter(dialogParams.cates));
        layoutManager.setInitialPrefetchItemCount(1);

        btnJump.setText(dialogParams.buttonText);
        // The jump URL is stored as the button's tag and read back in onClick when routing.
        btnJump.setTag(dialogParams.jumpUrl);
        btnJump.setOnClickListener(this);

        rootView.setOnClickListener(this);
        // Starting the timer here means the first scroll comes two seconds after the data is
        // shown.
        subscription = startScroll(rvIdleGood);
    }

    @Override
    protected void initView(BaseDialog<NewFeatureGuideDialogParams> dialog, @NonNull View view) {
        // The width is multiplied as an int before it is divided by 375f. On a 1080 px wide
        // display, 1080 * 111 = 119880, and 119880 / 375 = 319.68, which is truncated to 319 px
        // per step.
        this.scrollDx = (int) (UtilExport.DEVICE.getDisplayWidth() * 111 / 375f);
        this.rootView = view;
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        rvIdleGood = view.findViewById(R.id.rv_idle_goods);
        btnJump = view.findViewById(R.id.btn_jump);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The button sends code 1004 with the params, routes to the tagged URL using the view's
        // context, then closes. A tap on the root view sends 1000 and closes.
        if (view.getId() == R.id.btn_jump) {
            callBack(1004, getParams());
            ZZRouter.parseRouteBusFromString((String) view.getTag()).navigation(view.getContext());
            closeDialog();
        } else if (view == rootView) {
            callBack(1000, getParams());
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 启动列表的自动滚动
     *
     * @param rvIdleGood RecyclerView
     * @return 滚动的订阅
     */
    private Subscription startScroll(final RecyclerView rvIdleGood) {
        // Ticks are observed on the main thread, so each scroll touches the RecyclerView on the UI
        // thread. onError and onCompleted are empty, so a failure just ends the scrolling
        // silently.
        return Observable.interval(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        scrollToNext(rvIdleGood);
                    }
                });
    }
    private void scrollToNext(final RecyclerView rvIdleGood) {
        if (rvIdleGood == null || rvIdleGood.getLayoutManager() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvIdleGood.getLayoutManager();
        // The position check returns early only near Integer.MAX_VALUE. Otherwise each tick moves
        // the list scrollDx pixels toward later items over 300 ms on an accelerating curve.
        if (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 >= Integer.MAX_VALUE - 1) {
            return;
        }
        rvIdleGood.smoothScrollBy(scrollDx, 0, new AccelerateInterpolator(), 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops the ticks once the view is gone, so scrollToNext is not driven
        // against a destroyed list.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a subscription that exists and was stopped, for example by onStop, is restarted. A
        // dialog whose initData returned early stays without a timer.
        if (subscription != null && subscription.isUnsubscribed()) {
            subscription = startScroll(rvIdleGood);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
