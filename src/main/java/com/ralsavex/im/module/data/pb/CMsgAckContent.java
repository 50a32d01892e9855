/*
 * Immutable protobuf message with three optional uint64 fields: sender id, receiver id and
 * acknowledged message id. ADAPTER converts instances to and from wire bytes through the Wire
 * runtime, and Builder collects values until build creates an instance. unknownFields keeps tags
 * this class does not model, so a decode-then-encode round trip preserves them. The fields are
 * Long and stay null when absent.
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

public final class CMsgAckContent extends Message<CMsgAckContent, CMsgAckContent.Builder> {
  public static final ProtoAdapter<CMsgAckContent> ADAPTER = new ProtoAdapter_CMsgAckContent();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final Long DEFAULT_ACK_MSGID = 0L;

  /**
   * 消息发送者id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long from_uid;

  /**
   * 消息接收者id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long to_uid;

  /**
   * 消息ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long ack_msgid;

  public CMsgAckContent(Long from_uid, Long to_uid, Long ack_msgid) {
    // Passes ByteString.EMPTY, so a message built this way carries no unknown fields.
    this(from_uid, to_uid, ack_msgid, ByteString.EMPTY);
  }

  public CMsgAckContent(Long from_uid, Long to_uid, Long ack_msgid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.ack_msgid = ack_msgid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.ack_msgid = ack_msgid;
    // Copies the unknown fields as well, so a message rebuilt from this builder still re-encodes
    // tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CMsgAckContent)) return false;
    CMsgAckContent o = (CMsgAckContent) other;
    // Unknown fields count toward equality, so two messages with the same three ids but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(ack_msgid, o.ack_msgid);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
    // whose hash works out to 0 is therefore recomputed on each call. The cache stays valid
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (ack_msgid != null ? ack_msgid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (ack_msgid != null) builder.append(", ack_msgid=").append(ack_msgid);
    // Each present field is prefixed with ", ", and replace swaps the first two characters for the
    // class name. For example, ack_msgid=7 alone gives CMsgAckContent{ack_msgid=7}, and no fields
    // gives CMsgAckContent{}.
    return builder.replace(0, 2, "CMsgAckContent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CMsgAckContent, Builder> {
    public Long from_uid;

    public Long to_uid;

    public Long ack_msgid;

    public Builder() {
    }

    /**
     * 消息发送者id
     */
    public Builder from_uid(Long from_uid) {
      this.from_uid = from_uid;
      return this;
    }

    /**
     * 消息接收者id
     */
    public Builder to_uid(Long to_uid) {
      this.to_uid = to_uid;
      return this;
    }

    /**
     * 消息ID
     */
    public Builder ack_msgid(Long ack_msgid) {
      this.ack_msgid = ack_msgid;
      return this;
    }

    @Override
    public CMsgAckContent build() {
      return new CMsgAckContent(from_uid, to_uid, ack_msgid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CMsgAckContent extends ProtoAdapter<CMsgAckContent> {
    public ProtoAdapter_CMsgAckContent() {
      // LENGTH_DELIMITED because a message is carried as length-prefixed bytes when nested in
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, CMsgAckContent.class);
    }

    @Override
    public int encodedSize(CMsgAckContent value) {
      // Must agree with encode byte for byte, including the preserved unknown bytes; a null field
      // adds no bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.ack_msgid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgAckContent value) throws IOException {
      // Writes the fields in tag order 1 to 3, then appends the preserved unknown bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.ack_msgid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgAckContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at their
      // end, which stops the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.ack_msgid(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire type and stored, so it
          // survives re-encoding.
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
    public CMsgAckContent redact(CMsgAckContent value) {
      // Redaction only drops unknown fields; the three ids are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
