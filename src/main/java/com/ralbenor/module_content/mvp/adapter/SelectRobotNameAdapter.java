/*
 * Shows a list of name choices for a robot, each with a title and icon, plus a random entry that
 * picks one of them. Binding first sets the content from the item's class, then attaches a click
 * handler chosen by view type. Both handlers report a choice to the registered OnAdapterListener
 * with tag 1001, mark the item selected and rebind it, which greys its title and disables further
 * taps. The isSelect flag on each ItemOneBean is the state shared by the two click paths.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.SelectRobotNameAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.Random;

public class SelectRobotNameAdapter extends BaseMultiItemQuickAdapter<SelectRobotNameAdapterModel.BaseItemBean, BaseViewHolder> {

    public interface OnAdapterListener{
        /**
         * position is the adapter index of the chosen item, view is the tapped background, and
         * typeTag is 1001 in every call made here.
         */
        void onItemSelected(int position, View view, SelectRobotNameAdapterModel.BaseItemBean itemBean,int typeTag);
    }

    public SelectRobotNameAdapter(SelectRobotNameAdapterModel model) {
        super(model.getItemBeanList());
        addItemType(1, R.layout.content_adapter_select_robot_name_one);
        // Both view types inflate the same layout; they differ only in which click handler
        // bindItem attaches.
        addItemType(2, R.layout.content_adapter_select_robot_name_one);
    }

    /**
     * When no listener is set, no click changes the selection, because both handlers check the
     * listener first.
     */
    private OnAdapterListener adapterListener;

    public void setAdapterListener(OnAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void convert(BaseViewHolder helper, SelectRobotNameAdapterModel.BaseItemBean item) {
        bindItem(helper,item);

    }

    public void bindItem(BaseViewHolder holder,SelectRobotNameAdapterModel.BaseItemBean item){
        if(item == null){
            Logger2.log(TAG, "item is null");
            return;
        }
        bindItemContent(holder,item);
        // The handler is chosen by the holder's view type, but it is attached only when the item's
        // class matches that type.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType){
            case 1:
                if(item instanceof SelectRobotNameAdapterModel.ItemOneBean){
                    SelectRobotNameAdapterModel.ItemOneBean itemOneBean = (SelectRobotNameAdapterModel.ItemOneBean) item;

                    holder.getView(R.id.iv_bg).setOnClickListener(view -> onItemOneClick(itemOneBean,holder,view));
                }
                break;
            case 2:
                if(item instanceof SelectRobotNameAdapterModel.ItemRandomBean){
                    holder.getView(R.id.iv_bg).setOnClickListener(view -> onRandomItemClick(holder,view));
                }
                break;
        }
    }

    private void bindItemContent(BaseViewHolder holder,SelectRobotNameAdapterModel.BaseItemBean item){

        if(item instanceof SelectRobotNameAdapterModel.ItemOneBean){
            SelectRobotNameAdapterModel.ItemOneBean itemOneBean = (SelectRobotNameAdapterModel.ItemOneBean) item;
            holder.getView(R.id.iv_bg).setBackground(DrawableTools.createSolidCornerDrawable(mContext,ColorTools.parseColor("#F7F7F7"),6f));
            //如果选择过一次就不能再触发点击事件了
            holder.getView(R.id.iv_bg).setEnabled(!itemOneBean.isSelect);
            holder.setText(R.id.tv_select,itemOneBean.getTitle());
            // Selected titles are grey (#B2B2B2) and unselected ones black.
            holder.setTextColor(R.id.tv_select, ColorTools.parseColor(getTitleColor(itemOneBean.isSelect)));
            ImageLoaderV4.getInstance().displayRoundImage(mContext, itemOneBean.getIcon(), (ImageView) holder.getView(R.id.iv_select),50);
        }else if(item instanceof SelectRobotNameAdapterModel.ItemRandomBean){
            SelectRobotNameAdapterModel.ItemRandomBean itemRandomBean = (SelectRobotNameAdapterModel.ItemRandomBean) item;
            holder.getView(R.id.iv_bg).setBackground(DrawableTools.createSolidCornerDrawable(mContext,ColorTools.parseColor("#F7F7F7"),6f));
            // The random entry stays tappable however many names are taken; its icon is a drawable
            // resource id rather than a URL.
            holder.getView(R.id.iv_bg).setEnabled(true);
            holder.setText(R.id.tv_select,itemRandomBean.getTitle());
            holder.setTextColor(R.id.tv_select, ColorTools.parseColor(getTitleColor(false)));
            holder.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(mContext,itemRandomBean.getIcon()));
        }
    }

    private String getTitleColor(boolean isSelect){
        return isSelect?"#B2B2B2":"#000000";
    }

    private void onItemOneClick(SelectRobotNameAdapterModel.ItemOneBean itemOneBean,BaseViewHolder holder,View view){
        // Selection is one-way: isSelect goes from false to true and nothing in this adapter
        // clears it. notifyItemChanged rebinds the row so it becomes disabled and grey.
        if(adapterListener!=null &&(!itemOneBean.isSelect)){
            adapterListener.onItemSelected(holder.getAdapterPosition(),holder.getView(R.id.iv_bg),itemOneBean, 1001);
            itemOneBean.isSelect =!itemOneBean.isSelect;
            notifyItemChanged(holder.getAdapterPosition());
        }
    }


    private int randomIndex(int lowest, int higest) {
        // nextInt(higest - lowest) returns 0 to higest - lowest - 1, so the result lies in
        // [lowest, higest - 1]; for example, 1 and 5 give 1 to 4. A zero result is replaced by 1.
        int random = new Random().nextInt(higest - lowest) + lowest;
        return random == 0 ? 1 : random;
    }

    private void onRandomItemClick(BaseViewHolder holder,View view){
        // Draws an index from 1 to size - 1, so index 0 is never picked; the containIndex check
        // guards the get below.
        int index = randomIndex(1,getData().size());
        if(!BeanUtils.containIndex(getData(),index)) return;
        SelectRobotNameAdapterModel.BaseItemBean baseItemBean = getData().get(index);
        // A draw that lands on an already selected name, or on an entry that is not an
        // ItemOneBean, does nothing and is not retried. The view passed on is the random entry's
        // background, not the chosen row's.
        if(baseItemBean instanceof SelectRobotNameAdapterModel.ItemOneBean){
            SelectRobotNameAdapterModel.ItemOneBean itemOneBean = (SelectRobotNameAdapterModel.ItemOneBean) baseItemBean;
            if(adapterListener!=null &&(!itemOneBean.isSelect)){
                adapterListener.onItemSelected(index,holder.getView(R.id.iv_bg),itemOneBean, 1001);
                itemOneBean.isSelect =!itemOneBean.isSelect;
                notifyItemChanged(index);
            }
        }
    }


}
