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
 * One contact whose latest messages are preloaded: the contact (tag 1) and how many messages (tag 2).
 */
public final class CZZContactPreloadMsgInfo extends Message<CZZContactPreloadMsgInfo, CZZContactPreloadMsgInfo.Builder> {
    public static final ProtoAdapter<CZZContactPreloadMsgInfo> ADAPTER = new ProtoAdapter_CZZContactPreloadMsgInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long contact_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_count;

    public CZZContactPreloadMsgInfo(Long contact_uid, Integer msg_count) {
        this(contact_uid, msg_count, ByteString.EMPTY);
    }

    public CZZContactPreloadMsgInfo(Long contact_uid, Integer msg_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contact_uid = contact_uid;
        this.msg_count = msg_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contact_uid = contact_uid;
        builder.msg_count = msg_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZContactPreloadMsgInfo)) return false;
        CZZContactPreloadMsgInfo o = (CZZContactPreloadMsgInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(contact_uid, o.contact_uid)
                && Internal.equals(msg_count, o.msg_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (contact_uid != null ? contact_uid.hashCode() : 0);
            result = result * 37 + (msg_count != null ? msg_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contact_uid != null) builder.append(", contact_uid=").append(contact_uid);
        if (msg_count != null) builder.append(", msg_count=").append(msg_count);
        return builder.replace(0, 2, "CZZContactPreloadMsgInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZContactPreloadMsgInfo, Builder> {
        public Long contact_uid;
        public Integer msg_count;

        public Builder() {
        }

        public Builder contact_uid(Long contact_uid) {
            this.contact_uid = contact_uid;
            return this;
        }

        public Builder msg_count(Integer msg_count) {
            this.msg_count = msg_count;
            return this;
        }

        @Override
        public CZZContactPreloadMsgInfo build() {
            return new CZZContactPreloadMsgInfo(contact_uid, msg_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZContactPreloadMsgInfo extends ProtoAdapter<CZZContactPreloadMsgInfo> {
        public ProtoAdapter_CZZContactPreloadMsgInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZContactPreloadMsgInfo.class);
        }

        @Override
        public int encodedSize(CZZContactPreloadMsgInfo value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.contact_uid)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.msg_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZContactPreloadMsgInfo value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.contact_uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.msg_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZContactPreloadMsgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.contact_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.msg_count(ProtoAdapter.UINT32.decode(reader)); break;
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
        public CZZContactPreloadMsgInfo redact(CZZContactPreloadMsgInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
