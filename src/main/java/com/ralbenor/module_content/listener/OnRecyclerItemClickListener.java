/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Both touch hooks pass
 * each MotionEvent to one GestureDetectorCompat. Its listener finds the child view under the touch
 * point and passes that child's ViewHolder to the abstract onItemClick or onItemLongClick.
 * Hit-testing uses the RecyclerView given to the constructor rather than the rv argument, so the
 * listener must be added to that same RecyclerView.
 */
package com.ralbenor.module_content.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private GestureDetectorCompat gestureDetector;
	private RecyclerView recyclerView;

	public OnRecyclerItemClickListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// The detector is bound to the inner listener, whose callbacks reach the outer abstract
		// methods through the outer instance.
		gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rv, e}, this, changeQuickRedirect, false, 23758, new Class[]{RecyclerView.class, MotionEvent.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		// The detector sees every event, but returning false leaves the stream with the
		// RecyclerView and its children, so scrolling and child clicks keep working.
		gestureDetector.onTouchEvent(e);
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {

		if (PatchProxy.proxy(new Object[]{rv, motionEvent}, this, changeQuickRedirect, false, 23759, new Class[]{RecyclerView.class, MotionEvent.class}, Void.TYPE).isSupported) {
			return;
		}
		gestureDetector.onTouchEvent(motionEvent);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean b) {

	}

	public abstract void onItemClick(RecyclerView.ViewHolder vh);

	public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

	public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Private, so only the enclosing class creates this listener.
		 */
		private ItemTouchHelperGestureListener() {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 23760, new Class[]{MotionEvent.class}, Boolean.TYPE);
			if (proxyResult.isSupported) {
				return (boolean) proxyResult.result;
			}
			// The coordinates are relative to the RecyclerView; a tap on empty space or padding
			// finds no child and fires no callback.
			View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
			if (child != null) {
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
				onItemClick(vh);
			}
			// Reports the tap as handled whether or not a child was hit; this only affects the
			// detector and not the return value of onInterceptTouchEvent.
			return true;
		}

		@Override
		public void onLongPress(MotionEvent event) {
			if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 23761, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
				return;
			}
			// As with a tap, a long press over no child does nothing.
			View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
			if (child != null) {
				RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
				onItemLongClick(vh);
			}
		}

	}
}
