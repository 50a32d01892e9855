/*
 * Shows the leaderboard screen: it asks the presenter for the header data of the ranks, builds one
 * tab page per rank with a known type id, and lets the user filter two of those ranks through
 * drop-down popups. onHeaderDataLoaded hands the rank list to setupTabs, which inflates a filter
 * header per rank and fills the filter beans from the first option of each server list. Only then
 * does it install ViewPagerAdapter, whose instantiateItem adds one list fragment per page, started
 * from those beans. Checking a filter checkbox opens a popup; picking a row updates saleFilter or
 * priceDifferenceFilter, relabels the checkbox and passes the new filter to the matching fragment
 * through refreshFragment.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderboardContract;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardGeneralBean;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardHeaderBean;
import com.ralbenor.hdphone.mvp.presenter.leaderboard.LeaderboardPresenterImpl;
import com.ralbenor.hdphone.mvp.view.leaderboard.adapter.LeaderboardGeneralAdapter;
import com.ralbenor.hdphone.mvp.view.leaderboard.adapter.LeaderboardSaleBrandAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.CustomViewPager;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the one OnCheckedChangeListener for every filter checkbox in the tab headers, so
 * onCheckedChanged tells them apart by view id.
 */
@PageInfo(id = 10013, name = "排行榜")
@NBSInstrumented
public class LeaderboardActivity extends BaseMvpActivity<LeaderboardContract.ILeaderboardPresenter> implements LeaderboardContract.ILeaderboardView, CompoundButton.OnCheckedChangeListener {

    /**
     * Filter kinds of the price-difference rank, passed as the type argument to the popup,
     * row-building and checkbox-lookup methods.
     */
    private static final String TYPE_FILTER_CATEGORY = "category";
    private static final String TYPE_FILTER_BRAND = "brand";

    /**
     * Filter kinds of the sales rank, used the same way as the two above.
     */
    private static final String TYPE_FILTER_TIME = "time";
    private static final String TYPE_FILTER_PRICE = "price";
    private static final String TYPE_FILTER_SALE_BRAND = "sale_brand";
    /**
     * Rank type ids as they appear in RankBean.getType(); setupTabs tags each page view with one,
     * and findPageIndex and refreshFragment look pages up by them.
     */
    private static final String TYPE_ID_DEPRECIATE = "24";
    private static final String TYPE_ID_PRICE_DIFFERENCE = "22";
    private static final String TYPE_ID_SALES = "23";
    /**
     * Rank type id read from the "extra_type" intent extra; setupTabs opens on the page whose rank
     * has this type, and stays on page 0 when none matches.
     */
    private String type;
    /**
     * View kinds used inside this class; findRank maps each to one of the type ids above, and
     * createViewForType picks the header layout by them.
     */
    private static final String TYPE_DEPRECIATE = "depreciate";
    private static final String TYPE_PRICE_DIFFERENCE = "price_difference";
    private static final String TYPE_SALES = "sales";
    private TitleBar titleBar;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private AppBarLayout appBarLayout;
    /**
     * Page titles and page header views, kept at the same indexes by setupTabs; each view's tag
     * holds its rank type id.
     */
    private List<String> tabTitles;
    /**
     * Ranks from the last header response whose rank list was non-empty, read by findRank and by
     * the code that fills the default filters.
     */
    private List<LeaderboardHeaderBean.DataBean.RankBean> rankList;
    private List<View> tabViews;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index of the current page, read by the tracking calls in setupTabs and onResume.
     */
    private int selectedTabIndex;
    /**
     * Popup of the sales rank, kept so that opening a new one can dismiss the previous one first.
     */
    private EasyPopup salePopup;
    /**
     * Adapters and recyclers of the sales brand popup, kept in fields because the item-click
     * handlers refresh them after the popup is built.
     */
    private LeaderboardSaleBrandAdapter categoryAdapter;
    private LeaderboardGeneralAdapter brandAdapter;
    private MaxHeightRecyclerView categoryRecycler;
    private MaxHeightRecyclerView brandRecycler;
    /**
     * 销量榜的筛选条件
     */
    private LeaderboardGeneralBean saleFilter = new LeaderboardGeneralBean();
    /**
     * Brand rows shown in the sales brand popup. brandAdapter is built over this same list object,
     * so later changes must be made to it in place; createSaleBrandView treats an empty list as
     * the first opening and then picks the first category.
     */
    private List<LeaderboardGeneralBean> brandList = new ArrayList<>();
    /**
     * Popup of the price-difference rank, replaced each time it opens.
     */
    private EasyPopup generalPopup;
    /**
     * Current price-difference filter: type id for the category and brand id for the brand. Filled
     * first by createPriceDifferenceView, then read when the page's fragment is created or
     * refreshed.
     */
    private LeaderboardGeneralBean priceDifferenceFilter = new LeaderboardGeneralBean();

    /**
     * Shows the loading indicator and asks the presenter for header data under request tag 262148,
     * which the response callbacks switch on. Does nothing while no presenter exists, so
     * initListener has to run first.
     */
    private void loadHeaderData() {
        if (presenter != null) {
            showLoading2();
            presenter.loadLeaderboardHeader(262148);
        }
    }

    /**
     * The depreciation page has no filters, so its header is only inflated.
     */
    private View createDepreciateView() {
        return getLayoutInflater().inflate(R.layout.leaderboard_layout_depreciate, null, false);
    }

    /**
     * @param easyPopup 正在显示的popup
     */
    private void dismissPopup(EasyPopup easyPopup) {
        // Checks for null and hidden popups, so this can be called without a check before opening
        // a new popup or after an item click.
        if (easyPopup != null && easyPopup.isShowing()) {
            easyPopup.dismiss();
        }
    }

