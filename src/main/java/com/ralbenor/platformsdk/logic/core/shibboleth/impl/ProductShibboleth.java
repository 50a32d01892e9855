/*
 * Turns a text holding a marker-wrapped Base64 product id into a product dialog, and then into a
 * product page. parse decodes the text, and decoding also sets productType. loadShibbolethData
 * then picks one of two detail requests by that type, and its answer goes to showDialog, which
 * creates or refreshes a single ShibbolethDialog and clears the clipboard. Entering details from
 * the dialog requests a jump URL, which either a URL interceptor handles or leads to one of two
 * router paths, after which older product-detail activities are finished. Only one Disposable is
 * held, and open disposes it before each new fetch and after each jump.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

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
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 商品暗号
 */
public class ProductShibboleth implements IShibboleth {
    /**
     * PatchProxy consults this at the start of every method here. When a proxy call reports
     * isSupported, the method returns that result, or simply returns, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the subscription from whichever of the three requests subscribed last, since each
     * onSubscribe overwrites it. open disposes and clears it.
     */
    Disposable disposable;
    /**
     * The one dialog that later results reuse via setBean. It is reset to null on dismiss, so the
     * next result builds a fresh dialog.
     */
    private ShibbolethDialog shibbolethDialog;
    /**
     * Set only by decode(String) to "1", "3" or null, then read by loadShibbolethData and by the
     * result handlers when they arrive.
     */
    private String productType;

    /**
     * Extracts the Base64 text between the first and last marker and decodes it.
     */
    private String decode(String codeProductId, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{codeProductId, type}, this, changeQuickRedirect, false, 32161, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String decodeProductId = null;
        try {
            // Example: for "x₳MTIz₳y" the first marker is at 1 and the last at 6, so the substring
            // is "MTIz", which decodes to "123". The +1 skips the marker and works because each
            // marker used is a single char.
            int firstIndex = codeProductId.indexOf(type);
            int lastIndex = codeProductId.lastIndexOf(type);
            // With only one marker, both indexes are equal, so the result stays null. With no
            // marker, both are -1 and it also stays null.
            if (firstIndex != lastIndex) {
                String productIdSub = codeProductId.substring(firstIndex + 1, lastIndex);
                Logger2.log("ProductShibboleth", "productIdSub --> " + productIdSub);
                if (!BeanUtils.isEmpty(productIdSub)) {
                    // NO_WRAP decoding, with the bytes read as UTF-8 text. Input that is not valid
                    // Base64 throws and ends up in the catch below.
                    decodeProductId = new String(Base64.decode(productIdSub, Base64.NO_WRAP), "utf-8");
                }
            }
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a null input, leaves the result null, which parse
            // treats as nothing to load.
            e.printStackTrace();
        }

        return decodeProductId;
    }

