/*
 * Drives the personal page: a collapsing app bar with the avatar, name and header widgets, above a
 * RecyclerView whose single header view comes from MineHeaderDelegate and whose rows are the
 * shared productList. Each time the page becomes visible, or on pull-to-refresh, refreshData fires
 * several presenter requests, and each carries a request code. onResponseSuccess, onResponseError
 * and onMergedSuccess route on those codes to handlers that rebind header sections or the list.
 * Scrolling, app bar offset changes and product clicks collect the visible products into two
 * lists, one for "may like" and one for recommended items. These are reported as exposure events
 * in chunks of 100, and the reported counts keep items already reported out of later reports.
 * initView3 must run before bindData, because initAdapter uses the header delegate and the views
 * it looks up.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.PersonageActivity;
import com.ralbenor.hdphone.bean.WxSubscribeBean;
import com.ralbenor.hdphone.bean.jsonbean.ZZAuthorLoginBean;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.hdphone.mvp.entity.home.MineVisibleCommodityBean;
import com.ralbenor.hdphone.mvp.entity.order.FqlInfoBean;
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean;
import com.ralbenor.hdphone.mvp.entity.personal.MineCommodityBean;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.mvp.entity.personal.UserInfo;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.dialog.WxNoPublicDialog;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleListActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.setting.SettingActivity;
import com.ralbenor.hdphone.utils.FooterJumpHelper;
import com.ralbenor.hdphone.utils.HomeMessageManager;
import com.ralbenor.hdphone.view.mine.MineBoughtOrderView;
import com.ralbenor.hdphone.view.mine.MineFourNumViewV2;
import com.ralbenor.hdphone.view.mine.MineHeaderDelegate;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineToolbarIcon;
import com.ralbenor.hdphone.view.mine.helper.MineFinancialGuideHelper;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.GoodsListUtils;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.IHomeMessage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is also the callback target for the product adapter, the message badge manager, the
 * toolbar icons, the four-number view and the header delegate, so most user actions arrive through
 * the interface methods further down. PageInfo id 10005 is read in onUserVisible for the
 * enter_page event and matches the "10005.x" operation areas used by the click trackers, while
 * "B8393" from ZPMPage is repeated as the page id in every ZPMTracker call.
 */
