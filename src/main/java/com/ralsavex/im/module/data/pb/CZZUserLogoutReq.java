/*
 * Represents a message with no declared fields. Its only content is the unknown fields that were
 * read, which the nested adapter keeps on decode and writes back on encode.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZUserLogoutReq extends Message<CZZUserLogoutReq, CZZUserLogoutReq.Builder> {
  public static final ProtoAdapter<CZZUserLogoutReq> ADAPTER = new ProtoAdapter_CZZUserLogoutReq();

  private static final long serialVersionUID = 0L;

  public CZZUserLogoutReq() {
    this(ByteString.EMPTY);
  }

  public CZZUserLogoutReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields, two instances are equal exactly when their unknown-field bytes
    // match; a null argument fails the instanceof test and gives false.
    return other instanceof CZZUserLogoutReq
        && unknownFields().equals(((CZZUserLogoutReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached, since it is just the hash of the unknown-field bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty here, and StringBuilder.replace clamps the end index to the length, so
    // the result is always CZZUserLogoutReq{}.
    return builder.replace(0, 2, "CZZUserLogoutReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserLogoutReq, Builder> {
    @Override
    public CZZUserLogoutReq build() {
      return new CZZUserLogoutReq(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserLogoutReq extends ProtoAdapter<CZZUserLogoutReq> {
    public ProtoAdapter_CZZUserLogoutReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserLogoutReq.class);
    }

    @Override
    public int encodedSize(CZZUserLogoutReq value) {
      // The encoded form is just the unknown bytes, so an instance built with the no-argument
      // constructor encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserLogoutReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserLogoutReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Every tag is unknown here, so each one is read raw by its wire type and stored.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZUserLogoutReq redact(CZZUserLogoutReq value) {
      // Clearing the unknown fields leaves nothing, so the redacted copy is always empty.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
