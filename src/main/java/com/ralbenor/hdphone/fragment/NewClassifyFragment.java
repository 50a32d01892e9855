/*
 * Shows one category tab: it takes a serialized category payload from the "extra_data" argument,
 * turns it into a list of typed rows, and renders them in a RecyclerView that it adds to a
 * container layout. The rows are an optional activity banner, an optional recommendation strip and
 * one row per content group. The first group flagged as top is drawn in a floating area inflated
 * from a ViewStub instead of the list. bindData reads the tab position, builds the rows and then
 * creates the list, so the views found in initView3 must already be set. Adapter callbacks refresh
 * searchBean from a parent SortFragment, send tracking events, and then route by the category id
 * and each item's type fields.
 */
package com.ralbenor.hdphone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.AccessoryShopActivity;
import com.ralbenor.hdphone.activity.AccessoryShopListActivity;
import com.ralbenor.hdphone.adapter.NewSortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.mvp.view.product.NewSecondKillActivity;
import com.ralbenor.hdphone.mvp.view.sort.handler.HandlerRecycleItemStyle;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类展示
 */
@PageInfo(id = 10002, name = "分类页")
@Deprecated
public class NewClassifyFragment extends BaseMvpFragment implements NewSortFragmentAdapter.OnItemClickListener {


    private LinearLayout container;
    private ViewStub floatingStub;
    private RecyclerView floatingRecycler;
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView titleDesc;
    /**
     * Category payload read from arguments under "extra_data" and written back under the same key
     * when state is saved; when it is null, buildItems leaves items untouched.
     */
    private AbSortBean.SortData.AbSortDataBean sortData;
    /**
     * Search context passed into search-result routes; onItemChildClick refreshes it only when the
     * parent fragment is a SortFragment, so otherwise it keeps its last value, which may be null.
     */
    private HomeSearchBean.DataBean searchBean;

    /**
     * Rows handed to the adapter, in the order activity banner, recommendation strip, then groups;
     * buildItems clears and refills the same list instance.
     */
    private List<AbSortBean.SortData.AbSortDataBean> items;
    /**
     * Category id copied from sortData; it selects the routing branch in handleGroupClick and
     * decides whether addRecItems adds anything.
     */
    private String typeId ;
    private String typeName;
    /**
     * Zero-based tab index from the "position" argument; tracking reports it plus one.
     */
    private int position;

    /**
     * Adds a new RecyclerView to container on each call, so the list appears once only if this
     * runs once per view; items is still null here when no payload was supplied.
     */
    private void initAdapter() {
        RecyclerView recyclerView = new RecyclerView(context);
        container.addView(recyclerView);
        // Clipping is turned off for both padding and children so row content may draw past the
        // list's bounds.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        NewSortFragmentAdapter adapter = new NewSortFragmentAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(this);
    }

    private void readPositionArgument() {
        if (getArguments() == null) return;
        // Bundle.getInt returns 0 when the key is absent, so a missing argument means the first
        // tab.
        this.position = getArguments().getInt("position");
    }

    private void initFloatingViews() {
        // ViewStub.inflate can run only once because the stub removes itself from its parent;
        // addInfoItems calls showTopGroup for at most one group per build. The floating views are
        // looked up from contentView only after inflation.
        floatingStub.inflate();
        floatingRecycler = contentView.findViewById(R.id.rv_floating);
        titleLayout = contentView.findViewById(R.id.ll_title);
        titleText = contentView.findViewById(R.id.tv_title);
        titleDesc = contentView.findViewById(R.id.tv_title_des);
    }


