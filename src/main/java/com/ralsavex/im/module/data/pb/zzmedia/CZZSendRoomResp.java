/*
 * Wraps one unsigned 64-bit value, tag 1, as an immutable Wire protobuf message with a Builder, a
 * ProtoAdapter for encoding and decoding, and a Parcelable CREATOR built on ADAPTER; tags other
 * than 1 are kept as unknown bytes and written back after it.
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

public final class CZZSendRoomResp extends AndroidMessage<CZZSendRoomResp, CZZSendRoomResp.Builder> {
  public static final ProtoAdapter<CZZSendRoomResp> ADAPTER = new ProtoAdapter_CZZSendRoomResp();

  public static final Parcelable.Creator<CZZSendRoomResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Not used when building or decoding, so a response without tag 1 has a null room_timestamp
   * rather than 0.
   */
  public static final Long DEFAULT_ROOM_TIMESTAMP = 0L;

  /**
   * Read as UINT64 into a signed Long, so an unsigned value above Long.MAX_VALUE appears negative
   * here.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long room_timestamp;

  public CZZSendRoomResp(@Nullable Long room_timestamp) {
    this(room_timestamp, ByteString.EMPTY);
  }

  /**
   * Unknown bytes passed here take part in equals and hashCode, so two responses with the same
   * room_timestamp can still differ.
   */
  public CZZSendRoomResp(@Nullable Long room_timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_timestamp = room_timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_timestamp = room_timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZSendRoomResp)) return false;
    CZZSendRoomResp o = (CZZSendRoomResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_timestamp, o.room_timestamp);
  }

  @Override
  public int hashCode() {
    // Computed lazily and stored in the inherited hashCode field; a hash that works out to 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_timestamp != null ? room_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With room_timestamp=42 this builds ", room_timestamp=42", and the replace turns it into
    // "CZZSendRoomResp{room_timestamp=42}"; with null it gives "CZZSendRoomResp{}".
    if (room_timestamp != null) builder.append(", room_timestamp=").append(room_timestamp);
    return builder.replace(0, 2, "CZZSendRoomResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZSendRoomResp, Builder> {
    public Long room_timestamp;

    public Builder() {
    }

    public Builder room_timestamp(Long room_timestamp) {
      this.room_timestamp = room_timestamp;
      return this;
    }

    @Override
    public CZZSendRoomResp build() {
      // Includes whatever unknown fields the builder collected, which is how decode preserves
      // unrecognized tags.
      return new CZZSendRoomResp(room_timestamp, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZSendRoomResp extends ProtoAdapter<CZZSendRoomResp> {
    public ProtoAdapter_CZZSendRoomResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZSendRoomResp.class);
    }

    @Override
    public int encodedSize(CZZSendRoomResp value) {
      // Null contributes 0 bytes, so an empty response with no unknown bytes has size 0.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.room_timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZSendRoomResp value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.room_timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZSendRoomResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads until nextTag returns -1; if tag 1 occurs more than once, the last value wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.room_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any tag other than 1 is decoded with the raw adapter for its wire type and kept, not
            // discarded.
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
    public CZZSendRoomResp redact(CZZSendRoomResp value) {
      // Only the unknown bytes are removed; room_timestamp is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
