/*
 * One row of the repair order payment screen. getItemType returns the type stored through
 * setItemType, and the row carries whichever payloads the caller filled in: the whole repair pay
 * data, one repair list entry, or one pay type entry.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.repair;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * use  : This class is 订单详情 维修详情界面 多类型Item Bean
 */
public class RepairPayMultipleItemBean extends BaseResponse implements MultiItemEntity {
	/**
	 * ::::::::::::::::::::::::::::
	 * :::::::::Item Type值:::::::::::::::
	 * ::::::::::::::::::::::::::::
	 * Item_Type 分类显示
	 * ITEM_TYPE_HEADER 维修单头布局类型
	 * ITEM_TYPE_REPAIR_PLAN 维修计划
	 * ITEM_TYPE_REPAIR_TOTAL_PRICE 维修费用
	 * ITEM_TYPE_REPAIR_PAY_TYPE_HEADER 支付方式头
	 * ITEM_TYPE_REPAIR_PAY_TYPE 支付方式
	 */
	public static final int ITEM_TYPE_HEADER = 1;
	public static final int ITEM_TYPE_REPAIR_PLAN = 2;
	public static final int ITEM_TYPE_REPAIR_TOTAL_PRICE = 3;
	public static final int ITEM_TYPE_REPAIR_PAY_TYPE_HEADER = 4;
	public static final int ITEM_TYPE_REPAIR_PAY_TYPE = 5;
	public static final int ITEM_TYPE_REPAIR_PAY = 6;

	/**
	 * No constructor sets it, so it stays 0, which matches no constant, until setItemType runs.
	 */
	private int itemType;
	/**
	 * Payload fields that are never set stay null, so the code rendering a row must read only the
	 * payload that row type was filled with.
	 */
	private RepairPayBean.DataBean data;
	private RepairPayBean.DataBean.ListBean repairItem;
	private PayTypeBean.DataBean payTypeItem;

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setData(RepairPayBean.DataBean data) {
		this.data = data;
	}

	public RepairPayBean.DataBean getData() {
		return data;
	}

	public RepairPayBean.DataBean.ListBean getRepairItem() {
		return repairItem;
	}

	public void setRepairItem(RepairPayBean.DataBean.ListBean repairItem) {
		this.repairItem = repairItem;
	}

	public PayTypeBean.DataBean getPayTypeItem() {
		return payTypeItem;
	}

	public void setPayTypeItem(PayTypeBean.DataBean payTypeItem) {
		this.payTypeItem = payTypeItem;
	}

	@Override
	public int getItemType() {
		return itemType;
	}
}
