package com.ralbenor.module_recycle.view.classify2

/**
 * @desc : 品牌选择响应事件
 */
interface IBrandFeedBack {
}
