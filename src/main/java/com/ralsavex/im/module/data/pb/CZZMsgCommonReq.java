/*
 * Holds a five-field protobuf request on the Wire runtime: from_uid, to_uid and time as unsigned
 * 64-bit values, type as unsigned 32-bit, and data as raw bytes. The fields are final and
 * nullable, and a copy with changes comes from newBuilder() and Builder.build(). The nested
 * adapter works out the encoded size, writes the fields in tag order followed by unknown fields,
 * and reads them back into a Builder. Unlike the Android-specific message types, this class
 * extends Message directly and defines no Parcel creator.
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

public final class CZZMsgCommonReq extends Message<CZZMsgCommonReq, CZZMsgCommonReq.Builder> {
    public static final ProtoAdapter<CZZMsgCommonReq> ADAPTER = new ProtoAdapter_CZZMsgCommonReq();

    private static final long serialVersionUID = 0L;

    /**
     * Exposed defaults only; the constructors and build() store null as given rather than these
     * values.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_TO_UID = 0L;

    public static final Long DEFAULT_TIME = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * UINT64 is held in a signed Long, so a wire value above 9223372036854775807 reads back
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
    public final Long to_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    /**
     * UINT32 in a signed Integer: values above 2147483647 come back negative.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString data;

    public CZZMsgCommonReq(Long from_uid, Long to_uid, Long time, Integer type, ByteString data) {
        this(from_uid, to_uid, time, type, data, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the bytes of tags this class doesn't declare, so a decode and
     * re-encode keeps them.
     */
    public CZZMsgCommonReq(Long from_uid, Long to_uid, Long time, Integer type, ByteString data,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.time = time;
        this.type = type;
        this.data = data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.time = time;
        builder.type = type;
        builder.data = data;
        // Copying the unknown fields lets a message rebuilt from this builder encode the same
        // extra tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgCommonReq)) return false;
        CZZMsgCommonReq o = (CZZMsgCommonReq) other;
        // Unknown bytes are compared first, so two requests that differ only in unrecognised tags
        // are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(time, o.time)
                && Internal.equals(type, o.type)
                && Internal.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the Message base field; 0 means not yet computed, so a real hash
        // of 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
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
        if (to_uid != null) {
            builder.append(", to_uid=").append(to_uid);
        }
        if (time != null) {
            builder.append(", time=").append(time);
        }
        if (type != null) {
            builder.append(", type=").append(type);
        }
        if (data != null) {
            builder.append(", data=").append(data);
        }
        // Only non-null fields appear; each begins with ", " and replace(0, 2, ...) turns the
        // first into the class name, e.g. only type=4 set gives CZZMsgCommonReq{type=4}.
        return builder.replace(0, 2, "CZZMsgCommonReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZMsgCommonReq, Builder> {
        public Long from_uid;

        public Long to_uid;

        public Long time;

        public Integer type;

        public ByteString data;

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

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public CZZMsgCommonReq build() {
            return new CZZMsgCommonReq(from_uid, to_uid, time, type, data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgCommonReq extends ProtoAdapter<CZZMsgCommonReq> {
        public ProtoAdapter_CZZMsgCommonReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgCommonReq.class);
        }

        @Override
        public int encodedSize(CZZMsgCommonReq value) {
            // Each null field adds 0 bytes; e.g. from_uid=300 costs 3 (tag byte plus two-byte
            // varint) and a three-byte data costs 5 (tag, length byte, three bytes).
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.type)
                    + ProtoAdapter.BYTES.encodedSizeWithTag(5, value.data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgCommonReq value) throws IOException {
            // Fields go out in tag order 1 to 5 and unknown fields last, so the output may order
            // tags differently from bytes this was decoded from.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.type);
            ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgCommonReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 when this message's bytes are used up; a tag seen twice
            // overwrites the earlier value in the builder.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        // Any other tag is decoded raw by its wire encoding and stored as an
                        // unknown field, not dropped.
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
        public CZZMsgCommonReq redact(CZZMsgCommonReq value) {
            // No field is marked for redaction, so every declared value is kept and only unknown
            // fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
