/*
 * Drives a bargaining dialog for one product. The constructor reads productId, productType and
 * pageId from the saved Bundle and prebuilds the status parameters. requestBargainStatus loads a
 * BargainDetailBean into bargainDetail and the view, while requestBargainHelp and requestBargain
 * submit offers and report a click through trackBargainClick when they succeed. bargainDetail is
 * the shared state: tracking does nothing until a status answer has stored a detail with a
 * non-empty button name, so the status request must come first for clicks to be recorded.
 * initialize must run before any request, because each request calls the model it creates, and
 * every request is bound to the fragment's DESTROY event.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ShopBargainDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.BargainOrderBean;
import com.ralbenor.hdphone.mvp.model.product.BargainDialogModel;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.platformsdk.util.UIUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View and model types come from ShopBargainDialogContract; view, model, context and
 * fragmentProvider are inherited from PresenterHelper rather than declared here.
 */
public class BargainDialogPresenter extends PresenterHelper<ShopBargainDialogContract.IBargainDialogView, ShopBargainDialogContract.IBargainModel> implements ShopBargainDialogContract.IBargainPresenter {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; when that call reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last detail taken from a status answer, whether success or business failure; null until
     * then, and read by trackBargainClick to decide whether and how to track.
     */
    BargainDetailBean bargainDetail;
    /**
     * Status request parameters, filled once in the constructor; stays empty when there is no
     * saved Bundle.
     */
    private ParamsMap params = new ParamsMap();
    private String pageId;
    private String productId;
    private String productType;

    public BargainDialogPresenter(Context context, Bundle savedInstanceState) {
        super(context);
        // Without a Bundle, productId, productType and pageId stay null, and requestBargainHelp
        // and requestBargain then read them as null.
        if (savedInstanceState != null) {
            this.productId = savedInstanceState.getString("productId");
            this.productType = savedInstanceState.getString("productType");
            this.pageId = savedInstanceState.getString("pageId");
            // putOpt chains on the same map, so product_id, product_type and the token read at
            // construction all end up in the map the status request sends.
            this.params.putOpt("product_id", this.productId).putOpt("product_type", this.productType).putOpt("token", UserInfoHelper.getUserToken());
        }
    }

