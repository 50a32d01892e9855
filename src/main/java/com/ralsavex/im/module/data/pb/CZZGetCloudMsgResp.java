/*
 * Holds an immutable response message whose only known field is a repeated list of CZZCloudMsgInfo
 * entries under tag 1, and converts it to and from protobuf bytes with the Wire library. The
 * nested adapter writes each entry through CZZCloudMsgInfo.ADAPTER. On decode it appends one entry
 * per tag 1 occurrence to a fresh Builder until the reader reports the end. Builder.build and
 * newBuilder move the list and the unknown fields between the mutable builder and the immutable
 * message. Tags other than 1 are kept as unknown fields and written back after the list on encode.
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

public final class CZZGetCloudMsgResp extends Message<CZZGetCloudMsgResp, CZZGetCloudMsgResp.Builder> {
    public static final ProtoAdapter<CZZGetCloudMsgResp> ADAPTER = new ProtoAdapter_CZZGetCloudMsgResp();
    @WireField(
            tag = 1,
            adapter = "CZZCloudMsgInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CZZCloudMsgInfo> msg_data;
    private static final long serialVersionUID = 0L;

    public CZZGetCloudMsgResp(List<CZZCloudMsgInfo> msg_data) {
        this(msg_data, ByteString.EMPTY);
    }

    public CZZGetCloudMsgResp(List<CZZCloudMsgInfo> msg_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable copy, so the list cannot change after construction and is empty rather than
        // null when nothing was added.
        this.msg_data = Internal.immutableCopyOf("msg_data", msg_data);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_data = Internal.copyOf("msg_data", this.msg_data);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CZZGetCloudMsgResp)) {
            return false;
        } else {
            CZZGetCloudMsgResp o = (CZZGetCloudMsgResp)other;
            // Unknown fields are compared first; list equality then depends on how each entry
            // defines equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.msg_data.equals(o.msg_data);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Computed once and cached in the inherited hashCode field; a result of 0 is
            // recomputed on each call.
            result = result * 37 + this.msg_data.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.msg_data.isEmpty()) {
            builder.append(", msg_data=");
            builder.append(this.msg_data);
        }

        // With entries present this gives CZZGetCloudMsgResp{msg_data=[...]}; with an empty list
        // the empty buffer becomes CZZGetCloudMsgResp{}.
        return builder.replace(0, 2, "CZZGetCloudMsgResp{").append('}').toString();
    }

    public static final class ProtoAdapter_CZZGetCloudMsgResp extends ProtoAdapter<CZZGetCloudMsgResp> {
        public ProtoAdapter_CZZGetCloudMsgResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZGetCloudMsgResp.class);
        }

        public int encodedSize(CZZGetCloudMsgResp value) {
            // Must match encode: the repeated entries under tag 1, then the raw unknown bytes.
            return CZZCloudMsgInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_data) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CZZGetCloudMsgResp value) throws IOException {
            CZZCloudMsgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_data);
            writer.writeBytes(value.unknownFields());
        }

        public CZZGetCloudMsgResp decode(ProtoReader reader) throws IOException {
            CZZGetCloudMsgResp.Builder builder = new CZZGetCloudMsgResp.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Each tag 1 occurrence holds one nested entry, decoded by that entry's adapter
                // and appended in wire order.
                if (tag == 1) {
                    builder.msg_data.add(CZZCloudMsgInfo.ADAPTER.decode(reader));
                } else {
                    // Other tags are read with the raw adapter for their wire type and preserved
                    // as unknown fields.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public CZZGetCloudMsgResp redact(CZZGetCloudMsgResp value) {
            CZZGetCloudMsgResp.Builder builder = value.newBuilder();
            // Unlike the request types, redaction also goes into each nested entry through its
            // adapter before the unknown fields are cleared.
            Internal.redactElements(builder.msg_data, CZZCloudMsgInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CZZGetCloudMsgResp, Builder> {
        public List<CZZCloudMsgInfo> msg_data = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Rejects null entries, then keeps the list reference itself; build makes the immutable
         * copy.
         */
        public Builder msg_data(List<CZZCloudMsgInfo> msg_data) {
            Internal.checkElementsNotNull(msg_data);
            this.msg_data = msg_data;
            return this;
        }

        public CZZGetCloudMsgResp build() {
            return new CZZGetCloudMsgResp(this.msg_data, super.buildUnknownFields());
        }
    }
}
