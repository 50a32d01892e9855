/*
 * Backs a list of local image file paths. Each row loads the file at its path into a
 * center-cropped image and shows a delete icon whose click hands that path to the PhotoClick
 * callback given at construction. Rows reuse inflated views through a ViewHolder kept in the view
 * tag. The list is stored as passed, and getCount and getItem read it directly, so changes the
 * caller makes to it appear the next time the adapter is queried.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;
import java.util.ArrayList;

public class CopyOfPhotoListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> data;
	PhotoClick click;
	public static ChangeQuickRedirect changeQuickRedirect;

	public CopyOfPhotoListAdapter(ArrayList<String> data, Context mContext, PhotoClick click) {
		this.data = data;
		this.context = mContext;
		this.click = click;
	}

	@Override
	public int getCount() {
		// When a patch redirect reports support for this method, its boxed result replaces the
		// normal body; the same guard opens getItem, getView and the click handler.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Integer.TYPE);
		if (patchProxyResult.isSupported) {
			return ((Integer) patchProxyResult.result).intValue();
		}
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 718, new Class[]{Integer.TYPE}, Object.class);
		if (patchProxyResult.isSupported) {
			return patchProxyResult.result;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so a row's id changes when earlier entries are removed.
		return position;
	}

	public class ViewHolder {
		ImageView photoView;
		ImageView deleteView;

		ViewHolder() {}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 719, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (patchProxyResult.isSupported) {
			return (View) patchProxyResult.result;
		}
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its two
		// image views are looked up once and stored in the tag; a recycled row reuses that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_item, null);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del_img);
			holder.photoView = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the listener created below reports the path bound now; because each
		// bind sets a fresh listener, a recycled row never reports the path of its previous
		// position.
		final String path = data.get(position);
		holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoaderV4.getInstance().displayImage(context, new File(path), holder.photoView);
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				AutoTrackClick instance = AutoTrackClick.INSTANCE;
				// The enter call is paired with onClickEventExit on both the patched early return
				// and the normal path.
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 720, new Class[]{View.class}, Void.TYPE).isSupported) {
				NBSActionInstrumentation.onClickEventExit();
				return;
				}
				instance.autoTrackOnClick(view);
				// Only the delete icon gets a listener; tapping the photo itself reports nothing.
				CopyOfPhotoListAdapter.this.click.onPhotoClick(path);
            NBSActionInstrumentation.onClickEventExit();
			}
		});
		return convertView;
	}

	public interface PhotoClick {
		void onPhotoClick(String str);
	}

}
