/*
 * Holds one conversation entry of the IM component as an immutable protobuf message. It records
 * the other user, the conversation's owner, the latest message's timestamp, client id, content and
 * type, and the unread count. It follows the same message, Builder and adapter arrangement as
 * CZZCloudMsgInfo, with seven tags instead of six. The two numeric counters are UINT32 values held
 * in Integer, while the ids and timestamp are UINT64 values held in Long. Absent fields stay null,
 * and unrecognised tags are kept as raw bytes that newBuilder, encode, equals and hashCode all
 * carry along.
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
 * IM组件联系人基本信息
 */
public final class CZZContactInfo extends Message<CZZContactInfo, CZZContactInfo.Builder> {
    /**
     * Created once; every constructor passes it to the Message base, which is how an instance
     * finds the encode and encodedSize below.
     */
    public static final ProtoAdapter<CZZContactInfo> ADAPTER = new ProtoAdapter_CZZContactInfo();

    private static final long serialVersionUID = 0L;

    /**
     * No DEFAULT_ constant is copied into a field by the constructors, Builder or decode. A
     * decoded entry without tag 7 has msg_unread_count null rather than 0, so callers must check
     * for null before unboxing msg_type or msg_unread_count into an int.
     */
    public static final Long DEFAULT_FROM_UID = 0L;

    public static final Long DEFAULT_TO_UID = 0L;

    public static final Long DEFAULT_MSG_TIMESTAMP = 0L;

    public static final Long DEFAULT_CLIENT_MSG_ID = 0L;

    public static final String DEFAULT_MSG_CONTENT = "";

    public static final Integer DEFAULT_MSG_TYPE = 0;

    public static final Integer DEFAULT_MSG_UNREAD_COUNT = 0;

    /**
     * 从哪个用户来
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    /**
     * 会话的主人
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    /**
     * 消息时间戳
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_timestamp;

    /**
     * 当前消息ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long client_msg_id;

    /**
     * 消息内容容器
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_content;

    /**
     * 会话类型
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_type;

    /**
     * 未读消息数
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_unread_count;

    /**
     * Parameters follow tag order, so msg_timestamp comes before client_msg_id here, unlike the
     * CloudMsgInfo constructor where the content sits between them; both are Long, so passing them
     * swapped still compiles.
     */
    public CZZContactInfo(Long from_uid, Long to_uid, Long msg_timestamp, Long client_msg_id,
            String msg_content, Integer msg_type, Integer msg_unread_count) {
        // Delegates with empty unknown fields, for entries assembled locally rather than decoded.
        this(from_uid, to_uid, msg_timestamp, client_msg_id, msg_content, msg_type, msg_unread_count, ByteString.EMPTY);
    }

