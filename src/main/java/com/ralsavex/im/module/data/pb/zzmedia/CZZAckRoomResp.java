/*
 * Represents an acknowledgement response that declares no fields, so its whole content is whatever
 * unknown bytes were read or supplied. ADAPTER sizes and writes only those bytes. decode stores
 * every tag it meets as an unknown field, so an encoded message round-trips unchanged.
 */
package com.ralsavex.im.module.data.pb.zzmedia;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZAckRoomResp extends AndroidMessage<CZZAckRoomResp, CZZAckRoomResp.Builder> {
  public static final ProtoAdapter<CZZAckRoomResp> ADAPTER = new ProtoAdapter_CZZAckRoomResp();

  public static final Parcelable.Creator<CZZAckRoomResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * An empty message; it encodes to zero bytes.
   */
  public CZZAckRoomResp() {
    this(ByteString.EMPTY);
  }

  public CZZAckRoomResp(ByteString unknownFields) {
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
    // With no declared fields, equality and hashCode rest only on the unknown bytes. Here hashCode
    // is recomputed on each call rather than cached.
    return other instanceof CZZAckRoomResp
        && unknownFields().equals(((CZZAckRoomResp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty, so replace only inserts the prefix and the result is always
    // "CZZAckRoomResp{}".
    return builder.replace(0, 2, "CZZAckRoomResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZAckRoomResp, Builder> {
    public Builder() {
    }

    @Override
    public CZZAckRoomResp build() {
      // The built message carries only the unknown fields added through the inherited builder
      // methods.
      return new CZZAckRoomResp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZAckRoomResp extends ProtoAdapter<CZZAckRoomResp> {
    public ProtoAdapter_CZZAckRoomResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZAckRoomResp.class);
    }

    @Override
    public int encodedSize(CZZAckRoomResp value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZAckRoomResp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZAckRoomResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Every tag falls to default, because this type models none.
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
    public CZZAckRoomResp redact(CZZAckRoomResp value) {
      // Clearing unknown fields leaves an empty message, so a redacted response always encodes to
      // zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
