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

/**
 * Answer to the unread count request: one entry per contact with unread messages (tag 1).
 */
public final class CZZGetUnreadMsgCountResp extends Message<CZZGetUnreadMsgCountResp, CZZGetUnreadMsgCountResp.Builder> {
    public static final ProtoAdapter<CZZGetUnreadMsgCountResp> ADAPTER = new ProtoAdapter_CZZGetUnreadMsgCountResp();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "CZZContactUnreadCountInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CZZContactUnreadCountInfo> items;

    public CZZGetUnreadMsgCountResp(List<CZZContactUnreadCountInfo> items) {
        this(items, ByteString.EMPTY);
    }

    public CZZGetUnreadMsgCountResp(List<CZZContactUnreadCountInfo> items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.items = Internal.immutableCopyOf("items", items);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.items = Internal.copyOf("items", items);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZGetUnreadMsgCountResp)) return false;
        CZZGetUnreadMsgCountResp o = (CZZGetUnreadMsgCountResp) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(items, o.items);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (items != null ? items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!items.isEmpty()) builder.append(", items=").append(items);
        return builder.replace(0, 2, "CZZGetUnreadMsgCountResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZGetUnreadMsgCountResp, Builder> {
        public List<CZZContactUnreadCountInfo> items;

        public Builder() {
            items = Internal.newMutableList();
        }

        public Builder items(List<CZZContactUnreadCountInfo> items) {
            Internal.checkElementsNotNull(items);
            this.items = items;
            return this;
        }

        @Override
        public CZZGetUnreadMsgCountResp build() {
            return new CZZGetUnreadMsgCountResp(items, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZGetUnreadMsgCountResp extends ProtoAdapter<CZZGetUnreadMsgCountResp> {
        public ProtoAdapter_CZZGetUnreadMsgCountResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZGetUnreadMsgCountResp.class);
        }

        @Override
        public int encodedSize(CZZGetUnreadMsgCountResp value) {
            return CZZContactUnreadCountInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZGetUnreadMsgCountResp value) throws IOException {
            CZZContactUnreadCountInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZGetUnreadMsgCountResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.items.add(CZZContactUnreadCountInfo.ADAPTER.decode(reader)); break;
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
        public CZZGetUnreadMsgCountResp redact(CZZGetUnreadMsgCountResp value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.items, CZZContactUnreadCountInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
