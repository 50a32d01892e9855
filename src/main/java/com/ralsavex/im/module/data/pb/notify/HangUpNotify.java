/*
 * Holds a notice made of a room number and a text message as an immutable Wire protobuf message
 * that can also travel in an Android Parcel. ProtoAdapter_HangUpNotify reads bytes into a Builder
 * and builds an instance, and it writes an instance back to bytes. newBuilder copies an instance
 * into a Builder so it can be edited and rebuilt. Tags the adapter does not know are kept as
 * unknown fields, so a decode followed by an encode keeps them.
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

public final class HangUpNotify extends AndroidMessage<HangUpNotify, HangUpNotify.Builder> {
  public static final ProtoAdapter<HangUpNotify> ADAPTER = new ProtoAdapter_HangUpNotify();

  /**
   * Parcels carry the message as its protobuf bytes, so CREATOR needs ADAPTER to be set before it,
   * which the field order here ensures.
   */
  public static final Parcelable.Creator<HangUpNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and build() leave absent fields null; they do not put these defaults in.
   */
  public static final Integer DEFAULT_ROOM_ID = 0;

  public static final String DEFAULT_MESSAGE = "";

  /**
   * uint32 on the wire is held in a signed Integer, so values of 2^31 and above read back as
   * negative numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String message;

  public HangUpNotify(@Nullable Integer room_id, @Nullable String message) {
    this(room_id, message, ByteString.EMPTY);
  }

  public HangUpNotify(@Nullable Integer room_id, @Nullable String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.message = message;
  }

  /**
   * Copies the fields and the unknown bytes, so changes made on the builder leave this instance as
   * it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HangUpNotify)) return false;
    HangUpNotify o = (HangUpNotify) other;
    // Two notices with the same room and message still differ if their unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and a sum that comes out 0 is simply
    // computed again. For room_id 5 and no message, the hash is the unknown-bytes hash times 37
    // plus 5, and that total times 37 plus 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (message != null) builder.append(", message=").append(message);
    // Each present field adds a leading ", " that replace(0, 2) swaps for the class name. For
    // example, room_id 7 alone gives "HangUpNotify{room_id=7}", and no fields at all gives
    // "HangUpNotify{}".
    return builder.replace(0, 2, "HangUpNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HangUpNotify, Builder> {
    public Integer room_id;

    /**
     * 挂起服务说明
     */
    public String message;

    public Builder() {
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder room_id(Integer room_id) {
      this.room_id = room_id;
      return this;
    }

    @Override
    public HangUpNotify build() {
      return new HangUpNotify(room_id, message, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_HangUpNotify extends ProtoAdapter<HangUpNotify> {
    public ProtoAdapter_HangUpNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpNotify.class);
    }

    @Override
    public int encodedSize(HangUpNotify value) {
      // A null field adds zero bytes here and writes nothing in encode, so the size matches what
      // encode produces.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.room_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpNotify value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.room_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes. beginMessage and endMessage must be
      // paired with the same token.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          // Tags the adapter does not recognise are read raw by their wire type and kept, so
          // encode can write them back unchanged.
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
    public HangUpNotify redact(HangUpNotify value) {
      // No field is marked redacted, so room_id and message survive and only the unknown bytes are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
