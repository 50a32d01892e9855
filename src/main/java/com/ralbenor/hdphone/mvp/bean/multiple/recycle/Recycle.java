package com.ralbenor.hdphone.mvp.bean.multiple.recycle;

/**
 * 回收的类
 */
public class Recycle {}
