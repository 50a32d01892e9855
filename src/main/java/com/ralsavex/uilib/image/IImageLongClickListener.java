package com.ralsavex.uilib.image;

/**
 * 图片长按事件监听接口
 */
public interface IImageLongClickListener {

	/**
	 * 长按事件
	 */
	void onImageLongClick(int currentIndex);
}