    /**
     * Called for the first group flagged as top; it is drawn in the floating area instead of the
     * main list. An empty or null group_content leaves the stub uninflated.
     */
    private void showTopGroup(AbSortBean.SortData.AbSortDataBean.InfoBean infoBean) {
        if (infoBean.getGroup_content() != null && infoBean.getGroup_content().size() > 0) {
            initFloatingViews();
            // The header is bound only when the group has a name; otherwise only the floating list
            // is filled.
            if (!TextUtils.isEmpty(infoBean.getGroup_name())) {
                String title = infoBean.getGroup_name();
                String desc = infoBean.getGroup_desc();
                String size = infoBean.getGroup_name_style();
                // Builds a throwaway content bean that carries just the group's header fields, so
                // bindGroupHeader can read the same getters it uses elsewhere.
                AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean firstContent = new AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean(1);
                firstContent.setGroup_name(title);
                firstContent.setGroup_desc(desc);
                firstContent.setGroup_name_style(size);
                bindGroupHeader(firstContent);
            }
            HandlerRecycleItemStyle.applyRecycleStyle(context, infoBean.getGroup_style(), infoBean.getIs_card(), floatingRecycler, infoBean.getGroup_content(), this, 3);
        }
    }

    private void buildItems() {
        // Does nothing without a payload, so items stays null and the adapter receives null.
        if (sortData != null) {
            if (items == null) items = new ArrayList<>();
            items.clear();
            // typeId must be set before addRecItems runs, because that method reads the field
            // rather than the bean.
            typeId = sortData.getType_id();
            typeName = sortData.getType_name();
            addActivityItem(sortData);
            addRecItems(sortData);
            addInfoItems(sortData);
        }
    }

