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
 * Request to delete one system message of a user: the user (tag 1) and the message id (tag 2).
 */
public final class CZZDeleteSysMsgReq extends Message<CZZDeleteSysMsgReq, CZZDeleteSysMsgReq.Builder> {
    public static final ProtoAdapter<CZZDeleteSysMsgReq> ADAPTER = new ProtoAdapter_CZZDeleteSysMsgReq();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long del_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_id;

    public CZZDeleteSysMsgReq(Long del_uid, Long msg_id) {
        this(del_uid, msg_id, ByteString.EMPTY);
    }

    public CZZDeleteSysMsgReq(Long del_uid, Long msg_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.del_uid = del_uid;
        this.msg_id = msg_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.del_uid = del_uid;
        builder.msg_id = msg_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZDeleteSysMsgReq)) return false;
        CZZDeleteSysMsgReq o = (CZZDeleteSysMsgReq) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(del_uid, o.del_uid)
                && Internal.equals(msg_id, o.msg_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (del_uid != null ? del_uid.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (del_uid != null) builder.append(", del_uid=").append(del_uid);
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        return builder.replace(0, 2, "CZZDeleteSysMsgReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZDeleteSysMsgReq, Builder> {
        public Long del_uid;
        public Long msg_id;

        public Builder() {
        }

        public Builder del_uid(Long del_uid) {
            this.del_uid = del_uid;
            return this;
        }

        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        @Override
        public CZZDeleteSysMsgReq build() {
            return new CZZDeleteSysMsgReq(del_uid, msg_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZDeleteSysMsgReq extends ProtoAdapter<CZZDeleteSysMsgReq> {
        public ProtoAdapter_CZZDeleteSysMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZDeleteSysMsgReq.class);
        }

        @Override
        public int encodedSize(CZZDeleteSysMsgReq value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.del_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msg_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZDeleteSysMsgReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.del_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msg_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZDeleteSysMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.del_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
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
        public CZZDeleteSysMsgReq redact(CZZDeleteSysMsgReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
