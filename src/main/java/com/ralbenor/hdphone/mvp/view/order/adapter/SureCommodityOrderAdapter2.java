/*
 * Builds the order-confirmation screen as a multi-type list with four row kinds: address,
 * exchange-goods price, order card and instalment module. The constructor registers a layout for
 * each kind, and convert sends each row to a bind method by its item type. The order card is the
 * largest path: it turns one OrderInfo into a list of SureOrderProductInfoV5Bean rows for a nested
 * SureOrderProductInfoV5Adapter, then fills the service, bundle, coupon, express, price and remark
 * views around that list. User actions write back into the shared beans (service selectStatus, the
 * isFolding flag, the remark text) and are passed on to the ISureOrderClickListener.
 * reportSelectedServices and bindInstalmentPay read clickListener and instalmentPayView while
 * binding, so a value set later only takes effect on the next bind.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.AddressInfoBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.AlertInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.BonusInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.ChangeProductInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.DeliveryTimeBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.DeliveryTimeInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.ExpressInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.NextDayTagInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.NormalServiceGroup;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.OrderInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.PostQcInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.ProductInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.RemarkBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.SaleDetailBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.SaleInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.Services;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2.ServicesAlertInfo;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean.MainProductData;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean.MoreExpandData;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean.TiedSaleData;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean.TitleData;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean.ValueServiceData;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderServiceQuestionBean;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleInfo;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.VirtualBean4Order;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderTrackHelper;
import com.ralbenor.hdphone.mvp.view.order.dialog.BaseDynamicHeightDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.DynamicHeightDialogFactory;
import com.ralbenor.hdphone.mvp.view.order.instalment.SureOrderInstalmentPayView;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderClickListener;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceV5Listener;
import com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener;
import com.ralbenor.hdphone.mvp.view.order.view.BundleHorizontalView;
import com.ralbenor.hdphone.mvp.view.order.view.ServiceHorizontalView;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.et.CommonEditText;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.OnLongMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Items are handled as raw Objects by the base adapter, but convert casts every item to
 * SureOrderBean2.SureOrderDataBean, so the list given to the constructor must hold only that type.
 */
public class SureCommodityOrderAdapter2 extends BaseMultiItemQuickAdapter {

    /**
     * Every method here, and every anonymous listener through its own static field of the same
     * name, passes this field to PatchProxy.proxy with a fixed method number. When the returned
     * result reports isSupported, the method returns that result, or does nothing for void
     * methods, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the adapter's outgoing events: service and bundle selection, address-row clicks,
     * coupon requests and the selected-service report. It may stay null, and every call this class
     * makes on it is preceded by a null check, so events are then dropped.
     */
    private ISureOrderClickListener clickListener;

    /**
     * Each row's getItemType value picks its layout: 34 is the address card, 37 the exchange-goods
     * block, 48 the order card and 49 the instalment-pay container. bindByItemType binds only
     * these four values, so any other type gets no content.
     */
    public SureCommodityOrderAdapter2(List data) {
        super(data);
        addItemType(34, R.layout.sure_order_address_item);
        addItemType(37, R.layout.sure_order_exchage_goods);
        addItemType(48, R.layout.sure_order_product_info_item_five);
        addItemType(49, R.layout.item_sure_order_instalment_module);
    }

    /**
     * Copies the order's product list into a fresh ArrayList. A null or empty product list gives
     * an empty list instead of null, which lets callers test isEmpty before taking get(0) and lets
     * them use the result without changing orderInfo's own list. The argument itself must not be
     * null.
     */
    public static List<SureOrderBean2.ProductInfo> getProductInfos(SureOrderBean2.OrderInfo orderInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, null, changeQuickRedirect, true, 14608, new Class[]{SureOrderBean2.OrderInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List productInfos = new ArrayList();
        List productList = orderInfo.getProductList();
        if (!(productList == null || productList.isEmpty())) {
            productInfos.addAll(productList);
        }
        return productInfos;
    }

    /**
     * Collects the normal-group service entries that the inline tied-sale rows leave out. An entry
     * counts as shown unless it is null or its isShowOut is exactly "0", so a null isShowOut
     * counts. Example: five shown entries with isFolding "1" give entries three to five, and with
     * isFolding "0" or at most two shown entries the list is empty. It mirrors addTiedSaleItems,
     * so the two lists together hold each shown entry once.
     */
    private List<TiedSaleData> buildTiedSaleData(SureOrderBean2.OrderInfo orderInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14582, new Class[]{SureOrderBean2.OrderInfo.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        String isFolding = orderInfo.getIsFolding();
        List tiedSaleData = new ArrayList();
        NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
        if (normalServiceGroup != null) {
            int shownCount = 0;
            for (Services services : normalServiceGroup.getServices()) {
                if (!(services == null || TextUtils.equals(services.getIsShowOut(), "0"))) {
                    shownCount++;
                    TiedSaleData data = new TiedSaleData();
                    // selected is true only for a selectStatus of exactly "1". Any other value,
                    // null included, gives an unchecked row.
                    data.setMainPic(services.getServicePicture()).setActionPic(services.getSalePicture()).setPrice(services.getServerPrice()).setOldPrice(services.getServerOriPrice()).setProductName(services.getServerName()).setServiceId(services.getServerId()).setPropertyDes(services.getSubTitle()).setSelected("1".equals(services.getSelectStatus())).setOperateAble(services.getOperateAble()).setIsShowOut(services.getIsShowOut());
                    ServicesAlertInfo alertInfo = services.getAlertInfo();
                    // Question data is copied only when the service carries an alert. Otherwise
                    // those fields stay unset on the row.
                    if (alertInfo != null) {
                        data.setQuestionIconUrl(alertInfo.getAlertImgUrl()).setDescUrl(alertInfo.getDescUrl()).setAlertPic(alertInfo.getAlertPic()).setAlertType(alertInfo.getAlertType()).setQuestionTitle(alertInfo.getAlertTitle()).setQuestionContent(alertInfo.getAlertContent()).setQuestionLinkText(alertInfo.getKeyword()).setQuestionLinkUrl(alertInfo.getKeywordJumpUrl());
                    }
                    // only the entries hidden behind the "expand more" item
                    if (shownCount > 2 && TextUtils.equals(isFolding, "1")) {
                        tiedSaleData.add(data);
                    }
                }
            }
        }
        return tiedSaleData;
    }

    /**
     * Creates the callback the nested product adapter uses for tied-sale and value-service rows.
     * Both callbacks write into the sureOrderDataBean of this bind, so a listener from an earlier
     * bind keeps pointing at that earlier bean.
     */
    private ISureOrderServiceV5Listener createServiceListener(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14599, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, ISureOrderServiceV5Listener.class);
        if (result.isSupported) {
            return (ISureOrderServiceV5Listener) result.result;
        }
        return new ISureOrderServiceV5Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceV5Listener
            public void onServiceChecked(String serviceId, boolean selected) {
                if (!PatchProxy.proxy(new Object[]{serviceId, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14622, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    SureCommodityOrderAdapter2.this.updateServiceSelection(sureOrderDataBean, serviceId, selected);
                    if (SureCommodityOrderAdapter2.this.clickListener != null) {
                        SureCommodityOrderAdapter2.this.clickListener.onItemCountChanged(serviceId, selected ? 1 : 0);
                    }
                }
            }

            @Override // com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceV5Listener
            public void onServiceToggled(boolean folded) {
                OrderInfo orderInfo;
                if (!PatchProxy.proxy(new Object[]{new Byte(folded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14623, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && (orderInfo = sureOrderDataBean.getOrderInfo()) != null) {
                    orderInfo.setIsFolding(folded ? "1" : "0");
                }
            }
        };
    }

    /**
     * Adds up the purchase counts of all products, parsing each string with 0 passed as the
     * fallback. Example: counts "2", "3" and "1" give 6. An empty list gives 0. showCouponChooser
     * sends the result as the buy number.
     */
    public static int sumPurchaseNum(List<SureOrderBean2.ProductInfo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 14603, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 0;
        for (SureOrderBean2.ProductInfo productInfo : list) {
            i += StringUtils.parseInt(productInfo.getPurchaseNum(), 0);
        }
        return i;
    }

    /**
     * Builds the listener for the physical-bundle rows of the nested adapter. Selecting a bundle
     * passes it on with the first product's id. Tapping the bundle title sends the whole orderInfo
     * through onOrderInfoChanged.
     */
    private SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener createPhysicalBundleListener(OrderInfo orderInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14600, new Class[]{OrderInfo.class}, SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener.class);
        if (result.isSupported) {
            return (SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener) result.result;
        }
        return new SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener
            public void onBundleSelected(PhysicalBundle physicalBundle, Boolean selected) {
                if (!PatchProxy.proxy(new Object[]{physicalBundle, selected}, this, changeQuickRedirect, false, 14625, new Class[]{PhysicalBundle.class, Boolean.class}, Void.TYPE).isSupported) {
                    Logger2.log(BaseQuickAdapter.TAG, "实物搭售 整个item点击: " + physicalBundle.toString());
                    // The product id comes from the first product only. With no products, nothing
                    // is passed on even when clickListener is set.
                    List productInfos = getProductInfos(orderInfo);
                    if (productInfos != null && !productInfos.isEmpty()) {
                        ProductInfo productInfo = (ProductInfo) productInfos.get(0);
                        if (SureCommodityOrderAdapter2.this.clickListener != null) {
                            SureCommodityOrderAdapter2.this.clickListener.onBundleSelected(physicalBundle, productInfo.getProductId(), selected);
                        }
                    }
                }
            }

            @Override // com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderProductInfoV5Adapter.OnPhysicalBundleClickListener
            public void onBundleTitleClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14624, new Class[0], Void.TYPE).isSupported) {
                    Logger2.log(BaseQuickAdapter.TAG, "实物搭售 标题点击");
                    if (SureCommodityOrderAdapter2.this.clickListener != null) {
                        SureCommodityOrderAdapter2.this.clickListener.onOrderInfoChanged(orderInfo);
                    }
                }
            }
        };
    }

