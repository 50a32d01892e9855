/*
 * Holds one immutable protobuf message with five optional unsigned-integer fields under tags 1 to
 * 5, and turns it into and out of wire bytes through the Wire library. Instances come from the
 * constructors or from Builder, whose build() passes the collected fields and any unknown-field
 * bytes to the full constructor; newBuilder() copies an instance back into a Builder so it can be
 * changed. The nested adapter, published as ADAPTER, writes the non-null fields in tag order and
 * then the retained unknown bytes, and reads them back. CREATOR reuses that adapter to move
 * instances through an Android Parcel.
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

public final class CSMBackwardMsgNotify extends AndroidMessage<CSMBackwardMsgNotify, CSMBackwardMsgNotify.Builder> {
  /**
   * Static fields initialise in textual order, so ADAPTER must stay above CREATOR; otherwise
   * newCreator would be handed null.
   */
  public static final ProtoAdapter<CSMBackwardMsgNotify> ADAPTER = new ProtoAdapter_CSMBackwardMsgNotify();

  public static final Parcelable.Creator<CSMBackwardMsgNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Zero defaults for the scalar fields; decode in this class leaves an absent field null rather
   * than setting it to one of these.
   */
  public static final Long DEFAULT_USER_UID = 0L;

  public static final Long DEFAULT_M_UID = 0L;

  public static final Long DEFAULT_S_UID = 0L;

  public static final Integer DEFAULT_FROM_USER = 0;

  public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long, so a value above 9223372036854775807
   * reads back as a negative number, e.g. 2^64-1 arrives as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long user_uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long m_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long s_uid;

  /**
   * Unsigned 32-bit held in a signed Integer: 4294967295 on the wire becomes -1 here.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer from_user;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long client_msg_id;

  public CSMBackwardMsgNotify(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long client_msg_id) {
    // For callers building from scratch: no unknown fields are carried, so equals compares only
    // the five fields against another such instance.
    this(user_uid, m_uid, s_uid, from_user, client_msg_id, ByteString.EMPTY);
  }

  public CSMBackwardMsgNotify(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid,
      @Nullable Integer from_user, @Nullable Long client_msg_id, ByteString unknownFields) {
    // Passing ADAPTER to the superclass lets the inherited encode and parcel paths serialise this
    // instance.
    super(ADAPTER, unknownFields);
    this.user_uid = user_uid;
    this.m_uid = m_uid;
    this.s_uid = s_uid;
    this.from_user = from_user;
    this.client_msg_id = client_msg_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_uid = user_uid;
    builder.m_uid = m_uid;
    builder.s_uid = s_uid;
    builder.from_user = from_user;
    builder.client_msg_id = client_msg_id;
    // Carrying the unknown bytes over means newBuilder().build() equals the original and
    // re-encodes any tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSMBackwardMsgNotify)) return false;
    CSMBackwardMsgNotify o = (CSMBackwardMsgNotify) other;
    // Unknown fields take part, so two messages with the same five values but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_uid, o.user_uid)
        && Internal.equals(m_uid, o.m_uid)
        && Internal.equals(s_uid, o.s_uid)
        && Internal.equals(from_user, o.from_user)
        && Internal.equals(client_msg_id, o.client_msg_id);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is just recomputed on each call with the same outcome.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_uid != null ? user_uid.hashCode() : 0);
      result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
      result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
      result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
      result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_uid != null) builder.append(", user_uid=").append(user_uid);
    if (m_uid != null) builder.append(", m_uid=").append(m_uid);
    if (s_uid != null) builder.append(", s_uid=").append(s_uid);
    if (from_user != null) builder.append(", from_user=").append(from_user);
    if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the class prefix; with user_uid=7 only, ", user_uid=7" becomes
    // "CSMBackwardMsgNotify{user_uid=7}", and with no fields the result is
    // "CSMBackwardMsgNotify{}".
    return builder.replace(0, 2, "CSMBackwardMsgNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CSMBackwardMsgNotify, Builder> {
    public Long user_uid;

    public Long m_uid;

    public Long s_uid;

    public Integer from_user;

    public Long client_msg_id;

    public Builder() {
    }

    public Builder user_uid(@Nullable Long user_uid) {
      this.user_uid = user_uid;
      return this;
    }

    public Builder m_uid(@Nullable Long m_uid) {
      this.m_uid = m_uid;
      return this;
    }

    public Builder s_uid(@Nullable Long s_uid) {
      this.s_uid = s_uid;
      return this;
    }

    public Builder from_user(@Nullable Integer from_user) {
      this.from_user = from_user;
      return this;
    }

    public Builder client_msg_id(@Nullable Long client_msg_id) {
      this.client_msg_id = client_msg_id;
      return this;
    }

    @Override
    public CSMBackwardMsgNotify build() {
      return new CSMBackwardMsgNotify(user_uid, m_uid, s_uid, from_user, client_msg_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CSMBackwardMsgNotify extends ProtoAdapter<CSMBackwardMsgNotify> {
    public ProtoAdapter_CSMBackwardMsgNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, CSMBackwardMsgNotify.class);
    }

    @Override
    public int encodedSize(CSMBackwardMsgNotify value) {
      // Must match what encode writes byte for byte. A null field adds 0, and user_uid=300 adds 3:
      // one key byte for tag 1 plus a two-byte varint.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.m_uid)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.s_uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.from_user)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.client_msg_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSMBackwardMsgNotify value) throws IOException {
      // Wire skips null values, so only fields that are set reach the output.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.m_uid);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.s_uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.from_user);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.client_msg_id);
      // Unknown fields are written last, after the known tags, as the raw bytes captured when the
      // message was decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSMBackwardMsgNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go to endMessage so that the reader checks this message's
      // length boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, its setter runs again and
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept, so
            // it survives a decode-encode round trip.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CSMBackwardMsgNotify redact(CSMBackwardMsgNotify value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so all five values are kept and only the unknown
      // bytes are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
