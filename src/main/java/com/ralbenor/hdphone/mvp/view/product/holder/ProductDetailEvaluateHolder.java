/*
 * Binds the reviews-and-questions section of a product detail page from one CommodityDetailBean.
 * The section has a WeChat contact row, a review list with a favorable rate, and a question area
 * with three example images and a question list. The constructor resolves every view once through
 * initView. Each bindHolder call then runs setWechat, setEvaluate and setQuestion on the same
 * data, and each of them shows or hides its own views. Clicks either open the review page through
 * startEvaluateRelevantActivity or follow a URL through launchWebActivity, and they notify
 * whichever event listeners are set.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.CommodityFiveAdapter;
import com.ralbenor.hdphone.adapter.CommonProblemAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateRelevantActivity;
import com.ralbenor.hdphone.mvp.view.product.SeckillProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewCommodityAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillProductDetailAdapter;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Rebinding keeps the existing review and question adapters and only swaps their data, so the same
 * holder can be bound many times.
 */
public class ProductDetailEvaluateHolder extends BaseHolder<CommodityDetailBean> {

	private static final String TAG = "ProductDetailEvaluateHolder";

	private RelativeLayout mRl_wechat;
	private ImageView mIVWechat;
	private TextView mTVWeChatTitle;
	private TextView mTVWeChatDesc;
	private TextView mTv_copy;

	private RecyclerView mRVEvaluate;
	private TextView mTv_evaluate;
	private TextView mTv_empty;
	private TextView mTVFavorableRate;

	private ImageView mIv_one;
	private ImageView mIv_two;
	private ImageView mIv_three;
	private MyListView mLVQuestion;
	private LinearLayout mLl_see_more;
	private TextView mTv_question;
	private TextView mTVModelDesc;
	private TextView mTVEvaluateTitle;
	private TextView mTVQuestionModelHint;
	private SeckillProductDetailAdapter.OnSeckillProductDetailEventListener mOnSeckillProductDetailEventListener;

	/**
	 * Views are looked up only here, so every later bindHolder call works on these cached
	 * references.
	 */
	public ProductDetailEvaluateHolder(BaseViewHolder holder) {
		initView(holder);
	}

	/**
	 * 构装评价的数据埋点
	 */
	private void evaluateDataTracker(final Context context, final CommodityDetailBean.DataBean dataBean, int position) {
		// The review at the clicked adapter position supplies shared_order_id, which stays empty
		// when the position is out of range. operation_index is 1-based, so position 0 is reported
		// as 1.
		List<CommodityDetailBean.DataBean.ReviewBean> reviewBeans = dataBean.getReview();
		String shareOrderId = "";
		if (BeanUtils.containIndex(reviewBeans, position)) {
			shareOrderId = reviewBeans.get(position).getReview_id();
		}
		// The same click is sent to two trackers. The sensor event sends is_promotion as the
		// string "0" instead of a boolean and adds business_type.
		ZLJDataTracker.getInstance().newDataProperty(context, "click_goods_details")
				.putPageInfoOf(SeckillProductDetailActivity.class)
				.putString("goods_id", dataBean.getProduct_id())
				.putString("goods_name", dataBean.getProduct_name())
				.putString("operation_area", "10062.5")
				.putString("shared_order_id", shareOrderId)
				.putInt("operation_index", position + 1)
				.putBoolean("is_promotion", false).send();

		SensorDataTracker.getInstance()
				.newSensorData("click_goods_details_page")
				.withPageInfoClass(SeckillProductDetailActivity.class)
				.withString("goods_id", dataBean.getProduct_id())
				.withString("goods_name", dataBean.getProduct_name())
				.withString("operation_area", "10062.5")
				.withString("shared_order_id",shareOrderId)
				.withInt("operation_index",position + 1)
				.withString("is_promotion", "0")
				.withString("business_type", "5")
				.track();
	}


	/**
	 * Every id must exist in the item layout bound to this holder; the review RecyclerView is
	 * found under the id lv_evaluate.
	 */
	private void initView(BaseViewHolder holderView) {
		// 微信
		mRl_wechat = holderView.getView(R.id.rl_wechat);
		mIVWechat = holderView.getView(R.id.iv_wechat);
		mTVWeChatTitle = holderView.getView(R.id.tv_wechat_title);
		mTVWeChatDesc = holderView.getView(R.id.tv_wechat_desc);
		mTv_copy = holderView.getView(R.id.tv_copy);
		// 评价
		mRVEvaluate = holderView.getView(R.id.lv_evaluate);
		mTv_evaluate = holderView.getView(R.id.tv_evaluate);
		mTv_empty = holderView.getView(R.id.tv_empty);
		mLl_see_more = holderView.getView(R.id.ll_see_more);
		// 问题示意图
		mIv_one = holderView.getView(R.id.iv_one);
		mIv_two = holderView.getView(R.id.iv_two);
		mIv_three = holderView.getView(R.id.iv_three);
		mLVQuestion = holderView.getView(R.id.lv_question);
		mTv_question = holderView.getView(R.id.tv_question);
		mTVModelDesc = holderView.getView(R.id.tv_model_desc);
		mTVEvaluateTitle = holderView.getView(R.id.tv_evaluate_title);
		mTVQuestionModelHint = holderView.getView(R.id.tv_question_model_hint);
		mTVFavorableRate = holderView.getView(R.id.tv_favorable_rate);

	}

