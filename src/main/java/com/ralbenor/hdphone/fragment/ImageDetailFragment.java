/*
 * Shows one image in a zoomable PhotoView with an optional title. newInstance stores the url and
 * title as arguments, and onCreate reads them back. initView3 binds the views and listeners.
 * onActivityCreated keeps the activity as context and starts the image load, which needs photoView
 * from initView3 and imageUrl from onCreate. A tap closes the host activity, and a long press
 * offers to save, passing the work to ShowImageActivity when that is the host.
 */
package com.ralbenor.hdphone.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductPhotoReportManager;
import com.ralbenor.hdphone.photoview.PhotoView;
import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Collections;

public class ImageDetailFragment extends Base2Fragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String imageUrl, imageTitle;
	private TextView titleView;
	private PhotoView photoView;
	/**
	 * Null until onActivityCreated; the long-press dialog and the save check both use it.
	 */
	private Context activityContext;
	/**
	 * imageUrl 路径
	*/
	public static ImageDetailFragment newInstance(String imageUrl, String title) {
		// This is a static method, so the proxy receives null as the target and true as the static
		// flag.
		Object[] params = {imageUrl, title};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {String.class, String.class};
		PatchProxyResult result = PatchProxy.proxy(params, null, patch, true, 4716,
				argClasses, ImageDetailFragment.class);
		if (result.isSupported) {
			return (ImageDetailFragment) result.result;
		}
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		// The keys "url" and "title" must match those read in onCreate. Android keeps arguments
		// when it re-creates the fragment, unlike constructor parameters.
		args.putString("url", imageUrl);
		args.putString("title", title);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Object[] params = {savedInstanceState};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {Bundle.class};
		if (PatchProxy.proxy(params, this, patch, false, 4715,
				argClasses, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		// Without arguments both values stay null, which hides the title and passes a null url to
		// the loader.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		imageTitle = getArguments() != null ? getArguments().getString("title") : null;
	}


	@Override
	public int getLayoutId() {
		// This layout must provide R.id.image as a PhotoView and R.id.tv_title as a TextView, or
		// initView3 fails.
		return  R.layout.item_pager_image_v2;
	}


	@Override
	public void initView3(View mContentView) {
		Object[] params = {mContentView};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {View.class};
		if (PatchProxy.proxy(params, this, patch, false, 4717,
				argClasses, Void.TYPE).isSupported) {
			return;
		}
		photoView = (PhotoView) mContentView.findViewById(R.id.image);
		ProductPhotoReportManager.getInstance().attachView(photoView);
		titleView = (TextView) mContentView.findViewById(R.id.tv_title);
		// TextUtils.isEmpty treats null and "" alike, so a missing title removes the row with GONE
		// instead of leaving blank space.
		if (TextUtils.isEmpty(imageTitle)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(imageTitle);
		}

		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				Object[] params = {view, new Float(x), new Float(y)};
				ChangeQuickRedirect patch = changeQuickRedirect;
				Class[] argClasses = {View.class, float.class, float.class};
				if (PatchProxy.proxy(params, this, patch, false, 4721,
						argClasses, Void.TYPE).isSupported) {
					return;
				}

				// getActivity returns null once the fragment is detached, and a tap then does
				// nothing.
				if (getActivity() != null)
					getActivity().finish();
			}
		});

		photoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Every return path, including the redirected one, calls onLongClickEventExit to
				// close the pair opened here.
				NBSActionInstrumentation.onLongClickEventEnter(v);
				Object[] params = {v};
				ChangeQuickRedirect patch = changeQuickRedirect;
				Class[] argClasses = {View.class};
				PatchProxyResult result = PatchProxy.proxy(params, this, patch, false, 4722,
						argClasses, boolean.class);
				if (result.isSupported) {
					boolean retnVal = (Boolean) result.result;
					NBSActionInstrumentation.onLongClickEventExit();
					return retnVal;
				}
				//必须是ShowImageActivity
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setMessage("是否保存图片？");
				// A null listener still lets the button close the dialog, since AlertDialog
				// buttons dismiss it by default.
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog,new Integer(which)}, this, changeQuickRedirect, false, 4723, new Class[]{DialogInterface.class,Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog,which);
						dialog.dismiss();
						// Saving runs only when the host is a ShowImageActivity. In any other host
						// the save button just closes the dialog.
						if(activityContext != null && activityContext instanceof ShowImageActivity) {
							((ShowImageActivity) activityContext).checkPermissionAndSave();
						}
					}
				});
				// Errors from showing the dialog or from tracking are printed and swallowed.
				// Tracking runs only after show returns.
				try {
					builder.show();
					UiPageTracker.trackPageEnter(activityContext, "dialog", ImageDetailFragment.class,
							Collections.singletonMap("trigger_method", "onLongClick"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				NBSActionInstrumentation.onLongClickEventExit();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Object[] params = {savedInstanceState};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {Bundle.class};
		if (PatchProxy.proxy(params, this, patch, false, 4718,
				argClasses, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityCreated(savedInstanceState);
		activityContext = getActivity();
		// The loader receives activityContext, which was just taken from getActivity.
		ImageLoaderV4.getInstance().displayAllTypeImage(activityContext,
				imageUrl, photoView, R.drawable.imgbg);
	}

	@Override
	public void onResume() {
		Object[] params = {};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {};
		if (PatchProxy.proxy(params, this, patch, false, 4719,
				argClasses, Void.TYPE).isSupported) {
			return;
		}

		// onResume and onPause add nothing beyond the redirect check before the super call.
		super.onResume();
	}

	@Override
	public void onPause() {
		Object[] params = {};
		ChangeQuickRedirect patch = changeQuickRedirect;
		Class[] argClasses = {};
		if (PatchProxy.proxy(params, this, patch, false, 4720,
				argClasses, Void.TYPE).isSupported) {
			return;
		}

		super.onPause();
	}
}
