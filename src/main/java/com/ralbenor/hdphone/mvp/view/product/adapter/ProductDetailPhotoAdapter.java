/*
 * Supplies the pages of a product media pager, one fragment per photo list entry: video entries
 * become video fragments, and other entries become photo fragments wired to the tap and top-height
 * listeners. Fragments are created lazily in getItem and remembered per position through weak
 * references, so a fragment that is still alive is handed back instead of being rebuilt.
 * refreshChildFragments asks every remembered fragment to load its media. destroyItem leaves video
 * fragments in place, while photo pages go through the state pager's normal teardown.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbenor.hdphone.mvp.view.product.ProductChildVideoFragment;
import com.ralbenor.hdphone.mvp.view.product.ProductDetailPhotoActivity;
import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailPhotoAdapter extends FragmentStatePagerAdapter {
    private List<ProductDetailPhotoActivity.ProductPhotoBean> photoList = new ArrayList<>();
    private String productId;
    private PhotoViewAttacher.ITopHeightListener topHeightListener;
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private boolean autoPlayVideo;
    /**
     * Keyed by page position. Weak references let an entry go empty once the fragment manager
     * releases that fragment, after which getItem builds a new one.
     */
    private final Map<Integer, WeakReference<ProductVideoAndPhotoChildFragment>> fragmentCache
            = new HashMap<>(8);

    public ProductDetailPhotoAdapter(FragmentManager fragmentManager,
                                     List<ProductDetailPhotoActivity.ProductPhotoBean> photoList,
                                     String productSkuId,
                                     String productTitle,
                                     boolean autoPlayVideo) {
        super(fragmentManager);
        this.productId = productSkuId;
        this.photoList = photoList;
        this.autoPlayVideo = autoPlayVideo;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Fragment getItem(int position) {
        ProductDetailPhotoActivity.ProductPhotoBean item = photoList.get(position);
        if (item == null) {
            // A null entry gets a blank Fragment that is not cached, so the page stays empty and a
            // new blank fragment is built on each call.
            return new Fragment();
        }
        WeakReference<ProductVideoAndPhotoChildFragment> fragmentWeakReference =
                fragmentCache.get(position);
        ProductVideoAndPhotoChildFragment resultFragment;
        if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
            Logger2.log("zzzttt", "get(" + position + ") == null");
            resultFragment = createFragment(position, item);
        } else {
            resultFragment = fragmentWeakReference.get();
        }
        return resultFragment;
    }

    private ProductVideoAndPhotoChildFragment createFragment(int position, ProductDetailPhotoActivity.ProductPhotoBean item) {
        ProductVideoAndPhotoChildFragment fragment;
        if (item.isVideo()) {
            fragment = ProductChildVideoFragment.newInstance(item.getVideoUrl(), item.getVideoCoverUrl(), productId, "", autoPlayVideo);
            // only the first created video starts playing automatically
            autoPlayVideo = false;
        } else {
            // Listener fields are read only at creation time, so setListeners must run before
            // photo pages are built; fragments created earlier keep the listeners they got.
            fragment = ProductChildPhotoFragment.newInstance(item.getUrl());
            ((ProductChildPhotoFragment) fragment).setTopHeightListener(topHeightListener);
            ((ProductChildPhotoFragment) fragment).setTopListener(viewTapListener);
        }
        // Rebuilding a page overwrites the entry for that position, dropping the old reference.
        fragmentCache.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    public void refreshChildFragments(int currentIndex) {
        // Nothing happens unless the current page has a cache entry. When it has one, every cached
        // fragment that is still alive reloads, not only the current one.
        if (fragmentCache.containsKey(currentIndex)) {
            for (Map.Entry<Integer, WeakReference<ProductVideoAndPhotoChildFragment>> entry
                    : fragmentCache.entrySet()) {
                WeakReference<ProductVideoAndPhotoChildFragment> fragmentWeakReference = entry.getValue();
                if (fragmentWeakReference == null) {
                    continue;
                }
                ProductVideoAndPhotoChildFragment fragment = fragmentWeakReference.get();
                if (fragment != null) {
                    fragment.loadMedia();
                }
            }
        }
    }

    public void setListeners(PhotoViewAttacher.ITopHeightListener topHeightListener,
                             PhotoViewAttacher.OnViewTapListener viewTapListener) {
        this.topHeightListener = topHeightListener;
        this.viewTapListener = viewTapListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // video pages are kept alive
        if (object instanceof ProductChildVideoFragment) {
            return;
        }
        super.destroyItem(container, position, object);
    }
}