	/**
	 * Does nothing when the position is outside the list or the entry's jump URL is empty. A null
	 * entry at a valid index would throw on getJump_url.
	 */
	private void launchActivity(final Context context, List<CommodityDetailBean.DataBean.QuestionImgsBean> imgsBeanList, int position) {
		if (BeanUtils.containIndex(imgsBeanList, position)) {
			String jumpUrl = imgsBeanList.get(position).getJump_url();
			if (!TextUtils.isEmpty(jumpUrl)) {
				launchWebActivity(context, jumpUrl);
			}
		}
	}

	/**
	 * Null-checked before every use, so click handling works whether or not it is set.
	 */
	private NewCommodityAdapter.OnNewCommodityEventListener mOnNewCommodityEventListener;

	/**
	 * Image taps and the question link both route their URL through this single call.
	 */
	private void launchWebActivity(Context context, String jumpUrl) {
		ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
	}

	/**
	 * When there are no reviews, the list and "see more" row are hidden and the empty hint is
	 * shown. The method returns before any click handlers are attached.
	 */
	private void setEvaluate(final Context context, final CommodityDetailBean.DataBean dataBean) {
		List<CommodityDetailBean.DataBean.ReviewBean> reviewBeanList = dataBean.getReview();
		if (BeanUtils.isEmpty(reviewBeanList)) {
			mRVEvaluate.setVisibility(View.GONE);
			mLl_see_more.setVisibility(View.GONE);
			mTv_empty.setVisibility(View.VISIBLE);
			return;
		}
		mRVEvaluate.setVisibility(View.VISIBLE);
		mLl_see_more.setVisibility(View.VISIBLE);
		mTv_empty.setVisibility(View.GONE);
		// Because the rate text comes first, only the rate is colored red. For example, "98%"
		// becomes "98%好评" with a span over characters 0 to 3.
		if (BeanUtils.isEmpty(dataBean.getFavorable_rate())) {
			mTVFavorableRate.setVisibility(View.GONE);
		} else {
			mTVFavorableRate.setVisibility(View.VISIBLE);
			mTVFavorableRate.setText(dataBean.getFavorable_rate());

			SpannableString spannableString = new SpannableString(dataBean.getFavorable_rate() + "好评");
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.text_color_FF1A1A));
			spannableString.setSpan(colorSpan, 0, dataBean.getFavorable_rate().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTVFavorableRate.setText(spannableString);
		}
		// The first bind creates the adapter with a vertical layout manager. Nested scrolling is
		// turned off so the enclosing page scrolls the reviews.
		CommodityFiveAdapter commodityFiveAdapter = (CommodityFiveAdapter) mRVEvaluate.getAdapter();
		if (commodityFiveAdapter == null) {
			commodityFiveAdapter = new CommodityFiveAdapter(context, reviewBeanList);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
			mRVEvaluate.setLayoutManager(linearLayoutManager);
			mRVEvaluate.setNestedScrollingEnabled(false);
			mRVEvaluate.setAdapter(commodityFiveAdapter);
		} else {
			commodityFiveAdapter.setNewData(reviewBeanList);
		}
		// Review items pass empty text and their adapter position. In
		// startEvaluateRelevantActivity, that sends tracking events instead of notifying
		// listeners.
		commodityFiveAdapter.setOnEventListener((index, action, o, view, position) -> {
			startEvaluateRelevantActivity(context, dataBean, "", position);
		});
		// 查看更多评价按钮点击监听
		setOnClick(mTv_evaluate, o -> {
			startEvaluateRelevantActivity(context, dataBean, "查看更多评价", -1);
		});
		// 好评数点击监听
		setOnClick(mTVFavorableRate, o -> startEvaluateRelevantActivity(context, dataBean, "好评", -1));
	}

	/**
	 * Text, title and image views are set on every bind, and the question list is filled last. The
	 * early return for an empty question list therefore skips only the adapter work.
	 */
	private void setQuestion(final Context context, final CommodityDetailBean.DataBean dataBean) {
		String question_cw = dataBean.getQuestion_cw();
		mTVQuestionModelHint.setText(question_cw);
		mTVModelDesc.setText(dataBean.getReview_cw());
		// 机友评价数量
		StringBuilder evaluateCount = new StringBuilder("机友评价");
		// A count of 12 gives "机友评价 (12)". A negative count leaves the title without parentheses.
		if (dataBean.getEvaluateNum() >= 0) {
			evaluateCount.append(" (").append(dataBean.getEvaluateNum()).append(")");
		}
		mTVEvaluateTitle.setText(evaluateCount);

		// Opens the sale question URL and reports the tap to both listeners. The NBS and Sensors
		// calls wrap the handler for click instrumentation.
		mTv_question.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				String saleQuestionJumpUrl = dataBean.getSale_question_jump_url();
				launchWebActivity(context, saleQuestionJumpUrl);
				if (mOnNewCommodityEventListener != null) {
					mOnNewCommodityEventListener.onTextClick("查看全部问题");
				}

				if (mOnSeckillProductDetailEventListener != null) {
					mOnSeckillProductDetailEventListener.onTagClick("查看全部问题");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		//问题示意图
		final List<CommodityDetailBean.DataBean.QuestionImgsBean> imgsBeanList = dataBean.getQuestion_imgs();
		// Each image view loads its own entry's image; a view without an entry is cleared.
		ImageView[] imageViews = {mIv_one, mIv_two, mIv_three};
		// The loop visits at most three views. Extra entries in the list are never shown, and a
		// null entry is loaded with an empty URL.
		for (int i = 0; i < imageViews.length; i++) {
			if (BeanUtils.containIndex(imgsBeanList, i)) {
				// 图片加载
				ImageLoaderV4.getInstance().displayImage(context, imgsBeanList.get(i) == null ? "" : imgsBeanList.get(i).getImg_url(), imageViews[i]);
			} else {
				imageViews[i].setImageDrawable(null);
			}
		}
		// 问题点击监听
		setOnClick(mIv_one, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				// Taps respond only when the list has at least three entries. With two entries,
				// two images are shown, but tapping them does nothing. The tag sent to listeners
				// is the 1-based slot plus "-" plus the image URL.
				if (imgsBeanList != null && imgsBeanList.size() >= 3) {
					launchActivity(context, imgsBeanList, 0);
					if (mOnNewCommodityEventListener != null && BeanUtils.containIndex(imgsBeanList,0)) {
						mOnNewCommodityEventListener.onTextClick("1-" + (imgsBeanList.get(0) == null ? "" : imgsBeanList.get(0).getImg_url()));
					}
					if (mOnSeckillProductDetailEventListener != null && BeanUtils.containIndex(imgsBeanList,0)) {
						mOnSeckillProductDetailEventListener.onTagClick("1-" + (imgsBeanList.get(0) == null ? "" : imgsBeanList.get(0).getImg_url()));
					}
				}
			}
		});
		// Same rule as the first image, using entry 1 and the tag prefix "2-".
		setOnClick(mIv_two, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				if (imgsBeanList != null && imgsBeanList.size() >= 3) {
					launchActivity(context, imgsBeanList, 1);
					if (mOnNewCommodityEventListener != null && BeanUtils.containIndex(imgsBeanList,1)) {
						mOnNewCommodityEventListener.onTextClick("2-" + (imgsBeanList.get(1) == null ? "" : imgsBeanList.get(1).getImg_url()));
					}
					if (mOnSeckillProductDetailEventListener != null && BeanUtils.containIndex(imgsBeanList,1)) {
						mOnSeckillProductDetailEventListener.onTagClick("2-" + (imgsBeanList.get(1) == null ? "" : imgsBeanList.get(1).getImg_url()));
					}
				}
			}
		});
		// Same rule as the first image, using entry 2 and the tag prefix "3-".
		setOnClick(mIv_three, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				if (imgsBeanList != null && imgsBeanList.size() >= 3) {
					launchActivity(context, imgsBeanList, 2);
					if (mOnNewCommodityEventListener != null && BeanUtils.containIndex(imgsBeanList,2)) {
						mOnNewCommodityEventListener.onTextClick("3-" + (imgsBeanList.get(2) == null ? "" : imgsBeanList.get(2).getImg_url()));
					}
					if (mOnSeckillProductDetailEventListener != null && BeanUtils.containIndex(imgsBeanList,2)) {
						mOnSeckillProductDetailEventListener.onTagClick("3-" + (imgsBeanList.get(2) == null ? "" : imgsBeanList.get(2).getImg_url()));
					}
				}
			}
		});
		List<CommodityDetailBean.DataBean.QuestionBean> questionBeanList = dataBean.getQuestion();
		// Returning here skips adapter setup when there are no questions. The question list and
		// its link are made visible again below when a later bind has questions.
		if (BeanUtils.isEmpty(questionBeanList)) {
			mLVQuestion.setVisibility(View.GONE);
			mTv_question.setVisibility(View.GONE);
			return;
		}
		mLVQuestion.setVisibility(View.VISIBLE);
		mTv_question.setVisibility(View.VISIBLE);
		// The cast assumes any adapter already on this list view is a CommonProblemAdapter set by
		// an earlier bind.
		CommonProblemAdapter commonProblemAdapter = (CommonProblemAdapter) mLVQuestion.getAdapter();
		if (commonProblemAdapter == null) {
			commonProblemAdapter = new CommonProblemAdapter(context, questionBeanList);
			mLVQuestion.setAdapter(commonProblemAdapter);
		} else {
			commonProblemAdapter.setNewData(questionBeanList);
		}

	}

	/**
	 * An empty WeChat name hides the whole row.
	 */
	private void setWechat(final Context context, final CommodityDetailBean.DataBean dataBean) {
		final String wechatName = dataBean.getWeixin_name();
		if (TextUtils.isEmpty(wechatName)) {
			mRl_wechat.setVisibility(View.GONE);
			return;
		}
		mRl_wechat.setVisibility(View.VISIBLE);
		// The structured info wins, with the app icon as a fallback image. Otherwise the plain
		// string becomes the title over the app icon. If both are absent, the row keeps whatever
		// an earlier bind put there.
		if (dataBean.getWeixin_cw_info_new() != null) {
			ImageLoaderV4.getInstance().displayImage(context, dataBean.getWeixin_cw_info_new().getImage(), mIVWechat, R.mipmap.app_icon);
			mTVWeChatTitle.setText(dataBean.getWeixin_cw_info_new().getBolder());
			mTVWeChatDesc.setText(dataBean.getWeixin_cw_info_new().getNormal());
		} else if (!BeanUtils.isEmpty(dataBean.getWeixin_cw_info())) {
			ImageLoaderV4.getInstance().displayImage(context, R.mipmap.app_icon, mIVWechat);
			mTVWeChatTitle.setText(dataBean.getWeixin_cw_info());
		}
		// Copies the name captured at bind time, so a later bind installs a new handler with the
		// new name.
		setOnClick(mTv_copy, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				if (!TextUtils.isEmpty(wechatName) && context != null) {
					ClipboardUtils.copyTextWithToast(context, wechatName, "微信号已拷贝");
				}
			}
		});
	}

	/**
	 * Builds the review page request with buying hidden and passes it under "extra_params". The
	 * start is skipped when no activity resolves the intent. After that, empty text means a
	 * review-item click, which is tracked; non-empty text is forwarded to the listeners.
	 */
	private void startEvaluateRelevantActivity(final Context context, final CommodityDetailBean.DataBean dataBean, String text, int position) {
		if (context == null) {
			return;
		}
		RelevantEvaluateBean relevantEvaluateBean = new RelevantEvaluateBean();
		relevantEvaluateBean.setProduct_id(dataBean.getProduct_id());
		relevantEvaluateBean.setModel_id(dataBean.getModel_id());
		relevantEvaluateBean.setTitle(dataBean.getModel_name_str());
		relevantEvaluateBean.setShowBuy(false);
		Intent intent = new Intent(context, EvaluateRelevantActivity.class);
		intent.putExtra("extra_params", relevantEvaluateBean);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
		// One label goes to both listeners, through onActionClick on the first and onTagClick on
		// the second.
		if (mOnNewCommodityEventListener != null && !BeanUtils.isEmpty(text)) {
			mOnNewCommodityEventListener.onActionClick(text);
		}
		if (mOnSeckillProductDetailEventListener != null && !BeanUtils.isEmpty(text)) {
			mOnSeckillProductDetailEventListener.onTagClick(text);
		}
		if (BeanUtils.isEmpty(text)) {
			evaluateDataTracker(context,dataBean,position);
		}
	}


	/**
	 * The listener receives the question-link, image and review-page tags, which it can use for
	 * its own reporting.
	 */
	public void setOnSeckillProductDetailEventListener(SeckillProductDetailAdapter.OnSeckillProductDetailEventListener onSeckillProductDetailEventListener) {
		mOnSeckillProductDetailEventListener = onSeckillProductDetailEventListener;
	}

	@Override
	public void bindHolder(Context context, CommodityDetailBean commodityDetailBean) {
		// A missing bean, missing data or missing context only logs and leaves the views as the
		// previous bind left them.
		if (commodityDetailBean == null || commodityDetailBean.getData() == null || context == null) {
			Logger2.log(TAG, "CommodityDetailBean or context is null");
			return;
		}
		// All three sections read the same DataBean, and each handles its own empty case, so one
		// missing section doesn't hide the others.
		setWechat(context, commodityDetailBean.getData());
		setEvaluate(context, commodityDetailBean.getData());
		setQuestion(context, commodityDetailBean.getData());
	}
}
