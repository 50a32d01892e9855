package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.mvp.contract.product.ProductSearchV3Contract;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchV3Params;
import com.ralbenor.hdphone.mvp.presenter.product.ProductSearchFiltrateTrackHelper;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

@Route(path = "/shopping/product/search/resultV3/fragment")
@NBSInstrumented
public class ProductSearchResultV3Fragment extends BaseMvpFragment<ProductSearchV3Contract.IQuickFiltrateListener>
        implements ProductSearchV3Contract.IProductSearchResultView, ProductSearchV3Contract.IStaticFiltrateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 关键字
     */
    private String keyword;
    private String brandIdFilter;

    /**
     * 筛选项 json
     */
    private String extraValue;

    private ProductListResBean listResult;

    private ProductSearchResultContentV2Adapter contentAdapter;
    private ImageView backIconView;
    private HorizontalScrollView filterScrollView;
    private ImageView backToTopView;

    private String pendingTypeId;
    private String filterType = "";
    private int pageIndex = 1;

    private String defaultSourceFrom;
    private int columnCount;

    private boolean isRefreshing;
    private int firstVisiblePosition;

    /**
     * 处理机型小卡片点击
     */
    private void handleModelCardClick(ProductListResBean.ProductListModuleBean.ProductBean product) {
        if (PatchProxy.proxy(new Object[]{product}, this, changeQuickRedirect, false, 16132, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData old = product.getModelInfoCardData();
        if (old == null) return;

        final String jumpUrl = old.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
            // 事件上报
            final ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ModelInfo item = old.getModelInfo();
            // The jump runs before the null check, so a card without model info still navigates
            // and only the tracking event is skipped.
            if (item == null) return;
            ProductSearchFiltrateTrackHelper.trackGoodsModelStripClick(item.getModelId(), item.getModelName(), "");
        }
    }

    private void resetFilterState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pendingTypeId = null;
        // Resetting puts the source back to "1" and drops any pending type before the presenter
        // filters are cleared.
        defaultSourceFrom = "1";
        presenter.clearFilters();
    }

    private void openModelCardUrl(ProductListResBean.ProductListModuleBean.ProductBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16134, new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData old = item.getModelInfoCardData();
        if (old == null) return;
        final String jumpUrl = old.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        }
    }

    private void saveSearchParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In a brand pavilion type with first visible position 1, nothing is saved.
        if (isBrandPavilionType() && firstVisiblePosition == 1) {
            return;
        }

        //记录搜索参数
        if (presenter != null) {
            //行为数据
            HashMap<String, String> actionKey = new HashMap<>();
            List<String> titleList = new ArrayList<>();
            ProductSearchV3Params params = presenter.getSearchParams();
            if (params != null) {
                ProductSearchV3Params.ProductParams product = params.getProductParams();
                if (product != null) {
                    titleList.add(StringUtils.nullToEmptyString(product.getTypeName()));
                    titleList.add(StringUtils.nullToEmptyString(product.getBrandName()));
                    titleList.add(StringUtils.nullToEmptyString(product.getModelName()));
                }
            }
            // The setter names do not match the presenter getters passed to them (for example
            // setPrice_sort takes getBrandId). The order here defines what gets stored, so
            // changing it changes the saved data.
            ProductSearchParamsForSave.getInstance().init()
                    .setIs_list_activity(presenter.getChannelId())
                    .setGap_price_sort(presenter.getSourceTag())
                    .setPrice_sort(presenter.getBrandId())
                    .setModel_id(presenter.getCityCode())
                    .setBrand_id(presenter.getSearchText())
                    .setType_id(presenter.getModelId())
                    .setPrice_range(presenter.getCategoryId())
                    .setKeyword(keyword)
                    .setAction_key(actionKey)
                    .setTitle_list(titleList)
                    .setNewSearchParamV3(presenter.getFiltrateRequests())
                    .toJson().toSaveV3();
        }
    }

    private void applySavedFiltrates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16115, new Class[0], Void.TYPE).isSupported)
            return;
        final Type type = new TypeToken<List<FiltrateCommonData>>() {
        }.getType();
        final List<FiltrateCommonData> list = (List<FiltrateCommonData>) JsonUtils.fromJson(extraValue, type);
        // An empty or unparsable extraValue leaves the filters unchanged.
        if (BeanUtils.isEmpty(list)) {
            return;
        }
        for (FiltrateCommonData item : list) {
            if (item == null) {
                continue;
            }
            List<FiltrateRequestData.OptionValExtra> extras = new ArrayList<>();
            final FiltrateRequestData requestData = new FiltrateRequestData();
            requestData.setOptionId(item.getOptionId());
            final String optionType = item.getOptionType();
            requestData.setOptionType(optionType);
            final List<FiltrateCommonData.OptionVal> optionValList = item.getOptionValList();
            // Option type "8" adds one request per option value, and all of them share the same
            // requestData instance and the same growing extras list. A value without extra info
            // stops the whole method, including any options still to come.
            if (TextUtils.equals(optionType, "8")) {
                if (BeanUtils.isEmpty(optionValList)) continue;
                for (FiltrateCommonData.OptionVal val : optionValList) {
                    final FiltrateCommonData.ExtraInfo info = val.getExtraInfo();
                    if (info == null) return;
                    requestData.setCustomKey(info.getCustomKey());
                    extras.add(new FiltrateRequestData.OptionValExtra(val.getVn(), val.getTx()));
                    requestData.setOptionValExtras(extras);
                    requestData.setExtraInfo(info);
                    presenter.addFiltrateRequest(requestData);
                }
                continue;
            }
            if (!BeanUtils.isEmpty(optionValList)) {
                for (FiltrateCommonData.OptionVal val : optionValList) {
                    final String vn = val.getVn();
                    // For "priceRange", the label is built from vn and the category id is stored
                    // in place of vn. An empty vn adds no extra.
                    if (TextUtils.equals(item.getOptionId(), "priceRange")) {
                        if (!TextUtils.isEmpty(vn)) {
                            presenter.buildFilterLabel(vn);
                            extras.add(new FiltrateRequestData.OptionValExtra(presenter.getCategoryId(), presenter.getCategoryId()));
                        }
                    } else {
                        extras.add(new FiltrateRequestData.OptionValExtra(vn, vn));
                    }
                    final String word = presenter.getSearchWord();
                    requestData.setPriceRangeShow(word);
                    // The search word is read for every value and must not be null. A manually
                    // entered price is detected by the "price_start" or "price_end" markers in it.
                    requestData.setInputByHand(word.contains("price_start") || word.contains("price_end"));
                    requestData.setOptionValExtras(extras);
                    requestData.setCustomKey(item.getCustomKey());
                    requestData.setExtraInfo(val.getExtraInfo());
                }
            }
            // Every non-type-8 option is applied once, even when it has no values, in which case
            // its extras list is empty.
            presenter.applyFiltrateRequest(requestData);
        }
    }

    /**
     * 根据位置更新回到顶部按钮的状态。
     */
    private void updateBackIconVisibility(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 16144, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // 根据当前类型判断是否展示回到顶部控件
        if (TextUtils.equals(this.filterType, "type_brand_pavilion_bottom") || TextUtils.equals(this.filterType, "type_brand_pavilion_top")) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // The button shows once the last visible position reaches two rows' worth of items,
            // minus one. With columnCount 2, index 3 or more shows it. With columnCount 0 the
            // threshold is -1, so the hide branch never runs, and the guard below then skips
            // showing it, leaving the visibility unchanged.
            if (lastPosition < columnCount * 2 - 1) {
                if (backIconView.getVisibility() != View.GONE) {
                    backIconView.setVisibility(View.GONE);
                    //不可见
                }
            } else {
                if (columnCount == 0) {
                    return;
                }
                //可见
                if (backIconView.getVisibility() != View.VISIBLE) {
                    backIconView.setVisibility(View.VISIBLE);

                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            if (null == lastPositions || lastPositions.length <= 0) return;
            // Spans report their last positions separately. Sorting makes the last element the
            // largest, which is the furthest item shown in any column.
            Arrays.sort(lastPositions);
            if (lastPositions[lastPositions.length - 1] < columnCount * 2 - 1) {
                if (backIconView.getVisibility() != View.GONE) {
                    backIconView.setVisibility(View.GONE);
                    //不可见
                }
            } else {//可见
                if (columnCount == 0) {
                    return;
                }
                if (backIconView.getVisibility() != View.VISIBLE) {
                    backIconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void showQuickFiltrate(List<FiltrateCommonData> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16187, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // A click is simulated on the back icon before the quick filter opens, so whatever that
        // listener does runs first.
        backIconView.performClick();
        presenter.onQuickFiltrate(filterScrollView, list, presenter.hasSelectedFilter());
    }

    private void clearSelectedItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16146, new Class[0], Void.TYPE).isSupported)
            return;
        presenter.selectFiltrateItem(null);
    }

    private void showMindPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16185, new Class[0], Void.TYPE).isSupported)
            return;
        final List<ProductListResBean.ProductListModuleBean.ProductBean.MindPush> mindPushList = listResult.getMindPushList();
        // backToTopView is used here as the mind-push banner, and only the first entry in the list
        // is shown.
        if (null == mindPushList || BeanUtils.isEmpty(mindPushList)) {
            backToTopView.setVisibility(View.GONE);
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean.MindPush mindPush = mindPushList.get(0);
        if (null != mindPush) {
            backToTopView.setVisibility(View.VISIBLE);
            int width = ScreenUtils.getScreenWidth();
            //按照比例计算
            float proportion = StringUtils.toFloatOrDefault(mindPush.getProportion(), 16.23f);
            // The default ratio is 16.23 when the proportion is missing or not a number. A
            // 1080-wide screen then gives a height of about 66.5, which is cut to 66. A proportion
            // of "0" would divide by zero and give an infinite height.
            float height = width / proportion;
            ImageUtils.setViewSize(backToTopView, width, (int) height);
            Logger2.debug(tag, "mk " + " width: " + width + " height: " + height);
            ImageLoaderV4.getInstance().displayAllTypeImage(context, mindPush.getUrl(), backToTopView);
            backToTopView.setOnClickListener(v -> {
                onMindPushClick(mindPush, v);
            });
        } else {
            backToTopView.setVisibility(View.GONE);
        }

    }

    /**
     * 品牌馆接口请求成功后，将品牌馆视图数据添加到列表数据中
     */
    private void updateBrandRecommend(ProductSearchResultBrandBean.DataBean result, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16195, new Class[]{ProductSearchResultBrandBean.DataBean.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (null == presenter) return;
        //移除类型为1000的条目
        List<ProductListResBean.ProductListModuleBean.ProductBean> data = contentAdapter.getData();
        final Iterator<ProductListResBean.ProductListModuleBean.ProductBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            ProductListResBean.ProductListModuleBean.ProductBean item = iterator.next();
            if (item.getItemType() == 1000) {
                iterator.remove();
            }
        }
        // isRefreshing is fixed only for the first page. Later pages reuse the first page's value,
        // so the brand/model branch below keeps the same split while paging.
        if (pageIndex == 1) {
            isRefreshing = (null != result && result.isBrandCanMoreType());
        }
        if (null != result) {
            List<ProductSearchResultBrandBean.RecommendBrandInfo> list = new ArrayList<>();
            String iconName = null;
            if (!TextUtils.isEmpty(keyword)) {
                //带关键字的品牌推荐，用类型id、品牌id、机型id进行搜索
                String typeId = result.getTypeId();
                String brandId = result.getBrandId();
                String modelId = result.getModelId();
                // Precedence is model, then brand, then type. A value of "0" or empty counts as
                // absent, and only the most specific present id is applied. brandIdFilter goes to
                // exactly one of the setters, and which one depends on the branch.
                if (!TextUtils.isEmpty(modelId) && !TextUtils.equals(modelId, "0")) {
                    presenter.setPriceRange(typeId, brandIdFilter);
                    presenter.setSizeRange(brandId, null);
                    presenter.setSortRange(modelId, null);
                }
                //品牌、型号
                else if (!TextUtils.isEmpty(brandId) && !TextUtils.equals(brandId, "0")) {
                    if (isRefreshing) {
                        presenter.refreshResults();
                        presenter.setPriceRange(typeId, null);
                        presenter.setSizeRange(brandId, brandIdFilter);
                    } else {
                        presenter.reloadProducts();
                        presenter.setPriceRange(typeId, brandIdFilter);
                        presenter.setSizeRange(brandId, null);
                    }
                } else if (!TextUtils.isEmpty(typeId) && !TextUtils.equals(typeId, "0")) {
                    //类型
                    presenter.setPriceRange(typeId, brandIdFilter);
                }
                // Saved search params are updated only on the keyword path, after the presenter
                // ranges change, so the saved ids follow the new ranges.
                notifyPropertyChange();
                ProductSearchParamsForSave.getInstance()
                        .setModel_id(presenter.getCityCode())
                        .setBrand_id(presenter.getSearchText())
                        .setType_id(presenter.getModelId())
                        .toJson().toSaveV3();
            }
            //更新品牌、机型筛选数据
            list = presenter.parseRecommendBrands(result);
            String width = result.getIcon_width();
            boolean show_img = TextUtils.equals(result.getShow_img(), "1");
            int itemType = -1, sortType = -1;
            if (!BeanUtils.isEmpty(list)) {
                for (ProductSearchResultBrandBean.RecommendBrandInfo item : list) {
                    item.setIconWidth(width);//设置品牌图片宽度
                    item.setSortType(273);//设置分类，用于排序
                    item.setItemType(show_img ? 1 : 7);
                    // Each pass sets itemType, sortType and iconName to the same values. They
                    // differ from -1 only when the list had at least one entry.
                    itemType = show_img ? 2 : 8;
                    sortType = 277;
                    iconName = "更多";
                }
                // itemType is only ever -1, 2 or 8 here, so only the show_img case (2) can add the
                // "机型" entry, and only when there are more than 8 brands. The values 4 and 6 never
                // match.
                if ((itemType == 4 || itemType == 2 || itemType == 6) && list.size() > 8) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendBrandInfo.setItemType(itemType);
                    recommendBrandInfo.setSortType(sortType);
                    recommendBrandInfo.setIcon_name("机型");
                    list.add(recommendBrandInfo);
                } else if (itemType == 8) {
                    ProductSearchResultBrandBean.RecommendBrandInfo recommendBrandInfo = new ProductSearchResultBrandBean.RecommendBrandInfo();
                    recommendBrandInfo.setItemType(itemType);
                    recommendBrandInfo.setSortType(sortType);
                    recommendBrandInfo.setIcon_name("筛选");
                    recommendBrandInfo.setMoreText(iconName);
                    list.add(recommendBrandInfo);
                }
            }
            //增加品牌馆分类，用于排序
            ProductListResBean.ProductListModuleBean.ProductBean bean = new ProductListResBean.ProductListModuleBean.ProductBean();
            // 65537 marks the brand-pavilion header entry. It is inserted at index 0, so it always
            // sits above the products.
            bean.setItemType(65537);
            bean.setBrandRecommend(list);
            // A gradient background is used only for load-more pages outside the brand pavilion.
            // The first page and pavilion types get no background.
            if (isBrandPavilionType() || !isLoadMore) {
                ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
                otherParams.setHome(false);
                bean.setOtherParams(otherParams);
            } else {
                ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
                GradientDrawable drawable = new GradientDrawable();
                int[] colors = {
                        Color.parseColor("#FEFEFE"),
                        Color.parseColor("#F7F8F9")
                };
                drawable.setColors(colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                otherParams.setBg(drawable);
                otherParams.setHome(false);
                bean.setOtherParams(otherParams);

            }
            ProductListResBean listResult1 = this.listResult;
            if (null != listResult1) {
                if (listResult1.getActivityModule() != null) {
                    bean.setActivityModule(this.listResult.getActivityModule());
                }
            }
            // When result is null, nothing is inserted, but the old type-1000 entries are still
            // removed.
            contentAdapter.getData().add(0, bean);
        }
        contentAdapter.notifyDataSetChanged();
    }

    private void checkActivityStackAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16116, new Class[0], Void.TYPE).isSupported)
            return;
        final Stack<Activity> stack = AppStatusManager.getInstance().getActivityStack();
        int size = stack.size();
        // The loops below read down to index size-4, so at least four activities are required. A
        // smaller stack leaves every activity untouched.
        if (size >= 4) {
            String result = ProductSearchActivity.class.getSimpleName();
            String resultNext = ProductSearchResultV3Activity.class.getSimpleName();

            StringBuilder ruleSb = new StringBuilder();
            ruleSb.append(resultNext).append("-")
                    .append(result).append("-")
                    .append(resultNext).append("-")
                    .append(result).append("-");
            Logger2.debug(tag, "activityStack ruleSb for:" + ruleSb.toString());
            StringBuilder reverseSb = new StringBuilder();
            // Builds the names of the top four activities, newest first, each followed by "-".
            // With a stack of size 6 it reads indices 5, 4, 3, 2. A null entry is skipped, so that
            // string gets shorter and cannot match the rule.
            for (int i = size - 1; i >= size - 4; i--) {
                Activity activity = stack.get(i);
                if (activity != null) {
                    reverseSb.append(activity.getClass().getSimpleName())
                            .append("-");
                }
            }

            Logger2.debug(tag, "activityStack last for:" + reverseSb);

            // The pattern is result-V3, search, result-V3, search, counted from the top. On a
            // match, the two activities below the newest pair (size-3 and size-4) are finished, so
            // one search/result pair stays on top. Finishing them does not change the stack size,
            // so the indices stay valid here.
            if (TextUtils.equals(ruleSb.toString(), reverseSb.toString())) {
                Logger2.debug(tag, "activityStack equals is true");
                Activity activity = stack.get(size - 3);
                Activity activitySec = stack.get(size - 4);
                if (activitySec != null) {
                    activitySec.finish();
                }
                if (activity != null) {
                    activity.finish();
                }
            } else {
                // Second pattern of three entries: result-V3, search, result-V3. Only the oldest
                // of the three (size-3) is finished. It is checked only when the four-entry
                // pattern failed, so one call never finishes both sets.
                StringBuilder ruleSbV2 = new StringBuilder();
                ruleSbV2.append(resultNext).append("-")
                        .append(result).append("-")
                        .append(resultNext).append("-");
                Logger2.debug(tag, "activityStackv2 ruleSbv2 for:" + ruleSbV2.toString());
                StringBuilder reverseSbV2 = new StringBuilder();
                for (int i = size - 1; i >= size - 3; i--) {
                    Activity activity = stack.get(i);
                    if (activity != null) {
                        reverseSbV2.append(activity.getClass().getSimpleName())
                                .append("-");
                    }
                }

                Logger2.debug(tag, "activityStackv2 last for:" + reverseSbV2.toString());
                if (TextUtils.equals(ruleSbV2.toString(), reverseSbV2.toString())) {
                    Logger2.debug(tag, "activityStackv2 equals is true");
                    Activity activityThr = stack.get(size - 3);
                    if (activityThr != null) {
                        activityThr.finish();
                    }
                }
            }
        }
    }
}
