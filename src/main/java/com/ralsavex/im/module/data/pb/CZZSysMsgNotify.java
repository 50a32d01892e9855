/*
 * Defines a protobuf message with eight optional scalar fields, at tags 1 to 8, and the Wire
 * adapter that writes and reads it. Instances are immutable: to change one, call newBuilder, set
 * fields on the returned Builder and call build. ADAPTER.encode writes each non-null field in tag
 * order and then any unknown-field bytes. ADAPTER.decode rebuilds a message through a Builder and
 * keeps tags it does not model as unknown fields, so a decode followed by an encode passes them
 * on.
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

public final class CZZSysMsgNotify extends Message<CZZSysMsgNotify, CZZSysMsgNotify.Builder> {
    /**
     * Handed to Message through super(ADAPTER, ...) in the constructor, so every instance shares
     * this one adapter for its own serialization.
     */
    public static final ProtoAdapter<CZZSysMsgNotify> ADAPTER = new ProtoAdapter_CZZSysMsgNotify();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by decode or build: a field whose tag is absent from the
     * wire stays null, and callers must substitute a default themselves.
     */
    public static final Integer DEFAULT_PID = 0;

    public static final Integer DEFAULT_CID = 0;

    public static final Long DEFAULT_TIME = 0L;

    public static final Integer DEFAULT_MSG_TTL = 0;

    public static final Integer DEFAULT_MSG_TYPE = 0;

    public static final Long DEFAULT_MSG_ID = 0L;

    public static final String DEFAULT_MSG_DATA = "";

    public static final Long DEFAULT_GROUP_ID = 0L;

    /**
     * Each tag here must match the case label in decode and the tag passed in encode and
     * encodedSize; changing one without the others breaks wire compatibility.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer pid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer cid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_ttl;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_data;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long group_id;

    public CZZSysMsgNotify(Integer pid, Integer cid, Long time, Integer msg_ttl, Integer msg_type, Long msg_id, String msg_data, Long group_id) {
        this(pid, cid, time, msg_ttl, msg_type, msg_id, msg_data, group_id, ByteString.EMPTY);
    }

    /**
     * Takes unknownFields so that build, and through it decode, can carry tags this class does not
     * model; the shorter constructor passes ByteString.EMPTY.
     */
    public CZZSysMsgNotify(Integer pid, Integer cid, Long time, Integer msg_ttl, Integer msg_type, Long msg_id, String msg_data, Long group_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pid = pid;
        this.cid = cid;
        this.time = time;
        this.msg_ttl = msg_ttl;
        this.msg_type = msg_type;
        this.msg_id = msg_id;
        this.msg_data = msg_data;
        this.group_id = group_id;
    }

    /**
     * Copies every field and the unknown bytes, so newBuilder().build() is equal to this message;
     * redact starts from this copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pid = pid;
        builder.cid = cid;
        builder.time = time;
        builder.msg_ttl = msg_ttl;
        builder.msg_type = msg_type;
        builder.msg_id = msg_id;
        builder.msg_data = msg_data;
        builder.group_id = group_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality, so two messages with the same known values but
     * different extra wire tags are unequal. Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZSysMsgNotify)) return false;
        CZZSysMsgNotify o = (CZZSysMsgNotify) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pid, o.pid)
                && Internal.equals(cid, o.cid)
                && Internal.equals(time, o.time)
                && Internal.equals(msg_ttl, o.msg_ttl)
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(msg_data, o.msg_data)
                && Internal.equals(group_id, o.group_id);
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a
     * message whose hash works out to 0 is recomputed on every call. Unknown fields are mixed in,
     * as equals requires.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (msg_ttl != null ? msg_ttl.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (msg_data != null ? msg_data.hashCode() : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends each non-null field with a leading ", " and then replaces the first two characters
     * with the class name. For pid=5 and msg_id=9, ", pid=5, msg_id=9" becomes
     * "CZZSysMsgNotify{pid=5, msg_id=9}"; with every field null, the replace on the empty buffer
     * gives "CZZSysMsgNotify{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pid != null) builder.append(", pid=").append(pid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (time != null) builder.append(", time=").append(time);
        if (msg_ttl != null) builder.append(", msg_ttl=").append(msg_ttl);
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (group_id != null) builder.append(", group_id=").append(group_id);
        return builder.replace(0, 2, "CZZSysMsgNotify{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chaining setters;
     * nothing is validated, so any mix of nulls builds.
     */
    public static final class Builder extends Message.Builder<CZZSysMsgNotify, Builder> {
        public Integer pid;

        public Integer cid;

        public Long time;

        public Integer msg_ttl;

        public Integer msg_type;

        public Long msg_id;

        public String msg_data;

        public Long group_id;

        public Builder() {
        }

        public Builder pid(Integer pid) {
            this.pid = pid;
            return this;
        }

        public Builder cid(Integer cid) {
            this.cid = cid;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder msg_ttl(Integer msg_ttl) {
            this.msg_ttl = msg_ttl;
            return this;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder msg_data(String msg_data) {
            this.msg_data = msg_data;
            return this;
        }

        public Builder group_id(Long group_id) {
            this.group_id = group_id;
            return this;
        }

        @Override
        public CZZSysMsgNotify build() {
            // Attaches the unknown fields collected by addUnknownField during decode, or copied in
            // by newBuilder.
            return new CZZSysMsgNotify(pid, cid, time, msg_ttl, msg_type, msg_id, msg_data, group_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZSysMsgNotify extends ProtoAdapter<CZZSysMsgNotify> {
        public ProtoAdapter_CZZSysMsgNotify() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written
            // with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, CZZSysMsgNotify.class);
        }

        @Override
        public int encodedSize(CZZSysMsgNotify value) {
            // Must stay in step with encode: each term is one field's tagged size, 0 when the
            // field is null, and the unknown bytes are added as stored, so the sum equals what
            // encode writes.
            return (ProtoAdapter.UINT32.encodedSizeWithTag(1, value.pid) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.cid) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.msg_ttl) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.msg_type) + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msg_id) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.msg_data) + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.group_id) + value.unknownFields().size());
        }

        @Override
        public void encode(ProtoWriter writer, CZZSysMsgNotify value) throws IOException {
            // Null fields are skipped; the unknown-field bytes go last, already in tagged wire
            // form.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.pid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.cid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.msg_ttl);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.msg_type);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msg_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.msg_data);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.group_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZSysMsgNotify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token marking this message's bounds. nextTag yields -1 once
            // they are reached, and endMessage must then get the same token back.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                // A repeated tag calls the setter again, so the last value read wins.
                switch (tag) {
                    case 1:
                        builder.pid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.cid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.msg_ttl(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.msg_type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.msg_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.msg_data(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.group_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    // Decoding with the raw adapter for the peeked wire encoding consumes the
                    // value and keeps it, so encode can write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Clears only the unknown fields; no field is marked redacted, so all eight known values
         * are kept.
         */
        @Override
        public CZZSysMsgNotify redact(CZZSysMsgNotify value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
