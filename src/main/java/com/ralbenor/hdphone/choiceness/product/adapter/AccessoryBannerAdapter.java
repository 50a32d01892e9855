/*
 * Pager adapter that shows a list of prepared views, supplied by the caller, as banner pages.
 * instantiateItem adds the view for a position to the pager, sets its click handler and reports it
 * as shown. destroyItem removes that view again. The list is kept as passed in, not copied.
 */
package com.ralbenor.hdphone.choiceness.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class AccessoryBannerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();
    private Context context;
    private OnAccessoryBannerListener listener;

    public interface OnAccessoryBannerListener {

        void onBannerShow(View view, int position);

        void onBannerClick(View view, int position);

    }

    public AccessoryBannerAdapter(List<View> views, Context context, OnAccessoryBannerListener listener) {
        this.views = views;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A position outside the list removes nothing.
        if (BeanUtils.containIndex(views, position))
            container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        if (BeanUtils.containIndex(views, position)) {
            view = views.get(position);
        } else {
            // An out-of-range position still gets a page, an empty View, so the pager is never
            // given null.
            view = new View(context);
        }
        if (listener != null) {
            view.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    listener.onBannerClick(v, position);
                }
            });
            // Called each time the pager creates this page, so a page that is scrolled away and
            // back is reported again.
            listener.onBannerShow(view, position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the view itself, so an identity check is enough.
        return view == object;
    }
}
