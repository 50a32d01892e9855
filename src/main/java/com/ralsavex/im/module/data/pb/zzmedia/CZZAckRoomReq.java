/*
 * Holds an immutable acknowledgement request with a sender uid, a target uid and a room timestamp,
 * and converts it to and from protobuf bytes. Callers fill a Builder and call build(), or use a
 * constructor. ADAPTER then sizes and writes fields 1 to 3 as uint64 varints, followed by any
 * retained unknown bytes, and decode reads them back into a Builder. Unset fields stay null and
 * are left off the wire. Unknown tags read during decode survive a re-encode.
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

public final class CZZAckRoomReq extends AndroidMessage<CZZAckRoomReq, CZZAckRoomReq.Builder> {
  /**
   * Single shared codec used by the constructors, CREATOR and the encode and decode paths. It must
   * be declared before CREATOR, because static fields initialise in textual order and CREATOR is
   * built from it.
   */
  public static final ProtoAdapter<CZZAckRoomReq> ADAPTER = new ProtoAdapter_CZZAckRoomReq();

  public static final Parcelable.Creator<CZZAckRoomReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Default of 0 for from_uid. Nothing in this class substitutes it for a null field, so readers
   * must treat null as absent.
   */
  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final Long DEFAULT_ROOM_TIMESTAMP = 0L;

  /**
   * 发送者uid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long from_uid;

  /**
   * 目标uid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long to_uid;

  /**
   * IM Room Timestamp
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long room_timestamp;

  public CZZAckRoomReq(@Nullable Long from_uid, @Nullable Long to_uid,
      @Nullable Long room_timestamp) {
    // Starts with no unknown fields, so a message built this way encodes only the three known
    // tags.
    this(from_uid, to_uid, room_timestamp, ByteString.EMPTY);
  }

  public CZZAckRoomReq(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable Long room_timestamp,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.room_timestamp = room_timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.room_timestamp = room_timestamp;
    // Unknown fields are copied too, so rebuilding keeps any tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZAckRoomReq)) return false;
    CZZAckRoomReq o = (CZZAckRoomReq) other;
    // Unknown bytes are compared first, so two messages with equal values still differ if one
    // carries extra undecoded tags. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(room_timestamp, o.room_timestamp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on every call. Example with unknown hash U and
    // only from_uid=1: U*37+1, then (U*37+1)*37, then that times 37 again.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (room_timestamp != null ? room_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (room_timestamp != null) builder.append(", room_timestamp=").append(room_timestamp);
    // Each present field adds a leading ", " that replace(0, 2, ...) swaps for the class prefix,
    // so from_uid=5 alone gives "CZZAckRoomReq{from_uid=5}". With every field null the buffer is
    // empty, replace clamps to length 0, and the result is "CZZAckRoomReq{}".
    return builder.replace(0, 2, "CZZAckRoomReq{").append('}').toString();
  }

  /**
   * Mutable staging area whose public fields may be set directly or through the chained setters.
   * build() snapshots them into a new immutable message.
   */
  public static final class Builder extends Message.Builder<CZZAckRoomReq, Builder> {
    public Long from_uid;

    public Long to_uid;

    public Long room_timestamp;

    public Builder() {
    }

    /**
     * 发送者uid
     */
    public Builder from_uid(Long from_uid) {
      this.from_uid = from_uid;
      return this;
    }

    /**
     * 目标uid
     */
    public Builder to_uid(Long to_uid) {
      this.to_uid = to_uid;
      return this;
    }

    /**
     * IM Room Timestamp
     */
    public Builder room_timestamp(Long room_timestamp) {
      this.room_timestamp = room_timestamp;
      return this;
    }

    @Override
    public CZZAckRoomReq build() {
      return new CZZAckRoomReq(from_uid, to_uid, room_timestamp, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZAckRoomReq extends ProtoAdapter<CZZAckRoomReq> {
    public ProtoAdapter_CZZAckRoomReq() {
      // LENGTH_DELIMITED means this message is written with a byte-length prefix when nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, CZZAckRoomReq.class);
    }

    @Override
    public int encodedSize(CZZAckRoomReq value) {
      // Null fields add 0. For from_uid=300 only: tag byte 8 plus a 2-byte varint gives 3, plus
      // the unknown bytes' length. A uint64 above Long.MAX_VALUE is held as a negative long and
      // takes 10 varint bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.room_timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZAckRoomReq value) throws IOException {
      // Known fields go out in tag order and are skipped when null. Retained unknown bytes are
      // appended last, matching encodedSize.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.room_timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZAckRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag yields -1 once this message's bytes are consumed, and endMessage must receive this
      // same token to close the read.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.room_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, not
            // dropped, so re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZAckRoomReq redact(CZZAckRoomReq value) {
      // Only unknown fields are cleared. No field here is marked for redaction, so from_uid,
      // to_uid and room_timestamp are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
