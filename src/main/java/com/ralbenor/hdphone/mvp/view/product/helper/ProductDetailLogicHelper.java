/*
 * Shared helper for the product detail screens, reached through the single instance from
 * getInstance. It drives the banner's video from activity lifecycle callbacks, finding it in a
 * ViewPager by the tag "video" or in a list row by id. It also keeps one flag for a video paused
 * by scrolling, which is set and later taken once. It draws product names either with a leading
 * tag badge or with icons. The icons are loaded one by one on an io thread through
 * ProductNameIconSource and put in as image spans on the main thread through
 * ProductNameIconsConsumer and setTextWithImages. It also builds banner page lists, doubles their
 * ends for endless scrolling, and maps pager positions to real pages, picture categories and
 * picture-viewer indexes.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.playerView.VideoBaseView;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductBannerViewpagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailLifecycleListener;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailLogicHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProductDetailLogicHelper getInstance() {
        // The holder class creates the instance, so every caller shares one helper and its
        // scroll-pause flag.
        return ProductDetailLogicCustom.instance;
    }

    private ProductDetailLogicHelper() {
    }

    private ZLjVideoView findVideoView(ViewPager viewPager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 17899, new Class[]{ViewPager.class}, ZLjVideoView.class);
        if (result.isSupported) {
            return (ZLjVideoView) result.result;
        }
        if (viewPager != null) {
            // Looks up a descendant tagged "video"; null while the pager holds no such page.
            return viewPager.findViewWithTag("video");
        }
        return null;
    }

    /**
     * Activity的生命周期监听
     *
     * @param adapter
     * @param viewPager
     * @return 生命周期变化监听
     */
    @Nullable
    public IProductDetailLifecycleListener createLifecycleListener(ProductBannerViewpagerAdapter adapter, ViewPager viewPager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter, viewPager}, this, changeQuickRedirect, false, 17900, new Class[]{ProductBannerViewpagerAdapter.class, ViewPager.class}, IProductDetailLifecycleListener.class);
        if (result.isSupported) {
            return (IProductDetailLifecycleListener) result.result;
        }
        // Without either argument no listener is made, so callers must cope with null.
        if (adapter == null || viewPager == null) {
            return null;
        }
        // Each callback looks the video up again when it runs, so it acts on whatever video page
        // the pager holds at that moment; onDestroy stops the adapter's auto play before resetting
        // the video.
        IProductDetailLifecycleListener listener = new IProductDetailLifecycleListener() {

            @Override
            public void onDestroy() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17916, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductDetailLogicHelper", "activity销毁暂停自动轮播");
                adapter.stopAutoPlay();
                Logger2.log("ProductDetailLogicHelper", "activity销毁释放播放资源");
                destroyVideo(viewPager);
            }

            @Override
            public boolean onBackPressed() {
                PatchProxyResult backResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17919, new Class[0], Boolean.TYPE);
                if (backResult.isSupported) {
                    return (Boolean) backResult.result;
                }
                Logger2.log("ProductDetailLogicHelper", "activity onBackPressed");
                return handleBackPressed(viewPager);
            }

            @Override
            public void onPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17917, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductDetailLogicHelper", "activity onPause");
                pauseVideo(viewPager);
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17918, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ProductDetailLogicHelper", "activity stop");
                stopVideo(viewPager);
            }
        };
        return listener;
    }

    /**
     * 拦截返回
     *
     * @param viewPager
     * @return 是否拦截成功
     */
    public boolean handleBackPressed(@NonNull ViewPager viewPager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 17897, new Class[]{ViewPager.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when no video page is found; otherwise the video's own answer.
        return handleVideoBackPressed(findVideoView(viewPager));
    }

    public boolean handleVideoBackPressed(@Nullable ZLjVideoView videoView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 17898, new Class[]{ZLjVideoView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (videoView != null) {
            Logger2.log("ProductDetailLogicHelper", "onVideoBackPressed");
            return videoView.onBackPressed();
        }
        return false;
    }

    /**
     * 销毁播放资源
     *
     * @param viewPager
     */
    public void destroyVideo(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 17890, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLjVideoView videoView = findVideoView(viewPager);
        if (videoView != null) {
            Logger2.log("ProductDetailLogicHelper", "onVideoDestroy --> " + videoView);
            videoView.reset();
        }
    }

    /**
     * 暂停
     *
     * @param viewPager
     */
    public void pauseVideo(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 17894, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoBaseView videoView = findVideoView(viewPager);
        if (videoView != null) {
            Logger2.log("ProductDetailLogicHelper", "onVideoPause");
            videoView.pause();
        }
    }

    public void stopVideo(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 17895, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoBaseView videoView = findVideoView(viewPager);
        if (videoView != null) {
            Logger2.log("ProductDetailLogicHelper", "onVideoStop");
            videoView.stop();
        }
    }

    /**
     * 隐藏指示器的子view
     *
     * @param fixedIndicatorView
     * @param imgsBeans
     * @param size
     */
    public void hideIndicatorChildren(Indicator fixedIndicatorView, List<CommodityDetailBean.DataBean.ImgsBean> imgsBeans, int size) {
        if (PatchProxy.proxy(new Object[]{fixedIndicatorView, imgsBeans, new Integer(size)}, this, changeQuickRedirect, false, 17901, new Class[]{Indicator.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is hidden without an indicator or images; otherwise the first size children are
        // hidden whatever the image count, and indexes past the last child give null and are
        // skipped.
        if (fixedIndicatorView == null || BeanUtils.isEmpty(imgsBeans)) return;
        // The indicator must be a FixedIndicatorView, or this cast throws ClassCastException.
        FixedIndicatorView fixedIndicatorView1 = (FixedIndicatorView) fixedIndicatorView;
        for (int i = 0; i < size; i++) {
            View child = fixedIndicatorView1.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置产品名称
     *
     * @param context
     * @param mTvTitle
     * @param tagDesc
     * @param productName
     */
    public void setProductName(Context context, TextView mTvTitle, String tagDesc, String productName) {
        if (PatchProxy.proxy(new Object[]{context, mTvTitle, tagDesc, productName}, this, changeQuickRedirect, false, 17902, new Class[]{Context.class, TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default badge: the same red at both gradient ends, so a solid colour, with 2dp corners
        // and white text.
        setProductNameBadge(context, mTvTitle, tagDesc, productName, Color.parseColor("#ff1a1a"), Color.parseColor("#ff1a1a"), 2f, Color.WHITE);
    }

    public void setProductNameBadge(Context context, TextView mTvTitle, String tagDesc, String productName, @ColorInt int startColor, @ColorInt int endColor, float cornerRadius, @ColorInt int textColor) {
        if (PatchProxy.proxy(new Object[]{context, mTvTitle, tagDesc, productName, new Integer(startColor), new Integer(endColor), new Float(cornerRadius), new Integer(textColor)}, this, changeQuickRedirect, false, 17906, new Class[]{Context.class, TextView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a context the title is left as it was, not even set to the plain name.
        if (context == null) {
            Logger2.log("ProductDetailLogicHelper", "setProductName -> context is null");
            return;
        }
        // No tag text means the plain name only.
        if (BeanUtils.isEmpty(tagDesc)) {
            mTvTitle.setText(productName);
            return;
        }
        String name = productName;
        // The badge is a real TextView laid out in an off-screen LinearLayout and drawn into its
        // drawing cache, so it can sit inline in the title as one image.
        TextView tagTv = new TextView(context);
        tagTv.setText(tagDesc);
        tagTv.setBackground(DrawableTools.createHorizontalGradientDrawable(startColor, endColor, Dimen2Utils.dpToPx(context, cornerRadius)));
        tagTv.setTextSize(10);
        tagTv.setTextColor(textColor);
        tagTv.setIncludeFontPadding(false);
        tagTv.setPadding(Dimen2Utils.dpToPx(context, 4), Dimen2Utils.dpToPx(context, 2), Dimen2Utils.dpToPx(context, 4), Dimen2Utils.dpToPx(context, 1));
        tagTv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout viewGroup = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = Dimen2Utils.dpToPx(context, 3);
        viewGroup.addView(tagTv, layoutParams);
        viewGroup.setDrawingCacheEnabled(true);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs let the badge take its natural size; the layout width adds the 3dp
        // right margin, so the image leaves a gap before the name.
        viewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        viewGroup.layout(0, 0, tagTv.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 3), tagTv.getMeasuredHeight());
        Bitmap bitmap = viewGroup.getDrawingCache();

        // A badge that drew nothing (no cache or zero size) falls back to the plain name.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            mTvTitle.setText(name);
            return;
        }
        // Copied because destroyDrawingCache releases the cache bitmap, which the span still needs
        // after this method.
        bitmap = Bitmap.createBitmap(bitmap);

        viewGroup.destroyDrawingCache();

        // The tag text stays in the string only as the place the image covers: tag "Hot" and name
        // "Phone" give "HotPhone" with the image over characters 0 to 3.
        SpannableString spannableString = new SpannableString(new StringBuilder(tagDesc).append(name));

        // 用标签截图替换标签文字
        Drawable drawable = new BitmapDrawable(bitmap);
        // Bounds match the laid-out badge, margin included, so the span shows the badge at its own
        // size.
        drawable.setBounds(0, 0, tagTv.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 3), tagTv.getMeasuredHeight());
        spannableString.setSpan(new CenterAlignImageSpan(drawable),
                0, tagDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spannableString);


    }

    /**
     * The product name with its icon tags in front: the name shows at once, and once every icon
     * has loaded (each through ProductNameIconSource, from the image cache on an io thread)
     * the icons are put before it; an icon that fails to load is left out.
     */
    public void setProductName(Context context, TextView textView, List<AccessoryDetailBean.ProductIconBean> icons, String productName) {
        List<String> images = new ArrayList<>();
        if (icons != null) {
            for (AccessoryDetailBean.ProductIconBean icon : icons) {
                // A null icon gives a null address, which is dropped later together with blank
                // ones.
                images.add(icon == null ? null : icon.getImg());
            }
        }
        setProductNameIcons(context, textView, images, productName);
    }

    /** The same for the product detail's name tags. */
    public void setProductNameTags(Context context, TextView textView, List<CommodityDetailBean.DataBean.ProductIconBean> icons, String productName) {
        List<String> images = new ArrayList<>();
        if (icons != null) {
            for (CommodityDetailBean.DataBean.ProductIconBean icon : icons) {
                images.add(icon == null ? null : icon.getImg());
            }
        }
        setProductNameIcons(context, textView, images, productName);
    }

    private void setProductNameIcons(Context context, TextView textView, List<String> icons, String productName) {
        // The plain name shows at once and stays if no icon arrives.
        textView.setText(productName);
        if (context == null || BeanUtils.isEmpty(icons)) {
            return;
        }
        List<Observable<Drawable>> loads = new ArrayList<>();
        for (String icon : icons) {
            if (!BeanUtils.isEmpty(icon)) {
                // Blank addresses get no load; each other address becomes its own observable,
                // ended by take(1) after its one drawable and run on an io thread by subscribeOn.
                ProductNameIconSource source = new ProductNameIconSource();
                source.context = context;
                source.imageUrl = icon;
                // The source emits once and completes only when the load fails.
                loads.add(Observable.create(source).take(1).subscribeOn(Schedulers.io()));
            }
        }
        // Only blank addresses: the plain name stays.
        if (loads.isEmpty()) {
            return;
        }
        ProductNameIconsConsumer showIcons = new ProductNameIconsConsumer();
        showIcons.context = context;
        showIcons.helper = this;
        showIcons.view = textView;
        showIcons.text = productName;
        // concat subscribes to the loads one after another, so the icons keep the order of the
        // addresses; toList waits for all of them and sends one list, handled on the main thread.
        // Any error ends the whole chain in the log call and leaves the plain name; this includes
        // a null drawable, which the emitter turns into an error.
        Observable.concat(loads).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(showIcons, throwable -> Logger2.log("ProductDetailLogicHelper", "setProductName -> " + throwable));
    }

    /** The numbers' face of the detail pages (DIN Alternate Bold, from the assets); null when it can't be read. */
    public Typeface getTypeface(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), "DINAlternateBold.ttf");
        } catch (RuntimeException e) {
            return null;
        }
    }

    final void setTextWithImages(Context context, TextView textView, String text, List<Drawable> drawables) {
        Object[] objArr = new Object[]{context, textView, text, drawables};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class, TextView.class, String.class, List.class};
        if (PatchProxy.proxy(objArr, this, redirect, false, 17905, clsArr, Void.TYPE).isSupported) return;

        // The context must be an Activity, as it is cast; a finishing activity or an empty list
        // leaves the title as the caller set it.
        if (context == null || ((Activity) context).isFinishing() || BeanUtils.isEmpty(drawables)) {
            return;
        }
        List<Drawable> validDrawables = new ArrayList();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < drawables.size(); ++i) {
            Drawable drawable = drawables.get(i);
            if (drawable != null) {
                // Width over height, made a float division by the 1.0f: e.g. 90 by 30 gives 3.0,
                // so the icon is 15dp high and 45dp wide. A ratio of 0 or below, such as from a
                // drawable with no intrinsic width (-1), falls back to 2.57.
                float divide = drawable.getIntrinsicWidth() / (1.0f * drawable.getIntrinsicHeight());
                if (divide <= 0) {
                    divide = 2.57f;
                }
                int imageSize = Dimen2Utils.dpToPx(context, 15);
                drawable.setBounds(0, 0, (int) (imageSize * divide), imageSize);
                validDrawables.add(drawable);
                // One placeholder character per kept drawable, so drawable i is spanned over
                // character i.
                spannableStringBuilder.append("图");
            }
        }
        // Every drawable was null: show the text without icons.
        if (BeanUtils.isEmpty(validDrawables)) {
            textView.setText(text);
            return;
        }
        // A space separates the last icon from the text; spans cover only the placeholders at 0 to
        // spanNum-1.
        spannableStringBuilder.append(" ").append(text);
        int spanNum = validDrawables.size();

        for (int i = 0; i < spanNum; ++i) {
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(validDrawables.get(i));
            spannableStringBuilder.setSpan(imageSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    /** Set when the banner video was paused because its row left the screen. */
    private boolean bannerVideoPausedByScroll;

    /** The banner's pager in the list row at this position; null while the row is off screen. */
    @Nullable
    public ViewPager findBannerViewPager(RecyclerView recyclerView, int position) {
        View itemView = findItemView(recyclerView, position);
        return itemView == null ? null : (ViewPager) itemView.findViewById(R.id.guide_viewPager);
    }

    /** The video player in the list row at this position; null while the row is off screen. */
    @Nullable
    public ZLjVideoView findVideoView(RecyclerView recyclerView, int position) {
        View itemView = findItemView(recyclerView, position);
        return itemView == null ? null : (ZLjVideoView) itemView.findViewById(R.id.video_view);
    }

    private View findItemView(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return null;
        }
        // Null for a position with no bound row, e.g. scrolled away or not laid out yet.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Plays the banner's video on again. */
    public void playVideo(ViewPager viewPager) {
        ZLjVideoView videoView = findVideoView(viewPager);
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * These overloads take the video view directly, e.g. one found in a list row, and do nothing
     * for null.
     */
    public void playVideo(@Nullable ZLjVideoView videoView) {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pauseVideo(@Nullable ZLjVideoView videoView) {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void stopVideo(@Nullable ZLjVideoView videoView) {
        if (videoView != null) {
            videoView.stop();
        }
    }

    public void destroyVideo(@Nullable ZLjVideoView videoView) {
        if (videoView != null) {
            videoView.reset();
        }
    }

    /** Stops the banner's pager adapter (its auto scroll and pages) when the page goes. */
    public void releaseBanner(@Nullable ViewPager viewPager) {
        // Any other adapter type, or no adapter, is left untouched.
        if (viewPager != null && viewPager.getAdapter() instanceof ProductDetailBannerViewPagerAdapter) {
            ((ProductDetailBannerViewPagerAdapter) viewPager.getAdapter()).onDestroy3();
        }
    }

    /** Notes that the banner video was paused as its row scrolled away, to play on when it is back. */
    public void setBannerVideoPausedByScroll() {
        bannerVideoPausedByScroll = true;
    }

    /** Whether the banner video was paused as its row scrolled away; the note is cleared. */
    public boolean takeBannerVideoPausedByScroll() {
        // Read and cleared together, so one scroll pause leads to at most one resume; the flag
        // lives in the shared instance, so every screen using the helper sees it.
        boolean paused = bannerVideoPausedByScroll;
        bannerVideoPausedByScroll = false;
        return paused;
    }

    /**
     * The banner's pages: the video first (when there is one), then the pictures; with more than
     * one page, the last page is put before the first and the first after the last, so the pager
     * can scroll on from either end (the pager jumps back to the real page when it settles).
     */
    public List<CommodityDetailBean.DataBean.BannerItem> buildBannerList(List<String> slidePics, CommodityDetailBean.DataBean.BannerItem video) {
        List<CommodityDetailBean.DataBean.BannerItem> items = new ArrayList<>();
        if (video != null && !TextUtils.isEmpty(video.getVideo_url())) {
            items.add(video);
        }
        if (slidePics != null) {
            for (String pic : slidePics) {
                CommodityDetailBean.DataBean.BannerItem item = new CommodityDetailBean.DataBean.BannerItem();
                item.setUrl(pic);
                items.add(item);
            }
        }
        // Example: video V with pictures A and B gives [V, A, B], then [B, V, A, B, V]. The first
        // page is saved before the insert at 0 shifts the indexes, and a single page stays as it
        // is.
        if (items.size() > 1) {
            CommodityDetailBean.DataBean.BannerItem first = items.get(0);
            items.add(0, items.get(items.size() - 1));
            items.add(first);
        }
        return items;
    }

    /**
     * The V2 banner's pages: the video first (when it has an address), then the pictures of each
     * picture category in turn.
     */
    public List<CommodityDetailBean.DataBean.BannerItem> buildBannerItems(List<CommodityDetailBean.DataBean.NewBannerModel> models, CommodityDetailBean.DataBean.BannerItem video) {
        List<CommodityDetailBean.DataBean.BannerItem> items = new ArrayList<>();
        if (video != null && !TextUtils.isEmpty(video.getVideo_url())) {
            items.add(video);
        }
        if (models != null) {
            for (CommodityDetailBean.DataBean.NewBannerModel model : models) {
                // Categories that are null or have no picture list add no pages; each picture page
                // carries its category's title, and these pages get no doubled ends.
                if (model == null || model.getImgs() == null) continue;
                for (String img : model.getImgs()) {
                    CommodityDetailBean.DataBean.BannerItem item = new CommodityDetailBean.DataBean.BannerItem();
                    item.setUrl(img);
                    item.setTitle(model.getTitle());
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** The category (index in slide_pic_index) that holds the picture at imageIndex; -1 when none does. */
    public int getTypePosition(CommodityDetailBean.DataBean data, int imageIndex) {
        List<CommodityDetailBean.DataBean.NewBannerModel> models = data == null ? null : data.getSlide_pic_index();
        // imageIndex counts pictures only, across categories in order. With sizes [3, 0, 2], index
        // 4 passes the first three pictures and the empty category and falls in category 2; index
        // 5 is past the end and gives -1.
        if (models == null || imageIndex < 0) return -1;
        int start = 0;
        for (int i = 0; i < models.size(); i++) {
            int size = models.get(i) == null || models.get(i).getImgs() == null ? 0 : models.get(i).getImgs().size();
            if (imageIndex < start + size) return i;
            start += size;
        }
        return -1;
    }

    /** The place (from 1) of the picture at imageIndex within its category; 0 when no category holds it. */
    public int getIndexInType(CommodityDetailBean.DataBean data, int imageIndex) {
        int type = getTypePosition(data, imageIndex);
        // In the same example, index 4 is in category 2, which starts at picture 3, so it is
        // picture 4 - 3 + 1 = 2 there; data is non-null here, since a type of 0 or more needs it.
        return type < 0 ? 0 : imageIndex - getImagePosition(data.getSlide_pic_index(), type) + 1;
    }

    /** The index of the first picture of the category at typeIndex among all pictures. */
    public int getImagePosition(List<CommodityDetailBean.DataBean.NewBannerModel> models, int typeIndex) {
        int position = 0;
        // Sums the sizes of the categories before typeIndex; a typeIndex past the end gives the
        // total count, and null models give 0.
        for (int i = 0; models != null && i < typeIndex && i < models.size(); i++) {
            position += models.get(i) == null || models.get(i).getImgs() == null ? 0 : models.get(i).getImgs().size();
        }
        return position;
    }

    /** An image's width to height, from its address's "proportion" parameter; def when it has none above 0. */
    public float getImageProportion(String imageUrl, float def) {
        if (TextUtils.isEmpty(imageUrl)) return def;
        float proportion = StringUtils.parseFloat(StringUtils.getUrlParams(imageUrl).get("proportion"));
        return proportion > 0 ? proportion : def;
    }

    public void setViewSize(ImageView imageView, int width, int height) {
        ImageUtils.setViewSize(imageView, width, height);
    }

    /** The pager page of the first real banner page: 1 when the ends are doubled, else 0. */
    public int getStartPosition(int count) {
        // Lists built with doubled ends have at least 4 pages, so more than 2 pages is taken to
        // mean doubled.
        return count > 2 ? 1 : 0;
    }

    /** The real page of a pager page: the doubled ends stand for the last and the first page. */
    public int getRealPosition(int count, int position) {
        // On [B, V, A, B, V] (count 5), position 0, the copy of B, maps to 3, and position 4, the
        // copy of V, maps to 1; others stay. The result is the pager index of the real page, not a
        // 0-based picture number.
        if (count <= 2) {
            return position;
        }
        if (position <= 0) {
            return count - 2;
        }
        if (position >= count - 1) {
            return 1;
        }
        return position;
    }

    /** The pictures of the banner for the picture viewer, as "img0", "img1"... to their urls. */
    public HashMap<String, String> getBannerClickParams(List<CommodityDetailBean.DataBean.BannerItem> bannerItems) {
        HashMap<String, String> map = new HashMap<>();
        if (BeanUtils.isEmpty(bannerItems)) {
            return map;
        }
        int first = getStartPosition(bannerItems.size());
        // Loops over the real pages only: for count 5, pages 1 to 3; for 2 or fewer, every page.
        // Video pages are skipped, so [B, V, A, B, V] gives img0 = A and img1 = B.
        int last = bannerItems.size() > 2 ? bannerItems.size() - 2 : bannerItems.size() - 1;
        int index = 0;
        for (int i = first; i <= last; i++) {
            CommodityDetailBean.DataBean.BannerItem item = bannerItems.get(i);
            if (item != null && TextUtils.isEmpty(item.getVideo_url())) {
                map.put("img" + index++, item.getUrl());
            }
        }
        return map;
    }

    /** The index of a pager page's picture among the pictures of {@link #getBannerClickParams}. */
    public int getBannerClickIndex(List<CommodityDetailBean.DataBean.BannerItem> bannerItems, int videoPosition, int position) {
        int count = bannerItems == null ? 0 : bannerItems.size();
        int real = getRealPosition(count, position);
        // On [B, V, A, B, V] with the video at 1, position 3 (B) gives real page 3 and index 2,
        // less one for the video before it, so 1, matching img1; a videoPosition below 0 means no
        // video.
        int index = real - getStartPosition(count);
        if (videoPosition >= 0) {
            int realVideo = getRealPosition(count, videoPosition);
            if (realVideo < real) {
                index--;
            }
        }
        // Clamped at 0; the video page itself also lands on 0.
        return Math.max(index, 0);
    }

    /**
     * The product detail page, as the router holds it for the page's route
     * ("/shopping/product/detail"); null while no page is registered there.
     */
    public Class<?> getDetailActivityClass() {
        Postcard postcard = ARouter.getInstance().build("/shopping/product/detail");
        try {
            // Fills the postcard's destination from the router's route table, or throws when
            // nothing is registered for the path.
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            Logger2.log("ProductDetailLogicHelper", "no product detail page: " + e.getMessage());
            return null;
        }
        return postcard.getDestination();
    }

    public static class ProductDetailLogicCustom {
        /**
         * Created when the holder class is first used, which is the first getInstance call.
         */
        public static ProductDetailLogicHelper instance = new ProductDetailLogicHelper();

        private ProductDetailLogicCustom() {
        }
    }
}
