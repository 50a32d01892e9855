/*
 * A frame that shows one of a holder's views at a time: content, loading, empty, error or no
 * network. A holder is attached through attachHolder or setHolder, which adds the status views as
 * children. After that, the show methods change a single state value, and updateVisibility maps
 * that state onto each view's visibility. The content view is not added here; it is only shown or
 * hidden.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbenor.platformsdk.ui.base.view.loading.ILoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusView extends FrameLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	protected StatusHolder holder;

	private final int loadingState = 1;

	private final int emptyState = 2;

	private final int errorState = 3;

	private final int noNetworkState = 4;

	private final int contentState = 0;

	/**
	 * The view starts in the content state, so calling showContent before any other show call
	 * returns without doing any work.
	 */
	private int state = contentState;

	public StatusView(Context context) {
		super(context);
	}

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call this once per StatusView with a non-null holder: applyLayout reads the holder's views
	 * directly, and adding views that already have a parent throws.
	 */
	public void attachHolder(StatusHolder holder,boolean backWhite) {
		if(PatchProxy.proxy(new Object[]{holder,new Byte(backWhite ? (byte)1 : (byte)0)},this,changeQuickRedirect,false,33201,new Class[]{StatusHolder.class,Boolean.TYPE},Void.TYPE).isSupported)
			return;
		this.holder = holder;
		applyLayout(backWhite);
	}

	/**
	 * Same as attachHolder with a white background.
	 */
	public void setHolder(StatusHolder holder) {
		if(PatchProxy.proxy(new Object[]{holder},this,changeQuickRedirect,false,33200,new Class[]{StatusHolder.class},Void.TYPE).isSupported)
			return;
		this.holder = holder;
		applyLayout(true);
	}

	private void applyLayout(boolean backWhite) {
		if(PatchProxy.proxy(new Object[]{new Byte(backWhite ? (byte)1 : (byte)0)},this,changeQuickRedirect,false,33202,new Class[]{Boolean.TYPE},Void.TYPE).isSupported)
			return;
		if (backWhite)
			this.setBackgroundColor(Color.WHITE);
		// Every status view fills this frame.
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The loading view only gets layout params here; updateVisibility attaches it later, when
		// it is first needed.
		if (holder.loadingView != null) {
			holder.loadingView.setLayoutParams(params);
		}
		if (holder.emptyView != null) {
			this.addView(holder.emptyView);
			holder.emptyView.setLayoutParams(params);
		}
		if (holder.errorView != null) {
			this.addView(holder.errorView);
			holder.errorView.setLayoutParams(params);
		}
		if (holder.noNetworkView != null) this.addView(holder.noNetworkView);
		// Applies the current state at once, hiding every status view except the one that matches
		// it (the content view, at first).
		updateVisibility();
		if (holder.noNetworkView != null) holder.noNetworkView.setLayoutParams(params);
	}

	public void showLoading() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33203,new Class[0],Void.TYPE).isSupported)
			return;
		// Each show method returns early when the state is unchanged, so repeated calls do no view
		// work.
		if (state == loadingState) return;
		state = loadingState;
		updateVisibility();
	}

	public void showEmpty() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33204,new Class[0],Void.TYPE).isSupported)
			return;
		if (state == emptyState) return;
		state = emptyState;
		updateVisibility();
	}

	public void showNoNetwork() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33208,new Class[0],Void.TYPE).isSupported)
			return;
		if (state == noNetworkState) return;
		state = noNetworkState;
		updateVisibility();
	}

	public void showError() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33205,new Class[0],Void.TYPE).isSupported)
			return;
		if (state == errorState) return;
		state = errorState;
		updateVisibility();
	}

	public void showErrorMessage(String text) {
		if(PatchProxy.proxy(new Object[]{text},this,changeQuickRedirect,false,33206,new Class[]{String.class},Void.TYPE).isSupported)
			return;
		// Visibility work is skipped when already in the error state, but a new message is still applied.
		if (state != errorState) {
			state = errorState;
			updateVisibility();
		}
		// Only a StatusViewHolder takes the text; other holders show the error view without any
		// change to the message.
		if (holder instanceof StatusViewHolder) {
			((StatusViewHolder) holder).setRetryText(text);
		}
	}

	public void showContent() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33207,new Class[0],Void.TYPE).isSupported)
			return;
		if (state == contentState) return;
		state = contentState;
		updateVisibility();
	}

	private void updateVisibility() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,33209,new Class[0],Void.TYPE).isSupported)
			return;
		// Without a holder or a content view nothing is toggled, so show calls made before
		// attachHolder only record the state, which takes effect once attachHolder runs.
		if (holder == null) return;
		if (holder.contentView == null) return;
		if (holder.loadingView != null) {
			// A loading view that implements ILoadingView manages its own attach and hide. It is
			// attached on entering the loading state if its content view is not yet a child. It is
			// asked to hide with a delay whenever the state is anything else.
			if (holder.loadingView instanceof ILoadingView) {
				ILoadingView loadingView = (ILoadingView) holder.loadingView;
				if (state == loadingState && indexOfChild(loadingView.getContentView()) < 0) {
					loadingView.attachTo(this);
				} else if (state != loadingState) loadingView.hideDelayed(this);
			} else {
				// A plain loading view is added on first use and afterwards only switched between
				// visible and gone.
				if(holder.loadingView.getParent()==null) addView(holder.loadingView);
				holder.loadingView.setVisibility(state == loadingState ? VISIBLE : GONE);
			}
		}
		if (holder.emptyView != null)
			holder.emptyView.setVisibility(state == emptyState ? VISIBLE : GONE);
		if (holder.errorView != null)
			holder.errorView.setVisibility(state == errorState ? VISIBLE : GONE);
		if (holder.contentView != null)
			holder.contentView.setVisibility(state == contentState ? VISIBLE : GONE);
		if (holder.noNetworkView != null)
			holder.noNetworkView.setVisibility(state == noNetworkState ? VISIBLE : GONE);
	}

	/**
	 * Null until a holder is attached.
	 */
	public StatusHolder getHolder() {
		return holder;
	}
}