    /**
     * Routing for a tapped group item has three branches keyed on typeId. For categories 892 and
     * 893 it tries the item's URL first and then switches on its type. Category 888 always opens
     * the accessory list at its first tab. Any other category switches on jump_type. Each branch
     * ends in the same debug log.
     */
    private void handleGroupClick(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupContent) {
        if (groupContent!=null){
            // categories 892 and 893 route by the item's url and type fields
            if (TextUtils.equals(typeId, "892") || TextUtils.equals(typeId,"893")){
                // jump_url is preferred over url. For example, url "a" with an empty jump_url
                // intercepts "a". If the interceptor returns true the click is finished; otherwise
                // it falls through to the type switch.
                if ((!TextUtils.isEmpty(groupContent.getUrl()) || !TextUtils.isEmpty(groupContent.getJump_url()))){
                    // This unbraced if covers the nested if, so with no context the interception
                    // is skipped and the type switch still runs.
                    if (context!=null)
                        if(ActivityUrlInterceptUtils.interceptActivityUrl(
                                TextUtils.isEmpty(groupContent.getJump_url())?groupContent.getUrl():groupContent.getJump_url(), context))
                            return;
                }
                int type = StringUtils.toInt(groupContent.getType());
                switch (type){
                    case 1:
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                                .withString("extra_type_id", groupContent.getCate())
                                .withString("extra_brand_id", groupContent.getBrand())
                                .withString("extra_model_id", groupContent.getModel())
                                .withString("extra_title", groupContent.getTitle())
                                .withString("extra_price_max", groupContent.getPrice_max())
                                .withString("extra_price_min", groupContent.getPrice_min())
                                .withSerializable("extra_search_info", searchBean)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                        break;
                    // Type 2 ignores the item's own fields and always opens search results for
                    // type id "1" titled "手机" with empty brand and model.
                    case 2:
                        ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                                .withString("extra_type_id", "1")
                                .withString("extra_brand_id", "")
                                .withString("extra_model_id", "")
                                .withString("extra_title", "手机")
                                .withSerializable("extra_search_info", searchBean)
                                .withString("extra_source_action", "分类")
                                .navigateFrom(context);
                        break;
                    case 3:
                        ActivityUrlInterceptUtils.interceptActivityUrl(groupContent.getUrl(), context);
                        break;
                    case 4:
                        Intent intent = new Intent(context, AccessoryShopListActivity.class);
                        intent.putExtra("extraCategoryId", groupContent.getCategory_id());
                        // The check position comes from pat_positon and falls back to 0 when it
                        // cannot be parsed.
                        intent.putExtra("checkPosition",StringUtils.toIntOrDefault(groupContent.getPat_positon(), 0));
                        intent.putExtra("sourceAction", "分类");
                        startActivity(intent);
                        break;
                    case 5:
                        Intent productIntent = new Intent(context, AccessoryShopActivity.class);
                        productIntent.putExtra("product_id", groupContent.getPat_product_id());
                        productIntent.putExtra("sourceAction", "分类");
                        startActivity(productIntent);
                        break;
                    case 6:
                        Intent intent1 = new Intent(context, NewSecondKillActivity.class);
                        intent1.putExtra("extra_title", groupContent.getTitle());
                        startActivity(intent1);
                        break;
                    case 7:
                        // Unlike the other routes this one navigates without context.
                        ZLJRouter.getInstance().build("/lease/home").navigate();
                        break;
                    case 9:
                        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                        break;
                    // Types 8 and any unlisted value end here, where only a non-empty url is
                    // intercepted; jump_url is not consulted.
                    default:
                        if (!TextUtils.isEmpty(groupContent.getUrl())) {
                            if (context!=null) {
                                ActivityUrlInterceptUtils.interceptActivityUrl(groupContent.getUrl(), context);
                            }
                        }
                        break;
                }
            }else if (TextUtils.equals(typeId, "888")) {
                Intent intent = new Intent(context, AccessoryShopListActivity.class);
                intent.putExtra("extraCategoryId", groupContent.getCategory_id());
                intent.putExtra("checkPosition",0);
                startActivity(intent);
            } else {
                // Only jump_type values 1 and 2 act; any other value does nothing but reach the
                // debug log.
                int type = StringUtils.toInt(groupContent.getJump_type());
                if (type == 1) {
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                            .withString("extra_type_id", groupContent.getType_id())
                            .withString("extra_brand_id", groupContent.getBrand_id())
                            .withString("extra_model_id", groupContent.getModel_id())
                            .withString("extra_title", TextUtils.isEmpty(groupContent.getModel_name()) ? groupContent.getBrand_name() : groupContent.getModel_name())
                            .withString("extra_price_max", groupContent.getPrice_max())
                            .withString("extra_price_min", groupContent.getPrice_min())
                            .withSerializable("extra_search_info", searchBean)
                            .withString("extra_source_action", "分类").navigateFrom(context);
                } else if (type == 2) {
                    // An empty jump_url leaves the click without navigation.
                    if (!TextUtils.isEmpty(groupContent.getJump_url())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(groupContent.getJump_url(), context);
                    }
                }
            }
            Logger2.debug(tag, new StringBuffer().append(" launchFiltrateEvent jumpTypeId:").append(typeId).append(" filtrateInfo:").append(groupContent.toString()).toString());
        }
    }

