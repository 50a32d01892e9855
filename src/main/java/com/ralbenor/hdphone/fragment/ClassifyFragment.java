/*
 * Turns one category data bean into a flat list of typed rows, shows them in a three-column grid,
 * and on a tap sends analytics events and opens a screen chosen by the row's type. initData3 takes
 * sortData from saved state or from the arguments. bindData then reads the tab position and search
 * info, builds sortItems on an io thread, and sets up the RecyclerView on the main thread. Row
 * types are 1 banner, 2 recommended category, 3 group title, 4 filter entry, and 5 filter entry
 * under type id "99999". Each tap runs tracking first and navigation second, and both look up the
 * same sortItems index.
 */
package com.ralbenor.hdphone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.hdphone.activity.AccessoryShopActivity;
import com.ralbenor.hdphone.activity.AccessoryShopListActivity;
import com.ralbenor.hdphone.adapter.SortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.mvp.common.home.GroupBy;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.utils.CommonUtils;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.mvp.view.product.NewSecondKillActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类详情  详细页面
 */
@Deprecated
public class ClassifyFragment extends BaseMvpFragment implements SortFragmentAdapter.OnItemClickListener {

    /**
     * Source bean for every row. It is filled in initData3 and written back in
     * onSaveInstanceState. While it is null, buildItems adds nothing and sortItems is never
     * created.
     */
    private SortBean.DataBean sortData;

    /**
     * Parent view that setupRecyclerView attaches recyclerView to when recyclerView has no parent
     * yet.
     */
    private ViewGroup containerLayout;
    /**
     * Looked up in initView3 and configured in setupRecyclerView, so initView3 has to run before
     * the list is shown.
     */
    RecyclerView recyclerView;
    //content of per tab
    private List<SortBean> sortItems;

    /**
     * Zero-based tab index from the "position" argument. Tracking sends it one-based, so 0 becomes
     * tab_index 1.
     */
    private int tabPosition;

    /**
     * Search context from the arguments. It is only passed on, as extra_search_info, to the search
     * result route.
     */
    private HomeSearchBean.DataBean searchInfo;

    @Override
    public void initView4() {
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the hdphone R class. initView3 looks up the container id through
        // the devicecheck R class and the list id through hdphone R.
        return com.ralbenor.hdphone.R.layout.fragment_classify;
    }

    @Override
    public void bindEvent() {
    }

    /**
     * CheckResult is suppressed because the Disposable that subscribe returns is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void bindData() {
        // Runs first and on the calling thread, so tabPosition and searchInfo are set before the
        // background build and before any click handler reads them.
        readArguments();
        // buildItemsOnEmitter fills sortItems on the io scheduler. Its success is delivered on the
        // main thread to onItemsReady, so the adapter only sees the list once it is fully built.
        Single.create(this::buildItemsOnEmitter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onItemsReady);
    }

    @Override
    public void initData3(@Nullable Bundle in) {
        // The base class's initData3 runs before sortData is restored.
        super.initData3(in);
        // On a fresh start there is no saved state. In that case sortData is read from the
        // arguments, and buildItems skips if it is null.
        if (in == null) {
            if (getArguments() != null) {
                sortData = (SortBean.DataBean) getArguments().getSerializable("extra_data");
            }
            return;
        }
        // On recreation the bean comes from the bundle that onSaveInstanceState wrote under the
        // same "extra_data" key.
        sortData = (SortBean.DataBean) in.getSerializable("extra_data");
    }

    /**
     * 处理banner的跟踪
     *
     * @param sortBean      banner数据bean
     * @param sortItemIndex banner 在当前列表的位置
     */
    private void trackBannerClick(SortBean sortBean, int sortItemIndex) {
        // No event is sent when the row has no banner info.
        SortBean.BannerInfo bannerInfo = sortBean.getBannerInfo();
        if (bannerInfo != null) {
            // The banner row is always the first element of sortItems, because buildItems adds it
            // first, so its index is fixed at 1.
            int operation_index = 1;//banner位置
            String activity_url = bannerInfo.getActivity_jump_url();
            String activity_name = bannerInfo.getActivity_title();
            // activity_id is the value stored under that key in the parameter map built from the
            // banner's jump URL.
            String activity_id = StringUtils.parseUrlParams(activity_url).get("activity_id");
            // Converts the zero-based tab position to one-based, e.g. 2 becomes 3.
            int tab_index = tabPosition + 1;//大标签位置
            // This is the parent bean's type_name, copied into the banner by addBannerItem.
            String tab_name = bannerInfo.getTab_type_name();//大标签名称
            // The page id is taken from the PageInfo annotation on SortFragment, not from this
            // class. The same properties are sent again to the second tracker below.
            ZLJDataTracker.getInstance().newDataProperty(context, "click_banner")
                    .putPageInfo("page_id", SortFragment.class.getAnnotation(PageInfo.class))
                    .putInt("banner_index", operation_index)
                    .putString("activity_url", activity_url)
                    .putString("activity_name", activity_name)
                    .putString("activity_id", activity_id)
                    .putInt("tab_index", tab_index)
                    .putString("tab_name", tab_name)
                    .send();

            // Mirrors the event above, with the same keys and values, for the sensor tracker.
            SensorDataTracker.getInstance().newSensorData("click_banner")
                    .withPageInfoId("page_id", SortFragment.class.getAnnotation(PageInfo.class))
                    .withInt("banner_index", operation_index)
                    .withString("activity_url", activity_url)
                    .withString("activity_name", activity_name)
                    .withString("activity_id",  activity_id)
                    .withInt("tab_index", tab_index)
                    .withString("tab_name", tab_name)
                    .track();
        }

    }

