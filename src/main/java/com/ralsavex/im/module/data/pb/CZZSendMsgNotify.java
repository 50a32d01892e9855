/*
 * Defines an immutable protobuf message with nine optional scalar fields on tags 1 to 9, a mutable
 * Builder that assembles it, and an adapter that converts it to and from the wire format. Decoding
 * feeds each recognized tag into a fresh Builder and keeps any other tag as an unknown field.
 * Encoding writes those unknown fields back after the known ones, so data this class does not
 * model survives a decode and encode round trip. newBuilder copies an instance, unknown fields
 * included, back into a Builder for editing. A null field is left out of both the encoding and
 * toString.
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

public final class CZZSendMsgNotify extends Message<CZZSendMsgNotify, CZZSendMsgNotify.Builder> {
  public static final ProtoAdapter<CZZSendMsgNotify> ADAPTER = new ProtoAdapter_CZZSendMsgNotify();

  private static final long serialVersionUID = 0L;

  /**
   * A field that is never set stays null rather than taking one of these default values, because
   * neither the constructor nor decode substitutes them.
   */
  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final Long DEFAULT_TIME = 0L;

  public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

  public static final String DEFAULT_MSG_DATA = "";

  public static final Integer DEFAULT_MSG_TYPE = 0;

  public static final String DEFAULT_NOTICE_MSG = "";

  public static final Integer DEFAULT_REQ_USER_TYPE = 0;

  public static final Long DEFAULT_MSG_ID = 0L;

  /**
   * The tag number is the field's identity on the wire, so changing it stops this class from
   * reading values that peers write under the old number. UINT64 is held in a signed Long, so
   * values above Long.MAX_VALUE read back as negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long from_uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long to_uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
  )
  public final Long client_msg_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String msg_data;

  /**
   * UINT32 is held in a signed Integer, so values above Integer.MAX_VALUE read back as negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 6
  )
  public final Integer msg_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String notice_msg;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 8
  )
  public final Integer req_user_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long msg_id;

  public CZZSendMsgNotify(Long from_uid, Long to_uid, Long time, Long client_msg_id,
      String msg_data, Integer msg_type, String notice_msg, Integer req_user_type, Long msg_id) {
    // Passes ByteString.EMPTY, so a message built through this constructor carries no unknown
    // fields.
    this(from_uid, to_uid, time, client_msg_id, msg_data, msg_type, notice_msg, req_user_type, msg_id, ByteString.EMPTY);
  }

  public CZZSendMsgNotify(Long from_uid, Long to_uid, Long time, Long client_msg_id,
      String msg_data, Integer msg_type, String notice_msg, Integer req_user_type, Long msg_id,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes, which encode and encodedSize read
    // later through unknownFields().
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.time = time;
    this.client_msg_id = client_msg_id;
    this.msg_data = msg_data;
    this.msg_type = msg_type;
    this.notice_msg = notice_msg;
    this.req_user_type = req_user_type;
    this.msg_id = msg_id;
  }

  /**
   * Copies the unknown fields along with the known ones, so calling build() on an unchanged
   * builder yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.time = time;
    builder.client_msg_id = client_msg_id;
    builder.msg_data = msg_data;
    builder.msg_type = msg_type;
    builder.notice_msg = notice_msg;
    builder.req_user_type = req_user_type;
    builder.msg_id = msg_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZSendMsgNotify)) return false;
    CZZSendMsgNotify o = (CZZSendMsgNotify) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(time, o.time)
        && Internal.equals(client_msg_id, o.client_msg_id)
        && Internal.equals(msg_data, o.msg_data)
        && Internal.equals(msg_type, o.msg_type)
        && Internal.equals(notice_msg, o.notice_msg)
        && Internal.equals(req_user_type, o.req_user_type)
        && Internal.equals(msg_id, o.msg_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message and caches the result, with 0 meaning not yet
    // computed. A hash that really is 0 is simply recomputed on each call. Each step multiplies by
    // 37 and adds the next field's hash: a running value r with from_uid = 5 becomes r*37+5, and a
    // null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
      result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
      result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
      result = result * 37 + (notice_msg != null ? notice_msg.hashCode() : 0);
      result = result * 37 + (req_user_type != null ? req_user_type.hashCode() : 0);
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (time != null) builder.append(", time=").append(time);
    if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
    if (msg_data != null) builder.append(", msg_data=").append(msg_data);
    if (msg_type != null) builder.append(", msg_type=").append(msg_type);
    if (notice_msg != null) builder.append(", notice_msg=").append(notice_msg);
    if (req_user_type != null) builder.append(", req_user_type=").append(req_user_type);
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    // Each present field is appended with a leading ", ", and replace swaps the first two
    // characters for the class-name prefix. If every field is null the builder is empty, end 2 is
    // clamped to the length, and the result is "CZZSendMsgNotify{}".
    return builder.replace(0, 2, "CZZSendMsgNotify{").append('}').toString();
  }

  /**
   * Holds public mutable fields with no synchronization. build() can be called repeatedly, and
   * each call yields a new message from the current values.
   */
  public static final class Builder extends Message.Builder<CZZSendMsgNotify, Builder> {
    public Long from_uid;

    public Long to_uid;

    public Long time;

    public Long client_msg_id;

    public String msg_data;

    public Integer msg_type;

    public String notice_msg;

    public Integer req_user_type;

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

    public Builder time(Long time) {
      this.time = time;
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

    public Builder req_user_type(Integer req_user_type) {
      this.req_user_type = req_user_type;
      return this;
    }

    public Builder msg_id(Long msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    @Override
    public CZZSendMsgNotify build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // which covers both the tags kept by decode and those copied by newBuilder.
      return new CZZSendMsgNotify(from_uid, to_uid, time, client_msg_id, msg_data, msg_type, notice_msg, req_user_type, msg_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZSendMsgNotify extends ProtoAdapter<CZZSendMsgNotify> {
    public ProtoAdapter_CZZSendMsgNotify() {
      // LENGTH_DELIMITED is the wire type protobuf uses for embedded messages, whose bytes are
      // prefixed with their length.
      super(FieldEncoding.LENGTH_DELIMITED, CZZSendMsgNotify.class);
    }

    @Override
    public int encodedSize(CZZSendMsgNotify value) {
      // Must agree byte for byte with encode, because a writer uses this size for the length
      // prefix. A null field contributes 0. For example, from_uid = 1 costs 2 bytes: one key byte
      // (1<<3 | 0 = 8) and one varint byte for the value.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.client_msg_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg_data)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msg_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.notice_msg)
          + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.req_user_type)
          + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.msg_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZSendMsgNotify value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.client_msg_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg_data);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msg_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.notice_msg);
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.req_user_type);
      ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.msg_id);
      // The unknown bytes already contain their own tags, so they are copied raw and land after
      // tag 9.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZSendMsgNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds within a nested stream and must be
      // handed back to endMessage once the tags are consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msg_data(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.notice_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.req_user_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Keeps an unrecognized tag with its wire encoding so encode can reproduce it
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZSendMsgNotify redact(CZZSendMsgNotify value) {
      // Only the unknown fields are dropped here; every known field is copied into the result
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
