/*
 * RecyclerView that shows header and footer views around another adapter's items. setAdapter and
 * addFooterView go through one WrapAdapter held in _adapter, and that wrapper is what the list
 * actually uses. The wrapper orders positions as visible headers, then the wrapped adapter's
 * items, then visible footers. It tags each footer with its own view type so that
 * onCreateViewHolder can return that view. Observers registered on the wrapper are also registered
 * on the wrapped adapter, so its changes reach the list directly.
 */
package com.ralsavex.uilib.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.interfacedef.IFooterCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持Header和Footer的RecyclerView
 * 如果您想要有header或footer的要求，请使用这个类而不是ZZRecyclerView。
 */

public class BaseRecyclerView extends ZZRecyclerView implements IFooterCreator {
    /**
     * One wrapper per view; once it exists, setAdapter swaps only its inner adapter.
     */
    WrapAdapter _adapter;
    /**
     * Read in setAdapter, so it must be true before that call to take effect.
     */
    boolean hasStableIds = false;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    public void reset() {

    }

    public int getFooterCount() {
        // 0 until a wrapper exists; counts all footers, whether visible or hidden.
        return _adapter == null ? 0 : _adapter.getFooterCount2();
    }

    public int getHeaderCount() {
        return _adapter == null ? 0 : _adapter.getHeaderCount2();
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return _adapter == null ? null : _adapter.getWrappedAdapter2();
    }

    @Override
    public void addFooterView(@NonNull View footer) {
        // A wrapper with no inner adapter is created so footers can be collected before
        // setAdapter; it is attached to the list only when setAdapter runs.
        if(_adapter == null) {
            _adapter = new WrapAdapter();
        }
        _adapter.addFooter(footer);
    }

    /**
     * Every path installs the wrapper, never the given adapter itself, so getAdapter returns the
     * WrapAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if(_adapter == null) {
            _adapter = new WrapAdapter(adapter);
        }
        else {
            // Detaching first unregisters the list's observer from the wrapper and, through it,
            // from the old inner adapter. The new inner adapter is then registered when the
            // wrapper is set again. setHasStableIds also does not throw, as it would while
            // observers are attached.
            super.setAdapter(null);
            _adapter.setWrappedAdapter(adapter);
        }
        if(hasStableIds){
            _adapter.setHasStableIds(true);
        }
        super.setAdapter(_adapter);
    }

    @Override
    public WrapAdapter getAdapter() {
        return _adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @NBSInstrumented
    public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter wrappedAdapter;
        private int spare = 0;
        /**
         * Source of footer view types; it only grows, so types are never reused within one
         * wrapper.
         */
        private int viewTypeCounter = 0;

        private final List<View> headerViews = new ArrayList<>();
        private final List<View> footerViews = new ArrayList<>();

        /**
         * Hidden headers or footers stay in their lists but drop out of item counts and positions.
         */
        private boolean headerVisible = true;
        private boolean footerVisible = true;

        /**
         * Constructor. delegateAdapter will be set as the underlying adapter.
         *
         * @param delegateAdapter The adapter to add header and footer views to.
         */
        public WrapAdapter(RecyclerView.Adapter delegateAdapter) {
            wrappedAdapter = delegateAdapter;
        }

        /**
         * Constructor. Setting the underlying adapter is required before using this instance.
         */
        public WrapAdapter() {
            this(null);
        }

        /**
         * Adds a footer to this adapter.
         * Add another, newly created, view rather than an existing view that was added before.
         *
         * @param view the view to be added.
         */
        public void addFooter(View view) {
            if (view == null)
                throw new IllegalArgumentException("You can't add a null footer!");

            // Checks the footer list of the view's _adapter, which is this wrapper when
            // addFooterView or setAdapter made it; a view already present is logged and ignored.
            if (_adapter.footerViews.contains(view)) {
                Log.e("BaseRecyclerView","addFooterView " + view + " 已经存在,需添加多个footer时，必须添加新的view。");
                return;
            }

            // A view already carrying a type tag keeps it; untagged views get the counter minus
            // 2000, e.g. -2000, -1999, -1998 for the first three.
            if (view.getTag(R.id.header_footer_view_type) == null)
                view.setTag(R.id.header_footer_view_type, viewTypeCounter++ - 2000);

            footerViews.add(view);
            notifyDataSetChanged();
        }

        /**
         * Returns the number of footers currently being used.
         *
         * @return number of footers
         */
        public int getFooterCount2() {
            return footerViews.size();
        }

        /**
         * Returns the number of headers currently being used.
         *
         * @return number of headers
         */
        public int getHeaderCount2() {
            return headerViews.size();
        }

        /**
         * Get the underlying adapter
         *
         * @return the {@link RecyclerView.Adapter} being wrapped.
         */
        public RecyclerView.Adapter getWrappedAdapter2() {
            return wrappedAdapter;
        }

        /**
         * Set the visibility of the footer.
         *
         * @param visible set {@code true} to show, {@code false} to hide.
         */
        public void setFooterVisibility2(boolean visible) {
            footerVisible = visible;
            // Visibility changes getItemCount, so the whole list is refreshed.
            notifyDataSetChanged();
        }

