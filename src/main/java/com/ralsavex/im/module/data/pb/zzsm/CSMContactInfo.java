package com.ralsavex.im.module.data.pb.zzsm;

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
 * One conversation of the sub-account (sm) contact list: mother and son uid, who sent the last message, its time, client id and content, and the unread count.
 */
public final class CSMContactInfo extends Message<CSMContactInfo, CSMContactInfo.Builder> {
    public static final ProtoAdapter<CSMContactInfo> ADAPTER = new ProtoAdapter_CSMContactInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long m_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long s_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer from_user;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long client_msg_id;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_content;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_unread_count;

    public CSMContactInfo(Long m_uid, Long s_uid, Integer from_user, Long msg_time, Long client_msg_id, String msg_content, Integer msg_unread_count) {
        this(m_uid, s_uid, from_user, msg_time, client_msg_id, msg_content, msg_unread_count, ByteString.EMPTY);
    }

    public CSMContactInfo(Long m_uid, Long s_uid, Integer from_user, Long msg_time, Long client_msg_id, String msg_content, Integer msg_unread_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.m_uid = m_uid;
        this.s_uid = s_uid;
        this.from_user = from_user;
        this.msg_time = msg_time;
        this.client_msg_id = client_msg_id;
        this.msg_content = msg_content;
        this.msg_unread_count = msg_unread_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.m_uid = m_uid;
        builder.s_uid = s_uid;
        builder.from_user = from_user;
        builder.msg_time = msg_time;
        builder.client_msg_id = client_msg_id;
        builder.msg_content = msg_content;
        builder.msg_unread_count = msg_unread_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSMContactInfo)) return false;
        CSMContactInfo o = (CSMContactInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(m_uid, o.m_uid)
                && Internal.equals(s_uid, o.s_uid)
                && Internal.equals(from_user, o.from_user)
                && Internal.equals(msg_time, o.msg_time)
                && Internal.equals(client_msg_id, o.client_msg_id)
                && Internal.equals(msg_content, o.msg_content)
                && Internal.equals(msg_unread_count, o.msg_unread_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
            result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
            result = result * 37 + (from_user != null ? from_user.hashCode() : 0);
            result = result * 37 + (msg_time != null ? msg_time.hashCode() : 0);
            result = result * 37 + (client_msg_id != null ? client_msg_id.hashCode() : 0);
            result = result * 37 + (msg_content != null ? msg_content.hashCode() : 0);
            result = result * 37 + (msg_unread_count != null ? msg_unread_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (m_uid != null) builder.append(", m_uid=").append(m_uid);
        if (s_uid != null) builder.append(", s_uid=").append(s_uid);
        if (from_user != null) builder.append(", from_user=").append(from_user);
        if (msg_time != null) builder.append(", msg_time=").append(msg_time);
        if (client_msg_id != null) builder.append(", client_msg_id=").append(client_msg_id);
        if (msg_content != null) builder.append(", msg_content=").append(msg_content);
        if (msg_unread_count != null) builder.append(", msg_unread_count=").append(msg_unread_count);
        return builder.replace(0, 2, "CSMContactInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CSMContactInfo, Builder> {
        public Long m_uid;
        public Long s_uid;
        public Integer from_user;
        public Long msg_time;
        public Long client_msg_id;
        public String msg_content;
        public Integer msg_unread_count;

        public Builder() {
        }

        public Builder m_uid(Long m_uid) {
            this.m_uid = m_uid;
            return this;
        }

        public Builder s_uid(Long s_uid) {
            this.s_uid = s_uid;
            return this;
        }

        public Builder from_user(Integer from_user) {
            this.from_user = from_user;
            return this;
        }

        public Builder msg_time(Long msg_time) {
            this.msg_time = msg_time;
            return this;
        }

        public Builder client_msg_id(Long client_msg_id) {
            this.client_msg_id = client_msg_id;
            return this;
        }

        public Builder msg_content(String msg_content) {
            this.msg_content = msg_content;
            return this;
        }

        public Builder msg_unread_count(Integer msg_unread_count) {
            this.msg_unread_count = msg_unread_count;
            return this;
        }

        @Override
        public CSMContactInfo build() {
            return new CSMContactInfo(m_uid, s_uid, from_user, msg_time, client_msg_id, msg_content, msg_unread_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CSMContactInfo extends ProtoAdapter<CSMContactInfo> {
        public ProtoAdapter_CSMContactInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMContactInfo.class);
        }

        @Override
        public int encodedSize(CSMContactInfo value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.m_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.s_uid)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.from_user)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.msg_time)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.client_msg_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.msg_content)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(7, value.msg_unread_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMContactInfo value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.m_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.s_uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.from_user);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.msg_time);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.client_msg_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.msg_content);
            ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.msg_unread_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMContactInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.from_user(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.msg_time(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.client_msg_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.msg_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.msg_unread_count(ProtoAdapter.UINT32.decode(reader)); break;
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
        public CSMContactInfo redact(CSMContactInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
