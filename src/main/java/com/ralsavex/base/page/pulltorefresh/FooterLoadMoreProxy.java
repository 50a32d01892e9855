/*
 * Manages the footer views of a list's load-more area: a loading indicator, a no-more-data text,
 * an error text and an empty slot, each held by index in containers. Each view is inflated only on
 * its first show. At that point any actions queued on its container run and the created-view
 * listener is notified. Showing a view lazily creates one shared footer container, attaches it
 * once to the list through the IFooterCreator, and adds the view to it; hiding removes the view
 * from that container. The deprecated constructors can swap the layouts at indexes 0 and 1.
 */
package com.ralsavex.base.page.pulltorefresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.ralsavex.base.R;
import com.ralsavex.uilib.interfacedef.IFooterCreator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public class FooterLoadMoreProxy {

    /**
     * 加载更多布局
     */
    public static final int loadingMoreListLayout = R.layout.listview_loading_more_layout;

    public static final int loadingMoreLayout= R.layout.layout_loading_more;
    public final static int noMoreImageLayout = R.layout.listview_no_more_data_single_image;

    /**
     * 没有更多数据时显示的文案
     */
    public final static int noMoreTextLayout = R.layout.listview_no_more_data_single_text;

    /**
     * 加载失败后显示的文案
     */
    public final static int loadMoreErrorLayout = R.layout.load_more_error_with_single_text;

    @Retention(RetentionPolicy.SOURCE)
    public @interface uiStatus {
    }

    public interface OnViewCreatedListener{
        void onViewCreated(int index,View view);
    }



    private int currentIndex = -1;

    /**
     * Indexes are fixed: 0 is loading, 1 is no-more, 2 is error, and 3 has a layout of 0, which
     * getOrCreateView never inflates and for which it always returns null.
     */
    private ViewContainer[] containers = new ViewContainer[]{
            new ViewContainer(loadingMoreLayout),
            new ViewContainer(noMoreTextLayout),
            new FooterLoadMoreProxy.ViewContainer(loadMoreErrorLayout),
            new FooterLoadMoreProxy.ViewContainer(0)
    };

    public class ViewContainer {
        private View view;
        /**
         * Actions queued here before the view exists run once, in queue order, right after
         * inflation; afterwards the queue stays empty.
         */
        private LinkedList<Runnable> pendingActions = new LinkedList<>();
        @LayoutRes
        private final int layoutRes;

        public ViewContainer(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public @LayoutRes
        int getLayoutRes() {
            return layoutRes;
        }

        public LinkedList<Runnable> getPendingActions() {
            return pendingActions;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    /**
     * Returns the cached view if there is one; a layout of 0 yields null, so callers must treat
     * null as nothing to show.
     */
    private View getOrCreateView(int index) {
        ViewContainer container = containers[index];
        if (container.getView() != null) {
            return container.getView();
        }
        @LayoutRes int layoutRes = container.getLayoutRes();
        if (layoutRes == 0) {
            return null;
        }
        View view = LayoutInflater.from(footerCreator.getContext()).inflate(layoutRes, footerContainer, false);
        container.setView(view);

        LinkedList<Runnable> list = container.getPendingActions();
        Runnable runnable;
        while (!list.isEmpty()) {
            runnable = list.poll();
            if (runnable != null) {
                runnable.run();
            }
        }

        if(viewCreatedListener!=null){
            viewCreatedListener.onViewCreated(index,view);
        }
        return view;
    }


    private void setContainerShown(int index, boolean shown) {
        if (shown) {
            View view = getOrCreateView(index);
            //footerlayout 中只放一个view，这个方法也只应该调用一次
            if (view != null && view.getParent() == null) {
                ensureContainer();
                footerContainer.addView(view);
            }
        } else {
            View view = containers[index].getView();
            // Hiding before anything was ever shown finds no view or no container and does
            // nothing.
            if (view != null && footerContainer != null) {
                footerContainer.removeView(view);
            }
        }
        currentIndex = -1;
    }


    @Deprecated
    public void setLoadingMoreShown(boolean shown) {
        setContainerShown(0, shown);
    }

    @Deprecated
    public void setNoMoreShown(boolean shown) {
        setContainerShown(1, shown);
    }

    /**
     * Inflates the shared container only once and attaches it as a footer only once;
     * footerAttached prevents a second addFooterView for the same container.
     */
    protected void ensureContainer() {
        if (footerContainer == null) {
            footerContainer = (ViewGroup) LayoutInflater.from(footerCreator.getContext()).inflate(R.layout.layout_loading_more_contianer, footerCreator.getView(), false);
        }
        if (!footerAttached) {
            footerCreator.addFooterView(footerContainer);
            footerAttached = true;
        }
    }

    protected IFooterCreator footerCreator;
    protected ViewGroup footerContainer;
    protected OnViewCreatedListener viewCreatedListener;

    public void setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    protected final String tag = "RecyclerViewLoadMoreProxy";

    @Deprecated
    public FooterLoadMoreProxy(@NotNull IFooterCreator footerCreator, boolean hasNoMore){
        // With hasNoMore false, the no-more slot gets layout 0, so showing it adds nothing.
        this(footerCreator,FooterLoadMoreProxy.loadingMoreLayout,hasNoMore?noMoreTextLayout:0);
    }

    @Deprecated
    public FooterLoadMoreProxy(@NotNull IFooterCreator footerCreator, @LayoutRes int loadMoreView, @LayoutRes int noMoreView) {
        this.footerCreator = footerCreator;
        // These replace the defaults built by the field initializer, so the loading and no-more
        // slots use the caller's layouts.
        containers[0] = new ViewContainer(loadMoreView);
        containers[1] = new ViewContainer(noMoreView);
    }

    protected boolean footerAttached = false;



}