    private String decode(String codeProductId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{codeProductId}, this, changeQuickRedirect, false, 32160, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reset first so text without a marker cannot keep the type from an earlier parse.
        productType = null;
        String decodeProductId = null;
        // "₳" is checked before "￡", so text holding both markers is decoded as type "1" using the
        // "₳" markers only.
        if (codeProductId.contains("₳")) {
            productType = "1";
            decodeProductId = decode(codeProductId, "₳");
        } else if (codeProductId.contains("￡")) {
            productType = "3";
            decodeProductId = decode(codeProductId, "￡");
        }
        return decodeProductId;
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != shibbolethDialog) {
            // Guarded by isShowing so a dialog that is already dismissed is not dismissed again.
            // The field is cleared either way.
            if (shibbolethDialog.isShowing()) shibbolethDialog.dismiss();
            shibbolethDialog = null;
        }
    }

    final Map<String, String> getParams(String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 32165, new Class[]{String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Logger2.log("ProductShibboleth", "getParams --> " + productId);
        // Each request body is this single "product_id" entry.
        Map<String, String> map = new HashMap<>(1);
        map.put("product_id", productId);

        return map;
    }

    private void fetchShibbolethTypeThree(String productId, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{productId, activity}, this, changeQuickRedirect, false, 32164, new Class[]{String.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Type "3" path: calls getProductDetail. It is otherwise the same as the type "1" fetch
        // below.
        HttpServicesFactory.getInstance().getService(IShibbolethService.class).getProductDetail(getParams(productId)).compose(RxObservableLoader.ioToMain()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Not an Observer method. onNext casts each item to ShibbolethBean and forwards it
            // here.
            public void onResult(ShibbolethBean shibbolethBean) {
                if (PatchProxy.proxy(new Object[]{shibbolethBean}, this, changeQuickRedirect, false, 32183, new Class[]{ShibbolethBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "bean --> " + shibbolethBean);
                if (shibbolethBean != null && shibbolethBean.getData() != null) {
                    // Stamps the bean's data with productType as read now, when the response
                    // arrives, not when the request was made.
                    shibbolethBean.getData().setProduct_type(productType);
                }
                // Called even for a null bean. showDialog ignores a bean without data.
                showDialog(activity, shibbolethBean);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32185, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "onComplete --> ");
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 32184, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are only logged: no dialog appears, and the stored disposable stays until
                // the next open.
                Logger2.log("ProductShibboleth", "onError --> " + e.getMessage());
            }

            @Override
            public void onNext(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32186, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-ShibbolethBean item would throw ClassCastException here.
                onResult((ShibbolethBean) obj);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 32182, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "onSubscribe --> " + disposable.isDisposed());
                // Stored so a later open can dispose this request.
                ProductShibboleth.this.disposable = disposable;
            }
        });
    }

    private void fetchShibbolethTypeOne(String productId, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{productId, activity}, this, changeQuickRedirect, false, 32163, new Class[]{String.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Type "1" path: calls getStaticDetail. Otherwise identical to fetchShibbolethTypeThree.
        HttpServicesFactory.getInstance().getService(IShibbolethService.class).getStaticDetail(getParams(productId)).compose(RxObservableLoader.ioToMain()).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResult(ShibbolethBean shibbolethBean) {
                if (PatchProxy.proxy(new Object[]{shibbolethBean}, this, changeQuickRedirect, false, 32178, new Class[]{ShibbolethBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "bean --> " + shibbolethBean);
                if (shibbolethBean != null && shibbolethBean.getData() != null) {
                    shibbolethBean.getData().setProduct_type(productType);
                }
                showDialog(activity, shibbolethBean);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32180, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "onComplete --> ");
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 32179, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "onError --> " + e.getMessage());
            }

            @Override
            public void onNext(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32181, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResult((ShibbolethBean) obj);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 32177, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductShibboleth", "onSubscribe --> " + disposable.isDisposed());
                ProductShibboleth.this.disposable = disposable;
            }
        });
    }

    private void loadShibbolethData(String productId, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{productId, activity}, this, changeQuickRedirect, false, 32162, new Class[]{String.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Disposes any request still held from an earlier parse or jump before starting this one.
        open(activity);
        Logger2.log("ProductShibboleth", "loadShibbolethData --> " + activity);
        // parse calls this only after a successful decode, and decode only sets "1" or "3" in that
        // case, so one branch always runs.
        if ("1".equals(productType)) {
            fetchShibbolethTypeOne(productId, activity);
        } else if ("3".equals(productType)) {
            fetchShibbolethTypeThree(productId, activity);
        }
    }

    /**
     * 关闭多余商品详情
     */
    private void finishExtraCommodityActivities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Walks the whole activity stack from index 0 upward and collects every entry whose simple
        // class name is "NewCommodityActivity". Subclasses under other names are not counted.
        Stack<Activity> activityStack = AppStatusManager.getInstance().getActivityStack();
        int size = activityStack.size();

        List<Activity> commodityActivities = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Object ac = activityStack.get(i);
            if (null != ac && ac instanceof Activity) {
                Activity activity = (Activity) ac;
                Logger2.log("ProductShibboleth", "activity --> " + activity);
                if (TextUtils.equals(activity.getClass().getSimpleName(), "NewCommodityActivity")) {
                    commodityActivities.add(activity);
                }
            }
        }

        // Keeps the last two matches in stack order and finishes the rest. Example: with 4 matches
        // at list indexes 0–3, j=0 and j=1 are finished (j < 2), and 2 and 3 stay open. With 2 or
        // fewer, nothing is finished.
        if (commodityActivities.size() > 2) {
            for (int j = 0; j < commodityActivities.size(); j++) {
                if (j < commodityActivities.size() - 2) {
                    commodityActivities.get(j).finish();
                }
            }
        }
    }

    private void showDialog(AppCompatActivity activity, ShibbolethBean bean) {
        if (PatchProxy.proxy(new Object[]{activity, bean}, this, changeQuickRedirect, false, 32166, new Class[]{AppCompatActivity.class, ShibbolethBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the bean has no data or the activity is null or finishing, nothing is shown and the
        // clipboard is left as is.
        if (bean != null && bean.getData() != null && activity != null && !activity.isFinishing()) {
            if (shibbolethDialog != null) {
                // An existing dialog only gets the new bean. The callback and dismiss listener
                // below are attached once, when the dialog is created.
                shibbolethDialog.setBean(bean);
            } else {
                shibbolethDialog = new ShibbolethDialog(activity, bean);
                shibbolethDialog.setOnCallBack(new ShibbolethDialog.OnCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onEnterDetails(ShibbolethBean clickedBean) {
                        // Each tap issues a new jump-URL request, and its subscription replaces
                        // the shared disposable.
                        if (PatchProxy.proxy(new Object[]{clickedBean}, this, changeQuickRedirect, false, 32187, new Class[]{ShibbolethBean.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The product id comes from clickedBean, so after setBean the request
                        // carries the id of the bean the dialog currently shows.
                        HttpServicesFactory.getInstance().getService(IShibbolethService.class).getJumpUrl(getParams(clickedBean.getData().getProduct_id())).compose(RxObservableLoader.ioToMain()).subscribe(new Observer() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            // Handles the jump-URL response. Every path ends in open, which
                            // disposes this request.
                            public void onResult(ShibbolethBean shibbolethBean) {
                                if (PatchProxy.proxy(new Object[]{shibbolethBean}, this, changeQuickRedirect, false, 32189, new Class[]{ShibbolethBean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A missing response or missing data just disposes the request,
                                // and no navigation happens.
                                if (shibbolethBean == null || shibbolethBean.getData() == null) {
                                    open(activity);
                                    return;
                                }
                                // The URL interceptor gets the first chance with the response's H5
                                // URL. Native navigation runs only when it reports the URL as not
                                // handled.
                                final boolean isHandle = ActivityUrlInterceptUtils.interceptActivityUrl(shibbolethBean.getData().getH5_url(), activity);
                                if (!isHandle) {
                                    // 跳原生详情
                                    final String productType = shibbolethBean.getData().getProduct_type();
                                    // This local is the type from the jump response and shadows
                                    // the field. "1" goes through the path from RouterHelper with
                                    // an "id" extra. Any other value, including null, goes to
                                    // "/choiceness/product_detail" with "extra_product_id".
                                    if ("1".equals(productType)) openProductByRouter(shibbolethBean, activity);
                                    else openProductDetail(shibbolethBean, activity);
                                }
                                // Runs after navigation, or after the interceptor handled the URL,
                                // and disposes this request.
                                open(activity);
                            }

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32191, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Logger2.log("ProductShibboleth", "onComplete --> ");
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 32190, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only logged. No navigation happens, and the dialog stays as it
                                // was.
                                Logger2.log("ProductShibboleth", "onError --> " + e.getMessage());
                            }

                            @Override
                            public void onNext(Object obj) {
                                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32192, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                onResult((ShibbolethBean) obj);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 32188, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Logger2.log("ProductShibboleth", "onSubscribe --> " + disposable.isDisposed());
                                // Replaces the field, so open can dispose this jump request.
                                ProductShibboleth.this.disposable = disposable;
                            }
                        });
                    }
                });
                // Whatever dismisses the dialog, this clears the field so the next result creates
                // a new dialog instead of updating a dismissed one.
                shibbolethDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 32193, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dismissDialog();
                    }
                });
                shibbolethDialog.show();
            }
            // Runs both when the dialog is first shown and when it is refreshed with a new bean.
            ClipboardUtils.clearClipboard(activity);
        }
    }

    final void openProductDetail(ShibbolethBean bean, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{bean, activity}, this, changeQuickRedirect, false, 32168, new Class[]{ShibbolethBean.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same guard as showDialog: a null bean or data, or a null or finishing activity, means no
        // navigation and no trimming.
        if (bean != null && bean.getData() != null && activity != null && !activity.isFinishing()) {

            // Route used for every product type other than "1". The product id goes in the
            // "extra_product_id" extra.
            ZLJRouter.getInstance().build("/choiceness/product_detail")
                    .withString("extra_product_id", bean.getData().getProduct_id()).navigateFrom(activity);
            // Runs after navigation starts, so the stack scan may already include the new detail
            // activity if it has been pushed by then.
            finishExtraCommodityActivities();

        }
    }

    final void openProductByRouter(ShibbolethBean bean, AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{bean, activity}, this, changeQuickRedirect, false, 32167, new Class[]{ShibbolethBean.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (bean != null && bean.getData() != null && activity != null && !activity.isFinishing()) {

            // Route used for type "1". The path comes from RouterHelper, and the product id goes
            // in the "id" extra.
            ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                    .withString("id", bean.getData().getProduct_id()).navigateFrom(activity);
            finishExtraCommodityActivities();

        }
    }

    @Override
    public void parse(AppCompatActivity activity, String replaceContent) {
        if (PatchProxy.proxy(new Object[]{activity, replaceContent}, this, changeQuickRedirect, false, 32159, new Class[]{AppCompatActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // decode also sets productType, so it must run before loadShibbolethData, which branches
        // on that field.
        final String productId = decode(replaceContent);
        Logger2.log("ProductShibboleth", "productId --> " + productId);
        // Text with no marker pair, or whose content fails to decode, stops here with no request.
        if (BeanUtils.isEmpty(productId)) return;
        loadShibbolethData(productId, activity);
    }

    @Override
    public void open(AppCompatActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32170, new Class[]{AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ProductShibboleth", "disposable --> " + activity);
        // The activity is used only for logging. This disposes the single held subscription if it
        // is still live, then clears the field.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
