/*
 * Defines a protobuf request with one optional unsigned 64-bit field, contact_uid at tag 1, and
 * the Wire adapter that writes and reads it. ADAPTER.decode fills a Builder from the wire and
 * keeps unrecognized tags as unknown fields. ADAPTER.encode writes those fields back after
 * contact_uid.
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

/*
删除联系人
 */
public final class CZZUserDeleteContactReq extends Message<CZZUserDeleteContactReq, CZZUserDeleteContactReq.Builder> {
    public static final ProtoAdapter<CZZUserDeleteContactReq> ADAPTER = new ProtoAdapter_CZZUserDeleteContactReq();

    private static final long serialVersionUID = 0L;

    /**
     * Never applied by decode: contact_uid stays null when tag 1 is absent.
     */
    public static final Long DEFAULT_CONTACT_UID = 0L;

    /**
     * Tag 1 must match the case label in decode and the tag used in encode and encodedSize.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long contact_uid;

    public CZZUserDeleteContactReq(Long contact_uid) {
        this(contact_uid, ByteString.EMPTY);
    }

    public CZZUserDeleteContactReq(Long contact_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contact_uid = contact_uid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contact_uid = contact_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZUserDeleteContactReq)) return false;
        CZZUserDeleteContactReq o = (CZZUserDeleteContactReq) other;
        // The messages are equal only if contact_uid (compared null-safely) and the unknown-field
        // bytes both match, and hashCode combines the same two values.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(contact_uid, o.contact_uid);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (contact_uid != null ? contact_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contact_uid != null) builder.append(", contact_uid=").append(contact_uid);
        // With contact_uid 42 this gives "CZZUserDeleteContactReq{contact_uid=42}". With
        // contact_uid null, the replace on the empty buffer leaves "CZZUserDeleteContactReq{}".
        return builder.replace(0, 2, "CZZUserDeleteContactReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZUserDeleteContactReq, Builder> {
        public Long contact_uid;

        public Builder() {
        }

        public Builder contact_uid(Long contact_uid) {
            this.contact_uid = contact_uid;
            return this;
        }

        @Override
        public CZZUserDeleteContactReq build() {
            return new CZZUserDeleteContactReq(contact_uid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZUserDeleteContactReq extends ProtoAdapter<CZZUserDeleteContactReq> {
        public ProtoAdapter_CZZUserDeleteContactReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZUserDeleteContactReq.class);
        }

        @Override
        public int encodedSize(CZZUserDeleteContactReq value) {
            // A null contact_uid adds 0 here, and encode skips it too, so the size matches the
            // bytes written.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.contact_uid) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZUserDeleteContactReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.contact_uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZUserDeleteContactReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 repeats, the last value read is kept.
                        builder.contact_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Decoding with the raw adapter for the peeked encoding consumes the value
                        // and stores it for re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CZZUserDeleteContactReq redact(CZZUserDeleteContactReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
