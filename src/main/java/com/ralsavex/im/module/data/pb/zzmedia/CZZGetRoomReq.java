/*
 * Carries the requesting user's own uid and converts it to and from protobuf bytes. A Builder or a
 * constructor supplies the uid. ADAPTER writes it under tag 1 as a uint64 varint when non-null,
 * then appends any unknown bytes kept from an earlier decode. decode rebuilds the message through
 * a Builder.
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

public final class CZZGetRoomReq extends AndroidMessage<CZZGetRoomReq, CZZGetRoomReq.Builder> {
  public static final ProtoAdapter<CZZGetRoomReq> ADAPTER = new ProtoAdapter_CZZGetRoomReq();

  public static final Parcelable.Creator<CZZGetRoomReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Default of 0 for uid. Decoding leaves an absent uid as null instead.
   */
  public static final Long DEFAULT_UID = 0L;

  /**
   * 本人的uid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long uid;

  public CZZGetRoomReq(@Nullable Long uid) {
    // Starts without unknown fields, so encoding emits at most tag 1.
    this(uid, ByteString.EMPTY);
  }

  public CZZGetRoomReq(@Nullable Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZGetRoomReq)) return false;
    CZZGetRoomReq o = (CZZGetRoomReq) other;
    // Unknown bytes must match as well as uid, so messages with equal uids but different extra
    // tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    // Cached once non-zero. With unknown hash U and uid=9 the result is U*37+9.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    // With uid null the empty buffer yields "CZZGetRoomReq{}". With uid=4 the leading ", " is
    // replaced, giving "CZZGetRoomReq{uid=4}".
    return builder.replace(0, 2, "CZZGetRoomReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZGetRoomReq, Builder> {
    public Long uid;

    public Builder() {
    }

    /**
     * 本人的uid
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public CZZGetRoomReq build() {
      return new CZZGetRoomReq(uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZGetRoomReq extends ProtoAdapter<CZZGetRoomReq> {
    public ProtoAdapter_CZZGetRoomReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZGetRoomReq.class);
    }

    @Override
    public int encodedSize(CZZGetRoomReq value) {
      // A null uid contributes 0. uid=1 costs 2 bytes (tag byte 8 plus a 1-byte varint), and
      // uid=128 costs 3 because its varint needs 2 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZGetRoomReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZGetRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs beginMessage with endMessage. nextTag returns -1 when this message's bytes
      // are exhausted.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags other than 1 are kept as unknown fields, so encode writes them back after uid.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZGetRoomReq redact(CZZGetRoomReq value) {
      // Strips unknown fields and keeps uid unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
