package com.ralbenor.platformsdk.ui.base.view;

/**
 * <p>与js交互的桥接对象的标记接口。</p>
 */
public interface IBaseDsObject {
}
