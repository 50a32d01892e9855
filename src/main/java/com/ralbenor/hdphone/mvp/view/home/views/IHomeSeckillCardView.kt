package com.ralbenor.hdphone.mvp.view.home.views

/**
 * Describe:秒杀卡片View
 */
interface IHomeSeckillCardView
