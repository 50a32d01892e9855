/*
 * Model for the new guide contract; it adds no members.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.NewGuideContract;

public class NewGuideModelImpl implements NewGuideContract.NewGuideModel {
}
