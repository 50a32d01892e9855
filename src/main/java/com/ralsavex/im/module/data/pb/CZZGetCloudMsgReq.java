/*
 * Holds an immutable request message with a contact id, a message count, a start timestamp and a
 * list of message ids, and converts it to and from protobuf bytes through the Wire library.
 * Instances come either from the constructors or from a Builder, whose build passes its values
 * plus any collected unknown fields to the full constructor; newBuilder goes the other way so a
 * message can be edited. The nested adapter, exposed as ADAPTER, computes the encoded size, writes
 * tags 1 to 4, and decodes by filling a fresh Builder tag by tag until the reader reports the end.
 * Scalar fields left unset stay null and are left out of the encoded bytes. Unrecognised tags are
 * kept as unknown fields and written back on encode.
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

public final class CZZGetCloudMsgReq extends Message<CZZGetCloudMsgReq, CZZGetCloudMsgReq.Builder> {
    /**
     * Single shared adapter, passed to the Message base constructor and used for every encode,
     * decode and size call on this type.
     */
    public static final ProtoAdapter<CZZGetCloudMsgReq> ADAPTER = new ProtoAdapter_CZZGetCloudMsgReq();
    public static final Integer DEFAULT_MSG_COUNT = 0;
    public static final Long DEFAULT_START_TIMESTAMP = 0L;
    public static final Long DEFAULT_CONTACT_UID = 0L;
    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE read
     * back as negative numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long contact_uid;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_count;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long start_timestamp;
    /**
     * Never null once constructed: an unset list is empty, since the constructor always stores a
     * copy.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> msg_id;
    private static final long serialVersionUID = 0L;

    /**
     * Used when there is no unrecognised wire data to carry along.
     */
    public CZZGetCloudMsgReq(Long contact_uid, Integer msg_count, Long start_timestamp, List<Long> msg_id) {
        this(contact_uid, msg_count, start_timestamp, msg_id, ByteString.EMPTY);
    }

    public CZZGetCloudMsgReq(Long contact_uid, Integer msg_count, Long start_timestamp, List<Long> msg_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contact_uid = contact_uid;
        this.msg_count = msg_count;
        this.start_timestamp = start_timestamp;
        // Kept as an immutable copy so later changes to the caller's or builder's list cannot
        // alter this message.
        this.msg_id = Internal.immutableCopyOf("msg_id", msg_id);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.contact_uid = this.contact_uid;
        builder.msg_count = this.msg_count;
        builder.start_timestamp = this.start_timestamp;
        // Mutable copy, so edits made through the builder leave this immutable message unchanged.
        builder.msg_id = Internal.copyOf("msg_id", this.msg_id);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CZZGetCloudMsgReq)) {
            return false;
        } else {
            CZZGetCloudMsgReq o = (CZZGetCloudMsgReq)other;
            // Unknown fields take part in equality, so two messages with the same known fields but
            // different unrecognised wire data are unequal; Internal.equals accepts null on either
            // side.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.contact_uid, o.contact_uid) ? false : (!Internal.equals(this.msg_count, o.msg_count) ? false : (!Internal.equals(this.start_timestamp, o.start_timestamp) ? false : this.msg_id.equals(o.msg_id))));
        }
    }

    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed, so a message whose hash truly comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.contact_uid != null ? this.contact_uid.hashCode() : 0);
            result = result * 37 + (this.msg_count != null ? this.msg_count.hashCode() : 0);
            result = result * 37 + (this.start_timestamp != null ? this.start_timestamp.hashCode() : 0);
            result = result * 37 + this.msg_id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.contact_uid != null) {
            builder.append(", contact_uid=");
            builder.append(this.contact_uid);
        }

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

        // Each appended part starts with ", ", so replacing the first two characters swaps that
        // leading separator for the type name: contact_uid 5 and msg_count 10 give
        // CZZGetCloudMsgReq{contact_uid=5, msg_count=10}, and with nothing set the empty buffer
        // gives CZZGetCloudMsgReq{}.
        return builder.replace(0, 2, "CZZGetCloudMsgReq{").append('}').toString();
    }

    public static final class ProtoAdapter_CZZGetCloudMsgReq extends ProtoAdapter<CZZGetCloudMsgReq> {
        public ProtoAdapter_CZZGetCloudMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZGetCloudMsgReq.class);
        }

        public int encodedSize(CZZGetCloudMsgReq value) {
            // Sum of each field's tagged size plus the raw unknown bytes; it must stay in step
            // with encode, which writes the same fields.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.contact_uid) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.msg_count) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.start_timestamp) + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(4, value.msg_id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CZZGetCloudMsgReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.contact_uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.msg_count);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.start_timestamp);
            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 4, value.msg_id);
            // Unknown fields go last, so data this code does not recognise survives a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public CZZGetCloudMsgReq decode(ProtoReader reader) throws IOException {
            CZZGetCloudMsgReq.Builder builder = new CZZGetCloudMsgReq.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes; endMessage must get the token
                // returned by beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.contact_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.msg_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.start_timestamp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        // Each tag 4 occurrence appends one id, so ids build up in the order they
                        // appear on the wire.
                        builder.msg_id.add(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public CZZGetCloudMsgReq redact(CZZGetCloudMsgReq value) {
            // No field is marked for redaction, so redact only strips unknown fields and copies
            // the known values unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CZZGetCloudMsgReq, Builder> {
        public Long contact_uid;
        public Integer msg_count;
        public Long start_timestamp;
        /**
         * Starts as an empty mutable list so decode can append ids to it directly.
         */
        public List<Long> msg_id = Internal.newMutableList();

        public Builder() {
        }

        public Builder contact_uid(Long contact_uid) {
            this.contact_uid = contact_uid;
            return this;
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
         * Rejects null elements, then keeps the given list itself; the copy into an immutable list
         * happens only in build.
         */
        public Builder msg_id(List<Long> msg_id) {
            Internal.checkElementsNotNull(msg_id);
            this.msg_id = msg_id;
            return this;
        }

        public CZZGetCloudMsgReq build() {
            return new CZZGetCloudMsgReq(this.contact_uid, this.msg_count, this.start_timestamp, this.msg_id, super.buildUnknownFields());
        }
    }
}
