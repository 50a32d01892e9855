/*
 * Enumerates command types for messages, currently one constant with wire number 1. getValue gives
 * the number to encode, and fromValue, reached directly or through the nested EnumAdapter, turns
 * it back into the constant.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EZZConstMsgCmtypes implements WireEnum {
  MSG_ZZ_CM_TYPE_INPUT_STATE(1);

  public static final ProtoAdapter<EZZConstMsgCmtypes> ADAPTER = new ProtoAdapter_EZZConstMsgCmtypes();

  /**
   * Holds the encoded wire number.
   */
  private final int value;

  EZZConstMsgCmtypes(int value) {
    this.value = value;
  }

  /**
   * Any number other than 1 returns null.
   */
  public static EZZConstMsgCmtypes fromValue(int value) {
    switch (value) {
      case 1: return MSG_ZZ_CM_TYPE_INPUT_STATE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EZZConstMsgCmtypes extends EnumAdapter<EZZConstMsgCmtypes> {
    ProtoAdapter_EZZConstMsgCmtypes() {
      super(EZZConstMsgCmtypes.class);
    }

    @Override
    protected EZZConstMsgCmtypes fromValue(int value) {
      // Delegates to the shared lookup.
      return EZZConstMsgCmtypes.fromValue(value);
    }
  }
}