@SuspensionInfo(positionId = 56)
@PageInfo(id = 10005, name = "个人页")
@NBSInstrumented
@ZPMPage(id = "B8393", level = 1)
public class NewMineFragment extends BaseMvpFragment<PersonalContract.PersonalPresenter>
        implements PersonalContract.PersonalView, View.OnClickListener,
        ProductSearchResultContentV2Adapter.OnItemClickListener,
        IHomeMessage.OnMessageObserver, MineToolbarIcon.OnIconClickListener,
        MineFourNumViewV2.OnItemClickListener, MineHeaderEventCallback {
    /**
     * Every method starts by passing its arguments to PatchProxy.proxy with this field; when the
     * result reports isSupported, the method returns that result (or nothing) and skips its own
     * body, so the code below each guard is the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * Only read by a log line when the app bar is fully expanded, and cleared in onDestroy.
     */
    private Drawable headerDrawable;
    private LottieAnimationView couponAnimView;
    private MineToolbarIcon toolbarIcon;
    private ImageView topBgImage;
    private ConstraintLayout followWechatLayout;
    private TextView followWechatText;
    private TextView newUserTipText;
    private LinearLayout userInfoLayout;
    private TextView usernameText;
    private RecyclerView recyclerView;
    private ZljRefreshLayout refreshLayout;
    private MineHeaderDelegate headerDelegate;
    private MineFourNumViewV2 fourNumView;
    private View footerView;
    private TextView footerMoreText;
    /**
     * Set from the business url on every onBusinessClick and parsed again there for its nativetype
     * parameter.
     */
    private String currentUrl;
    /**
     * Written only on the logged-in branch of onBusinessClick for urls containing "ixlelor".
     */
    private String failToUrl;
    private SuspendedObserver suspendedObserver;
    /**
     * Read by handleCompareResult, which flips its is_vs flag and redraws adapter position
     * selectedPosition + 1 to account for the header view.
     */
    private ProductSearchResultBean.ProductSearchResult selectedCompareResult;
    private int selectedPosition;
    private ProductSearchResultContentV2Adapter productAdapter;
    /**
     * Stamped with the current time at the start of each refreshData and sent as the rst mark both
     * with the product list request and with every ZPM goods exposure, so exposures can be matched
     * to the load that produced them.
     */
    private long loadStartTime;
    /**
     * Cached from the 12343 response so that later follow clicks open the dialog directly instead
     * of requesting again.
     */
    private WechatPublicMarkBean.DataBean wechatPublicData;
    private PersonalRecycleInfo recycleInfo;
    private MineBoughtOrderView boughtOrderView;
    private CircleImageView headerImage;
    /**
     * Keeps the coupon Lottie animation from being restarted on every quantity response; it goes
     * back to true only when the animation is cancelled by a "0" dynamic user id.
     */
    private boolean firstCouponPlay = true;
    /**
     * Set when a product is clicked, which reports exposure right away; the next onUserInvisible
     * (caused by leaving for the product page) then skips its own report and clears the flag.
     */
    private boolean skipExposureOnce = false;
    /**
     * The same list instance is handed to the adapter in initAdapter, so it is only mutated in
     * place (clear, addAll, set) followed by a notify call; replacing the field would detach the
     * adapter.
     */
    private final List<ProductListResBean.ProductListModuleBean.ProductBean> productList = new ArrayList<>();
    /**
     * Both visible lists are rebuilt from index 0 by collectVisibleCommodities and cleared after
     * each report, so they hold every product seen up to the last visible one, not just new ones.
     */
    private final List<MineVisibleCommodityBean> mayLikeVisibleItems = new ArrayList<>();
    private final List<MineVisibleCommodityBean> recommendVisibleItems = new ArrayList<>();
    /**
     * Offsets into the rebuilt visible lists: items below this count were already reported and are
     * skipped by the next report; both are reset to 0 on pull-to-refresh, and the recommend one
     * also when the first recommended product changes.
     */
    private int mayLikeReportedCount = 0;
    private int recommendReportedCount = 0;
    /**
     * Set by the login events; the next time the app bar is fully expanded its height is restored
     * to 284dp and the flag is cleared.
     */
    private boolean headerHeightReset = false;
    /**
     * Cached on the first offset callback that sees a non-zero toolbar top, which is the status
     * bar margin set in initToolbar.
     */
    private int toolbarTopOffset = 0;
    /**
     * Pixel sizes converted once when the fragment is built; 58dp and 47dp bound the user info
     * left margin and 55dp is its top margin when fully expanded.
     */
    private final int avatarMaxSize = ZljUtils.getDimenUtils().dp2px(58.0F);
    private final int avatarMinSize = ZljUtils.getDimenUtils().dp2px(47.0F);
    private final int avatarEndMargin = ZljUtils.getDimenUtils().dp2px(55.0F);
    /**
     * Starts at -1, which no real ratio (always between 0 and 1) can equal, so the first offset
     * callback always applies the layout.
     */
    private float lastOffsetRatio = -1.0F;
    private boolean headerExpanded = true;
    /**
     * Set by pull-to-refresh and cleared by the next product list response that carries data, so
     * only that response resets the exposure counters.
     */
    private boolean refreshing = false;

    /**
     * Fades the coupon animation view from transparent to opaque over one second and starts the
     * Lottie playback only when the fade ends, so the animation never runs while still invisible.
     */
    private void fadeInCouponAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this.couponAnimView, "alpha", new float[]{0.0f, 1.0f});
        animator.setDuration(1000L);
        animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11660, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    // Playback repeats without end because handleMineQuantity sets the repeat
                    // count to INFINITE before calling the fade.
                    NewMineFragment.this.couponAnimView.playAnimation();
                }
            }
        });
        animator.start();
    }

    /**
     * Sends a click_app event tagged with this page's class id, the clicked module name and the
     * operation area such as "10005.1".
     */
    private void trackAppClick(String operationModule, String operationArea) {
        if (!PatchProxy.proxy(new Object[]{operationModule, operationArea}, this, changeQuickRedirect, false, 11584, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", operationModule).withString("operation_area", operationArea).track();
        }
    }

    /**
     * Same event as trackAppClick plus a 1-based operation_index; callers pass index + 1 or a
     * fixed slot number.
     */
    private void trackClickWithIndex(String operationModule, String operationArea, int index) {
        if (!PatchProxy.proxy(new Object[]{operationModule, operationArea, new Integer(index)}, this, changeQuickRedirect, false, 11585, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", operationModule).withString("operation_area", operationArea).withInt("operation_index", index).track();
        }
    }

    /**
     * Rebuilds both visible lists from scratch for products 0 up to, but not including,
     * lastVisibleItemPosition, splitting them by the recommend flag. Nothing is collected unless
     * that position is a valid product index. Because the adapter has one header view at position
     * 0, adapter position p shows product p - 1, so counting products below p covers every row up
     * to adapter position p.
     */
    private void collectVisibleCommodities(int lastVisibleItemPosition, boolean lastVisible) {
        if (!PatchProxy.proxy(new Object[]{new Integer(lastVisibleItemPosition), new Byte(lastVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11572, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && BeanUtils.containIndex(this.productList, lastVisibleItemPosition)) {
            int firstMayLikePos = getFirstMayLikeIndex();
            int firstRecommendPos = getFirstRecommendIndex();
            this.mayLikeVisibleItems.clear();
            this.recommendVisibleItems.clear();
            int i = 0;
            // when the list end is visible, every item counts as seen
            if (lastVisible) {
                lastVisibleItemPosition = this.productList.size();
            }
            int size = lastVisibleItemPosition;
            while (i < size) {
                if (BeanUtils.containIndex(this.productList, i)) {
                    ProductListResBean.ProductListModuleBean.ProductBean productBean = this.productList.get(i);
                    // Products without a product param are skipped entirely and so never reach an
                    // exposure report.
                    if (productBean != null && productBean.getProductParam() != null) {
                        boolean isRecommend = false;
                        if (productBean.getOtherParams() != null) {
                            isRecommend = productBean.getOtherParams().isRecommend();
                        }
                        // Position is 1-based within the item's own section: with the first
                        // may-like product at 0 and the first recommended product at 5, product 6
                        // (recommended) gets position 7 - 5 = 2 and product 3 (may like) gets
                        // position 4.
                        MineVisibleCommodityBean commodityBean = new MineVisibleCommodityBean(productBean.getProductParam().getProductId(), FixProductTrackerHelper.getProductName(productBean), isRecommend ? (i + 1) - firstRecommendPos : (i + 1) - firstMayLikePos, productBean.getProductParam().getProductType(), productBean.getProductParam().getBusinessType(), productBean.getZzMetrict(), productBean.getGoodsProperties());
                        if (isRecommend) {
                            this.recommendVisibleItems.add(commodityBean);
                        } else {
                            this.mayLikeVisibleItems.add(commodityBean);
                        }
                    }
                }
                i++;
            }
        }
    }

    /**
     * Reports a product click to both trackers, with the index made relative to the start of the
     * product's section (recommended or may like).
     */
    private void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, int index, String operationModule) {
        boolean isRecommend;
        if (!PatchProxy.proxy(new Object[]{productBean, new Integer(index), operationModule}, this, changeQuickRedirect, false, 11637, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            isRecommend = productBean.getOtherParams() != null ? productBean.getOtherParams().isRecommend() : false;
            int defPos = isRecommend ? getFirstRecommendIndex() : getFirstMayLikeIndex();
            ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = productBean.getProductParam();
            if (productParam != null) {
                // operation_index is 1-based within the section: clicking product 7 when
                // recommended products start at 5 gives (7 - 5) + 1 = 3.
                SensorDataTracker.SensorData click = SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withClassId("page_id", getClass()).withString("operation_area", isRecommend ? "10005.8" : "10005.6").withString("business_type", productParam.getBusinessType()).withString("is_promotion", "0").withString("goods_name", FixProductTrackerHelper.getProductName(productBean)).withString("goods_id", productParam.getProductId()).withString("operation_module", operationModule).withInt("operation_index", (index - defPos) + 1);
                // goods_metric is sent as null when the product has no metric, and every goods
                // property entry is copied onto the event as its own field.
                click.withString("goods_metric", productBean.getZzMetrict() != null ? productBean.getZzMetrict().getMd5() : null);
                if (BeanUtils.isNotAllEmpty(productBean.getGoodsProperties())) {
                    for (Map.Entry<String, Object> entry : productBean.getGoodsProperties().entrySet()) {
                        click.withObject(entry.getKey(), entry.getValue());
                    }
                }
                click.track();
                // The ZPM click uses block "106" for may-like products and "108" for recommended
                // ones, with the 0-based section index (2 in the example above).
                if (!isRecommend) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(productBean));
                    ZPMTracker.INSTANCE.trackZpmClick("B8393", "106", index - defPos, params);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), productParam.getProductId());
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看商品");
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), FixProductTrackerHelper.getProductName(productBean));
                    ZPMTracker.INSTANCE.trackZpmClick("B8393", "108", index - defPos, params);
                }
            }
        }
    }

    /**
     * Decides whether tapping a wallet item should play the financial guide: the remote switch
     * must be on, and the MMKV flag "home_key_first_financial_shadow" must still be true, which is
     * also its default when never written.
     */
    private boolean shouldShowWalletShadow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11606, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!AppCommonConfig.isFinancialGuideShow()) {
            Logger2.debug(this.tag, "我的钱包遮罩 阿波罗配置关闭");
            return false;
        }
        Logger2.debug(this.tag, "我的钱包遮罩 阿波罗配置打开");
        if (MMKVUtil.getBoolean("home_key_first_financial_shadow", true)) {
            return true;
        }
        Logger2.debug(this.tag, "我的钱包遮罩 已经展示过了");
        return false;
    }

    /**
     * Sends one explosure_goods_list event and one ZPM goods exposure for the given items. ids,
     * positions and business types get one entry per item, but metrics and properties only get
     * entries for items that have them, so those two lists can be shorter.
     */
    private void reportExposure(List<MineVisibleCommodityBean> requestList, boolean isRecommend) {
        Object[] objArr = {requestList, new Byte(isRecommend ? (byte) 1 : 0)};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11582, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            List<String> ids = new ArrayList<>();
            List<String> positions = new ArrayList<>();
            List<String> mBusinessTypes = new ArrayList<>();
            List<String> metric = new ArrayList<>();
            List<String> properties = new ArrayList<>();
            int i = 0;
            while (i < requestList.size()) {
                MineVisibleCommodityBean bean = requestList.get(i);
                ids.add(bean.productId);
                positions.add(String.valueOf(bean.position));
                mBusinessTypes.add(bean.businessType);
                ProductListResBean.ProductListModuleBean.ProductBean.ZzMetrictBean metrictBean = bean.zz_metrict;
                if (!(metrictBean == null || BeanUtils.isEmpty(metrictBean.getMd5()))) {
                    metric.add(bean.zz_metrict.getMd5());
                }
                Map<String, Object> goodsProperties = bean.goods_properties;
                if (goodsProperties != null) {
                    properties.add(JsonUtils.toJson(goodsProperties));
                }
                i++;
            }
            SensorDataTracker.getInstance().newSensorData("explosure_goods_list").withClassId("page_id", getClass()).withString("operation_area", isRecommend ? "10005.8" : "10005.6").withObject("operation_indexes", positions).withObject("goods_ids", ids).withObject("business_types", mBusinessTypes).withObject("goods_metrics", metric).withObject("goods_properties", properties).trackExposure();
            // ZPM exposures go to block "106" for may-like items and "108" for recommended ones,
            // each stamped with loadStartTime as the rst mark.
            if (!isRecommend) {
                HashMap hashMap = new HashMap();
                hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(ids));
                hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(positions));
                hashMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), this.loadStartTime + "");
                ZPMTracker.INSTANCE.trackGoodsExposure("B8393", "106", hashMap);
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getGoodsList(), GoodsListUtils.listToString(ids));
            hashMap.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), GoodsListUtils.listToString(positions));
            hashMap.put(ZljLegoParamsKey.INSTANCE.getRstMark(), this.loadStartTime + "");
            ZPMTracker.INSTANCE.trackGoodsExposure("B8393", "108", hashMap);
        }
    }

    /**
     * Routes a header event: types other than "1" and "2" open the url directly, while types "1"
     * and "2" need a non-empty accept status and a login, then open the url on status "1" or
     * request authorization on status "2". Nothing happens when the context is gone, and nothing
     * happens for types "1" and "2" without a status.
     */
    private void handleBusinessJump(String url, String title, String acceptStatus, String type) {
        if (!PatchProxy.proxy(new Object[]{url, title, acceptStatus, type}, this, changeQuickRedirect, false, 11614, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported && this.context != null) {
            if (!TextUtils.equals(type, "1") && !TextUtils.equals(type, "2")) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, this.context);
            } else if (!BeanUtils.isEmpty(acceptStatus)) {
                if (!UserInfoHelper.checkIsLogin()) {
                    LoginManager.getInstance().loginNormal(this.context);
                } else if (TextUtils.equals(acceptStatus, "1")) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(url, this.context);
                } else if (TextUtils.equals(acceptStatus, "2")) {
                    requestAuthorization(type);
                }
            }
        }
    }

    /**
     * Reports only the may-like items beyond mayLikeReportedCount. Example: 250 visible and 0
     * reported gives count 2, so items 0-99 and 100-199 go out as chunks, then 200-249 as the
     * remainder. The count becomes 250 and the list is cleared. If the next collection finds 300
     * items, count is (300 - 250) / 100 = 0, so lastPosition falls back to 250 and only items
     * 250-299 are reported.
     */
    private void reportMayLikeExposure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11581, new Class[0], Void.TYPE).isSupported) {
            Logger2.debug(this.tag, "mMayLikeVisibleItems size exposure= " + this.mayLikeVisibleItems.size());
            if (!BeanUtils.isEmpty(this.mayLikeVisibleItems)) {
                if (this.mayLikeVisibleItems.size() > this.mayLikeReportedCount) {
                    // report in chunks of 100 items
                    int count = (this.mayLikeVisibleItems.size() - this.mayLikeReportedCount) / 100;
                    int lastPosition = 0;
                    for (int i = 0; i < count; i++) {
                        reportExposure(this.mayLikeVisibleItems.subList((i * 100) + this.mayLikeReportedCount, this.mayLikeReportedCount + ((i + 1) * 100)), false);
                        lastPosition = this.mayLikeReportedCount + ((i + 1) * 100);
                    }
                    // lastPosition stays 0 only when no full chunk was sent, so the remainder must
                    // start at the already-reported count rather than at 0.
                    if (lastPosition == 0) {
                        lastPosition = this.mayLikeReportedCount;
                    }
                    if (lastPosition < this.mayLikeVisibleItems.size()) {
                        reportExposure(this.mayLikeVisibleItems.subList(lastPosition, this.mayLikeVisibleItems.size()), false);
                    }
                    // The list is cleared after reporting, but collectVisibleCommodities rebuilds
                    // it from the first product, so the stored count is what keeps earlier items
                    // out of the next report.
                    this.mayLikeReportedCount = this.mayLikeVisibleItems.size();
                    this.mayLikeVisibleItems.clear();
                }
            }
        }
    }

    /**
     * Sends the authorization request with the user token and the business type under code 12338,
     * whose success goes to handleAuthorLogin; a second tap while that request is still running
     * does nothing.
     */
    private void requestAuthorization(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11586, new Class[]{String.class}, Void.TYPE).isSupported && this.presenter != null && !isRequestRunning(12338)) {
            this.presenter.reportEvent(12338, getUserToken(), type, "grzx");
        }
    }

    /**
     * Same chunked reporting as reportMayLikeExposure, applied to the recommended items and
     * recommendReportedCount, with the exposure flagged as recommended.
     */
    private void reportRecommendExposure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11580, new Class[0], Void.TYPE).isSupported && !BeanUtils.isEmpty(this.recommendVisibleItems) && this.recommendVisibleItems.size() > this.recommendReportedCount) {
            int count = (this.recommendVisibleItems.size() - this.recommendReportedCount) / 100;
            int lastPosition = 0;
            for (int i = 0; i < count; i++) {
                reportExposure(this.recommendVisibleItems.subList((i * 100) + this.recommendReportedCount, this.recommendReportedCount + ((i + 1) * 100)), true);
                lastPosition = this.recommendReportedCount + ((i + 1) * 100);
            }
            if (lastPosition == 0) {
                lastPosition = this.recommendReportedCount;
            }
            if (lastPosition < this.recommendVisibleItems.size()) {
                reportExposure(this.recommendVisibleItems.subList(lastPosition, this.recommendVisibleItems.size()), true);
            }
            this.recommendReportedCount = this.recommendVisibleItems.size();
            this.recommendVisibleItems.clear();
        }
    }

    /**
     * Requests the page's module configuration with user id and token under code 12317;
     * onResponseSuccess hands the result to handleMineModules, which fills the common business, ad
     * and banner sections.
     */
    private void requestMineModules() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11578, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            ParamsMap paramsMap = new ParamsMap(2);
            paramsMap.putParamsWithNotNull("user_id", getUserId());
            paramsMap.putParamsWithNotNull("token", getUserToken());
            this.presenter.requestAddress(paramsMap, 12317);
        }
    }

    /**
     * Reports a click in area "10005.7" to the sensor tracker and as ZPM block "107", using the
     * clicked item's title as module and sort name.
     */
    private void trackMineItemClick(String operateName) {
        if (!PatchProxy.proxy(new Object[]{operateName}, this, changeQuickRedirect, false, 11638, new Class[]{String.class}, Void.TYPE).isSupported) {
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", operateName).withString("operation_area", "10005.7").track();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "107", 0, operateName, null);
        }
    }

    /**
     * Requests wallet data for the user under code 12342, handled by handleFinancialInfo; it also
     * runs on RxBus event 8200.
     */
    private void requestFinancialInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11588, new Class[0], Void.TYPE).isSupported) {
            this.presenter.requestCoupon(new ParamsMap().putParamsWithNotNull("user_id", getUserId()), 12342);
        }
    }

    /**
     * Loads the avatar only for a logged-in user with a profile photo url that is neither empty
     * nor the literal "1"; otherwise the image view keeps what it shows.
     */
    private void refreshAvatar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11575, new Class[0], Void.TYPE).isSupported && this.context != null && isLogin() && !TextUtils.isEmpty(getProfilePhotoUrl()) && !"1".equals(getProfilePhotoUrl())) {
            ImageLoaderV4.getInstance().displayImage(this.context, getProfilePhotoUrl(), this.headerImage);
        }
    }

    /**
     * Index of the first non-null product that is not item type 1002, has other params and is not
     * marked recommended, or -1 when there is none; used as the base for may-like positions.
     */
    private int getFirstMayLikeIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11625, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < this.productList.size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = this.productList.get(i);
            if (!(productBean == null || productBean.getItemType() == 1002 || productBean.getOtherParams() == null || productBean.getOtherParams().isRecommend())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves and scales the user info block between its expanded and collapsed look. It does
     * nothing until the toolbar has a non-zero top, because that top (the status bar margin) is
     * the collapsed target. Work is skipped when the ratio has not changed since the last call.
     */
    private void updateToolbarAnimation(int offset, int totalScrollRange) {
        if (!PatchProxy.proxy(new Object[]{new Integer(offset), new Integer(totalScrollRange)}, this, changeQuickRedirect, false, 11569, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && this.toolbar.getTop() != 0) {
            if (this.toolbarTopOffset == 0) {
                this.toolbarTopOffset = this.toolbar.getTop();
            }
            // The ratio is 1 when fully expanded (offset 0) and 0 when fully collapsed (|offset|
            // equals the scroll range); for a 200px range at offset -50 it is 150 / 200 = 0.75.
            float offsetRatio = (float) ((totalScrollRange - Math.abs(offset)) * 1);
            float offsetRatio2 = offsetRatio / totalScrollRange;
            if (offsetRatio2 != this.lastOffsetRatio) {
                this.lastOffsetRatio = offsetRatio2;
                int halfMargin = ZljUtils.getDimenUtils().dp2px(4.0f) / 2;
                // The top margin moves from the toolbar top plus 2dp when collapsed to 55dp when
                // expanded, and the left margin from 47dp to 58dp, each linearly by the ratio.
                int startTopMargin = halfMargin + this.toolbarTopOffset;
                int topMargin = (int) (startTopMargin + (this.avatarEndMargin - startTopMargin) * offsetRatio2);
                int leftMargin = (int) (this.avatarMinSize + (this.avatarMaxSize - this.avatarMinSize) * offsetRatio2);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.userInfoLayout.getLayoutParams();
                lp.topMargin = topMargin;
                lp.leftMargin = leftMargin;
                this.userInfoLayout.setLayoutParams(lp);
                // Name text grows from 12sp to 15sp and the tip text from 10sp to 12sp; at ratio
                // 0.5 they are 13.5sp and 11sp.
                this.usernameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 3 * offsetRatio2);
                this.newUserTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * offsetRatio2);
            }
        }
    }

    /**
     * Index of the first non-null, non-1002 product marked recommended, or -1 when there is none;
     * used as the base for recommended positions.
     */
    private int getFirstRecommendIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11626, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < this.productList.size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean productBean = this.productList.get(i);
            if (productBean != null && productBean.getItemType() != 1002 && productBean.getOtherParams() != null && productBean.getOtherParams().isRecommend()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens a url through the app's url interceptor, skipped when the fragment has no context.
     */
    private void jumpToUrl(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11633, new Class[]{String.class}, Void.TYPE).isSupported) {
            Context ctx = this.context;
            if (ctx != null) {
                ActivityUrlInterceptUtils.interceptActivityUrl(url, ctx);
            }
        }
    }

    /**
     * Builds the shown name. A nickname of up to 10 characters is returned as is, and a longer one
     * is cut to 10 plus "...". Without a nickname an 11-digit phone is masked, so "12345678901"
     * becomes "123****8901". Any other phone value is returned unchanged. With no context the
     * result is an empty string.
     */
    private String getDisplayUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11574, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String username = "";
        if (this.context == null) {
            return username;
        }
        if (TextUtils.isEmpty(getNickName())) {
            if (UserInfoHelper.getMobilePhone() == null || UserInfoHelper.getMobilePhone().length() != 11) {
                return UserInfoHelper.getMobilePhone();
            }
            String phone = UserInfoHelper.getMobilePhone();
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        } else if (getNickName().length() <= 10) {
            return getNickName();
        } else {
            return getNickName().substring(0, 10) + "...";
        }
    }

    /**
     * Follow type "1" goes through the login and dialog flow in onWechatFollowClick, and any other
     * type opens the account's jump url; the click is tracked either way, as area "10005.13" and
     * ZPM block "113" slot 3.
     */
    private void onFollowAccountClick(MineModuleBean.DataBean.FollowWecharAccount followAccount) {
        if (!PatchProxy.proxy(new Object[]{followAccount}, this, changeQuickRedirect, false, 11599, new Class[]{MineModuleBean.DataBean.FollowWecharAccount.class}, Void.TYPE).isSupported) {
            if (TextUtils.equals(followAccount.getType(), "1")) {
                onWechatFollowClick();
            } else {
                ActivityUrlInterceptUtils.interceptActivityUrl(followAccount.getJump_url(), this.context);
            }
            SensorDataTracker.getInstance().newSensorData("click_app").withString("page_id", "10005").withString("operation_area", "10005.13").withString("operation_module", followAccount.getTitle()).track();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "113", 3, followAccount.getTitle(), null);
        }
    }

    /**
     * Sends the device model under code 12344 so handleRecycleInfo can bind the recycle section of
     * the header.
     */
    private void requestRecycleInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11579, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putParamsWithNotNull("modelName", DeviceUtils.getDeviceModel());
            this.presenter.requestHistory(paramsMap, 12344);
        }
    }

    /**
     * Sends a ZPM click in block "101" whose index is the order position shifted by 6, so position
     * 0 is reported as 6.
     */
    private void trackMineItemExpose(String title, int index) {
        if (!PatchProxy.proxy(new Object[]{title, new Integer(index)}, this, changeQuickRedirect, false, 11613, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "101", index + 6, title, null);
        }
    }

    /**
     * Requests the product list under code 12331 with the user, the group id and the current rst
     * mark; onRequestStart finishes the refresh animation when it starts, and handleProductList
     * processes the result.
     */
    private void requestProductList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11587, new Class[0], Void.TYPE).isSupported && this.presenter != null && !isRequestRunning(12331)) {
            this.presenter.requestOrderCount(new ParamsMap().putParams("user_id", getUserId()).putParams("token", getUserToken()).putParams("from_pageid", "100").putParams("group_id", ConfigInfoHelper.instance.getGroupId()).putParams("user_id", getUserId()).putParams(ZljLegoParamsKey.INSTANCE.getRstMark(), this.loadStartTime + ""), 12331);
        }
    }

    /**
     * Requests the user's profile under code 12300 only when logged in; handleUserInfo stores it
     * and refreshes the avatar and name.
     */
    private void requestUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11593, new Class[0], Void.TYPE).isSupported && this.presenter != null && isLogin()) {
            this.presenter.requestMessageList(getUserToken(), 12300);
        }
    }

    /**
     * A logged-out user is sent to login. A cached wechatPublicData opens the dialog immediately.
     * Otherwise code 12343 is requested, and handleWechatPublic caches the data and then shows the
     * dialog.
     */
    private void onWechatFollowClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11600, new Class[0], Void.TYPE).isSupported) {
            if (!isLogin()) {
                LoginManager.getInstance().loginNormal(this.context);
            } else if (this.wechatPublicData != null) {
                showWechatDialog();
            } else if (this.presenter != null) {
                this.presenter.requestFeedbackCount(getUserToken(), 12343);
            }
        }
    }

    /**
     * Builds the quota request from the logged-in user's phone, token and id plus the url's
     * partnerKey parameter (empty string when missing) and sends it under code 12324.
     */
    private void requestLittleWinQuota(Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 11591, new Class[]{Map.class}, Void.TYPE).isSupported && this.presenter != null) {
            Map<String, String> param = new HashMap<>();
            param.put("phone", UserInfoHelper.getMobilePhone());
            param.put("token", UserInfoHelper.getUserToken());
            param.put("user_id", getUserId());
            param.put("type", StringUtils.nullToEmptyString(map.get("partnerKey")));
            this.presenter.requestMenuData(param, 12324);
        }
    }

    /**
     * Sends only the token and the url's partnerKey under code 12325; the result is handled by
     * handleXyBillResult.
     */
    private void requestLittleWinBill(Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 11592, new Class[]{Map.class}, Void.TYPE).isSupported && this.presenter != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", UserInfoHelper.getUserToken());
            param.put("type", StringUtils.nullToEmptyString(map.get("partnerKey")));
            this.presenter.requestVipInfo(param, 12325);
        }
    }

    /**
     * Opens the returned openUrl; a toast is shown when the response or its data is missing, or
     * when the interceptor reports it could not open the url.
     */
    private void handleXyQuotaResult(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11623, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            XYAuthBean response = (XYAuthBean) getResponseData(respInfo);
            if (response == null || response.getData() == null) {
                showToast("data is empty");
            } else if (!ActivityUrlInterceptUtils.interceptActivityUrl(response.getData().getOpenUrl(), this.context)) {
                showToast("openUrl is empty~");
            }
        }
    }

    private void handleXyBillResult(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11624, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            XYAuthBean response = (XYAuthBean) getResponseData(respInfo);
            if (response == null || response.getData() == null) {
                showToast("data is empty");
            } else if (!ActivityUrlInterceptUtils.interceptActivityUrl(response.getData().getOpenUrl(), this.context)) {
                showToast("openUrl is empty~");
            }
        }
    }

    private void handleInstallmentInfo(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11622, new Class[]{RespInfo.class}, Void.TYPE).isSupported && (((FqlInfoBean) respInfo.getData()) != null)) {
            respInfo.getData();
        }
    }

    /**
     * The adapter wraps productList directly and gets the delegate's header view as its only
     * header, which is why adapter positions are one more than product indexes throughout this
     * class.
     */
    private void initAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11567, new Class[0], Void.TYPE).isSupported) {
            this.productAdapter = new ProductSearchResultContentV2Adapter(this.productList);
            this.productAdapter.setOnItemClickListener(this);
            this.productAdapter.addHeaderView(this.headerDelegate.getHeaderView());
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            this.productAdapter.bindToRecyclerView(this.recyclerView);
        }
    }

    /**
     * Only pull-to-refresh is enabled; there is no load-more, so the whole product list arrives in
     * one response.
     */
    private void initRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11570, new Class[0], Void.TYPE).isSupported) {
            this.refreshLayout.setEnableAutoLoadMore(false);
            this.refreshLayout.setEnableLoadMore(false);
            this.refreshLayout.setEnableRefresh(true);
            this.refreshLayout.setEnableOverScrollBounce(false);
            this.refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        }
    }

    /**
     * Installs the toolbar as the activity's action bar with a blank title and a transparent
     * navigation icon. That makes the home button clickable for onOptionsItemSelected without
     * showing an arrow. The offset listener drives all collapse effects.
     */
    private void initToolbar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11568, new Class[0], Void.TYPE).isSupported) {
            setHasOptionsMenu(true);
            this.toolbar.setTitleMarginStart(ZljUtils.getDimenUtils().dp2px(-30.0f));
            this.toolbar.setTitle(" ");
            this.toolbar.setNavigationIcon(R.drawable.transparent);
            if (Build.VERSION.SDK_INT >= 19 && this.context != null) {
                FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) this.toolbar.getLayoutParams();
                // The top margin equal to the status bar height makes the toolbar sit below the
                // status bar, and updateToolbarAnimation later reads this top as its collapsed
                // position.
                layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this.context);
                this.toolbar.setLayoutParams(layoutParams);
            }
            setHasOptionsMenu(true);
            Activity activity = this.activity;
            if (activity != null) {
                ((AppCompatActivity) activity).setSupportActionBar(this.toolbar);
                ActionBar actionBar = ((AppCompatActivity) this.activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    // The cast assumes the host activity is an AppCompatActivity.
                    actionBar.setElevation(0.0f);
                }
            }
            if (Build.VERSION.SDK_INT >= 21) {
                this.toolbar.setElevation(0.0f);
            }
            float toolbarScale = getResources().getDimension(R.dimen.my_header_photo_width_height_close) / getResources().getDimension(R.dimen.my_header_photo_width_height);
            Logger2.debug(this.tag, "minScale = " + toolbarScale);
            this.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        }
    }

    /**
     * True only when both lists are non-empty, each has a recommended product with a product
     * param, and those first recommended products have different ids; any missing piece yields
     * false.
     */
    private boolean hasRecommendChanged(List<ProductListResBean.ProductListModuleBean.ProductBean> respBeanList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{respBeanList}, this, changeQuickRedirect, false, 11617, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (BeanUtils.isEmpty(this.productList) || BeanUtils.isEmpty(respBeanList)) {
            return false;
        }
        ProductListResBean.ProductListModuleBean.ProductBean oldRecommendBean = null;
        ProductListResBean.ProductListModuleBean.ProductBean newRecommendBean = null;
        int i = 0;
        while (true) {
            if (i >= this.productList.size()) {
                oldRecommendBean = null;
                break;
            }
            oldRecommendBean = this.productList.get(i);
            if (oldRecommendBean != null && oldRecommendBean.getOtherParams() != null && oldRecommendBean.getOtherParams().isRecommend()) {
                break;
            }
            i++;
        }
        if (oldRecommendBean == null) {
            return false;
        }
        for (int j = 0; j < respBeanList.size(); j++) {
            ProductListResBean.ProductListModuleBean.ProductBean candidate = respBeanList.get(j);
            if (candidate != null && candidate.getOtherParams() != null && candidate.getOtherParams().isRecommend()) {
                newRecommendBean = candidate;
                break;
            }
        }
        if (newRecommendBean == null || newRecommendBean.getProductParam() == null || oldRecommendBean.getProductParam() == null || TextUtils.equals(newRecommendBean.getProductParam().getProductId(), oldRecommendBean.getProductParam().getProductId())) {
            return false;
        }
        return true;
    }

    /**
     * Tracks the footer "more" click in area "10005.6" and ZPM block "106", then routes to the
     * search filter page with "手机" as the keyword.
     */
    private void onMoreClick(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11648, new Class[]{Object.class}, Void.TYPE).isSupported) {
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_area", "10005.6").withString("operation_module", "查看更多靓机").track();
            HashMap<String, String> params = new HashMap<>();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "106", 0, "查看更多靓机", params);
            ZLJRouter.getInstance().build("/shopping/product/search/filter").withString("extra_keyword", "手机").navigateFrom(this.context);
        }
    }

    /**
     * Marks the pull as a refresh so that handleProductList resets the exposure counters, then
     * reloads every section.
     */
    private void onRefresh(RefreshLayout refreshLayout2) {
        if (!PatchProxy.proxy(new Object[]{refreshLayout2}, this, changeQuickRedirect, false, 11646, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            this.refreshing = true;
            refreshData();
        }
    }

    /**
     * Reacts to every app bar offset, which runs from 0 (expanded) to minus the total scroll range
     * (collapsed). It fades the follow layout, updates the avatar block, adjusts how far the list
     * overlaps the app bar, and sets the four-number view's alpha by state.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (!PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 11647, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.context != null) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (this.followWechatLayout.getVisibility() == View.VISIBLE) {
                    // Example: with a 300px range at offset -150 the follow layout is drawn at
                    // alpha 0.5.
                    this.followWechatLayout.setAlpha(1.0f - ((((float) Math.abs(offset)) * 1.0f) / ((float) scrollRange)));
                }
                updateToolbarAnimation(offset, scrollRange);
                // The overlap shrinks from 32dp (follow layout shown) or 55dp to 0 as the bar
                // collapses; at half collapse it is 16dp or 27.5dp, truncated to whole pixels, and
                // it is only written when it changes.
                if (Math.abs(offset) <= scrollRange && Math.abs(offset) >= 0) {
                    CoordinatorLayout.LayoutParams llp = (CoordinatorLayout.LayoutParams) this.recyclerView.getLayoutParams();
                    AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) llp.getBehavior();
                    if (behavior == null) {
                        return;
                    }
                    float alpha = ((float) Math.abs(offset)) / ((float) scrollRange * 1.0f);
                    if (alpha < 0.0f) {
                        alpha = 0.0f;
                    }
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    }
                    Logger2.debug("appbarstatus", "offset = " + this.headerExpanded);
                    int newOverlapTop = (int) ((1.0f - alpha) * ((float) ZljUtils.getDimenUtils().dp2px(this.followWechatLayout.getVisibility() == View.VISIBLE ? 32.0f : 55.0f)));
                    // The null-behaviour return above also skips the expanded and collapsed
                    // handling below for that callback.
                    if (newOverlapTop != behavior.getOverlayTop()) {
                        behavior.setOverlayTop(newOverlapTop);
                    }
                }
                // Full expansion and full collapse both report exposure, because these are the
                // points where the visible set of products settles.
                if (offset == 0) {
                    Logger2.debug(this.tag, "展开 " + this.headerDrawable);
                    this.fourNumView.setAlpha(1.0f);
                    this.headerExpanded = true;
                    reportVisibleExposure();
                    // After a login event the bar height goes back to 284dp, but only once the bar
                    // is fully expanded, so the change does not jump the layout mid-scroll.
                    if (this.headerHeightReset) {
                        ViewGroup.LayoutParams params = this.appBarLayout.getLayoutParams();
                        params.height = Dimen2Utils.dpToPx(this.context, 284.0f);
                        this.appBarLayout.setLayoutParams(params);
                        this.headerHeightReset = false;
                    }
                } else if (Math.abs(offset) >= scrollRange) {
                    this.headerExpanded = false;
                    Logger2.debug(this.tag, "关闭 : " + scrollRange);
                    this.fourNumView.setAlpha(0.0f);
                    reportVisibleExposure();
                } else {
                    this.headerExpanded = false;
                    Logger2.debug(this.tag, "其他中间状态 : " + offset);
                    // Between the two ends the four-number view fades with the offset, reaching
                    // alpha 0 at full collapse.
                    this.fourNumView.setAlpha(1.0f - (((float) Math.abs(offset)) / ((float) scrollRange)));
                }
            }
        }
    }

    /**
     * Wrapper for the click binding on the follow layout; it receives the follow account captured
     * when handleMineModules bound the layout.
     */
    private void onFollowAccountAction(MineModuleBean.DataBean.FollowWecharAccount followAccount, Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{followAccount, o}, this, changeQuickRedirect, false, 11645, new Class[]{MineModuleBean.DataBean.FollowWecharAccount.class, Object.class}, Void.TYPE).isSupported) {
            onFollowAccountClick(followAccount);
        }
    }

    /**
     * Performs the same jump and tracking as the logged-in path of onItemClick.
     */
    void handleUserAttributeClick(UserAttributeInfoBean item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11644, new Class[]{UserAttributeInfoBean.class}, Void.TYPE).isSupported) {
            ActivityUrlInterceptUtils.interceptActivityUrl(item.getJumpUrl(), this.context);
            trackMineItemClick(item.getTitle());
        }
    }

    /**
     * Binds the common business, bottom ad and banner sections, loads the background image (with
     * bg_my_header as placeholder) when given, then shows or hides the follow layout and the
     * new-user tip. Nothing changes when the response or its data is missing.
     */
    private void handleMineModules(RespInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11598, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            MineModuleBean data = (MineModuleBean) getResponseData(info);
            if (data != null && data.getData() != null) {
                this.headerDelegate.bindHeader(data.getData().getCommon_business_list(), MineHeaderEnum.MineHeaderWeight.MINE_MODULE_COMMON, this);
                this.headerDelegate.bindHeader(data.getData().getLoin_ad_bottom_list(), MineHeaderEnum.MineHeaderWeight.MINE_BOTTOM_AD, this);
                this.headerDelegate.bindHeader(data.getData().getLoin_ad_banner_list(), MineHeaderEnum.MineHeaderWeight.MINE_BANNER_ADV, this);
                if (!TextUtils.isEmpty(data.getData().getBackground_ad())) {
                    ImageLoaderV4.getInstance().displayImage(this.context, data.getData().getBackground_ad(), this.topBgImage, R.drawable.bg_my_header);
                }
                MineModuleBean.DataBean.FollowWecharAccount followAccount = data.getData().getFollow_official_account();
                if (followAccount != null) {
                    this.followWechatLayout.setVisibility(View.VISIBLE);
                    this.followWechatText.setText(followAccount.getTitle());
                    // The listener is bound anew on each response so it uses the latest follow
                    // account.
                    bindClickListener(this.followWechatLayout, o -> onFollowAccountAction(followAccount, o));
                    CoordinatorLayout.LayoutParams llp = (CoordinatorLayout.LayoutParams) this.recyclerView.getLayoutParams();
                    AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) llp.getBehavior();
                    if (behavior != null) {
                        // The 32dp overlap matches the value onAppBarOffsetChanged uses while the
                        // follow layout is visible.
                        behavior.setOverlayTop(ZljUtils.getDimenUtils().dp2px(32.0f));
                    }
                } else {
                    this.followWechatLayout.setVisibility(View.GONE);
                }
                MineModuleBean.HeadLoginMarketingMsg headLoginMarketingMsg = data.getData().getHead_login_marketing_msg();
                // The tip is shown only with a non-empty title; its highlighted part comes from
                // the colour key and colour in the same message.
                if (headLoginMarketingMsg != null && !TextUtils.isEmpty(headLoginMarketingMsg.getTitle())) {
                    this.newUserTipText.setText(TextRichHelper.buildHighlightText(headLoginMarketingMsg.getColour_key(), headLoginMarketingMsg.getTitle(), headLoginMarketingMsg.getColour()));
                    this.newUserTipText.setVisibility(View.VISIBLE);
                    return;
                }
                this.newUserTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On a code "1" response the selected item's is_vs flips between "1" and "0", the row is
     * redrawn, and the new state is tracked as "加入对比" or "取消对比".
     */
    private void handleCompareResult(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11627, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            BaseResponse data = getResponseData(respInfo);
            if (data != null && TextUtils.equals(data.getCode(), "1")) {
                if (this.selectedCompareResult != null) {
                    System.out.println(this.productList);
                    this.selectedCompareResult.setIs_vs(TextUtils.equals("1", this.selectedCompareResult.getIs_vs()) ? "0" : "1");
                    if (this.productAdapter != null) {
                        this.productAdapter.notifyItemChanged(this.selectedPosition + 1);
                    }
                    // The compare index is 1-based within the may-like section: selectedPosition 4
                    // with may-like items starting at 1 gives 4.
                    int index = (this.selectedPosition - getFirstMayLikeIndex()) + 1;
                    SensorDataTracker.getInstance().newSensorData("click_favour_compare").withClassId("page_id", getClass()).withString("operation_area", "10005.6").withString("business_type", "5").withString("click_type", TextUtils.equals(this.selectedCompareResult.getIs_vs(), "1") ? "加入对比" : "取消对比").withInt("operation_index", index).withString("goods_id", this.selectedCompareResult.getProduct_id()).withString("goods_name", this.selectedCompareResult.getProduct_name()).track();
                }
            }
        }
    }

    /**
     * Prefers the newer wallet layout when the data has a non-empty centre wallet and clears the
     * older section. Otherwise it shows the older list layout when that list is non-empty and
     * clears the newer one. When neither has content, both sections keep their current binding.
     */
    private void handleFinancialInfo(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11619, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            NewBaseResponse data = (NewBaseResponse) getResponseData(respInfo);
            if (data != null && data.getData() != null) {
                MineFinancialInfo result = (MineFinancialInfo) data.getData();
                if (result != null && !BeanUtils.isEmpty(result.getCenterWalletVO())) {
                    this.headerDelegate.bindHeader(result, MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW, this);
                    this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE, this);
                    return;
                }
            }
            if (data != null && data.getData() != null) {
                MineFinancialInfo oldResult = (MineFinancialInfo) data.getData();
                if (oldResult != null && !BeanUtils.isEmpty(oldResult.getList())) {
                    this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW, this);
                    this.headerDelegate.bindHeader(oldResult, MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE, this);
                }
            }
        }
    }

    /**
     * Opens the jump url from the 12338 authorization response when the bean, its data and the url
     * are all present.
     */
    private void handleAuthorLogin(RespInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11615, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            ZZAuthorLoginBean bean = (ZZAuthorLoginBean) info.getData();
            if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getData())) {
                ZZAuthorLoginBean.DataBean data = bean.getData();
                if (!BeanUtils.isEmpty(data.getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), this.context);
                }
            }
        }
    }

    /**
     * Applies a product list response, which is ignored when it has no items. A changed list size
     * replaces the whole list and reports exposure after the next layout. An unchanged size
     * replaces items one by one and redraws only rows whose content changed. The footer is added
     * after the first successful load.
     */
    private void handleProductList(RespInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11616, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            MineCommodityBean bean = (MineCommodityBean) getResponseData(info);
            if (bean != null && !BeanUtils.isEmpty(bean.getDataList())) {
                // A pull-to-refresh starts exposure counting over, so every product can be
                // reported again for the new load.
                if (this.refreshing) {
                    this.recommendReportedCount = 0;
                    this.mayLikeReportedCount = 0;
                    this.recommendVisibleItems.clear();
                    this.mayLikeVisibleItems.clear();
                }
                // A new first recommended product means the recommended section was replaced, so
                // its counter restarts and the current view is collected again.
                if (hasRecommendChanged(bean.getDataList())) {
                    this.recommendReportedCount = 0;
                    this.recommendVisibleItems.clear();
                    reportVisibleExposure();
                }
                this.refreshing = false;
                if (this.productList.size() == 0 || this.productList.size() != bean.getDataList().size()) {
                    this.productList.clear();
                    this.productList.addAll(bean.getDataList());
                    this.productAdapter.notifyDataSetChanged();
                    // Posted so the exposure check runs after the RecyclerView has laid out the
                    // new rows and findViewHolderForAdapterPosition can find them.
                    this.recyclerView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11659, new Class[0], Void.TYPE).isSupported) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            try {
                                NewMineFragment.this.reportVisibleExposure();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                } else {
                    // same size: replace only the items that changed
                    for (int i = 0; i < this.productList.size(); i++) {
                        ProductListResBean.ProductListModuleBean.ProductBean temp = this.productList.get(i);
                        ProductListResBean.ProductListModuleBean.ProductBean newBean = bean.getDataList().get(i);
                        String logTag = this.tag;
                        StringBuilder sb = new StringBuilder();
                        sb.append("HasCode-> ");
                        Object newHash = "";
                        sb.append(temp == null ? "" : Integer.valueOf(temp.hashCode()));
                        sb.append("    ");
                        if (newBean != null) {
                            newHash = newBean.hashCode();
                        }
                        sb.append(newHash);
                        Logger2.debug(logTag, sb.toString());
                        // Items that differ are always stored, but a row is redrawn only when the
                        // hash without the metric differs, so a change in the metric alone updates
                        // the data silently; i + 1 skips the header view.
                        if (!Objects.equals(temp, newBean)) {
                            Logger2.debug(this.tag, "change item = " + i);
                            this.productList.set(i, newBean);
                            if (!(temp == null || newBean == null || temp.hashCodeWithOutMetrict() == newBean.hashCodeWithOutMetrict())) {
                                this.productAdapter.notifyItemChanged(i + 1);
                            }
                        }
                    }
                }
                // The footer with the "more" link is added once, after the first non-empty load.
                if (this.productAdapter.getFooterLayout() == null) {
                    this.productAdapter.addFooterView(this.footerView);
                }
            }
        }
    }

    /**
     * Stores the returned profile (id, nickname, label, avatar, phone) through UserInfoHelper and
     * then redraws the avatar and name from it; skipped when the fragment has no activity.
     */
    private void handleUserInfo(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11621, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            UserInfo result = (UserInfo) respInfo.getData();
            if (result != null && result.getData() != null && this.activity != null) {
                String userId = result.getData().getUser_id();
                String userLabel = result.getData().getLabel();
                UserInfoHelper.updateUserInfo(userId, result.getData().getNick_name(), userLabel, result.getData().getAvatar(), result.getData().getMobile_phone());
                refreshAvatar();
                updateUserName();
            }
        }
    }

    /**
     * Caches the follow data and opens the dialog when the 12343 response has data.
     */
    private void handleWechatPublic(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11596, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            WechatPublicMarkBean data = (WechatPublicMarkBean) getResponseData(respInfo);
            if (!BeanUtils.isEmpty(data) && !BeanUtils.isEmpty(data.getData())) {
                this.wechatPublicData = data.getData();
                showWechatDialog();
            }
        }
    }

    /**
     * On a missing or failed check response, the order-number section is cleared and the
     * four-number view reloads its defaults. Otherwise the coupon animation is updated, and the
     * bought and order-number sections and the four-number counts are bound.
     */
    private void handleMineQuantity(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 11618, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            MineQuantityBean response = (MineQuantityBean) respInfo.getData();
            if (response == null || !response.check()) {
                this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM, this);
                this.fourNumView.loadData();
                return;
            }
            MineQuantityBean.Data result = response.getData();
            // The coupon animation needs a non-empty animation url and a dynamic user id. Id "1"
            // starts it, only on the first such response. Id "0" stops and hides a running
            // animation and allows it to start again later.
            if (!TextUtils.isEmpty(result.getCoupon_animation_url()) && !BeanUtils.isEmpty(ConfigInfoHelper.instance) && !BeanUtils.isEmpty(ConfigInfoHelper.instance.getDynamicUserId())) {
                if (TextUtils.equals(ConfigInfoHelper.instance.getDynamicUserId(), "1")) {
                    if (this.firstCouponPlay) {
                        this.couponAnimView.setVisibility(View.VISIBLE);
                        this.couponAnimView.setAnimationFromUrl(result.getCoupon_animation_url());
                        this.firstCouponPlay = false;
                        this.couponAnimView.setRepeatCount(ValueAnimator.INFINITE);
                        this.couponAnimView.setImageAssetsFolder("anim/");
                        fadeInCouponAnimation();
                    }
                } else if (TextUtils.equals(ConfigInfoHelper.instance.getDynamicUserId(), "0") && this.couponAnimView.isAnimating()) {
                    this.couponAnimView.cancelAnimation();
                    this.couponAnimView.setVisibility(View.INVISIBLE);
                    this.firstCouponPlay = true;
                }
            }
            // The same quantity data feeds both the bought section and the order-number section.
            this.headerDelegate.bindHeader(result, MineHeaderEnum.MineHeaderWeight.MINE_BOUGHT, this);
            this.headerDelegate.bindHeader(result, MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM, this);
            this.fourNumView.setData(result.getOther_count());
        }
    }

    /**
     * A response without data clears the cached recycle info but leaves the header section as it
     * was; data is cached and bound to the top recycle section.
     */
    private void handleRecycleInfo(RespInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 11597, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            NewBaseResponse resp = (NewBaseResponse) getResponseData(info);
            if (resp == null || resp.data == null) {
                this.recycleInfo = null;
            } else {
                this.recycleInfo = (PersonalRecycleInfo) resp.getData();
                this.headerDelegate.bindHeader(resp.data, MineHeaderEnum.MineHeaderWeight.MINE_TOP_RECYCLE, this);
            }
        }
    }

    /**
     * Requests the counts behind handleMineQuantity under code 12289, sending "0" as the user id
     * when no one is logged in.
     */
    private void requestMineInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11590, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            HashMap<String, String> hashMap = new ParamsMap();
            hashMap.put("user_id", TextUtils.isEmpty(getUserId()) ? "0" : getUserId());
            this.presenter.requestUserInfo(hashMap, 12289);
        }
    }

    /**
     * Finds the last product row on screen and collects products up to it, then leaves reporting
     * to the report methods. When the last visible adapter position is beyond the product count,
     * the list end is treated as visible.
     */
    private void reportVisibleExposure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11571, new Class[0], Void.TYPE).isSupported && this.recyclerView.getLayoutManager() != null) {
            int lastVisibleItemPosition = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            boolean lastVisible = false;
            if (lastVisibleItemPosition >= this.productList.size()) {
                lastVisibleItemPosition = this.productList.size() - 1;
                lastVisible = true;
            }
            if (BeanUtils.containIndex(this.productList, lastVisibleItemPosition) && this.productList.get(lastVisibleItemPosition) != null) {
                // The row must be laid out to be measured; if it is not, nothing is collected on
                // this call.
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                if (baseViewHolder != null) {
                    View lastView = baseViewHolder.itemView;
                    Rect rect = new Rect();
                    lastView.getGlobalVisibleRect(rect);
                    int lastVisibleViewHeight = lastView.getHeight();
                    // the last item counts only if more than half of it is visible
                    if (rect.bottom - rect.top > lastVisibleViewHeight / 2) {
                        collectVisibleCommodities(lastVisibleItemPosition, lastVisible);
                    } else {
                        collectVisibleCommodities(lastVisibleItemPosition - 1, lastVisible);
                    }
                }
                Logger2.debug(this.tag, "mMayLikeVisibleItems last visible item = " + lastVisibleItemPosition + " size = " + this.mayLikeVisibleItems.size());
            }
        }
    }

    /**
     * Starts every section request with a fresh rst mark; each response arrives separately and is
     * handled on its own code, so the sections can fill in any order.
     */
    private void refreshData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11577, new Class[0], Void.TYPE).isSupported) {
            this.loadStartTime = System.currentTimeMillis();
            requestMineInfo();
            requestProductList();
            requestRecycleInfo();
            requestMineModules();
            requestFinancialInfo();
        }
    }

    /**
     * Scrolls the list up by a third of the screen height over one second using non-touch nested
     * scrolling, which collapses the app bar as a drag would. After 300 ms it shows the guide
     * anchored to the tapped wallet item.
     */
    private void playFinancialGuideAnimation(View view, String key) {
        if (!PatchProxy.proxy(new Object[]{view, key}, this, changeQuickRedirect, false, 11607, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            final int[] intOffset = {0};
            ValueAnimator animator = ValueAnimator.ofInt(0, ScreenUtils.getScreenHeight() / 3);
            animator.setDuration(1000L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 11655, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        // intOffset keeps the previous animated value so each update sends only
                        // the change: values 0, 40 and 100 dispatch scrolls of 40 and then 60.
                        int newOffsetValue = ((Integer) valueAnimator.getAnimatedValue()).intValue() - intOffset[0];
                        intOffset[0] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                        NewMineFragment.this.recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                        NewMineFragment.this.recyclerView.dispatchNestedPreScroll(0, newOffsetValue, new int[2], new int[2], ViewCompat.TYPE_NON_TOUCH);
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void showFinancialGuide(View anchor, String guideKey) {
                    if (!PatchProxy.proxy(new Object[]{anchor, guideKey}, this, changeQuickRedirect, false, 11657, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                        MineFinancialGuideHelper.getInstance().showGuide(anchor, guideKey, NewMineFragment.this.context);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11656, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        // The nested scroll is stopped before the guide appears, and the delay
                        // lets the final layout settle first.
                        NewMineFragment.this.recyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                        NewMineFragment.this.recyclerView.postDelayed(() -> showFinancialGuide(view, key), 300L);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Shows the toolbar's unread marker when the count is above 0 and broadcasts the same boolean
     * as event 200707; without the toolbar icon view nothing is sent.
     */
    private void updateMessageCount(int messageCount) {
        if (!PatchProxy.proxy(new Object[]{new Integer(messageCount)}, this, changeQuickRedirect, false, 11639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger2.debug(this.tag, "setMessageCount:" + messageCount);
            if (this.toolbarIcon != null) {
                this.toolbarIcon.setMessageRemindVisible(messageCount > 0);
                postEvent(createEvent(Boolean.valueOf(messageCount > 0), 200707));
            }
        }
    }

    private void updateUserName() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11573, new Class[0], Void.TYPE).isSupported) {
            this.usernameText.setText(getDisplayUserName());
        }
    }

    /**
     * Opens the follow dialog with the cached data as a child fragment, doing nothing when no data
     * is cached.
     */
    private void showWechatDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11601, new Class[0], Void.TYPE).isSupported && !BeanUtils.isEmpty(this.wechatPublicData)) {
            WxNoPublicDialog dialog = new WxNoPublicDialog();
            dialog.setDataBean(this.wechatPublicData);
            dialog.show(getChildFragmentManager(), "wxNoPublicDialog");
        }
    }

    /**
     * Opens the recycle jump url and tracks the click in area "10005.9" and ZPM block "109".
     */
    @Override
    public void onRecycleInfoClick(PersonalRecycleInfo recycleInfo2) {
        if (!PatchProxy.proxy(new Object[]{recycleInfo2}, this, changeQuickRedirect, false, 11608, new Class[]{PersonalRecycleInfo.class}, Void.TYPE).isSupported && recycleInfo2 != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(recycleInfo2.getJumpUrl(), this.context);
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(NewMineFragment.class).withString("operation_module", recycleInfo2.getBtnTxt()).withString("operation_area", "10005.9").track();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "109", 0, "立即回收", null);
        }
    }

    /**
     * Wires listeners after the views exist. The scroll listener reports exposure whenever
     * scrolling comes to rest, and pull-to-refresh is set up last.
     */
    @Override
    public void bindEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11565, new Class[0], Void.TYPE).isSupported) {
            this.toolbarIcon.setOnIconClickListener(this);
            this.fourNumView.setOnItemClickListener(this);
            this.headerImage.setOnClickListener(this);
            this.userInfoLayout.setOnClickListener(this);
            bindClickListener(this.footerMoreText, o -> onMoreClick(o));
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11653, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int lastVisibleItemPosition = 0;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) NewMineFragment.this.recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        }
                        Logger2.debug(NewMineFragment.this.tag, "lastVisibleItemPosition = " + lastVisibleItemPosition);
                        // State 0 is RecyclerView's idle state, so collection happens once per
                        // fling or drag, not on every scrolled frame.
                        if (newState == 0) {
                            NewMineFragment.this.reportVisibleExposure();
                            Logger2.debug(NewMineFragment.this.tag, "mMayLikeVisibleItems size idle= " + NewMineFragment.this.mayLikeVisibleItems.size());
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 11654, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
            initRefresh();
        }
    }

    /**
     * When the product list request starts, the pull-to-refresh spinner is closed after 300 ms
     * instead of waiting for the response.
     */
    @Override
    public void onRequestStart(int reqCode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, 11631, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (reqCode == 12331) {
                this.refreshLayout.finishRefresh(300);
            }
        }
    }

    /**
     * Handles responses that arrived but carry a business error: a toast with the business code
     * for 12323, and a message for 12324/12325, 12338 and 12327; every other code is ignored.
     */
    @Override
    public void onMergedSuccess(RespInfo errorRespInfo, int reqCode) {
        if (!PatchProxy.proxy(new Object[]{errorRespInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 11628, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (reqCode != 12327) {
                if (reqCode != 12338) {
                    switch (reqCode) {
                        case 12323:
                            if (errorRespInfo != null) {
                                new Toast2Utils(this.context, R.layout.toast2_layout, "获取分期信息失败 " + errorRespInfo.getBusinessCode()).show();
                                return;
                            }
                            return;
                        case 12324:
                        case 12325:
                            showResponseError(errorRespInfo, "xy is failed");
                            return;
                        default:
                            return;
                    }
                } else {
                    showResponseError(errorRespInfo, "授权失败~");
                }
            } else {
                showResponseError(errorRespInfo, "对比操作异常啦~");
            }
        }
    }

    /** The mine page shows only the unread count (onBadgeChanged), not the messages themselves. */
    @Override
    public void onMessageReceived(int type, @NonNull String message) {
    }

    /**
     * Badge changes from the message manager only update the toolbar marker and the 200707
     * broadcast.
     */
    @Override
    public void onBadgeChanged(int newCount) {
        if (!PatchProxy.proxy(new Object[]{new Integer(newCount)}, this, changeQuickRedirect, false, 11640, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            updateMessageCount(newCount);
        }
    }

    /**
     * Tracks the order shortcut in area "10005.1" and as ZPM block "101" at status + 1, and opens
     * its url; a null bean is only logged.
     */
    @Override
    public void onHandingOrderClick(View view, int status, MyHandingOrdersBean myHandingOrdersBean) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(status), myHandingOrdersBean}, this, changeQuickRedirect, false, 11611, new Class[]{View.class, Integer.TYPE, MyHandingOrdersBean.class}, Void.TYPE).isSupported) {
            if (myHandingOrdersBean == null) {
                Logger2.error(this.tag, "myHandingOrdersBean == null");
                return;
            }
            String title = myHandingOrdersBean.getTitle();
            trackAppClick(title, "10005.1");
            ActivityUrlInterceptUtils.interceptActivityUrl(myHandingOrdersBean.getJumpUrl(), this.context);
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "101", status + 1, title, null);
        }
    }

    /**
     * Routes each success by request code: 12289 to quantity, 12300 to user info, 12317 to
     * modules, 12327 to compare and 12331 to the product list. 12338 goes to the authorization
     * jump, and 86038 shows the subscribe message as a toast. 12323, 12324, 12325 and 12342-12344
     * go to their handlers, and every other code is ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 11595, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (reqCode != 12289) {
                if (reqCode != 12300) {
                    if (reqCode != 12317) {
                        if (reqCode != 12327) {
                            if (reqCode != 12331) {
                                if (reqCode != 12338) {
                                    if (reqCode != 86038) {
                                        switch (reqCode) {
                                            case 12323:
                                                handleInstallmentInfo(respInfo);
                                                break;
                                            case 12324:
                                                handleXyQuotaResult(respInfo);
                                                break;
                                            case 12325:
                                                handleXyBillResult(respInfo);
                                                break;
                                            default:
                                                switch (reqCode) {
                                                    case 12342:
                                                        handleFinancialInfo(respInfo);
                                                        return;
                                                    case 12343:
                                                        handleWechatPublic(respInfo);
                                                        return;
                                                    case 12344:
                                                        handleRecycleInfo(respInfo);
                                                        return;
                                                    default:
                                                        return;
                                                }
                                        }
                                    } else {
                                        PushMsgSubscribeBean bean = (PushMsgSubscribeBean) getResponseData(respInfo);
                                        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(bean.getData())) {
                                            showToast(bean.getData().getMsg());
                                            return;
                                        }
                                        return;
                                    }
                                } else {
                                    handleAuthorLogin(respInfo);
                                    return;
                                }
                            } else {
                                handleProductList(respInfo);
                                return;
                            }
                        } else {
                            handleCompareResult(respInfo);
                            return;
                        }
                    } else {
                        handleMineModules(respInfo);
                        return;
                    }
                } else {
                    handleUserInfo(respInfo);
                    return;
                }
            } else {
                handleMineQuantity(respInfo);
            }
        }
    }

    /**
     * Leaving the page reports what was collected, unless a product click already reported just
     * before navigating away.
     */
    @Override
    public void onUserInvisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11561, new Class[0], Void.TYPE).isSupported) {
            super.onUserInvisible();
            if (!this.skipExposureOnce) {
                reportMayLikeExposure();
                reportRecommendExposure();
            }
            // Cleared unconditionally so only the single hide caused by that click is skipped.
            this.skipExposureOnce = false;
        }
    }

    /**
     * Plays the financial guide for the tapped wallet item only while shouldShowWalletShadow
     * allows it.
     */
    @Override
    public void onItemTextClick(View anchor, String walletType) {
        if (!PatchProxy.proxy(new Object[]{anchor, walletType}, this, changeQuickRedirect, false, 11605, new Class[]{View.class, String.class}, Void.TYPE).isSupported && shouldShowWalletShadow()) {
            playFinancialGuideAnimation(anchor, walletType);
        }
    }

    /**
     * Every time the page becomes visible it reloads all sections, sends the enter_page event with
     * the PageInfo id and initializes the message manager.
     */
    @Override
    public void onUserVisible() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11560, new Class[0], Void.TYPE).isSupported) {
            super.onUserVisible();
            refreshData();
            SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoId("page_id", getClass().getAnnotation(PageInfo.class)).track();
            HomeMessageManager.getInstance().init();
        }
    }

    /**
     * Shows the default error for codes 12327, 12338, 12324 and 12325 and a toast with the error
     * code for 12323; other failures are ignored on this page.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(reqCode)}, this, changeQuickRedirect, false, 11629, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (reqCode != 12327 && reqCode != 12338) {
                switch (reqCode) {
                    case 12323:
                        if (respInfo != null) {
                            new Toast2Utils(this.context, R.layout.toast2_layout, "获取分期信息错误 " + respInfo.getErrorCode()).show();
                        }
                        return;
                    case 12324:
                    case 12325:
                        break;
                    default:
                        return;
                }
            }
            showDefaultError(respInfo);
        }
    }

    /**
     * Tracks the settings click in area "10005.13" and as ZPM block "113" slot 2, then opens the
     * settings screen; RxBus event 200706 calls this too.
     */
    @Override
    public void onSettingClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11642, new Class[0], Void.TYPE).isSupported) {
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", "设置").withString("operation_area", "10005.13").track();
            navigateTo(SettingActivity.class);
            HashMap<String, String> params = new HashMap<>();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "113", 2, "设置", params);
        }
    }

    /**
     * Authorised types 1 and 2 follow the accept-status rules. A url containing "ixlelor" needs
     * login and only stores the fail url. Urls whose params include littleWinQuota or
     * littleWinBill request those first. Anything else is opened directly.
     */
    @Override
    public void onBusinessClick(MineModuleBean.DataBean.Business business, int index, boolean isHeaderBusiness) {
        // Whichever branch ran, the click is tracked afterwards: header business items in area
        // "10005.2" plus ZPM block "102" with the 0-based index, other items in area "10005.4"
        // only, both with a 1-based index.
        if (!PatchProxy.proxy(new Object[]{business, new Integer(index), new Byte(isHeaderBusiness ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11609, new Class[]{MineModuleBean.DataBean.Business.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            Logger2.debug(this.tag, "itemClick --> " + business.getTitle());
            if (this.context != null) {
                this.currentUrl = business.getUrl();
                Map<String, String> params = StringUtils.parseUrlParams(this.currentUrl);
                if (!BeanUtils.isEmpty(business.getType()) && (TextUtils.equals(business.getType(), "1") || TextUtils.equals(business.getType(), "2"))) {
                    if (!BeanUtils.isEmpty(business.getAccept_status()) && !BeanUtils.isEmpty(business.getAccept_info())) {
                        if (!UserInfoHelper.checkIsLogin()) {
                            LoginManager.getInstance().loginNormal(this.context);
                        } else if (TextUtils.equals(business.getAccept_status(), "1")) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(business.getAccept_info().getJump_url(), this.context);
                        } else if (TextUtils.equals(business.getAccept_status(), "2")) {
                            requestAuthorization(business.getType());
                        }
                    }
                } else if (TextUtils.isEmpty(this.currentUrl) || !this.currentUrl.contains("ixlelor")) {
                    if (params.containsValue("littleWinQuota")) {
                        requestLittleWinQuota(params);
                    } else if (params.containsValue("littleWinBill")) {
                        requestLittleWinBill(params);
                    } else {
                        jumpToUrl(this.currentUrl);
                    }
                } else if (!UserInfoHelper.checkIsLogin()) {
                    LoginManager.getInstance().loginNormal(this.context);
                } else {
                    this.failToUrl = business.getFail_to_url();
                }
                // Urls whose nativetype parameter maps to the service type also send a customer
                // service click event.
                String nativeType = StringUtils.parseUrlParams(this.currentUrl).get("nativetype");
                if (nativeType != null && ExGlobalEnum.NativeType.enumOf(nativeType) == ExGlobalEnum.NativeType.SERVICE) {
                    SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withString("event_type", "click").withClassId("page_id", getClass()).track();
                }
                if (isHeaderBusiness) {
                    trackClickWithIndex(business.getTitle(), "10005.2", index + 1);
                    ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "102", index, business.getTitle(), null);
                    return;
                }
                trackClickWithIndex(business.getTitle(), "10005.4", index + 1);
            }
        }
    }

    /**
     * Fast repeated clicks on the same view are dropped before any login check.
     */
    @Override
    public void onItemClick(View view, int position, UserAttributeInfoBean item) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), item}, this, changeQuickRedirect, false, 11643, new Class[]{View.class, Integer.TYPE, UserAttributeInfoBean.class}, Void.TYPE).isSupported && !WidgetUtils.isViewFastClick(view)) {
            if (!isLogin()) {
                // When not logged in, the same jump and tracking run once a login succeeds (a
                // cancelled login keeps the listener for a later one).
                LoginManager.getInstance().setLoginResultListener(new MineLoginListener(this, item)).loginNormal(this.context);
                return;
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(item.getJumpUrl(), this.context);
            trackMineItemClick(item.getTitle());
        }
    }

    /**
     * Shows the network unreachable message for requests 12324, 12325 and 12327 when they end; the
     * log text reuses the network name for every code.
     */
    @Override
    public void onRequestEnd(int reqCode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(reqCode)}, this, changeQuickRedirect, false, 11630, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger2.debug(this.tag, "onNetworkUnreachable --> " + reqCode);
            switch (reqCode) {
                case 12324:
                case 12325:
                case 12327:
                    showNetworkUnreachable();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * When logged out, a "lease" order sets business source "2001" for the login and the jump runs
     * only after a successful login. Otherwise the order url opens right away. Both paths track
     * the same click and ZPM index.
     */
    @Override
    public void onUserOrderClick(View view, int position, UserMineOrderBean order) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), order}, this, changeQuickRedirect, false, 11612, new Class[]{View.class, Integer.TYPE, UserMineOrderBean.class}, Void.TYPE).isSupported && !WidgetUtils.isViewFastClick(view)) {
            if (!isLogin()) {
                String businessSource = "lease".equals(order.getType()) ? "2001" : null;
                LoginManager.getInstance().setLoginResultListener(new LoginManager.OnLoginResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoginSuccess() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11658, new Class[0], Void.TYPE).isSupported) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(order.getJumpUrl(), NewMineFragment.this.context);
                            NewMineFragment.this.trackClickWithIndex(order.getTitle(), "10005.1", position + 1);
                            NewMineFragment.this.trackMineItemExpose(order.getTitle(), position);
                        }
                    }
                }).setBusinessSource(businessSource).loginNormal(this.context);
                return;
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(order.getJumpUrl(), this.context);
            trackClickWithIndex(order.getTitle(), "10005.1", position + 1);
            trackMineItemExpose(order.getTitle(), position);
        }
    }

    /**
     * Only tracks the banner click as ZPM block "111" with the banner's jump url; the banner's own
     * handling performs any navigation.
     */
    @Override
    public void onAdvBannerClick(BGABanner banner, View clickView, MineModuleBean.AdvBanner bannerBean, int position) {
        if (!PatchProxy.proxy(new Object[]{banner, clickView, bannerBean, new Integer(position)}, this, changeQuickRedirect, false, 11602, new Class[]{BGABanner.class, View.class, MineModuleBean.AdvBanner.class, Integer.TYPE}, Void.TYPE).isSupported) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "腰部banner广告");
            params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), bannerBean.getJump_url());
            ZPMTracker.INSTANCE.trackZpmClick("B8393", "111", position, params);
        }
    }

    /**
     * Logged-out users are sent to login, and the click is then tracked with the visible new-user
     * tip text as module name if there is one. Logged-in users open the profile screen and the
     * module name stays "头像".
     */
    public void onHeaderClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11576, new Class[]{View.class}, Void.TYPE).isSupported && !WidgetUtils.isViewFastClick(v)) {
            String moduleName = "头像";
            if (!UserInfoHelper.checkIsLogin()) {
                if (this.newUserTipText.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(this.newUserTipText.getText())) {
                    moduleName = this.newUserTipText.getText().toString();
                }
                LoginManager.getInstance().loginNormal(getActivity());
            } else {
                ZljUtils.getActivityUtils().startActivity(getActivity(), PersonageActivity.class);
            }
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", moduleName).withString("operation_area", "10005.13").track();
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "113", 0, moduleName, null);
        }
    }

    /**
     * Looks up every view the fragment uses and creates the header delegate. The bought and
     * order-number sections are bound empty so the header exists before any response. It then
     * inflates the footer and sets up the toolbar, so it must run before bindData and bindEvent.
     */
    @Override
    public void initView3(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11566, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
            this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            this.boughtOrderView = (MineBoughtOrderView) view.findViewById(R.id.mine_bought_view);
            this.headerImage = (CircleImageView) view.findViewById(R.id.header_img);
            this.couponAnimView = (LottieAnimationView) view.findViewById(R.id.mine_newcustome);
            this.refreshLayout = (ZljRefreshLayout) view.findViewById(R.id.zljRefreshLayout);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            this.fourNumView = (MineFourNumViewV2) view.findViewById(R.id.mine_four_num);
            this.toolbarIcon = (MineToolbarIcon) view.findViewById(R.id.mine_toolbar_icon);
            this.topBgImage = (ImageView) view.findViewById(R.id.iv_top_bg);
            this.followWechatLayout = (ConstraintLayout) view.findViewById(R.id.cl_wechat_follow);
            this.followWechatText = (TextView) view.findViewById(R.id.tv_follow_wechat_text);
            this.newUserTipText = (TextView) view.findViewById(R.id.tv_new_user_tip);
            this.userInfoLayout = (LinearLayout) view.findViewById(R.id.ll_user_info);
            this.usernameText = (TextView) view.findViewById(R.id.tv_username);
            this.headerDelegate = new MineHeaderDelegate(this.context);
            this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_BOUGHT, this);
            this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM, this);
            this.footerView = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_adapter_footer, null);
            this.footerMoreText = (TextView) this.footerView.findViewById(R.id.tv_more);
            initToolbar();
        }
    }

    /**
     * Opens the message centre url from the app config and tracks it as ZPM block "113" slot 1;
     * nothing happens when any level of that config is missing or the url is empty.
     */
    @Override
    public void onMessageClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11641, new Class[0], Void.TYPE).isSupported) {
            AppConfigInfoBean.MessageMenu messageMenu = ConfigInfoHelper.instance.getMessageMenu();
            if (messageMenu != null) {
                AppConfigInfoBean.MessageCenter messageCenter = messageMenu.getMessageCenter();
                if (messageCenter != null) {
                    String url = messageCenter.getJumpUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(url, this.context);
                        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", NewMineFragment.class).withString("operation_module", "消息").withString("operation_area", "10005.13").track();
                        ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "113", 1, "消息", null);
                    }
                }
            }
        }
    }

    /**
     * Creates the presenter that all request methods use; the request methods check it for null,
     * except requestFinancialInfo.
     */
    @Override
    public void initView4() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11563, new Class[0], Void.TYPE).isSupported) {
            this.presenter = new PersonalPresenterImpl(this.context);
        }
    }

    /**
     * Every exit from the click handler is paired with the NBS enter and exit hooks, and
     * auto-tracking runs before the fast-click, activity and context checks.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11583, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            if (!WidgetUtils.isViewFastClick(v) && this.activity != null && this.context != null) {
                switch (v.getId()) {
                    case R.id.header_img:
                    case R.id.ll_user_info:
                    case R.id.tv_phone:
                        onHeaderClick(v);
                        break;
                    case R.id.rl_footprint:
                        trackMineItemClick("足迹");
                        FooterJumpHelper.jumpToFooter(this.context);
                        break;
                    case R.id.rl_repair:
                        // Opening the after-sale list requires login; it is tracked as slot 5 in
                        // area "10005.1".
                        if (!isLogin()) {
                            LoginManager.getInstance().loginNormal(this.context);
                        } else {
                            navigateTo(AfterSaleListActivity.class);
                            trackClickWithIndex("售后维修", "10005.1", 5);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Releases the suspension observer and removes this fragment from the message manager, so
     * neither keeps calling back after destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.headerDrawable = null;
        super.onDestroy();
        SuspendedObserver observer = this.suspendedObserver;
        if (observer != null) {
            observer.unregister();
        }
        HomeMessageManager.getInstance().removeObserver(this);
    }

    /**
     * The message item is consumed without action, and the home button (the transparent navigation
     * icon) opens login or the profile screen; every return passes through the NBS exit hook.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11632, new Class[]{MenuItem.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            boolean handled = ((Boolean) proxy.result).booleanValue();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
        if (item.getItemId() == R.id.message) {
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            if (!UserInfoHelper.checkIsLogin()) {
                LoginManager.getInstance().loginNormal(this.context);
            } else {
                navigateTo(PersonageActivity.class);
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return onOptionsItemSelected;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11634, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            switch (event.code) {
                // Event 1 reloads the page only when no products have loaded yet, so a
                // reconnection does not refetch a filled page.
                case 1:
                    Logger2.debug(this.tag, "网连上了");
                    if (BeanUtils.isEmpty(this.productList)) {
                        refreshData();
                        return;
                    }
                    return;
                // Events 8193 and 8196 refresh the name and avatar, hide the new-user tip and
                // request the counts again. They also mark the app bar for its 284dp height on the
                // next full expansion.
                case 8193:
                case 8196:
                    Logger2.debug(this.tag, "EVENT_LOGIN_SUCCESS");
                    updateUserName();
                    Logger2.debug(this.tag, "minefragment--onReceivedEvent--token-->" + !TextUtils.isEmpty(getUserToken()));
                    String displayName = getDisplayUserName();
                    this.usernameText.setText(displayName);
                    this.newUserTipText.setVisibility(View.GONE);
                    refreshAvatar();
                    this.headerHeightReset = true;
                    requestMineInfo();
                    return;
                // Event 8194 clears the order numbers, the unread marker (also broadcast as 200707
                // false), the avatar and the bought view, and shrinks the app bar to 219dp right
                // away.
                case 8194:
                    Logger2.debug(this.tag, "login out");
                    this.headerDelegate.bindHeader(null, MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM, this);
                    this.toolbarIcon.setMessageRemindVisible(false);
                    postEvent(createEvent(Boolean.FALSE, 200707));
                    this.headerImage.setImageResource(R.drawable.bg_default_header);
                    this.boughtOrderView.hide();
                    ViewGroup.LayoutParams params = this.appBarLayout.getLayoutParams();
                    params.height = Dimen2Utils.dpToPx(this.context, 219.0f);
                    this.appBarLayout.setLayoutParams(params);
                    return;
                case 8200:
                    requestFinancialInfo();
                    return;
                // Event 86037 turns a WxSubscribeBean into a request under code 86038, adding only
                // the fields that are not empty; its success shows the returned message as a
                // toast.
                case 86037:
                    Object obj = event.data;
                    if (obj instanceof WxSubscribeBean) {
                        WxSubscribeBean bean = (WxSubscribeBean) obj;
                        if (!BeanUtils.isEmpty(bean) && !BeanUtils.isEmpty(this.presenter)) {
                            ParamsMap paramsMap = new ParamsMap();
                            if (!BeanUtils.isEmpty(getUserToken())) {
                                paramsMap.putOpt("token", getUserToken());
                            }
                            if (!BeanUtils.isEmpty(bean.getOpenId())) {
                                paramsMap.putOpt("openid", bean.getOpenId());
                            }
                            if (!BeanUtils.isEmpty(bean.getAction())) {
                                paramsMap.putOpt("action", bean.getAction());
                            }
                            if (!BeanUtils.isEmpty(bean.getScene())) {
                                paramsMap.putOpt("scene", "" + bean.getScene());
                            }
                            if (!BeanUtils.isEmpty(bean.getTemplateID())) {
                                paramsMap.putOpt("template_id", bean.getTemplateID());
                            }
                            if (!BeanUtils.isEmpty(bean.getReserved())) {
                                paramsMap.putOpt("reserved", bean.getReserved());
                            }
                            this.presenter.requestBanner(paramsMap, 86038);
                        }
                    }
                    return;
                // Event 151555 only reloads the counts, and 200705 and 200706 replay the message
                // and settings clicks when a context is present.
                case 151555:
                    requestMineInfo();
                    return;
                case 200705:
                    if (this.context != null) {
                        onMessageClick();
                        return;
                    }
                    return;
                case 200706:
                    if (this.context != null) {
                        onSettingClick();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each resume redraws the header identity: logged-out users see "登录/注册" and the default
     * avatar, and logged-in users get the formatted name and their avatar.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11562, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            if (this.context != null) {
                Logger2.debug(this.tag, "isLogin = " + isLogin() + " url = " + getProfilePhotoUrl() + " token = " + !TextUtils.isEmpty(getUserToken()));
                if (!isLogin()) {
                    this.usernameText.setText("登录/注册");
                    ImageLoaderV4.getInstance().displayImage(this.context, R.drawable.bg_default_header, this.headerImage);
                    return;
                }
                getDisplayUserName();
                updateUserName();
                Logger2.debug(this.tag, "minefragment--onresume--token-->" + !TextUtils.isEmpty(getUserToken()));
                refreshAvatar();
            }
        }
    }

    /**
     * Opens any link raised by the header sections through the url interceptor.
     */
    @Override
    public void onLinkClick(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11604, new Class[]{String.class}, Void.TYPE).isSupported) {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, this.context);
        }
    }

    /**
     * Registers for badge updates, requests the profile and builds the adapter, then styles the
     * avatar and loads the four-number defaults. Finally it creates the suspension observer, which
     * binds the floating view to the R.id.osf scroll callback on each update. The observer is
     * released in onDestroy.
     */
    @Override
    public void bindData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11564, new Class[0], Void.TYPE).isSupported) {
            HomeMessageManager.getInstance().addObserver(this);
            requestUserInfo();
            initAdapter();
            if (this.context != null) {
                this.headerImage.setBorderColor(Color.TRANSPARENT);
                this.headerImage.setBorderWidth(0);
                this.fourNumView.loadData();
                this.suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void update(SuspensionBean.SuspensionData suspensionData, float offset) {
                        if (!PatchProxy.proxy(new Object[]{suspensionData, new Float(offset)}, this, changeQuickRedirect, false, 11652, new Class[]{SuspensionBean.SuspensionData.class, Float.TYPE}, Void.TYPE).isSupported) {
                            SuspensionViewHelper.bindSuspensionViewWithCallback(NewMineFragment.this.getClass(), NewMineFragment.this.context, new SuspensionView(NewMineFragment.this.context), suspensionData, (ScrollCallback) NewMineFragment.this.findViewById2(R.id.osf), offset);
                        }
                    }
                };
            }
        }
    }

    /**
     * Tracks the bought-orders entry as slot 0 of area "10005.1" and ZPM block "101", then opens
     * its url; a null bean is only logged.
     */
    @Override
    public void onOrderConfigClick(View view, OrderAllConfigBean orderAllConfigBean) {
        if (!PatchProxy.proxy(new Object[]{view, orderAllConfigBean}, this, changeQuickRedirect, false, 11610, new Class[]{View.class, OrderAllConfigBean.class}, Void.TYPE).isSupported) {
            if (orderAllConfigBean == null) {
                Logger2.error(this.tag, "orderAllConfigBean == null");
                return;
            }
            trackAppClick("我买到的", "10005.1");
            ActivityUrlInterceptUtils.interceptActivityUrl(orderAllConfigBean.getJumpUrl(), this.context);
            ZPMTracker.INSTANCE.trackClickWithSortName("B8393", "101", 0, "我买到的", null);
        }
    }

    /**
     * Header sections report their business taps here, and the rules are applied by
     * handleBusinessJump.
     */
    @Override
    public void onTrackEvent(String url, String title, String acceptStatus, String type) {
        if (!PatchProxy.proxy(new Object[]{url, title, acceptStatus, type}, this, changeQuickRedirect, false, 11603, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            handleBusinessJump(url, title, acceptStatus, type);
        }
    }

    /**
     * The following adapter callbacks are intentionally empty; product rows on this page report
     * through onProductItemClick.
     */
    @Override
    public void onProductClick(View view, int position, Object item) {
    }

    @Override
    public void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo item, BaseQuickAdapter adapter) {
    }

    @Override
    public void onProductChildClick(View view, int position, View childView, int childPosition, Object item) {
    }

    @Override
    public void onActivityClick(ProductListResBean.ActivityModuleBean activityBean) {
    }

    /**
     * The incoming position is an adapter position, so it is reduced by one when the header
     * exists. The click reports pending exposure first and sets skipExposureOnce so the hide that
     * follows the jump does not report again. It then tracks the click and opens the product url.
     */
    @Override
    public void onProductItemClick(View view, int position, int state) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), new Integer(state)}, this, changeQuickRedirect, false, 11636, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.productAdapter.getHeaderLayout() != null) {
                position--;
            }
            if (BeanUtils.containIndex(this.productList, position) && this.productList.get(position) != null) {
                ProductListResBean.ProductListModuleBean.ProductBean bean = this.productList.get(position);
                this.skipExposureOnce = true;
                reportMayLikeExposure();
                reportRecommendExposure();
                if (bean.getOtherParams() != null) {
                    trackProductClick(bean, position, bean.getOtherParams().getOperationModule());
                }
                ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean productParam = bean.getProductParam();
                if (productParam != null && !ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJumpUrl(), this.context)) {
                    TextUtils.equals(productParam.getProductType(), "3");
                }
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Layout holding the app bar, toolbar, refresh layout and RecyclerView looked up in initView3.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
