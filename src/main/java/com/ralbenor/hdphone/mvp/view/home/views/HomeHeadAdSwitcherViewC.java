/*
 * Rotates a strip of advert images, each 42 dp tall, inside a view switcher that slides the new
 * image in from the bottom and the old one out at the top. setData keeps the advert list and gives
 * the switcher two blank ImageViews. Each time the switcher shows one of them, onViewShown maps
 * the running show position onto the list and loads that advert's image into it. The same step
 * records mCurrentPosition, which the click listener reads to report the advert on screen. start
 * only lets shuffling run when there is more than one advert.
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
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Arrays;
import java.util.List;

public class HomeHeadAdSwitcherViewC extends ZljViewSwitcher {
    private String TAG = this.getClass().getSimpleName();

    /**
     * The list last accepted by setData; the click handler and start read it after setData
     * returns.
     */
    private List<HomeHeadTopAdvertBean> mHomeHeadAdvertBeans;
    /**
     * Index into mHomeHeadAdvertBeans of the advert most recently drawn by onViewShown; it stays 0
     * until the first view is shown.
     */
    private int mCurrentPosition;
    private Context mContext;

    public HomeHeadAdSwitcherViewC(Context context) {
        this(context, null);
    }

    public HomeHeadAdSwitcherViewC(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Init animation
        setInAnimation(context, R.anim.anim_enter_from_bottom);
        setOutAnimation(context, R.anim.anim_exit_to_top);

        // Init auto shuffling gap time
        setShufflingTime(3000);
    }

    /**
     * Builds an ImageView with wrap-content width and a 42 dp height; with a null bean it stays
     * blank until setAdUI fills it.
     */
    private ImageView createImageView(@Nullable HomeHeadTopAdvertBean advertBean) {
        final ImageView imageView = new ImageView(getContext());

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                Dimen2Utils.dpToPx(getContext(), 42)));

        if (advertBean != null) {
            setAdUI(imageView, advertBean);
        }

        return imageView;
    }

    /**
     * Width is the 42 dp height times the bean's proportion, falling back to 5.2 when the string
     * gives no float. At a density of 3, height is 126 px and width is (int)(126 * 5.2) = 655. The
     * view is cast to ImageView, so callers must pass one.
     */
    private void setAdUI(View view, HomeHeadTopAdvertBean advertBean) {
        float proportion = StringUtils.toFloatOrDefault(advertBean.getProportion(), 5.2f);

        final int dpHeight = 42;
        final int height = Dimen2Utils.dpToPx(mContext, dpHeight);
        ImageUtils.setViewSize((ImageView) view, (int) (height * proportion), height);

        ZljImageLoader.createImageFrom(getContext())
                .fromUrl(advertBean.getPicUrl())
                .into(view)
                .start();
    }

    public void setData(List<HomeHeadTopAdvertBean> beans) {
        // An empty advert list hides the whole switcher rather than leaving an empty strip.
        if (BeanUtils.isNEmpty(beans)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // List.hashCode is computed from the elements for standard lists, so an equal list counts
        // as unchanged and the running rotation is not restarted.
        if (mHomeHeadAdvertBeans != null && mHomeHeadAdvertBeans.hashCode() == beans.hashCode()) {
            return;
        }

        mHomeHeadAdvertBeans = beans;
        setSwitchAdapter(new SwitchAdapter() {
            @Override
            public List<View> getViews() {
                // Only two views are created; they are refilled with whichever advert is shown,
                // however long the list.
                return Arrays.asList(createImageView(null), createImageView(null));
            }

            @Override
            public void onViewShown(@NonNull View view, long showPosition) {
                if (view instanceof ImageView && BeanUtils.isNotAllEmpty(beans)) {
                    // The long show position wraps round the list. With 3 adverts, position 7
                    // gives index 1. The captured beans are the list from this call, not a later
                    // one.
                    mCurrentPosition = (int) (showPosition % beans.size());
                    setAdUI(view, beans.get(mCurrentPosition));
                }
            }
        });

        // Passes true only when more than one advert exists.
        showNext(beans.size() > 1);
    }

    /**
     * Interface definition for a callback to be invoked when advert is clicked.
     */
    public interface OnHeadAdClickListener {
        /**
         * Called when advert clicked.
         */
        void onAdClicked(HomeHeadTopAdvertBean topAdvertBean);
    }

    /**
     * Registers a callback invoked when the current advert is clicked.
     */
    public void setOnHeadAdClickListener(final OnHeadAdClickListener listener) {
        if (listener != null) {
            // A null listener installs nothing.
            ViewBindUtil.setNoFastClickListener(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // Bounds check on the current index before it is used, since mCurrentPosition
                    // is not reset when setData takes a new list.
                    if (BeanUtils.containIndex(mHomeHeadAdvertBeans, mCurrentPosition)) {
                        listener.onAdClicked(mHomeHeadAdvertBeans.get(mCurrentPosition));
                    }
                }
            });
        }
    }

    /**
     * Start auto-shuffling of images only when more than one images are included
     */
    @Override
    public void start() {
        if (BeanUtils.isNotAllEmpty(mHomeHeadAdvertBeans)
                && mHomeHeadAdvertBeans.size() > 1) {
            super.start();
        }
    }

    /**
     * Stop auto-shuffling.
     */
    @Override
    public void stop() {
        super.stop();
    }
}
