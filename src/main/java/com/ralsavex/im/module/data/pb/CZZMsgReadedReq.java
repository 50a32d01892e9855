/*
 * Defines an immutable protobuf message, built on the Wire library, with one optional unsigned
 * 64-bit field at tag 1. The Builder collects to_uid and any unknown fields, and build() hands
 * both to the two-argument constructor. newBuilder() goes the other way so a message can be
 * edited. The nested adapter's decode fills a Builder tag by tag, while encode writes the known
 * field and then the preserved unknown bytes, so fields this class does not declare survive a
 * round trip.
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

public final class CZZMsgReadedReq extends Message<CZZMsgReadedReq, CZZMsgReadedReq.Builder> {
    public static final ProtoAdapter<CZZMsgReadedReq> ADAPTER = new ProtoAdapter_CZZMsgReadedReq();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_TO_UID = 0L;
    /**
     * Tag 1 is written with the UINT64 adapter; the Long may be null, and equals and toString
     * treat null as absent.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long to_uid;

    public CZZMsgReadedReq(Long to_uid) {
        this(to_uid, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgReadedReq)) return false;
        CZZMsgReadedReq o = (CZZMsgReadedReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(to_uid, o.to_uid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; for
        // to_uid = 5 the result is h * 37 + 5, with h the hash of the unknown-field bytes.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps that
        // first separator for the class name, so to_uid = 7 gives CZZMsgReadedReq{to_uid=7}, and
        // with no field the empty buffer still yields CZZMsgReadedReq{}.
        return builder.replace(0, 2, "CZZMsgReadedReq{").append('}').toString();
    }

    public CZZMsgReadedReq(Long to_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.to_uid = to_uid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.to_uid = to_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CZZMsgReadedReq, Builder> {
        public Long to_uid;

        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        @Override
        public CZZMsgReadedReq build() {
            return new CZZMsgReadedReq(to_uid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgReadedReq extends ProtoAdapter<CZZMsgReadedReq> {
        public ProtoAdapter_CZZMsgReadedReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgReadedReq.class);
        }

        @Override
        public int encodedSize(CZZMsgReadedReq value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.to_uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgReadedReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.to_uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgReadedReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; any tag other than 1 is
            // stored as an unknown field with its own encoding so that encode writes it back out.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CZZMsgReadedReq redact(CZZMsgReadedReq value) {
            // Only the unknown fields are dropped; to_uid is kept as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
