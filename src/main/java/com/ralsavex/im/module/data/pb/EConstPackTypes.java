/*
 * Enumerates three packet kinds, numbered 1 to 3, for protobuf messages. getValue gives the wire
 * number, and fromValue, also reached through the nested EnumAdapter, maps a number back to its
 * constant.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstPackTypes implements WireEnum {
  PACK_TYPE_REQ(1),

  PACK_TYPE_RESP(2),

  PACK_TYPE_NOTIFY(3);

  public static final ProtoAdapter<EConstPackTypes> ADAPTER = new ProtoAdapter_EConstPackTypes();

  /**
   * Holds the wire number; ordinals are not used.
   */
  private final int value;

  EConstPackTypes(int value) {
    this.value = value;
  }

  /**
   * Only 1, 2 and 3 map to constants; 0 or any other number returns null.
   */
  public static EConstPackTypes fromValue(int value) {
    switch (value) {
      case 1: return PACK_TYPE_REQ;
      case 2: return PACK_TYPE_RESP;
      case 3: return PACK_TYPE_NOTIFY;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EConstPackTypes extends EnumAdapter<EConstPackTypes> {
    ProtoAdapter_EConstPackTypes() {
      super(EConstPackTypes.class);
    }

    @Override
    protected EConstPackTypes fromValue(int value) {
      // Shares the lookup with direct callers of fromValue.
      return EConstPackTypes.fromValue(value);
    }
  }
}
