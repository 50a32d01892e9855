/*
 * Defines a Wire protobuf message that holds a repeated tag-1 field of CZZContactPreloadMsgInfo
 * entries. The Builder starts with a mutable list, decode appends one nested message for each
 * tag-1 occurrence in wire order, and build() passes that list through Internal.immutableCopyOf
 * into the message. encode writes each element with the nested type's own adapter and then the
 * preserved unknown bytes. newBuilder() returns a Builder filled from an existing message so it
 * can be edited.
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

public final class CZZPreloadMsgReq extends Message<CZZPreloadMsgReq, CZZPreloadMsgReq.Builder> {
    public static final ProtoAdapter<CZZPreloadMsgReq> ADAPTER = new ProtoAdapter_CZZPreloadMsgReq();
    private static final long serialVersionUID = 0L;
    /**
     * In this repeated field each element is encoded as its own tag-1 record, and toString leaves
     * the field out when the list is empty.
     */
    @WireField(
            tag = 1,
            adapter = "CZZContactPreloadMsgInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CZZContactPreloadMsgInfo> contact_infos;

    public CZZPreloadMsgReq(List<CZZContactPreloadMsgInfo> contact_infos) {
        this(contact_infos, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZPreloadMsgReq)) return false;
        CZZPreloadMsgReq o = (CZZPreloadMsgReq) other;
        // Lists are compared element by element, so order matters: the same entries in another
        // order make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && contact_infos.equals(o.contact_infos);
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field, with 0 meaning not computed;
        // List.hashCode depends on element order, which keeps it consistent with equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + contact_infos.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!contact_infos.isEmpty()) builder.append(", contact_infos=").append(contact_infos);
        return builder.replace(0, 2, "CZZPreloadMsgReq{").append('}').toString();
    }

    public CZZPreloadMsgReq(List<CZZContactPreloadMsgInfo> contact_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contact_infos = Internal.immutableCopyOf("contact_infos", contact_infos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contact_infos = Internal.copyOf("contact_infos", contact_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CZZPreloadMsgReq, Builder> {
        public List<CZZContactPreloadMsgInfo> contact_infos;

        public Builder() {
            // This list must stay mutable because decode adds to it directly rather than through
            // the setter.
            contact_infos = Internal.newMutableList();
        }

        public Builder contact_infos(List<CZZContactPreloadMsgInfo> contact_infos) {
            // Elements are checked for null before the caller's list is stored; the builder keeps
            // that very list, so changes the caller makes to it before build() are seen.
            Internal.checkElementsNotNull(contact_infos);
            this.contact_infos = contact_infos;
            return this;
        }

        @Override
        public CZZPreloadMsgReq build() {
            return new CZZPreloadMsgReq(contact_infos, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZPreloadMsgReq extends ProtoAdapter<CZZPreloadMsgReq> {
        public ProtoAdapter_CZZPreloadMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZPreloadMsgReq.class);
        }

        @Override
        public int encodedSize(CZZPreloadMsgReq value) {
            return CZZContactPreloadMsgInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contact_infos)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZPreloadMsgReq value) throws IOException {
            CZZContactPreloadMsgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contact_infos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZPreloadMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Tag 1 may appear many times, and each occurrence decodes one nested message
                    // and appends it.
                    case 1: builder.contact_infos.add(CZZContactPreloadMsgInfo.ADAPTER.decode(reader)); break;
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
        public CZZPreloadMsgReq redact(CZZPreloadMsgReq value) {
            Builder builder = value.newBuilder();
            // Each nested entry is redacted with its own adapter before this message's unknown
            // fields are cleared.
            Internal.redactElements(builder.contact_infos, CZZContactPreloadMsgInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
