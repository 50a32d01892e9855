/*
 * Defines a Wire protobuf message that declares no fields, so any data it carries is held as
 * unknown fields. Its adapter writes those bytes unchanged and reports their length as the size.
 * On decode, it collects each tag raw into a Builder, which build turns into an instance.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZUserKeepAliveResp extends Message<CZZUserKeepAliveResp, CZZUserKeepAliveResp.Builder> {
  /**
   * One shared adapter is handed to every instance; it only moves unknown fields because the
   * message declares none.
   */
  public static final ProtoAdapter<CZZUserKeepAliveResp> ADAPTER = new ProtoAdapter_CZZMsgReadedResp();

  private static final long serialVersionUID = 0L;

  public CZZUserKeepAliveResp() {
    this(ByteString.EMPTY);
  }

  public CZZUserKeepAliveResp(ByteString unknownFields) {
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
    // Equality ignores unknown fields, so every instance of this class equals every other.
    return o instanceof CZZUserKeepAliveResp;
  }

  /**
   * All keep-alive responses share one hash, matching equals.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended before the replace, so the output is always CZZUserKeepAliveResp{}.
    return builder.replace(0, 2, "CZZUserKeepAliveResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserKeepAliveResp, Builder> {
    @Override
    public CZZUserKeepAliveResp build() {
      return new CZZUserKeepAliveResp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZMsgReadedResp extends ProtoAdapter<CZZUserKeepAliveResp> {
    public ProtoAdapter_CZZMsgReadedResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserKeepAliveResp.class);
    }

    @Override
    public int encodedSize(CZZUserKeepAliveResp value) {
      // An instance with no unknown fields has an encoded size of zero.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserKeepAliveResp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserKeepAliveResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // There are no known tags, so each tag read goes to the default branch until nextTag returns
      // -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The field's wire encoding decides how its raw value is read before it is stored as
            // an unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZUserKeepAliveResp redact(CZZUserKeepAliveResp value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves an empty response, since there is nothing else to keep.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
