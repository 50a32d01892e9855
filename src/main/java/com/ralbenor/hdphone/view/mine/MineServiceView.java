/*
 * Service icons laid out in a horizontal grid with a scroll indicator. setNewData stores the
 * object and passes it, cast to a list of Business items, to setData. On the first non-null list,
 * setData creates the grid layout and a MineModuleAdapter; after that it only swaps the adapter's
 * data. A layout-change listener sizes the indicator to the visible share of the row, and a scroll
 * listener moves it by the scrolled share; both skip their work while the indicator is not
 * visible. Item clicks can be wired only once the adapter exists.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.view.home.IconRecyclerView;
import com.ralbenor.hdphone.mvp.view.personal.adapter.MineModuleAdapter;
import com.ralbenor.hdphone.view.HomeIconsIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 个人中心服务栏目View
 */
public class MineServiceView extends LinearLayout implements IMineHeaderView {
    /**
     * Static redirect that every PatchProxy.proxy call in this class passes along with its
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private IconRecyclerView iconRecyclerView;
    private MineModuleAdapter adapter;
    private HomeIconsIndicator indicator;
    /**
     * Last object given to setNewData; returned by getData.
     */
    private Object data;

    public MineServiceView(Context context) {
        this(context, null);
    }

    public MineServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mine_service_view, this, true);
        iconRecyclerView = findViewById(R.id.rv_icons);
        iconRecyclerView.setNestedScrollingEnabled(false);
        indicator = findViewById(R.id.hii_indicator);
        iconRecyclerView.addOnLayoutChangeListener(this::updateIndicator);
        iconRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 20902, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 20903, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                if (indicator.getVisibility() == VISIBLE) {
                    // Progress is offset over scrollable distance: range 1000 and extent 400 leave
                    // 600 px to scroll, so offset 300 gives 0.5 and the far end gives 1.0.
                    float totalRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                    float offset = recyclerView.computeHorizontalScrollOffset();
                    float radio = offset * 1.0f / totalRange;
                    indicator.setProgress(radio);
                }
            }
        });
    }

    private void updateIndicator(View view, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 20901, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (indicator.getVisibility() == VISIBLE) {
            // Indicator width is the visible fraction: extent 400 of range 1000 gives 0.4.
            // Recomputing on layout change keeps it matched after the data or size changes.
            int allW = iconRecyclerView.computeHorizontalScrollRange();
            int viewW = iconRecyclerView.computeHorizontalScrollExtent();
            float radio = viewW * 1.0f / allW;
            indicator.setIndicateRadioWidth(radio);
        }
    }

    private void setData(List<MineModuleBean.DataBean.Business> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20897, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list leaves the current icons and adapter as they are.
        if (data == null) return;
        MineModuleAdapter adapter = (MineModuleAdapter) iconRecyclerView.getAdapter();
        if (adapter == null) {
            // The row count is fixed by the first non-null list: more than 5 items gives 2 rows (6
            // items gives 2), 5 or fewer gives 1. Later lists reuse this layout manager even if
            // their size crosses 5.
            iconRecyclerView.setLayoutManager(new GridLayoutManager(context, data.size() > 5 ? 2 : 1, RecyclerView.HORIZONTAL, false));
            adapter = new MineModuleAdapter(data);
            // Keeps up to 100 off-screen item views cached so scrolling back does not rebind them.
            iconRecyclerView.setItemViewCacheSize(100);
            iconRecyclerView.setAdapter(adapter);
        } else if (adapter.getData().hashCode() != data.hashCode()) {
            adapter.setNewData(data);
        }

        // Stored so setOnItemClickListener can reach the adapter.
        this.adapter = adapter;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_MODULE_COMMON;
    }

    public void setIndicatorVisibility(boolean indicatorVisibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(indicatorVisibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20899, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        indicator.setVisibility(indicatorVisibility ? VISIBLE : GONE);
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20900, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.data = data;
        // Unchecked cast: null passes through and setData ignores it, while a non-List object
        // throws ClassCastException here.
        setData((List<MineModuleBean.DataBean.Business>) data);
    }

    public void setOnItemClickListener(MineModuleAdapter.OnClickItemListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 20898, new Class[]{MineModuleAdapter.OnClickItemListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before the first non-null setNewData there is no adapter and the listener is dropped, so
        // call this after binding data.
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
