/*
 * Fetches renew info for one product and shows it in a RecycleProductDetailRenewDialog. start()
 * sends the request, onSuccess stores the response in renewBean, and onComplete passes that field
 * to showRenewDialog, which either refreshes an open dialog or builds a new one. Each dialog click
 * first records a tracking event through handleRenewAction. It then hands a unique key to the
 * OnSubmitListener, opens the create-order URL, opens an assessment dialog or opens a classify
 * page. Setting a listener also subscribes once to the RxBus, so that choose-SKU result events
 * reach the listener too.
 */
package com.ralbenor.hdphone.mvp.view.product.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.entity.product.RecycleRenewDialogBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.RecycleProductDetailRenewDialog;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RecycleRenewDialogManager {

    private static final String TAG = "RecycleRenewDialogManager";
    /**
     * Static patch hook read by every PatchProxy.proxy call in this class; when a patch supports a
     * call, that method returns early and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved through ARouter when the manager is constructed; used only to add the user token to
     * the renew-info request.
     */
    private final ILoginServiceProvider loginService = ARouter.getInstance().navigation(ILoginServiceProvider.class);
    /**
     * Must be a Base2Activity before setOnSubmitListener is called, because subscribeRxBus casts
     * it without a check. It must be a FragmentActivity for the assessment dialog to show.
     */
    private final Context context;
    private final ParamsBuilder paramsBuilder;
    /**
     * Shared between the request and the click handlers. It is cleared when a request starts, set
     * by onSuccess, and read by handleRenewAction for the tracked product name.
     */
    private RecycleRenewDialogBean renewBean;
    private OnSubmitListener submitListener;
    /**
     * The dialog built most recently; kept so a later response can rebind data into it instead of
     * stacking a second dialog.
     */
    private RecycleProductDetailRenewDialog renewDialog;
    /**
     * Makes setOnSubmitListener subscribe to the RxBus at most once, however many times a listener
     * is set.
     */
    private boolean rxBusSubscribed;

    public RecycleRenewDialogManager(Context context, @NonNull ParamsBuilder paramsBuilder) {
        this.context = context;
        this.paramsBuilder = paramsBuilder;
    }

    /**
     * Sends the product id, user token, device model and a fixed type "2" to the recycle service's
     * get_renew_info path, tagged 131102.
     */
    private void requestRenewInfo(String productId) {

        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 18205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Cleared first so a bean from an earlier request cannot be shown or tracked if this
        // request fails.
        renewBean = null;
        Context context1 = context;
        // The request is bound to the activity's lifecycle only when the context is a
        // Base2Activity; any other context passes null.
        Base2Activity _mActivity = (context1 instanceof Base2Activity) ? (Base2Activity) context1 : null;

        ZljHttpRequest.getBuilder()
                .urlName("recycle")
                .url("/bindnew/get_renew_info")
                .lifecycle(_mActivity)
                .tag(131102)
                .params(new ParamsMap("product_id", productId)
                        .putOpt("token", loginService.getUserToken())
                        .putOpt("model_name", DeviceUtils.getDeviceModel())
                        .putOpt("type", "2"))
                .build()
                .request(new HttpCallback<RecycleRenewDialogBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18219, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Uses the field, not a callback argument: it is cleared when the request
                        // starts, so a failed request leaves it null, and a null bean opens nothing.
                        showRenewDialog(renewBean);
                    }

                    @Override
                    public void onSuccess(RecycleRenewDialogBean result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18220, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only stores the result; the dialog is not opened until onComplete runs.
                        setRenewBean(result);
                    }

                    public void setRenewBean(RecycleRenewDialogBean result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18218, new Class[]{RecycleRenewDialogBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        renewBean = result;
                    }
                });
    }

    /**
     * Never opens a second dialog while one is showing. A non-null bean refreshes the visible
     * dialog, and a null bean leaves it as is.
     */
    private void showRenewDialog(RecycleRenewDialogBean renewBean) {

        if (PatchProxy.proxy(new Object[]{renewBean}, this, changeQuickRedirect, false, 18206, new Class[]{RecycleRenewDialogBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (renewDialog != null && renewDialog.isShowing()) {
            if (renewBean != null) {
                renewDialog.bindData(renewBean);
            }
            return;
        }

        // With no dialog showing and a null bean, nothing is created. A failed request therefore
        // shows no dialog at all.
        if (renewBean != null) {
            renewDialog = new RecycleProductDetailRenewDialog(context, renewBean);
            renewDialog.setOnClickListener(new RecycleProductDetailRenewDialog.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRenewClick(String pageId, String uniqueKey) {

                    if (PatchProxy.proxy(new Object[]{pageId, uniqueKey}, this, changeQuickRedirect, false, 18221, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog's page id is tracked as the operation area before any navigation
                    // happens.
                    handleRenewAction(pageId);

                    Logger2.info(TAG, "onClickRenew unique_key:" + uniqueKey);

                    String modelId = null;
                    String modelName = null;
                    String image = null;
                    // When the old model info is missing, model id, name and image stay null and
                    // are passed on as null.
                    if (renewBean.getOld_model_info() != null) {
                        modelId = renewBean.getOld_model_info().getModel_id();
                        modelName = renewBean.getOld_model_info().getReal_model_name();
                        image = renewBean.getOld_model_info().getPic();
                    }

                    // A non-empty key skips assessment. With a listener set it goes to onSubmit
                    // with fromChooseSku false; otherwise it goes to the create-order URL.
                    if (!TextUtils.isEmpty(uniqueKey)) {
                        if (submitListener != null) {
                            submitListener.onSubmit(false, uniqueKey, modelId, modelName);
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("product_id", paramsBuilder.getProductId());
                            hashMap.put("unique_key", uniqueKey);
                            // Adds product_id and unique_key as parameters to the create-order
                            // URL, then opens the result through the URL interceptor.
                            String url = ZLJUriUtils.INSTANCE.mergeUrlParams(paramsBuilder.getCreateOrderUrl(), hashMap);
                            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
                        }
                    } else {
                        // An empty or null key opens the assessment dialog with the old model
                        // info. extra_choose_sku_no_commit tells that dialog whether a listener is
                        // present.
                        DialogFragment dialogFragment = (DialogFragment) ZLJRouter.getInstance().build("/recycle/assessmentDialog")
                                .withString("extra_model_id", modelId)
                                .withString("extra_phone_name", modelName)
                                .withString("extra_image_url", image)
                                .withString("extra_product_id", paramsBuilder.getProductId())
                                .withString("extra_create_order_url", paramsBuilder.getCreateOrderUrl())
                                .withBoolean("extra_is_sm_renew", false)
                                .withBoolean("extra_choose_sku_no_commit", submitListener != null)
                                .withString("extra_page_id", "10008").navigateFrom(context);
                        // Shown only when the router returned a fragment and the context can
                        // supply a support FragmentManager; otherwise the click ends after
                        // tracking.
                        if (dialogFragment != null && context instanceof FragmentActivity) {
                            dialogFragment.showNow(((FragmentActivity) context).getSupportFragmentManager(), "recycle_assess_dialog");
                        }
                    }
                }

                @Override
                public void onAddOldModelClick(String pageId) {
                    if (PatchProxy.proxy(new Object[]{pageId}, this, changeQuickRedirect, false, 18223, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleRenewAction(pageId);
                    openClassifyPage();
                }

                @Override
                public void onClassifyClick(String unique_key) {
                    if (PatchProxy.proxy(new Object[]{unique_key}, this, changeQuickRedirect, false, 18222, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleRenewAction(unique_key);
                    openClassifyPage();
                }
            });
            renewDialog.show();
        }

    }

    /**
     * Only event code 86030 is handled, and its data is cast to RecycleChooseSkuResult. If any
     * other data type arrives with that code, the cast throws.
     */
    private void handleRxEvent(RxBusEvent event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18204, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event.code == 86030) {
            RecycleCommonData.RecycleChooseSkuResult eventData = (RecycleCommonData.RecycleChooseSkuResult) event.data;
            Log.i(TAG, "event data：" + eventData);
            if (eventData != null) {
                // Read once into a local so the null check and the call use the same listener.
                // Events that arrive while no listener is set are dropped.
                OnSubmitListener listener = submitListener;
                if (listener != null) {
                    listener.onSubmit(true, eventData.getKey(), eventData.getModelId(), eventData.getModelName());
                }
            }
        }

    }

    /**
     * Bound to the activity through observeWithLifecycle. The Disposable is not kept, so this
     * class never disposes the subscription itself.
     */
    private void subscribeRxBus() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18203, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each call subscribes again, so callers must subscribe only once.
        RxBus.observeWithLifecycle(RxBusEvent.class, (Base2Activity) context)
                .subscribe(new Observer<RxBusEvent>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull RxBusEvent rxBusEvent) {
                        if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 18217, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onEvent(rxBusEvent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onEvent(@NonNull RxBusEvent rxBusEvent) {
                        if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 18216, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleRxEvent(rxBusEvent);
                    }
                });

    }

    /**
     * Sends click_goods_details_page with operation_area left null; page_id and operation_module
     * take whatever the caller passes in those positions.
     */
    private void trackGoodsDetailClick(String pageId, String operationModule, String productId, String productName) {
        if (PatchProxy.proxy(new Object[]{pageId, operationModule, productId, productName}, this, changeQuickRedirect, false, 18210, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String eventName = "click_goods_details_page";
        trackEvent(eventName, pageId, null, operationModule, productId, productName);
    }

    /**
     * Fixed page 10008 and operation area 10008.23; the caller's value goes into operation_module.
     */
    private void trackRenewClick(String operationModule, String productId, String productName) {

        if (PatchProxy.proxy(new Object[]{operationModule, productId, productName}, this, changeQuickRedirect, false, 18209, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String eventName = "click_goods_details_page";
        String pageId = "10008";
        String operationArea = "10008.23";
        trackEvent(eventName, pageId, operationArea, operationModule, productId, productName);

    }

    /**
     * Opens the classify page with only the product id, the create-order URL and page id 10008; no
     * old model info is passed.
     */
    private void openClassifyPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLJRouter.getInstance().build("/recycle/classify_v2")
                .withString("extra_product_id", paramsBuilder.getProductId())
                .withString("extra_create_order_url", paramsBuilder.getCreateOrderUrl())
                .withString("extra_page_id", "10008")
                .navigateFrom(context);
    }

    /**
     * Tracks nothing unless the renewBean field and its mall model info are both present. smRenew
     * chooses the renew-click event over the goods-detail event.
     */
    private void handleRenewAction(String operationArea) {

        if (PatchProxy.proxy(new Object[]{operationArea}, this, changeQuickRedirect, false, 18208, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (renewBean != null && renewBean.getMall_model_info() != null) {
            if (paramsBuilder.smRenew) {
                trackRenewClick(operationArea, paramsBuilder.getProductId(), renewBean.getMall_model_info().getProduct_name());
            } else {
                trackGoodsDetailClick(operationArea, paramsBuilder.getClickSource(), paramsBuilder.getProductId(), renewBean.getMall_model_info().getProduct_name());
            }
        }

    }

    /**
     * Sends one sensor event with business_type fixed to "5". Null arguments are handed to
     * withString as they are.
     */
    private void trackEvent(String eventId,
                            String pageId,
                            String operationArea,
                            String operationModule,
                            String prodId,
                            String prodName) {

        if (PatchProxy.proxy(new Object[]{eventId, pageId, operationArea, operationModule, prodId, prodName}, this, changeQuickRedirect, false, 18211, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        String businessType = "5";
        SensorDataTracker.getInstance().newSensorData(eventId)
                .withString("page_id", pageId)
                .withString("operation_area", operationArea)
                .withString("operation_module", operationModule)
                .withString("business_type", businessType)
                .withString("goods_id", prodId)
                .withString("goods_name", prodName)
                .track();

    }

    /**
     * The product id must already be set on the ParamsBuilder. Each call sends a new request, and
     * that request clears renewBean first.
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestRenewInfo(paramsBuilder.getProductId());
    }

    /**
     * The listener can be replaced at any time. Passing null stops forwarding, but the RxBus
     * subscription made on the first call stays in place.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {

        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18202, new Class[]{OnSubmitListener.class}, Void.TYPE).isSupported) {
            return;
        }

        this.submitListener = listener;
        if (!rxBusSubscribed) {
            subscribeRxBus();
            rxBusSubscribed = true;
        }
    }

    /**
     * fromChooseSku is true when the call comes from an RxBus choose-SKU event, and false when it
     * comes from a renew click in the dialog.
     */
    public interface OnSubmitListener {
        void onSubmit(boolean fromChooseSku, String unique_key, String modelId, String modelName);

    }

    /**
     * Only productId and createOrderUrl have setters, so clickSource and smRenew keep their
     * defaults (null, false) unless set elsewhere.
     */
    public static class ParamsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String productId;
        private String createOrderUrl;
        private String clickSource;
        private boolean smRenew;

        public String getCreateOrderUrl() {
            return createOrderUrl;
        }

        public String getClickSource() {
            return clickSource;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Returns this so setters can be chained when building the params.
         */
        public ParamsBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public ParamsBuilder setCreateOrderUrl(String createOrderUrl) {
            this.createOrderUrl = createOrderUrl;
            return this;
        }
    }

}
