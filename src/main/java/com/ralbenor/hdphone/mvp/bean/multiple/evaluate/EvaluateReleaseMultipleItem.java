/*
 * Pairs a whole release bean with one of four section types, so each row type of one list reads
 * the same release bean. Both values are set in the constructor and have no setters.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.evaluate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseBean;

public class EvaluateReleaseMultipleItem implements MultiItemEntity {
	public static final int TYPE_PRODUCT_INFO = 1;
	public static final int TYPE_ADD_DATA = 2;
	public static final int TYPE_HINT = 3;
	public static final int TYPE_BIGGRADE = 4;

	/**
	 * itemType: 类型
	 */
	private int mItemType;
	/**
	 * 数据
	 */
	private EvaluateReleaseBean mEvaluateReleaseBean;

	/**
	 * The bean comes first and the type second; several rows may share one bean instance and
	 * differ only in type.
	 */
	public EvaluateReleaseMultipleItem(EvaluateReleaseBean evaluateReleaseBean, int itemType) {
		mEvaluateReleaseBean = evaluateReleaseBean;
		mItemType = itemType;
	}

	public EvaluateReleaseBean getEvaluateReleaseBean() {
		return mEvaluateReleaseBean;
	}

	@Override
	public int getItemType() {
		return mItemType;
	}


}
