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
 * Pushed when an sm conversation's unread count is reset on another device: the contact (tag 1) and the new count (tag 2).
 */
public final class CSMResetUnreadNotify extends Message<CSMResetUnreadNotify, CSMResetUnreadNotify.Builder> {
    public static final ProtoAdapter<CSMResetUnreadNotify> ADAPTER = new ProtoAdapter_CSMResetUnreadNotify();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long contact_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer unread_count;

    public CSMResetUnreadNotify(Long contact_uid, Integer unread_count) {
        this(contact_uid, unread_count, ByteString.EMPTY);
    }

    public CSMResetUnreadNotify(Long contact_uid, Integer unread_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contact_uid = contact_uid;
        this.unread_count = unread_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contact_uid = contact_uid;
        builder.unread_count = unread_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSMResetUnreadNotify)) return false;
        CSMResetUnreadNotify o = (CSMResetUnreadNotify) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(contact_uid, o.contact_uid)
                && Internal.equals(unread_count, o.unread_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (contact_uid != null ? contact_uid.hashCode() : 0);
            result = result * 37 + (unread_count != null ? unread_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contact_uid != null) builder.append(", contact_uid=").append(contact_uid);
        if (unread_count != null) builder.append(", unread_count=").append(unread_count);
        return builder.replace(0, 2, "CSMResetUnreadNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CSMResetUnreadNotify, Builder> {
        public Long contact_uid;
        public Integer unread_count;

        public Builder() {
        }

        public Builder contact_uid(Long contact_uid) {
            this.contact_uid = contact_uid;
            return this;
        }

        public Builder unread_count(Integer unread_count) {
            this.unread_count = unread_count;
            return this;
        }

        @Override
        public CSMResetUnreadNotify build() {
            return new CSMResetUnreadNotify(contact_uid, unread_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CSMResetUnreadNotify extends ProtoAdapter<CSMResetUnreadNotify> {
        public ProtoAdapter_CSMResetUnreadNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMResetUnreadNotify.class);
        }

        @Override
        public int encodedSize(CSMResetUnreadNotify value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.contact_uid)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.unread_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMResetUnreadNotify value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.contact_uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.unread_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMResetUnreadNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.contact_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.unread_count(ProtoAdapter.UINT32.decode(reader)); break;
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
        public CSMResetUnreadNotify redact(CSMResetUnreadNotify value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
