/*
 * Holds a two-field protobuf message on the Wire runtime: an unsigned 32-bit result at tag 1 and a
 * string resp_msg at tag 2, both nullable. Instances are immutable, so changes go through
 * newBuilder(), which copies the fields and unknown fields into a Builder whose build() makes a
 * new instance. ADAPTER converts between instances and wire bytes, and CREATOR reuses it so the
 * message can be written to and read from an Android Parcel.
 */
package com.ralsavex.im.module.data.pb;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CZZMsgBackwardResp extends AndroidMessage<CZZMsgBackwardResp, CZZMsgBackwardResp.Builder> {
    /**
     * Must be declared before CREATOR, because static fields initialize in order and CREATOR reads
     * ADAPTER during that step.
     */
    public static final ProtoAdapter<CZZMsgBackwardResp> ADAPTER = new ProtoAdapter_CZZMsgBackwardResp();

    public static final Parcelable.Creator<CZZMsgBackwardResp> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are only exposed; the constructors and build() keep a null field as null.
     */
    public static final Integer DEFAULT_RESULT = 0;

    public static final String DEFAULT_RESP_MSG = "";

    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back negative;
     * null means absent and nothing is written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer result;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String resp_msg;

    public CZZMsgBackwardResp(@Nullable Integer result, @Nullable String resp_msg) {
        this(result, resp_msg, ByteString.EMPTY);
    }

    public CZZMsgBackwardResp(@Nullable Integer result, @Nullable String resp_msg,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.resp_msg = resp_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.resp_msg = resp_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CZZMsgBackwardResp)) return false;
        CZZMsgBackwardResp o = (CZZMsgBackwardResp) other;
        // Messages with equal known fields but different unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(result, o.result)
                && Internal.equals(resp_msg, o.resp_msg);
    }

    @Override
    public int hashCode() {
        // Uses the cached hash from the Message base; 0 means not yet computed, so a hash that
        // truly comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (resp_msg != null ? resp_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (result != null) {
            builder.append(", result=").append(result);
        }
        if (resp_msg != null) {
            builder.append(", resp_msg=").append(resp_msg);
        }
        // Each present field starts with ", " and replace(0, 2, ...) swaps the first one for the
        // class name, e.g. result=3, resp_msg="ok" gives CZZMsgBackwardResp{result=3,
        // resp_msg=ok}; with both null it gives CZZMsgBackwardResp{}.
        return builder.replace(0, 2, "CZZMsgBackwardResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CZZMsgBackwardResp, Builder> {
        public Integer result;

        public String resp_msg;

        public Builder() {
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder resp_msg(String resp_msg) {
            this.resp_msg = resp_msg;
            return this;
        }

        @Override
        public CZZMsgBackwardResp build() {
            return new CZZMsgBackwardResp(result, resp_msg, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CZZMsgBackwardResp extends ProtoAdapter<CZZMsgBackwardResp> {
        public ProtoAdapter_CZZMsgBackwardResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CZZMsgBackwardResp.class);
        }

        @Override
        public int encodedSize(CZZMsgBackwardResp value) {
            // Null fields add 0 bytes; e.g. result=0 costs 2 (tag plus one-byte varint) and
            // resp_msg="ok" costs 4 (tag, length, two bytes), so 6 plus the unknown bytes.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.result)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.resp_msg)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CZZMsgBackwardResp value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.result);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resp_msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CZZMsgBackwardResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 at the end of this message; a repeated tag calls the setter
            // again, so the last value wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.result(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.resp_msg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 and 2 are read raw by their wire encoding and kept as
                        // unknown fields, so re-encoding writes them back after the known fields.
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
        public CZZMsgBackwardResp redact(CZZMsgBackwardResp value) {
            // No field is marked for redaction, so both values survive and only unknown fields are
            // dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
