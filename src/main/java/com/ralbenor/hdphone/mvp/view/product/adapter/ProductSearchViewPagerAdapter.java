/*
 * Pager adapter that makes one ProductSearchResultModelLightFragment page for each quick-wall tag
 * in a FiltrateModelLightData. The constructor copies the tags into a private list exactly once,
 * so the page count is fixed for the adapter's lifetime. getItem builds a new fragment on demand
 * and gives it the shared data, the shared tag list, the three flags, the navigator listener and
 * its own page index.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateModelLightData;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultModelLightFragment;
import com.ralbenor.hdphone.mvp.view.product.listener.NavigatorClickListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchViewPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled only in the constructor. Later changes to filtrateData's own list do not change the
     * page count.
     */
    private final List<FiltrateModelLightData.FiltrateModelDataBean> filtrateModels = new ArrayList<>();

    private final FiltrateModelLightData filtrateData;

    private final boolean enableFirst;
    private final boolean enableSecond;
    private final boolean enableThird;

    private final NavigatorClickListener navigatorListener;

    public ProductSearchViewPagerAdapter(@NonNull FragmentManager fm, int behavior, FiltrateModelLightData filtrateData, boolean enableFirst,
                                         boolean enableSecond, boolean enableThird, NavigatorClickListener navigatorListener) {
        super(fm, behavior);
        this.enableFirst = enableFirst;
        this.enableSecond = enableSecond;
        this.enableThird = enableThird;
        this.filtrateData = filtrateData;
        // A null filtrateData or an empty tag list leaves this list empty, which gives zero pages.
        if (filtrateData != null && !BeanUtils.isEmpty(filtrateData.getQuickWallTagInfoVoList())) {
            this.filtrateModels.clear();
            this.filtrateModels.addAll(this.filtrateData.getQuickWallTagInfoVoList());
        }
        this.navigatorListener = navigatorListener;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17393, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Equals the number of tags copied in the constructor. For example, three tags give three
        // pages, numbered 0 to 2.
        return this.filtrateModels.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17392, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A fresh fragment is built on each call, and FragmentStatePagerAdapter calls getItem only
        // for pages it is not currently holding.
        ProductSearchResultModelLightFragment fragment =
                ProductSearchResultModelLightFragment.newInstance();
        fragment.setData(filtrateData, filtrateModels, enableFirst, enableSecond, enableThird, position, navigatorListener);
        return fragment;
    }
}
