package com.ralbenor.hdphone.mvp.common.pay.fql;

/**
 * The location service that the start task registers with the FQL pay SDK
 * (FqlPaySDK.setLbsService). The app hands the SDK only the class; the SDK asks it for nothing
 * that the app's code names.
 */
public class FqlLocationService {
}