    /**
     * With no arguments, tabPosition stays 0 and searchInfo stays null.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is absent.
        tabPosition = getArguments().getInt("position");
        searchInfo = (HomeSearchBean.DataBean) getArguments().getSerializable("extra_search_info");
    }

    /**
     * 在后台线程构建列表数据
     */
    private void buildItemsOnEmitter(SingleEmitter<Integer> emitter) throws Exception {
        // Runs on the io thread from bindData and writes sortItems, which the main thread only
        // reads after onSuccess.
        buildItems();
        // onItemsReady ignores the emitted value. Success only signals that sortItems has been
        // built.
        emitter.onSuccess(1);
    }

    private void onItemsReady(Integer res) throws Exception {
        // Runs on the main thread, after sortItems has been built.
        setupRecyclerView();
    }

    /**
     * Serves type 1 rows, using the banner's jump URL, and type 5 rows, using the filter entry's
     * jump_link. The title is only used in the debug log.
     */
    private void launchBannerEvent(SortBean bean, int position) {
        int type = bean.getItemType();
        String title = "";
        String url = "";
        if (type == 1) {
            SortBean.BannerInfo bannerInfo = bean.getBannerInfo();
            if (bannerInfo != null) {
                url = bannerInfo.getActivity_jump_url();
                title = bannerInfo.getActivity_jump_url();
                title = bannerInfo.getActivity_title();
            }
        } else if (bean.getItemType() == 5) {
            SortBean.FiltrateInfo filtrateInfo = bean.getFiltrateInfo();
            if (filtrateInfo != null) {
                url = filtrateInfo.getJump_link();
                title = filtrateInfo.getJump_link();
                title = filtrateInfo.getTitle();
            }
        }
        // When the URL is empty nothing is opened, but the log line below is still written.
        if (!TextUtils.isEmpty(url)) {

            // Opening the page is left to ActivityUrlInterceptUtils, which receives the URL and
            // the context.
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
        }
        Logger2.debug(tag, new StringBuffer().append("launchBannerEvent jumpUrl:").append(url).append(" title:").append(title).toString());
        
    }

