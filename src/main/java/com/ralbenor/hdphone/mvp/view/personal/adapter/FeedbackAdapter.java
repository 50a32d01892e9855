/*
 * Builds one tag view per feedback option for a flow layout, inflating feedback_adpater_item fresh
 * on every call and never reusing views. Each tag is sized to half of the screen width less 45 dp.
 * Its colours follow the item's checked flag: red_33 text on a #FFF2F2 fill with a #FF3333 border
 * when checked, and black text on a #F8F8F8 fill and border otherwise. A registered Robust patch
 * replaces getView entirely.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FeedbackAdapter extends FlowAdapter<FeedbackImageBean.ItemBean> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public FeedbackAdapter(Context context, List<FeedbackImageBean.ItemBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
				15435, new Class[]{int.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Inflated without a parent, so the root's layout params from XML are not applied;
		// tv_tag's own params are adjusted below.
		View mView = LayoutInflater.from(mContext).inflate(R.layout.feedback_adpater_item, null);
		FeedbackImageBean.ItemBean item = getItem(position);
		// A null item yields the inflated view with no text or styling set.
		if(item == null) return mView;
		TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
		tv_tag.setText(item.getOptionDetail());
		// each tag takes half of the screen width minus the side margins
		int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext,45.0F);
		ViewGroup.LayoutParams params = tv_tag.getLayoutParams();
		// Integer division; for example a 1080 px screen at density 3 subtracts 135 px for 45 dp,
		// leaving 945, so each tag gets 472 px.
		params.width = width/2;
		tv_tag.setLayoutParams(params);
		Logger2.log("FeedbackFlowAdapter","FeedbackFlowAdapter-->" + item.isCheck()+" position-->"+position);
		// Selection is read from the item itself, so this view only changes look when getView runs
		// again after the item's flag changes.
		if(item.isCheck()){
			tv_tag.setTextColor(ContextCompat.getColor(mContext,R.color.red_33));
			tv_tag.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#FFF2F2"), 8.0F, ColorTools.parseColor("#FF3333"),0.5f));
		}else{
			tv_tag.setTextColor(ContextCompat.getColor(mContext,R.color.black));
			tv_tag.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#F8F8F8"), 8.0F, ColorTools.parseColor("#F8F8F8"),0.5f));
		}
		return mView;
	}
}
