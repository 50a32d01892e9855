/*
 * Supplies the views for a two-way scrolling table that compares the selected models side by side:
 * one column per ListBean and one content row per ChildBean. Column 0 holds the parameter names
 * under a top-left header, and each later column holds one model's header and values. The
 * constructor reads every size from dimension resources, and all the cell builders share those
 * sizes. Each header and cell view gets its own click listener. These forward delete, buy, photo
 * and clickable-value taps to the single ICallback, using action codes 1 to 4.
 */
package com.ralbenor.hdphone.mvp.view.contrast.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.hdphone.view.vhtableview.VHBaseAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class MachineContrastResultAdapter implements VHBaseAdapter {
    /**
     * Consulted by every PatchProxy.proxy call in this class; when a call reports itself
     * supported, its body is skipped and the redirect's result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Table rows. Each row carries a parameter name, a header flag and a title, an is_eq flag, and
     * per-model values found at index (product column minus one).
     */
    private List<ContrastTwoResultBean.DataBean.ChildBean> childBeans;
    /**
     * One entry per table column, column 0 included; its size is the column count. Headers at
     * index N read entry N.
     */
    private List<MachineContrastListBean.DataBean.ListBean> listBeans;
    private Context context;
    private ICallback callback;
    /**
     * Pixel width of column 0, both in the header and in the cells.
     */
    private int leftContentWidth;
    /**
     * Pixel width of each product column; the constructor can replace the resource value when the
     * table has three columns.
     */
    private int tableWidth;
    private int titleHeight;
    private int tableHeight;
    /**
     * Height of the last content row, five times tableHeight; for example, a 40 px row height
     * gives 200 px.
     */
    private int lastRowHeight;

    /**
     * Keeps a content cell's text view on the cell's tag so that a recycled cell skips
     * findViewById.
     */
    public class TableItemViewHolder {
        TextView titleView;

        private TableItemViewHolder() {
        }
    }

    /**
     * Keeps a section title's text view on the title view's tag so it can be reused.
     */
    public class TableRowTitleViewHolder {
        TextView titleView;

        private TableRowTitleViewHolder() {
        }
    }

    /**
     * Sizes are read once here, so a later change to the screen width does not reach this
     * instance. With exactly three columns (the names plus two models), each product column gets
     * half of the width left beside column 0; for example, (1080 - 280) / 2 gives 400 px.
     */
    public MachineContrastResultAdapter(List<ContrastTwoResultBean.DataBean.ChildBean> childBeans, List<MachineContrastListBean.DataBean.ListBean> listBeans, Context context) {
        this.childBeans = childBeans;
        this.listBeans = listBeans;
        this.context = context;
        leftContentWidth = context.getResources().getDimensionPixelSize(R.dimen.contrast_result_left_content_width);
        tableWidth = context.getResources().getDimensionPixelSize(R.dimen.contrast_result_table_width);
        titleHeight = context.getResources().getDimensionPixelSize(R.dimen.contrast_result_title_height);
        tableHeight = context.getResources().getDimensionPixelSize(R.dimen.contrast_result_table_height);
        if (getContentColumn() == 3) {
            tableWidth = (ScreenUtils.getScreenWidth() - leftContentWidth) / 2;
        }
        lastRowHeight = tableHeight * 5;
        Logger2.log("MachineContrastResultAdapter", "行数 " + getContentRows());
    }

    /**
     * Zero when BeanUtils.isEmpty reports childBeans empty, otherwise one row per ChildBean.
     */
    @Override
    public int getContentRows() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10408, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return BeanUtils.isEmpty(childBeans) ? 0 : childBeans.size();
    }

    /**
     * Zero when BeanUtils.isEmpty reports listBeans empty, otherwise one column per ListBean,
     * column 0 included.
     */
    @Override
    public int getContentColumn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10409, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return BeanUtils.isEmpty(listBeans) ? 0 : listBeans.size();
    }

    /**
     * This adapter gives the table no footer view.
     */
    @Override
    public View getFooterView(ListView listView) {
        return null;
    }

    /**
     * Builds the section title placed above content row titleRow, reusing convertView and its
     * cached holder when one is passed in. A row whose ChildBean is not a header gets GONE (8),
     * and a header row gets VISIBLE (0). Visibility and text are only written when they differ
     * from what the recycled view already shows.
     */
    @Override
    public View getTableRowTitleView(int titleRow, View convertView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(titleRow), convertView}, this, changeQuickRedirect, false, 10412, new Class[]{Integer.TYPE, View.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        TableRowTitleViewHolder tableRowTitleViewHolder;
        if (null == convertView) {
            tableRowTitleViewHolder = new TableRowTitleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contrast_list_header, null);
            tableRowTitleViewHolder.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(tableRowTitleViewHolder);
        } else {
            tableRowTitleViewHolder = (TableRowTitleViewHolder) convertView.getTag();
        }
        ContrastTwoResultBean.DataBean.ChildBean childBean = childBeans.get(titleRow);


        int visibility = 8;
        if (childBean.isHeader()) {
            visibility = 0;
        }
        int visibility1 = convertView.getVisibility();
        if (visibility != visibility1) {
            convertView.setVisibility(visibility);
        }
        if (!tableRowTitleViewHolder.titleView.getText().equals(childBean.getTitleName())) {
            tableRowTitleViewHolder.titleView.setText(childBean.getTitleName());
        }
        return convertView;
    }

    /**
     * Does nothing; each header's content is set when getTitleView builds it.
     */
    @Override
    public void bindTitleView(int titleColumn, View convertView) {
    }

    /**
     * Builds a new header view on every call without recycling. Index 0 becomes the top-left
     * header, leftContentWidth wide, and does not read listBeans. Any other index N is bound from
     * listBeans.get(N), is tableWidth wide, and gets listeners for delete (action 1), buy (action
     * 2) and photo (action 3).
     */
    @Override
    public View getTitleView(int row, ViewGroup parentView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(row), parentView}, this, changeQuickRedirect, false, 10410, new Class[]{Integer.TYPE, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tableWidth, titleHeight);
        if (row == 0) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.adapter_contrast_product_lefttop_header, null);
            layoutParams.width = leftContentWidth;
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.setBackgroundResource(R.drawable.shape_contrast_result_white);
            return relativeLayout;
        }
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.adapter_contrast_product_header, null);
        TextView tvProductName = (TextView) relativeLayout.findViewById(R.id.tv_product_name);
        TextView tvPrice = (TextView) relativeLayout.findViewById(R.id.tv_price);
        ImageView ivProductPhoto = (ImageView) relativeLayout.findViewById(R.id.iv_product_photo);
        ImageView ivDelete = (ImageView) relativeLayout.findViewById(R.id.iv_delete);
        TextView tvBuy = (RTextView) relativeLayout.findViewById(R.id.tv_buy);
        int textColor = R.color.text_color;
        tvProductName.setTextColor(context.getResources().getColor(textColor));
        int backgroundRid = R.drawable.shape_contrast_result_white;
        relativeLayout.setBackgroundResource(backgroundRid);
        MachineContrastListBean.DataBean.ListBean listBean = listBeans.get(row);
        layoutParams.width = tableWidth;
        relativeLayout.setLayoutParams(layoutParams);
        tvProductName.setText(listBean.getProduct_name());
        tvPrice.setText(context.getString(R.string.get_money, listBean.getPrice()));
        ImageLoaderV4.getInstance().displayImage(context, listBean.getMain_pic(), ivProductPhoto);
        Logger2.log("MachineContrastResultAdapter", "titleData size = " + listBeans.size());
        // The delete icon shows only when listBeans holds four or more entries: with four, 4 - 1 =
        // 3 passes the check, and with three, 3 - 1 = 2 hides the icon.
        int delete = listBeans.size() - 1 >= 3 ? View.VISIBLE : View.GONE;
        ivDelete.setVisibility(delete);
        ivDelete.setOnClickListener(v -> onProductClick(row, listBean, v));
        tvBuy.setOnClickListener(v -> onProductBuyClick(row, listBean, v));
        ivProductPhoto.setOnClickListener(v -> onProductPhotoClick(row, listBean, v));
        return relativeLayout;
    }

    /**
     * Returns the row's ChildBean; an index outside childBeans throws from List.get.
     */
    @Override
    public Object getItem(int contentRow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(contentRow)}, this, changeQuickRedirect, false, 10413, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return childBeans.get(contentRow);
    }

    /**
     * Binds one content cell. Column 0 shows the row's parameter name. Another column N shows the
     * value at child index N - 1, underlined through the style_under_line_text HTML string when
     * its is_click is "1". If that index is missing, the cell's old text is cleared.
     */
    @Override
    public View getTableCellView(int contentRow, int contentColumn, View convertView, ViewGroup parentView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(contentRow), new Integer(contentColumn), convertView, parentView}, this, changeQuickRedirect, false, 10411, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        Logger2.log("MachineContrastResultAdapter", "getTableCellView contentRow = " + contentRow + " contentColumn = " + contentColumn);
        TableItemViewHolder tableItemViewHolder;
        if (convertView == null) {
            tableItemViewHolder = new TableItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contrast_list_content, null);
            tableItemViewHolder.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(tableItemViewHolder);
        } else {
            tableItemViewHolder = (TableItemViewHolder) convertView.getTag();
        }
        ContrastTwoResultBean.DataBean.ChildBean childBean = childBeans.get(contentRow);
        boolean equal = childBean.getIs_eq() == 1;
        boolean left = contentColumn == 0;
        // Holds a resolved colour int despite its name. It is chosen below from the cell's column,
        // whether it is underlined, and the colour string.
        int colorStr = 0;
        String color = null;
        boolean underLine = false;
        if (left) {

            tableItemViewHolder.titleView.setText(childBean.getName());
        } else {
            // Product column N reads child index N - 1 because column 0 is the name column. A
            // missing child clears the recycled cell's old text.
            if (BeanUtils.containIndex(childBean.getChild(), contentColumn - 1)) {
                color = childBean.getChild().get(contentColumn - 1).getColor();
                if (TextUtils.equals("1", childBean.getChild().get(contentColumn - 1).getIs_click())) {
                    underLine = true;
                    Spanned content = Html.fromHtml(context.getString(R.string.style_under_line_text, childBean.getChild().get(contentColumn - 1).getContent()));
                    tableItemViewHolder.titleView.setText(content);
                } else {
                    tableItemViewHolder.titleView.setText(childBean.getChild().get(contentColumn - 1).getContent());
                }
            } else {
                tableItemViewHolder.titleView.setText("");
            }
        }

        if (left) {
            colorStr = ContextCompat.getColor(context, R.color.text_colot_n);
        } else if (underLine){
            if (!TextUtils.isEmpty(color)) {
                color = color.trim();
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                try {
                    colorStr = ColorTools.parseColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                    colorStr = ContextCompat.getColor(context, R.color.setting_FF2600_bg_color);
                }
            } else {
                colorStr = ContextCompat.getColor(context, R.color.setting_FF2600_bg_color);
            }
        } else {
            colorStr = ContextCompat.getColor(context, R.color.text_color);
        }

        tableItemViewHolder.titleView.setTextColor(colorStr);

        // A product cell turns pink when its row's is_eq is not 1; column 0 cells stay white in
        // every row.
        int backgroudRid = R.drawable.shape_contrast_result_white;
        if (!left && !equal) {
            backgroudRid = R.drawable.shape_contrast_result_pink;
        }
        convertView.setBackgroundResource(backgroudRid);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tableWidth, tableHeight);
        if (left) {
            layoutParams.width = leftContentWidth;
        } else {
            layoutParams.width = tableWidth;
        }
        // Only the last content row is stretched to lastRowHeight; every row above it uses
        // tableHeight.
        if (contentRow == getContentRows() - 1) {
            layoutParams.height = lastRowHeight;
        } else {
            layoutParams.height = tableHeight;
        }
        convertView.setLayoutParams(layoutParams);
        // A new listener is set on each bind and replaces the one left from the recycled cell's
        // earlier position.
        convertView.setOnClickListener(v -> onCellClick(left, childBean, contentColumn, contentRow, v));
        return convertView;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Actions 1, 2 and 3 mean the delete icon, buy and photo, with a ListBean as data. Action 4
     * means a clickable cell, with that cell's ChildInfoBean as data.
     */
    public interface ICallback {
        void onItemClick(int row, View v, Object data, int action);
    }

    /**
     * Column 0 never reports. A product cell reports action 4 only when all of these hold: a
     * callback is set, WidgetUtils.isViewFastClick does not flag the tap, the child value exists,
     * and its is_click is "1". onClickEventExit runs on both the early-return path and the normal
     * path.
     */
    private void onCellClick(boolean left, ContrastTwoResultBean.DataBean.ChildBean childBean, int contentColumn, int contentRow, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{new Byte(left ? (byte) 1 : (byte) 0), childBean, new Integer(contentColumn), new Integer(contentRow), v}, this, changeQuickRedirect, false, 10414,
                new Class[]{Boolean.TYPE, ContrastTwoResultBean.DataBean.ChildBean.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!left && null != callback && !WidgetUtils.isViewFastClick(v)) {
            List<ContrastTwoResultBean.DataBean.ChildInfoBean> child = childBean.getChild();
            if (BeanUtils.containIndex(child, contentColumn - 1) &&
                    TextUtils.equals("1", childBean.getChild().get(contentColumn - 1).getIs_click())) {
                callback.onItemClick(contentRow, v, childBean.getChild().get(contentColumn - 1), 4);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports the delete icon's tap as action 1 for header index row, unless the callback is null
     * or the tap is a fast repeat.
     */
    private void onProductClick(int row, MachineContrastListBean.DataBean.ListBean listBean, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{new Integer(row), listBean, v}, this, changeQuickRedirect, false, 10417,
                new Class[]{Integer.TYPE, MachineContrastListBean.DataBean.ListBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != callback && !WidgetUtils.isViewFastClick(v)) {
            callback.onItemClick(row, v, listBean, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports the buy button's tap as action 2, with the same null check and fast-repeat check as
     * the delete icon.
     */
    private void onProductBuyClick(int row, MachineContrastListBean.DataBean.ListBean listBean, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{new Integer(row), listBean, v}, this, changeQuickRedirect, false, 10416,
                new Class[]{Integer.TYPE, MachineContrastListBean.DataBean.ListBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != callback && !WidgetUtils.isViewFastClick(v)) {
            callback.onItemClick(row, v, listBean, 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports a tap on the product photo as action 3, with the same null check and fast-repeat
     * check as the other header controls.
     */
    private void onProductPhotoClick(int row, MachineContrastListBean.DataBean.ListBean listBean, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{new Integer(row), listBean, v}, this, changeQuickRedirect, false, 10415,
                new Class[]{Integer.TYPE, MachineContrastListBean.DataBean.ListBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != callback && !WidgetUtils.isViewFastClick(v)) {
            callback.onItemClick(row, v, listBean, 3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
