/*
 * Wire protobuf message with no declared fields, so its only content is unknown fields: decode
 * stores every tag it meets as an unknown field, and encode writes those bytes back unchanged,
 * letting any tags from the peer pass through intact.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * IM确认消息的返回包
 */
public final class CZZAckMsgResp extends Message<CZZAckMsgResp, CZZAckMsgResp.Builder> {
  public static final ProtoAdapter<CZZAckMsgResp> ADAPTER = new ProtoAdapter_CZZAckMsgResp();

  private static final long serialVersionUID = 0L;

  /**
   * An instance with no unknown fields, which encodes to zero bytes.
   */
  public CZZAckMsgResp() {
    this(ByteString.EMPTY);
  }

  public CZZAckMsgResp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances are equal only when their unknown bytes match, in line with hashCode.
    return other instanceof CZZAckMsgResp
        && unknownFields().equals(((CZZAckMsgResp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The builder is always empty here, and replace clamps its end to the current length, so the
    // result is always CZZAckMsgResp{}.
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "CZZAckMsgResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZAckMsgResp, Builder> {
    public Builder() {
    }

    @Override
    public CZZAckMsgResp build() {
      return new CZZAckMsgResp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZAckMsgResp extends ProtoAdapter<CZZAckMsgResp> {
    public ProtoAdapter_CZZAckMsgResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZAckMsgResp.class);
    }

    @Override
    public int encodedSize(CZZAckMsgResp value) {
      // The size is just the unknown bytes, matching encode.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZAckMsgResp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZAckMsgResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands in this branch, since none is declared.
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
    public CZZAckMsgResp redact(CZZAckMsgResp value) {
      // Clearing the unknown fields leaves nothing, so the result equals new CZZAckMsgResp().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
