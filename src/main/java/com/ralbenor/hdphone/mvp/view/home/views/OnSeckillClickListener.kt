package com.ralbenor.hdphone.mvp.view.home.views

/**
 * Listener type for clicks on seckill cards; it declares no methods.
 */
interface OnSeckillClickListener
