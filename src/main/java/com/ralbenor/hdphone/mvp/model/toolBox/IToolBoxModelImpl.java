package com.ralbenor.hdphone.mvp.model.toolBox;

import com.ralbenor.hdphone.mvp.contract.toolBox.ToolBoxContract;

/**
 * 实现接口
 *
 */

public class IToolBoxModelImpl implements ToolBoxContract.IToolBoxModel {
}
