package com.ralbenor.hdphone.mvp.view.product.holder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情顶部Banner
 */

public class ProductDetailBannerHolder extends BaseHolder<CommodityDetailBean> {
    private IAdapterCallBackListener mCallBack;
    private static final String TAG = "ProductDetailBannerHold";
    private static final String TAG_ANIMATOR_RUNNING = "1";
    private static final String TAG_ANIMATOR_END = "2";
    private static final String STATUS_ENTER = "1";
    private static final String STATUS_EXIT = "2";
    public static final String CLICK_BANNER = "click_banner";
    public static final String CLICK_BANNER_TRACKER = "click_banner_tracker";

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B helper, CommodityDetailBean item) {
        // Unlike the filming holder, this one does not call super.bindHolder and logs nothing on
        // null input.
        if (context != null && helper != null && item != null && item.getData() != null) {
            setData(context, helper, item.getData());
            setEvent(context, helper, item.getData());
        }
    }

    /**
     * Height comes first so the item has its final size before the pager and hint views are laid
     * out.
     */
    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        setBannerHeight(context, holder, propertyBean);
        setBannerHint(context, holder, propertyBean);
        setBannerData(context, holder, propertyBean);
    }

    private void setEvent(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean dataBean) {
        ViewPager viewPager = holder.getView(R.id.guide_viewPager);
        // Page listening is attached only once an adapter with banner items exists; setBannerData
        // has just created one on first bind.
        if (viewPager.getAdapter() != null && !BeanUtils.isEmpty(((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).getBannerItems())) {
            ProductDetailBannerViewPagerAdapter adapter = (ProductDetailBannerViewPagerAdapter) viewPager.getAdapter();
            List<CommodityDetailBean.DataBean.BannerItem> bannerList = adapter.getBannerItems();
            adapter.setCallBackListener(mCallBack);
            adapter.setOnPageChangeListener(new ProductDetailBannerViewPagerAdapter.OnBannerPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Logger2.log(TAG, "onPageSelected --> " + position);
                    // Positions can come from an endless-loop pager, so the bounds check guards
                    // bannerList.get.
                    if (BeanUtils.containIndex(bannerList, position)) {
                        // Video pages hide the overlay views; picture pages show them again and
                        // pause any playing video.
                        if (!TextUtils.isEmpty(bannerList.get(position).getVideo_url())) {
                            isShowBannerOtherView(holder, false);
                        } else {
                            isShowBannerOtherView(holder, true);
                            if (dataBean.getVideo() != null
                                    && !TextUtils.isEmpty(dataBean.getVideo().getVideo_url()))
                                ProductDetailLogicHelper.getInstance().pauseVideo(viewPager);
                            if (holder.getView(R.id.tv_indicator).getVisibility() == View.VISIBLE) {
                                // The indicator text is the real index over the picture count.
                                // When a video entry exists it takes the first slot, so one is
                                // subtracted, e.g. real 3 with a video gives "2/N".
                                holder.setText(R.id.tv_indicator, (dataBean.getVideo() == null ? ProductDetailLogicHelper.getInstance().getRealPosition(bannerList.size(), position) : ProductDetailLogicHelper.getInstance().getRealPosition(bannerList.size(), position) - 1) + "/" + dataBean.getSlide_pic().size());
                            }
                            // On a picture page the hint slide-in runs at most once, until the
                            // ll_container tag is set.
                            setBannerHintAnimator(context, holder);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        setOnClick(holder.getView(R.id.iv_zheng), o -> {
            // Marking iv_zheng as entered stops the 3-second auto-hide from sliding the hint out
            // later.
            holder.getView(R.id.iv_zheng).setTag(R.id.iv_zheng, STATUS_ENTER);
            startAnimator(context, holder);
        });
    }

    private void setBannerHeight(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        float proportion = 1.0f;
        if (!BeanUtils.isEmpty(propertyBean.getSlide_pic())) {
            Map<String, String> paramMap = StringUtils.getUrlParams(propertyBean.getSlide_pic().get(0));
            if (paramMap.containsKey("proportion")) {
                // A missing, zero or negative proportion falls back to 1, which keeps the height
                // positive and avoids a division by zero.
                proportion = StringUtils.parseFloat(paramMap.get("proportion"));
                if (proportion <= 0)
                    proportion = 1f;
            }
        }
        Logger2.log(TAG, "proportion --> " + proportion);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // This assumes the context is an Activity; the height is the screen width divided by the
        // proportion, e.g. 1080 / 1.5 gives 720 px.
        int screenWidth = DisplayUtil.getScreenWidth((Activity) context);
        params.width = screenWidth;
        params.height = (int) ((screenWidth) / proportion);
        holder.itemView.setLayoutParams(params);
    }

    private void setBannerHint(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean commodity) {
        LinearLayout linearLayout = holder.getView(R.id.ll_container);
        GradientDrawable gradientDrawable = new GradientDrawable();
        int alpha = Dimen2Utils.dpToPx(context, 25);
        // Corner radii come in x,y pairs from the top-left corner clockwise, so only the top-right
        // and bottom-right corners are rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, alpha, alpha, alpha, alpha, 0, 0});
        gradientDrawable.setColor(Color.parseColor("#B2FF0000"));
        linearLayout.setBackground(gradientDrawable);
        String top_text = commodity.getTop_text();
        String sub_top_text = commodity.getTop_text_sub();
        ImageLoaderV4.getInstance().displayImage(context, commodity.getTop_text_mark(),
                holder.getView(R.id.iv_zheng), R.drawable.product_detail_zheng);
        if (!TextUtils.isEmpty(top_text)) {
            linearLayout.setVisibility(View.VISIBLE);
            TextView tvHint = holder.getView(R.id.tv_banner_hint);
            TextView tvSubHint = holder.getView(R.id.tv_banner_sub_hint);
            tvHint.setText(top_text);
            if (BeanUtils.isEmpty(sub_top_text)) {
                tvSubHint.setVisibility(View.GONE);
            } else {
                tvSubHint.setVisibility(View.VISIBLE);
                tvSubHint.setText(sub_top_text);
            }
            // The view tag is the slide state: null means never animated, "1" means shown, "2"
            // means hidden.
            if (linearLayout.getTag() == null) {
                if (!BeanUtils.isEmpty(commodity.getVideo())
                        && !BeanUtils.isEmpty(commodity.getVideo().getUrl()))
                    isShowBannerOtherView(holder, false);
                else {
                    setBannerHintAnimator(context, holder);
                    isShowBannerOtherView(holder, true);
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void setBannerHintAnimator(Context context, BaseViewHolder holder) {
        LinearLayout linearLayout = holder.getView(R.id.ll_container);
        // The hint animation starts only on the first call; later calls leave the existing state
        // alone.
        if (linearLayout.getTag() == null) {
            linearLayout.setTag(TAG_ANIMATOR_RUNNING);
            startAnimator(context, holder);
            startAnimatorByCountdownEnd(context, holder);
        }
    }

    private void setBannerData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        ViewPager viewPager = holder.getView(R.id.guide_viewPager);
        // A new adapter is built only when there is none, or when the old one reports it was
        // destroyed. An active adapter is kept so the page and autoplay are not reset.
        if (viewPager.getAdapter() == null) {
            setBannerAdapter(context, viewPager, holder, propertyBean);
        } else if (((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).isDestroyed()) {
            ((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).onDestroy3();
            setBannerAdapter(context, viewPager, holder, propertyBean);
        }

    }


    private void setBannerAdapter(Context context, ViewPager viewPager, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        setOtherViewShow(context, holder, propertyBean);
        List<CommodityDetailBean.DataBean.BannerItem> bannerList = ProductDetailLogicHelper.getInstance().buildBannerList(propertyBean.getSlide_pic(), propertyBean.getVideo());
        ProductDetailBannerViewPagerAdapter adapter = new ProductDetailBannerViewPagerAdapter(context, viewPager, bannerList);
        // Starts at the helper's initial position so the looping pager can scroll both ways from
        // the start.
        adapter.scrollToPage(ProductDetailLogicHelper.getInstance().getStartPosition(bannerList.size()), false);
        adapter.setScrollDuration(1000);
        adapter.startAutoPlay();
    }


    //set first show View Logic
    private void setOtherViewShow(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean dataBean) {
        // A video occupies the first page, so the overlay and indicator start hidden; a picture
        // banner starts at "1/N".
        if (dataBean.getVideo() != null) {
            isShowBannerOtherView(holder, false);
        } else {
            isShowBannerOtherView(holder, true);
            if (!BeanUtils.isEmpty(dataBean.getSlide_pic())) {
                holder.setVisible(R.id.tv_indicator, true).setText(R.id.tv_indicator, 1 + "/" + dataBean.getSlide_pic().size());
            } else {
                holder.setGone(R.id.tv_indicator, false);
            }
        }
    }

    /**
     * 切换提示条的滑入/滑出动画
     */
    private void startAnimator(Context context, BaseViewHolder helper) {
        ObjectAnimator animator = null;
        LinearLayout linearLayout = helper.getView(R.id.ll_container);
        String tag = (String) linearLayout.getTag();
        TextView textView = helper.getView(R.id.tv_banner_hint);
        // An unmeasured view has width 0. The fallback is the text's measured width, then 182dp,
        // so the slide distance is never zero.
        float width = textView.getWidth();
        if (width == 0) {
            width = textView.getPaint().measureText(StringUtils.filterText(textView.getText().toString()));
            int proWidth = Dimen2Utils.dpToPx(context, 182);
            if (width == 0) width = proWidth;
        }
        // State "2" (hidden) is handled as a slide-out and state "1" as a slide-in. The swapped
        // tag is written only after the 400 ms duration ends.
        if (TAG_ANIMATOR_END.equals(tag)) {
            animator = ObjectAnimator.ofFloat(linearLayout, "translationX", 0, -width);
        } else if (TAG_ANIMATOR_RUNNING.equals(tag)) {
            animator = ObjectAnimator.ofFloat(linearLayout, "translationX", -width, 0);
        }
        // The ll_container id tag is a busy flag, so taps are ignored while a slide is in
        // progress.
        if (animator != null && !TAG_ANIMATOR_RUNNING.equals(linearLayout.getTag(R.id.ll_container))) {
            animator.setDuration(400L);
            linearLayout.setTag(R.id.ll_container, TAG_ANIMATOR_RUNNING);
            new Handler().postDelayed(() -> {
                if (linearLayout != null) {
                    linearLayout.setTag(R.id.ll_container, TAG_ANIMATOR_END);
                    // The state flip uses the tag captured before the animation, not the tag read
                    // after it ends.
                    if (TAG_ANIMATOR_RUNNING.equals(tag)) {
                        linearLayout.setTag(TAG_ANIMATOR_END);
                    } else if (TAG_ANIMATOR_END.equals(tag)) {
                        linearLayout.setTag(TAG_ANIMATOR_RUNNING);
                    }
                }
            }, animator.getDuration());
            animator.start();
            ((NewCommodityActivity) context).replaceSoldAnimator(animator);
        }
    }

    @SuppressLint("CheckResult")
    private void startAnimatorByCountdownEnd(Context context, BaseViewHolder helper) {
        LinearLayout linearLayout = helper.getView(R.id.ll_container);
        // After 3 s the hint slides out, unless the user has tapped iv_zheng. The subscription is
        // bound to activity destroy, so it never fires afterwards.
        Observable<Long> timer = Observable.timer(3000l, TimeUnit.MILLISECONDS);
        timer
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((Base2Activity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(l -> {
                    if (context != null) {
                        if (!((Base2Activity) context).isFinishing())
                            if (helper.getView(R.id.iv_zheng).getTag(R.id.iv_zheng) == null) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationX", 0, -linearLayout.getWidth());
                                animator.setDuration(800L);
                                animator.start();
                                linearLayout.setTag(R.id.ll_container, TAG_ANIMATOR_RUNNING);
                                new Handler().postDelayed(() -> {
                                    if (linearLayout != null) {
                                        linearLayout.setTag(R.id.ll_container, TAG_ANIMATOR_END);
                                        // Unlike startAnimator, this flip reads the tag at the
                                        // moment the animation ends.
                                        if (TAG_ANIMATOR_RUNNING.equals(linearLayout.getTag())) {
                                            linearLayout.setTag(TAG_ANIMATOR_END);
                                        } else if (TAG_ANIMATOR_END.equals(linearLayout.getTag())) {
                                            linearLayout.setTag(TAG_ANIMATOR_RUNNING);
                                        }
                                    }
                                }, animator.getDuration());
                                ((NewCommodityActivity) context).replaceSoldAnimator(animator);
                            }
                    }
                });
    }

    public void setCallBack(IAdapterCallBackListener mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * true shows cl_other and false hides it, despite the parameter name.
     */
    private void isShowBannerOtherView(BaseViewHolder holder, boolean goneOrVisible) {
        holder.setGone(R.id.cl_other, goneOrVisible);
    }
}
