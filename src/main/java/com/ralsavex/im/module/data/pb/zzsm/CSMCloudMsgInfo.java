/*
 * Immutable protobuf message, built on the Wire runtime, with eight optional fields: three 64-bit
 * user ids, a 32-bit direction flag, a text body, a time and two 64-bit message ids under tags 1
 * to 8. Messages come from Builder or from ADAPTER decoding bytes; ADAPTER also sizes and encodes
 * them, and CREATOR reuses it for Parcelable support. To change a message, copy it with
 * newBuilder, set fields and build a new one, since every field is final. encodedSize, encode and
 * decode each list all eight tags, so a new field must be added to all three or sizes and round
 * trips stop matching.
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

/**
 * 服务端推送的消息内容
 */
public final class CSMCloudMsgInfo extends AndroidMessage<CSMCloudMsgInfo, CSMCloudMsgInfo.Builder> {
  /**
   * ADAPTER is declared above CREATOR because static fields initialise top to bottom and CREATOR
   * is built from it.
   */
  public static final ProtoAdapter<CSMCloudMsgInfo> ADAPTER = new ProtoAdapter_CSMCloudMsgInfo();

  public static final Parcelable.Creator<CSMCloudMsgInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied on decode: a field missing from the bytes stays null in the
   * message, so readers must fall back to these values themselves.
   */
  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_M_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  public static final String DEFAULT_MSG_CONTENT = "";

  public static final Long DEFAULT_MSG_TIME = 0L;

  public static final Long DEFAULT_MSG_ID = 0L;

  public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

  /**
   * 推送信息归属用户
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long user_uid;

  /**
   * 表示双向或者多向消息中的其中某个端
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long m_uid;

  /**
   * 表示双向或者多向消息中与 m_uid 同属一个端的另外一个端。对于双方互聊的情况，假设 A 向 B 发出的消息，
   * 则 m_uid = A，s_uid = B
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  /**
   * from_user|to_user. 对于s_uid而言, from_user = 0, to_user = 1
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer from_user;

  /**
   * 消息内容
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String msg_content;

  /**
   * 消息时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_time;

  /**
   * 消息id。对服务端而言，收到会话内唯一，客户端收到整体唯一
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_id;

  /**
   * client_msg_id in CSMMsg
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long client_msg_id;

  /**
   * Builds a message with no unknown bytes; any null argument is left out when the message is
   * encoded.
   */
  public CSMCloudMsgInfo(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable String msg_content, @Nullable Long msg_time,
      @Nullable Long msg_id, @Nullable Long client_msg_id) {
    this(user_uid, m_uid, s_uid, from_user, msg_content, msg_time, msg_id, client_msg_id, ByteString.EMPTY);
  }

  public CSMCloudMsgInfo(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable String msg_content, @Nullable Long msg_time,
      @Nullable Long msg_id, @Nullable Long client_msg_id, ByteString unknownFields) {
    // The base class keeps ADAPTER and the unknown bytes; unknownFields() later returns those
    // bytes for equality, hashing and encoding.
    super(ADAPTER, unknownFields);
    this.user_uid = user_uid;
    this.m_uid = m_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
    this.msg_content = msg_content;
    this.msg_time = msg_time;
    this.msg_id = msg_id;
    this.client_msg_id = client_msg_id;
  }

  @Override
  @SuppressWarnings("Override")
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_uid = user_uid;
    builder.m_uid = m_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    builder.msg_content = msg_content;
    builder.msg_time = msg_time;
    builder.msg_id = msg_id;
    builder.client_msg_id = client_msg_id;
    // Carrying the unknown bytes into the builder keeps tags this schema doesn't know when the
    // message is rebuilt and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMCloudMsgInfo)) return false;
    CSMCloudMsgInfo o = (CSMCloudMsgInfo) other;
    // Equality needs all eight fields and the unknown bytes to match, with null equal only to
    // null; a message that sets msg_time=0 is not equal to one that leaves it null, even though
    // both read as zero through DEFAULT_MSG_TIME.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(m_uid, o.m_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user)
        && Internal.equals(msg_content, o.msg_content)
        && Internal.equals(msg_time, o.msg_time)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(client_msg_id, o.client_msg_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A hash of 0 marks the cache as empty, so the value is computed on first use and reused
    // afterwards; each field is folded in as result*37 plus its own hash, and null contributes 0,
    // so field order affects the result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
      result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
      result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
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
    if (msg_content != null) builder.append(", msg_content=").append(msg_content);
    if (msg_time != null) builder.append(", msg_time=").append(msg_time);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
    // Each present field adds ", name=value"; replacing the first two characters swaps the leading
    // separator for the type name, so msg_id=7 alone prints "CSMCloudMsgInfo{msg_id=7}" and
    // all-null prints "CSMCloudMsgInfo{}"; msg_content is printed in full.
    return builder.replace(0, 2, "CSMCloudMsgInfo{").append('}').toString();
  }

