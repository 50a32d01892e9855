/*
 * Enumerates push message kinds numbered 1 to 4 for protobuf messages. getValue gives each kind's
 * wire number, and fromValue, used directly and by the nested EnumAdapter, turns a decoded number
 * back into a constant.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstPushMsgtype implements WireEnum {
  /**
   * 系统通知
   */
  PUSH_SYS_MSG(1),

  /**
   * 个人信息
   */
  PUSH_PERSONAL_MSG(2),

  PUSH_RESUME_MSG(3),

  PUSH_PAY_RESULT_MSG(4);

  public static final ProtoAdapter<EConstPushMsgtype> ADAPTER = new ProtoAdapter_EConstPushMsgtype();

  /**
   * Holds the wire number that is encoded; the ordinal is not used.
   */
  private final int value;

  EConstPushMsgtype(int value) {
    this.value = value;
  }

  /**
   * Numbers outside 1 to 4 return null, so callers must check for null before using the result.
   */
  public static EConstPushMsgtype fromValue(int value) {
    switch (value) {
      case 1: return PUSH_SYS_MSG;
      case 2: return PUSH_PERSONAL_MSG;
      case 3: return PUSH_RESUME_MSG;
      case 4: return PUSH_PAY_RESULT_MSG;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EConstPushMsgtype extends EnumAdapter<EConstPushMsgtype> {
    ProtoAdapter_EConstPushMsgtype() {
      super(EConstPushMsgtype.class);
    }

    @Override
    protected EConstPushMsgtype fromValue(int value) {
      // Delegates to the shared lookup table above.
      return EConstPushMsgtype.fromValue(value);
    }
  }
}
