/*
 * Binds a CommodityDetailBean into the header of a bargain product detail page: an image/video
 * banner, the discounted and list price, a countdown strip, a progress bar over three price
 * points, up to five supporter rows and a quality-guarantee link. The constructor looks up all
 * views once. bindHolder stores the context, registers a countdown stop callback with the host
 * activity, pads the banner list and calls setBanner, then setOther, which fills the text, price,
 * countdown and supporter rows. When the countdown ends or the status is not active,
 * setInvalidData rewrites the bean's join status and reports the bean through the event listener.
 * onDestroy stops the video and drops the view, context and listener references, so the null
 * checks elsewhere cover callbacks that arrive later.
 */
package com.ralbenor.hdphone.mvp.view.bargain.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.bargain.BargainRecordListActivity;
import com.ralbenor.hdphone.mvp.view.bargain.BargainirgProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.bargain.IndicatorProgressBar;
import com.ralbenor.hdphone.mvp.view.bargain.adapter.BargainirgProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.BaseViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductBannerViewpagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view references and banner adapter for one bound header; bindHolder must run before
 * the public progress methods, because they read mContext.
 */
public class BargainirgProductDetailOneHolder extends BaseHolder<CommodityDetailBean> {
    private static final String TAG = "SeckillProductDetailOneHolder";
    private TextView mTVProduceName;
    private LinearLayout mLLQualityGuarantee;
    private TextView mTVQualityQuaranteeTitle;
    private TextView mTVQualityQuaranteeContent;
    private TextView mTVProductNumber;
    private TextView mTVCountdownTitle;
    private TextView mTVCurrentPrice;
    private TextView mTVOldPrice;
    private LinearLayout mLLCountdown;
    private LinearLayout mLLPrice;
    private CountdownView mCountdownView;
    private ViewPager viewPager;
    private Indicator indicator;
    /**
     * Number of banner entries placed ahead of the first original image, counting copied tail
     * images plus the video if there is one. It is set in bindHolder and passed to
     * hideIndicatorChildren. A list of zero or one image with no video leaves it at its previous
     * value.
     */
    private int mHeaderNum;
    private BargainirgProductDetailAdapter.OnBargainirgProductDetailEventListener mOnProductDetailEventListener;
    /**
     * Banner adapter from the latest setBanner; stopVideo acts only while it is non-null, and
     * onDestroy clears it.
     */
    private ProductBannerViewpagerAdapter adapter;
    private TextView mTVBannerHint;
    /**
     * True when the bean carries top_text; the show and hide helpers only touch the hint when it
     * is set, so a page without a hint never shows the label.
     */
    private boolean isShowBannerHint = false;
    private TextView mTVBargainirgPeopleNum;
    private LinearLayout mLLBargainPerson;
    private IndicatorProgressBar mIndicatorProgressBar;
    /**
     * Context from the last bindHolder, also cast to the host activity for the listener
     * registrations and used to inflate supporter rows.
     */
    private Context mContext;
    /**
     * Hides the product number and, if a hint exists, the banner hint while a video page is
     * selected. The number's own visibility serves as the state, so calls after the first do
     * nothing.
     */
    private void hideBannerOtherView() {
        if (mTVProductNumber.getVisibility() == View.VISIBLE) {
            mTVProductNumber.setVisibility(View.GONE);
            if (isShowBannerHint) {
                mTVBannerHint.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Views are resolved before the listener is stored; the listener may be null, and each place
     * that calls it checks for that.
     */
    public BargainirgProductDetailOneHolder(BaseViewHolder helper, BargainirgProductDetailAdapter.OnBargainirgProductDetailEventListener listener) {
        init(helper);
        mOnProductDetailEventListener = listener;
    }
    /**
     * Looks up every child view once from the adapter's view holder, so binds only set content.
     */
    private void init(BaseViewHolder helper) {
        mTVProduceName = helper.getView(R.id.tv_produce_name);
        mLLQualityGuarantee = helper.getView(R.id.ll_quality_guarantee);
        mTVQualityQuaranteeTitle = helper.getView(R.id.tv_quality_guarantee_title);
        mTVQualityQuaranteeContent = helper.getView(R.id.tv_quality_guarantee_content);
        mTVProductNumber = helper.getView(R.id.tv_product_number);
        mTVCountdownTitle = helper.getView(R.id.tv_countdown_title);
        mTVCurrentPrice = helper.getView(R.id.tv_current_price);
        mTVOldPrice = helper.getView(com.lanmetra.module_repair.R.id.tv_old_price);
        mLLCountdown = helper.getView(R.id.ll_countdown);
        mLLPrice = helper.getView(R.id.ll_price);
        mCountdownView = helper.getView(R.id.countdown_view);
        viewPager = helper.getView(R.id.guide_viewPager);
        indicator = helper.getView(R.id.guide_indicator);
        mTVBannerHint = helper.getView(R.id.tv_banner_hint);
        mTVBargainirgPeopleNum = helper.getView(R.id.tv_bargainirg_people_num);
        mLLBargainPerson = helper.getView(R.id.ll_bargain_person);
        mIndicatorProgressBar = helper.getView(R.id.indicator);
    }
    @Override
    public void bindHolder(Context context, CommodityDetailBean bean) {
        // Stored first because setBanner and setOther read mContext rather than a parameter for
        // activity registration and inflation.
        mContext = context;
            if (bean != null && bean.getData() != null) {
                // Lets the host activity stop the countdown from outside; the callback checks
                // mCountdownView because onDestroy may have cleared it.
                if(mContext!=null&&mContext instanceof  BargainirgProductDetailActivity){
                    ((BargainirgProductDetailActivity)mContext).setCountdownListener(new CountdownListener() {
                        @Override
                        public void stopCountdown() {
                            Logger2.log(TAG, "停止计时");
                            if(mCountdownView!=null){
                                mCountdownView.stop();
                            }
                        }
                    });
                }
                if (bean.getData() != null) {
                    // A fresh list on each bind, so padding from an earlier bind never piles up;
                    // the bean's own image list is only copied from, not changed.
                    List<CommodityDetailBean.DataBean.ImgsBean> imgs = new ArrayList<>();
                    if (BeanUtils.isEmpty(bean.getData().getImgs())) {
                    } else {
                        imgs.addAll(bean.getData().getImgs());
                    }
                    CommodityDetailBean.DataBean.ImgsBean video_info = bean.getData().getVideo_info();
                    // Without a video, the last images are copied to the front ahead of the
                    // originals. Example: [A,B] becomes [B,A,B] with mHeaderNum 1, and [A,B,C]
                    // becomes [B,C,A,B,C] with mHeaderNum 2. A single image is left unpadded.
                    if (BeanUtils.isEmpty(video_info) || TextUtils.isEmpty(video_info.getVideo_url())) {
                        // 商品 视频为空
                        if (imgs.size() == 2) {
                            imgs.add(0, imgs.get(imgs.size() - 1));
                            mHeaderNum = 1;
                        } else if (imgs.size() > 2) {
                            imgs.add(0, imgs.get(imgs.size() - 2));
                            imgs.add(1, imgs.get(imgs.size() - 1));
                            mHeaderNum = 2;
                        }
                    } else {
                        // 在头部插入末尾的图片, 随后为视频
                        if (BeanUtils.isEmpty(imgs)) {
                            // Video only: the banner holds just the video, and mHeaderNum 1 counts
                            // it as the one leading entry.
                            imgs = new ArrayList<>();
                            imgs.add(video_info);
                            mHeaderNum = 1;
                        } else {
                            // With a video, the copied tail images come first, then the video,
                            // then the originals. Example: [A] becomes [A,V,A] with mHeaderNum 2;
                            // [A,B] becomes [A,B,V,A,B] and [A,B,C] becomes [B,C,V,A,B,C], both
                            // with mHeaderNum 3.
                            if (imgs.size() == 1) {
                                imgs.add(0, imgs.get(imgs.size() - 1));
                                imgs.add(1, video_info);
                                mHeaderNum = 2;
                            } else {
                                imgs.add(0, imgs.get(imgs.size() - 2));
                                imgs.add(1, imgs.get(imgs.size() - 1));
                                imgs.add(2, video_info);
                                mHeaderNum = 3;
                            }
                        }
                    }
                    // Empty only when there are neither images nor a video; the banner is then not
                    // set up at all.
                    if (!BeanUtils.isEmpty(imgs)) {
                        setBanner(context, imgs, video_info);
                    }
                }
                // Text, price, countdown and supporter rows are filled even when the banner was
                // skipped.
                setOther(context, bean.getData());
            } else {
                Logger2.log(TAG, "CommodityDetailBean null or PropertyBean null");
            }
    }
    private void setBanner(Context context, List<CommodityDetailBean.DataBean.ImgsBean> imgs, CommodityDetailBean.DataBean.ImgsBean video_info) {
        // The start page is the video when one exists, otherwise the first original image. Traces:
        // [V] or a lone image gives 0; [A,V,A] gives 1 (V); [B,A,B] gives 1 (A); [B,C,A,B,C] gives
        // 2 (A); [A,B,V,A,B] gives 2 (V).
        int itemPos;
        if (1 == imgs.size()) {
            itemPos = 0;
        } else if (imgs.size() >= 4) {
            itemPos = 2;
        } else {
            itemPos = 1;
        }
        adapter = new ProductBannerViewpagerAdapter(context, imgs, viewPager, indicator);
        adapter.selectPage(itemPos, false);
        adapter.onScrollSettled();
        adapter.setScrollDuration(1000);
        adapter.setOnIndicatorPageChangeListener(new BaseViewPagerAdapter.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int newState, int currentIndex, float nextEdge) {
                Logger2.log(TAG, "onIndicatorPageChange -->" + newState + " --> " + currentIndex);
            }
            @Override
            public void onIndicatorPageSelected(int selectItem) {
                Logger2.log(TAG, "onIndicatorPageSelected -->" + selectItem);
                // selectItem indexes the padded list captured here; copied entries are the same
                // bean objects as their originals, so they resolve to the same image.
                if (!TextUtils.isEmpty(imgs.get(selectItem).getVideo_url())) {
                    // 视频播放的情况: 隐藏顶部的商品编号,顶部提示
                    hideBannerOtherView();
                } else {
                    showBannerOtherView();
                    // Leaving the video page pauses playback through the helper; this is skipped
                    // when the product has no video.
                    if (video_info != null && !TextUtils.isEmpty(video_info.getVideo_url())) {
                        ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                    }
                }
            }
        });
        adapter.setIndicatorListener(new ProductBannerViewpagerAdapter.IndicatorListener() {
            @Override
            public void videoPlay() {
                Logger2.log(TAG, "暂停自动轮播");
                // When a video starts, the adapter is put in its dragging state, which the log
                // labels as pausing the automatic carousel.
                adapter.onScrollDragging();
            }
        });
        // Hands the host activity a lifecycle listener built around this adapter and pager.
        if (mContext != null && mContext instanceof BargainirgProductDetailActivity) {
            ((BargainirgProductDetailActivity)mContext).setLifecycleListener(
                    ProductDetailLogicHelper.getInstance().createLifecycleListener(adapter, viewPager));
        }
        // Sets the header visibility for the start page directly: the product number is hidden if
        // that page is the video and shown otherwise.
        if (BeanUtils.containIndex(imgs, itemPos)) {
            if (!TextUtils.isEmpty(imgs.get(itemPos).getVideo_url())) {
                // 视频播放的情况: 隐藏顶部的商品编号,顶部提示
                hideBannerOtherView();
            } else {
                showBannerOtherView();
            }
        }
        // Passes the padded list together with mHeaderNum, the count of entries ahead of the first
        // original image.
        ProductDetailLogicHelper.getInstance().hideIndicatorChildren(indicator, imgs, mHeaderNum);
    }
    private void setBargainirgProductDetail(CommodityDetailBean.DataBean dataBean) {
        CommodityDetailBean.DataBean.BargainBean bargainInfo = dataBean.getBargain_info();
        if (BeanUtils.isEmpty(bargainInfo)) {
            return;
        }
        // The current price is the list price minus the bargain discount, each parsed with 0 as
        // fallback. For example, price "99" and discount "20.5" give 78.5 before MathUtil.format.
        mTVCurrentPrice.setText(String.valueOf(MathUtil.format(NumberUtils.subtract2(StringUtils.toDouble(dataBean.getPrice(), 0D), StringUtils.toDouble(bargainInfo.getBg_discount_price(), 0D)))));
        mTVOldPrice.setText("¥" + MathUtil.format(StringUtils.toDouble(dataBean.getPrice(), 0D)));
        // The strike-through marks the list price as the price before bargaining.
        mTVOldPrice.getPaint().setStrikeThruText(true);
        // Only statuses "0" and "4" are treated as active; every other value, including unlisted
        // ones, takes the expired path. setCountdown runs after either branch.
        switch (bargainInfo.getJoin_status()){
            case "0":
            case "4":
                setCommonData(bargainInfo);
                break;
            case "1":
            case "2":
            case "3":
            default:
                setInvalidData(bargainInfo);
                break;
        }
        setCountdown(bargainInfo);
    }
    private void setBargainirgRecord(CommodityDetailBean.DataBean dataBean) {
        // Nothing is shown or wired up when there is no bargain info or no supporter; rows already
        // in mLLBargainPerson then stay as they were.
        if(BeanUtils.isEmpty(dataBean.getBargain_info())
                ||BeanUtils.isEmpty(dataBean.getBargain_info().getSupport_list())){
            return;
        }
        mTVBargainirgPeopleNum
                .setText(new StringBuilder(dataBean.getBargain_info().getTotal_bg_count()).append("人砍价"));
        List<CommodityDetailBean.DataBean.BargainBean.SupportBean> support_list = dataBean.getBargain_info().getSupport_list();
        // Caps the rows at five: a list of eight shows its first five, and a list of three shows
        // all three.
        int length =5;
        if(support_list.size()<=5){
            length =support_list.size();
        }
        // Cleared before adding, so a rebind does not append duplicate rows.
        mLLBargainPerson.removeAllViews();
        for (int i = 0; i <length; i++) {
            CommodityDetailBean.DataBean.BargainBean.SupportBean supportBean = support_list.get(i);
            // Inflated without a parent, so the item's root layout params are not applied.
            // Explicit WRAP_CONTENT params with a 26dp right margin are set below instead.
            View inflate= LayoutInflater.from(mContext).inflate(R.layout.item_bargain_detail_person_list,null);
            ImageView mIVHeadPortrait = (ImageView) inflate.findViewById(R.id.iv_head_portrait);
            TextView mTVName = (TextView) inflate.findViewById(R.id.tv_name);
            TextView mTVreducePrice = (TextView) inflate.findViewById(R.id.tv_reduce_price);
            ImageLoaderV4.getInstance().displayRoundImage(mContext, supportBean.getSupport_user_img(), mIVHeadPortrait,0, Dimen2Utils.dpToPx(mContext,19F));
            mTVName.setText(supportBean.getSupport_user_name());
            // Shows the supporter's reduction as a negative yen amount, e.g. "-¥3.5" for "3.5".
            mTVreducePrice.setText(String.format("-¥%s",supportBean.getBargain_price()));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,Dimen2Utils.dpToPx(mContext,26F),0);
            inflate.setLayoutParams(params);
            mLLBargainPerson.addView(inflate);
        }
        // Tapping the count opens the full record list for this bargain's join id.
        setOnClick(mTVBargainirgPeopleNum, o -> {
            Intent intent = new Intent(mContext, BargainRecordListActivity.class);
            intent.putExtra("extra_join_id",dataBean.getBargain_info().getJoin_id());
            mContext.startActivity(intent);
        });
    }
    /**
     * Implemented in bindHolder and handed to the host activity so it can stop the countdown.
     */
    public interface CountdownListener{
         void stopCountdown();
    }
    /**
     * Active-state styling: visible countdown digits in red on a light pink strip with the "time
     * left until end" title, then the progress bar in its foreground color.
     */
    private void setCommonData(CommodityDetailBean.DataBean.BargainBean bargainInfo) {
        if (null == mCountdownView) {
            return;
        }
        mCountdownView.setVisibility(View.VISIBLE);
        DynamicConfig.BackgroundInfo bgInfo = new DynamicConfig.BackgroundInfo();
        bgInfo.setColor(Color.parseColor("#F23264"));
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        DynamicConfig config = builder
                .setSuffixTextColor(Color.parseColor("#F23264"))
                .setBackgroundInfo(bgInfo)
                .build();
        mCountdownView.dynamicShow(config);
        mLLCountdown.setBackgroundColor(Color.parseColor("#FFEAE9"));
        mTVCountdownTitle.setText("距离结束还有");
        mTVCountdownTitle.setTextColor(Color.parseColor("#F2325D"));
        mTVCountdownTitle.setTextSize(10F);
        setBargainirgProgress(bargainInfo);
    }
    private void setCountdown(CommodityDetailBean.DataBean.BargainBean bargainInfo) {
        if (BeanUtils.isEmpty(bargainInfo) || null == mCountdownView) {
            return;
        }
        // All three times are parsed as seconds, with 0 as fallback; the count is multiplied by
        // 1000 when started.
        long startTime = StringUtils.toLong(bargainInfo.getStart_time(), 0L);
        long endTime = StringUtils.toLong(bargainInfo.getEnd_time(), 0L);
        long serverTime = StringUtils.toLong(bargainInfo.getServer_time(), 0L);
        long countTime = 0;
        // Only active statuses count down. For example, end 1000 and server time 400 give 600 s,
        // started as 600000 ms. Any other status keeps 0 and goes to the expired branch.
        if(TextUtils.equals(bargainInfo.getJoin_status(),"0")||TextUtils.equals(bargainInfo.getJoin_status(),"4")){
            countTime =endTime-serverTime;
        }
        if (countTime > 0) {
            // Ticks every 100 ms so the view can show tenths of a second.
            mCountdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
            mCountdownView.start(countTime * 1000L);
            // Every second, the remaining milliseconds are cut to whole seconds, formatted by
            // DateUtil and passed to the listener's onDetailClick.
            mCountdownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    Logger2.log(TAG, "倒计时 --> " + remainTime);
                    if (null != mOnProductDetailEventListener) {
                        String countdown = DateUtil.formatSeconds((int) (remainTime / 1000));
                        mOnProductDetailEventListener.onDetailClick(countdown);
                    }
                }
            });
        } else {
            // With no time left or an inactive status, the digits are zeroed and the expired state
            // applied. For an inactive status this repeats the setInvalidData already run by the
            // status switch.
            mCountdownView.stop();
            mCountdownView.allShowZero();
            setInvalidData(bargainInfo);
        }
        // Registered in both branches, so reaching zero while running switches the header to the
        // expired state.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                setInvalidData(bargainInfo);
            }
        });
    }
    private void setInvalidData(CommodityDetailBean.DataBean.BargainBean bargainInfo){
        // Marks the bean itself as expired ("1", text "已失效") unless it is already "1", in which
        // case the server's status text is kept; the listener then receives this changed bean.
        if(!TextUtils.equals("1",bargainInfo.getJoin_status())){
            bargainInfo.setJoin_status("1");
            bargainInfo.setJoin_status_text("已失效");
        }

        setSoldState(bargainInfo);
        setInvalidBargainirgProgress(bargainInfo);
        if(null!=mOnProductDetailEventListener){
            mOnProductDetailEventListener.onBargainUpdated(bargainInfo);
        }
    }
    private void setOther(Context context, CommodityDetailBean.DataBean dataBean) {
        String text = dataBean.getTop_text();
        if (!TextUtils.isEmpty(text)) {
            mTVBannerHint.setText(text);
            isShowBannerHint = true;
            // The hint starts hidden when the product has a video, matching setBanner's start on
            // the video page.
            if (!BeanUtils.isEmpty(dataBean.getVideo_info())
                    && !BeanUtils.isEmpty(dataBean.getVideo_info().getVideo_url())) {
                mTVBannerHint.setVisibility(View.GONE);
            } else {
                mTVBannerHint.setVisibility(View.VISIBLE);
            }
        } else {
            isShowBannerHint = false;
            mTVBannerHint.setVisibility(View.GONE);
        }
        String imei = dataBean.getImei();
        // Shows only the last four characters, e.g. "123456789" gives "编号6789"; shorter or empty
        // values leave the previous text in place.
        if (!TextUtils.isEmpty(imei) && imei.length() >= 4) {
            mTVProductNumber.setText("编号" + imei.substring(imei.length() - 4, imei.length()));
        }
        setBargainirgProductDetail(dataBean);
        mTVProduceName.setText(dataBean.getProduct_name());
        setBargainirgRecord(dataBean);
        mTVQualityQuaranteeTitle.setText(dataBean.getAuthentic_cw());
        mTVQualityQuaranteeContent.setText(dataBean.getBao_str());
        final String authentic_jump_url = dataBean.getAuthentic_jump_url();
        // The guarantee row is clickable only when there is a jump URL, which is routed through
        // ActivityUrlInterceptUtils with the current context.
        if (!TextUtils.isEmpty(authentic_jump_url)) {
            setOnClick(mLLQualityGuarantee, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    ActivityUrlInterceptUtils.interceptActivityUrl(authentic_jump_url, mContext);
                }
            });
        }
    }
    /**
     * Mirror of hideBannerOtherView: it acts only while the number is hidden, and shows the hint
     * only if the bean had one.
     */
    private void showBannerOtherView() {
        if (mTVProductNumber.getVisibility() == View.GONE) {
            mTVProductNumber.setVisibility(View.VISIBLE);
            if (isShowBannerHint) {
                mTVBannerHint.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Expired display: the countdown is stopped, zeroed and hidden, the strip turns grey, and the
     * bean's status text becomes a large white title.
     */
    private void setSoldState(CommodityDetailBean.DataBean.BargainBean bargainInfo) {
        if (null == mCountdownView) {
            return;
        }
        mCountdownView.stop();
        mCountdownView.allShowZero();
        mCountdownView.setVisibility(View.GONE);
        mLLCountdown.setBackgroundColor(Color.parseColor("#D1D1DD"));
        mTVCountdownTitle.setText(bargainInfo.getJoin_status_text());
        mTVCountdownTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mTVCountdownTitle.setTextSize(19F);
    }
    /**
     * 销毁资源
     */
    public void onDestroy() {
        // Runs before the fields are cleared, because stopVideo needs both the adapter and the
        // pager.
        stopVideo();
        if (null != viewPager) {
            viewPager.clearOnPageChangeListeners();
        }
        // With these references cleared, later countdown and stop callbacks fall into their null
        // checks.
        viewPager = null;
        indicator = null;
        mCountdownView = null;
        mOnProductDetailEventListener = null;
        mContext = null;
        adapter = null;
    }

    /**
     * Active progress: marks at the first and second price and a maximum at the third price, each
     * scaled by 100 and cast to int so two decimals survive as whole units. Example: "10", "20",
     * "30" and a total of "12.5" give points [1000,2000], max 3000 and current 1250. A parsed
     * total of -1.0 becomes 0.
     */
    public void setBargainirgProgress(CommodityDetailBean.DataBean.BargainBean bargainInfo){
        List<Integer> pointList = new ArrayList<>();
        pointList.add((int) (100*StringUtils.toDouble(bargainInfo.getFirst_price(),0D)));
        pointList.add((int) (100*StringUtils.toDouble(bargainInfo.getSecond_price(),0D)));
        mIndicatorProgressBar.setProgressForegroundColor(ContextCompat.getColor(mContext,R.color.indicator_progress_foreground_color));
        mIndicatorProgressBar.setIndicatorBackgroundColor(ContextCompat.getColor(mContext,R.color.indicator_progress_foreground_color));
        mIndicatorProgressBar.setPointList(pointList);
        mIndicatorProgressBar.setMaxLength((int) (100* StringUtils.parseDouble(bargainInfo.getThird_price())));
        mIndicatorProgressBar.setCurrentLength((int) (100*(StringUtils.parseDouble(bargainInfo.getTotal_bg_num())==-1.0?0: StringUtils.parseDouble(bargainInfo.getTotal_bg_num()))));
        mIndicatorProgressBar.refresh();
    }
    /**
     * Same scaling as setBargainirgProgress, but drawn with the background color resource for the
     * expired state.
     */
    public void setInvalidBargainirgProgress(CommodityDetailBean.DataBean.BargainBean bargainInfo){
        List<Integer> pointList = new ArrayList<>();
        pointList.add((int) (100*StringUtils.toDouble(bargainInfo.getFirst_price(),0D)));
        pointList.add((int) (100*StringUtils.toDouble(bargainInfo.getSecond_price(),0D)));
        mIndicatorProgressBar.setProgressForegroundColor(ContextCompat.getColor(mContext,R.color.indicator_progress_background_color));
        mIndicatorProgressBar.setIndicatorBackgroundColor(ContextCompat.getColor(mContext,R.color.indicator_progress_background_color));
        mIndicatorProgressBar.setPointList(pointList);
        mIndicatorProgressBar.setMaxLength((int) (100* StringUtils.parseDouble(bargainInfo.getThird_price())));
        mIndicatorProgressBar.setCurrentLength((int) (100*(StringUtils.parseDouble(bargainInfo.getTotal_bg_num())==-1.0?0: StringUtils.parseDouble(bargainInfo.getTotal_bg_num()))));
        mIndicatorProgressBar.refresh();

    }
    /**
     * Stops auto play and releases the pager's video through the helper; it does nothing before a
     * banner has been set.
     */
    public void stopVideo() {
        if (adapter != null) {
            adapter.stopAutoPlay();
            ProductDetailLogicHelper.getInstance().destroyVideo(viewPager);
        }
    }
}
