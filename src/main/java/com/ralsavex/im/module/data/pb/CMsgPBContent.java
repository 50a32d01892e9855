/*
 * Holds one instant-message record as an immutable Wire protobuf message, with a nested
 * ProtoAdapter that converts it to and from bytes and a mutable Builder that assembles it.
 * Decoding fills a Builder field by field from the tags it reads, then calls build(); newBuilder()
 * goes the other way, copying an instance back into a Builder for editing. Every field is a
 * nullable boxed value, and unset fields stay null rather than taking the DEFAULT_ constants. Tags
 * the adapter does not know are kept as raw unknown fields, so they survive a decode and re-encode
 * round trip.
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

public final class CMsgPBContent extends Message<CMsgPBContent, CMsgPBContent.Builder> {
    /**
     * The single shared adapter; the constructors hand it to the Message superclass, so every
     * instance encodes through this object.
     */
    public static final ProtoAdapter<CMsgPBContent> ADAPTER = new ProtoAdapter_CMsgPBContent();

    /**
     * The DEFAULT_ constants are plain public values that callers may read; nothing in this class
     * copies them into a field when that field is absent.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_TO_UID = 0L;

    public static final Long DEFAULT_TIME = 0L;

    public static final Long DEFAULT_MSGID = 0L;

    public static final String DEFAULT_MSG_DATA = "";

    public static final Integer DEFAULT_MSG_TYPE = 0;

    public static final Integer DEFAULT_TIME32 = 0;

    public static final String DEFAULT_NOTICE_MSG = "";

    public static final Long DEFAULT_INFO_ID = 0L;

    public static final Integer DEFAULT_REQ_USER_TYPE = 0;

    private static final long serialVersionUID = 0L;

    /**
     * The UINT64 fields are held in a signed Long, so a wire value above Long.MAX_VALUE reads back
     * as a negative number; the UINT32 fields behave the same way in Integer.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_data;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_type;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer time32;

    /**
     * Tag numbers jump from 7 to 11, so tags 8 to 10 are not read into named fields and are kept
     * only as unknown fields.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notice_msg;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long info_id;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer req_user_type;

    /**
     * Convenience form for building a message locally: it carries no unknown fields.
     */
    public CMsgPBContent(Long from_uid, Long to_uid, Long time, Long msgid, String msg_data, Integer msg_type,
                         Integer time32, String notice_msg, Long info_id, Integer req_user_type) {
        this(from_uid, to_uid, time, msgid, msg_data, msg_type, time32, notice_msg, info_id, req_user_type, ByteString.EMPTY);
    }

    public CMsgPBContent(Long from_uid, Long to_uid, Long time, Long msgid, String msg_data, Integer msg_type,
                         Integer time32, String notice_msg, Long info_id, Integer req_user_type, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes, which equals, hashCode,
        // encode and redact all read back later.
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.time = time;
        this.msgid = msgid;
        this.msg_data = msg_data;
        this.msg_type = msg_type;
        this.time32 = time32;
        this.notice_msg = notice_msg;
        this.info_id = info_id;
        this.req_user_type = req_user_type;
    }

    /**
     * Two messages are equal only when the raw unknown-field bytes match as well as all ten named
     * fields, so a copy that dropped unknown tags compares unequal to its source.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CMsgPBContent)) return false;
        CMsgPBContent o = (CMsgPBContent) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(time, o.time)
                && Internal.equals(msgid, o.msgid)
                && Internal.equals(msg_data, o.msg_data)
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(time32, o.time32)
                && Internal.equals(notice_msg, o.notice_msg)
                && Internal.equals(info_id, o.info_id)
                && Internal.equals(req_user_type, o.req_user_type);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, and 0 means "not computed
        // yet"; a message whose hash really is 0 is therefore recomputed on every call. Each step
        // multiplies by 37 and adds the next field's hash, with a null field counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (time32 != null ? time32.hashCode() : 0);
            result = result * 37 + (notice_msg != null ? notice_msg.hashCode() : 0);
            result = result * 37 + (info_id != null ? info_id.hashCode() : 0);
            result = result * 37 + (req_user_type != null ? req_user_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are printed. Each part begins with ", ", and the final replace swaps
     * the first two characters for "CMsgPBContent{". For example, with only from_uid set to 5 the
     * buffer holds ", from_uid=5" and the result is "CMsgPBContent{from_uid=5}". With every field
     * null the buffer is empty and the result is "CMsgPBContent{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (time != null) builder.append(", time=").append(time);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (time32 != null) builder.append(", time32=").append(time32);
        if (notice_msg != null) builder.append(", notice_msg=").append(notice_msg);
        if (info_id != null) builder.append(", info_id=").append(info_id);
        if (req_user_type != null) builder.append(", req_user_type=").append(req_user_type);
        return builder.replace(0, 2, "CMsgPBContent{").append('}').toString();
    }

    /**
     * The returned Builder is independent of this message, and calling build() on it unchanged
     * gives an instance equal to this one, unknown fields included.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.time = time;
        builder.msgid = msgid;
        builder.msg_data = msg_data;
        builder.msg_type = msg_type;
        builder.time32 = time32;
        builder.notice_msg = notice_msg;
        builder.info_id = info_id;
        builder.req_user_type = req_user_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_CMsgPBContent extends ProtoAdapter<CMsgPBContent> {
        public ProtoAdapter_CMsgPBContent() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, CMsgPBContent.class);
        }

        /**
         * The total must equal the number of bytes encode writes, so the two methods list the same
         * tags with the same adapters. A null field adds 0 here and is skipped by encode.
         */
        @Override
        public int encodedSize(CMsgPBContent value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msgid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg_data)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msg_type)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.time32)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.notice_msg)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(12, value.info_id)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(13, value.req_user_type)
                    + value.unknownFields().size();
        }

        /**
         * Known tags are written in ascending order, and the preserved unknown bytes are appended
         * after them unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, CMsgPBContent value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msgid);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg_data);
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msg_type);
            ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.time32);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.notice_msg);
            ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.info_id);
            ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.req_user_type);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * A tag that appears more than once overwrites the Builder field, so the last occurrence
         * wins. A tag that never appears leaves its field null.
         */
        @Override
        public CMsgPBContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader knows
            // where this message's bytes stop. nextTag returns -1 once that limit is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.from_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.to_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.msgid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.msg_data(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.msg_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        builder.time32(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 11:
                        builder.notice_msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.info_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 13:
                        builder.req_user_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored with that tag, which keeps the message forward-compatible with fields
                    // this class does not define.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Keeps every named field as it is and drops only the unknown fields, because no named
         * field here is marked for redaction.
         */
        @Override
        public CMsgPBContent redact(CMsgPBContent value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable accumulator with public fields. decode and newBuilder fill it, and each setter
     * returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<CMsgPBContent, Builder> {
        public Long from_uid;

        public Long to_uid;

        public Long time;

        public Long msgid;

        public String msg_data;

        public Integer msg_type;

        public Integer time32;

        public String notice_msg;

        public Long info_id;

        public Integer req_user_type;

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

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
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

        public Builder time32(Integer time32) {
            this.time32 = time32;
            return this;
        }

        public Builder notice_msg(String notice_msg) {
            this.notice_msg = notice_msg;
            return this;
        }

        public Builder info_id(Long info_id) {
            this.info_id = info_id;
            return this;
        }

        public Builder req_user_type(Integer req_user_type) {
            this.req_user_type = req_user_type;
            return this;
        }

        /**
         * build() passes the fields through unchanged and performs no required-field check, so a
         * Builder with nothing set yields a message whose fields are all null.
         */
        @Override
        public CMsgPBContent build() {
            return new CMsgPBContent(from_uid, to_uid, time, msgid, msg_data, msg_type, time32, notice_msg, info_id, req_user_type, super.buildUnknownFields());
        }
    }
}