    /**
     * Builds the price-difference header and fills priceDifferenceFilter from the first category
     * and that category's first brand. setupTabs calls this before the pager adapter exists, so
     * the fragment created later starts with these ids. The brand label prefers select_name over
     * brand_name when it is non-empty. If any step of the data is missing, the view is returned
     * with the checkboxes left unlabeled.
     */
    private View createPriceDifferenceView() {
        View view = getLayoutInflater().inflate(R.layout.leaderboard_layout_price_difference, null, false);
        final CheckBox cbCategory = view.findViewById(R.id.cb_category);
        final CheckBox cbBrand = view.findViewById(R.id.cb_brand);

        // Both checkboxes report to onCheckedChanged, which opens a popup only when a checkbox
        // becomes checked.
        cbCategory.setOnCheckedChangeListener(this);
        cbBrand.setOnCheckedChangeListener(this);

        if (!BeanUtils.isEmpty(rankList)) {
            LeaderboardHeaderBean.DataBean.RankBean priceDifferenceRank = findRank(TYPE_PRICE_DIFFERENCE);
            if (priceDifferenceRank == null) {
                return view;
            }
            LeaderboardHeaderBean.DataBean.RankBean.FilterBean filterData = priceDifferenceRank.getFilter_data();
            if (!BeanUtils.isEmpty(filterData)) {
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> typeFilters = filterData.getType_filter();
                if (!BeanUtils.isEmpty(typeFilters)) {
                    // Only the first category is used as the default; a null first entry stops the
                    // filling here.
                    LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter childTypeFilter = typeFilters.get(0);
                    if (childTypeFilter == null) {
                        return view;
                    }
                    cbCategory.setText(childTypeFilter.getType_name());
                    priceDifferenceFilter.setType_id(childTypeFilter.getType_id());

                    // default brand[0]
                    List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> brandList = childTypeFilter.getBrand_list();
                    if (!BeanUtils.isEmpty(brandList)) {
                        LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean brandBean = brandList.get(0);
                        if (brandBean != null) {
                            cbBrand.setText(TextUtils.isEmpty(brandBean.getSelect_name()) ? brandBean.getBrand_name() : brandBean.getSelect_name());
                            priceDifferenceFilter.setBrand_id(brandBean.getBrand_id());
                        }
                    }
                }
            }
        }

        return view;
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_FILTER_CATEGORY}
     *             {@link LeaderboardActivity#TYPE_FILTER_BRAND}
     */
    private void onDifferenceFilterChecked(String type) {
        // Nothing can be shown before setupTabs has built the pages from loaded ranks.
        if (BeanUtils.isEmpty(tabViews) || BeanUtils.isEmpty(rankList)) {
            return;
        }
        // show popup type
        showGeneralPopup(type);
    }

    /**
     * Builds the sales header and fills saleFilter from the first entry of each server list: the
     * category gives type id and the sale-brand label, its first brand gives brand id, the first
     * day filter gives day_select and the time label, and the first price filter gives
     * price_select and a label that prefers select_name. Each list is handled on its own, so a
     * missing list leaves only its own fields unset.
     */
    private View createSaleView() {
        View view = getLayoutInflater().inflate(R.layout.leaderboard_layout_sale, null, false);
        final CheckBox cbTime = view.findViewById(R.id.cb_time);
        final CheckBox cbSaleBrand = view.findViewById(R.id.cb_sale_brand);
        final CheckBox cbPrice = view.findViewById(R.id.cb_price);

        cbTime.setOnCheckedChangeListener(this);
        cbSaleBrand.setOnCheckedChangeListener(this);
        cbPrice.setOnCheckedChangeListener(this);

        if (!BeanUtils.isEmpty(rankList)) {
            LeaderboardHeaderBean.DataBean.RankBean saleRank = findRank(TYPE_SALES);
            if (saleRank == null) {
                return view;
            }
            LeaderboardHeaderBean.DataBean.RankBean.FilterBean filterData = saleRank.getFilter_data();
            if (!BeanUtils.isEmpty(filterData)) {
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> typeFilters = filterData.getType_filter();
                // brand filter
                if (!BeanUtils.isEmpty(typeFilters)) {
                    LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter defaultTypeFilter = typeFilters.get(0);
                    if (defaultTypeFilter != null) {
                        // The sale-brand checkbox starts with the category name alone, the same
                        // label onSaleBrandItemClick shows when the first brand is picked.
                        cbSaleBrand.setText(defaultTypeFilter.getType_name());
                        saleFilter.setType_id(defaultTypeFilter.getType_id());
                        // sale brand default brand data
                        //默认二级品牌筛选框中的品牌
                        List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> brandList = defaultTypeFilter.getBrand_list();
                        if (!BeanUtils.isEmpty(brandList)) {
                            LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean brandBean = brandList.get(0);
                            if (brandBean != null) {
                                saleFilter.setBrand_id(brandBean.getBrand_id());
                            }
                        }
                    }
                }
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter> timeFilters = filterData.getDay_filter();
                // time filter
                if (!BeanUtils.isEmpty(timeFilters)) {
                    LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter defaultDayFilter = timeFilters.get(0);
                    if (defaultDayFilter != null) {
                        cbTime.setText(defaultDayFilter.getTitle());
                        saleFilter.setDay_select(defaultDayFilter.getDay_select());
                    }
                }
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter> priceFilters = filterData.getPrice_filter();
                // price filter
                if (!BeanUtils.isEmpty(priceFilters)) {
                    LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter defaultPriceFilter = priceFilters.get(0);
                    if (defaultPriceFilter != null) {
                        cbPrice.setText(TextUtils.isEmpty(defaultPriceFilter.getSelect_name()) ? defaultPriceFilter.getTitle() : defaultPriceFilter.getSelect_name());
                        saleFilter.setPrice_select(defaultPriceFilter.getPrice_select());
                    }
                }
            }
        }
        return view;
    }

    /**
     * Wires the title bar back button and the tab callbacks. Selecting a tab enlarges its text,
     * records its index and, using the rank type id stored as the tab's tag, may reset the app bar
     * offset; the tab that loses selection is shrunk in onTabUnselected.
     */
    private void initListeners() {
        titleBar.setOnTitleClickListener(this::onTitleClick);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextStyle(tab, true);
                String type = (String) tab.getTag();
                selectedTabIndex = tab.getPosition();
                if (!BeanUtils.isEmpty(type)) {
                    LeaderboardActivity.this.resetAppBarOffset(type);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_FILTER_TIME}
     *             {@link LeaderboardActivity#TYPE_FILTER_SALE_BRAND}
     *             {@link LeaderboardActivity#TYPE_FILTER_PRICE}
     */
    private void onSaleFilterChecked(String type) {
        // Same check as the price-difference path: popups need the built pages and the loaded
        // ranks.
        if (BeanUtils.isEmpty(tabViews) || BeanUtils.isEmpty(rankList)) {
            return;
        }
        // show popup type
        showSalePopup(type);
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_DEPRECIATE}
     *             {@link LeaderboardActivity#TYPE_PRICE_DIFFERENCE}
     *             {@link LeaderboardActivity#TYPE_SALES}
     */
    private View createViewForType(String type) {
        // Returns null for any other kind; setupTabs only passes the three kinds declared above.
        View view = null;
        switch (type) {
            case TYPE_DEPRECIATE:
                view = createDepreciateView();
                break;
            case TYPE_PRICE_DIFFERENCE:
                view = createPriceDifferenceView();
                break;
            case TYPE_SALES:
                view = createSaleView();
                break;
        }
        return view;
    }

    /**
     * Passes the current filter of the given rank type id to its fragment, found by the tag
     * "fragment"+index that ViewPagerAdapter used. If that fragment has not been created yet
     * nothing happens, since instantiateItem reads the same filter beans when it creates it.
     */
    private void refreshFragment(String type) {

        LeaderBoardListFragment fragment = (LeaderBoardListFragment) (getSupportFragmentManager()
                .findFragmentByTag("fragment" + findPageIndex(type)));
        if (fragment != null) {
            if (TextUtils.equals(TYPE_ID_PRICE_DIFFERENCE, type)) {
                fragment.setFilterParams(priceDifferenceFilter.getType_id(), priceDifferenceFilter.getBrand_id(), priceDifferenceFilter.getPrice_select(), priceDifferenceFilter.getDay_select());
            } else if (TextUtils.equals(TYPE_ID_SALES, type)) {
                fragment.setFilterParams(saleFilter.getType_id(), saleFilter.getBrand_id(), saleFilter.getPrice_select(), saleFilter.getDay_select());
            } else {
                // The depreciation page has no filter, so its fragment always gets four empty
                // strings.
                fragment.setFilterParams("", "", "", "");
            }
        }
    }

    /**
     * 价差版块一级品类、二级品牌点击
     *
     * @param type {@link LeaderboardActivity#TYPE_FILTER_CATEGORY}
     *             {@link LeaderboardActivity#TYPE_FILTER_BRAND}
     */
    private void showGeneralPopup(String type) {
        // Closing the previous popup first fires its dismiss listener, which unchecks that popup's
        // checkbox.
        dismissPopup(generalPopup);
        int popHeight = 0;
        LeaderboardHeaderBean.DataBean.RankBean rank = findRank(TYPE_PRICE_DIFFERENCE);
        if (BeanUtils.isEmpty(rank)) {
            return;
        }
        View factoryLayout = getLayoutInflater().inflate(R.layout.leaderboard_layout_general, null, false);
        // popup height
        View anchorView = null;
        // The popup drops down from the line view in the price-difference header, and its height
        // is the space between that line and the navigation bar. If the page is not found the
        // anchor stays null and the height 0.
        if (BeanUtils.containIndex(tabViews, findPageIndex(TYPE_ID_PRICE_DIFFERENCE))) {
            // 最终确定以分割线底部基准
            anchorView = tabViews.get(findPageIndex(TYPE_ID_PRICE_DIFFERENCE)).findViewById(R.id.line);
            popHeight = calcPopupHeight(anchorView);
        }

        List<LeaderboardGeneralBean> items = new ArrayList<>();
        if (TextUtils.equals(TYPE_FILTER_CATEGORY, type)) {
            items.addAll(buildGeneralItems(TYPE_FILTER_CATEGORY, rank));
        } else {
            // The brand list depends on the chosen category, so brand choice is refused with a
            // toast until a type id is set.
            if (BeanUtils.isEmpty(priceDifferenceFilter.getType_id())) {
                showToast("请先选择品类~");
                return;
            }
            items.addAll(buildGeneralItems(TYPE_FILTER_BRAND, rank));
        }
        LeaderboardGeneralAdapter adapter = new LeaderboardGeneralAdapter(items);
        MaxHeightRecyclerView recycler = factoryLayout.findViewById(R.id.rv_content);
        // The list may take at most two thirds of the popup height, divided as integers: for
        // popHeight 1598, 1598/3 is 532 and the cap is 1064. The rest of the popup is the
        // view_content area, whose click closes it.
        recycler.setMaxHeight(popHeight / 3 * 2);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onDifferenceItemClick(items, type, rank, adapter1, view, position);
        });
        bindClick(factoryLayout.findViewById(R.id.view_content), o -> {
            onDifferenceContentClick(o);
        });
        // Focus and outside touches are turned off, so the popup closes only through a row click,
        // a view_content click or the opening of another popup.
        generalPopup = EasyPopup.create()
                .setContentView(factoryLayout)
                .setAnimationStyle(R.style.CenterTopPopAnim)
                .setFocusAndOutsideEnable(false)
                .setWidth(getScreenWidth())
                .setHeight(popHeight)
                .apply();
        // Any dismissal unchecks the checkbox that opened the popup, so the next tap checks it
        // again and reopens the popup.
        generalPopup.setOnDismissListener(() -> uncheckGeneralFilter(type));
        generalPopup.showAsDropDown(anchorView);
    }

    /**
     * Maps a filter kind to its checkbox inside the header of the page that owns it: category and
     * brand live in the price-difference page; price, sale brand and time live in the sales page.
     * Returns null for any other kind.
     */
    private CheckBox findFilterCheckBox(String type) {
        CheckBox filterCheckBox = null;
        switch (type) {
            case TYPE_FILTER_BRAND:
                filterCheckBox = tabViews.get(findPageIndex(TYPE_ID_PRICE_DIFFERENCE)).findViewById(R.id.cb_brand);
                break;
            case TYPE_FILTER_CATEGORY:
                filterCheckBox = tabViews.get(findPageIndex(TYPE_ID_PRICE_DIFFERENCE)).findViewById(R.id.cb_category);
                break;
            case TYPE_FILTER_PRICE:
                filterCheckBox = tabViews.get(findPageIndex(TYPE_ID_SALES)).findViewById(R.id.cb_price);
                break;
            case TYPE_FILTER_SALE_BRAND:
                filterCheckBox = tabViews.get(findPageIndex(TYPE_ID_SALES)).findViewById(R.id.cb_sale_brand);
                break;
            case TYPE_FILTER_TIME:
                filterCheckBox = tabViews.get(findPageIndex(TYPE_ID_SALES)).findViewById(R.id.cb_time);
                break;
        }
        return filterCheckBox;
    }

    /**
     * 获取筛选项
     *
     * @param type {@link LeaderboardActivity#TYPE_FILTER_CATEGORY}
     *             {@link LeaderboardActivity#TYPE_FILTER_BRAND}
     *             {@link LeaderboardActivity#TYPE_FILTER_TIME}
     *             {@link LeaderboardActivity#TYPE_FILTER_PRICE}
     */
    private List<LeaderboardGeneralBean> buildGeneralItems(String type, LeaderboardHeaderBean.DataBean.RankBean rank) {
        // Turns the server filter lists of one rank into popup rows and marks the row that matches
        // the current choice. Category and brand rows are compared with priceDifferenceFilter;
        // price and time rows with saleFilter. Returns an empty list when the rank has no filter
        // data.
        List<LeaderboardGeneralBean> items = new ArrayList<>();
        LeaderboardHeaderBean.DataBean.RankBean.FilterBean filterData = rank.getFilter_data();
        if (filterData == null) {
            return items;
        }
        switch (type) {
            // Only the category whose type id equals priceDifferenceFilter's type id gives brand
            // rows, so an empty or unknown type id gives no rows.
            case TYPE_FILTER_BRAND:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> brands = filterData.getType_filter();
                if (!BeanUtils.isEmpty(brands)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter brand : brands) {
                        if (brand == null || !TextUtils.equals(brand.getType_id(), priceDifferenceFilter.getType_id())) {
                            continue;
                        }
                        List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> brandList = brand.getBrand_list();
                        for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean brandItem : brandList) {
                            LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                            item.setBrand_id(brandItem.getBrand_id());
                            item.setTitle(brandItem.getBrand_name());
                            item.setSelect_name(brandItem.getSelect_name());
                            // Choice is matched by id: with brand id "7" in the filter only the
                            // brand row with id "7" is marked, and if no row matches, none is
                            // marked.
                            if (TextUtils.equals(priceDifferenceFilter.getBrand_id(), brandItem.getBrand_id())) {
                                item.setSelect(true);
                            } else {
                                item.setSelect(false);
                            }
                            items.add(item);
                        }
                    }
                }
                break;
            case TYPE_FILTER_CATEGORY:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> typeFilters = filterData.getType_filter();
                if (!BeanUtils.isEmpty(typeFilters)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter typeFilter : typeFilters) {
                        if (typeFilter == null) {
                            continue;
                        }
                        LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                        item.setType_id(typeFilter.getType_id());
                        item.setTitle(typeFilter.getType_name());
                        if (TextUtils.equals(priceDifferenceFilter.getType_id(), typeFilter.getType_id())) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        items.add(item);
                    }
                }
                break;
            case TYPE_FILTER_PRICE:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter> priceFilters = filterData.getPrice_filter();
                if (!BeanUtils.isEmpty(priceFilters)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.PriceFilter priceFilter : priceFilters) {
                        if (priceFilter == null) {
                            continue;
                        }
                        LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                        item.setPrice_select(priceFilter.getPrice_select());
                        item.setTitle(priceFilter.getTitle());
                        item.setSelect_name(priceFilter.getSelect_name());
                        if (TextUtils.equals(saleFilter.getPrice_select(), priceFilter.getPrice_select())) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        items.add(item);
                    }
                }
                break;
            case TYPE_FILTER_TIME:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter> dayFilters = filterData.getDay_filter();
                if (!BeanUtils.isEmpty(dayFilters)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.DayFilter dayFilter : dayFilters) {
                        if (dayFilter == null) {
                            continue;
                        }
                        LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                        item.setDay_select(dayFilter.getDay_select());
                        item.setTitle(dayFilter.getTitle());
                        if (TextUtils.equals(saleFilter.getDay_select(), dayFilter.getDay_select())) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        items.add(item);
                    }
                }
                break;
        }
        return items;
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_FILTER_TIME}
     *             {@link LeaderboardActivity#TYPE_FILTER_SALE_BRAND}
     *             {@link LeaderboardActivity#TYPE_FILTER_PRICE}
     */
    private void showSalePopup(String type) {
        // Works like showGeneralPopup for the sales rank, except that time and price use a single
        // list and sale brand uses a two-column category and brand view. The height is worked out
        // before the content, so both kinds of list can cap themselves to it.
        dismissPopup(salePopup);
        int popHeight = 0;
        LeaderboardHeaderBean.DataBean.RankBean rank = findRank(TYPE_SALES);
        if (BeanUtils.isEmpty(rank)) {
            return;
        }
        View contentView;
        // popup height
        View anchorView = null;
        if (BeanUtils.containIndex(tabViews, findPageIndex(TYPE_ID_SALES))) {
            // 最终确定以分割线底部基准
            anchorView = tabViews.get(findPageIndex(TYPE_ID_SALES)).findViewById(R.id.line);
            popHeight = calcPopupHeight(anchorView);
        }
        switch (type) {
            case TYPE_FILTER_TIME:
            case TYPE_FILTER_PRICE:
                contentView = createSaleGeneralView(rank, type, popHeight);
                break;
            case TYPE_FILTER_SALE_BRAND:
                contentView = createSaleBrandView(rank, type, popHeight);
                break;
            default:
                contentView = null;
        }
        salePopup = EasyPopup.create()
                .setContentView(contentView)
                .setAnimationStyle(R.style.CenterTopPopAnim)
                .setFocusAndOutsideEnable(false)
                .setWidth(getScreenWidth())
                .setHeight(popHeight)
                .apply();
        salePopup.setOnDismissListener(() -> uncheckSaleFilter(type));
        salePopup.showAsDropDown(anchorView);
    }

    /**
     * Space below the anchor: screen height minus the anchor's bottom in window coordinates minus
     * the navigation bar. With screen height 2000, anchor top 300, anchor height 2 and navigation
     * bar 100, the result is 2000 - 302 - 100 = 1598. A null anchor gives 0.
     */
    private int calcPopupHeight(View anchorView) {
        int popHeight = 0;
        if (anchorView == null) {
            return popHeight;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int y = location[1];
        int anchorHeight = anchorView.getHeight();
        // anchor触底坐标
        popHeight = y + anchorHeight;
        // 减去底部虚拟按键高度
        popHeight = getScreenHeight() - popHeight - DisplayUtil.getNavigationBarHeight(this);
        return popHeight;
    }

    /**
     * 重置AppBarLayout的偏移
     *
     * @param type 所选页的类型id
     */
    private void resetAppBarOffset(String type) {
        // Leaves the app bar alone unless the newly selected page's fragment exists and asks for a
        // reset through needResetAppBarOffset.
        LeaderBoardListFragment fragment = ((LeaderBoardListFragment) (getSupportFragmentManager()
                .findFragmentByTag("fragment" + findPageIndex(type))));
        if (fragment == null || !fragment.needResetAppBarOffset()) {
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (lp == null) {
            return;
        }
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior == null || !(behavior instanceof AppBarLayout.Behavior)) {
            return;
        }
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
        // An offset of 0 is the app bar's unscrolled position, so a collapsed header is brought
        // back into view when the page changes.
        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
        if (topAndBottomOffset != 0) {
            appBarLayoutBehavior.setTopAndBottomOffset(0);
        }
    }

    /**
     * The selected tab's title is drawn at 20sp and the others at 15sp; the text is copied from
     * the tab each time, since the custom view holds only what createTabItemView set.
     */
    private void updateTabTextStyle(TabLayout.Tab tab, boolean isSelected) {
        View tabCustomView = tab.getCustomView();
        if (tabCustomView == null) {
            return;
        }
        if (isSelected) {
            TextView tabTitle = tabCustomView.findViewById(R.id.tv_tab_item_title);
            tabTitle.setTextSize(20F);
            tabTitle.setText(tab.getText());
        } else {
            TextView tabTitle = tabCustomView.findViewById(R.id.tv_tab_item_title);
            tabTitle.setTextSize(15F);
            tabTitle.setText(tab.getText());
        }
    }

    /**
     * Returns the index of the page view whose tag equals the given rank type id. The loop does
     * not stop at a match, so the last match wins, and 0 is returned when none matches: with tags
     * ["24", "23"], "23" gives 1 and "22" gives 0.
     */
    private int findPageIndex(String type) {
        int index = 0;
        if (!BeanUtils.isEmpty(tabViews)) {
            for (int i = 0; i < tabViews.size(); i++) {
                if (TextUtils.equals(type, (String) tabViews.get(i).getTag())) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Maps a view kind to its rank type id and returns the first loaded rank with that type, or
     * null. Any other kind leaves the target as an empty string.
     */
    private LeaderboardHeaderBean.DataBean.RankBean findRank(String type) {
        String targetType = "";
        switch (type) {
            case TYPE_PRICE_DIFFERENCE:
                targetType = TYPE_ID_PRICE_DIFFERENCE;
                break;
            case TYPE_DEPRECIATE:
                targetType = TYPE_ID_DEPRECIATE;
                break;
            case TYPE_SALES:
                targetType = TYPE_ID_SALES;
                break;
        }
        for (LeaderboardHeaderBean.DataBean.RankBean rank : rankList) {
            if (TextUtils.equals(targetType, rank.getType())) {
                return rank;
            }
        }
        return null;
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_FILTER_CATEGORY}
     *             {@link LeaderboardActivity#TYPE_FILTER_BRAND}
     */
    private List<LeaderboardGeneralBean> buildBrandItems(String type, LeaderboardHeaderBean.DataBean.RankBean rank, String targetId) {
        // Rows for the sales brand popup. Unlike buildGeneralItems it takes the category id as an
        // argument, so the brand column can list any category's brands before one is picked.
        // Category rows are marked when their id equals targetId. Brand rows carry targetId as
        // their type id and are marked only when both saleFilter's brand id and its type id match,
        // so the same brand id under another category stays unmarked.
        List<LeaderboardGeneralBean> items = new ArrayList<>();
        LeaderboardHeaderBean.DataBean.RankBean.FilterBean filterData = rank.getFilter_data();
        if (filterData == null) {
            return items;
        }
        switch (type) {
            // 品类
            case TYPE_FILTER_CATEGORY:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> typeFilters = filterData.getType_filter();
                if (!BeanUtils.isEmpty(typeFilters)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter typeFilter : typeFilters) {
                        if (typeFilter == null) {
                            continue;
                        }
                        LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                        item.setType_id(typeFilter.getType_id());
                        item.setTitle(typeFilter.getType_name());
                        if (TextUtils.equals(typeFilter.getType_id(), targetId)) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        items.add(item);
                    }
                }
                break;
            // 品牌
            case TYPE_FILTER_BRAND:
                List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter> brandFilters = filterData.getType_filter();
                if (!BeanUtils.isEmpty(brandFilters)) {
                    for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter brandFilter : brandFilters) {
                        if (brandFilter == null || !TextUtils.equals(brandFilter.getType_id(), targetId)) {
                            continue;
                        }
                        List<LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean> brandList = brandFilter.getBrand_list();
                        for (LeaderboardHeaderBean.DataBean.RankBean.FilterBean.TypeFilter.BrandBean brandItem : brandList) {
                            LeaderboardGeneralBean item = new LeaderboardGeneralBean();
                            item.setBrand_id(brandItem.getBrand_id());
                            item.setType_id(targetId);
                            item.setTitle(brandItem.getBrand_name());
                            item.setSelect_name(brandItem.getSelect_name());
                            if (TextUtils.equals(saleFilter.getBrand_id(), brandItem.getBrand_id())
                                    && TextUtils.equals(saleFilter.getType_id(), targetId)) {
                                item.setSelect(true);
                            } else {
                                item.setSelect(false);
                            }
                            items.add(item);
                        }
                    }
                }
                break;
        }
        return items;
    }

    /**
     * Builds the two-column sales brand popup; category rows are marked from saleFilter's type id
     * and the brand column is filled for that category.
     */
    private View createSaleBrandView(LeaderboardHeaderBean.DataBean.RankBean rank, String type, int popupHeight) {
        View view = getLayoutInflater().inflate(R.layout.leaderboard_layout_sale_brand, null, false);
        List<LeaderboardGeneralBean> categoryItems = new ArrayList<>();
        categoryItems.addAll(buildBrandItems(TYPE_FILTER_CATEGORY, rank, saleFilter.getType_id()));
        // default select value
        if (BeanUtils.isEmpty(brandList) && !BeanUtils.isEmpty(categoryItems) && categoryItems.get(0) != null) {
            // On the first opening, while brandList is still empty, the first category is marked
            // and stored in saleFilter, and its brands become the brand column.
            categoryItems.get(0).setSelect(true);
            saleFilter.setType_id(categoryItems.get(0).getType_id());
            brandList = buildBrandItems(TYPE_FILTER_BRAND, rank, categoryItems.get(0).getType_id());
        } else {
            brandList = buildBrandItems(TYPE_FILTER_BRAND, rank, saleFilter.getType_id());
        }
        categoryAdapter = new LeaderboardSaleBrandAdapter(categoryItems);
        categoryRecycler = view.findViewById(R.id.rv_category);
        categoryRecycler.setMaxHeight(popupHeight / 3 * 2);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryRecycler.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#E6E6E6"),
                0, DimenUtil.dp2px(this, 0.5f), Color.WHITE));
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onSaleCategoryItemClick(categoryItems, rank, adapter, view1, position);
        });

        // Built over the brandList field object itself; onSaleCategoryItemClick refills that
        // object in place.
        brandAdapter = new LeaderboardGeneralAdapter(brandList);

        brandRecycler = view.findViewById(R.id.rv_brand);
        brandRecycler.setMaxHeight(popupHeight / 3 * 2);
        brandRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        brandRecycler.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#E6E6E6"),
                0, DimenUtil.dp2px(this, 0.5f), Color.WHITE));
        brandRecycler.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener((adapter, view12, position) -> {
            onSaleBrandItemClick(type, categoryItems, adapter, view12, position);
        });

        bindClick(view.findViewById(R.id.view_content), o -> {
            onSaleBrandContentClick(o);
        });
        return view;
    }

    /**
     * Must run before loadHeaderData, since setupTabs reads type to choose the first page shown.
     */
    private void readIntentType() {
        type = getIntent().getStringExtra("extra_type");
    }

    /**
     * Custom tab view showing the title at the same position in tabTitles.
     */
    private View createTabItemView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.leaderboard_layout_tab_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_tab_item_title);
        tvTitle.setText(tabTitles.get(position));
        return view;
    }

    /**
     * 组装item，品类销量
     *
     * @param type {@link LeaderboardActivity#TYPE_FILTER_TIME}
     *             {@link LeaderboardActivity#TYPE_FILTER_PRICE}
     */
    private View createSaleGeneralView(LeaderboardHeaderBean.DataBean.RankBean rank, String type, int popupHeight) {
        // Single-list popup for the time or price filter of the sales rank; any kind other than
        // time is handled as price.
        View view = getLayoutInflater().inflate(R.layout.leaderboard_layout_general, null, false);
        List<LeaderboardGeneralBean> items = new ArrayList<>();
        if (TextUtils.equals(TYPE_FILTER_TIME, type)) {
            items.addAll(buildGeneralItems(TYPE_FILTER_TIME, rank));
        } else {
            items.addAll(buildGeneralItems(TYPE_FILTER_PRICE, rank));
        }
        LeaderboardGeneralAdapter adapter = new LeaderboardGeneralAdapter(items);
        MaxHeightRecyclerView recycler = view.findViewById(R.id.rv_content);
        recycler.setMaxHeight(popupHeight / 3 * 2);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            onSaleGeneralItemClick(items, type, adapter1, view1, position);
        });

        bindClick(view.findViewById(R.id.view_content), o -> {
            onSaleGeneralContentClick(o);
        });
        return view;
    }

    /**
     * Takes the rank list from the parsed header and builds the tabs; a null response, missing
     * data or an empty list leaves the screen without tabs and rankList unchanged.
     */
    private void onHeaderDataLoaded(RespInfo resp) {
        LeaderboardHeaderBean headerDataBean = (LeaderboardHeaderBean) parseResponseData(resp);
        if (headerDataBean != null && headerDataBean.getData() != null) {
            List<LeaderboardHeaderBean.DataBean.RankBean> rankBeans = headerDataBean.getData().getRank_list();
            if (!BeanUtils.isEmpty(rankBeans)) {
                rankList = rankBeans;
                setupTabs(rankBeans);
            }
        }
    }

    /**
     * Passes false to the pager's setScanScroll, so pages change through the tabs.
     */
    private void disableViewPagerScroll() {
        viewPager.setScanScroll(false);
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (CustomViewPager) findView(R.id.vp_content);
        appBarLayout = (AppBarLayout) findView(R.id.appbar);
    }

    @Override
    public void initListener() {
        // Creates the presenter that loadHeaderData needs.
        presenter = new LeaderboardPresenterImpl(this);
    }

    /**
     * Order matters: the intent type is read before the header request whose response builds the
     * tabs, and the tab listeners are in place before setupTabs selects the default tab.
     */
    @Override
    public void initRequest() {
        readIntentType();
        disableViewPagerScroll();
        initListeners();

        loadHeaderData();
    }

    /**
     * Builds one page per rank with a known type id, in server order, keeping titles and views at
     * the same indexes. Each header is created and the filter beans filled before the pager
     * adapter is installed, so every fragment starts from the defaults. Example: ranks [null,
     * "24", "99", "23"] with type "23" give views tagged ["24", "23"] and defaultPosition 1.
     */
    private void setupTabs(List<LeaderboardHeaderBean.DataBean.RankBean> rankBeans) {
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
        int defaultPosition = 0;
        for (int i = 0; i < rankBeans.size(); i++) {
            LeaderboardHeaderBean.DataBean.RankBean rankBean = rankBeans.get(i);
            if (rankBean == null) {
                continue;
            }
            View view;
            // A rank with an unknown type adds neither a title nor a view. A null type would make
            // the string switch throw.
            switch (rankBean.getType()) {
                case TYPE_ID_SALES:
                    // create sale layout
                    view = createViewForType(TYPE_SALES);
                    view.setTag(rankBean.getType());
                    tabViews.add(view);
                    break;
                case TYPE_ID_PRICE_DIFFERENCE:
                    view = createViewForType(TYPE_PRICE_DIFFERENCE);
                    view.setTag(rankBean.getType());
                    tabViews.add(view);
                    break;
                case TYPE_ID_DEPRECIATE:
                    view = createViewForType(TYPE_DEPRECIATE);
                    view.setTag(rankBean.getType());
                    tabViews.add(view);
                    break;
                default:
                    continue;
            }
            tabTitles.add(rankBean.getTitle());
            // The matching index follows tabViews, so skipped ranks do not shift defaultPosition.
            if (TextUtils.equals(type, rankBean.getType())) {
                defaultPosition = tabViews.size() - 1;
            }
        }

        // Set directly, because the tracking below runs before any tab selection callback.
        selectedTabIndex = defaultPosition;

        if (BeanUtils.containIndex(tabTitles, selectedTabIndex)) {
            ZLJDataTracker.getInstance().newDataProperty(this, "enter_toplist")
                    .putPageClass("page_id", getClass())
                    .putString("toplist_type", tabTitles.get(selectedTabIndex))
                    .send();
            //神策
            SensorDataTracker.getInstance()
                    .newSensorData("enter_page")
                    .withPageInfoClass(getClass())
                    .withString("business_desc", tabTitles.get(selectedTabIndex))
                    .withString("business_type", "9").track();
        }

        pagerAdapter = new ViewPagerAdapter(this, tabViews, tabTitles);
        // Keeps every page attached, so the headers, fragments and their filter state stay alive
        // across tab changes.
        viewPager.setOffscreenPageLimit(tabViews.size());
        viewPager.setAdapter(pagerAdapter);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.icon_leaderboard_indicator);
        icon.setBounds(0, 0, DimenUtil.dp2px(this, 34f), DimenUtil.dp2px(this, 9.67f));
        tabLayout.setSelectedTabIndicator(icon);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FD4B42"));
        // setupWithViewPager creates the tabs from the adapter's page titles, which is why the
        // custom views and tags are set only after it.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabItemView(i));
                // The tab tag is the rank type id that onTabSelected passes to resetAppBarOffset.
                tab.setTag(tabViews.get(i).getTag());
                // tab default position
                if (i == defaultPosition) {
                    tab.select();
                }
            }
        }
        // Styles the selected tab here because when defaultPosition is 0, select() hits the tab
        // that is already selected and only reselection is reported, so onTabSelected does not run
        // for it.
        updateTabTextStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
    }

    /**
     * Clicking a category switches the brand column to that category's brands and moves the
     * category mark. It changes neither saleFilter nor the checkbox and keeps the popup open; the
     * filter changes only once a brand is picked.
     */
    private void onSaleCategoryItemClick(List<LeaderboardGeneralBean> items, LeaderboardHeaderBean.DataBean.RankBean rank, BaseQuickAdapter adapter, View view, int position) {
        if (!BeanUtils.containIndex(items, position)) {
            return;
        }
        for (LeaderboardGeneralBean item1 : items) {
            // item1 can null
            if (item1 == null) {
                continue;
            }
            if (TextUtils.equals(items.get(position).getType_id(), item1.getType_id())) {
                // brandList is cleared and refilled rather than replaced, so that brandAdapter,
                // which holds this list, shows the new rows.
                brandList.clear();
                brandList.addAll(buildBrandItems(TYPE_FILTER_BRAND, rank, items.get(position).getType_id()));
                brandAdapter.notifyDataSetChanged();
                item1.setSelect(true);
            } else {
                item1.setSelect(false);
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 销量 品牌选择  品类下面的品牌点击
     */
    private void onSaleBrandItemClick(String type, List<LeaderboardGeneralBean> categoryItems, BaseQuickAdapter adapter, View view, int position) {
        // Applies the picked brand to saleFilter, relabels the sale-brand checkbox, closes the
        // popup and refreshes the sales fragment.
        if (!BeanUtils.containIndex(brandList, position) || brandList.get(position) == null) {
            return;
        }
        // update select
        CheckBox checkBox = findFilterCheckBox(type);
        String rightTitle = null;
        if (!BeanUtils.isEmpty(categoryItems)) {
            for (LeaderboardGeneralBean item : categoryItems) {
                if (item == null) {
                    continue;
                }
                // rightTitle is the title of the category whose type id equals the brand row's
                // type id, which buildBrandItems set to that category.
                if (TextUtils.equals(item.getType_id(), brandList.get(position).getType_id())) {
                    rightTitle = item.getTitle();
                }
            }
        }
        // The first brand row shows the category name alone; the others put the brand name before
        // it with no separator, so brand "Apple" under "Phones" gives "ApplePhones".
        if (position == 0) {
            checkBox.setText(rightTitle);
        } else {
            checkBox.setText(brandList.get(position).getTitle() + rightTitle);
        }
        // The dismiss listener of salePopup sets this same unchecked state again when the popup
        // closes below.
        checkBox.setChecked(false);
        saleFilter.setType_id(brandList.get(position).getType_id());
        saleFilter.setBrand_id(brandList.get(position).getBrand_id());

        // Only the clicked row stays marked; the next buildBrandItems call gives the same mark
        // from saleFilter.
        for (int i = 0; i < brandList.size(); i++) {
            LeaderboardGeneralBean brandBean = brandList.get(i);
            if (brandBean == null) {
                continue;
            }
            if (i == position) {
                brandBean.setSelect(true);
            } else {
                brandBean.setSelect(false);
            }
        }
        // dismiss popup
        dismissPopup(salePopup);

        refreshFragment(TYPE_ID_SALES);

    }

    /**
     * A click on the area outside the lists closes the popup, and the dismiss listener unchecks
     * the checkbox.
     */
    private void onSaleBrandContentClick(Object o) throws Exception {
        dismissPopup(salePopup);
    }

    /**
     * @param type {@link LeaderboardActivity#TYPE_FILTER_TIME}
     *             {@link LeaderboardActivity#TYPE_FILTER_PRICE}
     */
    private void onSaleGeneralItemClick(List<LeaderboardGeneralBean> items, String type, BaseQuickAdapter adapter, View view, int position) {
        // Time rows update day_select and use their title as label; price rows update price_select
        // and prefer select_name over title. The sales fragment gets the new filter before the
        // popup closes.
        if (!BeanUtils.containIndex(items, position) || items.get(position) == null) {
            return;
        }
        // update select
        CheckBox checkBox = findFilterCheckBox(type);
        String rightTitle;
        if (TextUtils.equals(TYPE_FILTER_TIME, type)) {
            saleFilter.setDay_select(items.get(position).getDay_select());
            rightTitle = items.get(position).getTitle();
        } else {
            saleFilter.setPrice_select(items.get(position).getPrice_select());

            rightTitle = TextUtils.isEmpty(items.get(position).getSelect_name()) ?
                    items.get(position).getTitle() : items.get(position).getSelect_name();
        }
        checkBox.setText(rightTitle);
        checkBox.setChecked(false);
        refreshFragment(TYPE_ID_SALES);

        dismissPopup(salePopup);

    }

    private void onSaleGeneralContentClick(Object o) throws Exception {
        dismissPopup(salePopup);
    }

    @Override
    public void onResponseError(RespInfo resp, int requestTag) {
        // Logs the failure and, for the header request, shows an error toast, passing the
        // network-failure hint string along.
        Logger2.d(className, "onFailed --> " + resp);
        switch (requestTag) {
            case 262148:
                Logger2.d(className, "onFailed --> LeaderBoardReqTag.REQ_GET_HEADER_DATA");
                showResponseErrorToast(resp, getString(R.string.net_work_fail_hint_message));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int requestTag) {
        // Only the header request tag is handled; other tags are ignored.
        switch (requestTag) {
            case 262148:
                onHeaderDataLoaded(resp);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int requestTag) {
        Logger2.d(className, "onError --> " + resp);
        switch (requestTag) {
            case 262148:
                Logger2.d(className, "onError --> LeaderBoardReqTag.REQ_GET_HEADER_DATA");
                showHttpError(resp);
                break;
        }
    }

    @Override
    public void onCancelled(int requestTag) {
        switch (requestTag) {
            case 262148:
                Logger2.d(className, "onCancel --> LeaderBoardReqTag.REQ_GET_HEADER_DATA");
                break;
        }
    }

    @Override
    public void onRequestStart(int requestTag) {
        switch (requestTag) {
            case 262148:
                Logger2.d(className, "onFinish --> LeaderBoardReqTag.REQ_GET_HEADER_DATA");
                hideLoading2();
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestTag) {
        switch (requestTag) {
            case 262148:
                Logger2.d(className, "onNetworkUnreachable --> LeaderBoardReqTag.REQ_GET_HEADER_DATA");
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    /**
     * Only the back button is handled; it closes the activity.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
        }
    }

    /**
     * Applies a price-difference popup pick: category rows set the type id, brand rows set the
     * brand id with a label preferring select_name. Then the checkbox is relabeled and unchecked,
     * the fragment refreshed and the popup closed.
     */
    private void onDifferenceItemClick(List<LeaderboardGeneralBean> items, String type, LeaderboardHeaderBean.DataBean.RankBean rank, BaseQuickAdapter adapter, View view, int position) {
        if (!BeanUtils.containIndex(items, position) || items.get(position) == null) {
            return;
        }
        CheckBox checkBox = findFilterCheckBox(type);
        String title;
        if (TextUtils.equals(TYPE_FILTER_CATEGORY, type)) {
            // Changing the category resets the brand to the first brand of the new list.
            // The new category id is set first, so buildGeneralItems lists that category's brands.
            if (!TextUtils.equals(items.get(position).getType_id(), priceDifferenceFilter.getType_id())) {
                // Example: filter type "A" with brand "3", user picks category "B"; the brand id
                // is cleared, the type becomes "B", and B's first brand becomes the brand id and
                // the brand checkbox label. Picking "A" again skips this block and keeps brand
                // "3"; if B has no brands the brand id stays empty.
                priceDifferenceFilter.setBrand_id("");
                priceDifferenceFilter.setType_id(items.get(position).getType_id());
                List<LeaderboardGeneralBean> brands = buildGeneralItems(TYPE_FILTER_BRAND, rank);
                if (!BeanUtils.isEmpty(brands)) {
                    findFilterCheckBox(TYPE_FILTER_BRAND).setText(
                            TextUtils.isEmpty(brands.get(0).getSelect_name()) ? brands.get(0).getTitle() : brands.get(0).getSelect_name());
                    priceDifferenceFilter.setBrand_id(brands.get(0).getBrand_id());
                }
            }
            // Title and type id are always taken from the clicked row, also when the category did
            // not change.
            title = items.get(position).getTitle();
            priceDifferenceFilter.setType_id(items.get(position).getType_id());
        } else {
            priceDifferenceFilter.setBrand_id(items.get(position).getBrand_id());
            title = TextUtils.isEmpty(items.get(position).getSelect_name()) ?
                    items.get(position).getTitle() : items.get(position).getSelect_name();
        }
        checkBox.setText(title);
        checkBox.setChecked(false);

        // The fragment gets the filter before the popup closes; the dismiss listener then unchecks
        // the checkbox once more.
        refreshFragment(TYPE_ID_PRICE_DIFFERENCE);
        dismissPopup(generalPopup);
    }

    private void onDifferenceContentClick(Object o) throws Exception {
        dismissPopup(generalPopup);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch event to the monitoring agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Dismiss listener of generalPopup; a null checkbox for an unknown kind is skipped.
     */
    private void uncheckGeneralFilter(String type) {
        CheckBox checkBox = findFilterCheckBox(type);
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Dismiss listener of salePopup, working the same way for the sales filter kinds.
     */
    private void uncheckSaleFilter(String type) {
        CheckBox checkBox = findFilterCheckBox(type);
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change goes to the click auto-tracker first. A popup opens only when a checkbox
        // becomes checked; unchecking, including the one done when a popup is dismissed, opens
        // nothing.
        AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(buttonView, isChecked);
        switch (buttonView.getId()) {
            case R.id.cb_brand:
                // 价差榜 点击品牌tag
                if (isChecked) {
                    onDifferenceFilterChecked(TYPE_FILTER_BRAND);
                }
                break;
            case R.id.cb_category:
                // 价差榜 点击品类tag
                if (isChecked) {
                    onDifferenceFilterChecked(TYPE_FILTER_CATEGORY);
                }
                break;
            case R.id.cb_price:
                // 销量排行榜 点击价格tag
                if (isChecked) {
                    onSaleFilterChecked(TYPE_FILTER_PRICE);
                }
                break;
            case R.id.cb_sale_brand:
                // 销量排行榜 点击品牌tag
                if (isChecked) {
                    onSaleFilterChecked(TYPE_FILTER_SALE_BRAND);
                }
                break;
            case R.id.cb_time:
                // 销量排行榜 点击时间tag
                if (isChecked) {
                    onSaleFilterChecked(TYPE_FILTER_TIME);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Sends the page-enter events on each resume, using the title of the selected page, and
        // only when selectedTabIndex is a valid position in tabTitles.
        if (BeanUtils.containIndex(tabTitles, selectedTabIndex)) {
            ZLJDataTracker.getInstance().newDataProperty(this, "enter_toplist")
                    .putPageClass("page_id", getClass())
                    .putString("toplist_type", tabTitles.get(selectedTabIndex))
                    .send();
            //神策
            SensorDataTracker.getInstance()
                    .newSensorData("enter_page")
                    .withPageInfoClass(getClass())
                    .withString("business_desc", tabTitles.get(selectedTabIndex))
                    .withString("business_type", "9").track();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initData2() {
        // Gives this screen a white status bar.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leaderboard;
    }

    /**
     * This and the lifecycle overrides below wrap the superclass call in the monitoring agent's
     * begin and end hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Pager adapter whose pages are the header views built in setupTabs. It holds the activity
     * through a SoftReference and reads its filter beans and fragment manager when a page is first
     * created.
     */
    public static class ViewPagerAdapter extends PagerAdapter {
        private List<String> titles;
        private List<View> views;
        private SoftReference<LeaderboardActivity> activityRef;

        public ViewPagerAdapter(LeaderboardActivity activity, List<View> views, List<String> titles) {
            this.views = views;
            this.titles = titles;
            activityRef = new SoftReference<>(activity);
        }

        /**
         * Only removes the view; the fragment added for the page stays in the fragment manager
         * under its tag.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The count comes from views, not titles. setupTabs adds a title only together with a
            // view, so the two lists have the same length.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles at the same position as views.
            return titles.get(position);
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // When a position is first created, a list fragment for the page's rank type id is
            // made, given the current filter of that rank, and added under "fragment"+position
            // into the container for that page type. Later calls find the tag and only add the
            // view. commitAllowingStateLoss lets the commit run even after the activity's state
            // has been saved.
            if (BeanUtils.containIndex(views, position)) {
                View view = views.get(position);

                FragmentManager manager = activityRef.get().getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag("fragment" + position);
                if (fragment == null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    String type = (String) view.getTag();
                    LeaderBoardListFragment targetFragment = LeaderBoardListFragment.newInstance(type);
                    if (TextUtils.equals(TYPE_ID_PRICE_DIFFERENCE, type)) {
                        targetFragment.setFilterParams(activityRef.get().priceDifferenceFilter.getType_id(), activityRef.get().priceDifferenceFilter.getBrand_id(),
                                activityRef.get().priceDifferenceFilter.getPrice_select(), activityRef.get().priceDifferenceFilter.getDay_select());
                        transaction.add(R.id.fl_container_difference, targetFragment, "fragment" + position);
                    } else if (TextUtils.equals(TYPE_ID_SALES, type)) {
                        targetFragment.setFilterParams(activityRef.get().saleFilter.getType_id(), activityRef.get().saleFilter.getBrand_id(),
                                activityRef.get().saleFilter.getPrice_select(), activityRef.get().saleFilter.getDay_select());
                        transaction.add(R.id.fl_container_sale, targetFragment, "fragment" + position);

                    } else {
                        targetFragment.setFilterParams("", "",
                                "", "");
                        transaction.add(R.id.fl_container_depreciate, targetFragment, "fragment" + position);
                    }
                    transaction.commitAllowingStateLoss();
                }
                // The stored view itself is added here and taken off again in destroyItem.
                container.addView(view);
                return view;
            }
            // A position outside views returns the container itself.
            return container;
        }
    }
}
