/*
 * Defines a protobuf message with no declared fields, built on the Wire library, so its whole
 * content is whatever unknown-field bytes it was decoded or built with. The Builder only gathers
 * those bytes, build() passes them to the constructor, and the nested adapter reads and writes
 * nothing else.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CZZMsgReadedResp extends Message<CZZMsgReadedResp, CZZMsgReadedResp.Builder> {
    public static final ProtoAdapter<CZZMsgReadedResp> ADAPTER = new ProtoAdapter_CZZMsgReadedResp();
    private static final long serialVersionUID = 0L;

    public CZZMsgReadedResp() {
        this(ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only when their unknown-field bytes match, in line with hashCode.
        return other instanceof CZZMsgReadedResp
                && unknownFields().equals(((CZZMsgReadedResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is empty here, so replace(0, 2, ...) on a zero-length buffer just inserts the
        // class name, and the result is always CZZMsgReadedResp{}.
        return builder.replace(0, 2, "CZZMsgReadedResp{").append('}').toString();
    }

    public CZZMsgReadedResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CZZMsgReadedResp, Builder> {
        @Override
        public CZZMsgReadedResp build() {
            return new CZZMsgReadedResp(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgReadedResp extends ProtoAdapter<CZZMsgReadedResp> {
        public ProtoAdapter_CZZMsgReadedResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgReadedResp.class);
        }

        @Override
        public int encodedSize(CZZMsgReadedResp value) {
            // Both the size and encode consist solely of the raw unknown bytes, so a message with
            // none of them encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgReadedResp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgReadedResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // The switch has only a default branch, so every tag read here, whatever its
                // number, is stored as an unknown field.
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
        public CZZMsgReadedResp redact(CZZMsgReadedResp value) {
            // Once the unknown fields are cleared nothing is left, so redact returns an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
