/*
 * Singleton that checks the clipboard for a given activity and looks for a product code wrapped
 * between two ₳ or two ￡ markers. It Base64-decodes the product id and fetches the product detail
 * from the endpoint that matches the marker. A dialog then offers to open the product.
 * parseProductId sets productType, which the request callbacks later stamp onto the response so
 * the dialog's callback can pick the route. disposable holds the latest request, which a new load
 * or entering details cancels. At most one dialog exists at a time: later results update it in
 * place, and dismissal clears it. After navigation, product detail screens beyond the last two are
 * finished.
 */
package com.ralbenor.platformsdk.logic.core.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.ShibbolethDialog;
import com.ralbenor.platformsdk.ui.base.dialog.bean.ShibbolethBean;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Description:口令弹窗管理类
 */
public class ShibbolethManage {
    /**
     * Non-null from creation until the dialog is dismissed; while it is set, new results only
     * replace its bean.
     */
    private ShibbolethDialog shibbolethDialog;
    /**
     * Subscription of the most recent request, stored in onSubscribe and disposed and cleared by
     * disposeRequestForActivity.
     */
    private Disposable disposable;
    /**
     * 口令类型："1" 或 "3"
     */
    private String productType;

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily, and
     * class initialization guarantees it is created only once.
     */
    public static ShibbolethManage getInstance() {
        return CustomHelper.instance;
    }

    private void showShibbolethFromClipboard(Activity activity) {
        String shibbolethText = ClipboardUtils.getClipboardText(activity, "text");
        Logger2.log("ShibbolethManage", "shibbolethText --> " + shibbolethText);

        // An empty clipboard ends the check without touching productType.
        if (BeanUtils.isEmpty(shibbolethText)) return;

        String productId = parseProductId(shibbolethText);
        Logger2.log("ShibbolethManage", "productId --> " + productId);
        // A null id, from missing markers, a single marker, an empty segment or invalid Base64,
        // sends no request.
        if (!BeanUtils.isEmpty(productId)) {
            loadShibbolethData(productId, activity);
        }
    }

