/*
 * Builds question-type tags for a flow layout, inflating feedback_flow_item anew for each position
 * and styling an RTextView by the item's checked flag. Checked tags get white text on a
 * dialog_sure_color fill and border. Unchecked ones get other_login_text_color text and border on
 * white. Both states use a 4 dp corner radius, and a registered Robust patch can replace getView.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackQuestionTypeBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FeedbackFlowAdapter extends FlowAdapter<FeedbackQuestionTypeBean.ItemBean> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public FeedbackFlowAdapter(Context context, List<FeedbackQuestionTypeBean.ItemBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
				15436, new Class[]{int.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// The tag keeps the width defined in its layout, unlike FeedbackAdapter's half-screen
		// sizing.
		View mView = LayoutInflater.from(mContext).inflate(R.layout.feedback_flow_item, null);
		RTextView tv_tag = (RTextView) mView.findViewById(R.id.tv_tag);
		tv_tag.setText(getItem(position).getType_name());
		Logger2.log("FeedbackFlowAdapter","FeedbackFlowAdapter-->" + getItem(position).isCheck()+" position-->"+position);
		if(getItem(position).isCheck()){
			tv_tag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
			tv_tag.setSolidColor(ContextCompat.getColor(mContext,R.color.dialog_sure_color));
			// The radius is converted from 4 dp to pixels for the current density, e.g. 12 px at
			// density 3.
			tv_tag.setCornerRadius(Dimen2Utils.dpToPx(mContext,4.0F));
			tv_tag.setStrokeColor(ContextCompat.getColor(mContext,R.color.dialog_sure_color));
		}else{
			tv_tag.setTextColor(ContextCompat.getColor(mContext,R.color.other_login_text_color));
			tv_tag.setSolidColor(ContextCompat.getColor(mContext,R.color.white));
			tv_tag.setCornerRadius(Dimen2Utils.dpToPx(mContext,4.0F));
			tv_tag.setStrokeColor(ContextCompat.getColor(mContext,R.color.other_login_text_color));
		}
		return mView;
	}
}
