/*
 * Enumerates the reasons given in a kick-out notification, currently one reason with wire number
 * 1. getValue supplies the number for encoding, and fromValue, also used by the nested
 * EnumAdapter, turns it back into the constant.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EUserKickoutNotifyReason implements WireEnum {
  /**
   * 用户重新登录（被踢通知）
   */
  USER_KICKOUT_NOTIFY_RE_LOGIN(1);

  public static final ProtoAdapter<EUserKickoutNotifyReason> ADAPTER = new ProtoAdapter_EUserKickoutNotifyReason();

  /**
   * Holds the encoded wire number.
   */
  private final int value;

  EUserKickoutNotifyReason(int value) {
    this.value = value;
  }

  /**
   * Only 1 is known; any other number, including reasons added on the sending side later, returns
   * null.
   */
  public static EUserKickoutNotifyReason fromValue(int value) {
    switch (value) {
      case 1: return USER_KICKOUT_NOTIFY_RE_LOGIN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EUserKickoutNotifyReason extends EnumAdapter<EUserKickoutNotifyReason> {
    ProtoAdapter_EUserKickoutNotifyReason() {
      super(EUserKickoutNotifyReason.class);
    }

    @Override
    protected EUserKickoutNotifyReason fromValue(int value) {
      // Delegates to the shared lookup.
      return EUserKickoutNotifyReason.fromValue(value);
    }
  }
}
