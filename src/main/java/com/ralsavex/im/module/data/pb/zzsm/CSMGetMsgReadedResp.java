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
 * Answer to the sm read-time request: the time up to which the other side has read (tag 1).
 */
public final class CSMGetMsgReadedResp extends Message<CSMGetMsgReadedResp, CSMGetMsgReadedResp.Builder> {
    public static final ProtoAdapter<CSMGetMsgReadedResp> ADAPTER = new ProtoAdapter_CSMGetMsgReadedResp();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long read_time;

    public CSMGetMsgReadedResp(Long read_time) {
        this(read_time, ByteString.EMPTY);
    }

    public CSMGetMsgReadedResp(Long read_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.read_time = read_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.read_time = read_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSMGetMsgReadedResp)) return false;
        CSMGetMsgReadedResp o = (CSMGetMsgReadedResp) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(read_time, o.read_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (read_time != null ? read_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (read_time != null) builder.append(", read_time=").append(read_time);
        return builder.replace(0, 2, "CSMGetMsgReadedResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CSMGetMsgReadedResp, Builder> {
        public Long read_time;

        public Builder() {
        }

        public Builder read_time(Long read_time) {
            this.read_time = read_time;
            return this;
        }

        @Override
        public CSMGetMsgReadedResp build() {
            return new CSMGetMsgReadedResp(read_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CSMGetMsgReadedResp extends ProtoAdapter<CSMGetMsgReadedResp> {
        public ProtoAdapter_CSMGetMsgReadedResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMGetMsgReadedResp.class);
        }

        @Override
        public int encodedSize(CSMGetMsgReadedResp value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.read_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMGetMsgReadedResp value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.read_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMGetMsgReadedResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.read_time(ProtoAdapter.UINT64.decode(reader)); break;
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
        public CSMGetMsgReadedResp redact(CSMGetMsgReadedResp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
