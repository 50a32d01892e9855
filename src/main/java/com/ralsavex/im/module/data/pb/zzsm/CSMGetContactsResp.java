/*
 * Models a protobuf response holding a repeated list of contact info messages under tag 1, with
 * Wire encoding and decoding. The message keeps an unmodifiable list, while its Builder holds a
 * list that can be added to. Decode appends each tag-1 element to the Builder's list, and build()
 * freezes it into the message. Unknown tags are kept as bytes and written back after the list.
 */
package com.ralsavex.im.module.data.pb.zzsm;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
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

public final class CSMGetContactsResp extends AndroidMessage<CSMGetContactsResp, CSMGetContactsResp.Builder> {
  public static final ProtoAdapter<CSMGetContactsResp> ADAPTER = new ProtoAdapter_CSMGetContactsResp();

  public static final Parcelable.Creator<CSMGetContactsResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Never null: when tag 1 is absent the result is an empty list, because the Builder starts with
   * one.
   */
  @WireField(
      adapter = "CSMContactInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<CSMContactInfo> contact_infos;

  public CSMGetContactsResp(List<CSMContactInfo> contact_infos) {
    this(contact_infos, ByteString.EMPTY);
  }

  public CSMGetContactsResp(List<CSMContactInfo> contact_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contact_infos = Internal.immutableCopyOf("contact_infos", contact_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Decode and callers add to builder.contact_infos directly, so the builder needs a list that
    // accepts additions, unlike the message's own field.
    builder.contact_infos = Internal.copyOf("contact_infos", contact_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMGetContactsResp)) return false;
    CSMGetContactsResp o = (CSMGetContactsResp) other;
    return unknownFields().equals(o.unknownFields())
        && contact_infos.equals(o.contact_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // List hashing and equality depend on order, so the same contacts in a different order make
      // a different message.
      result = result * 37 + contact_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a response with no contacts prints as "CSMGetContactsResp{}".
    if (!contact_infos.isEmpty()) builder.append(", contact_infos=").append(contact_infos);
    return builder.replace(0, 2, "CSMGetContactsResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSMGetContactsResp, Builder> {
    public List<CSMContactInfo> contact_infos;

    public Builder() {
      contact_infos = Internal.newMutableList();
    }

    public Builder contact_infos(List<CSMContactInfo> contact_infos) {
      // Rejects null elements, then keeps the caller's list by reference. Changes the caller makes
      // to it before build() appear in the built message.
      Internal.checkElementsNotNull(contact_infos);
      this.contact_infos = contact_infos;
      return this;
    }

    @Override
    public CSMGetContactsResp build() {
      return new CSMGetContactsResp(contact_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMGetContactsResp extends ProtoAdapter<CSMGetContactsResp> {
    public ProtoAdapter_CSMGetContactsResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMGetContactsResp.class);
    }

    @Override
    public int encodedSize(CSMGetContactsResp value) {
      // The repeated adapter sizes each element as its own tag-1 entry, so three contacts
      // contribute three keys and three length-prefixed bodies.
      return CSMContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contact_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMGetContactsResp value) throws IOException {
      CSMContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contact_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMGetContactsResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag-1 occurrence becomes one element, appended in input order. Duplicates are
          // kept, not merged.
          case 1: builder.contact_infos.add(CSMContactInfo.ADAPTER.decode(reader)); break;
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
    public CSMGetContactsResp redact(CSMGetContactsResp value) {
      Builder builder = value.newBuilder();
      // Redaction also passes every contact through its own adapter before the unknown bytes are
      // dropped.
      Internal.redactElements(builder.contact_infos, CSMContactInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
