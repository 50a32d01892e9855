/*
 * Binds product detail data to a full-width banner: a ViewPager of an optional video page and
 * image pages with one extra empty page at the end, a row of image-category tabs, a video button
 * and a sliding overlay strip. handleData sizes the banner from the first image's proportion
 * parameter, fills the overlay, creates the pager adapter if needed and builds the tabs once.
 * handleEvent then wires page, scroll and click listeners that keep the tabs, the video button and
 * the overlay in step with the current page. When a video with a non-empty URL exists it is page
 * 0, so an image index is the page index minus one throughout. Dragging past the last real page
 * and releasing reports CLICK_TYPE_VIEWPAGER_LAST_VIEW_JUMP through mCallBack. The overlay's state
 * lives in two tags on ll_container: its plain tag and a tag keyed by R.id.ll_container.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityV2Activity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerV2ViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ProductDetailBannerV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailBannerV2Holder";
    public static final String CLICK_BANNER = "click_banner";
    public static final String CLICK_BANNER_TRACKER = "click_banner_tracker";

    /**
     * Callback type sent when the pager goes idle after a release past the last real page; the
     * whole DataBean is passed as the data argument.
     */
    public static final String CLICK_TYPE_VIEWPAGER_LAST_VIEW_JUMP = "viewpager_last_view_jump";
    /**
     * 顶部类目的点击
     */
    public static final String CLICK_TYPE_BANNER_MODEL_CLICK_TRACKER = "banner_model_click_tracker";

    /**
     * Tag标志动画开始
     */
    private static final String TAG_ANIMATOR_RUNNING = "1";
    /**
     * Tag标志动画结束
     */
    private static final String TAG_ANIMATOR_END = "2";
    /**
     * These share the values "1" and "2" with TAG_ANIMATOR_RUNNING and TAG_ANIMATOR_END. The plain
     * tag of ll_container therefore flips between just these two strings: "2" means the strip is
     * shown and the next startAnimator slides it out, and "1" means it is hidden and the next one
     * slides it in.
     */
    private static final String STATUS_ENTER = "1";//动画移动出现
    private static final String STATUS_EXIT = "2";//动画移动消失


    /**
     * Passes the same flag to setGone for both cl_other and iv_zheng, so the two always change
     * together; callers pass false on video pages and true on image pages.
     */
    private void isShowBannerOtherView(boolean isShow) {
        mHolder.setGone(R.id.cl_other, isShow);
        mHolder.setGone(R.id.iv_zheng, isShow);
    }

    /**
     * 设置指示器的位置
     *
     * @param position 索引
     */
    private void setTypeIndicatorPosition(int position) {
        // With a playable video, page 0 is the video: the video button turns red with white text,
        // and -1 goes to the tab strip. Later pages shift back by one before the helper finds
        // their category, e.g. page 3 maps to image 2. Without a video the page index is already
        // the image index.
        int typePosition;
        if (mData.getVideo() != null && !BeanUtils.isEmpty(mData.getVideo().getVideo_url())) {

            TextView tvVideo = mHolder.getView(R.id.tv_video_type);
            if (position == 0) {
                tvVideo.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#FF3D3C"), 12));
                tvVideo.setTextColor(Color.parseColor("#FFFFFF"));
                typePosition = -1;
            } else {
                tvVideo.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#E6FFFFFF"), 12));
                tvVideo.setTextColor(Color.parseColor("#262626"));
                int index = position - 1;
                typePosition = ProductDetailLogicHelper.getInstance().getTypePosition(mData, index);
            }
        } else {
            //不包含视频时
            typePosition = ProductDetailLogicHelper.getInstance().getTypePosition(mData, position);
        }
        Logger2.d(TAG, "typePosition -> " + typePosition);
        setImgTypePosition(typePosition);
    }

    /**
     * Called from onPageScrolled with the pixel offset. It only acts on the last real page,
     * list.size() - 2, whose right neighbour is the empty trailing page. For example, with four
     * real items plus the placeholder, dragging from page 3 updates the text on child 4. Past 56dp
     * the placeholder shows the release prompt; otherwise it shows the keep-sliding prompt.
     */
    private void setScrollJumpViewText(int position, List<CommodityDetailBean.DataBean.BannerItem> list, int jumpWeightSum) {
        //最后一个索引的下一个索引文案才需要进行改变
        if (BeanUtils.containIndex(list, position) && position == list.size() - 2) {

            ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);
            View view = viewPager.getChildAt(position + 1);
            if (view != null) {
                TextView tvScrollText = view.findViewById(R.id.tv_scroll_text);
                if (tvScrollText != null) {
                    //滑动超过56dp 文案就需要变化
                    if (jumpWeightSum > Dimen2Utils.dpToPx(mContext, 56)) {
                        tvScrollText.setText("释放查看验机报告");
                    } else {
                        tvScrollText.setText("继续滑动查看验机报告");
                    }
                }
            }
        }
    }

    /**
     * Runs when the pager starts settling and copies the placeholder's current prompt into its
     * tag. The idle handler can then tell whether the finger was lifted past the 56dp threshold.
     * It is skipped unless there is at least one page before the last.
     */
    private void setScrollJumpViewStatus(List<CommodityDetailBean.DataBean.BannerItem> list) {
        //记录最后一页当前的文案，滑动结束时据此判断是否跳转
        if (!BeanUtils.isEmpty(list) && list.size() > 1) {
            ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);
            View view = viewPager.getChildAt(list.size() - 1);
            if (view != null) {
                TextView tvScrollText = view.findViewById(R.id.tv_scroll_text);
                if (tvScrollText != null) {
                    tvScrollText.setTag(tvScrollText.getText().toString());
                }
            }
        }
    }

    /**
     * Runs when the pager goes idle. A jump fires when the tag saved at settle time holds the
     * release prompt, or when the pager actually rests on the placeholder. In the latter case the
     * pager first snaps back, without animation, to the last real page so the empty page is not
     * left on screen. Clearing the tag afterwards keeps a later idle event from firing the same
     * jump again.
     */
    private void setScrollJumpViewCallBack(List<CommodityDetailBean.DataBean.BannerItem> list) {
        if (BeanUtils.isEmpty(list) || list.size() <= 1)
            return;
        ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);
        View view = viewPager.getChildAt(list.size() - 1);
        if (view != null) {
            TextView tvScrollText = view.findViewById(R.id.tv_scroll_text);
            if (tvScrollText != null) {
                final String scrollTag = (String) tvScrollText.getTag();
                int position = viewPager.getCurrentItem();
                Logger2.d(TAG, "setScrollJumpViewCallBack --> " + position + " " + scrollTag);
                if (TextUtils.equals("释放查看验机报告", scrollTag) || position == list.size() - 1) {
                    if (position == list.size() - 1) {
                        viewPager.setCurrentItem(list.size() - 2, false);
                    }
                    //滑动结束时回调跳转
                    if (mCallBack != null) {
                        mCallBack.onCallBack(5, CLICK_TYPE_VIEWPAGER_LAST_VIEW_JUMP, mData, null, -1);
                    }
                    tvScrollText.setTag(null);
                }
            }
        }
    }

    /**
     * 设置指示器的位置
     *
     * @param position 指示器索引
     */
    private void setImgTypePosition(int position) {
        // Reports both a selection and a scroll with zero offset, so the indicator lands on that
        // tab rather than between two tabs; callers pass -1 for the video page.
        MagicIndicator mi = mHolder.getView(R.id.img_type_tab);
        mi.onPageSelected(position);
        mi.onPageScrolled(position, 0, 0);
    }

    /**
     * 设置指示器各标签的文本状态
     *
     * @param position viewpager 索引
     */
    private void setModelIndicatorStatus(int position) {
        MagicIndicator mi = mHolder.getView(R.id.img_type_tab);
        // Here the video shift applies only when there is a video with a non-empty URL. For the
        // video page the caller passes -1.
        boolean noVideoPage = mData.getVideo() == null || BeanUtils.isEmpty(mData.getVideo().getVideo_url());
        // Both the category and the index within it are computed from the image index, which is
        // the position minus one when a video page leads.
        int typePosition = ProductDetailLogicHelper.getInstance().getTypePosition(mData, noVideoPage ? position : position - 1);
        List<CommodityDetailBean.DataBean.NewBannerModel> newBannerModelList = mData.getSlide_pic_index();
        // Rewrites every tab label: the current category reads "title(k/n)", with k from
        // getIndexInType, and the others read "title(n)". For example, a category of six images
        // reads "T(6)" until it becomes current, then "T(k/6)". Models without images are skipped
        // here, as in setTypeIndicatorTitle.
        for (int i = 0; i < newBannerModelList.size(); i++) {
            CommodityDetailBean.DataBean.NewBannerModel model = newBannerModelList.get(i);
            if (model == null || BeanUtils.isEmpty(model.getImgs())) {
                continue;
            }
            CommonNavigator commonNavigator = (CommonNavigator) mi.getNavigator();
            IPagerTitleView tabView = commonNavigator.getPagerTitleView(i);
            if (tabView instanceof ColorTransitionPagerTitleView) {
                StringBuilder sb = new StringBuilder();

                if (typePosition == i) {
                    int curPosition = ProductDetailLogicHelper.getInstance().getIndexInType(mData, noVideoPage ? position : position - 1);
                    sb.append(model.getTitle()).append("(").append(curPosition).append("/").append(model.getImgs().size()).append(")");
                } else {
                    sb.append(model.getTitle()).append("(").append(model.getImgs().size()).append(")");
                }

                ((ColorTransitionPagerTitleView) tabView).setText(sb.toString());
            }
        }

    }


    /**
     * Banner height follows the aspect ratio carried as the "proportion" URL parameter of the
     * first image in the first category. Missing data or a value not above zero keeps 1.0, which
     * gives a square banner. For example, a screen width of 1080 with proportion 1.5 gives a
     * height of 720.
     */
    private void setBannerHeight() {
        //数据的第一个数据的图片的宽高比
        float proportion = 1.0f;
        if (!BeanUtils.isEmpty(mData.getSlide_pic_index())) {
            CommodityDetailBean.DataBean.NewBannerModel model = mData.getSlide_pic_index().get(0);
            if (!BeanUtils.isEmpty(model.getImgs())) {
                String imgStr = model.getImgs().get(0);
                Map<String, String> map = StringUtils.getUrlParams(imgStr);
                if (map.containsKey("proportion")) {
                    float proportionTest = StringUtils.parseFloat(map.get("proportion"));
                    if (proportionTest > 0) {
                        proportion = proportionTest;
                    }
                }
            }
        }
        Logger2.d(TAG, "proportion --> " + proportion);
        //轮播条的宽高比取第一张图片参数中的比例
        ViewGroup.LayoutParams params = mHolder.itemView.getLayoutParams();
        // mContext must be an Activity for this cast to hold.
        params.width = DisplayUtil.getScreenWidth((Activity) mContext);
        params.height = (int) (params.width / proportion);
        mHolder.itemView.setLayoutParams(params);

    }

    /**
     * Builds pages from the category list and the video through the helper, then appends one empty
     * BannerItem as the trailing page that the drag-to-jump logic relies on. An empty list gets no
     * placeholder. The new adapter is given the ViewPager and is not stored here; handleEvent
     * works with whatever getAdapter returns.
     */
    private void setBannerAdapter(ViewPager viewPager) {
        //隐藏其他相关的内容
        setOtherViewShow();
        List<CommodityDetailBean.DataBean.BannerItem> newBannerModelList = ProductDetailLogicHelper.getInstance().buildBannerItems(mData.getSlide_pic_index(), mData.getVideo());

        //添加一个占位Item
        if (!BeanUtils.isEmpty(newBannerModelList)) {
            CommodityDetailBean.DataBean.BannerItem bannerModel = new CommodityDetailBean.DataBean.BannerItem();
            newBannerModelList.add(bannerModel);
        }
        ProductDetailBannerV2ViewPagerAdapter productDetailBannerViewPagerAdapter = new ProductDetailBannerV2ViewPagerAdapter(mContext, viewPager, newBannerModelList);
    }

    /**
     * Produces the initial tab labels in the same order, and with the same skipping, as
     * setModelIndicatorStatus, which later overwrites these texts tab by tab.
     */
    private List<String> setTypeIndicatorTitle() {
        List<String> typeList = new ArrayList<>();
        List<CommodityDetailBean.DataBean.NewBannerModel> newBannerModelList = mData.getSlide_pic_index();
        for (int i = 0; i < newBannerModelList.size(); i++) {
            CommodityDetailBean.DataBean.NewBannerModel model = newBannerModelList.get(i);
            if (model == null || BeanUtils.isEmpty(model.getImgs())) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            // Before any scrolling, the first tab shows "(1/n)" only when there is no video page,
            // because only then is page 0 the first image.
            if (i == 0 && (mData.getVideo() == null || BeanUtils.isEmpty(mData.getVideo().getVideo_url()))) {
                sb.append(model.getTitle()).append("(").append(1).append("/").append(model.getImgs().size()).append(")");
            } else {
                sb.append(model.getTitle()).append("(").append(model.getImgs().size()).append(")");
            }
            typeList.add(sb.toString());
        }
        return typeList;
    }


    /**
     * A new adapter is made only when the pager has none, or when the current adapter reports
     * itself destroyed; in that case onDestroy2 runs first. Otherwise a rebind leaves the pager's
     * pages untouched.
     */
    private void setBannerData() {
        ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);

        if (viewPager.getAdapter() == null) {
            setBannerAdapter(viewPager);
        } else if (((ProductDetailBannerV2ViewPagerAdapter) viewPager.getAdapter()).isDestroyed()) {
            ((ProductDetailBannerV2ViewPagerAdapter) viewPager.getAdapter()).onDestroy2();
            setBannerAdapter(viewPager);
        }
    }

    /**
     * setTypeNav runs after setBannerData because it styles the video button from the pager's
     * current item.
     */
    @Override
    public void handleData() {
        setBannerHeight();
        setBannerHint();
        setBannerData();
        setTypeNav();
    }

    /**
     * 设置banner 的浮层图片
     */
    private void setBannerHint() {
        // The overlay strip's id comes from the com.ralbenor.devicecheck resource set, not from
        // this app's R.
        LinearLayout linearLayout = mHolder.getView(com.ralbenor.devicecheck.R.id.ll_container);
        GradientDrawable mGradientDrawable = new GradientDrawable();
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the right end
        // is rounded by 21.5dp and the left edge stays square against the screen.
        int leftTopRadius = Dimen2Utils.dpToPx(mContext, 21.5f);
        mGradientDrawable.setCornerRadii(new float[]{0, 0, leftTopRadius, leftTopRadius, leftTopRadius
                , leftTopRadius, 0, 0});

        mGradientDrawable.setColor(Color.parseColor("#7f000000"));
        linearLayout.setBackground(mGradientDrawable);

        String imgUrl = mData.getTop_text_img();
        String attr = mData.getTop_text_sub();
        // Aspect ratio of the hint image, with 4 passed to the helper as the default.
        float proportion = ProductDetailLogicHelper.getInstance().getImageProportion(imgUrl, 4f);

        ImageLoaderV4.getInstance().displayImage(mContext, mData.getTop_text_mark(),
                (ImageView) mHolder.getView(R.id.iv_zheng), R.drawable.product_detail_zheng);

        // An empty top_text_img hides the whole strip; when it is present, the sub text is shown
        // only if it is non-empty.
        if (!TextUtils.isEmpty(imgUrl)) {
            linearLayout.setVisibility(View.VISIBLE);

            ImageView ivBannerHint = mHolder.getView(R.id.iv_banner_hint);
            int finalHeight = Dimen2Utils.dpToPx(mContext, 14);
            // The hint image is 14dp tall and proportion times as wide; with the default of 4 it
            // is 56dp wide.
            ProductDetailLogicHelper.getInstance().setViewSize(ivBannerHint, (int) (finalHeight * proportion), finalHeight);
            ImageLoaderV4.getInstance().displayImage(mContext, imgUrl, ivBannerHint);


            TextView tvBannerHint = mHolder.getView(R.id.tv_banner_sub_hint);
            if (BeanUtils.isEmpty(attr)) {
                tvBannerHint.setVisibility(View.GONE);
            } else {
                tvBannerHint.setVisibility(View.VISIBLE);
                tvBannerHint.setText(attr);
            }
            //设置浮层左滑动画
            if (linearLayout.getTag() == null) {
                //有视频时不执行浮层动画
                if (!BeanUtils.isEmpty(mData.getVideo()) && !BeanUtils.isEmpty(mData.getVideo().getUrl())) {
                    // Reached only while the plain tag is still null, which means the first setup
                    // of this view. When the video has a URL, the other views are hidden and no
                    // animation starts; otherwise the entrance animation starts and the other
                    // views are shown.
                    isShowBannerOtherView(false);
                } else {
                    setBannerHintAnimator();
                    isShowBannerOtherView(true);
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Guarded by the null plain tag, so the entrance sequence runs only once per view. It marks
     * the tag "1", plays the slide-in and schedules the automatic slide-out. onPageSelected calls
     * it on every image page and relies on this guard.
     */
    private void setBannerHintAnimator() {
        LinearLayout linearLayout = mHolder.getView(com.ralbenor.devicecheck.R.id.ll_container);
        if (linearLayout.getTag() == null) {
            linearLayout.setTag(TAG_ANIMATOR_RUNNING);
            startAnimator();
            startAnimatorByCountdownEnd();
        }
    }

    /**
     * After 3 seconds, on the main thread, slides the strip left by its own width over 800ms. This
     * is skipped if the user has already tapped iv_zheng, which sets its keyed tag, or if the
     * activity is finishing. The timer is bound to the activity's DESTROY event. mContext must be
     * both a Base2Activity and a NewCommodityV2Activity for the casts to hold.
     */
    private void startAnimatorByCountdownEnd() {
        LinearLayout linearLayout = mHolder.getView(com.ralbenor.devicecheck.R.id.ll_container);
        Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
                ((Base2Activity) mContext).<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(l -> {
            if (mContext == null || ((Base2Activity) mContext).isFinishing()) return;
            Object transitionTag = mHolder.getView(R.id.iv_zheng).getTag(R.id.iv_zheng);

            if (transitionTag != null) {
                return;
            }
            ObjectAnimator animation = ObjectAnimator.ofFloat(linearLayout, "translationX", 0, -linearLayout.getWidth());
            animation.setDuration(800);
            animation.start();
            linearLayout.setTag(com.ralbenor.devicecheck.R.id.ll_container, TAG_ANIMATOR_RUNNING);
            // After the animation's duration, clears the busy flag and flips the plain tag. The
            // entrance will have left it at "2", so it normally becomes "1", and the next
            // startAnimator slides the strip back in.
            new Handler().postDelayed(() -> {
                if (linearLayout != null) {
                    linearLayout.setTag(com.ralbenor.devicecheck.R.id.ll_container, TAG_ANIMATOR_END);
                    Object tag = linearLayout.getTag();
                    if (TAG_ANIMATOR_RUNNING.equals(tag)) {
                        linearLayout.setTag(STATUS_EXIT);
                    } else if (STATUS_EXIT.equals(tag)) {
                        linearLayout.setTag(STATUS_ENTER);
                    }
                }
            }, animation.getDuration());
            ((NewCommodityV2Activity) mContext).setCurrentAnimator(animation);


        });

    }


    /*
     *设置左右移动的动画
     */
    private void startAnimator() {
        ObjectAnimator animation;
        LinearLayout llRootView = mHolder.getView(com.ralbenor.devicecheck.R.id.ll_container);

        // The plain tag picks the direction: "2" slides out from 0 to -posMove, "1" slides in from
        // -posMove to 0, and anything else does nothing.
        Object tagObject = llRootView.getTag();
        final String tag = tagObject instanceof String ? (String) tagObject : "";
        // Before layout the width is 0, so 98dp is assumed, and posMove adds 38dp. For example, at
        // 3 px per dp an unmeasured strip moves 294 + 114 = 408 px.
        float width = llRootView.getWidth() == 0 ? Dimen2Utils.dpToPx(mContext, 98) : llRootView.getWidth();
        //添加动画
        float posMove = width + Dimen2Utils.dpToPx(mContext, 38);
        if (TAG_ANIMATOR_END.equals(tag)) {
            animation = ObjectAnimator.ofFloat(llRootView, "translationX", 0, -posMove);
        } else if (TAG_ANIMATOR_RUNNING.equals(tag)) {
            animation = ObjectAnimator.ofFloat(llRootView, "translationX", -posMove, 0);
        } else {
            animation = null;
        }
        if (animation != null) {
            // The keyed tag acts as a busy flag: a request that arrives while any animation on the
            // strip is running is dropped, not queued.
            if (!TAG_ANIMATOR_RUNNING.equals(llRootView.getTag(com.ralbenor.devicecheck.R.id.ll_container))) {
                animation.setDuration(400);
                llRootView.setTag(com.ralbenor.devicecheck.R.id.ll_container, TAG_ANIMATOR_RUNNING);
                // The tag captured before the animation, not the live one, decides the flip after
                // 400ms: "1" becomes "2" and "2" becomes "1".
                new Handler().postDelayed(() -> {
                    if (llRootView != null) {
                        llRootView.setTag(com.ralbenor.devicecheck.R.id.ll_container, TAG_ANIMATOR_END);
                        if (TAG_ANIMATOR_RUNNING.equals(tag)) {
                            llRootView.setTag(STATUS_EXIT);
                        } else if (STATUS_EXIT.equals(tag)) {
                            llRootView.setTag(STATUS_ENTER);
                        }
                    }
                }, animation.getDuration());
                animation.start();
                ((NewCommodityV2Activity) mContext).setCurrentAnimator(animation);
            }
        }


    }

    /**
     * The video button is shown only when there is a video URL and at least one image category. It
     * takes the video's title and is red on page 0 and translucent white on other pages.
     */
    private void setTypeNav() {
        TextView tvVideo = mHolder.getView(R.id.tv_video_type);
        if (mData.getVideo() != null && !BeanUtils.isEmpty(mData.getVideo().getVideo_url())) {
            tvVideo.setVisibility(View.VISIBLE);
            tvVideo.setText(mData.getVideo().getTitle());
            ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                tvVideo.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#FF3D3C"), 12));
                tvVideo.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvVideo.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#E6FFFFFF"), 12));
                tvVideo.setTextColor(Color.parseColor("#262626"));
            }
            if (BeanUtils.isEmpty(mData.getSlide_pic_index())) {
                tvVideo.setVisibility(View.GONE);
            }
        } else {
            tvVideo.setVisibility(View.GONE);
        }

        MagicIndicator mi = mHolder.getView(R.id.img_type_tab);
        if (!BeanUtils.isEmpty(mData.getSlide_pic_index())) {
            mi.setVisibility(View.VISIBLE);

            // The navigator is built once per view; after that, tab texts change only through
            // setModelIndicatorStatus.
            if (mi.getNavigator() == null) {
                setNavigator(mi);
                mi.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#E6FFFFFF"), 12));
            }
        } else {
            mi.setVisibility(View.GONE);
        }

    }

    /**
     * The tab labels from setTypeIndicatorTitle are captured in list, which the click handler also
     * uses for the tracking text. Turning adjust mode off lets tabs keep their own width and
     * scroll, pivoting at 0.8 of the strip.
     */
    private void setNavigator(MagicIndicator mi) {
        final List<String> list = setTypeIndicatorTitle();
        //1.设置导航栏文本
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(false);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 0 stretches the line to the title's edges; with a 24dp height and 12dp
                // corners it forms a red pill behind the selected title, which is why selected
                // text is white.
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#FF3D3C"));
                indicator.setRoundRadius(Dimen2Utils.dpToPx(mContext, 12));
                indicator.setLineHeight(UIUtil.dip2px(context, 24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(10);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.text_color_262626));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(v -> {
                    /**
                     * 1、根据类型索引 获取Viewpage的相关索引
                     * 2、更改指示器的位置
                     * 3、更改指示器的选中状态 viewpager滑动回调就会处理
                     */

                    int imgPos = ProductDetailLogicHelper.getInstance().getImagePosition(mData.getSlide_pic_index(), index);
                    Logger2.d(TAG, "imgPosition -> " + imgPos);

                    // The helper maps the tab index to the first image of that category, and a
                    // leading video page adds one, e.g. image 4 becomes page 5.
                    int pagePosition = imgPos;

                    if (mData.getVideo() != null && !BeanUtils.isEmpty(mData.getVideo().getVideo_url())) {
                        pagePosition++;
                    }
                    ViewPager viewPager = mHolder.getView(R.id.guide_viewPager);
                    viewPager.setCurrentItem(pagePosition);

                    //设置指示器的位置
                    setImgTypePosition(index);
                    if (mCallBack != null) {
                        String text = list.get(index);
                        // The tracker receives the title without its count, e.g. "T(1/6)" gives
                        // "T".
                        if (text != null && text.contains("(")) {
                            text = text.substring(0, text.indexOf("("));
                        }
                        mCallBack.onCallBack(5,
                                CLICK_TYPE_BANNER_MODEL_CLICK_TRACKER, text, null, index
                        );
                    }
                });
                return simplePagerTitleView;
            }
        });
        mi.setNavigator(commonNavigator);
        // Initial selection is no tab (-1) while a video page leads, and the first tab otherwise.
        if (mData.getVideo() != null && !BeanUtils.isEmpty(mData.getVideo().getVideo_url())) {
            //视频初始为红色
            setImgTypePosition(-1);
        } else {
            //图集初始第一个
            setImgTypePosition(0);
        }
    }

    /**
     * Makes the same flag choice that onPageSelected makes for a video page versus an image page:
     * false with a video URL, true without.
     */
    private void setOtherViewShow() {
        //有视频时展示其他视图，没视频时隐藏
        if (mData.getVideo() != null && !BeanUtils.isEmpty(mData.getVideo().getVideo_url())) {
            isShowBannerOtherView(false);
        } else {
            isShowBannerOtherView(true);
        }
    }

    /**
     * Page listeners are attached only when the adapter exists and has items. items is captured
     * once, so an adapter rebuilt later by setBannerData gets no listener until handleEvent runs
     * again.
     */
    @Override
    public void handleEvent() {
        final ViewPager vp = mHolder.getView(R.id.guide_viewPager);
        if (vp.getAdapter() != null && !BeanUtils.isEmpty(((ProductDetailBannerV2ViewPagerAdapter) vp.getAdapter()).getBannerItems())) {
            ProductDetailBannerV2ViewPagerAdapter viewPagerAdapter = (ProductDetailBannerV2ViewPagerAdapter) vp.getAdapter();
            final List<CommodityDetailBean.DataBean.BannerItem> items = viewPagerAdapter.getBannerItems();
            viewPagerAdapter.setCallBack(mCallBack);
            viewPagerAdapter.setOnPageChangeListener(new ProductDetailBannerV2ViewPagerAdapter.OnBannerPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Logger2.d(TAG, "onPageScrolled 》" + positionOffset);

                    //滑动拖动的时候，需要调整文案
                    setScrollJumpViewText(position, items, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Logger2.d(TAG, "onPageScrollStateChanged + state " + state);
                    // ViewPager states: 2 is settling and 0 is idle, while dragging (1) is
                    // ignored. The prompt is saved on settle and the jump is decided on idle.
                    if (state == 2) {
                        //设置滑动文案的当前状态，滑动结束时判断是否可以进行跳转
                        setScrollJumpViewStatus(items);
                    } else if (state == 0) {//滑动已经停止
                        setScrollJumpViewCallBack(items);

                    }
                }

                @Override
                public void onPageSelected(int index) {
                    Logger2.d(TAG, "onPageSelected --> " + index);

                    //同步指示器的状态和位置
                    if (BeanUtils.containIndex(items, index)) {
                        // Pages with a video URL hide the other views and refresh the tab texts
                        // with -1. Image pages show the other views, pause the product's video if
                        // it has one, refresh the tab texts and start the overlay entrance on
                        // first use.
                        if (!TextUtils.isEmpty(items.get(index).getVideo_url())) {
                            isShowBannerOtherView(false);
                            setModelIndicatorStatus(-1);
                        } else {
                            isShowBannerOtherView(true);
                            if (mData.getVideo() != null && !TextUtils.isEmpty(mData.getVideo().getVideo_url())) {
                                ProductDetailLogicHelper.getInstance().pauseVideo(vp);
                            }
                            setModelIndicatorStatus(index);
                            setBannerHintAnimator();
                        }
                        // Runs for every page in range, including the trailing placeholder, and
                        // also restyles the video button.
                        setTypeIndicatorPosition(index);
                    }

                }
            });
        }


        // Tapping the mark sets its keyed tag, which cancels the pending automatic slide-out, then
        // toggles the strip through startAnimator.
        setOnClick(mHolder.getView(R.id.iv_zheng), o -> {
            mHolder.getView(R.id.iv_zheng).setTag(R.id.iv_zheng, "1");
            startAnimator();
        });

        // Jumps to page 0 and reports index 0 with the button's title; only the background is set
        // here.
        setOnClick(mHolder.getView(R.id.tv_video_type), o -> {
            ((ViewPager) mHolder.getView(R.id.guide_viewPager)).setCurrentItem(0);
            TextView tvVideo = mHolder.getView(R.id.tv_video_type);
            tvVideo.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#FF3D3C"), 12));
            if (mCallBack != null) {
                mCallBack.onCallBack(5, CLICK_TYPE_BANNER_MODEL_CLICK_TRACKER, tvVideo.getText().toString(), null, 0);
            }
        });
    }

}
