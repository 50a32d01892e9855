/*
 * Supplies a TagFlowLayout with one TextView per filter option, labelled with the option's
 * pv_name; the TagAdapter base receives the same list, which decides how many tags are shown.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.view.flow.FlowLayout;
import com.ralbenor.hdphone.view.flow.TagAdapter;
import com.ralbenor.hdphone.view.flow.TagFlowLayout;

import java.util.List;

public class BargainFlowTagAdapter extends TagAdapter<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> {
    private Context context;
    private List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> tags;
    private TagFlowLayout tagFlowLayout;

    /**
     * The flow layout is kept only as the inflation parent so each tag gets that layout's params.
     */
    public BargainFlowTagAdapter(TagFlowLayout tagFlowLayout, Context context, List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> tags) {
        super(tags);
        this.tagFlowLayout = tagFlowLayout;
        this.context = context;
        this.tags = tags;

    }

    @Override
    public View getView(FlowLayout parent, int position, BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean s) {
        // attachToRoot is false, so the view is returned unattached for the flow layout to add
        // itself.
        TextView mTag = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_tv, tagFlowLayout, false);
        mTag.setText(s.getPv_name());
        return mTag;
    }

}
