/*
 * Holder for banner rows. init looks up no views, and setBanner only logs when the bean or its
 * banner info is null. So binding stores the context and changes no view. Its log lines use the
 * tag "SortFragmentBannerHolder", not the class name.
 */
package com.ralbenor.hdphone.mvp.view.home.holder;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.adapter.SortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.util.Logger2;

public class SortFragmentOneHolder extends BaseHolder {

    private static final String TAG = "SortFragmentBannerHolder";
    private Context mContext;
    private ImageView mIvHeader;
    private CardView mCardView;
    private int mPosition;
    private SortFragmentAdapter.OnItemClickListener mOnItemClickListener;

    public SortFragmentOneHolder(BaseViewHolder viewHolder, SortFragmentAdapter.OnItemClickListener onItemClickListener) {
        init(viewHolder);
        mOnItemClickListener = onItemClickListener;
        // The position is captured at construction time and not read again in this class.
        mPosition = viewHolder.getAdapterPosition();
    }

    private void init(BaseViewHolder baseViewHolder) {
    }

    @Override
    public void bindHolder(Context context, Object t) {
        bindHolder(context, (SortBean) t);
    }

    public void setBanner(SortBean sortBean) {
        // A null bean is caught here before getBannerInfo is called. Either way, the method only
        // logs.
        if (null == sortBean || null == sortBean.getBannerInfo()) {
            Logger2.log(TAG, "SortBean null or PropertyBean.getSign null");
        }
    }

    public void bindHolder(Context context, SortBean sortBean) {
        mContext = context;
        setBanner(sortBean);
    }
}
