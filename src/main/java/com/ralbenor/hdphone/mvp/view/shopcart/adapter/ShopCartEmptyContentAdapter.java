/*
 * Fills list rows with accessory products, one row per InfoBean showing a name, a price, a square
 * main image and up to two tags. getCount and getItem read the list given to the constructor.
 * getView fills a row through the holder supplied by ABaseAdapter and then calls addProductTag to
 * rebuild the row's tag strip. The image size comes from a width computed once in the constructor.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ShopCartEmptyContentAdapter extends ABaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference and not copied, so changes the caller makes to this list show up on the
     * next getCount or getView.
     */
    private List<AccessoryListBean.DataBean.InfoBean> mList;
    private int mWindowsWidth;

    public ShopCartEmptyContentAdapter(Context context, List<AccessoryListBean.DataBean.InfoBean> mList) {
        super(context);
        this.mList = mList;
        // Screen width less 8dp, computed once; on a 1080px screen at density 3 this is 1080 - 24
        // = 1056, which gives 528px square images.
        mWindowsWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(context, 8);
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.adapter_shopcart_empty_list_item;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18671, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A list that BeanUtils.isEmpty reports as empty counts as zero rows, so the list asks
        // getView for none.
        if (BeanUtils.isEmpty(mList)) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18672, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (BeanUtils.isEmpty(mList)) return null;
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent, holder}, this, changeQuickRedirect, false, 18670, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ViewHolder.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AccessoryListBean.DataBean.InfoBean bean = mList.get(position);
        // A null entry returns the row as it was, without filling any of its views.
        if (bean == null) return view;
        TextView tv_name = holder.findView(view, R.id.tv_produce_name);
        TextView tv_price = holder.findView(view, R.id.tv_price);
        ImageView iv_mainPic = holder.findView(view, R.id.iv_main_pic);

        tv_name.setText(bean.getProduct_name());
        // The price is formatted by StrUtil.formatPrice and then placed into the get_money string
        // resource.
        tv_price.setText(context.getString(R.string.get_money, StrUtil.formatPrice(bean.getPrice())));
        // A zero width skips the resize and keeps the layout's own image size. Otherwise width and
        // height both become half of mWindowsWidth, which makes the image square.
        if (mWindowsWidth != 0) {
            ViewGroup.LayoutParams layoutParams = iv_mainPic.getLayoutParams();
            layoutParams.width = mWindowsWidth / 2;
            layoutParams.height = mWindowsWidth / 2;
            iv_mainPic.setLayoutParams(layoutParams);

        }
        ImageLoaderV4.getInstance().displayImage(context, bean.getMain_pic(), iv_mainPic);
        addProductTag(holder, bean, view);
        return view;
    }

    private void addProductTag(ViewHolder holder, AccessoryListBean.DataBean.InfoBean bean, View convertView) {
        if (PatchProxy.proxy(new Object[]{holder, bean, convertView}, this, changeQuickRedirect, false, 18673, new Class[]{ViewHolder.class, AccessoryListBean.DataBean.InfoBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout mTagLayout = holder.findView(convertView, R.id.ll_add_tag);
        List<AccessoryListBean.DataBean.InfoBean.ProductTagBean> tags = bean.getProduct_tag();
        // With no tag list the method returns before removeAllViews, so the strip keeps the views
        // it already has.
        if (tags == null) return;
        final int amountTag = 2;
        // Caps the count at two: five tags give 2, one tag gives 1.
        int maxSize = tags.size() > amountTag ? amountTag : tags.size();
        // Clears the strip before adding, so a recycled row starts with no tags.
        mTagLayout.removeAllViews();
        for (int i = 0; i < maxSize; i++) {

            AccessoryListBean.DataBean.InfoBean.ProductTagBean tag = tags.get(i);
            // A null tag is skipped but still uses up one of the two slots.
            if (tag == null) continue;
            View sub_convert_view;
            TextView textView;
            // Each slot gets its own view id: 6000 for the first and 6001 for the second.
            int index = 6000 + i;
            View view = mTagLayout.findViewById(index);
            if (view == null) {
                sub_convert_view = View.inflate(context, R.layout.view_tag2, null);
                sub_convert_view.setId(index);
            } else {
                view.setVisibility(View.VISIBLE);
                sub_convert_view = view;
            }
            textView = sub_convert_view.findViewById(R.id.tag);
            textView.setPadding(5, 2, 5, 2);
            textView.setText(tag.getTag_name());
            textView.setTextSize(10);
            textView.getPaint().setFakeBoldText(true);
            try {
                // The color string gets a '#' prefix and is parsed. Color.parseColor throws
                // IllegalArgumentException on a format it does not know, and the catch absorbs it.
                // Because addView is inside the try, such a tag is never added to the strip.
                int color = Color.parseColor("#" + tag.getColor());
                textView.setTextColor(color);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke(DimenUtil.dp2px(context, 1), color);
                drawable.setStroke(Dimen2Utils.dpToPx(context, 0.5f), ContextCompat.getColor(context, R.color.dialog_sure_color));
                drawable.setCornerRadius(DimenUtil.dp2px(context, 3));
                textView.setBackground(drawable);
                if (view == null) {
                    mTagLayout.addView(sub_convert_view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
