package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.SplashContract;

/**
 * The new splash model declares no methods of its own.
 */
public class NewSplashModelImpl implements SplashContract.INewSplashModel {
}
