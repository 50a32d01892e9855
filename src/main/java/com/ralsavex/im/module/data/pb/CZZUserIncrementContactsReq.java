/*
 * Defines an immutable Wire protobuf message that carries a count, an end timestamp and a list of
 * message-type numbers as fields 1, 2 and 3. Instances come from the constructors or from Builder,
 * and newBuilder turns an instance back into a Builder so it can be changed and rebuilt. The
 * nested adapter converts between instances and bytes. encode writes the fields in tag order and
 * then any unknown fields. decode fills a Builder tag by tag and then calls build.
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

public final class CZZUserIncrementContactsReq extends Message<CZZUserIncrementContactsReq, CZZUserIncrementContactsReq.Builder> {
  /**
   * One shared adapter is passed to every instance through the superclass constructor and is used
   * for size, encoding, decoding and redaction.
   */
  public static final ProtoAdapter<CZZUserIncrementContactsReq> ADAPTER = new ProtoAdapter_CZZUserIncrementContactsReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_COUNT = 0;

  public static final Long DEFAULT_END_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long end_timestamp;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> msg_type;

  public CZZUserIncrementContactsReq(Integer count, Long end_timestamp, List<Integer> msg_type) {
    this(count, end_timestamp, msg_type, ByteString.EMPTY);
  }

  public CZZUserIncrementContactsReq(Integer count, Long end_timestamp, List<Integer> msg_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
    this.end_timestamp = end_timestamp;
    this.msg_type = Internal.immutableCopyOf("msg_type", msg_type);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.end_timestamp = end_timestamp;
    builder.msg_type = Internal.copyOf("msg_type", msg_type);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CZZUserIncrementContactsReq)) return false;
    CZZUserIncrementContactsReq other = (CZZUserIncrementContactsReq) o;
    return unknownFields().equals(other.unknownFields())
        && Internal.equals(count, other.count)
        && Internal.equals(end_timestamp, other.end_timestamp)
        && msg_type.equals(other.msg_type);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the superclass field, and zero there means it has not been computed
    // yet. A message whose real hash is zero is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (end_timestamp != null ? end_timestamp.hashCode() : 0);
      result = result * 37 + msg_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (count != null) builder.append(", count=").append(count);
    if (end_timestamp != null) builder.append(", end_timestamp=").append(end_timestamp);
    if (!msg_type.isEmpty()) builder.append(", msg_type=").append(msg_type);
    // Each present field was appended with a leading comma and space, and replacing the first two
    // characters turns that prefix into the class name and brace. For example, a count of 5 alone
    // gives CZZUserIncrementContactsReq{count=5}. With nothing set, the builder is empty and the
    // result is CZZUserIncrementContactsReq{}.
    return builder.replace(0, 2, "CZZUserIncrementContactsReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZUserIncrementContactsReq, Builder> {
    public Integer count;

    public Long end_timestamp;

    public List<Integer> msg_type;

    public Builder() {
      msg_type = Internal.newMutableList();
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder end_timestamp(Long end_timestamp) {
      this.end_timestamp = end_timestamp;
      return this;
    }

    public Builder msg_type(List<Integer> msg_type) {
      Internal.checkElementsNotNull(msg_type);
      // The caller's list is stored as is, not copied, so changes made to it before build still
      // show up in the built message.
      this.msg_type = msg_type;
      return this;
    }

    @Override
    public CZZUserIncrementContactsReq build() {
      return new CZZUserIncrementContactsReq(count, end_timestamp, msg_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZUserIncrementContactsReq extends ProtoAdapter<CZZUserIncrementContactsReq> {
    public ProtoAdapter_CZZUserIncrementContactsReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZUserIncrementContactsReq.class);
    }

    @Override
    public int encodedSize(CZZUserIncrementContactsReq value) {
      // Sizes are summed in the same order that encode writes. Null fields add nothing, and the
      // repeated field adds one tagged entry per element.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.count)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.end_timestamp)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(3, value.msg_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZUserIncrementContactsReq value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.count);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.end_timestamp);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 3, value.msg_type);
      // Unknown fields are written after the known ones, so tags this adapter does not recognize
      // survive a decode and re-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZUserIncrementContactsReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which pairs
      // the start and end of this message's read.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If tag 1 or 2 appears more than
      // once, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.end_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msg_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          // An unrecognized tag is read raw according to its wire encoding and kept in the
          // builder, and build then attaches it as an unknown field.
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
    public CZZUserIncrementContactsReq redact(CZZUserIncrementContactsReq value) {
      // Redaction keeps all three declared fields and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