  /**
   * The builder is mutable and not synchronized; build copies its current values into a new
   * message and can be called again after further changes.
   */
  public static final class Builder extends Message.Builder<CSMCloudMsgInfo, Builder> {
    public Long user_uid;

    public Long m_uid;

    public Long s_uid;

    public Integer from_user;

    public String msg_content;

    public Long msg_time;

    public Long msg_id;

    public Long client_msg_id;

    /**
     * client_msg_id in CSMMsg
     */
    public Builder client_msg_id(Long client_msg_id) {
      this.client_msg_id = client_msg_id;
      return this;
    }

    /**
     * from_user|to_user. 对于s_uid而言, from_user = 0, to_user = 1
     */
    public Builder from_user(Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    /**
     * 表示双向或者多向消息中的其中某个端
     */
    public Builder m_uid(Long m_uid) {
      this.m_uid = m_uid;
      return this;
    }

    /**
     * 消息内容
     */
    public Builder msg_content(String msg_content) {
      this.msg_content = msg_content;
      return this;
    }

    /**
     * 消息id。对服务端而言，收到会话内唯一，客户端收到整体唯一
     */
    public Builder msg_id(Long msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    /**
     * 消息时间
     */
    public Builder msg_time(Long msg_time) {
      this.msg_time = msg_time;
      return this;
    }

    /**
     * 表示双向或者多向消息中与 m_uid 同属一个端的另外一个端。对于双方互聊的情况，假设 A 向 B 发出的消息，
     * 则 m_uid = A，s_uid = B
     */
    public Builder s_uid(Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    /**
     * 推送信息归属用户
     */
    public Builder user_uid(Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    @Override
    public CSMCloudMsgInfo build() {
      // buildUnknownFields collects the raw tags added during decode or through newBuilder and
      // attaches them to the new message.
      return new CSMCloudMsgInfo(user_uid, m_uid, s_uid, from_user, msg_content, msg_time, msg_id, client_msg_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMCloudMsgInfo extends ProtoAdapter<CSMCloudMsgInfo> {
    public ProtoAdapter_CSMCloudMsgInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMCloudMsgInfo.class);
    }

    @Override
    public int encodedSize(CSMCloudMsgInfo value) {
      // Sizes must track encode exactly, and a null field counts 0 bytes. Example:
      // msg_time=1,000,000 needs a 3-byte varint plus a 1-byte key, 4 in total, while a UINT64
      // value with its top bit set, which Java shows as a negative Long, takes the full 10-byte
      // varint plus the key, 11.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.m_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.from_user)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg_content)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msg_time)
          + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msg_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.client_msg_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMCloudMsgInfo value) throws IOException {
      // Fields go out in tag order, and encodeWithTag writes nothing for a null value, so an empty
      // message encodes to just its unknown bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.m_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.s_uid);
      // from_user is a UINT32 held in a signed Integer, so a wire value above Integer.MAX_VALUE
      // reads back as negative.
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.from_user);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg_content);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msg_time);
      ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msg_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.client_msg_id);
      // Unknown bytes are written after all known tags, so their position differs from where they
      // appeared in the decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMCloudMsgInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message; when a tag appears more
      // than once, the last value wins because each setter overwrites the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.msg_content(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognised tag is read in its raw wire form and stored on the builder, so no
          // bytes are lost and re-encoding carries them through.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // The token from beginMessage must be handed back here so the reader restores the limits of
      // the enclosing data before build runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMCloudMsgInfo redact(CSMCloudMsgInfo value) {
      Builder builder = value.newBuilder();
      // With no redacted fields declared, redaction keeps all eight fields, including msg_content,
      // and drops only the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
