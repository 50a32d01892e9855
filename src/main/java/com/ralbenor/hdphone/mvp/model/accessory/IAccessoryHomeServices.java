package com.ralbenor.hdphone.mvp.model.accessory;

/**
 * 配件首页
 */

public interface IAccessoryHomeServices {
}
