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

/**
 * Request for the time up to which the contact (tag 1) has read this user's messages.
 */
public final class CZZGetReadedMsgReq extends Message<CZZGetReadedMsgReq, CZZGetReadedMsgReq.Builder> {
    public static final ProtoAdapter<CZZGetReadedMsgReq> ADAPTER = new ProtoAdapter_CZZGetReadedMsgReq();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    public CZZGetReadedMsgReq(Long to_uid) {
        this(to_uid, ByteString.EMPTY);
    }

    public CZZGetReadedMsgReq(Long to_uid, ByteString unknownFields) {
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

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZGetReadedMsgReq)) return false;
        CZZGetReadedMsgReq o = (CZZGetReadedMsgReq) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(to_uid, o.to_uid);
    }

    @Override
    public int hashCode() {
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
        return builder.replace(0, 2, "CZZGetReadedMsgReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZGetReadedMsgReq, Builder> {
        public Long to_uid;

        public Builder() {
        }

        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        @Override
        public CZZGetReadedMsgReq build() {
            return new CZZGetReadedMsgReq(to_uid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZGetReadedMsgReq extends ProtoAdapter<CZZGetReadedMsgReq> {
        public ProtoAdapter_CZZGetReadedMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZGetReadedMsgReq.class);
        }

        @Override
        public int encodedSize(CZZGetReadedMsgReq value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.to_uid)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZGetReadedMsgReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.to_uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZGetReadedMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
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
        public CZZGetReadedMsgReq redact(CZZGetReadedMsgReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