    /**
     * Sends one analytics event for a bargain click, tagged with the given order number, which may
     * be null; it returns silently while bargainDetail is null or has an empty button name.
     */
    final void trackBargainClick(String order_no) {
        if (PatchProxy.proxy(new Object[]{order_no}, this, changeQuickRedirect, false, 8287, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BargainDetailBean bargainDetailBean = this.bargainDetail;
        if (bargainDetailBean != null && !TextUtils.isEmpty(bargainDetailBean.getBtn_name())) {
            // A pageId of "10008" selects click_goods_details_page and adds goods id, name and
            // area 10008.17 from bargainDetail; any other pageId, including null, selects
            // click_app with area 10247.3.
            boolean isNewGoodsDetailPage = TextUtils.equals(this.pageId, "10008");
            SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData(isNewGoodsDetailPage ? "click_goods_details_page" : "click_app");
            sensorData.withString("page_id", this.pageId).withString("order_id", order_no).withString("operation_module", this.bargainDetail.getBtn_name());
            if (isNewGoodsDetailPage) {
                sensorData.withString("page_title", "新商详页").withString("goods_id", this.bargainDetail.getProduct_id()).withString("goods_name", this.bargainDetail.getProduct_name()).withString("operation_area", "10008.17");
            } else {
                sensorData.withString("operation_area", "10247.3");
            }
            sensorData.track();
        }
    }

    @Override
    public int requestBargainStatus() {
        // Loads the bargain detail with the constructor's params and routes every outcome to the
        // view; returns the observer's request id, or the patch's value when patched.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8285, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The view enters its retry state before sending; each answer with key 73743 and a live
        // view replaces it with the empty view or the detail.
        if (this.view != null) {
            this.view.showRetry();
        }
        // Key 73743 is given to this observer, and the callbacks below ignore any other key.
        ProgressObserver<NewBaseResponse<BargainDetailBean>> observer = new ProgressObserver<NewBaseResponse<BargainDetailBean>>(this.context, 73743) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<BargainDetailBean>> respInfo, int key) {
                if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(key)}, this, changeQuickRedirect, false, 8291, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73743) {
                    // The detail is the answer's data; a failed answer may still carry one.
                    BargainDetailBean detail = respInfo.getData() == null ? null : respInfo.getData().getData();
                    if (respInfo.isSuccess()) {
                        // A business success still counts as a failure for the UI when the detail
                        // is missing: the view then shows its retry state.
                        BargainDialogPresenter.this.bargainDetail = detail;
                        if (BargainDialogPresenter.this.view != null) {
                            // With a null detail on business success the view shows its empty
                            // state, and bargainDetail becomes null, so later clicks are not
                            // tracked.
                            if (detail == null) {
                                BargainDialogPresenter.this.view.showEmptyView();
                            } else {
                                BargainDialogPresenter.this.view.showBargainDetail(detail);
                            }
                        }
                    } else if (BargainDialogPresenter.this.view != null) {
                        // On business failure the empty view and the server message still show,
                        // and a detail in the answer is kept so its button name and color reach
                        // the view; bargainDetail is only updated here while the view is present.
                        BargainDialogPresenter.this.view.showEmptyView();
                        BargainDialogPresenter.this.view.showToast(StringUtils.emptyIfNull(respInfo.getBusinessMsg()));
                        BargainDialogPresenter.this.bargainDetail = detail;
                        if (BargainDialogPresenter.this.bargainDetail != null) {
                            BargainDialogPresenter.this.view.onBargainBtnInfo(BargainDialogPresenter.this.bargainDetail.getBtn_name(), BargainDialogPresenter.this.bargainDetail.getBtn_color());
                        }
                    }
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<BargainDetailBean>> respInfo, int key) {
                // A transport error leaves bargainDetail untouched; net_error is passed as the
                // default text for the toast.
                if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(key)}, this, changeQuickRedirect, false, 8292, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73743) {
                    if (BargainDialogPresenter.this.view != null) {
                        BargainDialogPresenter.this.view.showEmptyView();
                        ToastHelperUtil.showRespInfoError(respInfo, UIUtils.getString(BargainDialogPresenter.this.context, R.string.net_error));
                    }
                }
            }
        };
        // The status load runs without the progress dialog, unlike requestBargainHelp.
        observer.setShowProgress(false);
        // Binding to the fragment's DESTROY event ends the stream when the dialog's fragment is
        // destroyed, so no callback arrives after that.
        this.model.fetchBargainDetail(this.params).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBargainHelp(String offer_price, String days_str) {
        // Submits an offer as a new bargain order: offer and days go into bargain_info, the
        // product into a one-item order_item list inside pay_info, and both maps are serialized
        // with JsonUtils.toJson and sent with the token.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{offer_price, days_str}, this, changeQuickRedirect, false, 8286, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // order_item always holds exactly one entry with this presenter's product id and type; for
        // offer "100" and days "3", bargain_info carries those two strings unchanged.
        List<Map<String, String>> order_item = new ArrayList<>();
        Map<String, String> order_data = new HashMap<>();
        order_data.put("product_id", this.productId);
        order_data.put("product_type", this.productType);
        order_item.add(order_data);
        Map<String, Object> pay_info = new HashMap<>();
        pay_info.put("order_item", order_item);
        Map<String, String> bargain_info = new HashMap<>();
        bargain_info.put("offer", offer_price);
        bargain_info.put("days", days_str);
        ParamsMap paramsMap = new ParamsMap().putOpt("bargain_info", JsonUtils.toJson(bargain_info)).putOpt("pay_info", JsonUtils.toJson(pay_info)).putOpt("token", UserInfoHelper.getUserToken());
        ProgressObserver<NewBaseResponse<BargainOrderBean>> observer = new ProgressObserver<NewBaseResponse<BargainOrderBean>>(this.context, 73744) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<BargainOrderBean>> info, int key) {
                // The whole answer goes to the view, then the click is tracked with the answer's
                // original order number; nothing happens at all once the view is gone.
                if (!PatchProxy.proxy(new Object[]{info, new Integer(key)}, this, changeQuickRedirect, false, 8293, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73744 && info != null) {
                    if (BargainDialogPresenter.this.view != null) {
                        BargainDialogPresenter.this.view.onBargainHelpResult(info);
                        String orderNo = null;
                        // orderNo stays null when any level of the answer is missing, and
                        // trackBargainClick accepts a null order number.
                        if (!(info == null || info.getData() == null || info.getData().getData() == null)) {
                            orderNo = info.getData().getData().getOrig_order_no();
                        }
                        BargainDialogPresenter.this.trackBargainClick(orderNo);
                    }
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<BargainOrderBean>> respInfo, int key) {
                // Only the server's business message is shown; unlike the status request there is
                // no default text and the view state is not changed.
                if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(key)}, this, changeQuickRedirect, false, 8294, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73744 && respInfo != null && BargainDialogPresenter.this.view != null) {
                    BargainDialogPresenter.this.view.showToast(respInfo.getBusinessMsg());
                }
            }
        };
        // This submit shows the progress dialog while it runs.
        observer.setShowProgress(true);
        this.model.fetchBargainOrder(paramsMap).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBargain(String order_no, String offer_price) {
        // Sends a changed offer for an existing order; on success it shows the server message,
        // posts RxBus event code 73734, dismisses the dialog and tracks the click.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{order_no, offer_price}, this, changeQuickRedirect, false, 8288, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Product type and id come from the saved Bundle, order_no and offer_price from the
        // caller, and the token is read at call time.
        ParamsMap paramsMap = new ParamsMap().putOpt("product_type", this.productType).putOpt("product_id", this.productId).putOpt("order_no", order_no).putOpt("offer_price", offer_price).putOpt("token", UserInfoHelper.getUserToken());
        ProgressObserver<NewBaseResponse> observer = new ProgressObserver<NewBaseResponse>(this.context, 73745) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse> respInfo, int key) {
                // An answer without data first gets the inherited handling, then for key 73745 the
                // same failure toast as onResponseError.
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(key)}, this, changeQuickRedirect, false, 8298, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // super runs before the key check, so the inherited handling applies to any key.
                super.onNoDataResponse(respInfo, key);
                if (key == 73745) {
                    ToastHelperUtil.showRespInfoError(respInfo, "调整失败");
                }
            }

            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse> info, int key) {
                if (!PatchProxy.proxy(new Object[]{info, new Integer(key)}, this, changeQuickRedirect, false, 8296, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73745 && info != null) {
                    ToastHelperUtil.showMessage(info.getBusinessMsg());
                    RxBusEvent event = new RxBusEvent();
                    // The event is posted before the dialog is dismissed, for any RxBus subscriber
                    // listening for code 73734.
                    event.code = 73734;
                    RxBus.post(event);
                    if (BargainDialogPresenter.this.view != null) {
                        BargainDialogPresenter.this.view.dismiss();
                    }
                    // order_no here is the method argument captured by the anonymous class, not a
                    // value read from the answer.
                    BargainDialogPresenter.this.trackBargainClick(order_no);
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse> respInfo, int key) {
                if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(key)}, this, changeQuickRedirect, false, 8297, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && key == 73745) {
                    ToastHelperUtil.showRespInfoError(respInfo, "调整失败");
                }
            }
        };
        // No progress dialog for this submit, unlike requestBargainHelp.
        observer.setShowProgress(false);
        this.model.submitBargain(paramsMap).compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        // Creates the model used by all three request methods, which call this.model without a
        // null check, so this must run before any of them.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8284, new Class[0], Void.TYPE).isSupported) {
            this.model = new BargainDialogModel();
        }
    }
}
