/*
 * Builds one chip view per label for a flow layout. Each chip shows the bean's label text and is
 * styled as selected or normal from the bean's selected flag.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.LabelBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LabelAdapter extends FlowAdapter<LabelBean.DataBean> {
    /**
     * This static field is shared by every instance and passed to each PatchProxy.proxy call,
     * which uses it to decide whether to redirect the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to inflate the chip layout and to resolve its text colors.
     */
    private Context context;

    public LabelAdapter(Context c, List<LabelBean.DataBean> dataList) {
        super(dataList);
        context = c;
    }

    @Override
    public View getView(int position) {
        // When PatchProxy reports the call as supported, its result is returned and no view is
        // built here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15448, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A position outside mList yields a null view, so the flow layout must tolerate null.
        if (!BeanUtils.containIndex(mList, position))
            return null;
        LabelBean.DataBean bean = mList.get(position);
        // A new view is inflated on every call with no parent, so chips are never recycled.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_label, null, false);
        TextView tv_label = (TextView) convertView.findViewById(R.id.tv_label);
        tv_label.setText(bean.getLabel());
        // Only the background and text color depend on selection; the label text is the same in
        // both cases.
        if (bean.isSelected()) {
            tv_label.setBackgroundResource(R.drawable.shape_label_solid_select);
            tv_label.setTextColor(context.getResources().getColor(R.color.label_orange));
        } else {
            tv_label.setBackgroundResource(R.drawable.shape_label_solid_normal);
            tv_label.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        return convertView;
    }
}
