/*
 * Holds a single unsigned 64-bit number plus any unrecognised fields, and reads and writes it in
 * protocol buffer form through the nested Wire adapter. The Builder collects the value for
 * build(), newBuilder copies a message back out, and decode fills a Builder from the reader before
 * building it.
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

public final class CZZUserLoginResp extends Message<CZZUserLoginResp, CZZUserLoginResp.Builder> {
  public static final ProtoAdapter<CZZUserLoginResp> ADAPTER = new ProtoAdapter_CZZUserLoginResp();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied automatically: a uid left unset stays null, and the adapter then writes nothing
   * for tag 1.
   */
  public static final Long DEFAULT_UID = 0L;

  /**
   * An unsigned 64-bit value carried in a signed Long, so numbers above Long.MAX_VALUE read back
   * as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  public CZZUserLoginResp(Long uid) {
    this(uid, ByteString.EMPTY);
  }

  public CZZUserLoginResp(Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZUserLoginResp)) return false;
    CZZUserLoginResp o = (CZZUserLoginResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed; unknown fields are hashed
    // first, then the result is multiplied by 37 and uid's hash, or 0 when null, is added.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    // With uid 5 the builder holds ", uid=5" and the result is CZZUserLoginResp{uid=5}; with uid
    // null it is CZZUserLoginResp{}.
    return builder.replace(0, 2, "CZZUserLoginResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserLoginResp, Builder> {
    public Long uid;

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public CZZUserLoginResp build() {
      return new CZZUserLoginResp(uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserLoginResp extends ProtoAdapter<CZZUserLoginResp> {
    public ProtoAdapter_CZZUserLoginResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserLoginResp.class);
    }

    @Override
    public int encodedSize(CZZUserLoginResp value) {
      // A null uid adds 0 bytes, matching encode, which then writes nothing for tag 1.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserLoginResp value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserLoginResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins.
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are kept as raw unknown fields so re-encoding preserves them.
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
    public CZZUserLoginResp redact(CZZUserLoginResp value) {
      // Keeps uid and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
