/*
 * Pairs a user id with a room info string and converts the pair to and from protobuf bytes. Values
 * are set through a Builder or a constructor. ADAPTER writes tag 1 as a uint64 varint and tag 2 as
 * a length-prefixed UTF-8 string, skipping either when null, then appends unknown bytes kept from
 * decoding. decode fills a Builder tag by tag and keeps unknown tags, so re-encoding preserves
 * them.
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

public final class CZZCallerRoomInfo extends AndroidMessage<CZZCallerRoomInfo, CZZCallerRoomInfo.Builder> {
  public static final ProtoAdapter<CZZCallerRoomInfo> ADAPTER = new ProtoAdapter_CZZCallerRoomInfo();

  public static final Parcelable.Creator<CZZCallerRoomInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  /**
   * Default for room_info. Decoding leaves an absent room_info null rather than setting it to this
   * value.
   */
  public static final String DEFAULT_ROOM_INFO = "";

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long uid;

  /**
   * 房间信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String room_info;

  public CZZCallerRoomInfo(@Nullable Long uid, @Nullable String room_info) {
    // Starts with no unknown fields, so only tags 1 and 2 can be emitted.
    this(uid, room_info, ByteString.EMPTY);
  }

  public CZZCallerRoomInfo(@Nullable Long uid, @Nullable String room_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.room_info = room_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.room_info = room_info;
    // Copies retained unknown bytes so a builder round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CZZCallerRoomInfo)) return false;
    CZZCallerRoomInfo o = (CZZCallerRoomInfo) other;
    // Unknown bytes are compared before uid and room_info. Internal.equals counts two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(room_info, o.room_info);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed. With unknown hash U,
    // uid=2 and room_info null: U*37+2, then (U*37+2)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (room_info != null ? room_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (room_info != null) builder.append(", room_info=").append(room_info);
    // Each present field adds a ", " prefix, and replace(0, 2, ...) swaps the first one for the
    // class name. room_info is printed as is, so uid=7 and room_info "r1" give
    // "CZZCallerRoomInfo{uid=7, room_info=r1}".
    return builder.replace(0, 2, "CZZCallerRoomInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CZZCallerRoomInfo, Builder> {
    public Long uid;

    public String room_info;

    public Builder() {
    }

    /**
     * 用户id
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 房间信息
     */
    public Builder room_info(String room_info) {
      this.room_info = room_info;
      return this;
    }

    @Override
    public CZZCallerRoomInfo build() {
      return new CZZCallerRoomInfo(uid, room_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CZZCallerRoomInfo extends ProtoAdapter<CZZCallerRoomInfo> {
    public ProtoAdapter_CZZCallerRoomInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CZZCallerRoomInfo.class);
    }

    @Override
    public int encodedSize(CZZCallerRoomInfo value) {
      // Null fields add 0. The string size counts UTF-8 bytes, not chars. uid=1 with room_info
      // "ab" gives (1 tag + 1 varint) + (1 tag + 1 length + 2 bytes) = 6, plus any unknown bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CZZCallerRoomInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      // Field order matches encodedSize, and unknown bytes always come last.
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CZZCallerRoomInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          // A later occurrence of a repeated tag replaces earlier ones.
          case 2: builder.room_info(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and stored, so encode writes them back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CZZCallerRoomInfo redact(CZZCallerRoomInfo value) {
      // Only unknown fields are removed; uid and room_info pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
