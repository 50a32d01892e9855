/*
 * Implements the guide model contract without adding any fields or methods of its own.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.GuideContract;

public class GuideModelImpl implements GuideContract.IGuideModel {
}
