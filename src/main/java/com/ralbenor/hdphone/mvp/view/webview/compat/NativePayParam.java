/*
 * Arguments for a native payment call from a web page, filled from JSON by Gson, which maps each
 * key to the public field of the same name.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import com.google.gson.annotations.SerializedName;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

import java.util.Map;

/**
 * <p>
 * 文件描述：底管支付通道入参
 */
public class NativePayParam extends InvokeParam {
  /**
   * 支付方式
   */
  public int type;
  public String prepayid;
  public String partnerid;
  public String timestamp;
  public String sign;
  public String noncestr;
  /**
   * package is a Java keyword, so the JSON key package is bound to packageX.
   */
  @SerializedName("package")
  public String packageX;
  public String appid;
  public String mode;
  public String app_id;
  public String signData;
  public String tn;
  public String appId;
  public String orderId;
  public String attach;

  public String redirectUri;
  public String closeJdPayV2;

  public Map<String, Object> subproperty;
  public String merchantId;
  public String agent;
}
