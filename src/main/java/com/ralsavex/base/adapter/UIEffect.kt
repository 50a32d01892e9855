package com.ralsavex.base.adapter

/**
 * 一次性的界面效果（提示、跳转等），不属于[State]。
 */
interface Effect

/**
 * 发出[Effect]的一方。
 */
interface UIEffect
