/*
 * Holds an immutable request message with a message count, a start timestamp and a list of message
 * ids, and converts it to and from protobuf bytes with the Wire library. It follows the same
 * pattern as CZZGetCloudMsgReq but has no contact id, so its tags are shifted: count is 1,
 * timestamp 2 and ids 3. A Builder gathers the values, or decode fills one tag by tag, and build
 * hands them with any unknown fields to the full constructor, which copies the id list. Unset
 * scalar fields stay null and are left out of the encoded bytes. Unrecognised tags are preserved
 * and written back after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class CZZGetPassSysMsgReq extends Message<CZZGetPassSysMsgReq, CZZGetPassSysMsgReq.Builder> {
    public static final ProtoAdapter<CZZGetPassSysMsgReq> ADAPTER = new ProtoAdapter_CZZGetPassSysMsgReq();
    public static final Integer DEFAULT_MSG_COUNT = 0;
    public static final Long DEFAULT_START_TIMESTAMP = 0L;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_count;
    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so very large values read back as
     * negative.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long start_timestamp;
    /**
     * Never null after construction; when no ids are set the list is empty.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> msg_id;
    private static final long serialVersionUID = 0L;

    public CZZGetPassSysMsgReq(Integer msg_count, Long start_timestamp, List<Long> msg_id) {
        this(msg_count, start_timestamp, msg_id, ByteString.EMPTY);
    }

    public CZZGetPassSysMsgReq(Integer msg_count, Long start_timestamp, List<Long> msg_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_count = msg_count;
        this.start_timestamp = start_timestamp;
        // Immutable copy, so the caller's or builder's list can change later without affecting
        // this message.
        this.msg_id = Internal.immutableCopyOf("msg_id", msg_id);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_count = this.msg_count;
        builder.start_timestamp = this.start_timestamp;
        // Mutable copy so the builder can be edited without touching this message.
        builder.msg_id = Internal.copyOf("msg_id", this.msg_id);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CZZGetPassSysMsgReq)) {
            return false;
        } else {
            CZZGetPassSysMsgReq o = (CZZGetPassSysMsgReq)other;
            // Unknown fields count toward equality, and each nullable scalar is compared
            // null-safely through Internal.equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.msg_count, o.msg_count) ? false : (!Internal.equals(this.start_timestamp, o.start_timestamp) ? false : this.msg_id.equals(o.msg_id)));
        }
    }

    public int hashCode() {
        // Result cached in the inherited hashCode field; 0 means not yet computed, so a true hash
        // of 0 is recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.msg_count != null ? this.msg_count.hashCode() : 0);
            result = result * 37 + (this.start_timestamp != null ? this.start_timestamp.hashCode() : 0);
            result = result * 37 + this.msg_id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.msg_count != null) {
            builder.append(", msg_count=");
            builder.append(this.msg_count);
        }

        if (this.start_timestamp != null) {
            builder.append(", start_timestamp=");
            builder.append(this.start_timestamp);
        }

        if (!this.msg_id.isEmpty()) {
            builder.append(", msg_id=");
            builder.append(this.msg_id);
        }

        // The leading ", " of the first part is replaced by the type name: with only msg_count 20
        // set this yields CZZGetPassSysMsgReq{msg_count=20}.
        return builder.replace(0, 2, "CZZGetPassSysMsgReq{").append('}').toString();
    }

    public static final class ProtoAdapter_CZZGetPassSysMsgReq extends ProtoAdapter<CZZGetPassSysMsgReq> {
        public ProtoAdapter_CZZGetPassSysMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZGetPassSysMsgReq.class);
        }

        public int encodedSize(CZZGetPassSysMsgReq value) {
            // Must add up the same fields and tags that encode writes, plus the raw unknown bytes.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.msg_count) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_timestamp) + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(3, value.msg_id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CZZGetPassSysMsgReq value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.msg_count);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_timestamp);
            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 3, value.msg_id);
            // Unknown fields are written after the known ones, so a decode and re-encode keeps
            // them.
            writer.writeBytes(value.unknownFields());
        }

        public CZZGetPassSysMsgReq decode(ProtoReader reader) throws IOException {
            CZZGetPassSysMsgReq.Builder builder = new CZZGetPassSysMsgReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 ends the message; the token from beginMessage must be closed before
                // building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.msg_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.start_timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        // Each tag 3 occurrence adds one id, in wire order.
                        builder.msg_id.add(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, not dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public CZZGetPassSysMsgReq redact(CZZGetPassSysMsgReq value) {
            // Nothing is marked for redaction here, so this just drops unknown fields and keeps
            // every known value.
            CZZGetPassSysMsgReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CZZGetPassSysMsgReq, Builder> {
        public Integer msg_count;
        public Long start_timestamp;
        /**
         * Begins empty and mutable so decode can append ids without calling the setter.
         */
        public List<Long> msg_id = Internal.newMutableList();

        public Builder() {
        }

        public Builder msg_count(Integer msg_count) {
            this.msg_count = msg_count;
            return this;
        }

        public Builder start_timestamp(Long start_timestamp) {
            this.start_timestamp = start_timestamp;
            return this;
        }

        /**
         * Null elements are rejected here; the list itself is stored and only copied when build
         * runs.
         */
        public Builder msg_id(List<Long> msg_id) {
            Internal.checkElementsNotNull(msg_id);
            this.msg_id = msg_id;
            return this;
        }

        public CZZGetPassSysMsgReq build() {
            return new CZZGetPassSysMsgReq(this.msg_count, this.start_timestamp, this.msg_id, super.buildUnknownFields());
        }
    }
}
