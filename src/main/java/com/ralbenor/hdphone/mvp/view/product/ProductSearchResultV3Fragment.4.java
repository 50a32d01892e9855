package com.ralbenor.hdphone.mvp.view.product;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseCallbacks;
import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequest;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightViewManager;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultV3CoreHelper;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchPropertyV3Change;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shopping/product/search/resultV3/fragment")
@NBSInstrumented
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener> implements ProductSearchV3Contract.IProductSearchResultView, ProductSearchV3Contract.IStaticFiltrateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastVisiblePosition;// 搜索有效曝光埋点
    private int afterExposureIndex;// 筛选后的曝光埋点
    private String filterSubtitle;
    private ProductSearchResultContentV2Adapter contentAdapter;
    private int columnCount;
    private String pendingTypeId;
    private boolean hasPendingAddItem;
    private int requestId;
    private RecyclerView recyclerView;
    private IProductSearchPropertyV3Change propertyChangeListener;
    private String defaultSourceFrom;
    private AppBarLayout appBarLayout;

    private Map<String, BaseProductItemCard.ImageViewBean> contrastItemMap = new HashMap<>();
    private int pageIndex = 1;
    private boolean hasMore = true;

    private void showQuickWallFilter(View view, ProductSearchResultBrandBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{view, dataBean}, this, changeQuickRedirect, false, 16162, new Class[]{View.class, ProductSearchResultBrandBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        FiltrateModelLightData quickWallFilterModuleVo = dataBean.getQuickWallFilterModuleVo();
        // With no quick-wall data the filter area is hidden and nothing is bound, so the
        // filter-shown callback is not sent.
        if (quickWallFilterModuleVo == null) {
            view.setVisibility(View.GONE);
            Logger2.e(tag, "数据为空！！！");
            return;
        }
        view.setVisibility(View.VISIBLE);

        // The how-to-choose entry is bound before the light filter view is built.
        bindHowToChoose(quickWallFilterModuleVo.getHowToChoose());

        FiltrateModelLightViewManager.getInstance().initView(contentView, dataBean.getShow_img(), quickWallFilterModuleVo, getChildFragmentManager(), new FiltrateModelLightViewManager.OnClickAttrListener() {

            @Override
            public void clickTab(String tabName) {
                if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 16263, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchFiltrateTrackHelper.trackTabSwitchClick(tabName);
            }

            @Override
            public void clickWall(FiltrateCommonData filtrateCommonData, FiltrateCommonData.OptionVal optionVal, String tabName) {
                if (PatchProxy.proxy(new Object[]{filtrateCommonData, optionVal, tabName}, this, changeQuickRedirect, false, 16265, new Class[]{FiltrateCommonData.class, FiltrateCommonData.OptionVal.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchResultBrandBean.RecommendBrandInfo info = new ProductSearchResultBrandBean.RecommendBrandInfo();
                info.setOptionType(filtrateCommonData.getOptionType());
                info.setVn(optionVal.getVn());
                info.setIcon_name(optionVal.getTx());
                info.setTabName(tabName);
                onBrandFilterClick(info);
            }

            @Override
            public void areaShowExplore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16262, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                ProductSearchFiltrateTrackHelper.trackHighlightFilterExposure();
            }

            @Override
            public void clickAttrOrLabel(FiltrateCommonData filterCommonData, FiltrateCommonData.OptionVal item, String tabName) {
                if (PatchProxy.proxy(new Object[]{filterCommonData, item, tabName}, this, changeQuickRedirect, false, 16266, new Class[]{FiltrateCommonData.class, FiltrateCommonData.OptionVal.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<FiltrateCommonData.OptionVal> options = new ArrayList<>();
                // The tapped option is marked checked and sent as a single-item list, so this tap
                // applies only that one option.
                item.setChecked(true);
                item.setExtraInfo(item.getExtraInfo());
                options.add(item);
                mPresenter.updateFiltrateOptions(filterCommonData, options, tabName, item.getTx());

                // This call has no null check, unlike the other uses of propertyChangeListener in
                // this class.
                propertyChangeListener.onPropertyChanged(mPresenter.getSearchParams());
            }

            @Override
            public void clickMore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16264, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                openAllSpec();
            }
        });

        // Listeners hear that the filter is shown only after the view has been set up.
        if (null != propertyChangeListener) {
            propertyChangeListener.onFilterShown();
        }

    }


    private void scrollToTop(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 16218, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The app bar is expanded with animation before the list jumps, so the header and the
        // first item show together.
        appBarLayout.setExpanded(true, true);
        recyclerView.scrollToPosition(0);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 16220, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "setOnItemChildClickListener:");
        // A view type of 1001 is the footer, and only a tap on its tv_loading view resets the
        // footer state.
        if (adapter.getItemViewType(position) == 1001) { // 底部点击刷新
            if (view.getId() == com.ralbenor.hdphone.R.id.tv_loading) {
                resetFooterStatus(position);
            }
        }
    }

    private void refreshContentChildCount() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16217, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            // Despite the field's name, this stores the number of child views the list currently
            // has attached, not a column count.
            columnCount = recyclerView.getChildCount();
            Logger2.d(tag, "mRvContentChildCount-->" + columnCount);
            if (isBrandPavilionType()) {
                // A value of 0 is fully transparent, so the background behind the list shows
                // through for the brand pavilion type.
                recyclerView.setBackgroundColor(0); // 透明色
            }

        }
    }

    private void collectProduct(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a login the login dialog is shown and no request is sent. The loading indicator
        // is not shown either.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(mContext);
            return;
        }
        showLoading4();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        // Collect sends request code 352271 through requestSearchList, and cancel sends 352272
        // through requestProductList. Both send the same parameters.
        paramsMap.putOpt("sk", "3");

        mPresenter.requestSearchList(paramsMap, 352271, productId);
    }

    private void onHowToChooseBubbleClick(ProductListResBean.HowToChooseBubbleBean data, String module) {
        if (PatchProxy.proxy(new Object[]{data, module}, this, changeQuickRedirect, false, 16216, new Class[]{ProductListResBean.HowToChooseBubbleBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "怎么挑 悬浮球跳转" + data.getGoToUrl());
        ActivityUrlInterceptUtils.interceptActivityUrl(data.getGoToUrl(), mContext);
        trackModuleClick(module);
    }

    private void addLoadingFooter(List<ProductListResBean.ProductListModuleBean.ProductBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16176, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The footer item is appended to the list that is passed in, not to the adapter, so it
        // shows up only once that list is bound.
        data.add(ProductSearchResultV3CoreHelper.createFooterItem(1));
    }


    private void requestLatestBrowse(List<ProductListResBean.ProductListModuleBean.ProductBean> netList) {
        if (PatchProxy.proxy(new Object[]{netList}, this, changeQuickRedirect, false, 16184, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list skips the browse upload entirely.
        if (null == netList) return;
        // The flag stays true when the list is empty or holds no useful product type. In that case
        // an empty category id is uploaded in place of the presenter's category.
        boolean areAllItemAreEmpty = true;
        for (ProductListResBean.ProductListModuleBean.ProductBean item : netList) {
            if (ProductListResBean.isUsefulProductType(item.getItemType())) {
                areAllItemAreEmpty = false;
            }
        }
        LatestBrowseHttpRequest.uploadLatestBrowse(mPresenter.getModelId(), mPresenter.getSearchText(),
                mPresenter.getCityCode(), areAllItemAreEmpty ? "" : mPresenter.getCategoryId(),
                "1", new LatestBrowseHttpRequest.LatestBrowseDataCallBack() {

                    @Override
                    public void onBrowseLoaded(LatestBrowseBean latestBrowseBean) {
                        LatestBrowseCallbacks.handleBrowseLoaded(this, latestBrowseBean);
                    }

                    @Override
                    public void onBrowseAdded(LatestBrowseAddBean latestBrowseAddBean) {
                        if (PatchProxy.proxy(new Object[]{latestBrowseAddBean}, this, changeQuickRedirect, false, 16248, new Class[]{LatestBrowseAddBean.class}, Void.TYPE).isSupported)
                            return;
                        LatestBrowseCallbacks.updateBrowseList(this, latestBrowseAddBean);


                    }
                });
    }


    private void refreshData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16123, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh is the same as resetting the filters.
        onFiltrateReset();
    }

    private void addEndItem() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16178, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean item = new ProductListResBean.ProductListModuleBean.ProductBean();
        item.setItemType(200);
        // Item type 200 marks the end of the list and is appended after the current adapter data.
        contentAdapter.addData(item);
    }

    private void onLoadMoreRequested() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16157, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        tryLoadMore();
    }

    private void addBeanToList(List<ProductListResBean.ProductListModuleBean.ProductBean> dst, ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{dst, item}, this, changeQuickRedirect, false, 16174, new Class[]{List.class, ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        dst.add(item);
    }

    private void tryLoadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16159, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A page is requested only while more data is expected and the current request id is not
        // in flight. This stops scroll events from starting duplicate page loads.
        if (hasMore && !isRequestRunning(requestId)) {
            // The page index is raised before the request is sent, so the request fetches the next
            // page. Page numbering starts at 1.
            pageIndex++;
            hasPendingAddItem = false;
            // A filterSubtitle of "1" sends paging to the precise-search request. Any other value,
            // including null, uses the normal search.
            if (TextUtils.equals(filterSubtitle, "1")) {
                requestPreciseSearchResult();
            } else {
                requestSearchResult();
            }
        }
    }

    private boolean isProductVisible(String productId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16142, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A product with no recorded contrast entry is treated as not visible. The map lookup runs
        // twice, so the entry must not change between the two lookups.
        if (contrastItemMap.get(productId) == null) return false;

        int itemPos = contrastItemMap.get(productId).getPosition();
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)
                    recyclerView.getLayoutManager();

            // Only span 0 of the staggered grid is compared. The arrays hold two entries, which
            // assumes two spans.
            final int[] firstPositions = new int[2];
            final int[] lastPositions = new int[2];
            manager.findFirstVisibleItemPositions(firstPositions);
            manager.findLastVisibleItemPositions(lastPositions);

            // Visible means the item position lies inside span 0's first and last visible
            // positions, with both ends included.
            return !(itemPos < firstPositions[0]
                    || itemPos > lastPositions[0]);

        }
        return false;
    }

    private void finishLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16192, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The end item is added only when a pending add was flagged. tryLoadMore clears that flag
        // each time it requests a page.
        if (hasPendingAddItem) {
            addEndItem();
        }
        // After this point tryLoadMore sends no more page requests until hasMore is set true
        // again.
        hasMore = false;
        addEndTipIfNeeded();
    }


    private void cancelCollectProduct(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 16138, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(mContext);
            return;
        }
        showLoading4();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOpt("productId", productId);
        paramsMap.putOpt("sk", "3");
        mPresenter.requestProductList(paramsMap, 352272, productId);
    }

    private void addEndTipIfNeeded() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16177, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The end-of-list tip is added only when the list holds more than 9 items, so short
        // results end without it.
        if (contentAdapter.getData().size() > 9) {
            contentAdapter.addData(ProductSearchResultV3CoreHelper.createFooterItem(2));
        }
    }

    /**
     * Works out the visible range of the list for exposure tracking. The range stays at -1 when
     * the layout manager is neither linear nor staggered.
     */
    private void updateExposureIndex(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16205, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        final RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        int firstVisibilityItem = -1;
        int lastVisibilityItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibilityItem = linearLayoutManager.findFirstVisibleItemPosition(); // 获取可视的第一个view
            lastVisibilityItem = linearLayoutManager.findLastVisibleItemPosition();  // 获取可视的最后一个view
            // 获取最新最后一个view
            lastVisibilityItem = findVisibleItemPosition(layoutManager, lastVisibilityItem, firstVisibilityItem);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositionArray = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastPositionArray = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            if (firstPositionArray != null && firstPositionArray.length > 0) {
                // Both arrays are sorted so the smallest first position and the largest last
                // position across all spans give one visible range.
                Arrays.sort(firstPositionArray);
                firstVisibilityItem = firstPositionArray[0];
            }
            if (lastPositionArray != null && lastPositionArray.length > 0) {
                Arrays.sort(lastPositionArray);
                lastVisibilityItem = lastPositionArray[lastPositionArray.length - 1];
            }
            // 获取未占满屏幕的view时候，需要占屏幕50%才算曝光
            if (lastVisibilityItem >= lastVisiblePosition) {
                int lastFullVisibleItemContainer = lastVisibilityItem;
                for (int i = lastVisibilityItem; i >= firstVisibilityItem; i--) {
                    View view1 = layoutManager.findViewByPosition(lastFullVisibleItemContainer);
                    Rect rec = new Rect();
                    if (view1 != null) {
                        view1.getGlobalVisibleRect(rec);
                        if (rec.height() < (view1.getHeight() / 2)) {
                            lastFullVisibleItemContainer--;
                            Logger2.d(tag, "满足条件 " + lastFullVisibleItemContainer);
                        }
                    }
                }
                lastVisibilityItem = lastFullVisibleItemContainer;
            }
            Logger2.d(tag, "first = " + Arrays.toString(firstPositionArray) + ",last = " + Arrays.toString(lastPositionArray));
        }

        // The furthest-exposure high-water mark grows only through Math.max and is never lowered
        // here. It is left unchanged while the host context is the search activity.
        if (!ProductSearchResultCoreHelper.isSearchActivity(mContext)) {
            lastVisiblePosition = Math.max(lastVisiblePosition, lastVisibilityItem);
        }

        Logger2.d(tag, "firstVisibilityItem = " + firstVisibilityItem + ",lastVisibilityItem = " + lastVisibilityItem);
        Logger2.d(tag, "mBeforeExposureIndex = " + lastVisiblePosition + ",mAfterExposureIndex = " + afterExposureIndex);
    }

    private void notifyPropertyChange() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16165, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are told only when both the presenter and the listener exist. They receive the
        // presenter's current search parameters.
        if (null != mPresenter) {
            if (null != propertyChangeListener) {
                propertyChangeListener.onPropertyChanged(mPresenter.getSearchParams());
            }
        }
    }

    /**
     * Clears the pending source and type keys so that a later request does not reuse them.
     */
    private void resetKeys() {
        defaultSourceFrom = null;
        pendingTypeId = null;
    }

    private void notifyPropertyReset() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16127, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (propertyChangeListener != null) {
            propertyChangeListener.onPropertyReset();
        }
    }

    private void openOperationCard(ProductListResBean.ProductListModuleBean.ProductBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16133, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.OperationCardData cardData = data.getOperationCardData();
        if (cardData == null) {
            return;
        }
        String url = cardData.getJumpUrl();
        // An empty or null jump URL is ignored, and a card with no operation data does nothing.
        if (!TextUtils.isEmpty(url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, mContext); // 跳转
        }
    }

    private void removeLoadingItem() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16175, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        int loadingPosition = -1;
        // The scan keeps the last item of type 1001, so only that one is removed when there are
        // several.
        for (int i = 0; i < contentAdapter.getData().size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean itemData = (ProductListResBean.ProductListModuleBean.ProductBean)
                    contentAdapter.getData().get(i);
            if (itemData.getItemType() == 1001) {
                loadingPosition = i;
            }
        }

        // When no loading item is found, the loop leaves -1 and the adapter is left unchanged.
        if (loadingPosition >= 0) {
            contentAdapter.remove(loadingPosition);
        }
    }
}
