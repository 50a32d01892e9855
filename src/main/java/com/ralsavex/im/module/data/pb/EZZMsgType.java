/*
 * Enumerates message kinds numbered 1 to 3 for protobuf messages. getValue supplies a kind's wire
 * number, and fromValue, also used by the nested EnumAdapter, maps a decoded number back to its
 * constant.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EZZMsgType implements WireEnum {
  /**
   * 普通消息
   */
  ZZ_MSG_TYPE_NORMAL(1),

  /**
   * 系统信息
   */
  ZZ_MSG_TYPE_SYS(2),

  /**
   * 广播消息
   */
  ZZ_MSG_TYPE_BROCAST(3);

  public static final ProtoAdapter<EZZMsgType> ADAPTER = new ProtoAdapter_EZZMsgType();

  /**
   * Holds the encoded wire number; the ordinal is not used.
   */
  private final int value;

  EZZMsgType(int value) {
    this.value = value;
  }

  /**
   * Numbers other than 1, 2 and 3 return null, so callers must handle a null kind.
   */
  public static EZZMsgType fromValue(int value) {
    switch (value) {
      case 1: return ZZ_MSG_TYPE_NORMAL;
      case 2: return ZZ_MSG_TYPE_SYS;
      case 3: return ZZ_MSG_TYPE_BROCAST;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EZZMsgType extends EnumAdapter<EZZMsgType> {
    ProtoAdapter_EZZMsgType() {
      super(EZZMsgType.class);
    }

    @Override
    protected EZZMsgType fromValue(int value) {
      // Delegates to the shared lookup.
      return EZZMsgType.fromValue(value);
    }
  }
}
