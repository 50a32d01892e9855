/*
 * A home-screen RecyclerView that always holds exactly two items built from a factory's framework
 * beans. The first item stacks the views of all beans but the last in a vertical LinearLayout, and
 * the second is the last bean's view alone. Every scroll callback is broadcast through a shared
 * emitter to the listeners added with addOnHomeScrollerListener, telling them whether the list is
 * at its top. canScrollChild accepts only views that implement IHomeContentBottomView.
 */
package com.ralbenor.hdphone.mvp.view.home.views.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.model.home.functions.HomeFunctionEmitter;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.views.ParentRecyclerView;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeContentBottomView;
import com.ralbenor.hdphone.utils.ScrollHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 首页内容View
 */
public class HomeContentView extends ParentRecyclerView implements IHomeContentView {
    /**
     * Holds the adapter set by setChildView; stays null until that succeeds.
     */
    private HomeContentAdapter adapter;

    /**
     * Starts true and is set to false whenever a nested scroll stops.
     */
    private boolean scrollable = true;

    /**
     * Each instance has its own emitter, which fans scroll state out to the listeners added to it.
     */
    private OnScrollerEmitter scrollerEmitter = new OnScrollerEmitter();

    public HomeContentView(@NonNull Context context) {
        this(context, null);
    }

    public HomeContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener(context);
    }


    private void initScrollListener(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This fires on every scroll step, so listeners get repeated values while
                // scrolling, not only changes of the top state.
                scrollerEmitter.onHomeScroll(ScrollHelper.isAtTop(HomeContentView.this));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void addOnHomeScrollerListener(HomeOperationContract.OnHomeScrollerListener scrollerListener) {
        scrollerEmitter.addListener(scrollerListener);
    }

    @Override
    public boolean canScrollChild(View target) {
        // Only views implementing IHomeContentBottomView are reported as scrollable children.
        return target instanceof IHomeContentBottomView;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
        super.onStopNestedScroll(child, type);
        scrollable = false;
    }

    /**
     * A null factory or null list leaves the current adapter in place. An empty list makes the
     * remove call below throw IndexOutOfBoundsException. Example: 4 beans give a first item of 3
     * stacked views and a second item holding the 4th.
     */
    public void setChildView(HomeChildFactory factory) {
        List<FrameworkBean> frameworkBeans = factory != null ? factory.getFrameworkBeans() : null;
        if (frameworkBeans != null) {
            // 最后一个模块单独作为第二项，其余模块放在第一项
            FrameworkBean removeBean = frameworkBeans.remove(frameworkBeans.size() - 1);
            super.setAdapter(adapter = new HomeContentAdapter(frameworkBeans, removeBean));
        }
    }


    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        public FrameViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class HomeContentAdapter extends RecyclerView.Adapter {
        private List<FrameworkBean> frameworks = new ArrayList<>();
        private FrameworkBean footerBean;

        public HomeContentAdapter(List<FrameworkBean> frameworks, FrameworkBean removeBean) {
            this.frameworks = frameworks;
            this.footerBean = removeBean;
        }

        /**
         * Using the position as view type gives the two items separate types (0 and 1), so a
         * holder for one is never recycled for the other.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        public FrameViewHolder createFrameViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is the stack of all remaining beans' views in list order; any other type uses
            // the footer bean's view directly.
            if (viewType == 0) {
                LinearLayout linearLayout = new LinearLayout(parent.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                for (FrameworkBean bean : frameworks) {
                    linearLayout.addView(bean.containView);
                }
                return new FrameViewHolder(linearLayout);
            } else {
                return new FrameViewHolder(footerBean.containView);
            }
        }

        @Override
        public int getItemCount() {
            // The count is fixed at 2 whatever the number of beans; the first item's size comes
            // from how many views it stacks.
            return 2;
        }

        /**
         * Binding has no work to do, because each holder's content is fixed when it is created.
         */
        public void bindFrameViewHolder(@NonNull FrameViewHolder holder, int position) {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createFrameViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindFrameViewHolder((FrameViewHolder) holder, position);
        }
    }

    public static class OnScrollerEmitter extends HomeFunctionEmitter<HomeOperationContract.OnHomeScrollerListener>
            implements HomeOperationContract.OnHomeScrollerListener {

        /**
         * The private constructor limits instances to those created inside HomeContentView.
         */
        private OnScrollerEmitter() {
        }

        @Override
        public void onHomeScroll(boolean on) {
            // Null entries in the inherited listener collection are skipped instead of failing the
            // broadcast.
            for (HomeOperationContract.OnHomeScrollerListener listener : listeners) {
                if (listener != null) {
                    listener.onHomeScroll(on);
                }
            }
        }
    }

}
