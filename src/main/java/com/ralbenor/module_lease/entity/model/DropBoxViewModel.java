/*
 * Keeps the selection state for a list of drop boxes. selectDataMap holds the selected rows keyed
 * by box id, and selectedStarNum is a running star total that is checked against maxStarNum from
 * the server. setLayoutData resets the totals and sends a fresh adapter model to the listener.
 * setSelectItem and changeAllSelect change the map and star total, then notify the listener.
 * removeSomeSelectData drops the selected rows and saves them in removeList, which
 * removeSelectDataSuccess later reports. Star sums are computed on strings with NumberUtils and
 * cast to int.
 */
package com.ralbenor.module_lease.entity.model;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.LeaseBoxListBean;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackDropBoxAdapterModel;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackDropBoxAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 空投箱（ViewModel）
 */
public class DropBoxViewModel {
    public OnViewChangeListener onViewChangeListener;
    /**
     * Keyed by getBoxId(), so putting a row whose id is already present replaces the old entry.
     */
    public HashMap<String, LeaseBlackDropBoxAdapterModel.ItemBean> selectDataMap = new HashMap<>();// 选中的数据
    /**
     * Filled by removeSomeSelectData with the boxes removed in its last call; removeSelectDataSuccess
     * reports them.
     */
    private List<LeaseBlackDropBoxAdapterModel.ItemBean> removeList = new ArrayList<>();

    public boolean isManager = false;// 是否是编辑状态（默认非）

    /**
     * Never recomputed from the map; each add or remove path adjusts it, and the map and this
     * total must be changed together.
     */
    public int selectedStarNum = 0;// 已选中星数
    public int maxStarNum = 0;// 最大可获取星星数
    public String equipmentChooseUrl = "";// 空投箱H5的URL

    public DropBoxViewModel(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    /**
     * 清空选中数据
     */
    public void clearSelectMap() {
        selectDataMap.clear();
    }

    /**
     * 是否未超出最大星星数
     *
     * @return true:没超出
     */
    public boolean isCheckStarOk() {
        // Equality passes; for example, 5 selected of 5 gives true and 6 of 5 gives false.
        return selectedStarNum <= maxStarNum;
    }

    /**
     * 打点上报
     */
    public void commitBuriedPoint() {
        // Sends one "commit" event per selected row, in HashMap order, which is unspecified.
        Iterator iterator = selectDataMap.values().iterator();
        while (iterator.hasNext()) {
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = (LeaseBlackDropBoxAdapterModel.ItemBean) iterator.next();
            if (onViewChangeListener != null) {
                onViewChangeListener.eventBuriedPoint("commit", itemBean);
            }
        }
    }

    /**
     * 获取选择的空投箱ID值
     */
    public String getSelectedBoxIds() {
        // Joins the box ids with commas, with no comma before the first; for example, ids A and B
        // give "A,B" or "B,A" depending on map order, and an empty map gives "".
        StringBuilder deleteIds = new StringBuilder();
        Iterator iterator = selectDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = selectDataMap.get(key);
            if (TextUtils.isEmpty(deleteIds.toString().trim())) {
                deleteIds.append(itemBean.getBoxId() + "");
            } else {
                deleteIds.append(",");
                deleteIds.append(itemBean.getBoxId() + "");
            }
        }
        return deleteIds.toString().trim();
    }

