/*
 * Models a protobuf request of five optional unsigned numbers and converts it to and from wire
 * bytes with the Wire runtime. Callers set values on a Builder and call build() to get an
 * immutable message. The nested adapter writes present fields in tag order 1 to 5 and then any
 * kept unknown bytes, and decodes by reading tags back into a fresh Builder. equals, the cached
 * hash, toString and both adapter directions cover the same fields, so a new field must be added
 * to each of them.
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

public final class CSMGetContactsReq extends AndroidMessage<CSMGetContactsReq, CSMGetContactsReq.Builder> {
  /**
   * One adapter instance is shared by the constructor, CREATOR and every encode or decode. It must
   * be declared before CREATOR, whose initializer reads it.
   */
  public static final ProtoAdapter<CSMGetContactsReq> ADAPTER = new ProtoAdapter_CSMGetContactsReq();

  public static final Parcelable.Creator<CSMGetContactsReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build never apply these zeros: an absent tag leaves its field null, so readers
   * substitute these constants themselves.
   */
  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  public static final Integer DEFAULT_COUNT = 0;

  public static final Long DEFAULT_START_TIME = 0L;

  /**
   * Null means tag 1 was absent and nothing is written for it. The wire type is unsigned 64-bit
   * but Long is signed, so values above 2^63 - 1 read as negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  @Nullable
  public final Long user_uid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  @Nullable
  public final Long s_uid;

  /**
   * Unsigned 32-bit on the wire is held in a signed Integer, so values of 2^31 or more read as
   * negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 3
  )
  @Nullable
  public final Integer from_user;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 4
  )
  @Nullable
  public final Integer count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
  )
  @Nullable
  public final Long start_time;

  public CSMGetContactsReq(@Nullable Long user_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Integer count, @Nullable Long start_time) {
    this(user_uid, s_uid, from_user, count, start_time, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no checks. unknownFields holds the bytes of tags this class
   * does not know, so a decode followed by a re-encode keeps them.
   */
  public CSMGetContactsReq(@Nullable Long user_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Integer count, @Nullable Long start_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_uid = user_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
    this.count = count;
    this.start_time = start_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_uid = user_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    builder.count = count;
    builder.start_time = start_time;
    // Carries the unknown bytes over, so a message rebuilt from this builder encodes the same as
    // the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMGetContactsReq)) return false;
    CSMGetContactsReq o = (CSMGetContactsReq) other;
    // Unknown bytes take part in equality, so messages with equal fields but different unknown
    // tags are not equal. Two absent fields compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user)
        && Internal.equals(count, o.count)
        && Internal.equals(start_time, o.start_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, which works because all fields are final. A hash
    // that truly computes to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_uid != null) builder.append(", user_uid=").append(user_uid);
    if (s_uid != null) builder.append(", s_uid=").append(s_uid);
    if (from_user != null) builder.append(", from_user=").append(from_user);
    if (count != null) builder.append(", count=").append(count);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    // Every present field is prefixed with ", ", and the first two characters are then replaced by
    // the class name. For example, only count=3 gives "CSMGetContactsReq{count=3}", and no fields
    // gives "CSMGetContactsReq{}".
    return builder.replace(0, 2, "CSMGetContactsReq{").append('}').toString();
  }

  /**
   * Setters return this for chaining, and a setter called twice keeps the last value.
   */
  public static final class Builder extends Message.Builder<CSMGetContactsReq, Builder> {
    public Long user_uid;

    public Long s_uid;

    public Integer from_user;

    public Integer count;

    public Long start_time;

    public Builder() {
    }

    public Builder user_uid(Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    public Builder s_uid(Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    public Builder from_user(Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    @Override
    public CSMGetContactsReq build() {
      return new CSMGetContactsReq(user_uid, s_uid, from_user, count, start_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMGetContactsReq extends ProtoAdapter<CSMGetContactsReq> {
    public ProtoAdapter_CSMGetContactsReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMGetContactsReq.class);
    }

    @Override
    public int encodedSize(CSMGetContactsReq value) {
      // Null fields add 0 bytes, and a set field costs its key plus its varint. For example,
      // user_uid = 5 takes 1 + 1 = 2 bytes and start_time = 300 takes 1 + 2 = 3, so these two give
      // 5 bytes before any unknown bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.from_user)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.count)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.start_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMGetContactsReq value) throws IOException {
      // Order and null-skipping must match encodedSize exactly, because that size is used as the
      // length prefix when this message is nested.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.s_uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.from_user);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.count);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.start_time);
      // Unknown bytes are already tag-encoded, so they are appended as they are, after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMGetContactsReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned token must be passed to endMessage to close this message's bounds.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message. A tag repeated in the input overwrites the
      // earlier value through its setter.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.UINT64.decode(reader)); break;
          // Unknown tags are read with their own wire encoding and kept as unknown fields, not
          // treated as errors.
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
    public CSMGetContactsReq redact(CSMGetContactsReq value) {
      // No field is marked redacted, so redaction only drops the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
