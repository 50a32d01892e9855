/*
 * Shows one tab of a category page as a three-column grid built in code. bindData reads the tab's
 * AbSortDataBean from an activity-scoped SortFragmentViewModel and flattens it into contentList, a
 * single list of GroupContentBean rows. Each row carries an item type: 8 for the activity banner,
 * 5 for recommendations, 7 for group titles, 6 or 9 for group items, and 10 for the recycle card.
 * The first group marked is_top goes to a separate floating grid instead. Clicks on rows are
 * reported through SensorDataTracker and then routed through ZLJRouter, ActivityUrlInterceptUtils
 * or an Intent. contentList, typeId, typeName and scrollToTop are shared by the build, click and
 * scroll paths.
 */
package com.ralbenor.hdphone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.NewClassIfyAdaptV2;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.contract.sort.IScrollView;
import com.ralbenor.hdphone.mvp.contract.sort.SortContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.presenter.home.SortPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.mvp.view.product.NewSecondKillActivity;
import com.ralbenor.hdphone.other.RecyclerDivider;
import com.ralbenor.hdphone.other.SortFragmentViewModel;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewClassifyFragmentV2 extends BaseMvpFragment<SortPresenterImpl> implements IScrollView, SortContract.SortView {
    /**
     * Tag passed to every Logger2 call in this fragment, including the one inside the recycle-card
     * click listener.
     */
    private String logTag = "NewClassifyFragmentV2_debug";
    /**
     * Backing list of the main adapter; the adapter is built on this same instance, so in-place
     * changes such as the recycle-card insert need only notifyDataSetChanged to show.
     */
    private List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> contentList;
    private NewClassIfyAdaptV2 adapter;
    private NewClassIfyAdaptV2 floatingAdapter;
    /**
     * Sent as the page id value with every tracking event this fragment reports.
     */
    private String pageId;//埋点 所需要的 关键字
    /**
     * Remembers which end of the list the user last asked for; scrollListToPosition applies it
     * once a freshly built list is laid out.
     */
    private boolean scrollToTop = true;
    private RecyclerView recyclerView;
    private RecyclerView floatingRecyclerView;

    /**
     * Zero-based index of this tab in the ViewModel's list; tracking events report it plus one, so
     * tab 0 is sent as tab_index 1.
     */
    private int tabPosition;
    private String typeName;
    private String typeId;
    private RelativeLayout rootLayout;
    private HomeSearchBean.DataBean searchBean;
    /**
     * Rows for the floating header grid: one type 7 title followed by that group's items as type
     * 6; cleared on each setupFloatingView call.
     */
    private List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> floatingList = new ArrayList<>();
    private ViewStub placeHolderStub;
    /**
     * Tab data picked from the ViewModel by tabPosition; null until the ViewModel holds a list
     * long enough to contain that index.
     */
    private AbSortBean.SortData.AbSortDataBean selectedSortData;

    /**
     * 从参数中读取当前位置和页面 id
     */
    @Override
    public void initArguments(@NonNull Bundle arguments) {
        // Returns early on a null bundle, leaving tabPosition at 0 and pageId null.
        if (arguments == null) {
            return;
        }
        tabPosition = arguments.getInt("position");
        pageId = arguments.getString("page_id");
    }


    @Override
    public void initView4() {
        // The presenter needs the fragment's context, and requestRecommendData skips its request
        // while the presenter is null.
        presenter = new SortPresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newclassify_v2;
    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {
        // Order matters: the ViewModel lookup sets selectedSortData, buildContentList turns it
        // into rows, and requestRecommendData checks the first of those rows. Later ViewModel
        // updates only replace selectedSortData, so the rows change only when buildContentList
        // runs again.
        observeSortViewModel();
        loadPositionFromArguments();
        buildContentList();
        requestRecommendData();


    }


    /**
     * Reads the tab index again from getArguments(), after observeSortViewModel has already used
     * whatever tabPosition held when it ran.
     */
    private void loadPositionFromArguments() {
        if (this.getArguments() == null) {
            return;
        }
        this.tabPosition = getArguments().getInt("position");
    }

    @Override
    public void initView3(View view) {
        // The stub is inflated only when a pinned group exists, and the scrolling list is laid out
        // below the place_holder id in rootLayout.
        placeHolderStub = view.findViewById(R.id.place_holder);
        rootLayout = view.findViewById(R.id.root);
    }

    // Only the recycle card's answer is handled; the other request callbacks have nothing to do.
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        // 90115 is the request tag requestRecommendData passes to the presenter, so only that
        // request's answer adds the recycle card.
        if (requestCode == 90115) {
            addRecycleModel(respInfo);
        }
    }

    private void addRecycleModel(RespInfo respInfo) {
        // Every step of the nested path is checked, and a model without a modelId also counts as
        // missing, so a partial response adds no card.
        final RecycleLocalModelBean bean = getResponseData(respInfo);
        if (bean == null || bean.getData_2() == null || bean.getData_2().getLocalModelVo() == null
                || bean.getData_2().getLocalModelVo().getModel() == null || BeanUtils.isEmpty(bean.getData_2().getLocalModelVo().getModel().getModelId())) {
            return;
        }
        // The card is a type 10 row put in front of everything else at index 0. setupRecycleView's
        // span lookup gives it all three columns.
        AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean contentBean = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(10);
        contentBean.setRecycleModel(bean);
        // typeName is copied onto the row so its click tracking can name the tab.
        contentBean.setNew_type_name(this.typeName);
        contentList.add(0, contentBean);
        // adapter stays null when buildContentList found no tab data. In that case the card is
        // only stored in the list.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData3(@Nullable Bundle savedInstanceState) {
        super.initData3(savedInstanceState);

    }

    private void setupFloatingView(AbSortBean.SortData.AbSortDataBean.InfoBean infoBean) {
        // The floating grid mirrors one group: a full-width title row built from the group's name,
        // description and style, then each non-empty item. Each of these items is forced to type 6
        // whatever its display_price.
        floatingList.clear();
        if (!BeanUtils.isEmpty(infoBean)) {
            AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean titleBean = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(7);
            titleBean.setGroup_name(infoBean.getGroup_name());
            titleBean.setGroup_desc(infoBean.getGroup_desc());
            titleBean.setGroup_name_style(infoBean.getGroup_name_style());
            floatingList.add(titleBean);
            if (infoBean.getGroup_content() != null) {
                for (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean itemBean : infoBean.getGroup_content()) {
                    if (!BeanUtils.isEmpty(itemBean)) {
                        itemBean.setItemType(6);
                        floatingList.add(itemBean);
                    }
                }
            }
        }
        // A ViewStub can be inflated only once, which is why addInfoGroups calls this method at
        // most once per pass through the groups.
        placeHolderStub.inflate();
        floatingRecyclerView = contentView.findViewById(R.id.rv_floating_v2);
        floatingAdapter = new NewClassIfyAdaptV2(floatingList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows (type 7) take all three columns; each item takes one. A group of five
                // items therefore fills a title row, then a row of three, then a row of two.
                return floatingAdapter.getItemViewType(position) == 7 ? 3 : 1;
            }
        });
        floatingRecyclerView.setLayoutManager(gridLayoutManager);
        floatingRecyclerView.setAdapter(floatingAdapter);
    }

    private void observeSortViewModel() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so every tab fragment of the same activity reads the same list.
        // Each one keeps only the element at its own tabPosition.
        SortFragmentViewModel viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(SortFragmentViewModel.class);
        Observer observer = new Observer<List<AbSortBean.SortData.AbSortDataBean>>() {
            @Override
            public void onChanged(List<AbSortBean.SortData.AbSortDataBean> abSortDataBeans) {
                updateSortData(abSortDataBeans);
            }

            private void updateSortData(List<AbSortBean.SortData.AbSortDataBean> abSortDataBeans) {
                // An update whose list does not contain this tab's index leaves the previous
                // selection in place.
                if (BeanUtils.containIndex(abSortDataBeans, tabPosition)) {
                    selectedSortData = abSortDataBeans.get(tabPosition);
                }
            }
        };
        // Takes the current value straight away so buildContentList, which runs next in bindData,
        // has data even before the observer's first callback arrives.
        if (null != viewModel.getSortDataLiveData().getValue() && BeanUtils.containIndex(viewModel.getSortDataLiveData().getValue(), tabPosition)) {
            selectedSortData = viewModel.getSortDataLiveData().getValue().get(tabPosition);
        }
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        viewModel.getSortDataLiveData().observe(this, observer);
    }

    public void buildContentList() {
        // With no tab data, an empty list is assigned and no RecyclerView is created, so adapter
        // and recyclerView stay null.
        if (!BeanUtils.isEmpty(selectedSortData)) {
            if (BeanUtils.isEmpty(contentList)) {
                contentList = new ArrayList<>();
            }
            // Clearing the existing list rather than replacing it keeps the same instance for any
            // adapter already holding it.
            contentList.clear();
            typeId = selectedSortData.getType_id();
            typeName = selectedSortData.getType_name();
            // The add order sets the row order: banner first, then recommendations, then groups.
            // requestRecommendData relies on the banner being at index 0.
            addActivityBanner(selectedSortData);
            addRecItems(selectedSortData);
            addInfoGroups(selectedSortData);

            setupRecycleView();

        } else {
            contentList = new ArrayList<>();
        }
    }

    /**
     * 构建可滑动的 RecycleView
     */
    private void setupRecycleView() {
        // The list view is created in code and added to rootLayout, so every call adds another
        // RecyclerView to the layout.
        recyclerView = new RecyclerView(context);
        adapter = new NewClassIfyAdaptV2(contentList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads rows from the adapter passed to the callback, which here is the one built
                // on contentList.
                List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> dataList = ((NewClassIfyAdaptV2) adapter).getData();

                //获取搜索的参数
                if (NewClassifyFragmentV2.this.getParentFragment() instanceof SortFragment) {
                    SortFragment parentFragment = (SortFragment) getParentFragment();
                    searchBean = parentFragment.buildSearchData();
                    Logger2.debug(logTag, "mSearchBean -> " + searchBean);
                }

                if (BeanUtils.containIndex(dataList, position)) {
                    AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupContentBean = dataList.get(position);
                    // Types 6 and 9 differ only in display_price and are routed alike. Type 5 rows
                    // carry their data in a RecBean, so they are tracked and routed through that
                    // instead. Title, banner and recycle rows fall through with no action here.
                    switch (groupContentBean.getItemType()) {
                        case 6:
                        case 9:
                            if (!BeanUtils.isEmpty(groupContentBean)) {
                                trackCategoryClick(groupContentBean, position);
                                launchFiltrateEvent(groupContentBean);
                            }
                            break;
                        case 5:
                            AbSortBean.SortData.AbSortDataBean.RecBean recBean = groupContentBean.getRecBean();
                            if (!BeanUtils.isEmpty(recBean)) {
                                trackCategoryClick(recBean, position);
                                launchRecommendEvent(recBean);
                            }
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClick(new NewClassIfyAdaptV2.OnItemClickListener() {
            @Override
            public void onHotAreaClick(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item, int position, int position2, LoinAdvertBean advertData, LoinAdvertBean.AdvertBean bean) {
                // Reports the banner click first, with second_index and banner_index converted
                // from zero-based to one-based. It opens the URL only when advert data came with
                // it and the jump URL is non-empty.
                if (item != null) {
                    String tabName = item.getNew_type_name();
                    SensorDataTracker.getInstance().newSensorData("click_banner").withPageIdValue(pageId).withString("second_index", String.valueOf(position + 1))
                            .withInt("banner_index", position2 + 1).withString("activity_url", bean.getJumpUrl())
                            .withInt("tab_index", tabPosition + 1).withString("tab_name", tabName).track();

                    if (advertData != null && !TextUtils.isEmpty(bean.getJumpUrl())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJumpUrl(), context);
                    }
                }
            }

            @Override
            public void onRecycleClick(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean contentBean) {
                if (contentBean == null || contentBean.getRecycleModel() == null) {
                    return;
                }
                // getData_2 is read here and again in the condition below.
                RecycleLocalModelBean bean = contentBean.getRecycleModel();
                RecycleLocalModelBean.LocalModelVo modelVo = bean.getData_2().getLocalModelVo();
                if(modelVo == null){
                    Logger2.error(NewClassifyFragmentV2.this.logTag, "localModelVo == null");
                    return;
                }
                RecycleLocalModelBean.ModelData model = modelVo.getModel();
                // Navigation goes first and tracking second; the card's button text is reported as
                // the operation module.
                if (bean.getData_2() != null && model != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(model.getJumpUrl(), context);
                    String btnText = model.getBtnText();
                    SensorDataTracker.getInstance().newSensorData("click_app").withPageIdValue(pageId)
                            .withString("operation_module", btnText).withInt("tab_index", tabPosition + 1)
                            .withString("tab_name", typeName).track();

                }
            }
        });
        rootLayout.addView(recyclerView);
        // The list view's settings are applied here, after the view has been added to rootLayout.
        recyclerView.setBackgroundColor(ColorTools.parseColor("#F7F8F9"));
        recyclerView.addItemDecoration(new RecyclerDivider());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.BELOW, R.id.place_holder);
        recyclerView.setLayoutParams(lp2);
        // bindToRecyclerView attaches the adapter to this view, which is why no setAdapter call
        // follows.
        adapter.bindToRecyclerView(recyclerView);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Banner (8) and title (7) rows take the full width of three spans. Recycle cards
                // (10) take the span count, which is also 3. Every other row takes one column,
                // giving three items per line.
                if (NewClassifyFragmentV2.this.adapter.getItemViewType(position) == 7 ||
                        NewClassifyFragmentV2.this.adapter.getItemViewType(position) == 8) {
                    return 3;
                }
                if(NewClassifyFragmentV2.this.adapter.getItemViewType(position) == 10){
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        Logger2.debug(logTag, "setRecycleView ");
        // Posted so the scroll runs after the view is attached and has its layout and item count.
        recyclerView.post(() -> {
            //滚动到 列表
            scrollListToPosition();
        });


    }

    /**
     * 根据 scrollToTop 参数，判断滚动位置
     */
    private void scrollListToPosition() {
        Logger2.debug(logTag, "scrollRyData=> " + scrollToTop);
        // True selects the first row. False selects the last row, and only when the list has rows,
        // because position -1 would be asked for otherwise.
        if (scrollToTop) {
            recyclerView.scrollToPosition(0);
        } else {
            if (adapter.getItemCount() > 0)
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 添加分组标题和分组内容
     */
    private void addInfoGroups(AbSortBean.SortData.AbSortDataBean abSortDataBean) {
        // Each group becomes a title row followed by its items. The first group with is_top "1"
        // goes to the floating grid instead and adds no rows here.
        List<AbSortBean.SortData.AbSortDataBean.InfoBean> infoBeanList = abSortDataBean.getInfo();
        if (infoBeanList != null && infoBeanList.size() > 0) {
            boolean hasTop = false;
            for (int i = 0; i < infoBeanList.size(); i++) {
                AbSortBean.SortData.AbSortDataBean.InfoBean infoBean = infoBeanList.get(i);
                List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> contentBeans = infoBean.getGroup_content();
                if (contentBeans != null && contentBeans.size() > 0) {
                    for (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean contentBean : contentBeans) {
                        // Every item is stamped with its group's name, including the items of the
                        // pinned group, so click tracking can report it as the label.
                        contentBean.setGroup_name(infoBean.getGroup_name());
                    }
                }
                // hasTop lets only the first pinned group through. A later group with is_top "1"
                // is laid out as a normal group.
                if (TextUtils.equals(infoBean.getIs_top(), "1") && !hasTop) {
                    setupFloatingView(infoBean);
                    hasTop = true;
                    continue;
                }
                AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean titleBean = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(7);
                titleBean.setGroup_name(infoBean.getGroup_name());
                titleBean.setGroup_desc(infoBean.getGroup_desc());
                titleBean.setGroup_name_style(infoBean.getGroup_name_style());
                contentList.add(titleBean);

                // Uses the same group_content list that was null-checked above; a null list adds
                // no items.
                if (contentBeans == null) {
                    continue;
                }
                for (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean itemBean : contentBeans) {
                    if (!BeanUtils.isEmpty(itemBean)) {
                        // Items with display_price "1" become type 6 and all others type 9; the
                        // click handler treats both alike. Empty items are skipped.
                        if (!BeanUtils.isEmpty(itemBean.getDisplay_price()) && TextUtils.equals("1", itemBean.getDisplay_price())) {
                            itemBean.setItemType(6);
                            contentList.add(itemBean);
                        } else {
                            itemBean.setItemType(9);
                            contentList.add(itemBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加推荐项目
     */
    private void addRecItems(AbSortBean.SortData.AbSortDataBean firstSortData) {
        // Recommendation rows are added only for the tab whose type id is "889". Each non-empty
        // RecBean becomes a type 5 row that wraps it.
        if (TextUtils.equals("889", typeId)) {
            List<AbSortBean.SortData.AbSortDataBean.RecBean> recBeanList = firstSortData.getRec();
            if (recBeanList != null && recBeanList.size() > 0) {
                for (AbSortBean.SortData.AbSortDataBean.RecBean recBean : recBeanList) {
                    if (!BeanUtils.isEmpty(recBean)) {
                        //添加推荐项目
                        AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupContentBean;
                        groupContentBean = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(5);
                        groupContentBean.setRecBean(recBean);
                        contentList.add(groupContentBean);
                    }
                }
            }
        }
    }

    /**
     * 添加活动
     */
    private void addActivityBanner(AbSortBean.SortData.AbSortDataBean firstSortDAta) {
        //顶部显示活动
        if (TextUtils.equals(firstSortDAta.getIs_activity(), "0")) {
            // Only an explicit "0" hides the banner; a null or any other is_activity value goes on
            // to the ad-list check.
            return;
        }
        if (BeanUtils.isEmpty(firstSortDAta.getTop_ad_list())) {
            return;
        }
        // The banner is a single type 8 row carrying the ad list, the titles and jump URL, and the
        // tab name used for hot-area click tracking.
        AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean activityBean = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(8);
        activityBean.setActivity_title(firstSortDAta.getActivity_title());
        activityBean.setActivity_type(firstSortDAta.getActivity_title());
        activityBean.setActivity_jump_url(firstSortDAta.getActivity_jump_url());
        activityBean.setNew_type_name(firstSortDAta.getType_name());
        activityBean.setTop_ad_list(firstSortDAta.getTop_ad_list());
        contentList.add(activityBean);
    }

    /**
     * 列表滚动到最后一项，并记录不再停在顶部
     */
    @Override
    public void scrollToTop() {
        Logger2.debug(logTag, "bodyScrollBottom");
        // Guards the case where no tab data was found and the list was never built. The flag is
        // still set, so a list built later opens at its last row.
        if (recyclerView != null && adapter != null) {
            if (adapter.getItemCount() > 0)
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        scrollToTop = false;
    }

    /**
     * 启动筛选 事件
     *
     * @param filtrate 筛选信息
     */
    private void launchFiltrateEvent(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean filtrate) {
        if (null != filtrate) {
            // Tabs "892" and "893" read the item's url, jump_url and type fields. Every other tab
            // reads jump_type and the category, brand and model fields instead.
            if (TextUtils.equals(typeId, "892") || TextUtils.equals(typeId, "893")) {
                // 后台返回了URL 以URI 形式
                if (!TextUtils.isEmpty(filtrate.getUrl()) || !TextUtils.isEmpty(filtrate.getJump_url())) {
                    if (null != context) {
                        // jump_url wins over url when both are set. If the interceptor reports
                        // that it handled the address, nothing else runs; otherwise routing falls
                        // through to the type switch.
                        if (ActivityUrlInterceptUtils.interceptActivityUrl(TextUtils.isEmpty(filtrate.getJump_url()) ? filtrate.getUrl() : filtrate.getJump_url(), context)) {
                            return;
                        }
                    }
                }
                // Type 1 opens search with the item's own filters, and type 2 opens search with
                // fixed values. Type 3 opens the item's url, type 6 opens the seckill screen, and
                // type 9 opens the recycle home. Type 7 does nothing, and any other value opens
                // url when it is set.
                int type = StringUtils.parseInt(filtrate.getType());
                switch (type) {
                    case 1://分类
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                                .withString("extra_type_id", filtrate.getCate())
                                .withString("extra_brand_id", filtrate.getBrand())
                                .withString("extra_model_id", filtrate.getModel())
                                .withString("extra_title", filtrate.getTitle())
                                .withString("extra_price_max", filtrate.getPrice_max())
                                .withString("extra_price_min", filtrate.getPrice_min())
                                .withSerializable("extra_search_info", searchBean)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                        break;
                    case 2://跳转类型
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                                .withString("extra_type_id", "1")
                                .withString("extra_brand_id", "")
                                .withString("extra_model_id", "")
                                .withString("extra_title", "手机")
                                .withSerializable("extra_search_info", searchBean)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                        break;
                    case 3:
                        ActivityUrlInterceptUtils.interceptActivityUrl(filtrate.getUrl(), context);
                        break;
                    case 6:
                        Intent intent = new Intent(context, NewSecondKillActivity.class);
                        intent.putExtra("extra_title", filtrate.getTitle());
                        startActivity(intent);
                        break;
                    case 7:
                        break;
                    case 9:
                        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                        break;
                    default:
                        if (!TextUtils.isEmpty(filtrate.getUrl()) && null != context) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(filtrate.getUrl(), context);
                        }
                        break;
                }
            } else {
                int type = StringUtils.parseInt(filtrate.getJump_type());

                switch (type) {
                    case 1://分类
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                                .withString("extra_type_id", filtrate.getCategory_id())
                                .withString("extra_brand_id", filtrate.getBrand_id())
                                .withString("extra_model_id", filtrate.getModel_id())
                                .withString("extra_title", TextUtils.isEmpty(filtrate.getModel_name()) ? filtrate.getBrand_name() : filtrate.getModel_name())
                                .withString("extra_price_max", filtrate.getPrice_max())
                                .withString("extra_price_min", filtrate.getPrice_min())
                                .withSerializable("extra_search_info", searchBean)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                        break;
                    case 2://跳转类型
                        // Jump type 2 goes through only with a non-empty jump_url. Any jump type
                        // other than 1 or 2 leads to no navigation, only the log line.
                        if (!TextUtils.isEmpty(filtrate.getJump_url())) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(filtrate.getJump_url(), context);
                        }
                        break;
                }
            }
            Logger2.debug(logTag, new StringBuffer().append(" launchFiltrateEvent jumpTypeId:").append(this.typeId).append(" filtrateInfo:").append(filtrate.toString()).toString());
        }
    }

    /**
     * 启动推荐事件
     *
     * @param recommend 推荐信息
     */
    private void launchRecommendEvent(AbSortBean.SortData.AbSortDataBean.RecBean recommend) {
        if (null != recommend) {
            // -1 is passed as the fallback. No case matches it, so it lands in the default branch,
            // which opens jump_url or else url when either is set.
            int type = StringUtils.toIntOrDefault(recommend.getType(), -1);
            switch (type) {
                case 1://分类
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                            .withString("extra_type_id", recommend.getCate())
                            .withString("extra_brand_id", recommend.getBrand())
                            .withString("extra_model_id", recommend.getModel())
                            .withString("extra_title", recommend.getTitle())
                            .withString("extra_price_max", recommend.getPrice_max())
                            .withString("extra_price_min", recommend.getPrice_min())
                            .withSerializable("extra_search_info", searchBean)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);
                    break;
                case 2://跳转类型
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                            .withString("extra_type_id", "1")
                            .withString("extra_brand_id", "")
                            .withString("extra_model_id", "")
                            .withString("extra_title", "手机")
                            .withSerializable("extra_search_info", searchBean)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);

                    break;
                case 3: {
                    ActivityUrlInterceptUtils.interceptActivityUrl(recommend.getUrl(), context);
                    break;
                }
                case 6: {
                    Intent intent = new Intent(context, NewSecondKillActivity.class);
                    intent.putExtra("extra_title", recommend.getTitle());
                    startActivity(intent);
                    break;
                }
                case 7:
                    break;
                case 9:
                    ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                    break;
                default:
                    if (!TextUtils.isEmpty(recommend.getUrl()) || !TextUtils.isEmpty(recommend.getJump_url())) {
                        if (null != context) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(TextUtils.isEmpty(recommend.getJump_url()) ? recommend.getUrl() : recommend.getJump_url(), context);
                        }
                    }
                    break;
            }
            Logger2.debug(logTag, new StringBuffer().append(" launchRecommendEvent type:").append(type).append(" recommendInfo:").append(recommend.toString()).toString());
        }
    }

    /**
     * 请求本机机型的回收数据
     */
    private void requestRecommendData() {
        // No recycle request is made for tabs without recommendation data.
        if (selectedSortData == null || BeanUtils.isEmpty(selectedSortData.getRec())) {
            return;
        }
        // When the banner is the first row, the request is skipped, so the recycle card and the
        // activity banner never both lead the list.
        if (BeanUtils.containIndex(contentList, 0)) {
            AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean bean = contentList.get(0);
            if (bean.getItemType() == 8) {
                return;
            }
        }
        // The device model is always sent; the user id is added only when logged in.
        HashMap<String, String> map = new ParamsMap();
        map.put("model_name", DeviceUtils.getDeviceModel());
        if (isLogin()) {
            map.put("user_id", getUserId());
        }
        if (null != presenter) {
            // The answer comes back through onResponseSuccess under the same tag, 90115.
            presenter.requestSortByParams(90115, map);
        }
    }


    /**
     * 上报 点击分类标签
     *
     * @param obj      点击的item 参数
     * @param position 点击的标签位置
     */
    private void trackCategoryClick(Object obj, int position) {
        String tab_name = this.typeName;
        String category_name = "";
        String label = "";
        int category_index = 0;

        // category_index is the adapter position plus one, so banner and title rows above the item
        // count too. For example, a tap on position 4 is reported as 5.
        if (obj instanceof AbSortBean.SortData.AbSortDataBean.RecBean) {
            //obj 是推荐
            AbSortBean.SortData.AbSortDataBean.RecBean recBean = (AbSortBean.SortData.AbSortDataBean.RecBean) obj;
            category_name = recBean.getTitle();
            label = recBean.getType_name();
            category_index = position + 1;

        } else if (obj instanceof AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) {
            //obj 是分组内容

            AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean infoBean = (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) obj;
            // Group items are named by model name, falling back to the icon name when the model
            // name is empty. The label is the group name stamped in addInfoGroups.
            category_name = TextUtils.isEmpty(infoBean.getModel_name()) ? infoBean.getIcon_name() : infoBean.getModel_name();
            label = infoBean.getGroup_name();
            category_index = position + 1;
        }
        // Every category click is sent with the same fixed business type, "5".
        SensorDataTracker.getInstance().newSensorData("click_detail_category").withPageIdValue(pageId)
                .withInt("tab_index", tabPosition + 1).withString("tab_name", tab_name)
                .withInt("category_index", category_index).withString("category_name", category_name)
                .withString("label", label).withString("business_type", "5")
                .track();

    }

    /**
     * 列表滚动到顶部，并记录停在顶部
     */
    @Override
    public void scrollToBottom() {
        Logger2.debug(logTag, "bodyScrollTop");
        // recyclerView is null when no tab data was found; the flag is still set so a later build
        // opens at the first row.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        scrollToTop = true;
    }

    /**
     * Lifecycle and state hooks here only defer to the base fragment; no state of this fragment is
     * saved or restored.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
