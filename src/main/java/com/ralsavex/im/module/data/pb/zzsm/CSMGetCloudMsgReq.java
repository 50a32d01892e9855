/*
 * Models the request for fetching cloud messages as a Wire protobuf message, with six optional
 * scalar fields (tags 1 to 6) and a repeated uint64 msg_id list (tag 7). Callers fill a Builder,
 * and its build() passes the fields to the constructor, which freezes msg_id as an unmodifiable
 * copy; newBuilder() goes the other way and returns an editable copy. The nested adapter encodes
 * with the same tag numbers and decodes back through a Builder. Tags it does not recognize are
 * kept as unknown fields and written out again after the known ones. The Parcelable creator is
 * built from this adapter, so parceling an instance goes through its protobuf encoding.
 */
package com.ralsavex.im.module.data.pb.zzsm;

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
import java.util.List;

import okio.ByteString;

/**
 * 获取云端消息请求类
 *
 */
public final class CSMGetCloudMsgReq extends AndroidMessage<CSMGetCloudMsgReq, CSMGetCloudMsgReq.Builder> {
    /**
     * Singleton codec used by encode/decode, by the Parcelable creator below and by the
     * superclass; it must be initialized before CREATOR, which reads it.
     */
    public static final ProtoAdapter<CSMGetCloudMsgReq> ADAPTER = new ProtoAdapter_CSMGetCloudMsgReq();
    public static final Parcelable.Creator<CSMGetCloudMsgReq> CREATOR = newCreator(ADAPTER);
    private static final long serialVersionUID = 0L;
    /**
     * Every default is zero, each chained from the one declared before it. The constructor does
     * not substitute them, so an unset field stays null rather than becoming zero.
     */
    public static final Long DEFAULT_USER_UID = 0L;
    public static final Long DEFAULT_M_UID = DEFAULT_USER_UID;
    public static final Long DEFAULT_S_UID = DEFAULT_M_UID;
    public static final Integer DEFAULT_FROM_USER = 0;
    public static final Integer DEFAULT_MSG_COUNT = DEFAULT_FROM_USER;
    public static final Long DEFAULT_START_TIME = DEFAULT_S_UID;

