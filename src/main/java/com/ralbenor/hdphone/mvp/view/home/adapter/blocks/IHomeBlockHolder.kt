package com.ralbenor.hdphone.mvp.view.home.adapter.blocks

/**
 * Desc: 运营位holder接口
 */
interface IHomeBlockHolder {
}
