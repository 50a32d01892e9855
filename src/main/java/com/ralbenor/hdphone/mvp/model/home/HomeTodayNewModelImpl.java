/*
 * Implements the today-new model contract but declares no members of its own.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.HomeTodayNewContract;

public class HomeTodayNewModelImpl implements HomeTodayNewContract.IHomeTodayNewModel {

}