    private void handleRecommendClick(AbSortBean.SortData.AbSortDataBean.RecBean recommendInfo) {
        if (recommendInfo != null) {
            // An unparsable or missing type falls back to -1, which matches no case and so reaches
            // the default branch.
            int type = StringUtils.toIntOrDefault(recommendInfo.getType(), -1);
            switch (type) {
                case 1:
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                            .withString("extra_type_id", recommendInfo.getCate())
                            .withString("extra_brand_id", recommendInfo.getBrand())
                            .withString("extra_model_id", recommendInfo.getModel())
                            .withString("extra_title", recommendInfo.getTitle())
                            .withString("extra_price_max", recommendInfo.getPrice_max())
                            .withString("extra_price_min", recommendInfo.getPrice_min())
                            .withSerializable("extra_search_info", searchBean)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);
                    break;
                case 2:
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                            .withString("extra_type_id", "1")
                            .withString("extra_brand_id", "")
                            .withString("extra_model_id", "")
                            .withString("extra_title", "手机")
                            .withSerializable("extra_search_info", searchBean)
                            .withString("extra_source_action", "分类")
                            .navigateFrom(context);
                    break;
                case 3:/*外链*/
                    ActivityUrlInterceptUtils.interceptActivityUrl(recommendInfo.getUrl(), context);
                    break;
                case 4:/*配件类*/
                    Intent intent = new Intent(context, AccessoryShopListActivity.class);
                    intent.putExtra("extraCategoryId", recommendInfo.getPat_category_id());
                    intent.putExtra("checkPosition",StringUtils.toIntOrDefault(recommendInfo.getPat_positon(), 0));
                    intent.putExtra("sourceAction", "分类");
                    startActivity(intent);
                    break;
                case 5:/*配件商品*/
                    Intent productIntent = new Intent(context, AccessoryShopActivity.class);
                    productIntent.putExtra("product_id", recommendInfo.getPat_product_id());
                    productIntent.putExtra("sourceAction", "分类");
                    startActivity(productIntent);
                    break;
                case 6:/*秒杀*/
                    Intent intent1 = new Intent(context, NewSecondKillActivity.class);
                    intent1.putExtra("extra_title", recommendInfo.getTitle());
                    startActivity(intent1);
                    break;
                case 7:
                    ZLJRouter.getInstance().build("/lease/home").navigate();
                    break;
                case 9:
                    ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context);
                    break;
                default:
                    // The fallback tries the URL fields in the same jump_url-first order used for
                    // 892/893 groups, and does nothing if both are empty or there is no context.
                    if (!TextUtils.isEmpty(recommendInfo.getUrl()) || !TextUtils.isEmpty(recommendInfo.getJump_url()))
                        if (context!=null)
                            ActivityUrlInterceptUtils.interceptActivityUrl(TextUtils.isEmpty(recommendInfo.getJump_url())?recommendInfo.getUrl():recommendInfo.getJump_url(), context);
                    break;
            }
            Logger2.debug(tag, new StringBuffer().append(" launchRecommendEvent type:").append(type).append(" recommendInfo:").append(recommendInfo.toString()).toString());
        }
    }

    /**
     * Makes the title bar visible even if the name is empty. Style "1" gives a larger 20sp title
     * with 4dp left and 8dp top and bottom padding; any other style, including null, gives 16sp
     * with 12dp left, 12dp top and 8dp bottom. The right padding is always 0.
     */
    private void bindGroupHeader(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean content) {
        titleLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content.getGroup_name())) {
            titleText.setText(content.getGroup_name());
            if (TextUtils.equals(content.getGroup_name_style(), "1")) {
                titleLayout.setPadding(Dimen2Utils.dpToPx(context,4), Dimen2Utils.dpToPx(context,8), 0, Dimen2Utils.dpToPx(context,8));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                titleLayout.setPadding(Dimen2Utils.dpToPx(context,12), Dimen2Utils.dpToPx(context,12), 0, Dimen2Utils.dpToPx(context,8));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        // An empty description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(content.getGroup_desc()))
            titleDesc.setText(content.getGroup_desc());
    }


    /**
     * Sends the same category click event to both trackers. Tab and item indexes are reported
     * one-based. For example, the third item on the first tab gives tab_index 1 and category_index
     * 3. For a bean of any other type, category_index stays 0 and both names stay empty.
     */
    private void trackCategoryClick(Object contentBean, int position) {
        String categoryTitle = typeName;
        int j = 0;
        String group_title = "";
        int tab_position = this.position + 1;
        String icon_title = "";

        if (contentBean instanceof AbSortBean.SortData.AbSortDataBean.RecBean){
            AbSortBean.SortData.AbSortDataBean.RecBean bean = (AbSortBean.SortData.AbSortDataBean.RecBean) contentBean;
            icon_title = bean.getTitle();
            // type_name was copied into each rec by addRecItems, so it carries the category name
            // here.
            group_title = bean.getType_name();
            j = position+1;
        }else if (contentBean instanceof AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean){
            AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean bean = (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) contentBean;
            // Uses model_name when present and icon_name otherwise; group_name on the next line
            // was stamped in by addInfoItems.
            icon_title = TextUtils.isEmpty(bean.getModel_name())?bean.getIcon_name():bean.getModel_name();
            group_title = bean.getGroup_name();
            j = position+1;
        }
        // The page id comes from this class's own PageInfo annotation, read by reflection on each
        // click.
        PageInfo annotation = NewClassifyFragment.class.getAnnotation(PageInfo.class);
        ZLJDataTracker.getInstance().dataProperty("click_detail_category")
                .putPageInfo("page_id", annotation).putInt("tab_index", tab_position).putString("tab_name", categoryTitle)
                .putInt("category_index", j).putString("category_name", icon_title).putString("label", group_title).putString("event_type", "click").send();
        // The sensor event repeats the fields above and adds a fixed business_type of "5".
        SensorDataTracker.getInstance().newSensorData("click_detail_category")
                .withPageInfoId("page_id", annotation)
                .withInt("tab_index", tab_position)
                .withString("tab_name", categoryTitle)
                .withInt("category_index", j)
                .withString("category_name", icon_title)
                .withString("label", group_title)
                .withString("business_type", "5").track();
    }

    private void addActivityItem(AbSortBean.SortData.AbSortDataBean sortDataBean) {
        // Only an exact "0" skips the banner; null or any other value still adds a type-1 row that
        // copies the banner fields.
        if (TextUtils.equals(sortDataBean.getIs_activity(), "0"))
            return;
        AbSortBean.SortData.AbSortDataBean topItem = new AbSortBean.SortData.AbSortDataBean(1);
        topItem.setType_url(sortDataBean.getType_url());
        topItem.setIs_activity(sortDataBean.getIs_activity());
        topItem.setBanner_proportion(sortDataBean.getBanner_proportion());
        topItem.setActivity_title(sortDataBean.getActivity_title());
        topItem.setActivity_jump_url(sortDataBean.getActivity_jump_url());
        topItem.setType_name(sortDataBean.getType_name());
        topItem.setTop_ad_list(sortDataBean.getTop_ad_list());
        items.add(topItem);
    }

    private void addInfoItems(AbSortBean.SortData.AbSortDataBean sortDataBean) {
        List<AbSortBean.SortData.AbSortDataBean.InfoBean> infos = sortDataBean.getInfo();
        // Guards the floating area so that only the first group with is_top "1" goes there; later
        // top groups become ordinary rows.
        boolean hasTopGroupHandled = false;
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); ++i) {
                AbSortBean.SortData.AbSortDataBean.InfoBean infoBean = infos.get(i);
                List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> groups = infoBean.getGroup_content();
                if (groups != null && groups.size() > 0) {
                    for (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean groupContentBean : groups) {
                        // Copies the parent group's name onto every child item, which
                        // trackCategoryClick later reports as the label.
                        groupContentBean.setGroup_name(infoBean.getGroup_name());
                    }
                }
                if (TextUtils.equals(infoBean.getIs_top(), "1") && !hasTopGroupHandled) {
                    hasTopGroupHandled = true;
                    showTopGroup(infoBean);
                } else {
                    AbSortBean.SortData.AbSortDataBean item = null;
                    // is_card "1" gives a row of type 3 and any other value gives type 4;
                    // onItemChildClick handles 3 and 4 the same way.
                    if (TextUtils.equals("1", infoBean.getIs_card())) {
                        item = new AbSortBean.SortData.AbSortDataBean(3);
                    } else {
                        item = new AbSortBean.SortData.AbSortDataBean(4);
                    }
                    item.setInfoBean(infoBean);
                    items.add(item);
                }
            }
        }
    }

    private void addRecItems(AbSortBean.SortData.AbSortDataBean sortDataBean) {
        // Recommendations are shown only for category "889", and then all of them share one type-2
        // row.
        if (TextUtils.equals("889", typeId)) {
            List<AbSortBean.SortData.AbSortDataBean.RecBean> recs = sortDataBean.getRec();
            if (recs != null && recs.size() > 0) {
                AbSortBean.SortData.AbSortDataBean categoryItem = new AbSortBean.SortData.AbSortDataBean(2);
                for (int i = 0; i < recs.size(); ++i) {
                    AbSortBean.SortData.AbSortDataBean.RecBean recBean = recs.get(i);
                    // Stamps the category name onto each rec so click tracking can report it
                    // without access to the parent bean.
                    recBean.setType_name(sortDataBean.getType_name());
                }
                categoryItem.setRec(recs);
                items.add(categoryItem);
            }
        }
    }

    private void initListIfAttached() {
        // Without a context no list is created, though items may already be built.
        if (context == null) return;
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_classify;
    }

    @Override
    public void initView3(View view) {
        // bindData depends on these two views being found here first, because initAdapter and
        // initFloatingViews use them.
        container = view.findViewById(R.id.ll_container);
        floatingStub = view.findViewById(R.id.vs_floating);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void initView4() {

    }

    @Override
    public void bindData() {
        readPositionArgument();
        buildItems();
        initListIfAttached();
    }

    @Override
    public void initArguments(@Nullable Bundle arguments) {
        super.initArguments(arguments);
        if(null != arguments) {
            sortData = (AbSortBean.SortData.AbSortDataBean) arguments.getSerializable("extra_data");
        }
    }

    @Override
    public void onItemChildClick(View view, Object contentBean, int position, int itemPos) {
        Logger2.debug(tag, "onItemClick position = " + position);
        // With no context the click is dropped before any tracking or routing.
        if (context == null) {
            return;
        }
        // searchBean is rebuilt from the parent on each click so routes carry the current search
        // state.
        if (getParentFragment() instanceof SortFragment) {
            SortFragment holdFragment = (SortFragment) getParentFragment();
            searchBean = holdFragment.buildSearchData();
            Logger2.debug(tag, "mSearchBean -> " + searchBean);
        }
        // Tracking runs before routing, and only when the bean type matches the case; other
        // combinations are ignored.
        switch (position){
            case 2:
                if (contentBean instanceof AbSortBean.SortData.AbSortDataBean.RecBean) {
                    trackCategoryClick(contentBean,itemPos);
                    handleRecommendClick((AbSortBean.SortData.AbSortDataBean.RecBean) contentBean);
                }
                break;
            case 3:
            case 4:
                if (contentBean instanceof AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) {
                    trackCategoryClick(contentBean,itemPos);
                    handleGroupClick((AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) contentBean);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AbSortBean.SortData.AbSortDataBean abSortDataBean, int pos, int itemPos, LoinAdvertBean loinAdvertBean, LoinAdvertBean.AdvertBean bean) {
        // The banner click is tracked whenever a bean is given. activity_id is taken from the
        // query parameters of activity_jump_url, and the banner indexes and tab index are reported
        // one-based.
        if (abSortDataBean != null) {
            PageInfo pageInfo = NewClassifyFragment.class.getAnnotation(PageInfo.class);
            String activity_id = StringUtils.parseUrlParams(abSortDataBean.getActivity_jump_url()).get("activity_id");
            String tab_name = abSortDataBean.getType_name();
            SensorDataTracker.getInstance().newSensorData("click_banner")
                    .withPageInfoId("page_id", pageInfo)
                    .withString("second_index", String.valueOf(pos+1))
                    .withInt("banner_index", itemPos+1)
                    .withString("activity_url", abSortDataBean.getActivity_jump_url())
                    .withString("activity_name", abSortDataBean.getActivity_title())
                    .withString("activity_id", activity_id)
                    .withInt("tab_index", position+1)
                    .withString("tab_name", tab_name).track();
            // Navigation needs both advert beans and a non-empty jump URL; without them only
            // tracking happens.
            if (loinAdvertBean!=null&&bean!=null){
                if (!TextUtils.isEmpty(bean.getJumpUrl()))
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJumpUrl(),context);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes sortData back under the key initArguments reads.
        outState.putSerializable("extra_data",sortData);
    }
}
