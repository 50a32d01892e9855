/*
 * A protobuf message built on Wire holds eleven optional scalar and string fields under tags 1 to
 * 11, and its instances are immutable once built. New values go into the nested Builder, whose
 * build() call produces a CSMSendMsgNotify. The nested ProtoAdapter turns instances into wire
 * bytes and back, and decoding runs through that same Builder. Tags the adapter does not know are
 * kept as unknown fields, take part in equality and hashing, and are written again on encode.
 * CREATOR makes instances Parcelable by routing through ADAPTER.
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

public final class CSMSendMsgNotify extends AndroidMessage<CSMSendMsgNotify, CSMSendMsgNotify.Builder> {
  /**
   * The constructor's super call and CREATOR both use this shared adapter. It must be declared
   * before CREATOR, because static initializers run in textual order and CREATOR would otherwise
   * capture null.
   */
  public static final ProtoAdapter<CSMSendMsgNotify> ADAPTER = new ProtoAdapter_CSMSendMsgNotify();

  public static final Parcelable.Creator<CSMSendMsgNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_LOB = 0;

  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_M_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  public static final Long DEFAULT_MSG_TIME = 0L;

  public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

  public static final String DEFAULT_MSG_DATA = "";

  public static final Integer DEFAULT_MSG_TYPE = 0;

  public static final String DEFAULT_NOTICE_MSG = "";

  public static final Long DEFAULT_MSG_ID = 0L;

  /**
   * A null field means the tag was absent or never set, and the constants above are not
   * substituted for it. UINT32 values above Integer.MAX_VALUE come back negative, so 4294967295 on
   * the wire reads as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer lob;

  /**
   * UINT64 values of 2^63 or more appear as negative longs, so 18446744073709551615 on the wire
   * reads as -1L.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long user_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long m_uid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer from_user;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_time;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long client_msg_id;

  /**
   * Encoded and decoded as UTF-8 text.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String msg_data;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer msg_type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String notice_msg;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_id;

  public CSMSendMsgNotify(@Nullable Integer lob, @Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long msg_time, @Nullable Long client_msg_id, @Nullable String msg_data,
      @Nullable Integer msg_type, @Nullable String notice_msg, @Nullable Long msg_id) {
    // Builds a message with no unknown fields, as when it is created directly rather than decoded.
    this(lob, user_uid, m_uid, s_uid, from_user, msg_time, client_msg_id, msg_data, msg_type, notice_msg, msg_id, ByteString.EMPTY);
  }

  public CSMSendMsgNotify(@Nullable Integer lob, @Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long msg_time, @Nullable Long client_msg_id, @Nullable String msg_data,
      @Nullable Integer msg_type, @Nullable String notice_msg, @Nullable Long msg_id, ByteString unknownFields) {
    // Values are stored exactly as given, nulls included, and nothing is checked or defaulted.
    super(ADAPTER, unknownFields);
    this.lob = lob;
    this.user_uid = user_uid;
    this.m_uid = m_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
    this.msg_time = msg_time;
    this.client_msg_id = client_msg_id;
    this.msg_data = msg_data;
    this.msg_type = msg_type;
    this.notice_msg = notice_msg;
    this.msg_id = msg_id;
  }

  @Override
  public Builder newBuilder() {
    // Every field and the unknown fields are copied, so calling build() on an unchanged builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.lob = lob;
    builder.user_uid = user_uid;
    builder.m_uid = m_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    builder.msg_time = msg_time;
    builder.client_msg_id = client_msg_id;
    builder.msg_data = msg_data;
    builder.msg_type = msg_type;
    builder.notice_msg = notice_msg;
    builder.msg_id = msg_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMSendMsgNotify)) return false;
    CSMSendMsgNotify o = (CSMSendMsgNotify) other;
    // Unknown fields count toward equality. Two messages with the same known values but different
    // unrecognised tags are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lob, o.lob)
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(m_uid, o.m_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user)
        && Internal.equals(msg_time, o.msg_time)
        && Internal.equals(client_msg_id, o.client_msg_id)
        && Internal.equals(msg_data, o.msg_data)
        && Internal.equals(msg_type, o.msg_type)
        && Internal.equals(notice_msg, o.notice_msg)
        && Internal.equals(msg_id, o.msg_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. The fields are final, so the cached value stays valid. A message whose real hash is 0
    // recomputes it on every call. Each null field contributes 0 before the running result is
    // multiplied by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lob != null ? lob.hashCode() : 0);
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
      result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
      result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
      result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
      result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
      result = result * 37 + (notice_msg != null ? notice_msg.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lob != null) builder.append(", lob=").append(lob);
    if (user_uid != null) builder.append(", user_uid=").append(user_uid);
    if (m_uid != null) builder.append(", m_uid=").append(m_uid);
    if (s_uid != null) builder.append(", s_uid=").append(s_uid);
    if (from_user != null) builder.append(", from_user=").append(from_user);
    if (msg_time != null) builder.append(", msg_time=").append(msg_time);
    if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
    if (msg_data != null) builder.append(", msg_data=").append(msg_data);
    if (msg_type != null) builder.append(", msg_type=").append(msg_type);
    if (notice_msg != null) builder.append(", notice_msg=").append(notice_msg);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name. With only lob=3 the text ", lob=3" becomes
    // "CSMSendMsgNotify{lob=3}". With every field null the buffer is empty, the end index is
    // clamped to 0, and the result is "CSMSendMsgNotify{}".
    return builder.replace(0, 2, "CSMSendMsgNotify{").append('}').toString();
  }

  /**
   * A mutable accumulator with public fields. Each setter overwrites its value and returns this,
   * so calls can be chained.
   */
  public static final class Builder extends Message.Builder<CSMSendMsgNotify, Builder> {
    public Integer lob;

    public Long user_uid;

    public Long m_uid;

    public Long s_uid;

    public Integer from_user;

    public Long msg_time;

    public Long client_msg_id;

    public String msg_data;

    public Integer msg_type;

    public String notice_msg;

    public Long msg_id;

    public Builder() {
    }

    public Builder lob(Integer lob) {
      this.lob = lob;
      return this;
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

    public Builder msg_time(Long msg_time) {
      this.msg_time = msg_time;
      return this;
    }

    public Builder client_msg_id(Long client_msg_id) {
      this.client_msg_id = client_msg_id;
      return this;
    }

    public Builder msg_data(String msg_data) {
      this.msg_data = msg_data;
      return this;
    }

    public Builder msg_type(Integer msg_type) {
      this.msg_type = msg_type;
      return this;
    }

    public Builder notice_msg(String notice_msg) {
      this.notice_msg = notice_msg;
      return this;
    }

    public Builder msg_id(Long msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    @Override
    public CSMSendMsgNotify build() {
      // No field is required, so an empty builder gives a message with every field null. Unknown
      // fields gathered during decode are attached here.
      return new CSMSendMsgNotify(lob, user_uid, m_uid, s_uid, from_user, msg_time, client_msg_id, msg_data, msg_type, notice_msg, msg_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMSendMsgNotify extends ProtoAdapter<CSMSendMsgNotify> {
    public ProtoAdapter_CSMSendMsgNotify() {
      // LENGTH_DELIMITED makes the message a length-prefixed blob when it is nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, CSMSendMsgNotify.class);
    }

    @Override
    public int encodedSize(CSMSendMsgNotify value) {
      // Each present field adds its tag and value size, while a null adds 0. The raw unknown bytes
      // are added as they are. This total must match what encode writes byte for byte, or any
      // length prefix written around the message will be wrong.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.lob)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.m_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.from_user)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msg_time)
          + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.client_msg_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.msg_data)
          + ProtoAdapter.UINT32.encodedSizeWithTag(9, value.msg_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.notice_msg)
          + ProtoAdapter.UINT64.encodedSizeWithTag(11, value.msg_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMSendMsgNotify value) throws IOException {
      // Known fields go out in tag order and null ones are skipped. The unknown bytes are appended
      // after all of them, so a decode and re-encode keeps them but may move them relative to
      // their original position.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.lob);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.m_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.s_uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.from_user);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msg_time);
      ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.client_msg_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.msg_data);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.msg_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.notice_msg);
      ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.msg_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMSendMsgNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once every tag has been read.
      // nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      // If a tag repeats, its setter overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lob(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.msg_data(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.notice_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognised tag is read by its wire encoding alone and stored raw in the builder,
          // so it survives into unknownFields() and is written again on encode.
          default: {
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
    public CSMSendMsgNotify redact(CSMSendMsgNotify value) {
      // No field here is marked redacted, so only the unknown fields are dropped and every known
      // value is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
