/*
 * Presenter for a filtered product feed. It sends filter and product-list requests through
 * NewUnderFilterModelImpl, opens jump links when products are clicked, and forwards exposure,
 * click, tab and filter events to a HomeUnderFilterTracker that it owns. initialize creates the
 * model and registers an app lifecycle callback that asks the view to refresh after a long enough
 * time in the background. exposedPositions lets each index report its exposure once. sessionId,
 * set by the caller, goes along when the product list is reported. initialize must be called
 * before the load methods, which use model.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.contract.home.NewUnderFilterContract;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.model.home.HomeUnderFilterTracker;
import com.ralbenor.hdphone.mvp.model.home.NewUnderFilterModelImpl;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.AppLifeCycleMonitor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NewUnderFilterPresenterImpl extends PresenterHelper<NewUnderFilterContract.INewUnderFilterView, NewUnderFilterContract.INewUnderFilterModel>
    implements NewUnderFilterContract.INewUnderFilterPresenter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Created in the constructor and never replaced, so every tracking call on this presenter shares
   * the same tracker. That includes the tab name and index set through trackFilterSelected and
   * trackTabChange.
   */
  private HomeUnderFilterTracker tracker;
  /**
   * Holds indexes already reported through onProductExposed. This class only ever adds to it, so
   * each index produces one exposure event for the presenter's lifetime.
   */
  private HashSet<Integer> exposedPositions;
  /**
   * Stays 0 until setSessionId is called, so getSessionIdText returns "0" and reportProductList
   * sends 0 before that.
   */
  private long sessionId;

  public NewUnderFilterPresenterImpl(Context context) {
    super(context);
    exposedPositions = new HashSet<>();
    tracker = new HomeUnderFilterTracker();
  }

  @Override
  public void initialize() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7926, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    model = new NewUnderFilterModelImpl();
    // The anonymous callback captures this presenter, because it reads the outer view field when
    // the app returns to the foreground.
    AppLifeCycleMonitor.getInstance().addCallback(new AppLifeCycleMonitor.IAppLifeCycleCallback() {
      // Seconds of SystemClock.elapsedRealtime at the last onBackground. It is 0 before the first
      // one, so a first foreground call measures seconds since boot.
      private long backgroundTimestamp = 0;

      @Override
      public void onForeground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7947, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, and
        // dividing by 1000 gives whole seconds. For example, leaving at 1000s and returning at
        // 1300s gives a duration of 300.
        final long now = SystemClock.elapsedRealtime() / 1000;
        long duration = now - backgroundTimestamp;
        Logger2.debug("NewUnderFilter", "onEnterForeground " + duration + " s");
        // The refresh fires when duration is at least ConfigInfoHelper.INSTANCE.getServerTime(),
        // compared directly against the seconds value. For example, with that value at 300, an
        // absence of 299 does nothing and 300 refreshes.
        if (duration >= ConfigInfoHelper.INSTANCE.getServerTime()) {
          Logger2.debug("NewUnderFilter", "刷新feed 数据 ");
          // The null check guards the view field, which this callback reads at an arbitrary later
          // time.
          if (NewUnderFilterPresenterImpl.this.view != null) {
            NewUnderFilterPresenterImpl.this.view.showRequestState(GlobalEnum.DataReqType.REFRESH);
          }
        }
      }

      @Override
      public void onBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7946, new Class[0], Void.TYPE).isSupported) {
          return;
        }
        backgroundTimestamp = SystemClock.elapsedRealtime() / 1000;
        Logger2.debug("NewUnderFilter", "onEnterBackground " + backgroundTimestamp);
      }
    });
  }

  public void trackProductClick(String merchandiseId, String productType, String merchandiseName, String sourceId, String md5) {
    if (PatchProxy.proxy(new Object[]{merchandiseId, productType, merchandiseName, sourceId, md5}, this, changeQuickRedirect, false, 7935, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    tracker.trackFilteredGoodsClick(merchandiseId, productType, merchandiseName, sourceId, md5);
  }

  public void flushTracker() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7936, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    tracker.trackCloseClick();
  }

  public void setSessionId(long sessionId) {
    this.sessionId = sessionId;
  }

  public void onProductExposed(ProductListResBean.ProductListModuleBean.ProductBean element, int index) {
    if (PatchProxy.proxy(new Object[]{element, Integer.valueOf(index)}, this, changeQuickRedirect, false, 7932, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (null == element || null == context) {
      return;
    }
    // HashSet.add returns true only the first time an index is seen. So a card at index 5 scrolled
    // into view repeatedly is reported once.
    if (exposedPositions.add(index)) {
      // 成功添加(原先未曝光),上报运营位曝光埋点
      tracker.trackOperationExposure(element, index);
    }
  }

  /**
   * 处理列表中商品的点击
   */
  public void onProductClick(ProductListResBean.ProductListModuleBean.ProductBean product) {
    if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 7931, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
      return;
    }
    // A product param is required here, unlike onProductItemClick, which lets four card types
    // through without one.
    if (null == product || null == context || null == product.getProductParam()) {
      return;
    }
    ProductListResBean.ProductListModuleBean.ProductBean.ProductParamBean param = product.getProductParam();
    // 解析跳转链接
    String jumpUrl = resolveJumpUrl(product, -1);
    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
    // The product id fills both the merchandise id and the source id. The md5 comes from
    // getZzMetrict when present, else null.
    trackProductClick(param.getProductId(),
        param.getProductType(),
        FixProductTrackerHelper.getProductName(product),
        param.getProductId(),
        null == product.getZzMetrict() ? null : product.getZzMetrict().getMd5());
  }

  public void onProductItemClick(ProductListResBean.ProductListModuleBean.ProductBean product, int tracePosition, int productPosition) {
    if (PatchProxy.proxy(new Object[]{product, Integer.valueOf(tracePosition), Integer.valueOf(productPosition)}, this, changeQuickRedirect, false, 7933, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (null == product || null == context) {
      return;
    }
    //判断是否合法
    if (!Integer.toString(312).equals(product.getCardType())
        && !Integer.toString(313).equals(product.getCardType())
        && !Integer.toString(314).equals(product.getCardType())
        && !Integer.toString(319).equals(product.getCardType())
        && null == product.getProductParam()
    ) {
      // Reached only when the card type is none of 312, 313, 314 or 319 and the product param is
      // null. Those four types take their link from their own nested data in resolveJumpUrl. For
      // example, card type "100" with a null param stops here, while "312" with a null param
      // continues.
      return;
    }

    // 解析跳转链接
    String jumpUrl = resolveJumpUrl(product, productPosition);
    // A null or empty link stops here, so neither navigation nor the click event happens.
    if (TextUtils.isEmpty(jumpUrl)) {
      return;
    }
    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
    // Unlike onProductClick, this reports both positions to tracker.trackProductClick.
    tracker.trackProductClick(product, tracePosition, productPosition);
  }

  /**
   * 跳转链接的适配
   *
   * @param product
   * @param itemPosition
   * @return
   */
  private String resolveJumpUrl(ProductListResBean.ProductListModuleBean.ProductBean product, int itemPosition) {
    // Picks the link by card type. 312 reads yyData, 319 operationCardData, 313 mindPush, and 314
    // the entry at itemPosition in batchYyData's list. Any other type uses the product's own
    // jumpUrl. A missing nested object yields null.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{product, Integer.valueOf(itemPosition)}, this, changeQuickRedirect, false, 7934, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class, Integer.TYPE}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    String jumpUrl = null;
    // A null or non-numeric card type parses to 100, which falls to the last branch.
    int cardType = StringUtils.parseIntOrDefault(product.getCardType(), 100);
    if (312 == cardType) {
      ProductListResBean.ProductListModuleBean.ProductBean.YyData yyData = product.getYyData();
      if (null == yyData) {
        Log.e("NewUnderFilter", "yyData == null");
        return null;
      }
      jumpUrl = yyData.getJumpUrl();
    } else if (319 == cardType) {
      ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData operationCardData = product.getOperationCardData();
      if (null == operationCardData) {
        Log.e("NewUnderFilter", "operationCardData == null");
        return null;
      }
      jumpUrl = operationCardData.getJumpUrl();
    } else if (313 == cardType) {
      ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = product.getMindPush();
      if (null == mindPush) {
        Log.e("NewUnderFilter", "mindPush == null");
        return null;
      }
      jumpUrl = mindPush.getJumpUrl();
    } else if (314 == cardType) {
      if (product.getBatchYyData() == null || product.getBatchYyData().getYyDataList() == null) {
        return null;
      }
      // itemPosition indexes straight into the list, so it must lie within that list's bounds.
      jumpUrl = product.getBatchYyData().getYyDataList().get(itemPosition).getJumpUrl();
    } else {
      jumpUrl = product.getJumpUrl();
    }
    return jumpUrl;
  }

  public void reportProductList(List<ProductListResBean.ProductListModuleBean.ProductBean> productList,
                                boolean isFilterPageShow, String name, String value, String tabId, String pageName) {
    if (PatchProxy.proxy(new Object[]{productList, Byte.valueOf(isFilterPageShow ? (byte) 1 : (byte) 0), name, value, tabId, pageName}, this, changeQuickRedirect, false, 7941, new Class[]{List.class, Boolean.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    tracker.flushExposures(productList, isFilterPageShow, name, value, tabId, pageName, sessionId);
  }

  public void pauseTracking() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Only the tracker is reset. exposedPositions is left as it is, so indexes already reported
    // here stay suppressed.
    tracker.reset();
  }

  public void trackFilterChange(String tabName, String firstLevelName) {
    if (PatchProxy.proxy(new Object[]{tabName, firstLevelName}, this, changeQuickRedirect, false, 7943, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    tracker.trackFilterClick(tabName, firstLevelName);
  }

  public void trackTabChange(int index) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 7945, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The tab index becomes the tracker's index offset.
    tracker.setIndexOffset(index);
  }

  public void trackPageStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7944, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    tracker.trackDeliveryNoticeClick();
  }

  public void trackEvent(String childPageTitle, String tabName) {
    if (PatchProxy.proxy(new Object[]{childPageTitle, tabName}, this, changeQuickRedirect, false, 7937, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    tracker.trackPopupShow(childPageTitle, tabName);
  }

  public void trackFilterSelected(String childTitle, int tabIndex) {
    if (PatchProxy.proxy(new Object[]{childTitle, Integer.valueOf(tabIndex)}, this, changeQuickRedirect, false, 7925, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // setTabName returns the tracker, so the two setters chain.
    tracker.setTabName(childTitle)
        .setTabIndex(tabIndex);
  }

  public int loadFilterDataWithFlag(Map<String, String> filterParams, boolean flag, int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{filterParams, Byte.valueOf(flag ? (byte) 1 : (byte) 0), Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7938, new Class[]{Map.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // The same flag turns the progress indicator on or off and is also attached to the observer
    // through setBooleanArg1.
    BaseObserver uiObserver = getProgressObserver2(requestId).setShowProgress(flag);
    uiObserver.setBooleanArg1(flag);
    model.fetchPriceFilter(filterParams)
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  public int loadFilterDataSilently(Map<String, String> filterParams, int requestId, boolean showProgress) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{filterParams, Integer.valueOf(requestId), Byte.valueOf(showProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7928, new Class[]{Map.class, Integer.TYPE, Boolean.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    ProgressObserver uiObserver = getProgressObserver2(requestId);
    // Whether progress shows follows the showProgress argument.
    uiObserver.setShowProgress(showProgress);
    model.fetchProductList(filterParams)
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  public int requestFilterPage(Map<String, String> queryParams, int requestId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{queryParams, Integer.valueOf(requestId)}, this, changeQuickRedirect, false, 7939, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Progress always shows here, while in the other two loads the caller decides.
    BaseObserver uiObserver = getProgressObserver(requestId).setShowProgress(true);
    model.fetchFilterResult(queryParams)
        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(uiObserver);
    return uiObserver.getRequestId();
  }

  public void bindRecyclerView(RecyclerView recyclerView) {
    if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 7940, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null view is ignored rather than passed to the tracker.
    if (recyclerView == null) {
      return;
    }
    tracker.trackExposure(recyclerView);
  }

  public String getSessionIdText() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7927, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Returns "0" while no session id has been set.
    return String.valueOf(sessionId);
  }
}
