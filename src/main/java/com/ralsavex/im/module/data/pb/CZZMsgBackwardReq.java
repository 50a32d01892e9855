/*
 * Defines an immutable protobuf message with four unsigned 64-bit fields, a Builder and a
 * ProtoAdapter, and makes it Parcelable through AndroidMessage. Decoding reads tags 1 to 4 into a
 * Builder and keeps any other tag as an unknown field. encodedSize and encode walk the same four
 * tags in the same order and then append those unknown bytes, so the two must be changed together.
 * newBuilder copies everything back out, including unknown fields, so a message can be edited and
 * rebuilt without losing data.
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

public final class CZZMsgBackwardReq extends AndroidMessage<CZZMsgBackwardReq, CZZMsgBackwardReq.Builder> {

    public static final ProtoAdapter<CZZMsgBackwardReq> ADAPTER = new ProtoAdapter_CZZMsgBackwardReq();

    /**
     * CREATOR lets Android rebuild the message from a Parcel by decoding with ADAPTER.
     */
    public static final Parcelable.Creator<CZZMsgBackwardReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_FROM_UID = Long.valueOf(0L);

    public static final Long DEFAULT_TO_UID = Long.valueOf(0L);

    public static final Long DEFAULT_MSG_ID = Long.valueOf(0L);

    public static final Long DEFAULT_TIME = Long.valueOf(0L);

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    @Nullable
    public final Long from_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    @Nullable
    public final Long to_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    @Nullable
    public final Long msg_id;

    /**
     * Like the other three fields, time is an unsigned 64-bit wire value in a signed Long, so
     * values of 2^63 or more read as negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    @Nullable
    public final Long time;

    public CZZMsgBackwardReq(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable Long msg_id, @Nullable Long time) {
        this(from_uid, to_uid, msg_id, time, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to the Message superclass, where equals, hashCode, encode and
     * newBuilder read them through unknownFields().
     */
    public CZZMsgBackwardReq(@Nullable Long from_uid, @Nullable Long to_uid, @Nullable Long msg_id, @Nullable Long time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.msg_id = msg_id;
        this.time = time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.msg_id = msg_id;
        builder.time = time;
        // Unknown fields are copied, so the builder round trip keeps bytes this class cannot
        // interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgBackwardReq)) return false;
        CZZMsgBackwardReq o = (CZZMsgBackwardReq) other;
        // Unknown bytes are compared as well, so decoding the same four values from payloads with
        // different extra tags gives unequal messages.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(time, o.time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field and recomputed only while it reads 0. Each
        // step multiplies by 37 and adds the next field's hash (0 for null), so the field order
        // matters.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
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
        if (time != null) builder.append(", time=").append(time);
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced. time 7 alone gives "CZZMsgBackwardReq{time=7}", and no fields give
        // "CZZMsgBackwardReq{}".
        return builder.replace(0, 2, "CZZMsgBackwardReq{").append('}').toString();
    }

    /**
     * build() passes the fields through unchanged, so any mix of null and non-null values is
     * accepted.
     */
    public static final class Builder extends Message.Builder<CZZMsgBackwardReq, Builder> {
        public Long from_uid;

        public Long to_uid;

        public Long msg_id;

        public Long time;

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

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        @Override
        public CZZMsgBackwardReq build() {
            return new CZZMsgBackwardReq(from_uid, to_uid, msg_id, time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgBackwardReq extends ProtoAdapter<CZZMsgBackwardReq> {
        public ProtoAdapter_CZZMsgBackwardReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgBackwardReq.class);
        }

        @Override
        public int encodedSize(CZZMsgBackwardReq value) {
            // Each present field costs one key byte plus its varint length, and a null field costs
            // nothing. For example, from_uid 1 and time 128 take 2 + 3 = 5 bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_id)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgBackwardReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_id);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.time);
            // The unknown bytes are written after tag 4 already carrying their own keys, matching
            // the size counted above.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgBackwardReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token opens this message's bounds, and reader.endMessage(token) closes them once nextTag()
            // returns -1.
            long token = reader.beginMessage();
            int tag;
            // Fields may arrive in any order, and if a tag appears twice the later value replaces
            // the earlier one.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // For unrecognised tags the wire type is peeked, so the raw adapter for
                        // that type reads exactly that field's bytes.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CZZMsgBackwardReq redact(CZZMsgBackwardReq value) {
            // With no field marked as redacted, redaction returns the same four values with the
            // unknown fields removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
