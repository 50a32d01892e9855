/*
 * Models a protobuf request of four optional unsigned numbers, three 64-bit and one 32-bit, with
 * Wire encoding and decoding. Values are set on a Builder and frozen by build(). The adapter
 * writes present fields in tag order 1 to 4, followed by unknown bytes kept from decoding. Decode
 * reads tags back into a new Builder until the message ends. equals, hashCode, toString and both
 * adapter directions list the same fields, so they must change together.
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

public final class CSMGetMsgReadedReq extends AndroidMessage<CSMGetMsgReadedReq, CSMGetMsgReadedReq.Builder> {
  /**
   * Must be declared before CREATOR, whose initializer reads it.
   */
  public static final ProtoAdapter<CSMGetMsgReadedReq> ADAPTER = new ProtoAdapter_CSMGetMsgReadedReq();

  public static final Parcelable.Creator<CSMGetMsgReadedReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Decoding never fills these in: a missing tag leaves its field null, and readers use these
   * zeros as fallbacks.
   */
  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_M_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  /**
   * Null when tag 1 is absent. An unsigned value above 2^63 - 1 appears as a negative Long.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  @Nullable
  public final Long user_uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  @Nullable
  public final Long m_uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  @Nullable
  public final Long s_uid;

  /**
   * UINT32 is held in a signed Integer, so wire values of 2^31 or more read as negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 4
  )
  @Nullable
  public final Integer from_user;

  public CSMGetMsgReadedReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user) {
    this(user_uid, m_uid, s_uid, from_user, ByteString.EMPTY);
  }

  /**
   * No checks on the values. unknownFields carries the bytes of unrecognized tags, so they survive
   * a decode and re-encode.
   */
  public CSMGetMsgReadedReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_uid = user_uid;
    this.m_uid = m_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_uid = user_uid;
    builder.m_uid = m_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    // Without this step, a copy made through newBuilder would lose the unknown tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMGetMsgReadedReq)) return false;
    CSMGetMsgReadedReq o = (CSMGetMsgReadedReq) other;
    // Unknown bytes are compared too, and an absent field equals only another absent field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(m_uid, o.m_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user);
  }

  @Override
  public int hashCode() {
    // Cached after the first call, which is valid because the fields are final. A hash equal to 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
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
    // Strips the leading ", " of the first present field. For example, m_uid=7 and from_user=1
    // give "CSMGetMsgReadedReq{m_uid=7, from_user=1}", and no fields give "CSMGetMsgReadedReq{}".
    return builder.replace(0, 2, "CSMGetMsgReadedReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSMGetMsgReadedReq, Builder> {
    public Long user_uid;

    public Long m_uid;

    public Long s_uid;

    public Integer from_user;

    public Builder() {
    }

    public Builder user_uid(Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    public Builder m_uid(Long m_uid) {
      this.m_uid = m_uid;
      return this;
    }

    public Builder s_uid(Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    public Builder from_user(Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    @Override
    public CSMGetMsgReadedReq build() {
      // buildUnknownFields turns the unknown fields added on this builder into the bytes stored
      // with the message.
      return new CSMGetMsgReadedReq(user_uid, m_uid, s_uid, from_user, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMGetMsgReadedReq extends ProtoAdapter<CSMGetMsgReadedReq> {
    public ProtoAdapter_CSMGetMsgReadedReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMGetMsgReadedReq.class);
    }

    @Override
    public int encodedSize(CSMGetMsgReadedReq value) {
      // Absent fields cost nothing. For example, m_uid = 1 and from_user = 200 give (1 key + 1
      // varint) + (1 key + 2 varint) = 5 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.m_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.from_user)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMGetMsgReadedReq value) throws IOException {
      // Order and null-skipping must match encodedSize exactly, because that size becomes the
      // length prefix when this message is nested.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.m_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.s_uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.from_user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMGetMsgReadedReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // -1 marks the end of this message. A repeated tag overwrites the earlier value, so the last
      // value read wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          // Unrecognized tags are decoded with their own wire encoding and stored, not dropped or
          // treated as errors.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMGetMsgReadedReq redact(CSMGetMsgReadedReq value) {
      // Nothing is marked redacted, so only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