    /**
     * Skips finishing activities, a user who has not agreed to the privacy terms, and the browser,
     * splash and guide screens. From API 29 on, reading is delayed 100 ms because the clipboard can
     * only be read once the app has focus.
     */
    public void showShibbolethForActivity(final Activity activity) {
        Logger2.log("ShibbolethManage", "activity --> " + activity);
        if (activity == null || activity.isFinishing()
                || !DeviceUuidFactory.getInstance().isPrivacyAgreed()
                || TextUtils.equals(activity.getClass().getSimpleName(), "BaseBrowserActivity")
                || TextUtils.equals(activity.getClass().getSimpleName(), "NewSplashActivity")
                || TextUtils.equals(activity.getClass().getSimpleName(), "GuideActivity")) {
            Log.d("ShibbolethManage", "setShibboleth: activity.getClass().getSimpleName()");
            return;
        }
        Log.d("ShibbolethManage", "setShibboleth: " + activity.getClass().getSimpleName());
        if (Build.VERSION.SDK_INT > 28) {
            // The delayed run is posted to the main looper, so the clipboard read happens on the
            // main thread whatever thread calls this.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showShibbolethFromClipboard(activity);
                }
            }, 100L);
        } else {
            showShibbolethFromClipboard(activity);
        }
    }

    private Map<String, String> buildProductParams(String productId) {
        Logger2.log("ShibbolethManage", "getParams --> " + productId);
        Map<String, String> params = new HashMap<>(1);
        params.put("product_id", productId);
        return params;
    }

    private void loadShibbolethData(String productId, final Activity activity) {
        // Any earlier in-flight request is disposed first, so only the response for the newest
        // code can open or update the dialog.
        disposeRequestForActivity(activity.getClass().getSimpleName());
        Logger2.log("ShibbolethManage", "loadShibbolethData --> " + activity);
        // With productType null no request is made, although parseProductId then also returns
        // null.
        if ("1".equals(productType)) {
            loadStaticDetail(productId, activity);
        } else if ("3".equals(productType)) {
            loadProductDetail(productId, activity);
        }
    }

    /**
     * 关闭多余的商品详情页，只保留最后两个
     */
    private void closeExtraCommodityActivities() {
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        List<Activity> newCommodityActivityList = new ArrayList<>();
        // Walks the activity stack in index order and keeps only NewCommodityActivity entries.
        for (int i = 0; i < activityStack.size(); i++) {
            Object obj = activityStack.get(i);
            if (obj != null && obj instanceof Activity) {
                Activity activity = (Activity) obj;
                Logger2.log("ShibbolethManage", "activity --> " + activity);
                if (TextUtils.equals(activity.getClass().getSimpleName(), "NewCommodityActivity")) {
                    newCommodityActivityList.add(activity);
                }
            }
        }
        // Finishes all but the last two in list order. For example, with four matches at indices 0
        // to 3, the limit is 4 - 2 = 2, so indices 0 and 1 are finished and 2 and 3 remain.
        if (newCommodityActivityList.size() > 2) {
            for (int i = 0; i < newCommodityActivityList.size(); i++) {
                if (i < newCommodityActivityList.size() - 2) {
                    newCommodityActivityList.get(i).finish();
                }
            }
        }
    }

    private String parseProductId(String shibbolethText) {
        // Reset on every parse so that a type from an earlier clipboard text is never reused.
        productType = null;
        String productId = null;
        // ₳ is checked first, so text containing both markers is treated as type "1".
        if (shibbolethText.contains("₳")) {
            productType = "1";
            productId = extractBase64Segment(shibbolethText, "₳");
        } else if (shibbolethText.contains("￡")) {
            productType = "3";
            productId = extractBase64Segment(shibbolethText, "￡");
        }
        return productId;
    }

    private String extractBase64Segment(String shibbolethText, String segment) {
        String productId = null;
        try {
            int startIndex = shibbolethText.indexOf(segment);
            int lastIndex = shibbolethText.lastIndexOf(segment);

            // First and last positions coincide when the marker appears only once, which yields
            // null.
            if (startIndex != lastIndex) {
                // startIndex + 1 skips exactly one marker because both marker characters are
                // single UTF-16 units. If more than two markers appear, the middle ones stay in
                // the segment and usually make decoding fail.
                String productIdSub = shibbolethText.substring(startIndex + 1, lastIndex);
                Logger2.log("ShibbolethManage", "productIdSub --> " + productIdSub);
                productId = !BeanUtils.isEmpty(productIdSub) ?
                        new String(Base64.decode(productIdSub, Base64.NO_WRAP), "utf-8")
                        : null;
            }
        } catch (Exception e) {
            // Invalid Base64 throws here, and the method then returns null.
            e.printStackTrace();
        }
        return productId;
    }

    private void loadStaticDetail(String productId, final Activity activity) {
        HttpServicesFactory.getInstance().getService(IShibbolethService.class)
                .getStaticProductDetail(buildProductParams(productId))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new Observer<ShibbolethBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger2.log("ShibbolethManage", "onSubscribe --> " + disposable.isDisposed());
                        // Stored in the outer field so loadShibbolethData and
                        // disposeRequestForActivity can cancel this request.
                        ShibbolethManage.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(ShibbolethBean shibbolethBean) {
                        Logger2.log("ShibbolethManage", "bean --> " + shibbolethBean);
                        if (shibbolethBean != null && shibbolethBean.getData() != null) {
                            // Stamped onto the data so that onEnterDetails can later choose
                            // between the two routes.
                            shibbolethBean.getData().setProduct_type(productType);
                        }
                        showShibbolethDialog(activity, shibbolethBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no dialog is shown and the clipboard is left
                        // unchanged.
                        Logger2.log("ShibbolethManage", "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger2.log("ShibbolethManage", "onComplete --> ");
                    }
                });
    }

    private void routeToProductDetailById(ShibbolethBean shibbolethBean, final Activity activity) {
        if (shibbolethBean == null || shibbolethBean.getData() == null
                || activity == null || activity.isFinishing()) return;
        // Type "1" products open through the RouterHelper path, with the id passed as "id".
        ZLJRouter.Router router = ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath());
        router.withString("id", shibbolethBean.getData().getProduct_id());
        router.navigateFrom(activity);
        // Runs after navigating so that the newly opened detail screen counts among the two kept.
        closeExtraCommodityActivities();
    }

    /**
     * Used for type "3"; apart from the endpoint, its observer behaves like the one in
     * loadStaticDetail.
     */
    private void loadProductDetail(String productId, final Activity activity) {
        HttpServicesFactory.getInstance().getService(IShibbolethService.class)
                .getProductDetail(buildProductParams(productId))
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new Observer<ShibbolethBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger2.log("ShibbolethManage", "onSubscribe --> " + disposable.isDisposed());
                        ShibbolethManage.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(ShibbolethBean shibbolethBean) {
                        Logger2.log("ShibbolethManage", "bean --> " + shibbolethBean);
                        if (shibbolethBean != null && shibbolethBean.getData() != null) {
                            shibbolethBean.getData().setProduct_type(productType);
                        }
                        showShibbolethDialog(activity, shibbolethBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log("ShibbolethManage", "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger2.log("ShibbolethManage", "onComplete --> ");
                    }
                });
    }

    private void showShibbolethDialog(Activity activity, ShibbolethBean shibbolethBean) {
        Logger2.log("ShibbolethManage", "hasWindowFocus --> " + activity.hasWindowFocus());
        Logger2.log("ShibbolethManage", "hasFocus --> " + activity.getWindow().getDecorView().hasFocus());
        Logger2.log("ShibbolethManage", "DecorView().hasWindowFocus --> "
                + activity.getWindow().getDecorView().hasWindowFocus());

        if (shibbolethBean == null || shibbolethBean.getData() == null
                || activity == null || activity.isFinishing()) return;

        // An open dialog just receives the new bean: it is not shown again, and it keeps its
        // original activity and callbacks.
        if (shibbolethDialog != null) {
            shibbolethDialog.setBean(shibbolethBean);
        } else {
            shibbolethDialog = new ShibbolethDialog(activity, shibbolethBean);
            shibbolethDialog.setOnCallBack(new ShibbolethDialog.OnCallBack() {
                @Override
                public void onEnterDetails(ShibbolethBean bean) {
                    // When the intercept utility handles the H5 url itself, no product route is
                    // opened.
                    boolean intercept = ActivityUrlInterceptUtils.interceptActivityUrl(
                            bean.getData().getH5_url(), activity);
                    if (!intercept) {
                        // Only type "1" routes by id; every other type, in practice "3", uses the
                        // choiceness path.
                        if ("1".equals(bean.getData().getProduct_type())) {
                            routeToProductDetailById(bean, activity);
                        } else {
                            navigateToProductDetail(bean, activity);
                        }
                    }
                    disposeRequestForActivity(activity.getClass().getSimpleName());
                }

                @Override
                public void onClose() {
                }
            });
            shibbolethDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the reference on dismiss means the next result creates a fresh
                    // dialog bound to the then-current activity.
                    dismissShibbolethDialog();
                }
            });
            shibbolethDialog.show();
        }
        // The clipboard is cleared after a dialog is shown or updated, so the same code is not
        // offered again on the next check.
        ClipboardUtils.clearClipboard(activity);
    }

    private void navigateToProductDetail(ShibbolethBean shibbolethBean,
                                         final Activity activity) {
        if (shibbolethBean == null || shibbolethBean.getData() == null
                || activity == null || activity.isFinishing()) return;
        // Type "3" route: a fixed path, with the id passed under "extra_product_id" instead of
        // "id".
        ZLJRouter.Router routerPath = ZLJRouter.getInstance().build("/choiceness/product_detail");
        routerPath.withString("extra_product_id", shibbolethBean.getData().getProduct_id());
        routerPath.navigateFrom(activity);
        closeExtraCommodityActivities();
    }

    /***
     * 手动取消正在进行的口令请求
     * @param activityName 当前活动名称
     */
    public void disposeRequestForActivity(String activityName) {
        //浏览器页、启动页、引导页不取消请求
        if (!DeviceUuidFactory.getInstance().isPrivacyAgreed()
                || TextUtils.equals(activityName, "BaseBrowserActivity")
                || TextUtils.equals(activityName, "NewSplashActivity")
                || TextUtils.equals(activityName, "GuideActivity")) {
            return;
        }

        // For every other name, this disposes the latest request if it is still running and clears
        // the field in either case.
        Logger2.log("ShibbolethManage", "disposable --> " + activityName);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private void dismissShibbolethDialog() {
        if (shibbolethDialog != null) {
            // When called from the dismiss listener, the dialog is no longer showing, so this only
            // drops the reference.
            if (shibbolethDialog.isShowing()) shibbolethDialog.dismiss();
            shibbolethDialog = null;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private ShibbolethManage() {
    }

    private static class CustomHelper {
        public static ShibbolethManage instance = new ShibbolethManage();
    }
}
