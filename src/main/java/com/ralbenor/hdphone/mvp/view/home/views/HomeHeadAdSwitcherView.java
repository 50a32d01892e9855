/*
 * Header ad strip built on ZljViewSwitcher that rotates advert images, entering from the bottom
 * and leaving to the top, with a 3000 ms interval. setData hides the strip for an empty list;
 * otherwise it installs an adapter with two ImageViews, and each time one is shown it loads the
 * advert at position modulo list size. That index is stored in mCurrentPosition, which the click
 * listener reads to choose the advert it reports. start runs the rotation only when more than one
 * advert is held, while stop always passes through.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Arrays;
import java.util.List;

/**
 * 首页头部广告轮播
 */
public class HomeHeadAdSwitcherView extends ZljViewSwitcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The last list accepted by setData. It is the caller's own list object, so later changes the
     * caller makes to it are seen by clicks and start.
     */
    private List<HomeHeadTopAdvertBean> mHomeHeadAdvertBeans;
    /**
     * Index of the advert on screen; it stays 0 until the first onViewShown and is read by the
     * click handler.
     */
    private int mCurrentPosition;

    private String TAG = this.getClass().getSimpleName();

    public interface OnHeadAdClickListener {
        void onAdClick(HomeHeadTopAdvertBean advertBean);
    }

    public HomeHeadAdSwitcherView(Context context) {
        this(context, null);
    }

    public HomeHeadAdSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.anim_enter_from_bottom);
        setOutAnimation(context, R.anim.anim_exit_to_top);
        // 设置轮动时间间隔
        setShufflingTime(3000);
    }

    private ImageView createImageView(@Nullable HomeHeadTopAdvertBean advert) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 12334, new Class[]{HomeHeadTopAdvertBean.class}, ImageView.class);
        if (proxy.isSupported) {
            return (ImageView) proxy.result;
        }
        ImageView imageView = new ImageView(getContext());
        // Fixed 36 dp height; the width follows the loaded image.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx(getContext(), 36));
        imageView.setLayoutParams(layoutParams);
        // The adapter passes null here, so both views start empty and get their picture only in
        // onViewShown.
        if (advert != null) {
            setAdUI(imageView, advert);
        }
        return imageView;
    }

    private void setAdUI(View container, HomeHeadTopAdvertBean item) {
        if (PatchProxy.proxy(new Object[]{container, item}, this, changeQuickRedirect, false, 12335, new Class[]{View.class, HomeHeadTopAdvertBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads the advert's picture URL into the given view; the same ImageView is reused for
        // different adverts as the strip rotates.
        ZljImageLoader.createImageFrom(getContext())
                .fromUrl(item.getPicUrl())
                .into(container)
                .start();
    }

    public void setData(List<HomeHeadTopAdvertBean> advertBeans) {
        if (PatchProxy.proxy(new Object[]{advertBeans}, this, changeQuickRedirect, false, 12333, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // 当没有广告时隐藏内容的展示
        if (BeanUtils.isNEmpty(advertBeans)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // 当数据一致时，不再重新设置到轮播器中 这里使用hashCode判断
        if (mHomeHeadAdvertBeans == null || mHomeHeadAdvertBeans.hashCode() != advertBeans.hashCode()) {
            mHomeHeadAdvertBeans = advertBeans;

            setSwitchAdapter(new SwitchAdapter() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<View> getViews() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12342, new Class[0], List.class);
                    if (proxy.isSupported) {
                        return (List<View>) proxy.result;
                    }

                    // The switcher alternates between these two views, which avoids building one
                    // view per advert.
                    return Arrays.asList(new View[]{createImageView(null), createImageView(null)});
                }

                @Override
                public void onViewShown(@NonNull View v, long currentPosition) {

                    if (PatchProxy.proxy(new Object[]{v, currentPosition}, this, changeQuickRedirect, false, 12341, new Class[]{View.class, long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (v instanceof ImageView) {
                        if (BeanUtils.isNotAllEmpty(advertBeans)) {
                            // Uses the list passed to this setData call. Example: position 7 with
                            // 3 adverts gives index 1.
                            mCurrentPosition = (int) (currentPosition % advertBeans.size());
                            setAdUI(v, advertBeans.get(mCurrentPosition));
                        }
                    }
                }
            });

            // 当数据的大小只有一个的时候我们不需要 开启轮播
            showNext(advertBeans.size() > 1);
        }
    }

    public void setOnHeadAdClickListener(final OnHeadAdClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12338, new Class[]{OnHeadAdClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener changes nothing, so a listener set earlier stays attached.
        if (listener != null) {
            ViewBindUtil.setNoFastClickListener(this, new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12343, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // containIndex checks mCurrentPosition against the held list before it is used
                    // to fetch an advert.
                    if (BeanUtils.containIndex(mHomeHeadAdvertBeans, mCurrentPosition)) {
                        listener.onAdClick(mHomeHeadAdvertBeans.get(mCurrentPosition));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A single advert, an empty list or no data yet leaves the rotation stopped.
        if (BeanUtils.isNotAllEmpty(mHomeHeadAdvertBeans) && mHomeHeadAdvertBeans.size() > 1) {
            super.start();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stop();
    }
}
