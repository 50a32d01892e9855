/*
 * Holds a two-field protobuf notification on the Wire runtime: from_uid at tag 1 and read_time at
 * tag 2, both unsigned 64-bit and nullable. Instances are immutable; newBuilder() copies the
 * values and unknown fields into a Builder, and build() creates a new instance from it. The nested
 * adapter sizes, writes and reads these fields, keeping any tags it does not declare as unknown
 * fields so they survive a round trip.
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

import okio.ByteString;

public final class CZZMsgReadedNotify extends Message<CZZMsgReadedNotify, CZZMsgReadedNotify.Builder> {
    public static final ProtoAdapter<CZZMsgReadedNotify> ADAPTER = new ProtoAdapter_CZZMsgReadedNotify();

    private static final long serialVersionUID = 0L;

    /**
     * Exposed defaults only: the constructors and build() keep null rather than putting these
     * values in.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_READ_TIME = 0L;

    /**
     * UINT64 is held in a signed Long, so wire values above 9223372036854775807 come back
     * negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long read_time;

    public CZZMsgReadedNotify(Long from_uid, Long read_time) {
        this(from_uid, read_time, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes of undeclared tags and is written back after the known fields on
     * encode.
     */
    public CZZMsgReadedNotify(Long from_uid, Long read_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.read_time = read_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.read_time = read_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgReadedNotify)) return false;
        CZZMsgReadedNotify o = (CZZMsgReadedNotify) other;
        // Differing unknown bytes alone make two notifications unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(read_time, o.read_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the Message base field; 0 means not yet computed, so a real hash
        // of 0 is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (read_time != null ? read_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) {
            builder.append(", from_uid=").append(from_uid);
        }
        if (read_time != null) {
            builder.append(", read_time=").append(read_time);
        }
        // Each present field starts with ", " and replace(0, 2, ...) turns the first into the
        // class name, e.g. from_uid=7 and read_time=9 give CZZMsgReadedNotify{from_uid=7,
        // read_time=9}.
        return builder.replace(0, 2, "CZZMsgReadedNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZMsgReadedNotify, Builder> {
        public Long from_uid;

        public Long read_time;

        public Builder() {
        }

        public Builder from_uid(Long from_uid) {
            this.from_uid = from_uid;
            return this;
        }

        public Builder read_time(Long read_time) {
            this.read_time = read_time;
            return this;
        }

        @Override
        public CZZMsgReadedNotify build() {
            return new CZZMsgReadedNotify(from_uid, read_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgReadedNotify extends ProtoAdapter<CZZMsgReadedNotify> {
        public ProtoAdapter_CZZMsgReadedNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgReadedNotify.class);
        }

        @Override
        public int encodedSize(CZZMsgReadedNotify value) {
            // Null fields add 0 bytes; e.g. from_uid=7 costs 2 (tag byte and one-byte varint) and
            // read_time=300 costs 3, so 5 plus the unknown bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.read_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgReadedNotify value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.read_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgReadedNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of this message; if a tag repeats, the later value
            // replaces the earlier one.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.read_time(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire encoding and stored as
                        // unknown fields instead of being discarded.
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
        public CZZMsgReadedNotify redact(CZZMsgReadedNotify value) {
            // No field is marked for redaction, so from_uid and read_time are kept and only
            // unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
