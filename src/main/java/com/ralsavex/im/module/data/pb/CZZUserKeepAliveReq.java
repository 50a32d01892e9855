/*
 * Defines a Wire protobuf message with no declared fields, so its whole content is whatever
 * unknown fields arrive with it. Encoding writes only those bytes, which makes the encoded size
 * equal to their length. Decoding stores every tag it meets as an unknown field, and build wraps
 * them in a new instance.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZUserKeepAliveReq extends Message<CZZUserKeepAliveReq, CZZUserKeepAliveReq.Builder> {
  public static final ProtoAdapter<CZZUserKeepAliveReq> ADAPTER = new ProtoAdapter_CZZUserKeepAliveReq();

  private static final long serialVersionUID = 0L;

  public CZZUserKeepAliveReq() {
    this(ByteString.EMPTY);
  }

  public CZZUserKeepAliveReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    // Unknown fields are not compared, so any two instances of this class count as equal.
    return o instanceof CZZUserKeepAliveReq;
  }

  /**
   * All keep-alive requests share one hash, matching equals.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty here, so the replace only inserts the name, and the result is always
    // CZZUserKeepAliveReq{}.
    return builder.replace(0, 2, "CZZUserKeepAliveReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserKeepAliveReq, Builder> {
    @Override
    public CZZUserKeepAliveReq build() {
      return new CZZUserKeepAliveReq(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserKeepAliveReq extends ProtoAdapter<CZZUserKeepAliveReq> {
    public ProtoAdapter_CZZUserKeepAliveReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserKeepAliveReq.class);
    }

    @Override
    public int encodedSize(CZZUserKeepAliveReq value) {
      // With no declared fields, an instance without unknown fields encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserKeepAliveReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserKeepAliveReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag falls to the default branch and is kept raw, so a decoded request re-encodes
      // with the same fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public CZZUserKeepAliveReq redact(CZZUserKeepAliveReq value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields removes the only content this message can hold, leaving an
      // empty request.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
