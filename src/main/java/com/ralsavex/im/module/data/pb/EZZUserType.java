/*
 * Maps the seller, buyer and unknown user types to the protobuf numbers 0, 1 and 2, and the nested
 * adapter routes Wire's decoding through fromValue.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EZZUserType implements WireEnum {
  ZZ_USER_SELLER(0),

  ZZ_USER_BUYER(1),

  ZZ_USER_UNKNOWN(2);

  public static final ProtoAdapter<EZZUserType> ADAPTER = new ProtoAdapter_EZZUserType();

  private final int value;

  EZZUserType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Looks a constant up by its wire number. For example, 1 gives ZZ_USER_BUYER, while 3 or -1
   * gives null rather than ZZ_USER_UNKNOWN.
   */
  public static EZZUserType fromValue(int value) {
    switch (value) {
      case 0: return ZZ_USER_SELLER;
      case 1: return ZZ_USER_BUYER;
      case 2: return ZZ_USER_UNKNOWN;
      default: return null;
    }
  }

  public static final class ProtoAdapter_EZZUserType extends EnumAdapter<EZZUserType> {
    ProtoAdapter_EZZUserType() {
      super(EZZUserType.class);
    }

    @Override
    protected EZZUserType fromValue(int value) {
      return EZZUserType.fromValue(value);
    }
  }
}
