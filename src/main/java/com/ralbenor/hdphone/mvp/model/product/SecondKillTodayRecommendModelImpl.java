/*
 * Implements the contract's model interface without declaring any members of its own.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.SecondKillTodayRecommendContract;

public class SecondKillTodayRecommendModelImpl implements SecondKillTodayRecommendContract.ISecondKillTodayRecommendModel {

}
