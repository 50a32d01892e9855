/*
 * Holds one pushed IM message as an immutable protobuf message and converts it to and from the
 * wire format. The message carries sender and receiver ids, text content, send timestamp, message
 * id and client message id. Instances come from the constructors or the nested Builder. The nested
 * adapter writes the fields under tags 1 to 6 and reads them back into a fresh Builder. Fields
 * absent from the input stay null, and tags this class does not know are kept as raw unknown-field
 * bytes so a later encode writes them again.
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

/**
 * IM推送消息体结构
 */
public final class CZZCloudMsgInfo extends Message<CZZCloudMsgInfo, CZZCloudMsgInfo.Builder> {
    /**
     * This single shared adapter is handed to the Message base by the constructor, so encoding any
     * instance goes through ProtoAdapter_CZZCloudMsgInfo.
     */
    public static final ProtoAdapter<CZZCloudMsgInfo> ADAPTER = new ProtoAdapter_CZZCloudMsgInfo();

    private static final long serialVersionUID = 0L;

    /**
     * No DEFAULT_ constant is applied by the constructors, the Builder or decode: a field missing
     * from the input stays null, so callers that need 0 or "" must substitute these themselves.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_TO_UID = 0L;

    public static final String DEFAULT_MSG_CONTENT = "";

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Long DEFAULT_MSG_ID = 0L;

    public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

    /**
     * 消息发送方
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    /**
     * 消息接收方
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    /**
     * 消息内容容器
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_content;

    /**
     * 消息发送时间戳
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    /**
     * 消息ID
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_id;

    /**
     * 客户端消息Id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long client_msg_id;

    public CZZCloudMsgInfo(Long from_uid, Long to_uid, String msg_content, Long timestamp,
            Long msg_id, Long client_msg_id) {
        // Starts with empty unknown fields, for messages built in code rather than decoded.
        this(from_uid, to_uid, msg_content, timestamp, msg_id, client_msg_id, ByteString.EMPTY);
    }

    public CZZCloudMsgInfo(Long from_uid, Long to_uid, String msg_content, Long timestamp,
            Long msg_id, Long client_msg_id, ByteString unknownFields) {
        // unknownFields must reach the base class here, because encode, equals, hashCode and
        // newBuilder all read it back through unknownFields().
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.msg_content = msg_content;
        this.timestamp = timestamp;
        this.msg_id = msg_id;
        this.client_msg_id = client_msg_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown bytes, so calling build() straight away yields a
        // message equal to this one; later setter calls on the Builder cannot change this
        // instance, whose fields are final.
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.msg_content = msg_content;
        builder.timestamp = timestamp;
        builder.msg_id = msg_id;
        builder.client_msg_id = client_msg_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CZZCloudMsgInfo)) {
            return false;
        }
        CZZCloudMsgInfo o = (CZZCloudMsgInfo) other;
        // Unknown bytes are compared first and count toward equality, so two messages with the
        // same six fields but different unrecognised tags are unequal; Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(msg_content, o.msg_content)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(client_msg_id, o.client_msg_id);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class's hashCode field with 0 meaning not yet computed,
        // so a message whose hash really is 0 is recomputed on each call; a null field contributes
        // 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) {
            builder.append(", from_uid=").append(from_uid);
        }
        if (to_uid != null) {
            builder.append(", to_uid=").append(to_uid);
        }
        if (msg_content != null) {
            builder.append(", msg_content=").append(msg_content);
        }
        if (timestamp != null) {
            builder.append(", timestamp=").append(timestamp);
        }
        if (msg_id != null) {
            builder.append(", msg_id=").append(msg_id);
        }
        if (client_msg_id != null) {
            builder.append(", client_msg_id=").append(client_msg_id);
        }
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters swaps it for the prefix: from_uid=7 and msg_id=9 give
        // "CZZCloudMsgInfo{from_uid=7, msg_id=9}". With every field null the builder is empty,
        // replace clamps its end to 0, and the result is "CZZCloudMsgInfo{}".
        return builder.replace(0, 2, "CZZCloudMsgInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; fields can be set directly or through the chained
     * setters, and a field left null is omitted when the built message is encoded.
     */
    public static final class Builder extends Message.Builder<CZZCloudMsgInfo, Builder> {
        public Long from_uid;

        public Long to_uid;

        public String msg_content;

        public Long timestamp;

        public Long msg_id;

        public Long client_msg_id;

        public Builder() {
        }

        /**
         * 消息发送方
         */
        public Builder from_uid(Long from_uid) {
            this.from_uid = from_uid;
            return this;
        }

        /**
         * 消息接收方
         */
        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        /**
         * 消息内容容器
         */
        public Builder msg_content(String msg_content) {
            this.msg_content = msg_content;
            return this;
        }

        /**
         * 消息发送时间戳
         */
        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * 消息ID
         */
        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        /**
         * 客户端消息Id
         */
        public Builder client_msg_id(Long client_msg_id) {
            this.client_msg_id = client_msg_id;
            return this;
        }

        @Override
        public CZZCloudMsgInfo build() {
            // buildUnknownFields returns the bytes added by newBuilder or by decode for tags
            // outside 1 to 6.
            return new CZZCloudMsgInfo(from_uid, to_uid, msg_content, timestamp, msg_id, client_msg_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZCloudMsgInfo extends ProtoAdapter<CZZCloudMsgInfo> {
        public ProtoAdapter_CZZCloudMsgInfo() {
            // LENGTH_DELIMITED because a message nested in another is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CZZCloudMsgInfo.class);
        }

        @Override
        public int encodedSize(CZZCloudMsgInfo value) {
            // Must stay in step with encode: each field's tagged size is summed, a null field adds
            // nothing, and the unknown bytes count as-is. For example from_uid=300 alone gives 3
            // bytes: one key byte for tag 1 plus two varint bytes for 300.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg_content)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timestamp)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msg_id)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.client_msg_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZCloudMsgInfo value) throws IOException {
            // Fields are written in tag order and null ones are skipped; UINT64 stores the Long as
            // an unsigned varint, so a negative Long takes ten bytes.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg_content);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timestamp);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msg_id);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.client_msg_id);
            // Unknown bytes go last and are already tagged, so tags kept from decoding reappear
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZCloudMsgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage once nextTag returns -1, which is how
            // the reader marks the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last value read wins; a UINT64
                    // above Long.MAX_VALUE comes back as a negative Long.
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.msg_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so it survives a later encode instead of being dropped.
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
        public CZZCloudMsgInfo redact(CZZCloudMsgInfo value) {
            // Only the unknown fields are cleared; none of the six fields is marked redacted, so
            // every value, msg_content included, stays in the result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
