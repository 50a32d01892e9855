/*
 * Empty model; it compiles only because its contract interface declares no abstract methods.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.MixPaySucceedContract;

public class MixPaySucceedModelImpl implements MixPaySucceedContract.IMixPaySucceedModel {
}
