/*
 * Implements the recommend contract's model interface with no members of its own.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.SecondRecommendContract;

public class SecondRecommendModelImpl implements SecondRecommendContract.ISecondRecommendModel {

}
