/*
 * Wire protobuf message for the reply to a send-message request, holding a message timestamp (tag
 * 1), a response text (tag 2) and a message id (tag 3). Decoding runs through the nested adapter
 * into a Builder and then an immutable instance. Encoding writes the three tags in order, then any
 * unknown fields kept from a decode.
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

public final class CZZSendMsgResp extends Message<CZZSendMsgResp, CZZSendMsgResp.Builder> {
    public static final ProtoAdapter<CZZSendMsgResp> ADAPTER = new ProtoAdapter_CZZSendMsgResp();
    /**
     * Zero and empty defaults for callers only; a field absent from the bytes stays null in the
     * decoded instance.
     */
    public static final Long DEFAULT_MSG_TIMESTAMP = Long.valueOf(0);
    public static final String DEFAULT_RESP_MESSAGE = "";
    public static final Long DEFAULT_MSG_ID = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * UINT64 values live in a signed Long, so an id above Long.MAX_VALUE reads back negative; the
     * tag, not the declaration order, sets the field number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long msg_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long msg_timestamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String resp_message;

    public CZZSendMsgResp(Long msg_timestamp, String resp_message, Long msg_id) {
        this(msg_timestamp, resp_message, msg_id, ByteString.EMPTY);
    }

    public CZZSendMsgResp(Long msg_timestamp, String resp_message, Long msg_id, ByteString unknownFields) {
        // Null arguments are stored as null; the DEFAULT_ constants are not applied.
        super(ADAPTER, unknownFields);
        this.msg_timestamp = msg_timestamp;
        this.resp_message = resp_message;
        this.msg_id = msg_id;
    }

    /**
     * Copies all three fields plus the unknown fields, so a modified copy is made with newBuilder,
     * a setter and build.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_timestamp = this.msg_timestamp;
        builder.resp_message = this.resp_message;
        builder.msg_id = this.msg_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CZZSendMsgResp)) {
            return false;
        }
        CZZSendMsgResp o = (CZZSendMsgResp) other;
        // Unknown fields count toward equality, and Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.msg_timestamp, o.msg_timestamp) && Internal.equals(this.resp_message, o.resp_message) && Internal.equals(this.msg_id, o.msg_id)) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Cached in the base's hashCode field after the first call; combines the unknown fields
        // and then the three values with multiplier 37, with null counting as 0.
        result = (((((unknownFields().hashCode() * 37) + (this.msg_timestamp != null ? this.msg_timestamp.hashCode() : 0)) * 37) + (this.resp_message != null ? this.resp_message.hashCode() : 0)) * 37) + (this.msg_id != null ? this.msg_id.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.msg_timestamp != null) {
            builder.append(", msg_timestamp=").append(this.msg_timestamp);
        }
        if (this.resp_message != null) {
            builder.append(", resp_message=").append(this.resp_message);
        }
        if (this.msg_id != null) {
            builder.append(", msg_id=").append(this.msg_id);
        }
        // Drops the leading ', ' of the first present field: msg_id 9 alone gives
        // 'CZZSendMsgResp{msg_id=9}'.
        return builder.replace(0, 2, "CZZSendMsgResp{").append('}').toString();
    }

    /**
     * Setters return the builder for chaining; decode fills it tag by tag, so a repeated tag keeps
     * its last value.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CZZSendMsgResp, Builder> {
        public Long msg_id;
        public Long msg_timestamp;
        public String resp_message;

        public Builder msg_timestamp(Long msg_timestamp) {
            this.msg_timestamp = msg_timestamp;
            return this;
        }

        public Builder resp_message(String resp_message) {
            this.resp_message = resp_message;
            return this;
        }

        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public CZZSendMsgResp build() {
            return new CZZSendMsgResp(this.msg_timestamp, this.resp_message, this.msg_id, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZSendMsgResp extends ProtoAdapter<CZZSendMsgResp> {

        public ProtoAdapter_CZZSendMsgResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZSendMsgResp.class);
        }

        public int encodedSize(CZZSendMsgResp value) {
            // Null fields add 0 bytes; a resp_message of 'ok' with nothing else is 4 bytes: one
            // key byte, one length byte and two content bytes.
            return ((UINT64.encodedSizeWithTag(1, value.msg_timestamp) + STRING.encodedSizeWithTag(2, value.resp_message)) + UINT64.encodedSizeWithTag(3, value.msg_id)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CZZSendMsgResp value) throws IOException {
            UINT64.encodeWithTag(writer, 1, value.msg_timestamp);
            STRING.encodeWithTag(writer, 2, value.resp_message);
            UINT64.encodeWithTag(writer, 3, value.msg_id);
            // Unknown fields go last, so tags this class does not know are carried through a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public CZZSendMsgResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message; endMessage below must receive the token from
                // beginMessage.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.msg_timestamp(UINT64.decode(reader));
                        break;
                    case 2:
                        builder.resp_message(STRING.decode(reader));
                        break;
                    case 3:
                        builder.msg_id(UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded with the raw adapter for their wire type
                        // and kept rather than discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public CZZSendMsgResp redact(CZZSendMsgResp value) {
            // With no field marked redacted, redaction only strips unknown fields.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
