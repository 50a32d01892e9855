/*
 * Models a Wire protobuf message that defines no fields of its own, so its whole content is
 * whatever unknown fields arrived on the wire. Decoding stores every field as unknown, and
 * encoding writes those bytes back unchanged. Equality, hashing and redaction are all defined over
 * the unknown fields alone.
 */
package com.ralsavex.im.module.data.pb.zzsm;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CSMUserDeleteContactResp extends AndroidMessage<CSMUserDeleteContactResp, CSMUserDeleteContactResp.Builder> {
  public static final ProtoAdapter<CSMUserDeleteContactResp> ADAPTER = new ProtoAdapter_CSMUserDeleteContactResp();

  /**
   * ADAPTER is declared just above because static fields initialise in order and this creator
   * needs a non-null adapter.
   */
  public static final Parcelable.Creator<CSMUserDeleteContactResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public CSMUserDeleteContactResp() {
    this(ByteString.EMPTY);
  }

  public CSMUserDeleteContactResp(ByteString unknownFields) {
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
    // Two instances are equal when their unknown fields are equal, matching hashCode.
    return other instanceof CSMUserDeleteContactResp
        && unknownFields().equals(((CSMUserDeleteContactResp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached; it is derived from the unknown fields alone, which keeps it consistent with
    // equals.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty and StringBuilder.replace clamps its end index to the length, so this
    // inserts the prefix at position 0 and always returns CSMUserDeleteContactResp{}.
    return builder.replace(0, 2, "CSMUserDeleteContactResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSMUserDeleteContactResp, Builder> {
    @Override
    public CSMUserDeleteContactResp build() {
      return new CSMUserDeleteContactResp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMUserDeleteContactResp extends ProtoAdapter<CSMUserDeleteContactResp> {
    public ProtoAdapter_CSMUserDeleteContactResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMUserDeleteContactResp.class);
    }

    @Override
    public int encodedSize(CSMUserDeleteContactResp value) {
      // The size is just the length of the retained unknown bytes, so an instance with none
      // encodes as zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMUserDeleteContactResp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMUserDeleteContactResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        // There is no known tag, so every field, whatever its encoding, is decoded raw and kept as
        // unknown.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMUserDeleteContactResp redact(CSMUserDeleteContactResp value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes the only content this message has, so the result
      // carries nothing.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
