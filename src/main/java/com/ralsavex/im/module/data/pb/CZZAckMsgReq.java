/*
 * Immutable Wire protobuf message holding three optional unsigned 64-bit ids, from_uid, to_uid and
 * msg_id, under tags 1 to 3. The nested Builder collects values, and build() hands them with any
 * unknown bytes to the four-argument constructor, while newBuilder() copies a message back into a
 * Builder. ProtoAdapter_CZZAckMsgReq decodes by filling a Builder tag by tag, and encodes tags 1
 * to 3 in order followed by the unknown bytes, with encodedSize summing the same parts.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * IM确认消息的包
 */
public final class CZZAckMsgReq extends Message<CZZAckMsgReq, CZZAckMsgReq.Builder> {
  public static final ProtoAdapter<CZZAckMsgReq> ADAPTER = new ProtoAdapter_CZZAckMsgReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere here: an id absent from the wire stays null.
   */
  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final Long DEFAULT_MSG_ID = 0L;

  /**
   * UINT64 maps onto a signed Long, so ids at or above 2^63 read as negative; 18446744073709551615
   * becomes -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long from_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long to_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msg_id;

  public CZZAckMsgReq(Long from_uid, Long to_uid, Long msg_id) {
    this(from_uid, to_uid, msg_id, ByteString.EMPTY);
  }

  /**
   * Keeps unrecognized tags so they survive a decode followed by a re-encode.
   */
  public CZZAckMsgReq(Long from_uid, Long to_uid, Long msg_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.msg_id = msg_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.msg_id = msg_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZAckMsgReq)) return false;
    CZZAckMsgReq o = (CZZAckMsgReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(msg_id, o.msg_id);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation; a hash that works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " of the first part is replaced by the class name: to_uid 7 alone gives
    // CZZAckMsgReq{to_uid=7}, and no fields give CZZAckMsgReq{}.
    StringBuilder builder = new StringBuilder();
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    return builder.replace(0, 2, "CZZAckMsgReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZAckMsgReq, Builder> {
    public Long from_uid;

    public Long to_uid;

    public Long msg_id;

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

    public Builder msg_id(Long msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    @Override
    public CZZAckMsgReq build() {
      return new CZZAckMsgReq(from_uid, to_uid, msg_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZAckMsgReq extends ProtoAdapter<CZZAckMsgReq> {
    public ProtoAdapter_CZZAckMsgReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZAckMsgReq.class);
    }

    @Override
    public int encodedSize(CZZAckMsgReq value) {
      // Null ids contribute 0 bytes, matching encode, which writes nothing for them.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZAckMsgReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZAckMsgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that repeats overwrites the earlier value.
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          // Unknown tags are kept with their own wire encoding rather than discarded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZAckMsgReq redact(CZZAckMsgReq value) {
      // Clears only unknown fields; the three ids are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
