/*
 * Defines an immutable Wire protobuf message whose only field, tag 1, is a list of CZZContactInfo
 * entries. Each entry is sized, encoded and decoded through CZZContactInfo.ADAPTER, so the nested
 * adapter here only frames the list and carries unknown fields. decode fills a Builder one entry
 * at a time and build turns it into an instance. newBuilder goes the other way so an instance can
 * be edited.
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
import java.util.List;

import okio.ByteString;

public final class CZZUserIncrementContactsResp extends Message<CZZUserIncrementContactsResp, CZZUserIncrementContactsResp.Builder> {
  public static final ProtoAdapter<CZZUserIncrementContactsResp> ADAPTER = new ProtoAdapter_CZZUserIncrementContactsResp();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "CZZContactInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CZZContactInfo> contact_infos;

  public CZZUserIncrementContactsResp(List<CZZContactInfo> contact_infos) {
    this(contact_infos, ByteString.EMPTY);
  }

  public CZZUserIncrementContactsResp(List<CZZContactInfo> contact_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contact_infos = Internal.immutableCopyOf("contact_infos", contact_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.contact_infos = Internal.copyOf("contact_infos", contact_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CZZUserIncrementContactsResp)) return false;
    CZZUserIncrementContactsResp other = (CZZUserIncrementContactsResp) o;
    return unknownFields().equals(other.unknownFields())
        && contact_infos.equals(other.contact_infos);
  }

  @Override
  public int hashCode() {
    // The hash is built from the unknown fields and the list, then cached in the superclass field,
    // where zero means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + contact_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!contact_infos.isEmpty()) builder.append(", contact_infos=").append(contact_infos);
    // The field part starts with a comma and space, which the replace overwrites with the class
    // name. That gives CZZUserIncrementContactsResp{contact_infos=[...]}, or
    // CZZUserIncrementContactsResp{} when the list is empty.
    return builder.replace(0, 2, "CZZUserIncrementContactsResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserIncrementContactsResp, Builder> {
    public List<CZZContactInfo> contact_infos;

    public Builder() {
      contact_infos = Internal.newMutableList();
    }

    public Builder contact_infos(List<CZZContactInfo> contact_infos) {
      Internal.checkElementsNotNull(contact_infos);
      // The caller's list itself is kept rather than a copy, so edits to it before build are seen.
      this.contact_infos = contact_infos;
      return this;
    }

    @Override
    public CZZUserIncrementContactsResp build() {
      return new CZZUserIncrementContactsResp(contact_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserIncrementContactsResp extends ProtoAdapter<CZZUserIncrementContactsResp> {
    public ProtoAdapter_CZZUserIncrementContactsResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserIncrementContactsResp.class);
    }

    @Override
    public int encodedSize(CZZUserIncrementContactsResp value) {
      // Each entry counts its own tag, length prefix and body, and the raw size of any unknown
      // fields is added on top.
      return CZZContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contact_infos) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserIncrementContactsResp value) throws IOException {
      CZZContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contact_infos);
      // Unknown fields follow the list, so unrecognized tags are kept when a decoded message is
      // encoded again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserIncrementContactsResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each entry is a nested message read by its own adapter, and the list grows by one for
          // every tag 1 seen.
          case 1: builder.contact_infos.add(CZZContactInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read raw according to its wire encoding and stored as an unknown
          // field instead of being dropped.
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
    public CZZUserIncrementContactsResp redact(CZZUserIncrementContactsResp value) {
      Builder builder = value.newBuilder();
      // Redaction also passes every contact through CZZContactInfo.ADAPTER, so whatever that
      // adapter redacts is removed inside each entry as well.
      Internal.redactElements(builder.contact_infos, CZZContactInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
