/*
 * Single-method callback interface; implementers receive onTipClick with no arguments.
 */
package com.ralsavex.base.imagepreviewer.luxury;

/**
 * 图上角提示监听
 */
public interface OnImageTopTipListener {
    void onTipClick();
}
