/*
 * Defines a protobuf message with no declared fields on the Wire runtime, so its whole content is
 * whatever unknown fields were decoded or added through a Builder. Encoding writes those bytes
 * back unchanged, and equality and hashing depend only on them.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZMsgCommonResp extends Message<CZZMsgCommonResp, CZZMsgCommonResp.Builder> {
    public static final ProtoAdapter<CZZMsgCommonResp> ADAPTER = new ProtoAdapter_CZZMsgCommonResp();

    private static final long serialVersionUID = 0L;

    public CZZMsgCommonResp() {
        this(ByteString.EMPTY);
    }

    public CZZMsgCommonResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Only the unknown bytes are compared, since there are no declared fields.
        return other == this || (other instanceof CZZMsgCommonResp
                && unknownFields().equals(((CZZMsgCommonResp) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        // Caches the hash in the Message base field; 0 means not yet computed and triggers a
        // recompute.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // With nothing appended, replace only inserts the prefix, so the result is always
        // CZZMsgCommonResp{} whatever unknown fields are held.
        return new StringBuilder().replace(0, 2, "CZZMsgCommonResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZMsgCommonResp, Builder> {
        public Builder() {
        }

        @Override
        public CZZMsgCommonResp build() {
            return new CZZMsgCommonResp(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgCommonResp extends ProtoAdapter<CZZMsgCommonResp> {
        public ProtoAdapter_CZZMsgCommonResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgCommonResp.class);
        }

        @Override
        public int encodedSize(CZZMsgCommonResp value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgCommonResp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgCommonResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // The switch has only a default branch, so every tag read is kept as an unknown field.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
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
        public CZZMsgCommonResp redact(CZZMsgCommonResp value) {
            // Clearing unknown fields leaves nothing, so the redacted copy always encodes to zero
            // bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
