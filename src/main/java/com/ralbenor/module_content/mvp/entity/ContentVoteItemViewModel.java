/*
 * Binds one ContentVoteAdapterModel to a view through the OnViewChangeListener callbacks, in a
 * fixed order: top region, centre image, voted state, side texts, button texts, percentages, then
 * the bar. The listener has to be set with setListener before setData; otherwise the model is only
 * stored and nothing is pushed to the view.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 投票
 */
public class ContentVoteItemViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last model passed to setData; a null argument keeps the previous one.
     */
    public ContentVoteAdapterModel item;
    private OnViewChangeListener mListener;

    public void setData(ContentVoteAdapterModel bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24159, new Class[]{ContentVoteAdapterModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            return;
        }
        item = bean;
        // Without a listener only item is updated, and the callbacks are not replayed when a
        // listener is set later.
        if (mListener != null) {
            mListener.setRegionTop(bean.getTitle(), bean.getDesc());
            mListener.setRegionCenter(bean.getImg_url());
            mListener.setRegionBottomForVotedView(bean.isVoted());
            //region PK动画组动画

            String tempKllbt = "";
            String tempKllbt1 = "";
            if (bean.isVoted()) {
                tempKllbt = bean.getPositiveDesc();
                tempKllbt1 = bean.getOpposingDesc();
            } else {
                tempKllbt = bean.getPositiveDesc();
                tempKllbt1 = bean.getOpposingDesc();
            }
            mListener.setRegionBottomForVotedDesc(tempKllbt, tempKllbt1);

            // The buttons get both flags so the view can reflect whether the user voted and which
            // side they backed.
            mListener.setRegionBottomForButtonDesc(bean.getPositiveButton(), bean.getOpposingButton(), bean.isVoted(), bean.isSupportForPositive());

            // Labels get a "%" suffix, e.g. "60" is shown as "60%", while the bar calls below get
            // the bare strings.
            mListener.setRegionBottomForPercentage(bean.getPositivePercentage() + "%", bean.getOpposingPercentage() + "%");
            // The isAnim flag comes from the builder: true for models built from a VoteInfo, false
            // for list rows.
            if (bean.isAnim()) {
                mListener.pkAnim(bean.getPositivePercentage(), bean.getOpposingPercentage());
            } else {
                mListener.pkLine(bean.getPositivePercentage(), bean.getOpposingPercentage());
            }
            //endregion
        }
    }

    public ContentVoteItemViewModel setListener(OnViewChangeListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * View-side callbacks that setData calls in the order shown above.
     */
    public interface OnViewChangeListener {

        void setRegionTop(String titleStr, String descStr);

        void setRegionCenter(String url);

        void setRegionCenter(String textStr1, String textStr2);

        void setRegionBottomForVotedView(boolean isShowVotedView);

        void setRegionBottomForVotedDesc(String pk1Desc, String pk2Desc);

        void setRegionBottomForButtonDesc(String pk1Desc, String pk2Desc, boolean isVoted, boolean isSupportForPositive);

        void setRegionBottomForPercentage(String percentage1Ing, String percentage2Ing);

        void pkLine(String percentage1Ing, String percentage2Ing);

        void pkAnim(String percentage1Str, String percentage2Str);
    }
}