    /**
     * Wire maps uint64 to a signed Long, so values above Long.MAX_VALUE arrive negative; for
     * example, 2^64−1 reads as −1. The same holds for the uint32 fields as Integer.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    @Nullable
    public final Long user_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    @Nullable
    public final Long m_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    @Nullable
    public final Long s_uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    @Nullable
    public final Integer from_user;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 5)
    @Nullable
    public final Integer msg_count;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    @Nullable
    public final Long start_time;

    /**
     * Never null, unlike the scalar fields: an unset list is empty, and toString and equals rely
     * on that.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 7, label = WireField.Label.REPEATED)
    public final List<Long> msg_id;

    /**
     * Convenience form with no unknown fields, for messages built by hand rather than decoded.
     */
    public CSMGetCloudMsgReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Integer msg_count, @Nullable Long start_time, List<Long> msg_id) {
        this(user_uid, m_uid, s_uid, from_user, msg_count, start_time, msg_id, ByteString.EMPTY);
    }

    public CSMGetCloudMsgReq(@Nullable Long user_uid, @Nullable Long m_uid, @Nullable Long s_uid, @Nullable Integer from_user, @Nullable Integer msg_count, @Nullable Long start_time, List<Long> msg_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_uid = user_uid;
        this.m_uid = m_uid;
        this.s_uid = s_uid;
        this.from_user = from_user;
        this.msg_count = msg_count;
        this.start_time = start_time;
        // Takes an unmodifiable copy, so later changes to the caller's list (often the Builder's)
        // do not reach this message.
        this.msg_id = Internal.immutableCopyOf("msg_id", msg_id);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_uid = this.user_uid;
        builder.m_uid = this.m_uid;
        builder.s_uid = this.s_uid;
        builder.from_user = this.from_user;
        builder.msg_count = this.msg_count;
        builder.start_time = this.start_time;
        // A mutable copy, so adding ids through the builder leaves this immutable instance
        // untouched.
        builder.msg_id = Internal.copyOf("msg_id", this.msg_id);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CSMGetCloudMsgReq)) {
            return false;
        } else {
            CSMGetCloudMsgReq o = (CSMGetCloudMsgReq) other;
            // Unknown fields are compared first, so two messages with identical known fields but
            // different preserved extra tags are not equal. Scalars use a null-safe comparison,
            // and msg_id compares in order.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.user_uid, o.user_uid) ? false : (!Internal.equals(this.m_uid, o.m_uid) ? false : (!Internal.equals(this.s_uid, o.s_uid) ? false : (!Internal.equals(this.from_user, o.from_user) ? false : (!Internal.equals(this.msg_count, o.msg_count) ? false : (!Internal.equals(this.start_time, o.start_time) ? false : this.msg_id.equals(o.msg_id)))))));
        }
    }

    @Override
    public int hashCode() {
        // Lazily caches the hash in the superclass field, where 0 means not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for example, with empty unknown fields (hash h) and only user_uid=5 set, the hash
            // after this line is h*37+5.
            result = result * 37 + (this.user_uid != null ? this.user_uid.hashCode() : 0);
            result = result * 37 + (this.m_uid != null ? this.m_uid.hashCode() : 0);
            result = result * 37 + (this.s_uid != null ? this.s_uid.hashCode() : 0);
            result = result * 37 + (this.from_user != null ? this.from_user.hashCode() : 0);
            result = result * 37 + (this.msg_count != null ? this.msg_count.hashCode() : 0);
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + this.msg_id.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user_uid != null) {
            builder.append(", user_uid=");
            builder.append(this.user_uid);
        }

        if (this.m_uid != null) {
            builder.append(", m_uid=");
            builder.append(this.m_uid);
        }

        if (this.s_uid != null) {
            builder.append(", s_uid=");
            builder.append(this.s_uid);
        }

        if (this.from_user != null) {
            builder.append(", from_user=");
            builder.append(this.from_user);
        }

        if (this.msg_count != null) {
            builder.append(", msg_count=");
            builder.append(this.msg_count);
        }

        if (this.start_time != null) {
            builder.append(", start_time=");
            builder.append(this.start_time);
        }

        if (!this.msg_id.isEmpty()) {
            builder.append(", msg_id=");
            builder.append(this.msg_id);
        }

        // Every appended part starts with ", ", and replace(0, 2, …) swaps the first separator for
        // the class prefix. With user_uid=5 alone this gives "CSMGetCloudMsgReq{user_uid=5}". With
        // nothing set the buffer is empty, the replace just inserts the prefix, and the result is
        // "CSMGetCloudMsgReq{}".
        return builder.replace(0, 2, "CSMGetCloudMsgReq{").append('}').toString();
    }

    public static final class ProtoAdapter_CSMGetCloudMsgReq extends ProtoAdapter<CSMGetCloudMsgReq> {
        public ProtoAdapter_CSMGetCloudMsgReq() {
            super(FieldEncoding.LENGTH_DELIMITED, CSMGetCloudMsgReq.class);
        }

        @Override
        public int encodedSize(CSMGetCloudMsgReq value) {
            // Null scalars and an empty msg_id contribute zero bytes, matching encode(), which
            // writes nothing for them; the preserved unknown bytes are counted as-is.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.user_uid) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.m_uid) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.s_uid) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.from_user) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.msg_count) + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.start_time) + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(7, value.msg_id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CSMGetCloudMsgReq value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.user_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.m_uid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.s_uid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.from_user);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.msg_count);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.start_time);
            ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 7, value.msg_id);
            // Unknown fields go last, as raw bytes already carrying their own tags, so tags
            // received from a peer survive a decode/encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CSMGetCloudMsgReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // −1 marks the end of this message's bytes; endMessage must be called with the
                // token from beginMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.user_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.m_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.s_uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.from_user(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.msg_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.start_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        // Each occurrence of tag 7 appends, so ids keep their wire order. A
                        // repeated scalar tag instead overwrites, and the last value wins.
                        builder.msg_id.add(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Reads the unrecognized field using its wire type so the reader stays
                        // aligned, and keeps the value so encode() can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public CSMGetCloudMsgReq redact(CSMGetCloudMsgReq value) {
            // No field is marked redacted, so redaction only drops unknown fields; all known
            // values, including every msg_id, are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CSMGetCloudMsgReq, Builder> {
        public Long user_uid;
        public Long m_uid;
        public Long s_uid;
        public Integer from_user;
        public Integer msg_count;
        public Long start_time;
        public List<Long> msg_id;

        public Builder() {
            // Starts with an empty mutable list, so decode can append to msg_id directly and
            // build() never receives null.
            this.msg_id = Internal.newMutableList();
        }

        public Builder user_uid(Long user_uid) {
            this.user_uid = user_uid;
            return this;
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

        public Builder msg_count(Integer msg_count) {
            this.msg_count = msg_count;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder msg_id(List<Long> msg_id) {
            // Rejects a list holding a null element. The list itself is stored without copying, so
            // changes to it before build() still take effect; build() then copies it.
            Internal.checkElementsNotNull(msg_id);
            this.msg_id = msg_id;
            return this;
        }

        @Override
        public CSMGetCloudMsgReq build() {
            // Also attaches the unknown fields collected by addUnknownField during decode or by
            // newBuilder.
            return new CSMGetCloudMsgReq(this.user_uid, this.m_uid, this.s_uid, this.from_user, this.msg_count, this.start_time, this.msg_id, super.buildUnknownFields());
        }
    }
}
