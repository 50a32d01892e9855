/*
 * Holds one send-message request as an immutable value and converts it to and from protobuf bytes.
 * Callers fill a Builder and call build(), then hand the result to ADAPTER. ADAPTER's encode
 * writes tags 1 to 10 in order, then any unknown bytes kept from an earlier decode. decode reads
 * incoming tags into a fresh Builder and builds from it, so both directions meet at the same
 * constructor. CREATOR goes through ADAPTER, so Parcel transfer uses the same byte encoding, and a
 * null field means its tag is absent.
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

// 发送消息
public final class CSMSendMsgReq extends AndroidMessage<CSMSendMsgReq, CSMSendMsgReq.Builder> {
  /**
   * Must stay above CREATOR because static fields initialise top to bottom, and CREATOR passes
   * this adapter to newCreator while initialising.
   */
  public static final ProtoAdapter<CSMSendMsgReq> ADAPTER = new ProtoAdapter_CSMSendMsgReq();

  /**
   * Reading from a Parcel decodes the stored bytes with ADAPTER, so the tag rules of decode below
   * apply there too.
   */
  public static final Parcelable.Creator<CSMSendMsgReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are never applied by decode: an absent tag leaves the field null, so a
   * caller that wants the zero value must fall back to the constant itself.
   */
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

  // 来源 lob
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer lob;

  // 来源用户id user_uid
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long user_uid;

  // 主体用户id m_uid
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long m_uid;

  // 对应用户id s_uid
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  // 来源类型 from_user
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer from_user;

  // 源事件生成时间 msg_time
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_time;

  // 本地生成的msgId client_msg_id
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long client_msg_id;

  // 消息正文 msg_data
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String msg_data;

  // 消息类型 msg_type
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer msg_type;

  // 系统消息提示语
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String notice_msg;

  /**
   * Starts a new message with no unknown bytes, so encoding it writes only tags 1 to 10.
   */
  public CSMSendMsgReq(@Nullable Integer lob, @Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Long msg_time, @Nullable Long client_msg_id, @Nullable String msg_data, @Nullable Integer msg_type, @Nullable String notice_msg) {
    this(lob, user_uid, m_uid, s_uid, from_user, msg_time, client_msg_id, msg_data, msg_type, notice_msg, ByteString.EMPTY);
  }

  /**
   * Shared by build() and, through it, by decode; unknownFields holds the raw bytes of tags this
   * class does not define, and encode writes them back unchanged.
   */
  public CSMSendMsgReq(@Nullable Integer lob, @Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Long msg_time, @Nullable Long client_msg_id, @Nullable String msg_data, @Nullable Integer msg_type, @Nullable String notice_msg, ByteString unknownFields) {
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
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so edit-and-rebuild keeps the untouched data; for
    // example, changing only msg_type still keeps client_msg_id and any extra tags.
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
    // Without this step, rebuilding a decoded message would drop tags that this class does not
    // define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMSendMsgReq)) return false;
    CSMSendMsgReq o = (CSMSendMsgReq) other;
    // Unknown bytes count, so two messages with equal tags 1 to 10 but different extra tags are
    // not equal; Internal.equals treats two nulls as equal.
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
        && Internal.equals(notice_msg, o.notice_msg);
  }

  @Override
  public int hashCode() {
    // The parent's hashCode field caches the result, and 0 means not yet computed. A message whose
    // real hash is 0 is recomputed on every call, which is still correct because no field can
    // change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; if the
      // unknown bytes hash to h and lob is 1, the result here is h*37+1.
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
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field appends ", name=value", and null fields are skipped entirely.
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
    // Replaces the first ", " with the class name. lob=1 and msg_type=2 give "CSMSendMsgReq{lob=1,
    // msg_type=2}", and with nothing set the buffer is empty and the result is "CSMSendMsgReq{}".
    return builder.replace(0, 2, "CSMSendMsgReq{").append('}').toString();
  }

  /**
   * Mutable staging area whose public fields and chainable setters take any value, including null,
   * with no checks. build() copies the current values into a new immutable message, so one builder
   * can produce several messages.
   */
  public static final class Builder extends Message.Builder<CSMSendMsgReq, Builder> {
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

    public Builder() {
    }

    // 来源 lob
    public Builder lob(Integer lob) {
      // A later call overwrites an earlier one; decode relies on this, so if tag 1 appears twice
      // on the wire the last value wins.
      this.lob = lob;
      return this;
    }

    // 来源用户id user_uid
    public Builder user_uid(Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    // 主体用户id m_uid
    public Builder m_uid(Long m_uid) {
      this.m_uid = m_uid;
      return this;
    }

    // 对应用户id s_uid
    public Builder s_uid(Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    // 来源类型 from_user
    public Builder from_user(Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    // 源事件生成时间 msg_time
    public Builder msg_time(Long msg_time) {
      this.msg_time = msg_time;
      return this;
    }

    // 本地生成的msgId client_msg_id
    public Builder client_msg_id(Long client_msg_id) {
      this.client_msg_id = client_msg_id;
      return this;
    }

    // 消息正文 msg_data
    public Builder msg_data(String msg_data) {
      this.msg_data = msg_data;
      return this;
    }

    // 消息类型 msg_type
    public Builder msg_type(Integer msg_type) {
      this.msg_type = msg_type;
      return this;
    }

    // 系统消息提示语
    public Builder notice_msg(String notice_msg) {
      this.notice_msg = notice_msg;
      return this;
    }

    @Override
    public CSMSendMsgReq build() {
      // buildUnknownFields returns the bytes added through addUnknownField or addUnknownFields,
      // which is how decode and newBuilder carry extra tags into the result.
      return new CSMSendMsgReq(lob, user_uid, m_uid, s_uid, from_user, msg_time, client_msg_id, msg_data, msg_type, notice_msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMSendMsgReq extends ProtoAdapter<CSMSendMsgReq> {
    public ProtoAdapter_CSMSendMsgReq() {
      // LENGTH_DELIMITED because a whole message is written as one length-prefixed block when it
      // nests inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, CSMSendMsgReq.class);
    }

    @Override
    public int encodedSize(CSMSendMsgReq value) {
      // Must match encode exactly, with the same tags, adapters and fields, or the length prefix
      // written for a nested message would be wrong. A null field adds 0, so with only lob=1 set
      // the size is 2: one key byte plus one varint byte.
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
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMSendMsgReq value) throws IOException {
      // A null field writes nothing, so an unset field is absent on the wire rather than sent as
      // 0.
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
      // Unknown bytes always go after tag 10, exactly as stored.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMSendMsgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end and must be passed unchanged to endMessage
      // once the loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT32 lands in a Java Integer, so wire values above 2147483647 come back negative;
          // for example, 4294967295 reads as -1.
          case 1: builder.lob(ProtoAdapter.UINT32.decode(reader)); break;
          // UINT64 lands in a Java Long the same way, so values above 9223372036854775807 read as
          // negative.
          case 2: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.msg_data(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.notice_msg(ProtoAdapter.STRING.decode(reader)); break;
          // For an unrecognised tag, its wire type is peeked, the value read raw and kept on the
          // builder, so re-encoding writes that tag again.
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
    public CSMSendMsgReq redact(CSMSendMsgReq value) {
      // Only the unknown bytes are dropped; no field here is marked for redaction, so msg_data and
      // notice_msg stay in the result.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
