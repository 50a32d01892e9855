/*
 * Models the cloud-message response as a Wire protobuf message holding one repeated field: a list
 * of CSMCloudMsgInfo records under tag 1. It follows the same Builder-to-constructor path as the
 * request. The adapter encodes and decodes each list element through CSMCloudMsgInfo's own
 * adapter, keeps unrecognized tags as unknown fields, and also backs the Parcelable creator.
 */
package com.ralsavex.im.module.data.pb.zzsm;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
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

/**
 * 获取云端消息响应类
 *
 */
public final class CSMGetCloudMsgResp extends AndroidMessage<CSMGetCloudMsgResp, CSMGetCloudMsgResp.Builder> {
    public static final ProtoAdapter<CSMGetCloudMsgResp> ADAPTER = new ProtoAdapter_CSMGetCloudMsgResp();
    public static final Parcelable.Creator<CSMGetCloudMsgResp> CREATOR = newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;

    /**
     * Never null: an empty response holds an empty list, which encodes to no bytes for this tag.
     */
    @WireField(adapter = "CSMCloudMsgInfo#ADAPTER", tag = 1, label = WireField.Label.REPEATED)
    public final List<CSMCloudMsgInfo> msg_data;

    public CSMGetCloudMsgResp(List<CSMCloudMsgInfo> msg_data) {
        this(msg_data, ByteString.EMPTY);
    }

    public CSMGetCloudMsgResp(List<CSMCloudMsgInfo> msg_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Frozen as an unmodifiable copy; the elements themselves are shared, not copied.
        this.msg_data = Internal.immutableCopyOf("msg_data", msg_data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_data = Internal.copyOf("msg_data", this.msg_data);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CSMGetCloudMsgResp)) return false;
        CSMGetCloudMsgResp o = (CSMGetCloudMsgResp) other;
        // Unknown fields must match as well, and the list comparison is element-wise and
        // order-sensitive.
        return unknownFields().equals(o.unknownFields())
                && msg_data.equals(o.msg_data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Caches in the inherited field as in the request; for example, with unknown-field
            // hash h and list hash L the result is h*37+L.
            result = result * 37 + msg_data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!msg_data.isEmpty()) builder.append(", msg_data=").append(msg_data);
        // With an empty list the buffer stays empty and the output is "CSMGetCloudMsgResp{}".
        return builder.replace(0, 2, "CSMGetCloudMsgResp{").append('}').toString();
    }

    public static final class ProtoAdapter_CSMGetCloudMsgResp extends ProtoAdapter<CSMGetCloudMsgResp> {
        public ProtoAdapter_CSMGetCloudMsgResp() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMGetCloudMsgResp.class);
        }

        @Override
        public int encodedSize(CSMGetCloudMsgResp value) {
            // Each element is sized as its own length-delimited entry under tag 1, via
            // CSMCloudMsgInfo's adapter.
            return CSMCloudMsgInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMGetCloudMsgResp value) throws IOException {
            CSMCloudMsgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMGetCloudMsgResp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // Loops until −1, which marks the end of this message's bytes; only then are
            // endMessage and build called.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 occurrence decodes one nested record and appends it, so
                        // records keep their wire order.
                        builder.msg_data.add(CSMCloudMsgInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CSMGetCloudMsgResp redact(CSMGetCloudMsgResp value) {
            Builder builder = value.newBuilder();
            // Unlike the request, redaction also reaches into each record, replacing elements with
            // their CSMCloudMsgInfo-redacted form before unknown fields are dropped.
            Internal.redactElements(builder.msg_data, CSMCloudMsgInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CSMGetCloudMsgResp, Builder> {
        public List<CSMCloudMsgInfo> msg_data;

        public Builder() {
            this.msg_data = Internal.newMutableList();
        }

        public Builder msg_data(List<CSMCloudMsgInfo> msg_data) {
            // Rejects a list with null elements and stores the caller's list as-is; build() copies
            // it into the message.
            Internal.checkElementsNotNull(msg_data);
            this.msg_data = msg_data;
            return this;
        }

        @Override
        public CSMGetCloudMsgResp build() {
            return new CSMGetCloudMsgResp(msg_data, super.buildUnknownFields());
        }
    }
}
