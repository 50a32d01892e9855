/*
 * PicManager passes the assembled image URL to onSuccess, or a code and message to onFailure.
 */
package com.dortefen.borrowfinancials.piclib;

/**
 * 回调接口
 */
public interface IResultCallBack {

  void onSuccess(String data);

  void onFailure(String errorCode, String errorMsg);

}