        /**
         * Set the visibility of the header.
         *
         * @param visible set {@code true} to show, {@code false} to hide.
         */
        public void setHeaderVisibility2(boolean visible) {
            headerVisible = visible;
            notifyDataSetChanged();
        }

        /**
         * Matches by the type tag, headers first, then footers; null means the type belongs to the
         * wrapped adapter, so that adapter's types must stay outside the values used by these
         * tags.
         */
        private View findHeaderFooterView(int viewType) {
            for (View view : headerViews) {
                if ((int) view.getTag(R.id.header_footer_view_type ) == viewType)
                    return view;
            }

            for (View view : footerViews) {
                if ((int) view.getTag( R.id.header_footer_view_type ) == viewType)
                    return view;
            }

            return null;
        }

        private int getVisibleHeaderCount() {
            return (headerVisible ? getHeaderCount2() : 0);
        }

        private int getVisibleFooterCount() {
            return (footerVisible ? getFooterCount2() : 0);
        }

        /**
         * Calls the wrapped adapter without a null check, so one must be set first. E.g. 1 visible
         * header, 10 items and 2 visible footers give 13.
         */
        @Override
        public int getItemCount() {
            return getVisibleHeaderCount() +
                    wrappedAdapter.getItemCount() +
                    getVisibleFooterCount();
        }

        @Override
        public int getItemViewType( int position) {
            if (position < 0) {
                return 0;
            } else if (position < getVisibleHeaderCount()) {
                return (int) headerViews.get(position).getTag( R.id.header_footer_view_type );
            } else if (position < getVisibleHeaderCount() + wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(position-getVisibleHeaderCount());
            } else {
                // E.g. with 1 visible header and 10 items, position 11 maps to footer index 0.
                return (int) footerViews.get(position - getVisibleHeaderCount() - wrappedAdapter.getItemCount()).getTag(R.id.header_footer_view_type);
            }
        }

        @Override
        public long getItemId(int position) {
            // Header and footer ids are the view's hashCode, so they stay fixed while the same
            // view object is kept.
            if (position < 0)
                return 0;
            else if (position < getVisibleHeaderCount())
                return headerViews.get(position).hashCode();
            else if (position < getVisibleHeaderCount() + wrappedAdapter.getItemCount())
                return wrappedAdapter.getItemId(position - getVisibleHeaderCount());
            else
                return footerViews.get(position - wrappedAdapter.getItemCount() - getVisibleHeaderCount()).hashCode();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A header or footer type gets its stored view back. The first use marks it with the
            // hong_meng_test tag; any later request for that type gets a new empty View, so the
            // stored view goes to one holder at most.
            View hasCreated = findHeaderFooterView(viewType);
            if (hasCreated != null) {
                if (hasCreated.getTag(R.id.hong_meng_test) != null) {
                    hasCreated = new View(parent.getContext());
                }else {
                    hasCreated.setTag( R.id.hong_meng_test,true);
                }
                return new RecyclerView.ViewHolder(hasCreated) {};
            }
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            // Tags the holder with its position for instrumentation before any binding.
            NBSActionInstrumentation.setRowTagForList(holder,position);
            // Only positions belonging to the wrapped adapter are bound by it.
            if (position >= getVisibleHeaderCount() && position < getVisibleHeaderCount() + wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, position - getVisibleHeaderCount());
            }
        }

        @Override
        public void onViewAttachedToWindow( RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Attach and detach are forwarded only for holders of the wrapped adapter.
            if (wrappedAdapter != null && findHeaderFooterView(holder.getItemViewType()) == null)
                wrappedAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Same filter as attach: holders whose type matches a header or footer tag are not
            // forwarded.
            if (wrappedAdapter != null && findHeaderFooterView(holder.getItemViewType()) == null)
                wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        /**
         * sets the wrapped adapter. Must be called before registering observers.
         */
        public void setWrappedAdapter(RecyclerView.Adapter wrappedAdapter) {
            // Moves no observers and sends no notification; BaseRecyclerView.setAdapter detaches
            // the wrapper before this call for that reason.
            this.wrappedAdapter = wrappedAdapter;
        }

        @Override
        public void registerAdapterDataObserver( RecyclerView.AdapterDataObserver observer) {
            // Registering on the inner adapter too lets its notify calls reach the list directly,
            // carrying the inner adapter's own positions.
            super.registerAdapterDataObserver(observer);
            if (wrappedAdapter != null)
                wrappedAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver( RecyclerView.AdapterDataObserver observer) {
            // Mirrors registration, so the inner adapter drops the observer as well.
            super.unregisterAdapterDataObserver(observer);
            if (wrappedAdapter != null)
                wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
    }

    public void setFooterVisibility(boolean visibility) {
        // Does nothing until a wrapper exists.
        if(_adapter!=null) {
            _adapter.setFooterVisibility2(visibility);
        }
    }
    public void setHeaderVisibility(boolean visibility) {
        if(_adapter!=null) {
            _adapter.setHeaderVisibility2(visibility);
        }
    }
}
