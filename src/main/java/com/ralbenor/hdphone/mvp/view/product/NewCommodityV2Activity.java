package com.ralbenor.hdphone.mvp.view.product;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract;
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewCommodityV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductMarketingHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The product detail page that the product links open (RouterHelper.getProductDetailPath's V2
 * route): the detail of the product in the intent's "id", shown as the rows of
 * {@link NewCommodityV2Adapter}.
 */
@PageInfo(name = "商品详情", id = 10008)
@Route(path = "/shopping/product/detailV2")
public class NewCommodityV2Activity extends BaseMvpActivity<ProductDetailContract.IProductDetailPresenter> implements
		ProductDetailContract.IProductDetailView {
	private static final int REQUEST_DETAIL = 131080;

	final String logTag = "NewCommodityV2Activity";
	/** The bid tip, its fading animation and the marketing rotation that waits for it to hide (BidTip*). */
	View bidTipView;
	Animator hintAnimator;
	final ProductMarketingHelper marketingHelper = new ProductMarketingHelper();
	private RecyclerView recyclerView;
	private StatusView statusView;
	private RelativeLayout contentLayout;
	private TextView titleText;
	private NewCommodityV2Adapter detailAdapter;
	private final List<CommodityDetailBean> commodityData = new ArrayList<>();
	private String productId;
	/** The banner's running overlay animation, which the banner rows hand in. */
	private ObjectAnimator currentAnimator;

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_commodity_v2;
	}

	@Override
	public void initView2() {
	}

	@Override
	public void initData2() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		statusView = (StatusView) findViewById(R.id.status_view);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		titleText = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
		StatusViewHolder holder = new StatusViewHolder(this, contentLayout);
		statusView.attachHolder(holder, false);
		holder.setRetryBtnListener(() -> loadProductDetail());
	}

	@Override
	public void initListener() {
		presenter = new ProductDetailPresenterImpl(this);
	}

	@Override
	public void initRequest() {
		if (getIntent() != null) {
			productId = getIntent().getStringExtra("id");
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		detailAdapter = new NewCommodityV2Adapter(commodityData);
		detailAdapter.bindToRecyclerView(recyclerView);
		loadProductDetail();
	}

	@Override
	public void onDestroy() {
		setCurrentAnimator(null);
		super.onDestroy();
	}

	/** Keeps the banner's latest overlay animation, cancelling the one before it. */
	public void setCurrentAnimator(ObjectAnimator animator) {
		if (currentAnimator != null && currentAnimator != animator) {
			currentAnimator.cancel();
		}
		currentAnimator = animator;
	}

	private void loadProductDetail() {
		statusView.showLoading();
		HashMap<String, String> map = new HashMap<>(2);
		map.put("product_id", StringUtils.nullToEmpty(productId));
		if (isLogin()) {
			map.put("user_id", getUserId2());
			map.put("token", getUserToken());
		}
		presenter.getProductDetail(map, REQUEST_DETAIL);
	}

	/**
	 * The rows of the detail, in the order of the page: banner, price and name, other info, test
	 * report, evaluation, device information, presentation (when there is one), service assurance
	 * and questions.
	 */
	private void onDetailLoaded(RespInfo respInfo) {
		CommodityDetailBean bean = (CommodityDetailBean) parseResponseData(respInfo);
		if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
			statusView.showEmpty();
			return;
		}
		statusView.showContent();
		CommodityDetailBean.DataBean detail = bean.getData();
		if (!BeanUtils.isEmpty(detail.getModel_name_str())) {
			titleText.setText(detail.getModel_name_str());
		}
		commodityData.clear();
		int[] types = BeanUtils.isEmpty(detail.getProduct_presentation())
				? new int[]{6, 13, 10, 12, 4, 18, 11, 8}
				: new int[]{6, 13, 10, 12, 4, 18, 17, 11, 8};
		for (int type : types) {
			CommodityDetailBean row = new CommodityDetailBean(type);
			row.setData(detail);
			commodityData.add(row);
		}
		detailAdapter.setNewData(commodityData);
	}

	@Override
	public void onRequestStart(int id) {
	}

	@Override
	public void onResponseSuccess(RespInfo info, int id) {
		if (id == REQUEST_DETAIL) {
			onDetailLoaded(info);
		}
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int id) {
		if (id == REQUEST_DETAIL) {
			showDetailError();
			showHttpErrorToast(respInfo, getString(R.string.product_detail_error_load_detail));
		}
	}

	@Override
	public void onResponseError(RespInfo respInfo, int id) {
		if (id == REQUEST_DETAIL) {
			showDetailError();
			showResponseErrorToast(respInfo, getString(R.string.product_detail_fail_load_detail));
		}
	}

	/** A failed load shows the error state only while nothing is shown yet. */
	private void showDetailError() {
		Logger2.d(logTag, "detail failed: " + productId);
		if (commodityData.isEmpty()) {
			statusView.showError();
		}
	}

	@Override
	public void onCancelled(int id) {
	}

	@Override
	public void onRequestEnd(int id) {
		if (id == REQUEST_DETAIL) {
			showDetailError();
		}
		showToastById(R.string.network_unreachable);
	}
}
