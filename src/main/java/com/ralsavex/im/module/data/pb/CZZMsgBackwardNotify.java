/*
 * Defines an immutable protobuf message of three unsigned 64-bit identifiers, with a Builder and a
 * ProtoAdapter for wire encoding. Because the class extends AndroidMessage, it can also travel in
 * an Android Parcel through CREATOR, which is built from the same ADAPTER. Decoding collects
 * fields into a Builder before build() creates the final object. encodedSize and encode both walk
 * tags 1 to 3 in the same order and then add the preserved unknown bytes.
 */
package com.ralsavex.im.module.data.pb;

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

public final class CZZMsgBackwardNotify extends AndroidMessage<CZZMsgBackwardNotify, CZZMsgBackwardNotify.Builder> {

    public static final ProtoAdapter<CZZMsgBackwardNotify> ADAPTER = new ProtoAdapter_CZZMsgBackwardNotify();

    /**
     * Unparcelling goes through ADAPTER, so the bytes in a Parcel use the same encoding as on the
     * wire.
     */
    public static final Parcelable.Creator<CZZMsgBackwardNotify> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_FROM_UID = Long.valueOf(0L);

    public static final Long DEFAULT_TO_UID = Long.valueOf(0L);

    public static final Long DEFAULT_MSG_ID = Long.valueOf(0L);

    /**
     * UINT64 is held in a signed Long, so identifiers of 2^63 or more appear negative in Java.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    @Nullable
    public final Long from_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    @Nullable
    public final Long to_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    @Nullable
    public final Long msg_id;

    public CZZMsgBackwardNotify(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable Long msg_id) {
        this(from_uid, to_uid, msg_id, ByteString.EMPTY);
    }

    /**
     * Every path to a message ends in this constructor: the three-argument form, build(), and
     * therefore decode and redact.
     */
    public CZZMsgBackwardNotify(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable Long msg_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.msg_id = msg_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.msg_id = msg_id;
        // Unrecognised bytes are copied too, so rebuilding an unchanged builder does not lose
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgBackwardNotify)) return false;
        CZZMsgBackwardNotify o = (CZZMsgBackwardNotify) other;
        // The comparison checks the unknown bytes first and then each identifier with a null-aware
        // equality, so null equals only null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(msg_id, o.msg_id);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited cache field. The value 0 means
        // "not cached", so a message whose hash is 0 pays the computation on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        // Present fields are joined with a leading ", " that replace(0, 2, ...) swaps for the type
        // name. from_uid 5 and msg_id 9 give "CZZMsgBackwardNotify{from_uid=5, msg_id=9}".
        return builder.replace(0, 2, "CZZMsgBackwardNotify{").append('}').toString();
    }

    /**
     * The setters only store the value and return the builder for chaining. Nothing is validated,
     * and unset fields stay null.
     */
    public static final class Builder extends Message.Builder<CZZMsgBackwardNotify, Builder> {
        public Long from_uid;

        public Long to_uid;

        public Long msg_id;

        public Builder from_uid(Long from_uid) {
            this.from_uid = from_uid;
            return this;
        }

        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        @Override
        public CZZMsgBackwardNotify build() {
            return new CZZMsgBackwardNotify(from_uid, to_uid, msg_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgBackwardNotify extends ProtoAdapter<CZZMsgBackwardNotify> {
        public ProtoAdapter_CZZMsgBackwardNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgBackwardNotify.class);
        }

        @Override
        public int encodedSize(CZZMsgBackwardNotify value) {
            // A null identifier contributes 0 bytes. msg_id 1 costs 2 bytes (key and one-byte
            // varint), and msg_id 128 costs 3 because its varint needs two bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgBackwardNotify value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_id);
            // The unknown bytes already include their tags, so they are written back as they are
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgBackwardNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // The loop consumes fields until the end of this message, and a repeated tag keeps the
            // last value seen.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // The wire type is read ahead so the matching raw adapter can consume the
                        // field and keep it as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CZZMsgBackwardNotify redact(CZZMsgBackwardNotify value) {
            // Nothing here is marked as redacted, so the identifiers stay and only the unknown
            // fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
