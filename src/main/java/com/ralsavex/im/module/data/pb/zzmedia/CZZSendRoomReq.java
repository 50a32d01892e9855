/*
 * Defines an immutable Wire protobuf message with two unsigned 64-bit ids and a string under tags
 * 1 to 3, the same first three tags and types as CZZSendRoomNotify but without its fourth value.
 * Messages are created through the Builder or by ProtoAdapter_CZZSendRoomReq.decode. The adapter
 * writes tags 1, 2 and 3 and then the preserved unknown bytes, and CREATOR relies on that same
 * adapter for Parcelable support.
 */
package com.ralsavex.im.module.data.pb.zzmedia;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CZZSendRoomReq extends AndroidMessage<CZZSendRoomReq, CZZSendRoomReq.Builder> {
  public static final ProtoAdapter<CZZSendRoomReq> ADAPTER = new ProtoAdapter_CZZSendRoomReq();

  public static final Parcelable.Creator<CZZSendRoomReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes these defaults; an absent field is null in the built
   * message.
   */
  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final String DEFAULT_ROOM_INFO = "";

  /**
   * Unsigned 64-bit on the wire but a signed Long in Java, so values past Long.MAX_VALUE show up
   * negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long from_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long to_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String room_info;

  public CZZSendRoomReq(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable String room_info) {
    this(from_uid, to_uid, room_info, ByteString.EMPTY);
  }

  /**
   * Tags outside 1 to 3 survive in unknownFields and make two otherwise identical messages
   * unequal.
   */
  public CZZSendRoomReq(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable String room_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.room_info = room_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.room_info = room_info;
    // Carrying the unknown bytes across keeps a round trip through newBuilder().build() equal to
    // the source.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZSendRoomReq)) return false;
    CZZSendRoomReq o = (CZZSendRoomReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(room_info, o.room_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field on first use, with 0 meaning not yet
    // computed; for example, with empty unknown fields and only from_uid=1 set, the result is
    // ((h*37+1)*37+0)*37+0, where h is the hash of the empty bytes.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (room_info != null ? room_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " of the first present field is overwritten by the class name below; with
    // every field null the replace still works and yields "CZZSendRoomReq{}".
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (room_info != null) builder.append(", room_info=").append(room_info);
    return builder.replace(0, 2, "CZZSendRoomReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZSendRoomReq, Builder> {
    public Long from_uid;

    public Long to_uid;

    public String room_info;

    public Builder() {
    }

    public Builder from_uid(Long from_uid) {
      this.from_uid = from_uid;
      return this;
    }

    public Builder to_uid(Long to_uid) {
      this.to_uid = to_uid;
      return this;
    }

    public Builder room_info(String room_info) {
      this.room_info = room_info;
      return this;
    }

    @Override
    public CZZSendRoomReq build() {
      // The three values are passed through unchecked, so any of them may be null in the result.
      return new CZZSendRoomReq(from_uid, to_uid, room_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZSendRoomReq extends ProtoAdapter<CZZSendRoomReq> {
    public ProtoAdapter_CZZSendRoomReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZSendRoomReq.class);
    }

    @Override
    public int encodedSize(CZZSendRoomReq value) {
      // Sizes must match what encode writes; null fields cost nothing, and unknown bytes count at
      // their exact length.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZSendRoomReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZSendRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // The loop ends when nextTag reports -1, and a repeated tag keeps only its last value.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.room_info(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and kept in the builder, so they
            // reappear when the message is encoded again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZSendRoomReq redact(CZZSendRoomReq value) {
      // Redaction here means discarding the unknown bytes only; from_uid, to_uid and room_info
      // pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
