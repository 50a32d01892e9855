/*
 * Home title model that adds nothing to the contract interface it implements.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.HomeTitleContract;

public class HomeTitleModelImpl implements HomeTitleContract.IHomeTitleModel {
}
