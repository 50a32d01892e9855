/*
 * Defines a Wire protobuf message whose single repeated field at tag 1 carries CZZCloudMsgInfo
 * entries. Decoding fills a fresh Builder: it appends one nested message for each tag-1 record in
 * the order read and keeps other tags as unknown fields. build() then passes the list and the
 * unknown bytes to the constructor. Encoding mirrors this, writing every entry through the nested
 * adapter followed by the preserved unknown bytes, and newBuilder() fills a Builder from a message
 * so it can be changed.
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
import java.util.List;

import okio.ByteString;

public final class CZZPreloadMsgResp extends Message<CZZPreloadMsgResp, CZZPreloadMsgResp.Builder> {
    public static final ProtoAdapter<CZZPreloadMsgResp> ADAPTER = new ProtoAdapter_CZZPreloadMsgResp();
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "CZZCloudMsgInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CZZCloudMsgInfo> msg_data;

    public CZZPreloadMsgResp(List<CZZCloudMsgInfo> msg_data) {
        this(msg_data, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZPreloadMsgResp)) return false;
        CZZPreloadMsgResp o = (CZZPreloadMsgResp) other;
        // Messages are equal only when their unknown bytes match and msg_data holds equal entries
        // in the same order.
        return unknownFields().equals(o.unknownFields())
                && msg_data.equals(o.msg_data);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value, and a zero there triggers computing it as
        // the unknown-bytes hash * 37 + the list hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + msg_data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty msg_data is left out, giving CZZPreloadMsgResp{}; with entries the text becomes
        // CZZPreloadMsgResp{msg_data=[...]}.
        if (!msg_data.isEmpty()) builder.append(", msg_data=").append(msg_data);
        return builder.replace(0, 2, "CZZPreloadMsgResp{").append('}').toString();
    }

    public CZZPreloadMsgResp(List<CZZCloudMsgInfo> msg_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_data = Internal.immutableCopyOf("msg_data", msg_data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_data = Internal.copyOf("msg_data", msg_data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CZZPreloadMsgResp, Builder> {
        public List<CZZCloudMsgInfo> msg_data;

        public Builder() {
            // The list starts out mutable because decode appends to msg_data directly.
            msg_data = Internal.newMutableList();
        }

        public Builder msg_data(List<CZZCloudMsgInfo> msg_data) {
            // Null elements are checked before the caller's list replaces the current one; the
            // reference itself is stored, not copied.
            Internal.checkElementsNotNull(msg_data);
            this.msg_data = msg_data;
            return this;
        }

        @Override
        public CZZPreloadMsgResp build() {
            return new CZZPreloadMsgResp(msg_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZPreloadMsgResp extends ProtoAdapter<CZZPreloadMsgResp> {
        public ProtoAdapter_CZZPreloadMsgResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZPreloadMsgResp.class);
        }

        @Override
        public int encodedSize(CZZPreloadMsgResp value) {
            // The size counts every tag-1 record plus the raw unknown bytes and must match what
            // encode writes.
            return CZZCloudMsgInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZPreloadMsgResp value) throws IOException {
            CZZCloudMsgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZPreloadMsgResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to one CZZCloudMsgInfo that is appended to the
                    // list.
                    case 1: builder.msg_data.add(CZZCloudMsgInfo.ADAPTER.decode(reader)); break;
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
        public CZZPreloadMsgResp redact(CZZPreloadMsgResp value) {
            Builder builder = value.newBuilder();
            // Nested entries are redacted with CZZCloudMsgInfo's adapter, and then this message's
            // unknown fields are dropped.
            Internal.redactElements(builder.msg_data, CZZCloudMsgInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
