/*
 * Shows lottery product cards and animates each card's panic-buy icon. One ValueAnimator, started
 * in the constructor, moves the icons from 0 to 14dp and back to 0 every 700 ms and repeats
 * without end. Each update shifts every icon view registered in panicBuyViews. convert registers
 * each bound icon under its data position, not counting headers. releaseResources clears the
 * registry and cancels the animator. It is the only place in this class that stops the animator,
 * so it must be called when the list is torn down.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

public class LuckDrawHomeProductAdapter extends BaseQuickAdapter<LuckDrawHomeProductBean.LuckDrawProductBean, BaseViewHolder> {
    private ValueAnimator animator;
    /**
     * Maps a data position, not counting headers, to that row's icon view. Binding a row again
     * replaces the stored view for its position.
     */
    private SparseArray<View> panicBuyViews = new SparseArray<>();

    public LuckDrawHomeProductAdapter(Context context, int layoutResId) {
        super(layoutResId);
        animator = ValueAnimator.ofFloat(0, Dimen2Utils.dpToPx(context, 14), 0);
        animator.setRepeatCount(Animation.INFINITE);
        animator.addUpdateListener(this::updatePanicBuyIcons);
        animator.setDuration(700);
        animator.start();
    }

    private void updatePanicBuyIcons(ValueAnimator value) {
        // The cast to float holds because the animator was built with ofFloat.
        float translateX = (float) value.getAnimatedValue();

        // Every stored icon gets the same offset in each frame, so all icons move in step. Null
        // entries are skipped.
        for (int i = 0; i < panicBuyViews.size(); i++) {
            View view = panicBuyViews.get(i);
            if (null != view) {
                view.setTranslationX(translateX);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawHomeProductBean.LuckDrawProductBean bean) {
        // In this adapter library, setGone(id, true) shows the view and false hides it. So the
        // comment text is shown only when intro is non-empty, and the lucky-user block only when
        // there is a hot comment.
        helper.setText(R.id.tv_product_name, bean.getProduct_name())
                .setText(R.id.tv_day, "仅剩" + bean.getRemain_days() + "天")
                .setText(R.id.tv_luck_name, (null == bean.getHot_comment()) ? "" : bean.getHot_comment().getUser_name())
                .setText(R.id.tv_luck_comments, (null == bean.getIntro() ? "" : bean.getIntro()))
                .setText(R.id.tv_price, mContext.getString(R.string.get_money, bean.getDraw_price()))
                .setGone(R.id.tv_luck_comments, !TextUtils.isEmpty(bean.getIntro()))
                .setGone(R.id.ll_luck_user, null != bean.getHot_comment())
                .addOnClickListener(R.id.rl_content);
        View view = helper.getView(R.id.iv_panic_buy_icon);
        // Subtracting the header count keeps keys starting at 0 for the first data row. For
        // example, with one header, adapter position 3 is stored under key 2.
        int index = helper.getAdapterPosition() - getHeaderLayoutCount();
        panicBuyViews.put(index, view);
        //加载产品图片
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getProduct_img(), (ImageView) helper.getView(R.id.iv_main_pic));
        // The avatar is loaded only when a hot comment exists, matching the block that setGone
        // shows above.
        if (null != bean.getHot_comment()) {
            ImageLoaderV4.getInstance().displayRoundImage(mContext, (null == bean.getHot_comment()) ? "" : bean.getHot_comment().getAvatar(), (ImageView) helper.getView(R.id.iv_luck_user), 0,
                    Dimen2Utils.dpToPx(mContext, 12.0F));
        }
    }

    public void releaseResources() {
        panicBuyViews.clear();
        animator.cancel();
    }
}
