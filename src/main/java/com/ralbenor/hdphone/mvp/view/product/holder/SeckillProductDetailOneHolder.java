/*
 * Binds the top block of a seckill product detail page: a looping image and video banner, the
 * price and countdown strip, the product name, the quality-guarantee row and the recycle row.
 * bindHolder pads the image list and hands it to setBanner, then calls setOther, which fills the
 * text rows and calls setSeckillProductDetail. setSeckillProductDetail styles the strip for the
 * activity status and starts setCountdown. Later changes come from the countdown's interval and
 * end callbacks: scheduled price drops through setFallPriceData, the move from upcoming to rushing
 * through setShoppingRush, and the move to ended through setSold. init runs first, from the
 * constructor, because the other methods work on the views it looks up, and onDestroy drops those
 * references.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.SeckillProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.BaseViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductBannerViewpagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Besides the views, it keeps state between binds: the banner adapter, the pending price-drop map,
 * the post-drop tick counter, and whether a banner hint exists. Countdown callbacks registered in
 * one bind keep reading these fields until they are replaced.
 */
public class SeckillProductDetailOneHolder extends BaseHolder {
    private static final String TAG = "SeckillProductDetailOneHolder";
    /**
     * Stays null unless a Robust patch sets it. While it is null, the guards at the top of the
     * methods are skipped and the bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout mLLContainer;
    private TextView mTVCurrentPrice;
    private TextView mTVOldPrice;
    private TextView mTVProductNumber;
    private TextView mTVBannerHint;
    private TextView mTv_produce_name;
    private TextView mTVCountdownTitle;
    private TextView mTVQualityQuaranteeTitle;
    private TextView mTVQualityQuaranteeContent;
    private TextView mTVRecycle;
    private LinearLayout mLLPrice;
    private LinearLayout mLLCountdown;
    private CountdownView mCountdownView;
    private ImageView mIVSeckillIcon;
    private LinearLayout mLLQualityGuarantee;
    private ViewPager viewPager;
    private Indicator indicator;
    /**
     * Number of items bindHolder inserted in front of the real images (copied images and the
     * video), from 0 to 3. It is only passed, with the padded list, to hideIndicatorChildren.
     */
    private int mHeaderNum;
    /**
     * Reused map of pending price drops, keyed by drop time in seconds as a decimal string.
     * setFallPriceData clears and refills it. Removals through the entry-set view it iterates also
     * remove entries from this map.
     */
    private LinkedHashMap<String, String> params;
    private ProductBannerViewpagerAdapter adapter;
    private long skuCountdown;
    /**
     * True only when the last setOther saw a non-empty top_text. The banner show and hide helpers
     * change the hint only when it is set.
     */
    private boolean isShowBannerHint=false;
    /**
     * Set at the start of each bindHolder call and nulled by onDestroy. The click handlers check
     * it before opening a URL.
     */
    private Context mContext;

    private SeckillProductDetailAdapter.OnSeckillProductDetailEventListener mOnSeckillProductDetailEventListener;

    /**
     * Views are looked up before the listener is stored. The listener may be null; every call made
     * through it in this class checks it for null first.
     */
    public SeckillProductDetailOneHolder(BaseViewHolder viewHolder, SeckillProductDetailAdapter.OnSeckillProductDetailEventListener listener) {
        init(viewHolder);
        mOnSeckillProductDetailEventListener = listener;
    }

    private void hideBannerOtherView() {
        // When a patch redirect is installed and PatchProxy reports the call as supported, the
        // method returns without running its own body. Most methods below open with this same
        // guard.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The product number's visibility doubles as the shown/hidden flag for the banner overlay.
        // This method acts only when the number is VISIBLE, so repeated calls on consecutive video
        // pages change nothing.
        if (mTVProductNumber.getVisibility() == View.VISIBLE) {
            mTVProductNumber.setVisibility(View.GONE);
            if (isShowBannerHint) {
                mTVBannerHint.setVisibility(View.GONE);
            }
        }
    }

