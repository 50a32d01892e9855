/*
 * Holds the reply to a send-message request as an immutable value, carrying msg_time,
 * resp_message, msg_id and s_uid, and converts it to and from protobuf bytes. decode feeds
 * incoming tags through a Builder into the constructor, and encode writes tags 1 to 4, then any
 * kept unknown bytes. CREATOR uses ADAPTER, so Parcel transfer follows the same encoding, and a
 * null field means its tag was absent.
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

// 发送消息返回
public final class CSMSendMsgResp extends AndroidMessage<CSMSendMsgResp, CSMSendMsgResp.Builder> {
  /**
   * Must stay above CREATOR, which passes it to newCreator during static initialisation.
   */
  public static final ProtoAdapter<CSMSendMsgResp> ADAPTER = new ProtoAdapter_CSMSendMsgResp();

  public static final Parcelable.Creator<CSMSendMsgResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * decode never fills these in: a reply without tag 1 keeps msg_time null rather than 0.
   */
  public static final Long DEFAULT_MSG_TIME = 0L;

  public static final String DEFAULT_RESP_MESSAGE = "";

  public static final Long DEFAULT_MSG_ID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  // 消息时间
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_time;

  // 返回消息
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String resp_message;

  // 返回msgid
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long msg_id;

  // 对应用户id
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  /**
   * Builds a reply with no unknown bytes, so encoding writes only tags 1 to 4.
   */
  public CSMSendMsgResp(@Nullable Long msg_time, @Nullable String resp_message, @Nullable Long msg_id, @Nullable Long s_uid) {
    this(msg_time, resp_message, msg_id, s_uid, ByteString.EMPTY);
  }

  /**
   * Used by build(); unknownFields carries tags this class does not define, and encode writes them
   * back after tag 4.
   */
  public CSMSendMsgResp(@Nullable Long msg_time, @Nullable String resp_message, @Nullable Long msg_id, @Nullable Long s_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_time = msg_time;
    this.resp_message = resp_message;
    this.msg_id = msg_id;
    this.s_uid = s_uid;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown bytes, so changing one field and rebuilding keeps the
    // rest, including extra tags.
    Builder builder = new Builder();
    builder.msg_time = msg_time;
    builder.resp_message = resp_message;
    builder.msg_id = msg_id;
    builder.s_uid = s_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMSendMsgResp)) return false;
    CSMSendMsgResp o = (CSMSendMsgResp) other;
    // Unknown bytes take part, so replies with equal fields but different extra tags are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_time, o.msg_time)
        && Internal.equals(resp_message, o.resp_message)
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(s_uid, o.s_uid);
  }

  @Override
  public int hashCode() {
    // Cached in the parent's field with 0 meaning not computed, so a true hash of 0 is recomputed
    // on each call; the result stays correct because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
      result = result * 37 + (resp_message != null ? resp_message.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg_time != null) builder.append(", msg_time=").append(msg_time);
    if (resp_message != null) builder.append(", resp_message=").append(resp_message);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (s_uid != null) builder.append(", s_uid=").append(s_uid);
    // Swaps the first ", " for the class name; msg_id=5 alone gives "CSMSendMsgResp{msg_id=5}",
    // and no fields gives "CSMSendMsgResp{}".
    return builder.replace(0, 2, "CSMSendMsgResp{").append('}').toString();
  }

  /**
   * Setters and public fields accept null without checks, and build() snapshots them into a new
   * immutable reply.
   */
  public static final class Builder extends Message.Builder<CSMSendMsgResp, Builder> {
    public Long msg_time;

    public String resp_message;

    public Long msg_id;

    public Long s_uid;

    public Builder() {
    }

    // 消息时间
    public Builder msg_time(Long msg_time) {
      // Overwrites any earlier value, so a repeated tag 1 on the wire keeps the last one.
      this.msg_time = msg_time;
      return this;
    }

    // 返回消息
    public Builder resp_message(String resp_message) {
      this.resp_message = resp_message;
      return this;
    }

    // 返回msgid
    public Builder msg_id(Long msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    // 对应用户id
    public Builder s_uid(Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    @Override
    public CSMSendMsgResp build() {
      // Passes along the unknown bytes gathered by decode or newBuilder, so they reach the built
      // reply.
      return new CSMSendMsgResp(msg_time, resp_message, msg_id, s_uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMSendMsgResp extends ProtoAdapter<CSMSendMsgResp> {
    public ProtoAdapter_CSMSendMsgResp() {
      // LENGTH_DELIMITED because the reply nests in other messages as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, CSMSendMsgResp.class);
    }

    @Override
    public int encodedSize(CSMSendMsgResp value) {
      // Must match encode tag for tag, because nested writes use this as the length prefix. Null
      // fields add 0, so msg_id=5 alone costs 2 bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.msg_time)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.resp_message)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.s_uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMSendMsgResp value) throws IOException {
      // A null field writes nothing, so it is absent on the wire rather than 0.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.msg_time);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resp_message);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.s_uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMSendMsgResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token bounds reading to this reply and must reach endMessage unchanged.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64 lands in a Long, so values above 9223372036854775807 read as negative.
          case 1: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resp_message(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognised tag is read raw by its peeked wire type and kept, so re-encoding
          // writes it again.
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
    public CSMSendMsgResp redact(CSMSendMsgResp value) {
      // Drops only the unknown bytes; resp_message and the other fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
