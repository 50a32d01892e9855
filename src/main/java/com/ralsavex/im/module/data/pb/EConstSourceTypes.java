/*
 * Enumerates client source types with wire numbers 1 through 31, one per constant, for use in
 * protobuf messages. getValue supplies the number when a message is encoded. fromValue maps a
 * number back to its constant, and the nested EnumAdapter calls it during decoding. The mapping
 * lives in two places, the constructor arguments and the switch, and the two must agree.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstSourceTypes implements WireEnum {
  /**
   * 未登录
   */
  CLIENT_TYPE_UNLOGIN(1),

  CLIENT_TYPE_AIR(2),

  /**
   * 空间
   */
  CLIENT_TYPE_WEB(3),

  /**
   * 社区
   */
  CLIENT_TYPE_SCF(4),

  CLIENT_TYPE_WEB_TINY(5),

  /**
   * 爱同城wap
   */
  CLIENT_TYPE_MOBILE_WEB(6),

  /**
   * 爱同城android
   */
  CLIENT_TYPE_MOBILE(7),

  /**
   * 爱同城IOS
   */
  CLIENT_TYPE_MOBILE_IOS(8),

  /**
   * 爱同城m站
   */
  CLIENT_TYPE_MOBILE_M(9),

  /**
   * 短信提交
   */
  CLIENT_TYPE_SMS(10),

  /**
   * 爱同城邦邦
   */
  CLIENT_TYPE_MOBILE_BANGBANG_IOS(11),

  /**
   * 小米android
   */
  CLIENT_TYPE_XIAOMI(12),

  /**
   * 招聘android
   */
  CLIENT_TYPE_ZP_ANDROID(13),

  /**
   * 招聘ios
   */
  CLIENT_TYPE_ZP_IOS(14),

  /**
   * 转转android
   */
  CLIENT_TYPE_ZZ_ANDROID(15),

  /**
   * 转转ios
   */
  CLIENT_TYPE_ZZ_IOS(16),

  /**
   * 拍拍android
   */
  CLIENT_TYPE_PP_ANDROID(17),

  /**
   * 拍拍ios
   */
  CLIENT_TYPE_PP_IOS(18),

  /**
   * 赶集便宜车android
   */
  CLIENT_TYPE_CHEAPCAR_ANDROID(19),

  /**
   * 赶集便宜车ios
   */
  CLIENT_TYPE_CHEAPCAR_IOS(20),

  /**
   * 转转m站
   */
  CLIENT_TYPE_ZZ_MOBILE_M(21),

  /**
   * 转转gj方向m
   */
  CLIENT_TYPE_ZZ_MOBILE_GANJI_M(22),

  /**
   * 安居客
   */
  CLIENT_TYPE_ANJUKE(23),

  /**
   * 转转微信公众号
   */
  CLIENT_TYPE_ZZ_WEIXIN_M(24),

  /**
   * 跳网页的转转M站
   */
  CLINET_TYPE_ZZ_WEB_M(25),

  /**
   * 转转商家微信公众号
   */
  CLIENT_TYPE_ZZ_WXGZH_M(26),

  CLIENT_TYPE_HY_ANDROID(27),

  CLIENT_TYPE_HY_IOS(28),

  /**
   * 转转端微信jsapi支付
   */
  CLIENT_TYPE_WX(29),

  CLIENT_TYPE_LIFE_ANDROID(30),

  CLIENT_TYPE_LIFE_IOS(31);

  /**
   * Adapter used by message fields typed with this enum.
   */
  public static final ProtoAdapter<EConstSourceTypes> ADAPTER = new ProtoAdapter_EConstSourceTypes();

  /**
   * Holds the wire number, which for these constants happens to equal the ordinal plus one;
   * encoding reads this field, not the ordinal.
   */
  private final int value;

  EConstSourceTypes(int value) {
    this.value = value;
  }

  /**
   * The numbers run with no gaps from 1 to 31, so 0, negative values and 32 and above return null;
   * a new constant needs both a constructor number and a case here.
   */
  public static EConstSourceTypes fromValue(int value) {
    switch (value) {
      case 1: return CLIENT_TYPE_UNLOGIN;
      case 2: return CLIENT_TYPE_AIR;
      case 3: return CLIENT_TYPE_WEB;
      case 4: return CLIENT_TYPE_SCF;
      case 5: return CLIENT_TYPE_WEB_TINY;
      case 6: return CLIENT_TYPE_MOBILE_WEB;
      case 7: return CLIENT_TYPE_MOBILE;
      case 8: return CLIENT_TYPE_MOBILE_IOS;
      case 9: return CLIENT_TYPE_MOBILE_M;
      case 10: return CLIENT_TYPE_SMS;
      case 11: return CLIENT_TYPE_MOBILE_BANGBANG_IOS;
      case 12: return CLIENT_TYPE_XIAOMI;
      case 13: return CLIENT_TYPE_ZP_ANDROID;
      case 14: return CLIENT_TYPE_ZP_IOS;
      case 15: return CLIENT_TYPE_ZZ_ANDROID;
      case 16: return CLIENT_TYPE_ZZ_IOS;
      case 17: return CLIENT_TYPE_PP_ANDROID;
      case 18: return CLIENT_TYPE_PP_IOS;
      case 19: return CLIENT_TYPE_CHEAPCAR_ANDROID;
      case 20: return CLIENT_TYPE_CHEAPCAR_IOS;
      case 21: return CLIENT_TYPE_ZZ_MOBILE_M;
      case 22: return CLIENT_TYPE_ZZ_MOBILE_GANJI_M;
      case 23: return CLIENT_TYPE_ANJUKE;
      case 24: return CLIENT_TYPE_ZZ_WEIXIN_M;
      case 25: return CLINET_TYPE_ZZ_WEB_M;
      case 26: return CLIENT_TYPE_ZZ_WXGZH_M;
      case 27: return CLIENT_TYPE_HY_ANDROID;
      case 28: return CLIENT_TYPE_HY_IOS;
      case 29: return CLIENT_TYPE_WX;
      case 30: return CLIENT_TYPE_LIFE_ANDROID;
      case 31: return CLIENT_TYPE_LIFE_IOS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EConstSourceTypes extends EnumAdapter<EConstSourceTypes> {
    ProtoAdapter_EConstSourceTypes() {
      super(EConstSourceTypes.class);
    }

    @Override
    protected EConstSourceTypes fromValue(int value) {
      // Reuses the static table so the adapter and direct callers agree.
      return EConstSourceTypes.fromValue(value);
    }
  }
}