    private void init(BaseViewHolder viewHolder) {

        // All field views are looked up here, once. No other method fetches views, so a new view
        // must be looked up here before it is used elsewhere.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 18107, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mTv_produce_name = viewHolder.getView(R.id.tv_produce_name);
        mLLQualityGuarantee = viewHolder.getView(R.id.ll_quality_guarantee);
        mTVQualityQuaranteeTitle = viewHolder.getView(R.id.tv_quality_guarantee_title);
        mTVQualityQuaranteeContent = viewHolder.getView(R.id.tv_quality_guarantee_content);
        mTVProductNumber = viewHolder.getView(R.id.tv_product_number);
        mTVCountdownTitle = viewHolder.getView(R.id.tv_countdown_title);
        mTVCurrentPrice = viewHolder.getView(R.id.tv_current_price);
        mTVOldPrice = viewHolder.getView(R.id.tv_old_price);
        mLLCountdown = viewHolder.getView(R.id.ll_countdown);
        mLLPrice = viewHolder.getView(R.id.ll_price);
        mCountdownView = viewHolder.getView(R.id.countdown_view);
        mIVSeckillIcon = viewHolder.getView(R.id.iv_seckill_icon);
        viewPager = viewHolder.getView(R.id.guide_viewPager);
        indicator = viewHolder.getView(R.id.guide_indicator);
        mTVRecycle=viewHolder.getView(R.id.tv_recycle);
        mTVBannerHint=viewHolder.getView(R.id.tv_banner_hint);
        mLLContainer=viewHolder.getView(R.id.ll_container);

    }

