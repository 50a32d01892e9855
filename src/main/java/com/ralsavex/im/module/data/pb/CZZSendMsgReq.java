/*
 * Wire protobuf message for a send-message request. It carries sender and receiver ids, a time, a
 * client-side message id, message text, a type, a notice text and a requester type as tags 1 to 8.
 * The nested ProtoAdapter decodes bytes into a Builder and then builds an immutable instance. It
 * encodes an instance back into bytes in tag order, followed by any unknown fields kept from
 * decoding. newBuilder copies an instance into a mutable Builder, so a changed copy is made with
 * newBuilder, then setters, then build.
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

public final class CZZSendMsgReq extends Message<CZZSendMsgReq, CZZSendMsgReq.Builder> {
    /**
     * Single codec instance, passed to the Message base in the constructor, which uses it to
     * encode this message.
     */
    public static final ProtoAdapter<CZZSendMsgReq> ADAPTER = new ProtoAdapter_CZZSendMsgReq();
    /**
     * Zero and empty defaults exposed for callers; nothing in this class substitutes them, so an
     * unset field stays null rather than 0 or empty.
     */
    public static final Long DEFAULT_FROM_UID = Long.valueOf(0);
    public static final Long DEFAULT_TO_UID = Long.valueOf(0);
    public static final Long DEFAULT_TIME = Long.valueOf(0);
    public static final Long DEFAULT_CLIENT_MSG_ID = Long.valueOf(0);
    public static final String DEFAULT_MSG_DATA = "";
    public static final Integer DEFAULT_MSG_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_NOTICE_MSG = "";
    public static final Integer DEFAULT_REQ_USER_TYPE = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    /**
     * The tag in each annotation, not the declaration order here, fixes the protobuf field number.
     * UINT64 values are held in a signed Long, so values above Long.MAX_VALUE read back as
     * negative; the same holds for UINT32 in Integer.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long client_msg_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long from_uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String msg_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer msg_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String notice_msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    public final Integer req_user_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long to_uid;

    public CZZSendMsgReq(Long from_uid, Long to_uid, Long time, Long client_msg_id, String msg_data, Integer msg_type, String notice_msg, Integer req_user_type) {
        // Starts with no unknown fields, as for a message built locally rather than decoded.
        this(from_uid, to_uid, time, client_msg_id, msg_data, msg_type, notice_msg, req_user_type, ByteString.EMPTY);
    }

    public CZZSendMsgReq(Long from_uid, Long to_uid, Long time, Long client_msg_id, String msg_data, Integer msg_type, String notice_msg, Integer req_user_type, ByteString unknownFields) {
        // Stores each argument as given, including null; the base keeps unknownFields so they can
        // be re-encoded and compared.
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.time = time;
        this.client_msg_id = client_msg_id;
        this.msg_data = msg_data;
        this.msg_type = msg_type;
        this.notice_msg = notice_msg;
        this.req_user_type = req_user_type;
    }

    /**
     * Copies every known field and the retained unknown fields, so build() on an untouched builder
     * yields an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = this.from_uid;
        builder.to_uid = this.to_uid;
        builder.time = this.time;
        builder.client_msg_id = this.client_msg_id;
        builder.msg_data = this.msg_data;
        builder.msg_type = this.msg_type;
        builder.notice_msg = this.notice_msg;
        builder.req_user_type = this.req_user_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof CZZSendMsgReq)) {
            return false;
        }
        CZZSendMsgReq o = (CZZSendMsgReq) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown tags are not equal; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.from_uid, o.from_uid) && Internal.equals(this.to_uid, o.to_uid) && Internal.equals(this.time, o.time) && Internal.equals(this.client_msg_id, o.client_msg_id) && Internal.equals(this.msg_data, o.msg_data) && Internal.equals(this.msg_type, o.msg_type) && Internal.equals(this.notice_msg, o.notice_msg) && Internal.equals(this.req_user_type, o.req_user_type)) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        // hashCode here is the cached value in the Message base; 0 means not yet computed, so a
        // hash that comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in the unknown fields, then each field in tag order, with multiplier 37 and null
        // counting as 0; it covers the same values as equals, so equal messages hash alike.
        result = (((((((((((((((unknownFields().hashCode() * 37) + (this.from_uid != null ? this.from_uid.hashCode() : 0)) * 37) + (this.to_uid != null ? this.to_uid.hashCode() : 0)) * 37) + (this.time != null ? this.time.hashCode() : 0)) * 37) + (this.client_msg_id != null ? this.client_msg_id.hashCode() : 0)) * 37) + (this.msg_data != null ? this.msg_data.hashCode() : 0)) * 37) + (this.msg_type != null ? this.msg_type.hashCode() : 0)) * 37) + (this.notice_msg != null ? this.notice_msg.hashCode() : 0)) * 37) + (this.req_user_type != null ? this.req_user_type.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Only non-null fields are appended, each with a leading separator that is trimmed below.
        StringBuilder builder = new StringBuilder();
        if (this.from_uid != null) {
            builder.append(", from_uid=").append(this.from_uid);
        }
        if (this.to_uid != null) {
            builder.append(", to_uid=").append(this.to_uid);
        }
        if (this.time != null) {
            builder.append(", time=").append(this.time);
        }
        if (this.client_msg_id != null) {
            builder.append(", client_msg_id=").append(this.client_msg_id);
        }
        if (this.msg_data != null) {
            builder.append(", msg_data=").append(this.msg_data);
        }
        if (this.msg_type != null) {
            builder.append(", msg_type=").append(this.msg_type);
        }
        if (this.notice_msg != null) {
            builder.append(", notice_msg=").append(this.notice_msg);
        }
        if (this.req_user_type != null) {
            builder.append(", req_user_type=").append(this.req_user_type);
        }
        // Replaces the first separator with the class name: with from_uid 5 and to_uid 7 the text
        // ', from_uid=5, to_uid=7' becomes 'CZZSendMsgReq{from_uid=5, to_uid=7}'. With every field
        // null, the empty builder gives 'CZZSendMsgReq{}' because replace clamps the end index.
        return builder.replace(0, 2, "CZZSendMsgReq{").append('}').toString();
    }

    /**
     * Mutable holder used both by callers and by the adapter's decode; setters return the builder
     * so calls chain, and a setter called twice keeps the last value.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CZZSendMsgReq, Builder> {
        public Long client_msg_id;
        public Long from_uid;
        public String msg_data;
        public Integer msg_type;
        public String notice_msg;
        public Integer req_user_type;
        public Long time;
        public Long to_uid;

        public Builder from_uid(Long from_uid) {
            this.from_uid = from_uid;
            return this;
        }

        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder client_msg_id(Long client_msg_id) {
            this.client_msg_id = client_msg_id;
            return this;
        }

        public Builder msg_data(String msg_data) {
            this.msg_data = msg_data;
            return this;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder notice_msg(String notice_msg) {
            this.notice_msg = notice_msg;
            return this;
        }

        public Builder req_user_type(Integer req_user_type) {
            this.req_user_type = req_user_type;
            return this;
        }

        public CZZSendMsgReq build() {
            // Hands over the current fields as they are, nulls included, together with the unknown
            // fields gathered by addUnknownField or addUnknownFields.
            return new CZZSendMsgReq(this.from_uid, this.to_uid, this.time, this.client_msg_id, this.msg_data, this.msg_type, this.notice_msg, this.req_user_type, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZSendMsgReq extends ProtoAdapter<CZZSendMsgReq> {

        public ProtoAdapter_CZZSendMsgReq() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CZZSendMsgReq.class);
        }

        public int encodedSize(CZZSendMsgReq value) {
            // Sums each tagged field's size plus the raw unknown bytes; Wire returns 0 for a null
            // value, so unset fields cost nothing. For example, from_uid 5 alone takes 2 bytes:
            // one key byte and one varint byte.
            return UINT64.encodedSizeWithTag(1, value.from_uid) + UINT64.encodedSizeWithTag(2, value.to_uid) + UINT64.encodedSizeWithTag(3, value.time) + UINT64.encodedSizeWithTag(4, value.client_msg_id) + STRING.encodedSizeWithTag(5, value.msg_data) + UINT32.encodedSizeWithTag(6, value.msg_type) + STRING.encodedSizeWithTag(7, value.notice_msg) + UINT32.encodedSizeWithTag(8, value.req_user_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CZZSendMsgReq value) throws IOException {
            // Writes fields in ascending tag order; encodeWithTag skips null values, matching the
            // zero size counted in encodedSize.
            UINT64.encodeWithTag(writer, 1, value.from_uid);
            UINT64.encodeWithTag(writer, 2, value.to_uid);
            UINT64.encodeWithTag(writer, 3, value.time);
            UINT64.encodeWithTag(writer, 4, value.client_msg_id);
            STRING.encodeWithTag(writer, 5, value.msg_data);
            UINT32.encodeWithTag(writer, 6, value.msg_type);
            STRING.encodeWithTag(writer, 7, value.notice_msg);
            UINT32.encodeWithTag(writer, 8, value.req_user_type);
            // Unknown fields are written back last, so tags this class does not know survive a
            // decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public CZZSendMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop ends, so the
            // reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message's bytes.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    // A tag that appears more than once overwrites the earlier value through the
                    // builder setter.
                    case 1:
                        builder.from_uid(UINT64.decode(reader));
                        break;
                    case 2:
                        builder.to_uid(UINT64.decode(reader));
                        break;
                    case 3:
                        builder.time(UINT64.decode(reader));
                        break;
                    case 4:
                        builder.client_msg_id(UINT64.decode(reader));
                        break;
                    case 5:
                        builder.msg_data(STRING.decode(reader));
                        break;
                    case 6:
                        builder.msg_type(UINT32.decode(reader));
                        break;
                    case 7:
                        builder.notice_msg(STRING.decode(reader));
                        break;
                    case 8:
                        builder.req_user_type(UINT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept as unknown fields instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public CZZSendMsgReq redact(CZZSendMsgReq value) {
            // No field here is marked redacted, so redaction only removes unknown fields and keeps
            // every known value.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
