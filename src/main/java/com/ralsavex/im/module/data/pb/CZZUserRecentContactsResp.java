/*
 * Defines an immutable protobuf message that carries one repeated field, a list of CZZContactInfo
 * entries under tag 1, plus any unrecognised fields seen while decoding. The Builder collects the
 * list, and build() passes it through the constructor, which stores an unmodifiable copy. ADAPTER
 * writes each list entry as its own tag-1 record followed by the preserved unknown bytes. On
 * reading, it appends every tag-1 record to a fresh Builder and keeps all other tags as unknown
 * fields, so a decode and re-encode keeps data this class does not model.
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

public final class CZZUserRecentContactsResp extends Message<CZZUserRecentContactsResp, CZZUserRecentContactsResp.Builder> {
  /**
   * Shared adapter instance; the constructor hands it to the Message superclass, and other
   * messages reach this type through it.
   */
  public static final ProtoAdapter<CZZUserRecentContactsResp> ADAPTER = new ProtoAdapter_CZZUserRecentContactsResp();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated message field: each element goes on the wire as a separate tag-1 record, and decoding
   * keeps their order.
   */
  @WireField(
      tag = 1,
      adapter = "CZZContactInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CZZContactInfo> contact_infos;

  public CZZUserRecentContactsResp(List<CZZContactInfo> contact_infos) {
    // Convenience form for messages built in code, where no unknown fields exist.
    this(contact_infos, ByteString.EMPTY);
  }

  public CZZUserRecentContactsResp(List<CZZContactInfo> contact_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's list do not alter this
    // message; the name string is used only in error messages.
    this.contact_infos = Internal.immutableCopyOf("contact_infos", contact_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so editing the builder never changes this already-built
    // message.
    builder.contact_infos = Internal.copyOf("contact_infos", contact_infos);
    // Carries unknown fields over, so rebuilding from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZUserRecentContactsResp)) return false;
    CZZUserRecentContactsResp o = (CZZUserRecentContactsResp) other;
    // Unknown fields count toward equality: two messages with the same contacts but different
    // unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && contact_infos.equals(o.contact_infos);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means "not yet computed"; a
    // message whose real hash is 0 is recomputed on every call. Example: unknown-fields hash 5 and
    // list hash 2 give 5*37+2 = 187.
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
    // Each present field is written with a leading ", ", and replace(0, 2, ...) swaps the first
    // such prefix for the class name; with an empty list the buffer is empty and the result is
    // "CZZUserRecentContactsResp{}".
    if (!contact_infos.isEmpty()) builder.append(", contact_infos=").append(contact_infos);
    return builder.replace(0, 2, "CZZUserRecentContactsResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserRecentContactsResp, Builder> {
    public List<CZZContactInfo> contact_infos;

    public Builder() {
      // Starts with an empty mutable list so decode() can add entries directly.
      contact_infos = Internal.newMutableList();
    }

    /**
     * 最近联系人列表
     */
    public Builder contact_infos(List<CZZContactInfo> contact_infos) {
      // Null elements are rejected here; the caller's list itself is stored, and build() makes the
      // copy.
      Internal.checkElementsNotNull(contact_infos);
      this.contact_infos = contact_infos;
      return this;
    }

    @Override
    public CZZUserRecentContactsResp build() {
      return new CZZUserRecentContactsResp(contact_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserRecentContactsResp extends ProtoAdapter<CZZUserRecentContactsResp> {
    public ProtoAdapter_CZZUserRecentContactsResp() {
      // LENGTH_DELIMITED is the wire encoding used when this message is embedded in another.
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserRecentContactsResp.class);
    }

    @Override
    public int encodedSize(CZZUserRecentContactsResp value) {
      // Size is the bytes of all tag-1 records plus the raw unknown-field bytes, which matches
      // what encode() writes.
      return CZZContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contact_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserRecentContactsResp value) throws IOException {
      CZZContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contact_infos);
      // Unknown fields are written last as raw bytes, already in encoded tag form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserRecentContactsResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the loop ends; nextTag
      // returns -1 when this message's bytes are used up.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Every tag-1 record appends, so repeated entries build up in the order they were read.
          case 1: builder.contact_infos.add(CZZContactInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZUserRecentContactsResp redact(CZZUserRecentContactsResp value) {
      Builder builder = value.newBuilder();
      // Each contact is redacted through its own adapter, and unknown fields are dropped because
      // their contents cannot be checked.
      Internal.redactElements(builder.contact_infos, CZZContactInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