    /**
     * Serves type 4 rows. It switches first on jump_type_id, which addFiltrateItems copies from
     * the parent bean's type_id. For 892 and 893 it then switches on the entry's own type.
     */
    private void launchFiltrateEvent(SortBean bean, int position) {
        SortBean.FiltrateInfo filtrateInfo = bean.getFiltrateInfo();
        if (filtrateInfo != null) {
            int jumpTypeId = StringUtils.parseInt(filtrateInfo.getJump_type_id());
            switch (jumpTypeId) {
                // Ids 892 and 893 share the per-entry type switch. Its cases match the ones in
                // launchRecommendEvent.
                case 892:
                case 893:
                    switch (StringUtils.parseInt(filtrateInfo.getType())) {
                        // Opens the search result route, filtered by the entry's own category,
                        // brand, model and price range.
                        case 1:
                            ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                                    .withString("extra_type_id", filtrateInfo.getCate())
                                    .withString("extra_brand_id", filtrateInfo.getBrand())
                                    .withString("extra_model_id", filtrateInfo.getModel())
                                    .withString("extra_title", filtrateInfo.getTitle())
                                    .withString("extra_price_max", filtrateInfo.getPrice_max())
                                    .withString("extra_price_min", filtrateInfo.getPrice_min())
                                    .withSerializable("extra_search_info", searchInfo)
                                    .withString("extra_source_action", "分类")
                                    .navigateFrom(context);
                            break;
                        // Opens the same search route with fixed values: type id "1", an empty
                        // brand and model, and a fixed title.
                        case 2:
                            ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                                    .withString("extra_type_id", "1")
                                    .withString("extra_brand_id", "")
                                    .withString("extra_model_id", "")
                                    .withString("extra_title", "手机")
                                    .withSerializable("extra_search_info", searchInfo)
                                    .withString("extra_source_action", "分类")
                                    .navigateFrom(context);
                            break;
                        // The URL is handed over without the empty check that the default branch
                        // makes.
                        case 3:
                            ActivityUrlInterceptUtils.interceptActivityUrl(filtrateInfo.getUrl(), context);
                            break;
                        // Opens NewSecondKillActivity, passing only the entry's title.
                        case 6://活动闪购
                            Intent intent6 = new Intent(context, NewSecondKillActivity.class);
                            intent6.putExtra("extra_title", filtrateInfo.getTitle());
                            startActivity(intent6);
                            break;
                        // pat_positon is parsed, falling back to 0, and the result becomes the
                        // list screen's checkPosition.
                        case 4:
                            Intent intent = new Intent(context, AccessoryShopListActivity.class);
                            intent.putExtra("extraCategoryId", filtrateInfo.getCategory_id());
                            intent.putExtra("checkPosition", StringUtils.parseIntOrDefault(filtrateInfo.getPat_positon(), 0));
                            intent.putExtra("sourceAction", "分类");
                            startActivity(intent);
                            break;
                        // Opens the accessory product page first, then records the click with two
                        // trackers. operation_index is the adapter position plus one, and that
                        // position counts the banner and title rows.
                        case 5:
                            Intent intent4 = new Intent(context, AccessoryShopActivity.class);
                            intent4.putExtra("product_id", filtrateInfo.getPat_product_id());
                            intent4.putExtra("sourceAction", "分类");
                            startActivity(intent4);
                            ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_pat_goods")
                                    .putString("pat_sku_id", filtrateInfo.getPat_product_id())
                                    .putInt("operation_index", position + 1)
                                    .putString("operation_module", filtrateInfo.getModel_name())
                                    .putString("pat_sku_name", filtrateInfo.getModel_name())
                                    .putPageInfoOf(SortFragment.class)
                                    .send();
                            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                    .withString("goods_id", filtrateInfo.getPat_product_id())
                                    .withInt("operation_index", position + 1)
                                    .withString("operation_module", filtrateInfo.getModel_name())
                                    .withString("goods_name", filtrateInfo.getModel_name())
                                    .withPageInfoClass(SortFragment.class)
                                    .withString("business_type", "1")
                                    .withString("product_type", "2")
                                    .track();

                            break;
                        // This route is started with navigate() and gets no context, unlike case
                        // 9.
                        case 7:
                            ZLJRouter.getInstance().build("/lease/home").navigate();
                            break;
                        // Opens the recycle home route from this context.
                        case 9:
                            ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                            break;
                        // Any other type opens the entry's URL, but only when it is non-empty and
                        // context is non-null.
                        default:
                            if (!TextUtils.isEmpty(filtrateInfo.getUrl()) && context != null) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(filtrateInfo.getUrl(), context);
                            }
                            break;
                    }
                    break;
                // Id 888 opens the accessory list with checkPosition fixed at 0 and no
                // sourceAction extra.
                case 888:
                    Intent intent5 = new Intent(context, AccessoryShopListActivity.class);
                    intent5.putExtra("extraCategoryId", filtrateInfo.getCategory_id());
                    intent5.putExtra("checkPosition", 0);
                    startActivity(intent5);
                    break;
                // Any other id falls back to jump_type: 1 opens the search route, 2 opens
                // jump_url, and any other value does nothing.
                default:
                    int jumpType_1 = StringUtils.parseInt(filtrateInfo.getJump_type());
                    if (jumpType_1 == 1) {//jumpType 1 标识跳转原生页面
                        // For the title, the model name is used, or the brand name when the model
                        // name is empty.
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                                .withString("extra_type_id", filtrateInfo.getType_id())
                                .withString("extra_brand_id", filtrateInfo.getBrand_id())
                                .withString("extra_model_id", filtrateInfo.getModel_id())
                                .withString("extra_title", !TextUtils.isEmpty(filtrateInfo.getModel_name()) ? filtrateInfo.getModel_name() : filtrateInfo.getBrand_name())
                                .withString("extra_price_max", filtrateInfo.getPrice_max())
                                .withString("extra_price_min", filtrateInfo.getPrice_min())
                                .withSerializable("extra_search_info", searchInfo)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                    } else if (jumpType_1 == 2) {//跳转h5
                        // An empty jump_url opens nothing.
                        if (!TextUtils.isEmpty(filtrateInfo.getJump_url())) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(filtrateInfo.getJump_url(), context);
                        }
                    }
                    break;
            }
            // The log runs after every branch, so it includes entries that led to no navigation.
            Logger2.debug(tag, new StringBuffer().append(" launchFiltrateEvent jumpTypeId:").append(jumpTypeId).append(" filtrateInfo:").append(filtrateInfo.toString()).toString());
        }
    }

    /**
     * Serves type 2 rows. It switches only on the recommendation's own type, with the same cases
     * as the inner switch in launchFiltrateEvent. A row without recommend info does nothing.
     */
    private void launchRecommendEvent(SortBean bean, int position) {
        SortBean.RecommendInfo recommendInfo = bean.getRecommendInfo();
        if (recommendInfo != null) {
            // The type string from the recommendation is parsed to int before the switch.
            int type = StringUtils.parseInt(recommendInfo.getType());
            switch (type) {
                // Search result route, filtered by the recommendation's category, brand, model and
                // price range.
                case 1:
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                            .withString("extra_type_id", recommendInfo.getCate())
                            .withString("extra_brand_id", recommendInfo.getBrand())
                            .withString("extra_model_id", recommendInfo.getModel())
                            .withString("extra_title", recommendInfo.getTitle())
                            .withString("extra_price_max", recommendInfo.getPrice_max())
                            .withString("extra_price_min", recommendInfo.getPrice_min())
                            .withSerializable("extra_search_info", searchInfo)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);
                    break;
                // Same search route with fixed type id "1", an empty brand and model, and a fixed
                // title.
                case 2:
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                            .withString("extra_type_id", "1")
                            .withString("extra_brand_id", "")
                            .withString("extra_model_id", "")
                            .withString("extra_title", "手机")
                            .withSerializable("extra_search_info", searchInfo)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);
                    break;
                // The recommendation URL is handed over without an empty check.
                case 3:
                    ActivityUrlInterceptUtils.interceptActivityUrl(recommendInfo.getUrl(), context);
                    break;
                // Opens NewSecondKillActivity, passing only the recommendation's title.
                case 6://活动闪购
                    Intent intent6 = new Intent(context, NewSecondKillActivity.class);
                    intent6.putExtra("extra_title", recommendInfo.getTitle());
                    startActivity(intent6);
                    break;
                // Accessory list, with checkPosition parsed from pat_positon and falling back to
                // 0.
                case 4:
                    Intent intent = new Intent(context, AccessoryShopListActivity.class);
                    intent.putExtra("extraCategoryId", recommendInfo.getCategory_id());
                    intent.putExtra("checkPosition", StringUtils.parseIntOrDefault(recommendInfo.getPat_positon(), 0));
                    intent.putExtra("sourceAction", "分类");
                    startActivity(intent);
                    break;
                // Opens the accessory product page first, then tracks it. operation_index is one
                // more than the adapter position, e.g. position 4 gives 5.
                case 5:
                    Intent intent4 = new Intent(context, AccessoryShopActivity.class);
                    intent4.putExtra("product_id", recommendInfo.getPat_product_id());
                    intent4.putExtra("sourceAction", "分类");
                    startActivity(intent4);
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_pat_goods")
                            .putString("pat_sku_id", recommendInfo.getPat_product_id())
                            .putInt("operation_index", position + 1)
                            .putString("operation_module", recommendInfo.getModel_name())
                            .putString("pat_sku_name", recommendInfo.getModel_name())
                            .putPageInfoOf(SortFragment.class)
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withString("goods_id", recommendInfo.getPat_product_id())
                            .withInt("operation_index", position + 1)
                            .withString("operation_module", recommendInfo.getModel_name())
                            .withString("goods_name", recommendInfo.getModel_name())
                            .withPageInfoClass(SortFragment.class)
                            .withString("business_type", "1")
                            .withString("product_type", "2")
                            .track();
                    break;
                // Lease home route, started without a context.
                case 7:
                    ZLJRouter.getInstance().build("/lease/home").navigate();
                    break;
                // Recycle home route, started from this context.
                case 9:
                    ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                    break;
                // Any other type opens the URL, but only when it is non-empty and context is
                // non-null.
                default:
                    if (!TextUtils.isEmpty(recommendInfo.getUrl()) && context != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(recommendInfo.getUrl(), context);
                    }
                    break;
            }
            // Written for every recommendation that is present, whichever branch ran.
            Logger2.debug(tag, new StringBuffer().append(" launchRecommendEvent type:").append(type).append(" recommendInfo:").append(recommendInfo.toString()).toString());
        }
    }

    /**
     * Sends click_detail_category for type 2 and type 4 rows. Any other type would send empty
     * names and category_index 0. dispatchItemClick only calls it for types 2 and 4.
     */
    private void trackCategoryClick(SortBean sortBean, int sortItemIndex) {
        String category_name = "";
        String brand_name = "";
        int category_index = 0;
        String label = "";
        if (sortBean.getItemType() == 2) {
            SortBean.RecommendInfo recommendInfo = sortBean.getRecommendInfo();
            if (recommendInfo != null) {
                // When brand_name is empty the type name is used. For recommendations,
                // addRecommendItems fills that with the parent bean's type_name.
                brand_name = TextUtils.isEmpty(recommendInfo.getBrand_name()) ? recommendInfo.getType_name() : recommendInfo.getBrand_name();
                category_name = recommendInfo.getTitle();
                // For recommendations, group_name also holds the parent's type_name, so the label
                // is the tab name.
                label = recommendInfo.getGroup_name();
                // category_index is the one-based position inside the rec list, set in
                // addRecommendItems.
                category_index = recommendInfo.getCategory_index();
            }
        } else if (sortBean.getItemType() == 4) {
            SortBean.FiltrateInfo filtrateInfo = sortBean.getFiltrateInfo();
            if (filtrateInfo != null) {
                // Same fallback as for recommendations: the parent's type_name is used when
                // brand_name is empty.
                brand_name = TextUtils.isEmpty(filtrateInfo.getBrand_name()) ? filtrateInfo.getType_name() : filtrateInfo.getBrand_name();
                // The model name is preferred, with the icon name as fallback, e.g. an empty model
                // with icon "A" gives category_name "A".
                category_name = TextUtils.isEmpty(filtrateInfo.getModel_name()) ? filtrateInfo.getIcon_name() : filtrateInfo.getModel_name();
                label = filtrateInfo.getGroup_name();
                // category_index is the one-based position inside the entry's group, set in
                // addFiltrateItems.
                category_index = filtrateInfo.getCategory_index();
            }
        }
        // One-based tab index, e.g. tabPosition 0 gives 1.
        int tab_index = tabPosition + 1;
        // tab_name is sent with the resolved brand name, not with the tab's own name.
        String tab_name = brand_name;
        // Both trackers get the same values. The sensor event below adds business_type "5" and has
        // no event_type.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_detail_category")
                .putPageInfo("page_id", SortFragment.class.getAnnotation(PageInfo.class))
                .putInt("tab_index", tab_index)
                .putString("tab_name", tab_name)
                .putInt("category_index", category_index)
                .putString("category_name", category_name)
                .putString("label", label)
                .putString("event_type", "click")
                .send();
        // Sensor mirror of the event above, using the same PageInfo page id.
        SensorDataTracker.getInstance().newSensorData("click_detail_category")
                .withPageInfoId("page_id", SortFragment.class.getAnnotation(PageInfo.class))
                .withInt("tab_index",tab_index)
                .withString("tab_name", tab_name)
                .withInt("category_index", category_index)
                .withString("category_name", category_name)
                .withString("label", label)
                .withString("business_type", "5")
                .track();
    }

    /**
     * 添加大标签 banner
     */
    private void addBannerItem(SortBean.DataBean dataBean) {
        // Builds the single type 1 row from fields of the parent bean itself, not from its lists.
        SortBean sortBean = new SortBean(1);
        SortBean.BannerInfo bannerInfo = new SortBean.BannerInfo();
        bannerInfo.setType_url(dataBean.getType_url());
        bannerInfo.setIs_activity(dataBean.getIs_activity());
        bannerInfo.setBanner_proportion(dataBean.getBanner_proportion());
        bannerInfo.setActivity_title(dataBean.getActivity_title());
        bannerInfo.setActivity_jump_url(dataBean.getActivity_jump_url());
        // The tab's type name is stored so that trackBannerClick can send it as tab_name.
        bannerInfo.setTab_type_name(dataBean.getType_name());
        sortBean.setBannerInfo(bannerInfo);
        // buildItems calls this first, so the banner is always at index 0 of sortItems.
        sortItems.add(sortBean);
    }

    /**
     * Click tracking only: type 1 goes to banner tracking, types 2 and 4 to category tracking, and
     * types 3 and 5 send nothing.
     */
    private void dispatchItemClick(int position) {
        // 是否存在index
        if (BeanUtils.containIndex(sortItems, position)) {
            // The lookup only happens after BeanUtils.containIndex has accepted the position for
            // sortItems.
            SortBean sortBean = sortItems.get(position);
            switch (sortBean.getItemType()) {
                //banner 数据埋点
                case 1:
                    trackBannerClick(sortBean, position);
                    break;
                //推荐分类的数据埋点
                case 2:
                case 4:
                    trackCategoryClick(sortBean, position);
                    break;
            }
        }
    }

    /**
     * 添加二级数据
     */
    private void addFiltrateItems(SortBean.DataBean dataBean) {
        // A null info list adds no group or filter rows.
        if (dataBean.getInfo() != null) {
            // Groups the info beans by group_name. The groups are then added in the key order of
            // the returned map.
            Map<String, List<SortBean.DataBean.InfoBean>> listMap = CommonUtils.groupBy(dataBean.getInfo(), new GroupBy<String>() {
                @Override
                public String getKey(Object object) {
                    return ((SortBean.DataBean.InfoBean) object).getGroup_name();
                }
            });
            if (listMap != null && !listMap.isEmpty()) {
                // A group with a non-empty key gets a type 3 title row before its entries. Entries
                // whose group name is empty are still added, but with no title above them.
                for (String key : listMap.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        //添加分组的title和副标题
                        SortBean sortBean = new SortBean(3);
                        // The title and description come from the group's first bean. Since the
                        // group key is group_name, the title equals the key.
                        SortBean.TitleInfo titleInfo = new SortBean.TitleInfo();
                        List<SortBean.DataBean.InfoBean> valueList = listMap.get(key);
                        if (valueList != null && !valueList.isEmpty()) {
                            SortBean.DataBean.InfoBean infoBean = valueList.get(0);
                            titleInfo.setTitle(infoBean.getGroup_name());
                            titleInfo.setTitle_des(infoBean.getGroup_desc());
                        }
                        sortBean.setTitleInfo(titleInfo);
                        sortItems.add(sortBean);
                    }
                    // A null group list is skipped and gives no entry rows.
                    List<SortBean.DataBean.InfoBean> infoList = listMap.get(key);
                    if (infoList == null) {
                        continue;
                    }
                    // Null beans are skipped, but i still counts them. For example, in [a, null,
                    // b], b gets category_index 3.
                    for (int i = 0; i < infoList.size(); i++) {
                        SortBean.DataBean.InfoBean info = infoList.get(i);
                        if (info != null) {
                            SortBean sortBean;
                            // Entries are type 5 when the parent's type_id is "99999" and type 4
                            // otherwise. Type 5 rows span the full width, navigate through
                            // launchBannerEvent, and send no tracking event.
                            if ("99999".equals(dataBean.getType_id())) sortBean = new SortBean(5);
                            else
                                sortBean = new SortBean(4);

                            SortBean.FiltrateInfo f_info = new SortBean.FiltrateInfo();
                            f_info.setBrand_id(info.getBrand_id());
                            f_info.setBrand_name(info.getBrand_name());
                            f_info.setBanner_proportion(info.getBanner_proportion());
                            f_info.setJump_link(info.getJump_link());
                            f_info.setTitle(info.getTitle());
                            f_info.setBanner_type(info.getBanner_type());
                            f_info.setBrand(info.getBrand());
                            f_info.setBrand_url(info.getBrand_url());
                            f_info.setCate(info.getCate());
                            f_info.setCategory_id(info.getCategory_id());
                            f_info.setIcon_img(info.getIcon_img());
                            f_info.setIcon_name(info.getIcon_name());
                            f_info.setImg_url(info.getImg_url());
                            f_info.setJump_type(info.getJump_type());
                            f_info.setJump_url(info.getJump_url());
                            f_info.setModel(info.getModel());
                            f_info.setModel_id(info.getModel_id());
                            f_info.setModel_name(info.getModel_name());
                            f_info.setModel_url(info.getModel_url());
                            f_info.setPat_category_id(info.getPat_category_id());
                            f_info.setPat_positon(info.getPat_positon());
                            f_info.setPat_product_id(info.getPat_product_id());
                            f_info.setPcid(info.getPcid());
                            f_info.setPcname(info.getPcname());
                            f_info.setPrice_max(info.getPrice_max());
                            f_info.setPrice_min(info.getPrice_min());
                            f_info.setType(info.getType());
                            f_info.setType_id(info.getType_id());
                            f_info.setUrl(info.getUrl());
                            f_info.setRd_img(info.getRd_img());
                            f_info.setRu_str(info.getRu_str());
                            f_info.setGroup_name(info.getGroup_name());
                            // One-based position within the group, later sent as category_index.
                            f_info.setCategory_index(i + 1);
                            // The parent's type_id becomes jump_type_id, which is the outer switch
                            // key in launchFiltrateEvent.
                            f_info.setJump_type_id(dataBean.getType_id());
                            // The parent's type_name is the fallback brand name in
                            // trackCategoryClick.
                            f_info.setType_name(dataBean.getType_name());
                            sortBean.setFiltrateInfo(f_info);
                            sortItems.add(sortBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigation for a tapped row, after the position has been checked against sortItems. Title
     * rows (type 3) and unknown types do nothing.
     */
    private void dispatchRecommendClick(View view, int position) {
        if (!BeanUtils.containIndex(sortItems, position)) {
            return;
        }
        SortBean bean = sortItems.get(position);
        switch (bean.getItemType()) {
            // Types 1 and 5 both navigate by a URL, so they share launchBannerEvent.
            case 1:
            case 5:
                launchBannerEvent(bean, position);
                break;
            case 2:
                launchRecommendEvent(bean, position);
                break;
            case 4:
                launchFiltrateEvent(bean, position);
                break;
            default:
                break;
        }
    }

    /**
     * 添加推荐分类，仅 type_id 为 889 时添加
     *
     * @param dataBean 原始数据类型
     */
    private void addRecommendItems(SortBean.DataBean dataBean) {
        // Recommended rows are added only when type_id is "889" and the rec list is present. Each
        // element is cast to InfoBean, so the rec list has to contain only that type.
        if ("889".equals(dataBean.getType_id()) && dataBean.getRec() != null) {
            for (int i = 0; i < dataBean.getRec().size(); i++) {
                SortBean.DataBean.InfoBean info = (SortBean.DataBean.InfoBean) dataBean.getRec().get(i);
                if (info != null) {
                    // Each non-null bean becomes a type 2 row, which the grid shows three to a
                    // line.
                    SortBean sortBean = new SortBean(2);
                    SortBean.RecommendInfo recommendInfo = new SortBean.RecommendInfo();
                    recommendInfo.setIcon_img_url(info.getIcon_img_url());
                    recommendInfo.setTitle(info.getTitle());
                    recommendInfo.setIcon_img(info.getIcon_img());
                    recommendInfo.setBanner_proportion(info.getBanner_proportion());
                    recommendInfo.setBanner_type(info.getBanner_type());
                    recommendInfo.setBrand(info.getBrand());
                    recommendInfo.setBrand_id(info.getBrand_id());
                    recommendInfo.setBrand_name(info.getBrand_name());
                    recommendInfo.setBrand_url(info.getBrand_url());
                    recommendInfo.setCate(info.getCate());
                    recommendInfo.setCategory_id(info.getCategory_id());
                    recommendInfo.setIcon_name(info.getIcon_name());
                    recommendInfo.setImg_url(info.getImg_url());
                    recommendInfo.setJump_link(info.getJump_link());
                    recommendInfo.setJump_type(info.getJump_type());
                    recommendInfo.setJump_url(info.getJump_url());
                    recommendInfo.setModel(info.getModel());
                    recommendInfo.setModel_id(info.getModel_id());
                    recommendInfo.setModel_name(info.getModel_name());
                    recommendInfo.setModel_url(info.getModel_url());
                    recommendInfo.setPat_category_id(info.getPat_category_id());
                    recommendInfo.setPat_positon(info.getPat_positon());
                    recommendInfo.setPat_product_id(info.getPat_product_id());
                    recommendInfo.setPcid(info.getPcid());
                    recommendInfo.setPcname(info.getPcname());
                    recommendInfo.setPrice_max(info.getPrice_max());
                    recommendInfo.setPrice_min(info.getPrice_min());
                    recommendInfo.setType(info.getType());
                    recommendInfo.setType_id(info.getType_id());
                    recommendInfo.setUrl(info.getUrl());
                    recommendInfo.setRd_img(info.getRd_img());
                    recommendInfo.setRu_str(info.getRu_str());
                    // One-based index within rec. Skipped null slots still count, so the numbers
                    // can have gaps.
                    recommendInfo.setCategory_index(i + 1);
                    // Both group_name and type_name take the parent's type_name.
                    // trackCategoryClick sends these as the label and as the fallback brand name.
                    recommendInfo.setGroup_name(dataBean.getType_name());
                    recommendInfo.setType_name(dataBean.getType_name());
                    sortBean.setRecommendInfo(recommendInfo);
                    sortItems.add(sortBean);
                }
            }
        }
    }

    /**
     * Order matters: the banner, then the recommendations, then the groups. The resulting indices
     * are the adapter positions that the click handlers and the span lookup use.
     */
    private void buildItems() {
        if (sortData != null) {
            if (sortItems == null) {
                // The list is created on first use only, so later builds reuse the same instance
                // that the adapter holds.
                sortItems = new ArrayList<>();
            }
            // The list is cleared so that a repeated build does not append a second copy of every
            // row.
            sortItems.clear();
            //构建banner
            addBannerItem(sortData);
            // Adds rows only for type id "889".
            addRecommendItems(sortData);
            // Adds a title and entries for each group of the info list.
            addFiltrateItems(sortData);
        }
    }

    private void setupRecyclerView() {
        // Nothing is attached while context is null, and no adapter or listener is set.
        if (context == null) {
            return;
        }
        // Turning off clipping lets item content draw into the padding and outside the child
        // bounds.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        // The adapter gets the same sortItems list that the span lookup and the click handlers
        // index.
        SortFragmentAdapter adapter = new SortFragmentAdapter(sortItems);
        recyclerView.setAdapter(adapter);
        // Three columns. Each row type's width is set in the span lookup below.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Logger2.debug(tag, "SpanSize position -- > " + position);
                SortBean sortBean = sortItems.get(position);
                if (sortBean.getItemType() == 1) {//大标签瀑布流样式
                    return 3;
                } else if (sortBean.getItemType() == 2) {//中标签样式
                    return 1;
                } else if (sortBean.getItemType() == 3) {//中标签副标题
                    return 3;
                } else if (sortBean.getItemType() == 4) {//双排标签瀑布流样式
                    return 1;
                } else if (sortBean.getItemType() == 5) {//双排标签瀑布流样式
                    return 3;
                } else return 3;
            }
        });
        // The layout manager is set after the adapter. The span lookup reads sortItems at layout
        // time.
        recyclerView.setLayoutManager(manager);
        // The RecyclerView is added to containerLayout here only if it has no parent yet; adding a
        // view that already has one throws IllegalStateException.
        if (recyclerView.getParent() == null) {
            containerLayout.addView(recyclerView);
        }
        // The listener is set last, after the adapter is attached, and routes taps to onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView3(View root) {
        // The container id comes from the devicecheck R class. The list id comes from the hdphone
        // R class.
        containerLayout = (ViewGroup) root.findViewById(R.id.ll_container);
        // This lookup from the root view is the view that setupRecyclerView configures and
        // attaches.
        recyclerView = (RecyclerView) root.findViewById(com.ralbenor.hdphone.R.id.rvContent);
    }

    /**
     * A tap with no context is ignored. Otherwise tracking runs before navigation, so the event is
     * sent before any screen change.
     */
    @Override
    public void onItemClick(View view, int position) {
        Logger2.debug(tag, "onItemClick position = " + position);
        if (context == null) {
            return;
        }
        //处理数据埋点
        dispatchItemClick(position);
        //处理广告点击 视图跳转
        dispatchRecommendClick(view, position);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The base class saves its own state first.
        super.onSaveInstanceState(outState);
        // Only the data set is saved. tabPosition and searchInfo are read again from the arguments
        // in bindData.
        outState.putSerializable("extra_data", sortData);
    }
}
