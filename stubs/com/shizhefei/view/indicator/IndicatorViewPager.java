// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: joins an Indicator and a ViewPager: a
// tab click turns the pager, a page change selects the tab, and one adapter makes both the tabs
// and the pages (views or fragments).
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class IndicatorViewPager {

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();

        void notifyDataSetChanged();
    }

    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private OnIndicatorPageChangeListener pageChangeListener;
    private boolean clickIndicatorAnim = true;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener((view, select, preSelect) -> {
            if (select != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(select, clickIndicatorAnim);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int before = indicatorView.getCurrentItem();
                indicatorView.setCurrentItem(position, true);
                if (pageChangeListener != null) {
                    pageChangeListener.onIndicatorPageChange(before == position ? indicatorView.getPreSelectItem() : before, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** Whether a tab click turns the pager with its animation. */
    public void setClickIndicatorAnim(boolean anim) {
        clickIndicatorAnim = anim;
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    /** Pages kept alive on each side of the shown one. */
    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return indicatorView.getCurrentItem();
    }

    public int getPreSelectItem() {
        return indicatorView.getPreSelectItem();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Tabs and pages are views. */
    public abstract static class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getViewForPage(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /** Tabs are views, pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        private final PagerAdapter pagerAdapter;

        @SuppressWarnings("deprecation")
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    currentFragment = (Fragment) object;
                }
            };
        }

        private Fragment currentFragment;

        /** The page shown now, or null before the pager has shown one. */
        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }
    }
}
