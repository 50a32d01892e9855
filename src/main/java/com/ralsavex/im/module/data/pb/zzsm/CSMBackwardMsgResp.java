/*
 * Immutable protobuf message, built on the Wire runtime, that carries an optional numeric result
 * code and an optional text. Instances come from Builder or from ADAPTER decoding bytes; ADAPTER
 * also encodes and sizes them, and CREATOR is built from it for Parcelable support. Tags the
 * schema doesn't know are kept as raw bytes, so they survive a decode and re-encode.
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
 * 服务端对客户端获取历史离线消息的包
 */
public final class CSMBackwardMsgResp extends AndroidMessage<CSMBackwardMsgResp, CSMBackwardMsgResp.Builder> {
  /**
   * Static fields initialise in order, so ADAPTER must stay above CREATOR, which is built from it;
   * swapped, CREATOR would receive null.
   */
  public static final ProtoAdapter<CSMBackwardMsgResp> ADAPTER = new ProtoAdapter_CSMBackwardMsgResp();

  public static final Parcelable.Creator<CSMBackwardMsgResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Absent fields decode to null, not to this value, because decode and build pass nulls through
   * unchanged; readers who want the proto default must substitute it themselves.
   */
  public static final Integer DEFAULT_RESULT = 0;

  public static final String DEFAULT_RESP_MSG = "";

  /**
   * 响应码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer result;

  /**
   * 响应消息，可为空
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String resp_msg;

  /**
   * Any argument may be null, and a null field is left out of the encoded bytes.
   */
  public CSMBackwardMsgResp(@Nullable Integer result, @Nullable String resp_msg) {
    this(result, resp_msg, ByteString.EMPTY);
  }

  public CSMBackwardMsgResp(@Nullable Integer result, @Nullable String resp_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.resp_msg = resp_msg;
  }

  @Override
  @SuppressWarnings("Override")
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.resp_msg = resp_msg;
    // Copying the unknown bytes lets a message rebuilt from this builder re-encode tags this
    // schema doesn't recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMBackwardMsgResp)) return false;
    CSMBackwardMsgResp o = (CSMBackwardMsgResp) other;
    // Unknown bytes take part in equality, so messages with equal result and resp_msg but
    // different unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(resp_msg, o.resp_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached hash uses 0 to mean not yet computed; a hash that really is 0 is recomputed on
    // each call, which gives the same answer because every field is final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (resp_msg != null ? resp_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (resp_msg != null) builder.append(", resp_msg=").append(resp_msg);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // turns that separator into the type name: result=5 alone gives
    // "CSMBackwardMsgResp{result=5}", and with both fields null the empty buffer becomes
    // "CSMBackwardMsgResp{}".
    return builder.replace(0, 2, "CSMBackwardMsgResp{").append('}').toString();
  }

  /**
   * Setters return this for chaining, and each build call makes a new immutable message from the
   * builder's current values.
   */
  public static final class Builder extends Message.Builder<CSMBackwardMsgResp, Builder> {
    public Integer result;

    public String resp_msg;

    /**
     * 响应消息，可为空
     */
    public Builder resp_msg(String resp_msg) {
      this.resp_msg = resp_msg;
      return this;
    }

    /**
     * 响应码
     */
    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public CSMBackwardMsgResp build() {
      return new CSMBackwardMsgResp(result, resp_msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMBackwardMsgResp extends ProtoAdapter<CSMBackwardMsgResp> {
    public ProtoAdapter_CSMBackwardMsgResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMBackwardMsgResp.class);
    }

    @Override
    public int encodedSize(CSMBackwardMsgResp value) {
      // Must equal the bytes encode writes, with a null field adding 0: result=5 costs 2 bytes
      // (key plus one varint byte), result=300 costs 3, and resp_msg="ok" costs 4 (key, length,
      // two UTF-8 bytes).
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.result)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.resp_msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMBackwardMsgResp value) throws IOException {
      // encodeWithTag writes nothing for null, and unknown bytes go after the known tags.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.result);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resp_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMBackwardMsgResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag appears twice, the later value
      // replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.resp_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // endMessage takes the token from beginMessage so the reader returns to the bounds of the
      // enclosing data.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMBackwardMsgResp redact(CSMBackwardMsgResp value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so the only change is dropping unknown bytes; result and
      // resp_msg are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
