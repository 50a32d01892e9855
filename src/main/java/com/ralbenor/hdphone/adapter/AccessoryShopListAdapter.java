/*
 * Binds accessory products into rows for a RecyclerView quick adapter. Each row gets the name, a
 * price prefixed with ¥, a square picture sized to half the screen width less a gap, an optional
 * struck-through original price, and up to two colored tag labels. The untyped convert casts the
 * item to InfoBean and passes it to bindItem, which calls setViewMargins for the alternating side
 * margins and addTags for the labels.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * The accessory products of one tab, each row from the given layout.
 */
public class AccessoryShopListAdapter extends BaseQuickAdapter {
   public static ChangeQuickRedirect changeQuickRedirect;

   public AccessoryShopListAdapter(int layoutResId, List data) {
      super(layoutResId, data);
   }

   @Override
   public void convert(BaseViewHolder viewHolder, Object item) {
      if (PatchProxy.proxy(new Object[]{viewHolder, item}, this, changeQuickRedirect, false, 675,
            new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
         return;
      }
      bindItem(viewHolder, (AccessoryListBean.DataBean.InfoBean) item);
   }


   public void bindItem(BaseViewHolder viewHolder, AccessoryListBean.DataBean.InfoBean item) {
      if (PatchProxy.proxy(new Object[]{viewHolder, item}, this, changeQuickRedirect, false, 672,
            new Class[]{BaseViewHolder.class, AccessoryListBean.DataBean.InfoBean.class}, void.class).isSupported) {
         return;
      }
      viewHolder.setText(R.id.tv_produce_name, item.getProduct_name())
            .setText(R.id.tv_price, "¥" + StrUtil.formatPrice(item.getPrice()));

      ImageView icon = viewHolder.getView(R.id.iv_main_pic);
      ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
      // Each side is half of the screen width minus 4dp, so two pictures plus the gap fill one
      // screen width; for example, a 1080 px screen with 4dp converted to 12 px gives 534 px.
      layoutParams.width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 4f)) / 2;
      layoutParams.height = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 4f)) / 2;
      icon.setLayoutParams(layoutParams);

      ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), icon);

      LinearLayout contentView = viewHolder.getView(R.id.ll_content);

      // Even positions get a 2dp right margin and odd positions a 2dp left margin, both with 4dp
      // below, so items at positions 0 and 1 sit 4dp apart; a position of -1 gives -1 % 2 == -1
      // and takes the odd branch.
      if (viewHolder.getAdapterPosition() % 2 == 0) {
         setViewMargins(contentView, 0, 0, Dimen2Utils.dpToPx(mContext, 2f), Dimen2Utils.dpToPx(mContext, 4f));
      } else {
         setViewMargins(contentView, Dimen2Utils.dpToPx(mContext, 2f), 0, 0, Dimen2Utils.dpToPx(mContext, 4f));
      }

      // A null or empty original price hides the old-price view, so a recycled row does not keep a
      // previous product's value.
      if (!TextUtils.isEmpty(item.getOriginal_price())) {
         TextView textView = viewHolder.getView(R.id.tv_old_price);
         textView.setText("¥" + item.getOriginal_price());
         textView.setVisibility(View.VISIBLE);
         textView.getPaint().setStrikeThruText(true);
      } else {
         TextView textView = viewHolder.getView(R.id.tv_old_price);
         textView.setVisibility(View.GONE);
      }

      addTags(viewHolder, item);

   }

   private void addTags(BaseViewHolder holder, AccessoryListBean.DataBean.InfoBean product) {
      if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 674,
            new Class[]{BaseViewHolder.class, AccessoryListBean.DataBean.InfoBean.class}, void.class).isSupported) {
         return;
      }
      LinearLayout addTagView = holder.getView(R.id.ll_add_tag);
      List<AccessoryListBean.DataBean.InfoBean.ProductTagBean> tags = product.getProduct_tag();
      // With a null tag list, the container is cleared and no tags are shown.
      if (tags == null) {
         addTagView.removeAllViews();
         return;
      }

      int maxCount = 2;
      // Only the first two tags are shown: five tags give a count of 2, one tag gives 1, and none
      // gives 0, which leaves the container empty.
      int count = tags.size() > maxCount ? maxCount : tags.size();
      // Cleared before the loop, so tag views left from the recycled row's earlier product are
      // removed.
      addTagView.removeAllViews();

      for (int i = 0; i < count; i++) {
         AccessoryListBean.DataBean.InfoBean.ProductTagBean productTagBean = tags.get(i);
         View tagView2;
         View child = addTagView.findViewById(6000 + i);
         if (child == null) {
            tagView2 = mLayoutInflater.inflate(R.layout.view_tag2, null);
            // The id 6000 + i marks the slot of the i-th tag, and the lookup above searches for
            // that id.
            tagView2.setId(6000 + i);
         } else {
            tagView2 = child;
            tagView2.setVisibility(View.VISIBLE);
         }

         TextView tagTextView = tagView2.findViewById(R.id.tag);
         tagTextView.setPadding(5, 2, 5, 2);
         tagTextView.setText(productTagBean.getTag_name());
         tagTextView.setTextSize(10f);
         tagTextView.getPaint().setFakeBoldText(true);
         try {
            // The color field is read as hex digits after a '#'. A value that parseColor rejects
            // throws into the catch below, so that tag is never added even though its text was
            // set.
            int color = Color.parseColor("#" + productTagBean.getColor());
            tagTextView.setTextColor(color);
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(DimenUtil.dpToPx(mContext, 1f), color);

            // This call sets the stroke again, so the border drawn is 0.5dp in dialog_sure_color,
            // while the tag's own color shows only in the text.
            gd.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.dialog_sure_color));

            gd.setCornerRadius(DimenUtil.dpToPx(mContext, 3f));
            tagTextView.setBackground(gd);
            // Only newly inflated tag views are added, since a reused child is already in the
            // container.
            if (child == null) {
               addTagView.addView(tagView2);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

   }

   /**
    * 设置view的外边距
    *
    * @param v      target view
    * @param left   left margin value
    * @param top    top margin value
    * @param right  right margin value
    * @param bottom bottom margin value
    */
   public void setViewMargins(View v, int left, int top, int right, int bottom) {
      if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)},
            this, changeQuickRedirect, false, 673,
            new Class[]{View.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
         return;
      }
      // Margins change only when the view's layout params support them; otherwise the call has no
      // effect.
      if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
         margins.setMargins(left, top, right, bottom);
         v.requestLayout();
      }
   }


}
