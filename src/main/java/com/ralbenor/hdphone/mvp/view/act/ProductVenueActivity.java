package com.ralbenor.hdphone.mvp.view.act;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.act.ProductVenueContrast;
import com.ralbenor.hdphone.mvp.entity.act.ActivityVenueProductInfoBean;
import com.ralbenor.hdphone.mvp.entity.act.BrandFilterInfoWrapper;
import com.ralbenor.hdphone.mvp.entity.act.ProductVenueInfoBean;
import com.ralbenor.hdphone.mvp.presenter.act.ProductVenuePresenterImpl;
import com.ralbenor.hdphone.mvp.view.act.adapter.CouponsAdapterFactory;
import com.ralbenor.hdphone.mvp.view.act.adapter.ProductVenueAdapter;
import com.ralbenor.hdphone.mvp.view.act.adapter.RankViewPagerAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralsavex.uilib.util.ZZFontHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The product venue of an activity: its coupons, the sales and price ranks of the venue's type
 * and brand, and its products; the filter ({@link ProductVenueFilterFragment}) sits in a drawer at
 * the end. Written from the venue's adapters and fragments, which draw prices in
 * {@link #getDinTypeface()} and close the filter with {@link #closeFilterDrawer()}.
 */
public class ProductVenueActivity extends BaseMvpActivity<ProductVenueContrast.ProductVenuePresenter>
        implements ProductVenueContrast.ProductVenueView {
    private static final int REQ_VENUE_INFO = 8193;

    private DrawerLayout drawerLayout;
    private TextView titleView;
    private RecyclerView couponsView;
    private ViewPager rankPager;
    private RecyclerView productsView;
    private ProductVenueAdapter productAdapter;
    private final List<ActivityVenueProductInfoBean.DataBean.ListBean> products = new ArrayList<>();
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.zlj_activity_product_venue;
    }

    @Override
    public void initView2() {
    }

    @Override
    public void initData2() {
        drawerLayout = findViewById(R.id.drawer_layout);
        titleView = findViewById(R.id.tv_title);
        couponsView = findViewById(R.id.rv_coupons);
        rankPager = findViewById(R.id.vp_rank);
        productsView = findViewById(R.id.rv_products);
    }

    @Override
    public void initListener() {
        presenter = new ProductVenuePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        activityId = getIntent().getStringExtra("extra_activity_id");
        titleView.setText(getIntent().getStringExtra("extra_title"));
        bindClick(findViewById(R.id.iv_back), o -> finish());
        couponsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productsView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductVenueAdapter(this, R.layout.zlj_list_item_product_venue, products);
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BeanUtils.containIndex(products, position)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(products.get(position).getJump_url(), this);
            }
        });
        productsView.setAdapter(productAdapter);
        loadVenue();
    }

    private void loadVenue() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId == null ? "" : activityId);
        currentRequest = presenter.getVenueInfo(params, REQ_VENUE_INFO);
    }

    /**
     * The price typeface of the venue's rows (DIN Alternate Bold).
     */
    public Typeface getDinTypeface() {
        return ZZFontHelper.getTypeface();
    }

    public void closeFilterDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    private void showVenue(ProductVenueInfoBean.DataBean data) {
        ProductVenueInfoBean.DataBean.CouponListBean coupons = data.getCoupon_list();
        if (coupons != null && !BeanUtils.isEmpty(coupons.getList())) {
            couponsView.setVisibility(View.VISIBLE);
            couponsView.setAdapter(new CouponsAdapterFactory().createAdapter(this, coupons.getList()));
        } else {
            couponsView.setVisibility(View.GONE);
        }
        ProductVenueInfoBean.DataBean.FilterArgsBean args = data.getFilter_args();
        if (args != null && rankPager.getAdapter() == null) {
            String typeId = args.getType_id() == null ? "" : args.getType_id();
            String brandId = args.getBrand_id() == null ? "" : args.getBrand_id();
            List<Base2Fragment> ranks = new ArrayList<>();
            ranks.add(RankListFragment.Companion.newInstance(typeId, brandId, true));
            ranks.add(RankListFragment.Companion.newInstance(typeId, brandId, false));
            rankPager.setVisibility(View.VISIBLE);
            rankPager.setAdapter(new RankViewPagerAdapter(getSupportFragmentManager(), ranks));
        }
        if (args != null && getSupportFragmentManager().findFragmentById(R.id.fl_filter) == null) {
            // The drawer's filter, for the venue's type and brand.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_filter, ProductVenueFilterFragment.Companion
                    .newInstance(new BrandFilterInfoWrapper(null, args.getType_id(), args.getBrand_id()))).commitNowAllowingStateLoss();
        }
        products.clear();
        if (!BeanUtils.isEmpty(data.getList())) {
            products.addAll(data.getList());
        }
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        if (requestId == REQ_VENUE_INFO) {
            ProductVenueInfoBean bean = parseResponseData(info);
            if (bean != null && bean.getData() != null) {
                showVenue(bean.getData());
            }
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        if (requestId == REQ_VENUE_INFO) {
            showHttpError(info);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        if (requestId == REQ_VENUE_INFO) {
            showHttpError(info);
        }
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
    }
}
