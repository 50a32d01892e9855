/*
 * Maps the three logout reasons to the protobuf numbers 1 to 3 and back again. ADAPTER lets Wire
 * messages read and write a reason as a varint by going through getValue and fromValue.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EZZUserLogoutReason implements WireEnum {
  USER_LOGOUT_NORMAL(1),

  USER_LOGOUT_BACKGROUND(2),

  USER_LOGOUT_RECONNECT(3);

  public static final ProtoAdapter<EZZUserLogoutReason> ADAPTER = new ProtoAdapter_EZZUserLogoutReason();

  private final int value;

  EZZUserLogoutReason(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue. Any number outside 1 to 3, including 0, yields null rather than an
   * exception, so a caller decoding raw numbers has to check for null.
   */
  public static EZZUserLogoutReason fromValue(int value) {
    switch (value) {
      case 1: return USER_LOGOUT_NORMAL;
      case 2: return USER_LOGOUT_BACKGROUND;
      case 3: return USER_LOGOUT_RECONNECT;
      default: return null;
    }
  }

  public static final class ProtoAdapter_EZZUserLogoutReason extends EnumAdapter<EZZUserLogoutReason> {
    ProtoAdapter_EZZUserLogoutReason() {
      super(EZZUserLogoutReason.class);
    }

    @Override
    protected EZZUserLogoutReason fromValue(int value) {
      return EZZUserLogoutReason.fromValue(value);
    }
  }
}