    private void setBanner(Context context, List<CommodityDetailBean.DataBean.ImgsBean> bannerList, CommodityDetailBean.DataBean.ImgsBean video_info) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, bannerList, video_info}, this, changeQuickRedirect, false, 18092, new Class[]{Context.class, List.class, CommodityDetailBean.DataBean.ImgsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first page picks the first item after the copies at the front. Examples: padded list
        // [B,C,A,B,C] (size 5) gives index 2, which is A; [B,A,B] (size 3) gives index 1, which is
        // A; with a video, [B,C,V,A,B,C] gives index 2, which is V; a one-item list gives index 0.
        int index = 1;
        if (bannerList.size() == 1) {
            index = 0;
        } else if (bannerList.size() >= 4) {
            index = 2;
        }
        // A new adapter is built on every bind and replaces the previous one, so stopVideo and the
        // lifecycle listener work on the latest adapter.
        adapter = new ProductBannerViewpagerAdapter(context, bannerList, viewPager, indicator);
        adapter.setOnSeckillProductDetailEventListener(mOnSeckillProductDetailEventListener);
        adapter.selectPage(index, false);
        adapter.onScrollSettled();
        adapter.setScrollDuration(1000);
        adapter.setOnIndicatorPageChangeListener(new BaseViewPagerAdapter.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem, float positionOffset) {
                if (changeQuickRedirect != null) {
                    Class<?>[] clsArr = {Integer.TYPE, Integer.TYPE, Float.TYPE};
                    if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem), new Float(positionOffset)}, this, changeQuickRedirect, false, 18114, clsArr, Void.TYPE).isSupported) {
                        return;
                    }
                }
                Logger2.log(TAG, "onIndicatorPageChange -->" + preItem + " --> " + currentItem);
            }

            @Override
            public void onIndicatorPageSelected(int index) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18115, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "onIndicatorPageSelected -->" + index);
                // The index points into the padded list, so a copied image at the front is treated
                // like the image it copies. A page with a video_url hides the number and hint. Any
                // other page shows them, and also pauses the product video when there is one.
                if (!TextUtils.isEmpty(bannerList.get(index).getVideo_url())) {
                    hideBannerOtherView();
                }else {
                    showBannerOtherView();
                    if(video_info!=null&&!TextUtils.isEmpty(video_info.getVideo_url())){
                        ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                    }
                }
            }
        });

        //绑定viewpager内部事件
        adapter.setIndicatorListener(new ProductBannerViewpagerAdapter.IndicatorListener() {
            @Override
            public void videoPlay() {

                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18116, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "暂停自动轮播");
                // While the video plays, the adapter is told it is being dragged, which stops the
                // automatic page turning that the log line refers to.
                adapter.onScrollDragging();

            }
        });

        // This needs mContext, which bindHolder sets before calling setBanner. A context that is
        // not a SeckillProductDetailActivity gets no lifecycle listener.
        if (mContext != null && mContext instanceof SeckillProductDetailActivity) {
            //设置生命同期
            ((SeckillProductDetailActivity) mContext).setLifecycleListener(ProductDetailLogicHelper.getInstance().createLifecycleListener(adapter,viewPager));
        }

        //设置首次banner选中类型
        if (BeanUtils.containIndex(bannerList, index)) {
            // The first page gets the same number and hint treatment as a later selection. At this
            // point isShowBannerHint still holds the previous bind's value, because setOther
            // updates it afterwards and then sets the hint's visibility itself.
            if (!TextUtils.isEmpty(bannerList.get(index).getVideo_url())) {
                hideBannerOtherView();
            } else {
                showBannerOtherView();
            }
        }
        // The helper receives the padded list together with the count of front copies, so it can
        // tell inserted items from real ones.
        ProductDetailLogicHelper.getInstance().hideIndicatorChildren(indicator, bannerList, mHeaderNum);

    }

    private void setCountdown(CommodityDetailBean.DataBean.ActivityInfo activityInfo, CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{activityInfo, activityProductInfo}, this, changeQuickRedirect, false, 18100, new Class[]{CommodityDetailBean.DataBean.ActivityInfo.class, CommodityDetailBean.DataBean.ActivityProductInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // If either info is missing, the countdown view is left as it was. Times are read as
        // seconds, and a missing or unparsable value counts as 0.
        if (activityInfo == null || activityProductInfo == null) return;
        long countdownTime = 0L;
        long startTime = StringUtils.toLongOrDefault(activityInfo.getStart_time(), 0L);
        long endTime = StringUtils.toLongOrDefault(activityInfo.getEnd_time(), 0L);
        long serverTime = StringUtils.toLongOrDefault(activityInfo.getServer_time(), 0L);

        //0、3：活动结束 1：正在抢购 2、4：即将开始
        if (TextUtils.equals(activityProductInfo.getStatus(), "1")) {//正在抢购
            // Example: end_time 1600 and server_time 1000 give 600 s, which is started below as
            // 600000 ms.
            countdownTime = endTime - serverTime;
            if (TextUtils.equals(activityInfo.getIs_fall(), "1")) {//显示递减价格
                setFallPriceData(countdownTime, serverTime, activityProductInfo);
            } else {
                Logger2.log(TAG, "不开启自动降价");
            }


        } else if (TextUtils.equals("2", activityProductInfo.getStatus()) || TextUtils.equals("4", activityProductInfo.getStatus())) {//即将开始
            // Example: start_time 1000 and server_time 940 give 60 s until the sale opens.
            countdownTime = startTime - serverTime;

            // Every second, the remaining milliseconds are passed to onCountdownEnd, so the
            // listener hears how much time is left before the start, not only the end.
            mCountdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{cv, new Long(remainTime)}, this, changeQuickRedirect, false, 18119, new Class[]{CountdownView.class, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log(TAG, "活动未开始倒计时剩余时间 --> " + remainTime);
                    if (mOnSeckillProductDetailEventListener != null) {
                        mOnSeckillProductDetailEventListener.onCountdownEnd(remainTime);
                    }

                }
            });
            //初始化，开始计时
            if (mOnSeckillProductDetailEventListener != null) {
                // This first report uses the full time in milliseconds, before the first interval
                // tick arrives.
                mOnSeckillProductDetailEventListener.onCountdownEnd(countdownTime * 1000L);
            }

        }
        Logger2.log(TAG, "倒计时时间 --> " + countdownTime);

        // A status other than 1, 2 or 4 leaves countdownTime at 0. So does a time already passed
        // (zero or negative). Both cases end here with a stopped, all-zero display.
        if (countdownTime > 0) {
            mCountdownView.setTimeTextTypeface(mContext, "Akrobat-ExtraBold.otf");
            //初始化，开始倒计时
            mCountdownView.start(countdownTime * 1000L);
        } else {
            //手动置空倒计时
            mCountdownView.stop();
            mCountdownView.allShowZero();

        }

        // The status is read again when the timer ends, not captured now. setShoppingRush changes
        // it to 1, so when its restarted timer ends, this same listener calls setSold.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {

                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 18120, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
                    return;
                }
                //0、3：活动结束 1：正在抢购 2、4：即将开始
                if (TextUtils.equals(activityProductInfo.getStatus(), "1")) {
                    setSold(activityProductInfo);
                } else if (TextUtils.equals(activityProductInfo.getStatus(), "2") || TextUtils.equals(activityProductInfo.getStatus(), "4")) {
                    setShoppingRush(activityProductInfo, activityInfo);
                }

            }
        });

    }

    private void setFallPriceData(long countdownTime, long serverTime, CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Long(countdownTime), new Long(serverTime), activityProductInfo}, this, changeQuickRedirect, false, 18101, new Class[]{Long.TYPE, Long.TYPE, CommodityDetailBean.DataBean.ActivityProductInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no drop list, nothing is installed here and skuCountdown keeps its old value.
        if (BeanUtils.isEmpty(activityProductInfo.getFall_price_arr())) return;
        //处理的Map类型价格
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.clear();
        params.putAll(activityProductInfo.getFall_price_arr());
        skuCountdown = 0;

        Set<Map.Entry<String, String>> entries = params.entrySet();
        Set<Map.Entry<String, String>> removeEntries = new LinkedHashSet<>();
        // Drops due at or before the server time are discarded rather than applied, so the price
        // set earlier from getPrice stays until the next future drop. Example: server 1000 with
        // keys 990, 1010 and 1030 keeps 1010 and 1030. A key that is not a number throws
        // NumberFormatException.
        for (Map.Entry<String, String> entrie : entries) {
            long key = Long.valueOf(entrie.getKey());
            if (key <= serverTime) {
                removeEntries.add(entrie);
            }
        }
        if (removeEntries.size() > 0) entries.removeAll(removeEntries);
        // This is a view of params, not a copy. it.remove() below shrinks params itself.
        final Set<Map.Entry<String, String>> finalList = entries;

        Logger2.log(TAG, "降价的列表 --> " + finalList.toString());
        mCountdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{cv, new Long(remainTime)}, this, changeQuickRedirect, false, 18121, new Class[]{CountdownView.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "倒计时剩余时间 --> " + remainTime);

                // Integer division drops partial seconds. Example: countdownTime 120 and
                // remainTime 109500 give 120 - 109 = 11, so diffTime is 1011 with server 1000, and
                // the 1010 drop applies.
                long curSec = countdownTime - remainTime / 1000;
                //服务器当前的时间 + 已经过去的秒数
                long diffTime = serverTime + curSec;

                Logger2.log(TAG, "已过去的时间 --> " + diffTime + ", 服务器的时间" + serverTime);

                Iterator<Map.Entry<String, String>> it = finalList.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    //时间小于服务时间，才降价
                    if (Long.valueOf(key) <= diffTime) {
                        // The price text is set only when it differs, and the applied entry is
                        // removed either way, so each drop fires once.
                        if (!TextUtils.equals(mTVCurrentPrice.getText().toString(), entry.getValue())) {
                            Logger2.log(TAG, "已过去的时间 --> " + diffTime + ",定时降价的时间" + key + ",定时降价的价格" + entry.getValue());
                            mTVCurrentPrice.setText(entry.getValue());
                        }
                        it.remove();
                    }


                }
                //降价记录已全部处理，再计时60次后结束活动
                if (finalList.size() == 0) {

                    // skuCountdown is a field that setFallPriceData resets to 0. After the list
                    // empties, the sale ends on the 60th interval past that point (value 60 > 59).
                    skuCountdown++;
                    if (skuCountdown > 59) {
                        Logger2.log(TAG, "sku冰点计时" + skuCountdown);
                        cv.stop();
                        setSold(activityProductInfo);
                    }

                }


            }
        });
    }

    private void setOther(Context context, CommodityDetailBean.DataBean detailInfo) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, detailInfo}, this, changeQuickRedirect, false, 18097, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //Banner上方提示语
        String  top_text=detailInfo.getTop_text();
        if(!TextUtils.isEmpty(top_text)){
            mTVBannerHint.setText(top_text);
            isShowBannerHint=true;
            //banner存在视频的暂时不显示banner提示文案
            if(!BeanUtils.isEmpty(detailInfo.getVideo_info())&&!BeanUtils.isEmpty(detailInfo.getVideo_info().getVideo_url())){
                mTVBannerHint.setVisibility(View.GONE);
            }else {
                mTVBannerHint.setVisibility(View.VISIBLE);
            }
        }else {
            isShowBannerHint=false;
            mTVBannerHint.setVisibility(View.GONE);
        }

        //编号
        String imei = detailInfo.getImei();
        // Only the last four characters are shown. For example, "ABCD1234" becomes "编号1234". A
        // shorter or empty value leaves the text as it was.
        if (!TextUtils.isEmpty(imei) && imei.length() >= 4) {
            mTVProductNumber.setText("编号" + imei.substring(imei.length() - 4, imei.length()));
        }


        // The price strip and countdown are set up before the name and guarantee rows. A missing
        // activity product info returns early inside that call, and the rest of this method still
        // runs.
        setSeckillProductDetail(detailInfo);

        //Banner下方抬头文案
        final String tag = detailInfo.getProduct_name_tag();
        final String name = detailInfo.getProduct_name();
        ProductDetailLogicHelper.getInstance().setProductName(context, mTv_produce_name, tag, name);


        //质量保证
        mTVQualityQuaranteeTitle.setText(detailInfo.getAuthentic_cw());
        mTVQualityQuaranteeContent.setText(detailInfo.getBao_str());

        final String authentic_jump_url = detailInfo.getAuthentic_jump_url();
        // The guarantee row gets a click handler only when there is a jump URL. Otherwise the
        // earlier binding, if any, is not replaced here.
        if (!TextUtils.isEmpty(authentic_jump_url)) {
            // On click, the URL is opened only while mContext is set, and the current title text
            // is reported through onTagClick.
            setOnClick(mLLQualityGuarantee, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18117, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mContext != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(authentic_jump_url, mContext);
                    }
                    if (mOnSeckillProductDetailEventListener != null) {
                        mOnSeckillProductDetailEventListener.onTagClick(mTVQualityQuaranteeTitle.getText().toString());
                    }
                }
            });
        }

        //回收模块
        setRecycle(detailInfo);

    }


    private void setRecycle(CommodityDetailBean.DataBean detailInfo) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{detailInfo}, this, changeQuickRedirect, false, 18098, new Class[]{CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        CommodityDetailBean.DataBean.HuiShouModule huishouBonusModule = detailInfo.getHuishou_bonus_module();
        // A missing module hides the recycle text and binds no click.
        if(huishouBonusModule==null){
            //模块是否存在
            mTVRecycle.setVisibility(View.GONE);
            return ;
        }

        mTVRecycle.setVisibility(View.VISIBLE);
        mTVRecycle.setText(huishouBonusModule.getCw_title());
        setOnClick(mTVRecycle, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18118, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both opening the jump URL and the onRemindClick report are skipped once mContext
                // has been nulled by onDestroy.
                if (mContext != null) {
                    //跳转回收
                    ActivityUrlInterceptUtils.interceptActivityUrl(huishouBonusModule.getJump_url(), mContext);
                    //通知埋点
                    if (mOnSeckillProductDetailEventListener != null) {
                        mOnSeckillProductDetailEventListener.onRemindClick();

                    }


                }
            }
        });
    }

    private void setRemindState() {
        // The guard is written the other way round: the body runs when no patch is set, or when
        // PatchProxy reports the call unsupported. The strip turns orange and shows the time until
        // the start.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18102, new Class[0], Void.TYPE).isSupported) {
            mCountdownView.setVisibility(View.VISIBLE);
            mIVSeckillIcon.setImageResource(R.drawable.icon_orange_seckill);
            //修改背景
            mLLContainer.setBackgroundResource(R.drawable.product_seckill_orange_countdown_bg_icon_normal);
            DynamicConfig.BackgroundInfo remindTimeOutBackInfo = new DynamicConfig.BackgroundInfo();
            remindTimeOutBackInfo.setColor(Color.parseColor("#FFF9A541"));
            DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
            dynamicConfigBuilder.setSuffixTextColor(Color.parseColor("#FFF9A541"));
            dynamicConfigBuilder.setBackgroundInfo(remindTimeOutBackInfo);
            DynamicConfig dynamicConfig = dynamicConfigBuilder.build();
            mCountdownView.dynamicShow(dynamicConfig);
            mTVCountdownTitle.setText("距开始还有");
            mTVCountdownTitle.setTextColor(Color.parseColor("#FFF9A541"));


        }
    }

    private void setSeckillProductDetail(CommodityDetailBean.DataBean detailInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{detailInfo}, this, changeQuickRedirect, false, 18099, new Class[]{CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The strip's height follows the screen width. For example, 1080 px / 5.86 = 184.3, which
        // is stored as 184 px.
        int height = (int) (ScreenUtils.getScreenWidth() / 5.86f);
        mLLContainer.getLayoutParams().height = height;

        CommodityDetailBean.DataBean.ActivityInfo activityInfo = detailInfo.getActivity_info();
        CommodityDetailBean.DataBean.ActivityProductInfo activityProductInfo = detailInfo.getActivity_product_info();
        // Without product info, the method returns before setCountdown, so the countdown is not
        // touched either.
        if (activityProductInfo == null) return;
        mTVCurrentPrice.setText(activityProductInfo.getPrice());
        ComExtKt.setTypeface(mTVCurrentPrice, "Akrobat-ExtraBold.otf", true);
        mTVOldPrice.setText(activityProductInfo.getBefore_price());
        mTVOldPrice.getPaint().setStrikeThruText(true);

        //0、3：活动结束 1：正在抢购 2、4：即将开始
        switch (activityProductInfo.getStatus() == null ? "" : activityProductInfo.getStatus()) {
            case "4":
            case "2":
                setRemindState();
                break;
            case "0":
            case "3":
                setSoldState(activityProductInfo.getStatus_str());
                break;
            case "1":
                setShoppingRushState();
                break;
            default:
                Logger2.log(TAG, "秒杀状态异常 -->  " + activityProductInfo.getStatus());
        }

        // Runs after the state styling, so the countdown's typeface and start follow the colors
        // chosen above.
        setCountdown(activityInfo, activityProductInfo);


    }

    private void setShoppingRush(CommodityDetailBean.DataBean.ActivityProductInfo
                                         activityProductInfo, CommodityDetailBean.DataBean.ActivityInfo activityInfo) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{activityProductInfo, activityInfo}, this, changeQuickRedirect, false, 18104, new Class[]{CommodityDetailBean.DataBean.ActivityProductInfo.class, CommodityDetailBean.DataBean.ActivityInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stops here once onDestroy has nulled the countdown view.
        if (mCountdownView == null) return;
        //变成正在抢购
        activityProductInfo.setStatus("1");
        activityProductInfo.setStatus_str("立即抢购");
        // Clearing the one-second listener stops the pre-start reports to onCountdownEnd. When
        // is_fall is 1, setFallPriceData installs a new one below.
        mCountdownView.setOnCountdownIntervalListener(0, null);
        // At the start moment, the time left is the whole sale length. Example: start 1000 and end
        // 1600 give 600 s, started as 600000 ms.
        long countdownTime = StringUtils.toLongOrDefault(activityInfo.getEnd_time(), 0L)
                - StringUtils.toLongOrDefault(activityInfo.getStart_time(), 0L);
        mCountdownView.start(countdownTime * 1000L);//这里是毫秒
        if (TextUtils.equals(activityInfo.getIs_fall(), "1")) {//显示递减价格

            countdownTime = StringUtils.toLongOrDefault(activityInfo.getEnd_time(), 0L) - StringUtils.toLongOrDefault(activityInfo.getStart_time(), 0L);
            // The start time takes the place of the server time, so drop entries at or before the
            // start are discarded and elapsed time is counted from the start.
            long serverTime = StringUtils.toLongOrDefault(activityInfo.getStart_time(), 0L);
            setFallPriceData(countdownTime, serverTime, activityProductInfo);
        }
        // The status is already 1 here. The end listener set in setCountdown reads it and calls
        // setSold when this timer finishes.
        setShoppingRushState();
        if (mOnSeckillProductDetailEventListener != null) {
            mOnSeckillProductDetailEventListener.onProductClick(activityProductInfo);
        }
    }

    private void setShoppingRushState() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCountdownView.setVisibility(View.VISIBLE);
        mIVSeckillIcon.setImageResource(R.drawable.icon_red_seckill);
        //修改背景
        mLLContainer.setBackgroundResource(R.drawable.product_seckill_red_countdown_bg_icon_normal);
        DynamicConfig.BackgroundInfo rushBackInfo = new DynamicConfig.BackgroundInfo();
        rushBackInfo.setColor(ContextCompat.getColor(mContext, R.color.view_bg_color_FF1A1A));
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        dynamicConfigBuilder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.view_bg_color_FF1A1A));
        dynamicConfigBuilder.setBackgroundInfo(rushBackInfo);
        DynamicConfig dynamicConfig = dynamicConfigBuilder.build();
        mCountdownView.dynamicShow(dynamicConfig);
        mTVCountdownTitle.setText("距结束还有");
        mTVCountdownTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_FF1A1A));

    }

    private void setSold(CommodityDetailBean.DataBean.ActivityProductInfo
                                 activityProductInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{activityProductInfo}, this, changeQuickRedirect, false, 18105, new Class[]{CommodityDetailBean.DataBean.ActivityProductInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        //变成活动结束
        activityProductInfo.setStatus("0");
        activityProductInfo.setStatus_str("活动结束");
        setSoldState(activityProductInfo.getStatus_str());

        if (mOnSeckillProductDetailEventListener != null) {
            mOnSeckillProductDetailEventListener.onProductClick(activityProductInfo);
        }
    }

    private void setSoldState(String status) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 18106, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns once onDestroy has nulled the countdown view, so this method does nothing after
        // destruction.
        if (mCountdownView == null) return;
        mCountdownView.stop();
        mCountdownView.allShowZero();
        mCountdownView.setVisibility(View.GONE);
        mIVSeckillIcon.setImageResource(R.drawable.icon_gray_seckill);
        //修改背景
        mLLContainer.setBackgroundResource(R.drawable.product_seckill_gray_countdown_bg_icon_normal);
        // Text containing "已售" gets "机器" in front, so "已售" becomes "机器已售". Other status text is
        // shown as given.
        if (!TextUtils.isEmpty(status) && status.contains("已售")) {
            status = "机器" + status;
        }
        mTVCountdownTitle.setText(status);
        mTVCountdownTitle.setTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_262626_bg_color));
        mTVCountdownTitle.setTextSize(16);

    }

    private void showBannerOtherView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirror of hideBannerOtherView: it acts only when the number is GONE, so repeated calls
        // on image pages change nothing.
        if (mTVProductNumber.getVisibility() == View.GONE) {
            mTVProductNumber.setVisibility(View.VISIBLE);
            if (isShowBannerHint) {
                mTVBannerHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindHolder(Context context, Object object) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, object}, this, changeQuickRedirect, false, 18108, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts to CommodityDetailBean, so any other object type throws ClassCastException.
        bindHolder(context, (CommodityDetailBean) object);
    }

    /**
     * 销毁布局
     */
    public void onDestroy() {
        // stopVideo runs first because it needs adapter and viewPager. Once they are nulled, it
        // skips the video teardown. The countdown paths that check mCountdownView for null do
        // nothing after this.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopVideo();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        viewPager = null;
        indicator = null;
        mCountdownView = null;
        mOnSeckillProductDetailEventListener = null;
        mContext = null;
        adapter = null;
    }

    /**
     * 停播视频
     */
    public void stopVideo() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The video helper is called only while an adapter exists, that is, after a bind with a
        // non-empty banner list and before onDestroy.
        if (adapter != null) {
            adapter.stopAutoPlay();
            ProductDetailLogicHelper.getInstance().destroyVideo(viewPager);
        }
    }

    //---------------------------------------接口回调 ---------------------------------------


    public interface CountdownListener {

        /**
         * 停止倒计时
         */
        void stopCountdown();
    }

    //---------------------------------------接口回调 end---------------------------------------

    public void bindHolder(Context context, CommodityDetailBean detail) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, detail}, this, changeQuickRedirect, false, 18091, new Class[]{Context.class, CommodityDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check, so even a bind with no data replaces the
        // context.
        mContext = context;
        if (detail == null || detail.getData() == null) {
            Logger2.log(TAG, "CommodityDetailBean null or PropertyBean null");
            return;
        }

        if (mContext != null && mContext instanceof SeckillProductDetailActivity) {
            //设置倒计时
            ((SeckillProductDetailActivity) mContext).setCountdownListener(new CountdownListener() {
                @Override
                public void stopCountdown() {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18113, new Class[0], Void.TYPE).isSupported) {
                        if (mCountdownView != null) {
                            mCountdownView.stop();
                        }
                    }
                }
            });
        }


        // The list is padded at the front with copies of the last images so the banner can loop.
        // mHeaderNum records how many items were added.
        List<CommodityDetailBean.DataBean.ImgsBean> imgsBeans = new ArrayList<>();
        //优先加载图片
        if (!BeanUtils.isEmpty(detail.getData().getImgs())) imgsBeans.addAll(detail.getData().getImgs());

        //加载视频
        CommodityDetailBean.DataBean.ImgsBean video_info = detail.getData().getVideo_info();
        // Worked cases with a video V. No images gives [V] with 1 added. [A] gives [A,V,A] with 2
        // added. [A,B,C] gives [B,C,V,A,B,C] with 3 added.
        if (!BeanUtils.isEmpty(video_info) && !TextUtils.isEmpty(video_info.getVideo_url())) {
            if (BeanUtils.isEmpty(imgsBeans)) {
                //没有图片,直接放在最后面
                imgsBeans.add(video_info);
                mHeaderNum = 1;
            } else if (imgsBeans.size() == 1) {
                //只有一张图片，需要在图片前面加一条数据
                imgsBeans.add(0, imgsBeans.get(imgsBeans.size() - 1));
                imgsBeans.add(1, video_info);
                mHeaderNum = 2;
            } else {
                //多张图片，需要在图片前面加两条数据
                imgsBeans.add(0, imgsBeans.get(imgsBeans.size() - 2));
                imgsBeans.add(1, imgsBeans.get(imgsBeans.size() - 1));
                imgsBeans.add(2, video_info);
                mHeaderNum = 3;
            }
        } else {
            // Without a video: [A] stays as it is with 0 added, [A,B] becomes [B,A,B] with 1
            // added, and [A,B,C] becomes [B,C,A,B,C] with 2 added.
            mHeaderNum = 0;
            if (imgsBeans.size() == 2) {
                //如果是两张图片，就在前面加一张图片
                imgsBeans.add(0, imgsBeans.get(imgsBeans.size() - 1));
                mHeaderNum = 1;
            } else if (imgsBeans.size() > 2) {
                //如果是大于两张图片，就在前面加两张图片
                imgsBeans.add(0, imgsBeans.get(imgsBeans.size() - 2));
                imgsBeans.add(1, imgsBeans.get(imgsBeans.size() - 1));
                mHeaderNum = 2;
            }
        }

        //设置banner图片
        if (!BeanUtils.isEmpty(imgsBeans))
            setBanner(context, imgsBeans, video_info);
        //设置其它UI
        setOther(context, detail.getData());
    }


}