    /**
     * 获取选择的商品ID值
     */
    public String getSelectedGoodsIds() {
        // Same joining as getSelectedBoxIds, but over the goods ids.
        StringBuilder deleteIds = new StringBuilder();
        Iterator iterator = selectDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = selectDataMap.get(key);
            if (TextUtils.isEmpty(deleteIds.toString().trim())) {
                deleteIds.append(itemBean.getGoodsID() + "");
            } else {
                deleteIds.append(",");
                deleteIds.append(itemBean.getGoodsID() + "");
            }
        }
        return deleteIds.toString().trim();
    }

    /**
     * 取消选中指定的空投箱
     */
    public void removeSelectDataMap(LeaseBlackDropBoxAdapterModel.ItemBean itemBean, LeaseBlackDropBoxAdapter adapter) {
        // Looks up the stored entry by box id, so the stars subtracted are those of the selected
        // copy; if the box is not selected, get returns null and only the listener updates run.
        setSelectItem(this.selectDataMap.get(itemBean.getBoxId()), false, adapter);
    }

    /**
     * 上报已移除的空投箱
     */
    public void removeSelectDataSuccess() {
        // Reports only the boxes gathered by the latest removeSomeSelectData call; before any such
        // call the list is empty and nothing is sent.
        Iterator iterator = removeList.iterator();
        while (iterator.hasNext()) {
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = (LeaseBlackDropBoxAdapterModel.ItemBean) iterator.next();
            if (onViewChangeListener != null) {
                onViewChangeListener.eventBuriedPoint("remove", itemBean);
            }
        }
    }


    /**
     * 选择指定数据
     *
     * @param isSelect 是否全选
     */
    public void changeAllSelect(boolean isSelect, List<LeaseBlackDropBoxAdapterModel.ItemBean> data) {
        if (isSelect) {
            // Stars are added only for items not already selected; clearing the selection resets
            // the total to 0.
            for (int i = 0; i < data.size(); i++) {
                LeaseBlackDropBoxAdapterModel.ItemBean itemBean = data.get(i);
                itemBean.setSelect(true);
                // Skips boxes already in the map, so selecting all twice does not count their
                // stars twice; for example, total 3 plus a new box with "2" stars gives 5.
                if (!selectDataMap.containsKey(itemBean.getBoxId())) {
                    selectedStarNum = (int) NumberUtils.addStrings(itemBean.getStarNum(), selectedStarNum + "");
                }
                selectDataMap.put(itemBean.getBoxId(), itemBean);
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                LeaseBlackDropBoxAdapterModel.ItemBean itemBean = data.get(i);
                itemBean.setSelect(false);
            }
            // Deselecting resets the total and clears the whole map, including boxes that are not
            // in data.
            selectedStarNum = 0;
            clearSelectMap();
        }

        // The listener gets the new star counts first, then the select-all flag, then a full list
        // refresh.
        if (onViewChangeListener != null) {
            onViewChangeListener.changeBoxSelected(selectedStarNum, maxStarNum);
        }
        if (onViewChangeListener != null) {
            onViewChangeListener.changeAllSelect(isSelect);
            onViewChangeListener.notifyAllAdapterData();
        }
    }

    /**
     * 设置选中项
     *
     * @param isSelect 是否选中
     */
    public void setSelectItem(LeaseBlackDropBoxAdapterModel.ItemBean itemBean, boolean isSelect, LeaseBlackDropBoxAdapter adapter) {
        if (isSelect) {
            if (itemBean != null) {
                selectedStarNum = (int) NumberUtils.addStrings(itemBean.getStarNum(), selectedStarNum + "");
                selectDataMap.put(itemBean.getBoxId(), itemBean);
            }
        } else {
            if (itemBean != null) {
                // The item's stars are subtracted from the running total.
                selectedStarNum = (int) NumberUtils.subtract(selectedStarNum + "", itemBean.getStarNum());
                selectDataMap.remove(itemBean.getBoxId());
            }
        }
        if (onViewChangeListener != null) {
            onViewChangeListener.changeBoxSelected(selectedStarNum, maxStarNum);
        }
        if (onViewChangeListener != null) {
            // adapter must not be null here; select-all turns on only when every row is selected,
            // for example 3 selected of 3 rows.
            int dateSize = adapter.getData().size();
            onViewChangeListener.changeAllSelect(selectDataMap.size() == dateSize);
        }
    }

    /**
     * 移除某些指定数据
     */
    public void removeSomeSelectData(LeaseBlackDropBoxAdapter adapter) {
        // Clears the previous batch so that removeSelectDataSuccess reports only this removal.
        removeList.clear();
        StringBuilder deleteIds = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            LeaseBlackDropBoxAdapterModel.ItemBean itemBean = adapter.getData().get(i);
            if (itemBean.isSelect()) {
                // Selected rows without a box id are taken out of the adapter at once and are
                // neither reported nor listed in deleteIds.
                if (TextUtils.isEmpty(itemBean.getBoxId())) {
                    adapter.remove(i);
                    // 移除后下一项前移到当前位置
                    i--;
                } else {
                    // Rows with an id stay in the adapter here; the listener removes them through
                    // the joined ids passed to clearSomeAdapterData.
                    removeList.add(itemBean);

                    if (TextUtils.isEmpty(deleteIds.toString().trim())) {
                        deleteIds.append(itemBean.getBoxId() + "");
                    } else {
                        deleteIds.append(",");
                        deleteIds.append(itemBean.getBoxId() + "");
                    }

                    selectedStarNum = (int) NumberUtils.subtract(selectedStarNum + "", itemBean.getStarNum());
                    selectDataMap.remove(itemBean.getBoxId());
                }
            }
        }

        if (onViewChangeListener != null) {
            onViewChangeListener.clearSomeAdapterData(deleteIds.toString().trim());
        }
    }

    /**
     * 设置界面数据
     */
    public void setLayoutData(LeaseBoxListBean backGoodBoxBean) {
        // With no data nothing is reset and the listener is not called.
        if (backGoodBoxBean == null || BeanUtils.isEmpty(backGoodBoxBean.getData())) {
            return;
        }

        // The star total is reset here, but selectDataMap is left as it is.
        this.selectedStarNum = 0;// 已选中星数
        this.maxStarNum = StringUtils.parseInt(backGoodBoxBean.getData().getAvailable_level());// API提供的可获取总星数
        this.equipmentChooseUrl = backGoodBoxBean.getData().getAirdrop_url();

        if (onViewChangeListener != null) {
            onViewChangeListener.changeBoxSelected(selectedStarNum, maxStarNum);
        }
        if (onViewChangeListener != null) {
            onViewChangeListener.initLayoutData();
        }

        // The model is built and sent even when the list is empty, so the view still gets a model
        // and not null.
        LeaseBlackDropBoxAdapterModel.Builder builder = new LeaseBlackDropBoxAdapterModel.Builder();
        if (!BeanUtils.isEmpty(backGoodBoxBean.getData().getList())) {
            builder.setData(backGoodBoxBean.getData().getList());
        }
        if (onViewChangeListener != null) {
            onViewChangeListener.setAdapterData(builder.build());
        }
    }

    /**
     * 通知刷新
     */
    public interface OnViewChangeListener {
        void refreshAdapter();

        /**
         * 设置AdapterData数据
         */
        void setAdapterData(LeaseBlackDropBoxAdapterModel adapterModel);

        /**
         * 初始化界面
         */
        void initLayoutData();

        /**
         * 刷新全部Adapter
         */
        void notifyAllAdapterData();

        /**
         * 点击某些数据后移除指定Adapter数据
         */
        void clearSomeAdapterData(String deleteIds);

        /**
         * 全选
         *
         * @param isSelectAll 是否全选
         */
        void changeAllSelect(boolean isSelectAll);

        /**
         * 改变星星数
         *
         * @param selectedStarNum 星星数
         * @param maxStarNum      最大星星数
         */
        void changeBoxSelected(int selectedStarNum, int maxStarNum);

        /**
         * 上报事件
         */
        void eventBuriedPoint(String eventName, Object obj);
    }
}