    public CZZContactInfo(Long from_uid, Long to_uid, Long msg_timestamp, Long client_msg_id,
            String msg_content, Integer msg_type, Integer msg_unread_count, ByteString unknownFields) {
        // The unknown bytes handed to the base are what encode writes back after tag 7 and what
        // equals and hashCode include.
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.msg_timestamp = msg_timestamp;
        this.client_msg_id = client_msg_id;
        this.msg_content = msg_content;
        this.msg_type = msg_type;
        this.msg_unread_count = msg_unread_count;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields and the unknown bytes, so an entry can be changed by taking a
        // builder, setting, for example, a new msg_unread_count, and building a fresh instance;
        // this one is never modified.
        Builder builder = new Builder();
        builder.from_uid = from_uid;
        builder.to_uid = to_uid;
        builder.msg_timestamp = msg_timestamp;
        builder.client_msg_id = client_msg_id;
        builder.msg_content = msg_content;
        builder.msg_type = msg_type;
        builder.msg_unread_count = msg_unread_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CZZContactInfo)) {
            return false;
        }
        CZZContactInfo o = (CZZContactInfo) other;
        // Unknown bytes are compared first, then each field null-aware, so an entry decoded with
        // an extra unrecognised tag never equals one built from the same seven values.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(from_uid, o.from_uid)
                && Internal.equals(to_uid, o.to_uid)
                && Internal.equals(msg_timestamp, o.msg_timestamp)
                && Internal.equals(client_msg_id, o.client_msg_id)
                && Internal.equals(msg_content, o.msg_content)
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(msg_unread_count, o.msg_unread_count);
    }

    @Override
    public int hashCode() {
        // Cached in the base class with 0 meaning not computed; the factor 37 is applied once per
        // field in declaration order, so reordering these lines changes the value but not whether
        // equal entries hash alike.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (from_uid != null ? from_uid.hashCode() : 0);
            result = result * 37 + (to_uid != null ? to_uid.hashCode() : 0);
            result = result * 37 + (msg_timestamp != null ? msg_timestamp.hashCode() : 0);
            result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
            result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_unread_count != null ? msg_unread_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, and msg_content is printed in full.
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) {
            builder.append(", from_uid=").append(from_uid);
        }
        if (to_uid != null) {
            builder.append(", to_uid=").append(to_uid);
        }
        if (msg_timestamp != null) {
            builder.append(", msg_timestamp=").append(msg_timestamp);
        }
        if (client_msg_id != null) {
            builder.append(", client_msg_id=").append(client_msg_id);
        }
        if (msg_content != null) {
            builder.append(", msg_content=").append(msg_content);
        }
        if (msg_type != null) {
            builder.append(", msg_type=").append(msg_type);
        }
        if (msg_unread_count != null) {
            builder.append(", msg_unread_count=").append(msg_unread_count);
        }
        // Drops the leading ", " of the first field: msg_type=1 and msg_unread_count=3 give
        // "CZZContactInfo{msg_type=1, msg_unread_count=3}"; with no fields set the result is
        // "CZZContactInfo{}".
        return builder.replace(0, 2, "CZZContactInfo{").append('}').toString();
    }

    /**
     * Mutable form used by callers and by decode; each setter returns the Builder so calls can be
     * chained before build().
     */
    public static final class Builder extends Message.Builder<CZZContactInfo, Builder> {
        public Long from_uid;

        public Long to_uid;

        public Long msg_timestamp;

        public Long client_msg_id;

        public String msg_content;

        public Integer msg_type;

        /**
         * Null leaves tag 7 out of the encoding entirely, while 0 is written as two bytes and
         * makes the entry unequal to one holding null.
         */
        public Integer msg_unread_count;

        public Builder() {
        }

        /**
         * 从哪个用户来
         */
        public Builder from_uid(Long from_uid) {
            this.from_uid = from_uid;
            return this;
        }

        /**
         * 会话的主人
         */
        public Builder to_uid(Long to_uid) {
            this.to_uid = to_uid;
            return this;
        }

        /**
         * 消息时间戳
         */
        public Builder msg_timestamp(Long msg_timestamp) {
            this.msg_timestamp = msg_timestamp;
            return this;
        }

        /**
         * 当前消息ID
         */
        public Builder client_msg_id(Long client_msg_id) {
            this.client_msg_id = client_msg_id;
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
         * 会话类型
         */
        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        /**
         * 未读消息数
         */
        public Builder msg_unread_count(Integer msg_unread_count) {
            this.msg_unread_count = msg_unread_count;
            return this;
        }

        @Override
        public CZZContactInfo build() {
            // Unknown bytes gathered through newBuilder or decode are attached here; without them
            // an unrecognised tag would be lost on build.
            return new CZZContactInfo(from_uid, to_uid, msg_timestamp, client_msg_id, msg_content, msg_type, msg_unread_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZContactInfo extends ProtoAdapter<CZZContactInfo> {
        public ProtoAdapter_CZZContactInfo() {
            // LENGTH_DELIMITED so the entry can be embedded in another message behind a length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, CZZContactInfo.class);
        }

        @Override
        public int encodedSize(CZZContactInfo value) {
            // Has to agree with encode field for field. For example msg_unread_count=5 alone gives
            // 2 bytes, one key byte for tag 7 plus one varint byte, and msg_content "hi" alone
            // gives 4 bytes: key, length and two bytes of text.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.to_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_timestamp)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.client_msg_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg_content)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msg_type)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.msg_unread_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZContactInfo value) throws IOException {
            // Written in tag order with null fields skipped; the timestamp and client id go under
            // tags 3 and 4, and the content under 5.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.to_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_timestamp);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.client_msg_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg_content);
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msg_type);
            ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.msg_unread_count);
            // Unknown bytes are already tagged and go after tag 7, so decode followed by encode
            // keeps them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZContactInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below; the loop ends when nextTag returns -1 at the
            // end of this entry.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice calls its setter twice, so the later value replaces the
                    // earlier one.
                    case 1: builder.from_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.to_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.msg_timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.msg_content(ProtoAdapter.STRING.decode(reader)); break;
                    // UINT32 values above Integer.MAX_VALUE come back as negative Integers, so
                    // msg_type and msg_unread_count read negative in that case.
                    case 6: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.msg_unread_count(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Tags beyond 7 are read with the raw adapter for their wire type and
                        // stored on the builder rather than skipped.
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
        public CZZContactInfo redact(CZZContactInfo value) {
            // Removes only the unknown bytes; all seven fields, msg_content included, are kept
            // because none is marked redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
