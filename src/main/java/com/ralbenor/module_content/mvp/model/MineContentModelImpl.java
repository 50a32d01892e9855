/*
 * Empty implementation of the mine content model contract; it adds no behaviour.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.contract.MineContentContract;

public class MineContentModelImpl implements MineContentContract.MineContentModel {
}
