package com.ralbenor.devicecheck.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

/**
 * 检测结果V2Adapter
 */
public class CheckResultAdapterV2 extends BaseMultiItemQuickAdapter<CheckResultMultipleItem,BaseViewHolder> {
    public CheckResultAdapterV2(List<CheckResultMultipleItem> data) {
        super(data);
        // Sharing one layout means a recycled row can switch between types 5 and 6, so each bind
        // must set every divider property itself.
        addItemType(5,R.layout.device_check_layout_check_result_item_v2);
        addItemType(6,R.layout.device_check_layout_check_result_item_v2);
    }

    /**
     * "1" (error) and "0" (OK) get their own colours. Every other value, including "2", "3" and
     * null, gets the fallback grey.
     */
    private int getResultColor(Context context,String result) {
        return "1".equals(result) ? ColorTools.parseColor("#FF3552") :
                "0".equals(result) ? ColorTools.parseColor("#2EEEFF") : ColorTools.parseColor("#4E5A60");
    }

    private void bindNameAndResult(BaseViewHolder holder, CheckResultMultipleItem item) {
        DeviceCheckBean itemBean = item.getData();
        TextView nameTV = holder.getView(R.id.tv_name);
        nameTV.setText(itemBean.getName());

        // getResultStr yields "" for a null or unknown code, so such rows show an empty label in
        // the fallback colour.
        String resultStr = DeviceCheckBean.getResultStr(itemBean.getResult());
        TextView resultTV = holder.getView(R.id.tv_result);
        resultTV.setTextColor(getResultColor(mContext,itemBean.getResult()));
        resultTV.setText(resultStr);
    }

    private void bindWithRightLine(BaseViewHolder holder, CheckResultMultipleItem item) {
        holder.getView(R.id.right_line).setVisibility(View.VISIBLE);
        View bottom_line = holder.getView(R.id.bottom_line);
        // The margins are changed on the existing params object. Both this method and
        // bindWithoutRightLine set both left and right margins, so a row recycled from the other
        // type does not keep its old indent.
        ViewGroup.LayoutParams layoutParams = bottom_line.getLayoutParams();
        // If the bottom line's params carry no margins, they are left untouched and only the right
        // divider changes.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = Dimen2Utils.dpToPx(mContext,15f);
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
        }
        bindNameAndResult(holder,item);
    }

    private void bindWithoutRightLine(BaseViewHolder holder, CheckResultMultipleItem item) {
        holder.getView(R.id.right_line).setVisibility(View.GONE);
        View bottom_line = holder.getView(R.id.bottom_line);
        ViewGroup.LayoutParams layoutParams = bottom_line.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = 0;
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin =  Dimen2Utils.dpToPx(mContext,15f);
        }
        bindNameAndResult(holder,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResultMultipleItem item) {
        // A null holder or item binds nothing, and view types other than 5 and 6 are ignored.
        if(helper != null && item != null){
            switch (helper.getItemViewType()){
                case 5:
                    bindWithRightLine(helper,item);
                    break;
                case 6:
                    bindWithoutRightLine(helper,item);
                    break;
            }
        }
    }
}
