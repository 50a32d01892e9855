/*
 * Defines an immutable protobuf message holding two unsigned 32-bit numbers and a string, plus its
 * Builder and the ProtoAdapter that converts it to and from wire bytes. ADAPTER.decode fills a
 * Builder tag by tag and calls build(). encode writes the fields in tag order 1, 2, 3 and then
 * appends any unrecognised bytes the message kept. A null field means its tag was absent, and no
 * default is substituted anywhere here.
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

public final class CZZKickoutUserNotify extends Message<CZZKickoutUserNotify, CZZKickoutUserNotify.Builder> {

    /**
     * Every instance gets this one adapter through the four-argument constructor.
     */
    public static final ProtoAdapter<CZZKickoutUserNotify> ADAPTER = new ProtoAdapter_CZZKickoutUserNotify();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_REASON = Integer.valueOf(0);
    public static final Integer DEFAULT_FROM_SOURCE_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_LOGOUT_DESC = "";

    /**
     * This is stored in a signed Integer, so a wire value of 2^31 or more reads back as a negative
     * number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer reason;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 2)
    public final Integer from_source_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String logout_desc;

    /**
     * This constructor starts with no unknown fields, so a message built by hand encodes only its
     * three known tags.
     */
    public CZZKickoutUserNotify(Integer reason, Integer from_source_type, String logout_desc) {
        this(reason, from_source_type, logout_desc, ByteString.EMPTY);
    }

    public CZZKickoutUserNotify(Integer reason, Integer from_source_type, String logout_desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reason = reason;
        this.from_source_type = from_source_type;
        this.logout_desc = logout_desc;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reason = reason;
        builder.from_source_type = from_source_type;
        builder.logout_desc = logout_desc;
        // The unknown bytes are carried over, so calling build() on an unchanged builder yields a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZKickoutUserNotify)) return false;
        CZZKickoutUserNotify o = (CZZKickoutUserNotify) other;
        // Unknown fields are part of the comparison, so two messages with the same three values
        // but different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reason, o.reason)
                && Internal.equals(from_source_type, o.from_source_type)
                && Internal.equals(logout_desc, o.logout_desc);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call. With reason 1 and the other fields
        // null, the result is u*50653 + 1369, where u is the unknown-field hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (from_source_type != null ? from_source_type.hashCode() : 0);
            result = result * 37 + (logout_desc != null ? logout_desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason != null) builder.append(", reason=").append(reason);
        if (from_source_type != null) builder.append(", from_source_type=").append(from_source_type);
        if (logout_desc != null) builder.append(", logout_desc=").append(logout_desc);
        // Each present field is appended after ", ", and the first two characters are then
        // replaced by the type name. reason 3 and logout_desc "x" give
        // "CZZKickoutUserNotify{reason=3, logout_desc=x}", and all-null fields give
        // "CZZKickoutUserNotify{}".
        return builder.replace(0, 2, "CZZKickoutUserNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZKickoutUserNotify, Builder> {
        public Integer reason;

        public Integer from_source_type;

        public String logout_desc;

        public Builder reason(Integer reason) {
            this.reason = reason;
            return this;
        }

        public Builder from_source_type(Integer from_source_type) {
            this.from_source_type = from_source_type;
            return this;
        }

        public Builder logout_desc(String logout_desc) {
            this.logout_desc = logout_desc;
            return this;
        }

        @Override
        public CZZKickoutUserNotify build() {
            return new CZZKickoutUserNotify(reason, from_source_type, logout_desc, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZKickoutUserNotify extends ProtoAdapter<CZZKickoutUserNotify> {
        public ProtoAdapter_CZZKickoutUserNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZKickoutUserNotify.class);
        }

        @Override
        public int encodedSize(CZZKickoutUserNotify value) {
            // This must match encode byte for byte, and a null field adds 0. For example, reason
            // 300 costs 3 bytes (a key plus a two-byte varint), and logout_desc "abc" costs 5
            // (key, length and three bytes).
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.reason)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.from_source_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.logout_desc)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZKickoutUserNotify value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.reason);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.from_source_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.logout_desc);
            // Unknown fields go last as raw, already-tagged bytes, so fields this class does not
            // know survive a decode followed by an encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZKickoutUserNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // If a tag repeats, the later value overwrites the earlier one in the builder.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.reason(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.from_source_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.logout_desc(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept
                        // rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CZZKickoutUserNotify redact(CZZKickoutUserNotify value) {
            // No field is marked as redacted, so all three values are kept and only the unknown
            // fields are discarded.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
