/*
 * Pairs one evaluate-detail data bean with a row type so a multi-type list adapter can pick the
 * row layout from getItemType; there are no setters, so both stay as constructed.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.evaluate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateDetailBean;

public class EvaluateDetailMultipleItem implements MultiItemEntity {
	public static final int ONE_TYPE = 1;
	public static final int TWO_TYPE = 2;
	public static final int THREE_TYPE = 3;

	/**
	 * itemType: 类型
	 */
	private int mItemType;
	/**
	 * 数据
	 */
	private EvaluateDetailBean.DataBean mData;

	/**
	 * The type comes first here, while the other evaluate items take the bean first and the type
	 * second.
	 */
	public EvaluateDetailMultipleItem(int itemType, EvaluateDetailBean.DataBean data) {
		mItemType = itemType;
		mData = data;
	}

	@Override
	public int getItemType() {
		return mItemType;
	}

	public EvaluateDetailBean.DataBean getmData() {
		return mData;
	}
}
