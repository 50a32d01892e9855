/*
 * Holds one immutable protobuf message with six optional unsigned-integer fields: the same five
 * tags as CSMBackwardMsgNotify plus msg_time under tag 6. Wire handles its encoding and decoding.
 * Callers either build it through Builder and build(), or call a constructor directly. ADAPTER
 * sizes, writes and reads the fields in tag order, keeping any unrecognised tags as raw
 * unknown-field bytes so they are written back out unchanged. CREATOR wraps the same adapter for
 * Android Parcel transport, and equals, hashCode and toString all cover the six fields together
 * with the unknown bytes.
 */
package com.ralsavex.im.module.data.pb.zzsm;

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

public final class CSMBackwardMsgReq extends AndroidMessage<CSMBackwardMsgReq, CSMBackwardMsgReq.Builder> {
  /**
   * Must be declared before CREATOR, because static fields initialise top to bottom and newCreator
   * needs a non-null adapter.
   */
  public static final ProtoAdapter<CSMBackwardMsgReq> ADAPTER = new ProtoAdapter_CSMBackwardMsgReq();

  /**
   * Parcelling writes and reads the encoded protobuf bytes through ADAPTER, so whatever encode
   * omits, such as null fields, is also absent after unparcelling.
   */
  public static final Parcelable.Creator<CSMBackwardMsgReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf zero values for each field; nothing in decode or build substitutes them for null.
   */
  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_M_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

  public static final Long DEFAULT_MSG_TIME = 0L;

  /**
   * Decoded as unsigned 64-bit into a signed Long, so wire values at or above 2^63 show up as
   * negative, e.g. 2^63 becomes Long.MIN_VALUE.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long user_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long m_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  /**
   * Unsigned 32-bit into Integer; 2147483648 on the wire reads back as -2147483648.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer from_user;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long client_msg_id;

  /**
   * Tag 6 is the only tag absent from the notify message. Like the others it is a nullable uint64,
   * and null is not written.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_time;

  public CSMBackwardMsgReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long client_msg_id, @Nullable Long msg_time) {
    // Starts with ByteString.EMPTY, so nothing unknown is re-emitted when this instance is
    // encoded.
    this(user_uid, m_uid, s_uid, from_user, client_msg_id, msg_time, ByteString.EMPTY);
  }

  public CSMBackwardMsgReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long client_msg_id, @Nullable Long msg_time,
      ByteString unknownFields) {
    // The superclass keeps ADAPTER and the unknown bytes, which the inherited encoding, parcel
    // support and unknownFields() rely on.
    super(ADAPTER, unknownFields);
    this.user_uid = user_uid;
    this.m_uid = m_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
    this.client_msg_id = client_msg_id;
    this.msg_time = msg_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_uid = user_uid;
    builder.m_uid = m_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    builder.client_msg_id = client_msg_id;
    builder.msg_time = msg_time;
    // Copying the unknown bytes keeps newBuilder().build() equal to this instance and preserves
    // unrecognised tags through edits.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMBackwardMsgReq)) return false;
    CSMBackwardMsgReq o = (CSMBackwardMsgReq) other;
    // Identity and type are checked first. After that every field must match, null matching only
    // null, and so must the unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(m_uid, o.m_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user)
        && Internal.equals(client_msg_id, o.client_msg_id)
        && Internal.equals(msg_time, o.msg_time);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, which is safe because every field is
    // final. A 0 result is recomputed each time with the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
      result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
      result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_uid != null) builder.append(", user_uid=").append(user_uid);
    if (m_uid != null) builder.append(", m_uid=").append(m_uid);
    if (s_uid != null) builder.append(", s_uid=").append(s_uid);
    if (from_user != null) builder.append(", from_user=").append(from_user);
    if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
    if (msg_time != null) builder.append(", msg_time=").append(msg_time);
    // The leading ", " of the first present field is overwritten by the prefix; with only
    // msg_time=5 this yields "CSMBackwardMsgReq{msg_time=5}", and with no fields it yields
    // "CSMBackwardMsgReq{}".
    return builder.replace(0, 2, "CSMBackwardMsgReq{").append('}').toString();
  }

  /**
   * A mutable collector whose setters return the builder for chaining. Unknown fields reach it
   * through the inherited add methods, as decode and newBuilder do.
   */
  public static final class Builder extends Message.Builder<CSMBackwardMsgReq, Builder> {
    public Long user_uid;

    public Long m_uid;

    public Long s_uid;

    public Integer from_user;

    public Long client_msg_id;

    public Long msg_time;

    public Builder() {
    }

    public Builder user_uid(@Nullable Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    public Builder m_uid(@Nullable Long m_uid) {
      this.m_uid = m_uid;
      return this;
    }

    public Builder s_uid(@Nullable Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    public Builder from_user(@Nullable Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    public Builder client_msg_id(@Nullable Long client_msg_id) {
      this.client_msg_id = client_msg_id;
      return this;
    }

    public Builder msg_time(@Nullable Long msg_time) {
      this.msg_time = msg_time;
      return this;
    }

    @Override
    public CSMBackwardMsgReq build() {
      // buildUnknownFields gathers whatever decode or newBuilder added, so the new instance
      // re-encodes those tags.
      return new CSMBackwardMsgReq(user_uid, m_uid, s_uid, from_user, client_msg_id, msg_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMBackwardMsgReq extends ProtoAdapter<CSMBackwardMsgReq> {
    public ProtoAdapter_CSMBackwardMsgReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMBackwardMsgReq.class);
    }

    @Override
    public int encodedSize(CSMBackwardMsgReq value) {
      // Has to agree with encode. Each non-null field costs one key byte plus its varint, e.g.
      // msg_time=1 costs 2 bytes, and a null field costs 0.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.m_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.from_user)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.client_msg_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msg_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMBackwardMsgReq value) throws IOException {
      // Fields go out in ascending tag order, and encodeWithTag writes nothing for a null value.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.m_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.s_uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.from_user);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.client_msg_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msg_time);
      // Unknown bytes are appended verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMBackwardMsgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below, which closes this message's length-delimited
      // region.
      long token = reader.beginMessage();
      // Reads tags until -1 marks the end. A repeated tag overwrites the earlier value through its
      // setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // peekFieldEncoding picks the raw adapter that matches the wire type, so an unknown
            // field of any wire type is consumed and kept.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMBackwardMsgReq redact(CSMBackwardMsgReq value) {
      // No field is tagged redacted, so the six values pass through unchanged and only the
      // unknown-field bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
