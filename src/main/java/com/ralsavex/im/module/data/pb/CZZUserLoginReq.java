/*
 * Holds an immutable message of two strings and a byte string, plus any fields it did not
 * recognise when read, and converts it to and from protocol buffer form through the Wire library.
 * Instances come from the constructors or Builder.build, and newBuilder copies one back into a
 * Builder for editing. The nested adapter writes tags 1 to 3 and then the kept unknown bytes. Its
 * decode fills a Builder tag by tag before building, so decoding and then encoding keeps fields it
 * does not know about.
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

public final class CZZUserLoginReq extends Message<CZZUserLoginReq, CZZUserLoginReq.Builder> {
  /**
   * Shared codec for this type; the constructor passes it to Message so the inherited encoding and
   * serialization paths use it.
   */
  public static final ProtoAdapter<CZZUserLoginReq> ADAPTER = new ProtoAdapter_CZZUserLoginReq();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and Builder store whatever they are given, so an unset field stays null
   * rather than taking this value, and the adapter writes no bytes for a null field.
   */
  public static final ByteString DEFAULT_DEVICE_ID = ByteString.EMPTY;

  public static final String DEFAULT_PPU = "";

  public static final String DEFAULT_CLIENT_VERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ppu;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_version;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString device_id;

  public CZZUserLoginReq(String ppu, String client_version, ByteString device_id) {
    // Starts with no unknown fields, as for a message built in code rather than decoded.
    this(ppu, client_version, device_id, ByteString.EMPTY);
  }

  public CZZUserLoginReq(String ppu, String client_version, ByteString device_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ppu = ppu;
    this.client_version = client_version;
    this.device_id = device_id;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ppu = ppu;
    builder.client_version = client_version;
    builder.device_id = device_id;
    // Carries the kept unknown fields over so that build() reproduces them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZUserLoginReq)) return false;
    CZZUserLoginReq o = (CZZUserLoginReq) other;
    // Unknown fields take part in equality, so two messages with the same known values differ if
    // one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ppu, o.ppu)
        && Internal.equals(client_version, o.client_version)
        && Internal.equals(device_id, o.device_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // result that happens to be 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ppu != null ? ppu.hashCode() : 0);
      result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ppu != null) builder.append(", ppu=").append(ppu);
    if (client_version != null) builder.append(", client_version=").append(client_version);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    // Each present field adds a leading ", ", and replacing the first two characters with the
    // prefix drops the first one. For example, ppu "a" alone gives ", ppu=a" and then
    // CZZUserLoginReq{ppu=a}; with every field null the empty builder gives CZZUserLoginReq{}.
    return builder.replace(0, 2, "CZZUserLoginReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserLoginReq, Builder> {
    public String ppu;

    public String client_version;

    public ByteString device_id;

    public Builder ppu(String ppu) {
      this.ppu = ppu;
      return this;
    }

    public Builder client_version(String client_version) {
      this.client_version = client_version;
      return this;
    }

    public Builder device_id(ByteString device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public CZZUserLoginReq build() {
      // buildUnknownFields gathers the unknown fields added so far into the byte string passed to
      // the constructor.
      return new CZZUserLoginReq(ppu, client_version, device_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserLoginReq extends ProtoAdapter<CZZUserLoginReq> {
    public ProtoAdapter_CZZUserLoginReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserLoginReq.class);
    }

    @Override
    public int encodedSize(CZZUserLoginReq value) {
      // Must match what encode writes; a null field contributes 0 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppu)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.client_version)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.device_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserLoginReq value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppu);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.client_version);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.device_id);
      // Unknown fields go last, written back as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserLoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop; a repeated known tag
      // overwrites the earlier value through its setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ppu(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.client_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.device_id(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept, so it survives re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage and needs the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZUserLoginReq redact(CZZUserLoginReq value) {
      // No field is marked redacted, so only the unknown fields are dropped and the known values
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
