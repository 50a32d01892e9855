/*
 * Generic row entry for evaluate lists that pairs a bean of any type T with one of four row-type
 * constants, which a multi-type adapter reads back through getItemType.
 */
package com.ralbenor.hdphone.mvp.bean.multiple.evaluate;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 评测多类型实体
 */
public class EvaluateMultipleItem<T> implements MultiItemEntity {
	public static final int ONE_TYPE = 1;
	public static final int TWO_TYPE = 2;
	public static final int THREE_TYPE = 3;
	public static final int FOUR_TYPE = 4;

	/** 类型 */
	private int mItemType;
	/** itemData ,传类型为T的Bean */
	private T mItemBean;

	/**
	 *
	 * @param itemBean itemData,	传类型为T的Bean
	 * @param itemType				itemType
	 */
	public EvaluateMultipleItem(T itemBean, int itemType) {
		mItemBean = itemBean;
		mItemType = itemType;
	}

	/**
	 * Returned already typed as T, so callers need no cast, but they must use the same T the item
	 * was built with.
	 */
	public T getItemBean() {
		return mItemBean;
	}

	@Override
	public int getItemType() {
		return mItemType;
	}
}
