/*
 * Carries a push notice made of two strings, a type and its data, as an immutable Wire protobuf
 * message that Android can also parcel. Its adapter decodes bytes into a Builder and builds the
 * instance. When encoding, it writes tag 1, then tag 2, then any unknown fields. newBuilder copies
 * an instance back into a Builder, and build makes a new instance from it.
 */
package com.ralsavex.im.module.data.pb.notify;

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

/**
 * 通用消息推送
 */
public final class UniversalMessageNotify extends AndroidMessage<UniversalMessageNotify, UniversalMessageNotify.Builder> {
  public static final ProtoAdapter<UniversalMessageNotify> ADAPTER = new ProtoAdapter_UniversalMessageNotify();

  public static final Parcelable.Creator<UniversalMessageNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and build() do not substitute these empty-string defaults for null, so a
   * missing type stays null.
   */
  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_DATA = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String data;

  public UniversalMessageNotify(@Nullable String type, @Nullable String data) {
    this(type, data, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes for any tags other than 1 and 2. The two-argument constructor
   * passes an empty ByteString.
   */
  public UniversalMessageNotify(@Nullable String type, @Nullable String data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UniversalMessageNotify)) return false;
    UniversalMessageNotify o = (UniversalMessageNotify) other;
    // The unknown bytes are compared first, then type and data with null-safe comparisons, so two
    // null types count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // Computed once and then cached. For type "a" and no data, the hash is the unknown-bytes hash
    // times 37 plus 97, and that total times 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (data != null) builder.append(", data=").append(data);
    // With type "x" and data "y", the text is "UniversalMessageNotify{type=x, data=y}". The first
    // ", " is the part that replace(0, 2) overwrites.
    return builder.replace(0, 2, "UniversalMessageNotify{").append('}').toString();
  }

  /**
   * Public fields and chained setters fill the Builder. build() reads them at the moment it is
   * called, so later setter calls do not change instances already built.
   */
  public static final class Builder extends Message.Builder<UniversalMessageNotify, Builder> {
    public String type;

    public String data;

    public Builder() {
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public UniversalMessageNotify build() {
      return new UniversalMessageNotify(type, data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UniversalMessageNotify extends ProtoAdapter<UniversalMessageNotify> {
    public ProtoAdapter_UniversalMessageNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalMessageNotify.class);
    }

    @Override
    public int encodedSize(UniversalMessageNotify value) {
      // Sums the same parts that encode writes. A null string adds nothing, while an empty string
      // still costs one byte for its tag and one for its zero length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UniversalMessageNotify value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalMessageNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Fields may arrive in any order. A repeated tag overwrites the earlier value through the
      // setter, so the last one wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.STRING.decode(reader)); break;
          // Tags other than 1 and 2 are read by their wire type and kept on the builder, which
          // build() turns into the unknown bytes.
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
    public UniversalMessageNotify redact(UniversalMessageNotify value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
