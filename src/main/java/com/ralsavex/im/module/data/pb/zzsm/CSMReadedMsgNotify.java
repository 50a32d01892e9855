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
 * Pushed when the other side of an sm conversation has read it: mother uid, son uid and read time.
 */
public final class CSMReadedMsgNotify extends Message<CSMReadedMsgNotify, CSMReadedMsgNotify.Builder> {
    public static final ProtoAdapter<CSMReadedMsgNotify> ADAPTER = new ProtoAdapter_CSMReadedMsgNotify();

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
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long read_time;

    public CSMReadedMsgNotify(Long m_uid, Long s_uid, Long read_time) {
        this(m_uid, s_uid, read_time, ByteString.EMPTY);
    }

    public CSMReadedMsgNotify(Long m_uid, Long s_uid, Long read_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.m_uid = m_uid;
        this.s_uid = s_uid;
        this.read_time = read_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.m_uid = m_uid;
        builder.s_uid = s_uid;
        builder.read_time = read_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSMReadedMsgNotify)) return false;
        CSMReadedMsgNotify o = (CSMReadedMsgNotify) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(m_uid, o.m_uid)
                && Internal.equals(s_uid, o.s_uid)
                && Internal.equals(read_time, o.read_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (m_uid != null ? m_uid.hashCode() : 0);
            result = result * 37 + (s_uid != null ? s_uid.hashCode() : 0);
            result = result * 37 + (read_time != null ? read_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (m_uid != null) builder.append(", m_uid=").append(m_uid);
        if (s_uid != null) builder.append(", s_uid=").append(s_uid);
        if (read_time != null) builder.append(", read_time=").append(read_time);
        return builder.replace(0, 2, "CSMReadedMsgNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CSMReadedMsgNotify, Builder> {
        public Long m_uid;
        public Long s_uid;
        public Long read_time;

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

        public Builder read_time(Long read_time) {
            this.read_time = read_time;
            return this;
        }

        @Override
        public CSMReadedMsgNotify build() {
            return new CSMReadedMsgNotify(m_uid, s_uid, read_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CSMReadedMsgNotify extends ProtoAdapter<CSMReadedMsgNotify> {
        public ProtoAdapter_CSMReadedMsgNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMReadedMsgNotify.class);
        }

        @Override
        public int encodedSize(CSMReadedMsgNotify value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.m_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.s_uid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.read_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMReadedMsgNotify value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.m_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.s_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.read_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMReadedMsgNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.m_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.s_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.read_time(ProtoAdapter.UINT64.decode(reader)); break;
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
        public CSMReadedMsgNotify redact(CSMReadedMsgNotify value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
