/*
 * Binds the accessory shop's question-and-answer entries to list rows. The base list adapter uses
 * the layout id from getItemLayoutId for each row, then calls convert with that row's item, which
 * writes the question and answer into the row's two text views.
 */
package com.ralbenor.hdphone.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 配件商店-问题
 *
 */
public class AccessoryShopQuestionAdapter extends ListViewAdapter<AccessoryShopBean.DataBean.QuestionBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AccessoryShopQuestionAdapter(List<AccessoryShopBean.DataBean.QuestionBean> questionList) {
        super(questionList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.accessory_shop_question_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder mHolder, int position, AccessoryShopBean.DataBean.QuestionBean item, int totalNum) {
        // When a loaded Robust patch reports this call as supported, the patch has done the
        // binding and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{parent, mHolder, new Integer(position), item, new Integer(totalNum)},
                this, changeQuickRedirect, false, 676,
                new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, AccessoryShopBean.DataBean.QuestionBean.class, int.class},
                void.class).isSupported) {
            return;
        }
        // A null item returns before any text is set, so both text views are left as they were.
        if (item == null) return;
        mHolder.setText2(R.id.tv_question, item.getQuestion());
        mHolder.setText2(R.id.tv_answer, item.getAnswer());
    }
}
