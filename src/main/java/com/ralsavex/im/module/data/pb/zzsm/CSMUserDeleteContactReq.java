/*
 * Models a Wire protobuf request holding one optional unsigned 64-bit contact uid at tag 1, plus
 * any unrecognised fields. The nested adapter converts to and from the wire form, and the Builder
 * assembles instances. ADAPTER also backs the Parcelable CREATOR, so parceling uses the same
 * bytes. Instances are immutable: to change one, call newBuilder, set the value and build, which
 * keeps the unknown fields.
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

public final class CSMUserDeleteContactReq extends AndroidMessage<CSMUserDeleteContactReq, CSMUserDeleteContactReq.Builder> {
  /**
   * Must stay above CREATOR: static fields initialise in order, and CREATOR is built from this
   * adapter.
   */
  public static final ProtoAdapter<CSMUserDeleteContactReq> ADAPTER = new ProtoAdapter_CSMUserDeleteContactReq();

  public static final Parcelable.Creator<CSMUserDeleteContactReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CONTACT_UID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long contact_uid;

  public CSMUserDeleteContactReq(@Nullable Long contact_uid) {
    this(contact_uid, ByteString.EMPTY);
  }

  public CSMUserDeleteContactReq(@Nullable Long contact_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contact_uid = contact_uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.contact_uid = contact_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMUserDeleteContactReq)) return false;
    CSMUserDeleteContactReq o = (CSMUserDeleteContactReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(contact_uid, o.contact_uid);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
    // combination that happens to hash to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (contact_uid != null ? contact_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (contact_uid != null) builder.append(", contact_uid=").append(contact_uid);
    // The first two characters are the leading ", " of the first appended field, and they are
    // replaced by the class prefix. A uid of 5 gives CSMUserDeleteContactReq{contact_uid=5}, and
    // with no uid the empty builder yields CSMUserDeleteContactReq{}.
    return builder.replace(0, 2, "CSMUserDeleteContactReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSMUserDeleteContactReq, Builder> {
    public Long contact_uid;

    public Builder contact_uid(Long contact_uid) {
      this.contact_uid = contact_uid;
      return this;
    }

    @Override
    public CSMUserDeleteContactReq build() {
      return new CSMUserDeleteContactReq(contact_uid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMUserDeleteContactReq extends ProtoAdapter<CSMUserDeleteContactReq> {
    public ProtoAdapter_CSMUserDeleteContactReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMUserDeleteContactReq.class);
    }

    @Override
    public int encodedSize(CSMUserDeleteContactReq value) {
      // A null uid adds no bytes in Wire's tagged size, and unknown fields count at their raw byte
      // length.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.contact_uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMUserDeleteContactReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.contact_uid);
      // Unknown fields are written back verbatim after the known field, so a decoded message
      // re-encodes without losing data.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMUserDeleteContactReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.contact_uid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 is read with the raw adapter for its wire encoding and kept as
            // an unknown field rather than dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMUserDeleteContactReq redact(CSMUserDeleteContactReq value) {
      Builder builder = value.newBuilder();
      // Redaction strips only the unknown fields; contact_uid is kept because its WireField
      // annotation does not mark it redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
