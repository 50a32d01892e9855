/*
 * Holds a request with two optional unsigned numbers and a repeated list of unsigned 32-bit
 * values, plus unrecognised fields, and converts it to and from protocol buffer form through the
 * nested Wire adapter. Constructing a message copies the list into an immutable list, and
 * newBuilder copies it back into a mutable one. That way a Builder can be edited without touching
 * any built message. Decoding appends each tag 3 value to the Builder's list before build()
 * freezes it.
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

public final class CZZUserRecentContactsReq extends Message<CZZUserRecentContactsReq, CZZUserRecentContactsReq.Builder> {
  public static final ProtoAdapter<CZZUserRecentContactsReq> ADAPTER = new ProtoAdapter_CZZUserRecentContactsReq();

  private static final long serialVersionUID = 0L;

  /**
   * An unset count or start_timestamp stays null rather than taking these values; the adapter
   * writes nothing for a null field.
   */
  public static final Integer DEFAULT_COUNT = 0;

  public static final Long DEFAULT_START_TIMESTAMP = 0L;

  /**
   * A uint32 held in a signed Integer, so values above Integer.MAX_VALUE read back as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long start_timestamp;

  /**
   * Empty rather than null when no tag 3 value is present, because the Builder starts with an
   * empty list; equals, hashCode and toString use it without a null check.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> msg_type;

  public CZZUserRecentContactsReq(Integer count, Long start_timestamp, List<Integer> msg_type) {
    this(count, start_timestamp, msg_type, ByteString.EMPTY);
  }

  public CZZUserRecentContactsReq(Integer count, Long start_timestamp, List<Integer> msg_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
    this.start_timestamp = start_timestamp;
    // Copies into an immutable list, so later changes to the caller's list do not reach this
    // message.
    this.msg_type = Internal.immutableCopyOf("msg_type", msg_type);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.start_timestamp = start_timestamp;
    // A mutable copy, so adds on the returned Builder leave this message's list unchanged.
    builder.msg_type = Internal.copyOf("msg_type", msg_type);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZUserRecentContactsReq)) return false;
    CZZUserRecentContactsReq o = (CZZUserRecentContactsReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(count, o.count)
        && Internal.equals(start_timestamp, o.start_timestamp)
        && msg_type.equals(o.msg_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (start_timestamp != null ? start_timestamp.hashCode() : 0);
      result = result * 37 + msg_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (count != null) builder.append(", count=").append(count);
    if (start_timestamp != null) builder.append(", start_timestamp=").append(start_timestamp);
    // An empty list is left out like a null field; for example, count 10 and msg_type [1, 2] give
    // CZZUserRecentContactsReq{count=10, msg_type=[1, 2]}.
    if (!msg_type.isEmpty()) builder.append(", msg_type=").append(msg_type);
    return builder.replace(0, 2, "CZZUserRecentContactsReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserRecentContactsReq, Builder> {
    public Integer count;

    public Long start_timestamp;

    public List<Integer> msg_type;

    public Builder() {
      // Starts empty so decode can add to it directly and an untouched Builder still builds with
      // an empty list.
      msg_type = Internal.newMutableList();
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder start_timestamp(Long start_timestamp) {
      this.start_timestamp = start_timestamp;
      return this;
    }

    public Builder msg_type(List<Integer> msg_type) {
      // Rejects null elements up front; the list is stored by reference and copied only when
      // build() runs, so changes made to it before then do show up in the message.
      Internal.checkElementsNotNull(msg_type);
      this.msg_type = msg_type;
      return this;
    }

    @Override
    public CZZUserRecentContactsReq build() {
      return new CZZUserRecentContactsReq(count, start_timestamp, msg_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserRecentContactsReq extends ProtoAdapter<CZZUserRecentContactsReq> {
    public ProtoAdapter_CZZUserRecentContactsReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserRecentContactsReq.class);
    }

    @Override
    public int encodedSize(CZZUserRecentContactsReq value) {
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.count)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_timestamp)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(3, value.msg_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserRecentContactsReq value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.count);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_timestamp);
      // Writes every element under tag 3 in list order; an empty list writes nothing.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 3, value.msg_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserRecentContactsReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.start_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 3 value appends one element, so the list keeps the order the values were read
          // in.
          case 3: builder.msg_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Other tags are kept raw as unknown fields so they survive re-encoding.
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
    public CZZUserRecentContactsReq redact(CZZUserRecentContactsReq value) {
      // Keeps count, start_timestamp and msg_type, dropping only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
