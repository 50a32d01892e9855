/*
 * Enumerates login-specific response codes in the 4010xx range for protobuf messages. getValue
 * gives a constant's wire number, and fromValue, used directly and by the nested EnumAdapter, maps
 * a number back to a constant. These numbers are separate from EConstPBRespCodes, so a login
 * response code must be decoded with this enum.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EZZConstPBUserLoginRespCodes implements WireEnum {
  PB_ZZ_USER_LOGIN_RESP_INVALID_COOKIE(401013),

  PB_ZZ_USER_LOGIN_RESP_ILLEGAL_CLIENT_IP(401014),

  PB_ZZ_USER_LOGIN_RESP_CLIENT_VERSION_TOO_OLD(401016),

  PB_ZZ_USER_LOGIN_RESP_COOKIE_ERROR(401017);

  public static final ProtoAdapter<EZZConstPBUserLoginRespCodes> ADAPTER = new ProtoAdapter_EZZConstPBUserLoginRespCodes();

  /**
   * Holds the encoded wire number.
   */
  private final int value;

  EZZConstPBUserLoginRespCodes(int value) {
    this.value = value;
  }

  /**
   * The known numbers are 401013, 401014, 401016 and 401017; 401015 and anything else return null.
   */
  public static EZZConstPBUserLoginRespCodes fromValue(int value) {
    switch (value) {
      case 401013: return PB_ZZ_USER_LOGIN_RESP_INVALID_COOKIE;
      case 401014: return PB_ZZ_USER_LOGIN_RESP_ILLEGAL_CLIENT_IP;
      case 401016: return PB_ZZ_USER_LOGIN_RESP_CLIENT_VERSION_TOO_OLD;
      case 401017: return PB_ZZ_USER_LOGIN_RESP_COOKIE_ERROR;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EZZConstPBUserLoginRespCodes extends EnumAdapter<EZZConstPBUserLoginRespCodes> {
    ProtoAdapter_EZZConstPBUserLoginRespCodes() {
      super(EZZConstPBUserLoginRespCodes.class);
    }

    @Override
    protected EZZConstPBUserLoginRespCodes fromValue(int value) {
      // Delegates to the shared lookup.
      return EZZConstPBUserLoginRespCodes.fromValue(value);
    }
  }
}
