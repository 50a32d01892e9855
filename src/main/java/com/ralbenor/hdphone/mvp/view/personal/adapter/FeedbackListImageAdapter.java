/*
 * Shows a feedback entry's image URLs as thumbnails and opens ShowImageActivity when one is
 * tapped. The tap handler copies the whole data list into a HashMap keyed img0, img1 and so on. It
 * passes that map as the map extra, with the tapped position as index, so the viewer receives
 * every image and where to start. convert and the click handler both check for a Robust patch
 * first.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.HashMap;
import java.util.List;

public class FeedbackListImageAdapter extends ListViewAdapter<String> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public FeedbackListImageAdapter(List<String> datas) {
		super(datas);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_feedback_list_image;
	}

	@Override
	public void convert(ViewGroup parent, PurposeViewHolder viewHolder, int viewType, String item, final int position) {
		if (PatchProxy.proxy(new Object[]{parent, viewHolder, new Integer(viewType), item, new Integer(position)}, this,
				changeQuickRedirect, false, 15443,
				new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, String.class, int.class},
				void.class).isSupported) {
			return;
		}

		// The string item is used directly as the image source.
		ImageLoaderV4.getInstance().displayImage(mContext,item,viewHolder.getImageView(R.id.iv));
		viewHolder.setOnClickListener2(R.id.iv, new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15445,
						new Class[]{View.class}, void.class).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				// Rebuilt on each tap from mDatas as it stands then; for example, three URLs give
				// keys img0, img1 and img2, and a tap on the second cell sends index 1.
				HashMap<String, Object> itemMap = new HashMap<>();
				for (int i = 0; i < mDatas.size(); i++) {
					itemMap.put("img" + i, mDatas.get(i));
				}
				Intent intent = new Intent(mContext, ShowImageActivity.class);
				// HashMap is Serializable, so putExtra stores it as a serializable extra whose
				// values are the URL strings.
				intent.putExtra("map", itemMap).putExtra("index", position);
				mContext.startActivity(intent);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}
}
