/*
 * Defines an immutable protobuf message, built on the Wire runtime, that holds two unsigned 64-bit
 * ids, a string and a second unsigned 64-bit value under tags 1 to 4. Instances come either from
 * the Builder or from ProtoAdapter_CZZSendRoomNotify.decode, which fills a Builder tag by tag.
 * encode and encodedSize walk the same four tags in the same order and then append any
 * unknown-field bytes kept from decoding. ADAPTER is the one adapter shared by the constructor,
 * CREATOR and serialization, so a message written and read back compares equal, unknown fields
 * included.
 */
package com.ralsavex.im.module.data.pb.zzmedia;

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

public final class CZZSendRoomNotify extends AndroidMessage<CZZSendRoomNotify, CZZSendRoomNotify.Builder> {
  public static final ProtoAdapter<CZZSendRoomNotify> ADAPTER = new ProtoAdapter_CZZSendRoomNotify();

  public static final Parcelable.Creator<CZZSendRoomNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not applied by the constructor or decode, so a field missing from
   * the wire stays null and callers that want 0 or "" must substitute them.
   */
  public static final Long DEFAULT_FROM_UID = 0L;

  public static final Long DEFAULT_TO_UID = 0L;

  public static final String DEFAULT_ROOM_INFO = "";

  public static final Long DEFAULT_ROOM_TIMESTAMP = 0L;

  /**
   * UINT64 values are held in a signed Long, so an unsigned value above Long.MAX_VALUE reads back
   * negative; 2^64-1, for example, becomes -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long from_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long to_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String room_info;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long room_timestamp;

  public CZZSendRoomNotify(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable String room_info, @Nullable Long room_timestamp) {
    this(from_uid, to_uid, room_info, room_timestamp, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognize; encode writes them
   * back, and equals and hashCode compare them too.
   */
  public CZZSendRoomNotify(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable String room_info, @Nullable Long room_timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.room_info = room_info;
    this.room_timestamp = room_timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from_uid = from_uid;
    builder.to_uid = to_uid;
    builder.room_info = room_info;
    builder.room_timestamp = room_timestamp;
    // Copying unknownFields lets build() on an untouched builder return a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZSendRoomNotify)) return false;
    CZZSendRoomNotify o = (CZZSendRoomNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from_uid, o.from_uid)
        && Internal.equals(to_uid, o.to_uid)
        && Internal.equals(room_info, o.room_info)
        && Internal.equals(room_timestamp, o.room_timestamp);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, where 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call; each field is folded in with multiplier 37,
    // and a null adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
      result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
      result = result * 37 + (room_info != null ? room_info.hashCode() : 0);
      result = result * 37 + (room_timestamp != null ? room_timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and the replace below swaps the first two
    // characters for the class name: from_uid=5 and to_uid=7 give "CZZSendRoomNotify{from_uid=5,
    // to_uid=7}", and with nothing set the result is "CZZSendRoomNotify{}".
    if (from_uid != null) builder.append(", from_uid=").append(from_uid);
    if (to_uid != null) builder.append(", to_uid=").append(to_uid);
    if (room_info != null) builder.append(", room_info=").append(room_info);
    if (room_timestamp != null) builder.append(", room_timestamp=").append(room_timestamp);
    return builder.replace(0, 2, "CZZSendRoomNotify{").append('}').toString();
  }

  /**
   * Mutable holder used both by callers and by decode; each setter stores its argument as given,
   * null included, and returns this for chaining.
   */
  public static final class Builder extends Message.Builder<CZZSendRoomNotify, Builder> {
    public Long from_uid;

    public Long to_uid;

    public String room_info;

    public Long room_timestamp;

    public Builder() {
    }

    public Builder from_uid(Long from_uid) {
      this.from_uid = from_uid;
      return this;
    }

    public Builder to_uid(Long to_uid) {
      this.to_uid = to_uid;
      return this;
    }

    public Builder room_info(String room_info) {
      this.room_info = room_info;
      return this;
    }

    public Builder room_timestamp(Long room_timestamp) {
      this.room_timestamp = room_timestamp;
      return this;
    }

    @Override
    public CZZSendRoomNotify build() {
      // buildUnknownFields gathers whatever addUnknownField or addUnknownFields stored, so a
      // decoded message keeps tags it did not recognize.
      return new CZZSendRoomNotify(from_uid, to_uid, room_info, room_timestamp, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZSendRoomNotify extends ProtoAdapter<CZZSendRoomNotify> {
    public ProtoAdapter_CZZSendRoomNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZSendRoomNotify.class);
    }

    @Override
    public int encodedSize(CZZSendRoomNotify value) {
      // Must stay in step with encode: a null field adds 0 bytes because Wire writes nothing for
      // null, and the unknown bytes are counted at their raw length.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_info)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.room_timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZSendRoomNotify value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_info);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.room_timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZSendRoomNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once this message's bytes are used up; if a tag appears twice, the
      // later value overwrites the earlier one in the builder.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.room_info(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.room_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored rather
            // than dropped, so re-encoding keeps it.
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
    public CZZSendRoomNotify redact(CZZSendRoomNotify value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
