/*
 * Overlays a bar along the bottom of a RelativeLayout that contains a TabLayout, and slides the
 * bar under the tabs as a ViewPager scrolls. onMeasure finds the TabLayout child and, for
 * fixed-mode tabs, derives an equal tab width from the screen width. That width and a centering
 * offset drive every indicator position. setViewPager registers this layout as page-change
 * listener, and onDetachedFromWindow unregisters it and drops the references.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description TabLayout自定义滑动指示器，指示器随着ViewPager的页面滑动。
 */
public class TabLayoutFixedIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TabLayout tabLayout;
    private View indicator;
    /**
     * Distance the bar travels for one full page scroll; set together with tabWidth and always
     * equal to it.
     */
    private int pageOffset;
    /**
     * Left margin that centers the bar inside one tab.
     */
    private int indicatorOffset;
    private int tabWidth;
    private ViewPager viewPager;
    /**
     * Last page reported by onPageSelected; setIndicator and setTabWidth use it to place the bar
     * without waiting for a scroll.
     */
    private int currentPage;
    private int indicatorWidth;

    public TabLayoutFixedIndicator(Context context) {
        super(context);
        initIndicator();
    }

    public TabLayoutFixedIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    private void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicator = new ImageView(getContext());
        indicator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_bargain_home_indicator));
        indicatorWidth = Dimen2Utils.dipToPx(getContext(), 38);
        LayoutParams params = new LayoutParams(indicatorWidth, Dimen2Utils.dipToPx(getContext(), 3));
        // The bar is 38 dp wide and 3 dp tall and sits at the bottom edge of this layout.
        params.addRule(ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(params);
        if (indicator.getParent() == null) {
            addView(indicator);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Unregistering and clearing viewPager and tabLayout lets onMeasure rescan for the
        // TabLayout after a reattach; tabWidth is kept.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 20619, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // At rest (offset 0) nothing is done here, and onPageSelected places the bar. Example:
        // tabWidth 270, indicatorOffset 78, position 1, offset 0.5 gives x = 270 + 135 + 78 = 483.
        if (indicator != null && positionOffset > 0 && tabWidth != 0) {
            indicator.setX(position * tabWidth + pageOffset * positionOffset + indicatorOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20620, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabWidth != 0) {
            // Matches onPageScrolled at zero offset: position * tabWidth plus the centering
            // offset.
            indicator.setX(position * tabWidth + indicatorOffset);
        }
        currentPage = position;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 20616, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure, so the bar is drawn above children such as the TabLayout even
        // when they were added after it.
        indicator.bringToFront();
        if (tabLayout == null) {
            // Every TabLayout child found reassigns tabLayout and repeats the setup, so the last
            // one wins.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TabLayout) {
                    tabLayout = (TabLayout) getChildAt(i);
                    if (tabLayout != null) {
                        // Only fixed-mode tabs get a computed width, and only when none was set
                        // through setTabWidth. Example: screen width 1080 with 4 tabs gives 270.
                        if (tabLayout.getTabMode() == TabLayout.MODE_FIXED && tabWidth == 0 && tabLayout.getTabCount() > 0) {
                            tabWidth = ScreenUtils.getScreenWidth() / tabLayout.getTabCount();
                        }
                        // With tabWidth 270 and a bar of 114 px, the offset is (270 − 114) / 2 =
                        // 78.
                        indicatorOffset = (tabWidth - indicatorWidth) / 2;
                        pageOffset = tabWidth;
                        indicator.setX(indicatorOffset);
                    }
                }
            }
        }
    }

    public void setIndicator(View indicator) {
        if (PatchProxy.proxy(new Object[]{indicator}, this, changeQuickRedirect, false, 20618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        removeView(this.indicator);
        this.indicator = indicator;
        // The replacement is added only when it has no parent; it is positioned either way, using
        // the current page and offset.
        if (indicator.getParent() == null) {
            addView(indicator);
        }
        indicator.setX(currentPage * tabWidth + indicatorOffset);
    }

    public void setTabWidth(int tabWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabWidth)}, this, changeQuickRedirect, false, 20617, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tabWidth = tabWidth;
        indicatorOffset = (tabWidth - indicatorWidth) / 2;
        pageOffset = tabWidth;
        indicator.setX(currentPage * tabWidth + indicatorOffset);
    }

    public void setViewPager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 20621, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = viewPager;
        // Removing before adding keeps a repeated call with the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }
}