    @NonNull
    private static SureOrderProductInfoV5Bean buildPhysicalBundleTitle(BundleInfo bundleInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundleInfo}, null, changeQuickRedirect, true, 14588, new Class[]{BundleInfo.class}, SureOrderProductInfoV5Bean.class);
        if (result.isSupported) {
            return (SureOrderProductInfoV5Bean) result.result;
        }
        SureOrderProductInfoV5Bean.TitlePhysicalBundle titlePhysicalBundle = new SureOrderProductInfoV5Bean.TitlePhysicalBundle();
        titlePhysicalBundle.setTitleLeft(bundleInfo.getPhysicalLeftText());
        titlePhysicalBundle.setTitleRight(bundleInfo.getPhysicalRightText());
        SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
        sureOrderProductInfoV5Bean.setItemType(10);
        sureOrderProductInfoV5Bean.setTitlePhysicalBundle(titlePhysicalBundle);
        return sureOrderProductInfoV5Bean;
    }

    /**
     * True only when orderInfo, its bundleInfo and the physical bundle list are all non-null and
     * the list has at least one element. addBundleHeaderItem uses it to decide on the type 9
     * header row.
     */
    private boolean hasPhysicalBundles(SureOrderBean2.OrderInfo orderInfo) {
        BundleInfo bundleInfo;
        List<PhysicalBundle> physicalBundleList;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14596, new Class[]{SureOrderBean2.OrderInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (orderInfo == null || (bundleInfo = orderInfo.getBundleInfo()) == null || (physicalBundleList = bundleInfo.getPhysicalBundleList()) == null || physicalBundleList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when at least one non-null entry of the spec group has isShowOut exactly "1". The loop
     * does not stop at the first hit, but the result is the same. This test is stricter than the
     * "not \"0\"" count used for tied-sale rows: an entry with a null isShowOut counts as shown
     * there but not here.
     */
    private boolean hasSpecServiceShown(SureOrderBean2.OrderInfo orderInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14598, new Class[]{SureOrderBean2.OrderInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (orderInfo == null) {
            return false;
        } else {
            NormalServiceGroup specServiceGroup = orderInfo.getSpecServiceGroup();
            if (specServiceGroup == null) {
                return false;
            }
            List services = specServiceGroup.getServices();
            boolean shown = false;
            if (services != null && !services.isEmpty()) {
                Iterator iterator = services.iterator();
                while (iterator.hasNext()) {
                    SureOrderBean2.Services service = (SureOrderBean2.Services) iterator.next();
                    if (service != null) {
                        if (TextUtils.equals(service.getIsShowOut(), "1")) {
                            shown = true;
                        }
                    }
                }
            }
            return shown;
        }
    }

    /**
     * Same test as hasSpecServiceShown, applied to the normal service group. It gates the type 3
     * header row added by addNormalServiceHeaderItem.
     */
    private boolean hasNormalServiceShown(SureOrderBean2.OrderInfo orderInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14597, new Class[]{SureOrderBean2.OrderInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (orderInfo == null) {
            return false;
        } else {
            NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
            if (normalServiceGroup == null) {
                return false;
            }
            List services = normalServiceGroup.getServices();
            boolean shown = false;
            if (services != null && !services.isEmpty()) {
                Iterator iterator = services.iterator();
                while (iterator.hasNext()) {
                    SureOrderBean2.Services service = (SureOrderBean2.Services) iterator.next();
                    if (service != null) {
                        if (TextUtils.equals(service.getIsShowOut(), "1")) {
                            shown = true;
                        }
                    }
                }
            }
            return shown;
        }
    }

    /**
     * A single view owned by the adapter and moved into whichever instalment row is bound. While
     * it is null, bindInstalmentPay only clears that row's container.
     */
    private SureOrderInstalmentPayView instalmentPayView;

    /**
     * Sets selectStatus to "1" or "0" on entries whose serverId matches, searching three places:
     * the normal group, the spec group and each group in specServiceGroup2. In the normal and spec
     * groups every matching entry is updated, so a duplicate id is updated in each place it
     * appears. The caller's outgoing event is sent after this runs, so the listener sees the bean
     * already changed.
     */
    private void updateServiceSelection(SureOrderBean2.SureOrderDataBean sureOrderDataBean, String serviceId, boolean selected) {
        if (!PatchProxy.proxy(new Object[]{sureOrderDataBean, serviceId, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14601, new Class[]{SureOrderBean2.SureOrderDataBean.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            OrderInfo orderInfo = sureOrderDataBean.getOrderInfo();
            if (orderInfo != null) {
                NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
                if (normalServiceGroup != null) {
                    List<Services> normalServices = normalServiceGroup.getServices();
                    if (normalServices != null) {
                        for (Services service : normalServices) {
                            if (TextUtils.equals(service.getServerId(), serviceId)) {
                                service.setSelectStatus(selected ? "1" : "0");
                            }
                        }
                    }
                }
                NormalServiceGroup specServiceGroup = orderInfo.getSpecServiceGroup();
                if (specServiceGroup != null) {
                    List<Services> specServices = specServiceGroup.getServices();
                    if (specServices != null) {
                        for (Services service : specServices) {
                            if (TextUtils.equals(service.getServerId(), serviceId)) {
                                service.setSelectStatus(selected ? "1" : "0");
                            }
                        }
                    }
                }
                // Every group in specServiceGroup2 is searched, and null groups are skipped. An id
                // found in one group does not stop the search in later groups.
                for (NormalServiceGroup group : orderInfo.getSpecServiceGroup2()) {
                    if (group != null) {
                        List<Services> groupServices = group.getServices();
                        if (groupServices != null) {
                            for (Services service : groupServices) {
                                if (TextUtils.equals(service.getServerId(), serviceId)) {
                                    // single-select group: clear the others first
                                    if (TextUtils.equals(group.getSelectType(), "1")) {
                                        for (Services other : groupServices) {
                                            other.setSelectStatus("0");
                                        }
                                    }
                                    // In a single-select group, deselecting leaves the whole group
                                    // at "0". Example: with A at "1", choosing B sets A to "0" and
                                    // B to "1", while clearing A leaves both at "0".
                                    service.setSelectStatus(selected ? "1" : "0");
                                    // Only the first entry with a matching id in this group is
                                    // changed.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the address card with the saved address, or shows the empty prompt. An address counts
     * as present only when both its name and its state are non-empty. A non-null bean missing
     * either one shows the same prompt as a null bean.
     */
    private void bindAddress(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14612, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            FrameLayout addressRoot = (FrameLayout) baseViewHolder.getView(R.id.fl_address_root);
            RelativeLayout noAddressLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_no_address);
            LinearLayout addressLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_address);
            RelativeLayout provinceLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_province);
            TextView defaultView = (TextView) baseViewHolder.getView(R.id.tv_default);
            TextView tagView = (TextView) baseViewHolder.getView(R.id.tv_default_home);
            TextView provinceView = (TextView) baseViewHolder.getView(R.id.tv_province);
            TextView addressView = (TextView) baseViewHolder.getView(R.id.tv_address);
            ImageView addressGoView = (ImageView) baseViewHolder.getView(R.id.iv_address_go);
            LinearLayout userLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_user);
            TextView nameView = (TextView) baseViewHolder.getView(R.id.tv_name);
            TextView phoneView = (TextView) baseViewHolder.getView(R.id.tv_phone);
            // Drawn as a solid fill with radius 10. The color -1 is 0xFFFFFFFF as an ARGB int,
            // opaque white.
            addressRoot.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, -1, 10.0f));
            // Both badges are hidden before the data is checked. A recycled holder would otherwise
            // keep the badges of the address it showed before.
            defaultView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            AddressInfoBean addressInfo = sureOrderDataBean.getAddressInfo();
            boolean hasAddress = false;
            if (addressInfo != null) {
                if (TextUtils.isEmpty(addressInfo.getAddress_name()) || TextUtils.isEmpty(addressInfo.getAddress_state())) {
                    addressLayout.setVisibility(View.GONE);
                    noAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    addressLayout.setVisibility(View.VISIBLE);
                    noAddressLayout.setVisibility(View.GONE);
                    defaultView.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, ColorTools.parseColor("#26F74646"), 2.0f));
                    tagView.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, ColorTools.parseColor("#264293FB"), 2.0f));
                    provinceView.setText(addressInfo.getAddress_state() + " " + addressInfo.getAddress_city() + " " + addressInfo.getAddress_county());
                    addressView.setText(AddressUtil.getAddressStreetShow(addressInfo.getAddress_street(), addressInfo.getStreet_number()));
                    nameView.setText(addressInfo.getAddress_name());
                    phoneView.setText(addressInfo.getAddress_mobile_phone());
                    // 0 and 8 are the values of View.VISIBLE and View.GONE. The default badge
                    // shows only for is_default equal to "1".
                    defaultView.setVisibility("1".equals(addressInfo.getIs_default()) ? 0 : 8);
                    String tagName = "";
                    // The tag label is the name of the first tag whose isSelected is "1". No such
                    // tag, or an empty name, leaves tagName empty and hides the tag view.
                    if (BeanUtils.isNotEmpty(addressInfo.getTags())) {
                        Iterator<UserAddressTagBean> iterator = addressInfo.getTags().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            UserAddressTagBean next = iterator.next();
                            if ("1".equals(next.getIsSelected())) {
                                tagName = next.getName();
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(tagName)) {
                        tagView.setText(tagName);
                    }
                    boolean showTag = true;
                    if (TextUtils.isEmpty(tagName)) {
                        showTag = false;
                    }
                    tagView.setVisibility(showTag ? 0 : 8);
                    hasAddress = true;
                }
            } else {
                addressLayout.setVisibility(View.GONE);
                noAddressLayout.setVisibility(View.VISIBLE);
            }
            // Copied into a final local so the click handler can read it. The flag tells the
            // listener whether a filled address was on screen when the row was bound.
            final boolean addressFilled = hasAddress;
            addressRoot.setOnClickListener(new OnFiveMultiClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onThrottledClick(View view) {
                    // The listener gets the clicked view and the address flag. It decides whether
                    // to pick an address or create one.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14630, new Class[]{View.class}, Void.TYPE).isSupported && SureCommodityOrderAdapter2.this.clickListener != null) {
                        SureCommodityOrderAdapter2.this.clickListener.onViewChecked(view, addressFilled);
                    }
                }
            });
        }
    }

    /**
     * Hidden when bargain_price is empty. Otherwise the price is put into the format text, so "50"
     * gives "已砍50元".
     */
    private void bindBargain(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14607, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_bargain);
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_bargain_price);
            if (TextUtils.isEmpty(orderInfo.getBargain_price())) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            relativeLayout.setVisibility(View.VISIBLE);
            textView.setText(String.format("已砍%s元", orderInfo.getBargain_price()));
        }
    }

    /**
     * Gives a container the same white rounded background as the address card. Several sections of
     * the order card call it on every bind.
     */
    private void setRoundedBackground(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14579, new Class[]{View.class}, Void.TYPE).isSupported) {
            view.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, -1, 10.0f));
        }
    }

    /**
     * Shows new price, original price and difference for an exchange order. Each price string is
     * parsed with a 0.0 fallback and passed to MathUtil.formatTwoDecimals, then prefixed with "¥".
     * With no change_product_info, the four text views are left as they are.
     */
    private void bindExchangeGoods(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14602, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            ((LinearLayout) baseViewHolder.getView(R.id.ll_exchange_goods)).setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, -1, 10.0f));
            TextView exchangePriceView = (TextView) baseViewHolder.getView(R.id.tv_exchange_price);
            TextView oldOrderPriceView = (TextView) baseViewHolder.getView(R.id.tv_old_order_price);
            TextView spreadTitleView = (TextView) baseViewHolder.getView(R.id.tv_spread_title);
            TextView spreadPriceView = (TextView) baseViewHolder.getView(R.id.tv_spread_price);
            ChangeProductInfo change_product_info = sureOrderDataBean.getChange_product_info();
            if (change_product_info != null) {
                // The original price and the change amount are parsed before the texts are set.
                // The new order price is parsed inline.
                double origOrderPrice = StringUtils.parseDouble(change_product_info.getOrig_order_price(), 0.0d);
                double changeAmount = StringUtils.parseDouble(change_product_info.getChange_amount(), 0.0d);
                exchangePriceView.setText("¥" + MathUtil.formatTwoDecimals(StringUtils.parseDouble(change_product_info.getNew_order_price(), 0.0d)));
                oldOrderPriceView.setText("¥" + MathUtil.formatTwoDecimals(origOrderPrice));
                spreadTitleView.setText(change_product_info.getTitle());
                spreadPriceView.setText("¥" + MathUtil.formatTwoDecimals(changeAmount));
                TextViewTools.setAkrobatExtraBoldFont(this.mContext, spreadPriceView);
            }
        }
    }

    /**
     * Adds the "expand more" row, type 8, when the normal group has more than two shown entries
     * (isShowOut not "0") and isFolding is "1". Example: three shown entries folded give the row;
     * two shown entries, or isFolding "0", give none. Its text is foldingTitle, or "展开更多" when
     * that is empty.
     */
    private void addMoreExpandItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14585, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
            int i = 0;
            if (normalServiceGroup != null) {
                for (Services services : normalServiceGroup.getServices()) {
                    if (!(services == null || TextUtils.equals(services.getIsShowOut(), "0"))) {
                        i++;
                    }
                }
            }
            String isFolding = orderInfo.getIsFolding();
            if (i > 2 && TextUtils.equals(isFolding, "1")) {
                MoreExpandData moreExpandData = new MoreExpandData();
                moreExpandData.setExpandText(TextUtils.isEmpty(orderInfo.getFoldingTitle()) ? "展开更多" : orderInfo.getFoldingTitle());
                SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                sureOrderProductInfoV5Bean.setMoreExpandData(moreExpandData);
                sureOrderProductInfoV5Bean.setItemType(8);
                list.add(sureOrderProductInfoV5Bean);
            }
        }
    }

    /**
     * Fills the delivery row from the first entry of the express list only, and hides the row when
     * the list is null or empty. Along the way it collects three values for the question icon: the
     * dialog type, the icon URL and the dialog content.
     */
    private void bindExpress(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14604, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            RelativeLayout expressLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_express);
            TextView hintView = (TextView) baseViewHolder.getView(R.id.tv_express_hint);
            TextView wayView = (TextView) baseViewHolder.getView(R.id.tv_express_way);
            TextView arriveView = (TextView) baseViewHolder.getView(R.id.tv_express_arrive);
            final ImageView questionView = (ImageView) baseViewHolder.getView(R.id.iv_express_question);
            View markView = baseViewHolder.getView(R.id.v_mark);
            TextView recheckView = (TextView) baseViewHolder.getView(R.id.tv_before_send_recheck);
            List expressList = orderInfo.getExpressList();
            if (expressList == null || expressList.isEmpty()) {
                expressLayout.setVisibility(View.GONE);
                return;
            }
            final ExpressInfo expressInfo = orderInfo.getExpressList().get(0);
            DeliveryTimeBean deliveryTime = expressInfo.getDeliveryTime();
            final SureOrderServiceQuestionBean sureOrderServiceQuestionBean = new SureOrderServiceQuestionBean();
            // Starts as "1" and is emptied when the row is hidden, there is no delivery time, or
            // the delivery time has no alert. The post-QC block below may then replace it.
            String dialogType = "1";
            String iconUrl = "";
            if (TextUtils.equals(expressInfo.getIs_show(), "1")) {
                expressLayout.setVisibility(View.VISIBLE);
                wayView.setText(expressInfo.getDelivery_name());
                if (deliveryTime != null) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(deliveryTime.getTagName());
                    // Font colors from the server are parsed with a fixed fallback, used when the
                    // value cannot be parsed.
                    hintView.setTextColor(ColorTools.parseColorOrFallback(deliveryTime.getFontColor(), "#ABABAB"));
                    AlertInfo alertInfo = deliveryTime.getAlertInfo();
                    if (alertInfo != null) {
                        sureOrderServiceQuestionBean.setQuestionTitle(alertInfo.getAlertTitle()).setQuestionContent(alertInfo.getAlertContent());
                        iconUrl = alertInfo.getAlertImgUrlForNewUI();
                    } else {
                        dialogType = "";
                    }
                } else {
                    hintView.setVisibility(View.GONE);
                    dialogType = "";
                }
            } else {
                expressLayout.setVisibility(View.GONE);
                dialogType = "";
            }
            PostQcInfo postQcInfo = expressInfo.getPostQcInfo();
            NextDayTagInfo nextDayTagInfo = null;
            // The next-day tag view is updated only when a delivery time exists. Without one, its
            // visibility stays as left by an earlier bind.
            if (deliveryTime != null) {
                nextDayTagInfo = deliveryTime.getNextDayTag();
                if (nextDayTagInfo != null) {
                    arriveView.setVisibility(View.VISIBLE);
                    arriveView.setText(nextDayTagInfo.getTagName());
                    arriveView.setTextColor(ColorTools.parseColorOrFallback(nextDayTagInfo.getFontColor(), "#00AF42"));
                    arriveView.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, ColorTools.parseColorOrFallback(nextDayTagInfo.getBackgroundColor(), "#E8FFF1"), 2.0f));
                } else {
                    arriveView.setVisibility(View.GONE);
                }
            }
            // This runs after the delivery block, so post-QC data overrides the icon URL and
            // dialog type and replaces the question title. Example: with both an alert and post-QC
            // info, the dialog gets the post-QC title and picture, and the alert content set
            // earlier stays on the bean.
            if (postQcInfo != null) {
                recheckView.setVisibility(View.VISIBLE);
                recheckView.setText(postQcInfo.getPostQcText());
                // A horizontal gradient between the two server colors, with a 2 dp radius
                // converted to pixels.
                recheckView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor(postQcInfo.getPostQcTextGradientColorStart()), ColorTools.parseColor(postQcInfo.getPostQcTextGradientColorEnd()), Dimen2Utils.dpToPx(this.mContext, 2.0f)));
                sureOrderServiceQuestionBean.setQuestionTitle(postQcInfo.getDescriptionTitle()).setQuestionAlertPic(new SureOrderBean2.AlertPic(postQcInfo.getDescriptionUrl(), postQcInfo.getDescriptionWidth(), postQcInfo.getDescriptionHeight()));
                iconUrl = postQcInfo.getDescriptionIconUrl();
                // The dialog type passed to DynamicHeightDialogFactory whenever post-QC info is
                // present.
                dialogType = "10086";
            } else {
                recheckView.setVisibility(View.GONE);
            }
            // No icon means nothing to tap. The mark view's listener from an earlier bind is
            // cleared before the return.
            if (TextUtils.isEmpty(iconUrl)) {
                questionView.setVisibility(View.GONE);
                markView.setOnClickListener(null);
                return;
            }
            questionView.setVisibility(View.VISIBLE);
            ZljImageLoader.createImageFrom(this.mContext).fromUrl(iconUrl).into(questionView).start();
            // The values are copied into finals so the click handler keeps this bind's choice of
            // dialog and tag.
            final String clickDialogType = dialogType;
            final NextDayTagInfo clickedNextDayTag = nextDayTagInfo;
            markView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // The body runs between the instrumentation enter and exit calls, and the exit
                    // call runs even when PatchProxy handles the click.
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14626, new Class[]{View.class}, Void.TYPE).isSupported) {
                        AutoTrackClick instance = AutoTrackClick.INSTANCE;
                        instance.autoTrackOnClick(view);
                        // The dialog needs a support FragmentManager, so it is shown only when the
                        // context is a Base2Activity. The question content is handed to it right
                        // after show.
                        BaseDynamicHeightDialog<SureOrderServiceQuestionBean> createDialog = DynamicHeightDialogFactory.createDialog(clickDialogType);
                        if (SureCommodityOrderAdapter2.this.mContext instanceof Base2Activity) {
                            createDialog.show(((Base2Activity) SureCommodityOrderAdapter2.this.mContext).getSupportFragmentManager(), "快递方式--动态高度弹窗");
                            createDialog.setQuestionBean(sureOrderServiceQuestionBean);
                        }
                        // A click is tracked under the next-day tag's name only when that tag
                        // existed at bind time.
                        if (clickedNextDayTag != null) {
                            SureCommodityOrderTrackHelper.trackClickModule(clickedNextDayTag.getTagName());
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Adds one free-gift row, type 2, with description, count and original info when the order has
     * a gift description.
     */
    private void addFreeGiftItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14593, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            if (orderInfo.getGift_description() != null) {
                SureOrderBean2.GiftDescription giftDescription = orderInfo.getGift_description();
                SureOrderProductInfoV5Bean.FreeGiftData freeGiftData = new SureOrderProductInfoV5Bean.FreeGiftData();
                freeGiftData.setDesc(giftDescription.getDesc()).setNum(giftDescription.getNum()).setOrig_info(giftDescription.getOrig_info());
                SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                sureOrderProductInfoV5Bean.setItemType(2);
                sureOrderProductInfoV5Bean.setFreeGiftData(freeGiftData);
                list.add(sureOrderProductInfoV5Bean);
            }
        }
    }

    /**
     * Builds the horizontal service groups from specServiceGroup2, one ServiceHorizontalView per
     * group, in list order. The container is hidden when the list is empty or no entry in any
     * group has an isShowOut other than "0". Otherwise its children are removed first, so
     * rebinding does not stack views.
     */
    private void bindServiceGroups(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14581, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            OrderInfo orderInfo = sureOrderDataBean.getOrderInfo();
            if (orderInfo != null) {
                final ViewGroup viewGroup = (ViewGroup) baseViewHolder.getView(R.id.ll_bg_mid);
                List<NormalServiceGroup> specServiceGroup2 = orderInfo.getSpecServiceGroup2();
                if (BeanUtils.isEmpty(specServiceGroup2)) {
                    viewGroup.setVisibility(View.GONE);
                    return;
                }
                Iterator<NormalServiceGroup> iterator = specServiceGroup2.iterator();
                int shownCount = 0;
                while (iterator.hasNext()) {
                    List<Services> services = iterator.next().getServices();
                    if (!BeanUtils.isEmpty(services)) {
                        for (Services service : services) {
                            if (!TextUtils.equals(service.getIsShowOut(), "0")) {
                                shownCount++;
                            }
                        }
                    }
                }
                // Example: two groups whose entries are all "0" give a count of 0 and a hidden
                // container. One entry with a null isShowOut is enough to show it.
                if (shownCount == 0) {
                    viewGroup.setVisibility(View.GONE);
                    return;
                }
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.removeAllViews();
                setRoundedBackground(viewGroup);
                int position = 0;
                for (final NormalServiceGroup normalServiceGroup : specServiceGroup2) {
                    final ServiceHorizontalView serviceHorizontalView = new ServiceHorizontalView(this.mContext, null, 0);
                    // Each group's index is captured only for the log lines in its callbacks.
                    final int groupPosition = position;
                    serviceHorizontalView.bindGroup(normalServiceGroup, new ServiceHorizontalView.ServiceClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.ralbenor.hdphone.mvp.view.order.view.ServiceHorizontalView.ServiceClickListener
                        public void onEmptyServices() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14621, new Class[0], Void.TYPE).isSupported) {
                                viewGroup.removeView(serviceHorizontalView);
                            }
                        }

                        @Override // com.ralbenor.hdphone.mvp.view.order.view.ServiceHorizontalView.ServiceClickListener
                        public void onAlertClicked(@NotNull SureOrderBean2.ServicesAlertInfo servicesAlertInfo, @NotNull String moduleName) {
                            if (!PatchProxy.proxy(new Object[]{servicesAlertInfo, moduleName}, this, changeQuickRedirect, false, 14619, new Class[]{SureOrderBean2.ServicesAlertInfo.class, String.class}, Void.TYPE).isSupported) {
                                Logger2.log(BaseQuickAdapter.TAG, "zt clickIcon position " + groupPosition);
                                if (TextUtils.equals(servicesAlertInfo.getAlertType(), "3")) {
                                    String descUrl = servicesAlertInfo.getDescUrl();
                                    if (!TextUtils.isEmpty(descUrl)) {
                                        ActivityUrlInterceptUtils.interceptActivityUrl(descUrl, SureCommodityOrderAdapter2.this.mContext);
                                        return;
                                    }
                                    return;
                                }
                                SureOrderServiceQuestionBean sureOrderServiceQuestionBean = new SureOrderServiceQuestionBean();
                                sureOrderServiceQuestionBean.setQuestionTitle(servicesAlertInfo.getAlertTitle()).setQuestionAlertPic(servicesAlertInfo.getAlertPic()).setQuestionContent(servicesAlertInfo.getAlertContent()).setQuestionLinkText(servicesAlertInfo.getKeyword()).setQuestionLinkUrl(servicesAlertInfo.getKeywordJumpUrl());
                                BaseDynamicHeightDialog<SureOrderServiceQuestionBean> createDialog = DynamicHeightDialogFactory.createDialog(servicesAlertInfo.getAlertType());
                                if (SureCommodityOrderAdapter2.this.mContext instanceof Base2Activity) {
                                    createDialog.show(((Base2Activity) SureCommodityOrderAdapter2.this.mContext).getSupportFragmentManager(), "横向服务组--动态高度弹窗");
                                    createDialog.setQuestionBean(sureOrderServiceQuestionBean);
                                }
                                SureCommodityOrderTrackHelper.trackClickModule(moduleName);
                            }
                        }

                        @Override // com.ralbenor.hdphone.mvp.view.order.view.ServiceHorizontalView.ServiceClickListener
                        public void onSelectChanged(@NotNull SureOrderBean2.Services services, boolean selected) {
                            if (!PatchProxy.proxy(new Object[]{services, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14620, new Class[]{SureOrderBean2.Services.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                if ("0".equals(services.getOperateAble())) {
                                    ZljUtils.toast().show("不可操作的服务");
                                    return;
                                }
                                Logger2.log(BaseQuickAdapter.TAG, "zt clickItem  position " + groupPosition);
                                String serverId = services.getServerId();
                                SureCommodityOrderAdapter2.this.updateServiceSelection(sureOrderDataBean, serverId, selected);
                                if (SureCommodityOrderAdapter2.this.clickListener != null) {
                                    SureCommodityOrderAdapter2.this.clickListener.onItemCountChanged(serverId, selected ? 1 : 0);
                                }
                            }
                        }
                    });
                    viewGroup.addView(serviceHorizontalView);
                    position++;
                }
            }
        }
    }

    /**
     * Puts the shared instalment view into this row's container. The container is cleared first.
     * The view is detached from any earlier parent, because an Android view can have only one
     * parent and addView throws if it already has one.
     */
    private void bindInstalmentPay(BaseViewHolder baseViewHolder) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder}, this, changeQuickRedirect, false, 14577, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            FrameLayout frameLayout = (FrameLayout) baseViewHolder.getView(R.id.fl_instalment_pay_container);
            frameLayout.removeAllViews();
            SureOrderInstalmentPayView sureOrderInstalmentPayView = this.instalmentPayView;
            if (sureOrderInstalmentPayView != null) {
                ViewParent parent = sureOrderInstalmentPayView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.instalmentPayView);
                }
                frameLayout.addView(this.instalmentPayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // The container is shown only while the module view reports itself visible. With a
                // null instalmentPayView the container stays empty and keeps its earlier
                // visibility.
                frameLayout.setVisibility(this.instalmentPayView.isModuleVisible() ? 0 : 8);
            }
        }
    }

    /**
     * Adds one type 1 row per non-null product, in product-list order. The old price gets a "¥"
     * prefix, or stays empty when ori_price is empty. Delivery tag text, color and alert are
     * copied only when delivery info exists, and the color falls back to "#F86E21" when empty.
     */
    private void addMainProductItems(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14594, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            for (ProductInfo productInfo : getProductInfos(orderInfo)) {
                if (productInfo != null) {
                    MainProductData mainProductData = new MainProductData();
                    mainProductData.setIcon(productInfo.getMainPic()).setMoney(productInfo.getPrice()).setTitle(productInfo.getProductName()).setMoney_old(TextUtils.isEmpty(productInfo.getOri_price()) ? "" : "¥" + productInfo.getOri_price()).setNum(productInfo.getPurchaseNum()).setProductTagList(productInfo.getProductTags()).setProductTagsWithStyles(productInfo.getProductTagsWithStyle());
                    DeliveryTimeInfo deliveryTimeInfo = productInfo.getDeliveryTimeInfo();
                    if (deliveryTimeInfo != null) {
                        mainProductData.setTime(deliveryTimeInfo.getTag_name()).setTime_color(TextUtils.isEmpty(deliveryTimeInfo.getFont_color()) ? "#F86E21" : deliveryTimeInfo.getFont_color());
                        mainProductData.setAlertInfo(deliveryTimeInfo.getAlertInfo());
                    }
                    mainProductData.setInfoProperties(productInfo.getInfoProperties());
                    SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                    sureOrderProductInfoV5Bean.setItemType(1);
                    sureOrderProductInfoV5Bean.setMainProductData(mainProductData);
                    list.add(sureOrderProductInfoV5Bean);
                }
            }
        }
    }

    /**
     * Fills the coupon row in three states. With no bonus count, or a count of "0", the useTips
     * text replaces the amount. Otherwise the count is shown with an optional colored tag. A bonus
     * guide overrides both and shows only its chip. Whether the row can be tapped depends on
     * canSwitchBonus alone.
     */
    private void bindCoupon(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14609, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            RelativeLayout couponLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_coupon);
            ImageView goView = (ImageView) baseViewHolder.getView(R.id.iv_go);
            TextView noneView = (TextView) baseViewHolder.getView(R.id.tv_coupon_none);
            TextView tagView = (TextView) baseViewHolder.getView(R.id.tv_coupon_tag);
            TextView chooseView = (TextView) baseViewHolder.getView(R.id.tv_coupon_choose);
            TextView noUseView = (TextView) baseViewHolder.getView(R.id.tv_coupon_no_use);
            TextView priceTagView = (TextView) baseViewHolder.getView(R.id.tv_coupon_price_tag);
            View waitChooseView = baseViewHolder.getView(R.id.cl_coupon_wait_choose);
            SureOrderBean2.BonusInfo bonusInfo = orderInfo.getBonusInfo();
            if (!BeanUtils.isEmpty(bonusInfo)) {
                couponLayout.setVisibility(View.VISIBLE);
                // Hidden views use INVISIBLE here, so they keep their space. The bonus guide
                // branch below switches them to GONE.
                if (BeanUtils.isEmpty(bonusInfo.getBonusNum()) || TextUtils.equals("0", bonusInfo.getBonusNum())) {
                    tagView.setVisibility(View.GONE);
                    chooseView.setText("");
                    chooseView.setVisibility(View.INVISIBLE);
                    priceTagView.setVisibility(View.INVISIBLE);
                    noUseView.setVisibility(View.VISIBLE);
                    noUseView.setText(bonusInfo.getUseTips());
                    noUseView.setTextColor(ColorTools.parseColor("#000000"));
                } else {
                    // The tag shows only when the icon and its tag name are both present.
                    // Background and text color fall back to "#FF1A1A".
                    if (BeanUtils.isEmpty(bonusInfo.getIcon()) || BeanUtils.isEmpty(bonusInfo.getIcon().getTagName())) {
                        tagView.setVisibility(View.GONE);
                    } else {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, ColorTools.parseColorOrFallback(bonusInfo.getIcon().getColor(), "#FF1A1A"), 2.0f));
                        tagView.setText(bonusInfo.getIcon().getTagName());
                        tagView.setTextColor(ColorTools.parseColorOrFallback(bonusInfo.getIcon().getFontColor(), "#FF1A1A"));
                    }
                    TextViewTools.setAkrobatExtraBoldFont(this.mContext, chooseView);
                    chooseView.setText(bonusInfo.getBonusNum());
                    chooseView.setVisibility(View.VISIBLE);
                    priceTagView.setVisibility(View.VISIBLE);
                    noUseView.setVisibility(View.INVISIBLE);
                    noUseView.setText("");
                }
                SureOrderBean2.BonusGuide bonusGuide = bonusInfo.getBonusGuide();
                // The guide chip hides the arrow, the no-use text, the amount and its price tag,
                // whatever the branch above set.
                if (bonusGuide != null) {
                    waitChooseView.setVisibility(View.VISIBLE);
                    goView.setVisibility(View.GONE);
                    noUseView.setVisibility(View.GONE);
                    chooseView.setVisibility(View.GONE);
                    priceTagView.setVisibility(View.GONE);
                    String guideText = bonusGuide.getGuideText();
                    if (TextUtils.isEmpty(guideText)) {
                        return;
                    }
                    TextView waitChooseText = (TextView) baseViewHolder.getView(R.id.tv_coupon_wait_choose);
                    waitChooseText.setText(guideText);
                    waitChooseText.setTextColor(ColorTools.parseColor(bonusGuide.getFontColor()));
                    waitChooseView.setBackground(DrawableTools.createSolidCornerDrawable(this.mContext, ColorTools.parseColorOrFallback(bonusGuide.getColor(), "#FFF2F2"), 9.5f));
                } else {
                    waitChooseView.setVisibility(View.GONE);
                }
            } else {
                couponLayout.setVisibility(View.GONE);
            }
            // Orders with canSwitchBonus other than "1" show a "coupons not supported" note,
            // Chinese text. Any click listener from an earlier bind is cleared before the return.
            if (!"1".equals(orderInfo.getCanSwitchBonus())) {
                couponLayout.setOnClickListener(null);
                noneView.setText("此类商品不支持优惠券哦~");
                noneView.setVisibility(View.VISIBLE);
                goView.setVisibility(View.GONE);
                chooseView.setVisibility(View.GONE);
                return;
            }
            // Only canSwitchBonus "1" reaches here. The note is hidden, the arrow shown, and a
            // click opens the coupon chooser.
            noneView.setVisibility(View.GONE);
            goView.setVisibility(View.VISIBLE);
            couponLayout.setOnClickListener(new OnLongMultiClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onThrottledClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14628, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The holder's current layout position is read at click time, not bind
                        // time, so a moved row reports its new position.
                        SureCommodityOrderAdapter2.this.showCouponChooser(orderInfo, baseViewHolder.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Adds a type 5 row for each normal-group entry that counts as shown, up to the fold. Once the
     * third shown entry is reached with isFolding "1", the flag i is set and never cleared, so
     * that entry and all later ones are left out. buildTiedSaleData supplies them. Example: four
     * shown entries folded give rows for entries one and two; isFolding "0" gives all four.
     */
    private void addTiedSaleItems(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        int i = 0;
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14591, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            String isFolding = orderInfo.getIsFolding();
            NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
            if (normalServiceGroup != null) {
                int shownCount = 0;
                for (Services services : normalServiceGroup.getServices()) {
                    if (!(services == null || TextUtils.equals(services.getIsShowOut(), "0"))) {
                        shownCount++;
                        TiedSaleData data = new TiedSaleData();
                        data.setMainPic(services.getServicePicture()).setActionPic(services.getSalePicture()).setPrice(services.getServerPrice()).setOldPrice(services.getServerOriPrice()).setProductName(services.getServerName()).setServiceId(services.getServerId()).setPropertyDes(services.getSubTitle()).setSelected("1".equals(services.getSelectStatus())).setOperateAble(services.getOperateAble()).setIsShowOut(services.getIsShowOut());
                        ServicesAlertInfo alertInfo = services.getAlertInfo();
                        if (alertInfo != null) {
                            data.setQuestionIconUrl(alertInfo.getAlertImgUrl()).setDescUrl(alertInfo.getDescUrl()).setAlertPic(alertInfo.getAlertPic()).setAlertType(alertInfo.getAlertType()).setQuestionTitle(alertInfo.getAlertTitle()).setQuestionContent(alertInfo.getAlertContent()).setQuestionLinkText(alertInfo.getKeyword()).setQuestionLinkUrl(alertInfo.getKeywordJumpUrl());
                        }
                        if (shownCount > 2 && TextUtils.equals(isFolding, "1")) {
                            i = 1;
                        }
                        if (i == 0) {
                            SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                            sureOrderProductInfoV5Bean.setItemType(5);
                            sureOrderProductInfoV5Bean.setTiedSaleData(data);
                            list.add(sureOrderProductInfoV5Bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the normal group's title row, type 4, when at least one entry has isShowOut exactly
     * "1". The scan stops at the first such entry.
     */
    private void addServiceTitleItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14590, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
            if (normalServiceGroup != null) {
                List services = normalServiceGroup.getServices();
                if (services != null && !services.isEmpty()) {
                    Iterator iterator = services.iterator();
                    boolean shown = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        if (TextUtils.equals(((Services) iterator.next()).getIsShowOut(), "1")) {
                            shown = true;
                            break;
                        }
                    }
                    if (shown) {
                        TitleData titleData = new TitleData();
                        titleData.setTitle(normalServiceGroup.getServiceGroupTitle());
                        SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                        sureOrderProductInfoV5Bean.setItemType(4);
                        sureOrderProductInfoV5Bean.setTitleData(titleData);
                        list.add(sureOrderProductInfoV5Bean);
                    }
                }
            }
        }
    }

    /**
     * Adds one type 11 row for each element of the physical bundle list, in order. Nothing is
     * added when bundle info or the list is missing or empty.
     */
    private void addPhysicalBundleItems(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        BundleInfo bundleInfo;
        List<PhysicalBundle> physicalBundleList;
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14589, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported && (bundleInfo = orderInfo.getBundleInfo()) != null && (physicalBundleList = bundleInfo.getPhysicalBundleList()) != null && !physicalBundleList.isEmpty()) {
            for (PhysicalBundle physicalBundle : physicalBundleList) {
                SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                sureOrderProductInfoV5Bean.setItemType(11);
                sureOrderProductInfoV5Bean.setPhysicalBundle(physicalBundle);
                list.add(sureOrderProductInfoV5Bean);
            }
        }
    }

    /**
     * Adds the bundle title row, type 10, under the same conditions as addPhysicalBundleItems, and
     * it is called just before it, so the title always comes right before the bundles.
     */
    private void addBundleTitleItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        BundleInfo bundleInfo;
        List<PhysicalBundle> physicalBundleList;
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14587, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported && (bundleInfo = orderInfo.getBundleInfo()) != null && (physicalBundleList = bundleInfo.getPhysicalBundleList()) != null && !physicalBundleList.isEmpty()) {
            list.add(buildPhysicalBundleTitle(bundleInfo));
        }
    }

    /**
     * Binds the whole order card. The call order sets the row order of the nested list: main
     * products, gift, bundle header, bundle title, bundles, normal-service header, service title,
     * tied-sale rows, expander, spec-service header, value services. A new nested adapter and
     * layout manager are built on every bind. The card is hidden when the bean or its orderInfo is
     * null.
     */
    private void bindOrderCard(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14578, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_bg);
            if (sureOrderDataBean == null || sureOrderDataBean.getOrderInfo() == null) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            linearLayout.setVisibility(View.VISIBLE);
            setRoundedBackground(baseViewHolder.getView(R.id.ll_bg_top));
            OrderInfo orderInfo = sureOrderDataBean.getOrderInfo();
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_order_title);
            textView.setText(orderInfo.getOrderTitle());
            // 8 and 0 are View.GONE and View.VISIBLE. The title is hidden when empty.
            textView.setVisibility(TextUtils.isEmpty(orderInfo.getOrderTitle()) ? 8 : 0);
            ArrayList<SureOrderProductInfoV5Bean> items = new ArrayList<>();
            addMainProductItems(items, orderInfo);
            addFreeGiftItem(items, orderInfo);
            addBundleHeaderItem(items, orderInfo);
            addBundleTitleItem(items, orderInfo);
            addPhysicalBundleItems(items, orderInfo);
            addNormalServiceHeaderItem(items, orderInfo);
            addServiceTitleItem(items, orderInfo);
            addTiedSaleItems(items, orderInfo);
            addMoreExpandItem(items, orderInfo);
            addSpecServiceHeaderItem(items, orderInfo);
            addValueServiceItems(items, orderInfo);
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_item);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
            SureOrderProductInfoV5Adapter sureOrderProductInfoV5Adapter = new SureOrderProductInfoV5Adapter(items);
            // Service, tied-sale and bundle callbacks are set before the adapter is attached to
            // the RecyclerView.
            sureOrderProductInfoV5Adapter.setServiceListener(createServiceListener(baseViewHolder, sureOrderDataBean));
            // The tied-sale entries past the fold go to the nested adapter separately from the row
            // list.
            sureOrderProductInfoV5Adapter.setTiedSaleData(buildTiedSaleData(orderInfo));
            sureOrderProductInfoV5Adapter.setOnPhysicalBundleClickListener(createPhysicalBundleListener(orderInfo));
            sureOrderProductInfoV5Adapter.bindToRecyclerView(recyclerView);
            // Runs on every bind of this card, so the listener gets the service report again each
            // time the row is rebound.
            reportSelectedServices(orderInfo);
            bindVirtualBundles(baseViewHolder, sureOrderDataBean);
            bindServiceGroups(baseViewHolder, sureOrderDataBean);
            setRoundedBackground(baseViewHolder.getView(R.id.ll_bg_bottom));
            bindCoupon(baseViewHolder, orderInfo);
            bindTelecomPrice(baseViewHolder, orderInfo);
            bindBargain(baseViewHolder, orderInfo);
            bindExpress(baseViewHolder, orderInfo);
            bindPriceStructure(baseViewHolder, orderInfo);
            bindRemark(baseViewHolder, orderInfo);
            // The coupon-and-promotion part is passed on to SureCommodityOrderLogic together with
            // the context, holder, order and clickListener.
            SureCommodityOrderLogic.bindCouponAndPromotion(this.mContext, baseViewHolder, orderInfo, this.clickListener);
        }
    }

    /**
     * Adds the header row, type 3, only when the normal group has an entry with isShowOut "1". The
     * row carries no data of its own.
     */
    private void addNormalServiceHeaderItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14592, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported && hasNormalServiceShown(orderInfo)) {
            SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
            sureOrderProductInfoV5Bean.setItemType(3);
            list.add(sureOrderProductInfoV5Bean);
        }
    }

    /**
     * Adds the header row, type 7, before the value-service rows, only when the spec group has an
     * entry with isShowOut "1".
     */
    private void addSpecServiceHeaderItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14584, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported && hasSpecServiceShown(orderInfo)) {
            SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
            sureOrderProductInfoV5Bean.setItemType(7);
            list.add(sureOrderProductInfoV5Bean);
        }
    }

    /**
     * Adds the header row, type 9, before the bundle title, only when hasPhysicalBundles is true.
     */
    private void addBundleHeaderItem(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14586, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported && hasPhysicalBundles(orderInfo)) {
            SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
            sureOrderProductInfoV5Bean.setItemType(9);
            list.add(sureOrderProductInfoV5Bean);
        }
    }

    /**
     * Rebuilds the price breakdown, one inflated row per entry, after removing the rows of the
     * earlier bind. The section is hidden for a null or empty list. The right-hand color falls
     * back to "#FF3333", and the tip icon appears only for entries that carry an alert.
     */
    private void bindPriceStructure(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14605, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_price_structure);
            linearLayout.removeAllViews();
            List priceStructureList = orderInfo.getPriceStructureList();
            if (BeanUtils.isEmpty(priceStructureList)) {
                linearLayout.setVisibility(View.GONE);
                return;
            }
            linearLayout.setVisibility(View.VISIBLE);
            Iterator iterator = priceStructureList.iterator();
            while (iterator.hasNext()) {
                SureOrderBean2.PriceStructureInfo priceStructureInfo = (SureOrderBean2.PriceStructureInfo) iterator.next();
                // Inflated with no parent. Its layout params come from the addView call below,
                // with full width and a height of 37 dp converted to pixels.
                View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.layout_item_order_price_structure, (ViewGroup) null);
                TextView leftView = (TextView) inflate.findViewById(R.id.tv_left);
                TextView rightView = (TextView) inflate.findViewById(R.id.tv_right);
                final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_tip);
                leftView.setText(priceStructureInfo.getLeftName());
                rightView.setText(priceStructureInfo.getRightName());
                rightView.setTextColor(ColorTools.parseColorOrFallback(priceStructureInfo.getRightFontColor(), "#FF3333"));
                imageView.setVisibility(View.GONE);
                final AlertInfo alertInfo = priceStructureInfo.getAlertInfo();
                if (alertInfo != null) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoaderV4.getInstance().displayImage(this.mContext, alertInfo.getAlertImgUrl(), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14627, new Class[]{View.class}, Void.TYPE).isSupported) {
                                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                                SureOrderServiceQuestionBean sureOrderServiceQuestionBean = new SureOrderServiceQuestionBean();
                                sureOrderServiceQuestionBean.setQuestionTitle(alertInfo.getAlertTitle()).setQuestionContent(alertInfo.getAlertContent());
                                // Price tips always use dialog type "1", and only the alert title
                                // and content reach the dialog.
                                BaseDynamicHeightDialog<SureOrderServiceQuestionBean> createDialog = DynamicHeightDialogFactory.createDialog("1");
                                if (SureCommodityOrderAdapter2.this.mContext instanceof Base2Activity) {
                                    createDialog.show(((Base2Activity) SureCommodityOrderAdapter2.this.mContext).getSupportFragmentManager(), "退货--动态高度弹窗");
                                    createDialog.setQuestionBean(sureOrderServiceQuestionBean);
                                }
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                linearLayout.addView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ZljUtils.dimen().dp2px(37.0f)));
            }
        }
    }

    /**
     * Shows the remark box only when remarks is present and is_show is "1". Typed text is kept in
     * orderInfo, and showCouponChooser later reads it back through getRemarkDetail.
     */
    private void bindRemark(BaseViewHolder baseViewHolder, final OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14611, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_message);
            EditText editText = (CommonEditText) baseViewHolder.getView(R.id.et_message);
            RemarkBean remarks = orderInfo.getRemarks();
            if (remarks != null) {
                if ("1".equals(remarks.getIs_show())) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            // Text is set before the watcher is added so this bind does not fire it. The watcher
            // from an earlier bind is removed first, so only one stays attached.
            Object oldWatcher = editText.getTag(R.id.et_message);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            editText.setText(orderInfo.getRemarkDetail());
            // The watcher holds on to this bind's orderInfo. Leaving an older watcher attached
            // would write new text into an order the row no longer shows.
            TextWatcher remarkWatcher = new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable editable) {
                    if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 14629, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Non-empty text is trimmed before it is stored, so "  hi " is stored as
                        // "hi" and an empty field stores "".
                        String remark = editable.toString();
                        if (!TextUtils.isEmpty(remark)) {
                            remark = remark.trim();
                        }
                        orderInfo.setRemarkDetail(remark);
                    }
                }
            };
            editText.addTextChangedListener(remarkWatcher);
            editText.setTag(R.id.et_message, remarkWatcher);
        }
    }

    /**
     * Adds a type 6 row for every entry of the spec group, with no isShowOut filter. hasQuestion
     * is true only for an isShowOut of "1". Selection and question fields follow the same rules as
     * the tied-sale rows.
     */
    private void addValueServiceItems(List<SureOrderProductInfoV5Bean> list, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{list, orderInfo}, this, changeQuickRedirect, false, 14583, new Class[]{List.class, OrderInfo.class}, Void.TYPE).isSupported) {
            NormalServiceGroup specServiceGroup = orderInfo.getSpecServiceGroup();
            if (specServiceGroup != null) {
                for (Services services : specServiceGroup.getServices()) {
                    ValueServiceData valueServiceData = new ValueServiceData();
                    valueServiceData.setServiceName(services.getServerName()).setServiceId(services.getServerId()).setServiceDes(services.getSubTitle()).setServicePrice(services.getServerPrice()).setServiceOldPrice(services.getServerOriPrice()).setSelected("1".equals(services.getSelectStatus())).setHasQuestion(TextUtils.equals(services.getIsShowOut(), "1")).setOperateAble(services.getOperateAble()).setIsShowOut(services.getIsShowOut());
                    ServicesAlertInfo alertInfo = services.getAlertInfo();
                    if (alertInfo != null) {
                        valueServiceData.setQuestionIconUrl(alertInfo.getAlertImgUrl()).setDescUrl(alertInfo.getDescUrl()).setAlertPic(alertInfo.getAlertPic()).setAlertType(alertInfo.getAlertType()).setQuestionTitle(alertInfo.getAlertTitle()).setQuestionContent(alertInfo.getAlertContent()).setQuestionLinkText(alertInfo.getKeyword()).setQuestionLinkUrl(alertInfo.getKeywordJumpUrl());
                    }
                    SureOrderProductInfoV5Bean sureOrderProductInfoV5Bean = new SureOrderProductInfoV5Bean();
                    sureOrderProductInfoV5Bean.setItemType(6);
                    sureOrderProductInfoV5Bean.setValueServiceData(valueServiceData);
                    list.add(sureOrderProductInfoV5Bean);
                }
            }
        }
    }

    /**
     * Shows the contract discount when isShowContractPrice is "1" and the parsed price is not
     * negative. The price is formatted through Double's string form, so a value of 100.0 shows as
     * "- ¥100.0". An empty contract_label falls back to a fixed label. In any other case the row
     * is hidden and the price text cleared.
     */
    private void bindTelecomPrice(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, orderInfo}, this, changeQuickRedirect, false, 14606, new Class[]{BaseViewHolder.class, OrderInfo.class}, Void.TYPE).isSupported) {
            RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_telecome);
            TextView labelView = (TextView) baseViewHolder.getView(R.id.tv_telecome);
            TextView priceView = (TextView) baseViewHolder.getView(R.id.tv_telecome_price);
            String contract_label = orderInfo.getContract_label();
            double contractPrice = StringUtils.toDouble(orderInfo.getContractPrice());
            if (TextUtils.equals("1", orderInfo.getIsShowContractPrice()) && contractPrice >= 0.0d) {
                relativeLayout.setVisibility(View.VISIBLE);
                labelView.setText(TextUtils.isEmpty(contract_label) ? "支付宝合约机直降" : contract_label);
                priceView.setText(String.format("- ¥%s", Double.valueOf(contractPrice)));
                return;
            }
            relativeLayout.setVisibility(View.GONE);
            priceView.setText("");
        }
    }

    /**
     * Stores the shared instalment view. It is placed into the instalment row on that row's next
     * bind.
     */
    public void setInstalmentPayView(SureOrderInstalmentPayView sureOrderInstalmentPayView) {
        this.instalmentPayView = sureOrderInstalmentPayView;
    }

    /**
     * Builds one BundleHorizontalView per non-null virtual bundle, in order, after clearing the
     * container. The container is hidden when orderInfo, bundleInfo or the bundle list is missing
     * or empty.
     */
    private void bindVirtualBundles(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14580, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            final ViewGroup viewGroup = (ViewGroup) baseViewHolder.getView(R.id.ll_virtual_bundle);
            OrderInfo orderInfo = sureOrderDataBean.getOrderInfo();
            if (orderInfo == null) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            BundleInfo bundleInfo = orderInfo.getBundleInfo();
            if (bundleInfo == null) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            List<VirtualBean4Order> virtualBean4OrderList = bundleInfo.getVirtualBean4OrderList();
            if (BeanUtils.isEmpty(virtualBean4OrderList)) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.removeAllViews();
            setRoundedBackground(viewGroup);
            for (final VirtualBean4Order virtualBean4Order : virtualBean4OrderList) {
                final BundleHorizontalView bundleHorizontalView = new BundleHorizontalView(this.mContext, null, 0);
                if (virtualBean4Order != null) {
                    bundleHorizontalView.bind(virtualBean4Order, new VirtualBundleClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener
                        public void onProductClick(BundleVirtualProduct4OrderDTO bundleVirtualProduct4OrderDTO) {
                            if (!PatchProxy.proxy(new Object[]{bundleVirtualProduct4OrderDTO}, this, changeQuickRedirect, false, 14617, new Class[]{BundleVirtualProduct4OrderDTO.class}, Void.TYPE).isSupported) {
                                Logger2.log(BaseQuickAdapter.TAG, "点击虚拟搭售图标: " + bundleVirtualProduct4OrderDTO.getDescUrl());
                                ActivityUrlInterceptUtils.interceptActivityUrl(bundleVirtualProduct4OrderDTO.getDescUrl(), SureCommodityOrderAdapter2.this.mContext);
                            }
                        }

                        @Override // com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener
                        public void onCancel() {
                            // The bundle view reports nothing to show and is removed from the
                            // container. The container stays visible.
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14618, new Class[0], Void.TYPE).isSupported) {
                                Logger2.log(BaseQuickAdapter.TAG, "没有需要展示的虚拟搭售, 隐藏整个条目");
                                viewGroup.removeView(bundleHorizontalView);
                            }
                        }

                        @Override // com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener
                        public void onSelectionChanged(BundleVirtualProduct4OrderDTO bundleVirtualProduct4OrderDTO, boolean selected, List<BundleVirtualProduct4OrderDTO> list) {
                            if (!PatchProxy.proxy(new Object[]{bundleVirtualProduct4OrderDTO, new Byte(selected ? (byte) 1 : (byte) 0), list}, this, changeQuickRedirect, false, 14616, new Class[]{BundleVirtualProduct4OrderDTO.class, Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
                                Logger2.log(BaseQuickAdapter.TAG, "虚拟搭售 整个item点击" + bundleVirtualProduct4OrderDTO.toString());
                                if (list != null && !list.isEmpty()) {
                                    Logger2.log(BaseQuickAdapter.TAG, "同时反选商品数量: " + list.size());
                                }
                                List productInfos = SureCommodityOrderAdapter2.getProductInfos(orderInfo);
                                if (productInfos != null && !productInfos.isEmpty()) {
                                    ProductInfo productInfo = (ProductInfo) productInfos.get(0);
                                    if (SureCommodityOrderAdapter2.this.clickListener != null) {
                                        SureCommodityOrderAdapter2.this.clickListener.onVirtualBundleSelected(bundleVirtualProduct4OrderDTO, productInfo.getProductId(), selected, list == null ? new ArrayList<>() : list);
                                    }
                                }
                            }
                        }
                    });
                    viewGroup.addView(bundleHorizontalView);
                }
            }
        }
    }

    /**
     * Joins the names of every non-null service in the normal group, then the spec group, whatever
     * their selectStatus, with ";" between them. It sends the result, with the first product's id
     * and name, through onAddressSelected. No products means no call.
     */
    private void reportSelectedServices(OrderInfo orderInfo) {
        if (!PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 14595, new Class[]{OrderInfo.class}, Void.TYPE).isSupported) {
            List<ProductInfo> productInfos = getProductInfos(orderInfo);
            StringBuffer stringBuffer = new StringBuffer();
            NormalServiceGroup normalServiceGroup = orderInfo.getNormalServiceGroup();
            if (normalServiceGroup != null) {
                List normalServices = normalServiceGroup.getServices();
                if (normalServices != null) {
                    Iterator iterator = normalServices.iterator();
                    while (iterator.hasNext()) {
                        Services service = (Services) iterator.next();
                        if (service != null) {
                            stringBuffer.append(service.getServerName());
                            stringBuffer.append(";");
                        }
                    }
                }
            }
            NormalServiceGroup specServiceGroup = orderInfo.getSpecServiceGroup();
            if (specServiceGroup != null) {
                List specServices = specServiceGroup.getServices();
                if (specServices != null) {
                    Iterator iterator = specServices.iterator();
                    while (iterator.hasNext()) {
                        Services service = (Services) iterator.next();
                        if (service != null) {
                            stringBuffer.append(service.getServerName());
                            stringBuffer.append(";");
                        }
                    }
                }
            }
            // Removes only the final separator. Example: "A;B;" becomes "A;B". With no names the
            // buffer stays empty and nothing is removed.
            if (stringBuffer.toString().contains(";")) {
                stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(";"));
            }
            if (productInfos != null && !productInfos.isEmpty()) {
                ProductInfo productInfo = productInfos.get(0);
                if (this.clickListener != null) {
                    this.clickListener.onAddressSelected(stringBuffer.toString(), productInfo.getProductId(), productInfo.getProductName());
                }
            }
        }
    }

    /**
     * Gathers everything the coupon chooser needs and hands it to onCouponApplied. The order
     * position is the layout position minus one, so layout position 2 gives order position 1.
     */
    private void showCouponChooser(OrderInfo orderInfo, int layoutPosition) {
        if (!PatchProxy.proxy(new Object[]{orderInfo, new Integer(layoutPosition)}, this, changeQuickRedirect, false, 14610, new Class[]{OrderInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            int orderPosition = layoutPosition - 1;
            List<ProductInfo> productInfos = getProductInfos(orderInfo);
            SureOrderChooseCoupon sureOrderChooseCoupon = new SureOrderChooseCoupon();
            // Product name comes from the first product of the raw list, and nothing is set when
            // the list is null or empty.
            if (!(orderInfo.getProductList() == null || orderInfo.getProductList().size() <= 0)) {
                sureOrderChooseCoupon.setProductName(orderInfo.getProductList().get(0).getProductName());
            }
            sureOrderChooseCoupon.setTotalAmount(orderInfo.getTotal_amount());
            // The total is kept as the original string and also parsed, with 0.0 as the fallback,
            // for the numeric order price.
            sureOrderChooseCoupon.setOrderPrice(StringUtils.parseDouble(orderInfo.getTotal_amount(), 0.0d));
            sureOrderChooseCoupon.setActivityId(orderInfo.getActivityId());
            sureOrderChooseCoupon.setActivityType(orderInfo.getActivityType());
            sureOrderChooseCoupon.setSk(orderInfo.getSk());
            sureOrderChooseCoupon.setRemark(orderInfo.getRemarkDetail());
            BonusInfo bonusInfo = orderInfo.getBonusInfo();
            // A non-empty bonusId and the red plan id are copied from the bonus info. Without
            // bonus info, the bonus id is "-1".
            if (bonusInfo != null) {
                if (!TextUtils.isEmpty(bonusInfo.getBonusId())) {
                    sureOrderChooseCoupon.setBonusId(bonusInfo.getBonusId());
                }
                sureOrderChooseCoupon.setRedPlanId(bonusInfo.getRedPlanId());
            } else {
                sureOrderChooseCoupon.setBonusId("-1");
            }
            sureOrderChooseCoupon.setOrderPosition(orderPosition);
            // Buy number is the summed purchase count as a string. Example: counts "2" and "1"
            // give "2" + "1" summed to "3".
            sureOrderChooseCoupon.setBuyNum(String.valueOf(sumPurchaseNum(productInfos)));
            // The first product supplies the top-level product, SKU, type and price. Every
            // product, the first included, is also listed with its count and, when it has sale
            // detail, its saleId.
            if (productInfos.size() > 0) {
                ProductInfo productInfo = productInfos.get(0);
                sureOrderChooseCoupon.setProductId(productInfo.getProductId());
                sureOrderChooseCoupon.setSkuId(productInfo.getSku_id());
                sureOrderChooseCoupon.setProductType(productInfo.getProductType());
                sureOrderChooseCoupon.setSkuPrice(productInfo.getPrice());
                ArrayList<SureOrderChooseCoupon.ProductInfo> couponProducts = new ArrayList<>();
                for (ProductInfo orderProduct : productInfos) {
                    SureOrderChooseCoupon.ProductInfo couponProduct = new SureOrderChooseCoupon.ProductInfo();
                    couponProduct.setProductId(orderProduct.getProductId());
                    couponProduct.setProductType(orderProduct.getProductType());
                    couponProduct.setSkuPrice(orderProduct.getPrice());
                    couponProduct.setSkuId(orderProduct.getSku_id());
                    couponProduct.setProductNum(orderProduct.getPurchaseNum());
                    SaleDetailBean saleDetail = orderProduct.getSaleDetail();
                    if (saleDetail != null) {
                        couponProduct.setSaleId(saleDetail.getSaleId());
                    }
                    couponProducts.add(couponProduct);
                }
                sureOrderChooseCoupon.setAllProductList(couponProducts);
            }
            // The order-level saleId is set separately from the per-product ones, and only when
            // sale info exists.
            SaleInfo saleInfo = orderInfo.getSaleInfo();
            if (saleInfo != null) {
                sureOrderChooseCoupon.setSaleId(saleInfo.getSaleId());
            }
            ISureOrderClickListener iSureOrderClickListener = this.clickListener;
            if (iSureOrderClickListener != null) {
                iSureOrderClickListener.onCouponApplied(sureOrderChooseCoupon);
            }
        }
    }

    /**
     * Sends the row to its binder by item type: 34 address, 37 exchange goods, 48 order card, 49
     * instalment pay. The instalment binder does not use the bean. Any other type leaves the
     * holder unbound.
     */
    public void bindByItemType(BaseViewHolder baseViewHolder, SureOrderBean2.SureOrderDataBean sureOrderDataBean) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, sureOrderDataBean}, this, changeQuickRedirect, false, 14576, new Class[]{BaseViewHolder.class, SureOrderBean2.SureOrderDataBean.class}, Void.TYPE).isSupported) {
            int itemType = sureOrderDataBean.getItemType();
            if (itemType != 34) {
                if (itemType != 37) {
                    if (itemType != 48) {
                        if (itemType == 49) {
                            bindInstalmentPay(baseViewHolder);
                        }
                        return;
                    }
                    bindOrderCard(baseViewHolder, sureOrderDataBean);
                    return;
                }
                bindExchangeGoods(baseViewHolder, sureOrderDataBean);
                return;
            }
            bindAddress(baseViewHolder, sureOrderDataBean);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        if (!PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 14613, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            bindByItemType(baseViewHolder, (SureOrderBean2.SureOrderDataBean) obj);
        }
    }

    /**
     * Stores the listener. Click handlers read this field when they fire, so a later call also
     * changes the target of existing handlers.
     */
    public void setClickListener(ISureOrderClickListener iSureOrderClickListener) {
        this.clickListener = iSureOrderClickListener;
    }
}
