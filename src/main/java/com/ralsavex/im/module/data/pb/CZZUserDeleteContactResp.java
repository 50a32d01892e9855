/*
 * Defines a protobuf response message with no declared fields, together with the Wire adapter that
 * reads and writes it. Every tag found on the wire is kept as an unknown field, and encoding
 * writes those bytes back unchanged. A message built without unknown fields therefore encodes to
 * zero bytes.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZUserDeleteContactResp extends Message<CZZUserDeleteContactResp, CZZUserDeleteContactResp.Builder> {
    public static final ProtoAdapter<CZZUserDeleteContactResp> ADAPTER = new ProtoAdapter_CZZUserDeleteContactResp();

    private static final long serialVersionUID = 0L;

    public CZZUserDeleteContactResp() {
        this(ByteString.EMPTY);
    }

    public CZZUserDeleteContactResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    /**
     * Carries the unknown bytes over, so build() on the result gives an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two instances compare equal only when their unknown fields match, in line with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CZZUserDeleteContactResp
                && unknownFields().equals(((CZZUserDeleteContactResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Recomputed on each call; hashing the unknown bytes keeps it consistent with equals.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // The replace on the empty buffer inserts the prefix at position 0, so the text is
        // "CZZUserDeleteContactResp{}" whatever unknown fields are held.
        return new StringBuilder().replace(0, 2, "CZZUserDeleteContactResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZUserDeleteContactResp, Builder> {
        public Builder() {
        }

        @Override
        public CZZUserDeleteContactResp build() {
            return new CZZUserDeleteContactResp(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZUserDeleteContactResp extends ProtoAdapter<CZZUserDeleteContactResp> {
        public ProtoAdapter_CZZUserDeleteContactResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZUserDeleteContactResp.class);
        }

        @Override
        public int encodedSize(CZZUserDeleteContactResp value) {
            // The whole encoded size is the stored unknown bytes, 0 for a freshly built message.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZUserDeleteContactResp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZUserDeleteContactResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // No field is declared, so every tag lands in the default branch and becomes an
            // unknown field.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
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
        public CZZUserDeleteContactResp redact(CZZUserDeleteContactResp value) {
            Builder builder = value.newBuilder();
            // All content is unknown fields, so clearing them makes redact return an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
