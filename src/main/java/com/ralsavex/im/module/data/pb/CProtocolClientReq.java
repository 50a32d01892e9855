/*
 * Defines one protobuf client request message: an immutable value with nine fields, a mutable
 * Builder that assembles it, and an adapter that turns it into wire bytes and back. A message is
 * made by filling a Builder and calling build(), which passes the fields to the full constructor;
 * newBuilder() goes the other way for copy-and-modify. ADAPTER computes the encoded size, writes
 * the fields in ascending tag order, and decodes by streaming tags into a fresh Builder. Tags it
 * does not recognise are kept as unknown fields, so they are written back out when the message is
 * re-encoded.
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

/**
 *  -----------客户端发送的protobuf协议定义--------
 *
 */
public final class CProtocolClientReq extends Message<CProtocolClientReq, CProtocolClientReq.Builder> {
  /**
   * Single shared adapter. The constructor hands it to Message, so every instance serialises
   * through ProtoAdapter_CProtocolClientReq below.
   */
  public static final ProtoAdapter<CProtocolClientReq> ADAPTER = new ProtoAdapter_CProtocolClientReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final Integer DEFAULT_SEQ = 0;

  public static final Integer DEFAULT_SOURCE_TYPE = 0;

  public static final String DEFAULT_CMD = "";

  public static final String DEFAULT_SUB_CMD = "";

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_SOURCE_DETAIL = "";

  public static final ByteString DEFAULT_PROTOCOL_CONTENT = ByteString.EMPTY;

  /**
   * 指令
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  /**
   * 子指令
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_cmd;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * Wire reads UINT64 as an unsigned varint into a signed Long. A value above Long.MAX_VALUE
   * therefore shows up here as a negative number.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer seq;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer source_type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString protocol_content;

  /**
   * Tags 8 and 9 are not declared, so incoming data carrying them is caught by the default branch
   * of decode and kept as unknown fields.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_detail;

  /**
   * After construction this is never null, because the constructor copies it with immutableCopyOf.
   * equals, hashCode and toString rely on that and dereference it without a null check.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> sub_source_type;

  /**
   * Convenience form for building a message by hand, with no unknown fields attached.
   */
  public CProtocolClientReq(String cmd, String sub_cmd, String version, Long uid, Integer seq,
      Integer source_type, ByteString protocol_content, String source_detail,
      List<Integer> sub_source_type) {
    this(cmd, sub_cmd, version, uid, seq, source_type, protocol_content, source_detail, sub_source_type, ByteString.EMPTY);
  }

  public CProtocolClientReq(String cmd, String sub_cmd, String version, Long uid, Integer seq,
      Integer source_type, ByteString protocol_content, String source_detail,
      List<Integer> sub_source_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cmd = cmd;
    this.sub_cmd = sub_cmd;
    this.version = version;
    this.uid = uid;
    this.seq = seq;
    this.source_type = source_type;
    this.protocol_content = protocol_content;
    this.source_detail = source_detail;
    // Taking an immutable copy means later changes to the Builder's list, or to the caller's list,
    // cannot alter a built message.
    this.sub_source_type = Internal.immutableCopyOf("sub_source_type", sub_source_type);
  }

  /**
   * All scalar fields are shared as they are, since they are immutable. The list is copied into a
   * mutable one so that edits through the builder leave this message untouched. Unknown fields are
   * carried over so the data survives a rebuild.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.sub_cmd = sub_cmd;
    builder.version = version;
    builder.uid = uid;
    builder.seq = seq;
    builder.source_type = source_type;
    builder.protocol_content = protocol_content;
    builder.source_detail = source_detail;
    builder.sub_source_type = Internal.copyOf("sub_source_type", sub_source_type);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CProtocolClientReq)) return false;
    CProtocolClientReq o = (CProtocolClientReq) other;
    // Unknown fields take part in the comparison. Two messages with equal known fields but
    // different unrecognised data are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(sub_cmd, o.sub_cmd)
        && Internal.equals(version, o.version)
        && Internal.equals(uid, o.uid)
        && Internal.equals(seq, o.seq)
        && Internal.equals(source_type, o.source_type)
        && Internal.equals(protocol_content, o.protocol_content)
        && Internal.equals(source_detail, o.source_detail)
        && sub_source_type.equals(o.sub_source_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means "not computed yet". A
    // message whose hash really works out to 0 is recomputed on every call. Each step folds in the
    // next field as result*37 + fieldHash, and null counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      result = result * 37 + (sub_cmd != null ? sub_cmd.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (source_type != null ? source_type.hashCode() : 0);
      result = result * 37 + (protocol_content != null ? protocol_content.hashCode() : 0);
      result = result * 37 + (source_detail != null ? source_detail.hashCode() : 0);
      result = result * 37 + sub_source_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a leading ", ". Example: with only cmd="a" set, the buffer is ",
    // cmd=a", and replace(0, 2, ...) turns it into "CProtocolClientReq{cmd=a}". When every field
    // is absent the buffer is empty, replace clamps its end to 0, and the result is
    // "CProtocolClientReq{}".
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    if (sub_cmd != null) builder.append(", sub_cmd=").append(sub_cmd);
    if (version != null) builder.append(", version=").append(version);
    if (uid != null) builder.append(", uid=").append(uid);
    if (seq != null) builder.append(", seq=").append(seq);
    if (source_type != null) builder.append(", source_type=").append(source_type);
    if (protocol_content != null) builder.append(", protocol_content=").append(protocol_content);
    if (source_detail != null) builder.append(", source_detail=").append(source_detail);
    if (!sub_source_type.isEmpty()) builder.append(", sub_source_type=").append(sub_source_type);
    return builder.replace(0, 2, "CProtocolClientReq{").append('}').toString();
  }

  /**
   * Mutable, public-field accumulator with no synchronisation. It is meant for use by one thread
   * and is discarded after build().
   */
  public static final class Builder extends Message.Builder<CProtocolClientReq, Builder> {
    public String cmd;

    public String sub_cmd;

    public String version;

    public Long uid;

    public Integer seq;

    public Integer source_type;

    public ByteString protocol_content;

    public String source_detail;

    public List<Integer> sub_source_type;

    public Builder() {
      // Starting with an empty mutable list lets decode append repeated values directly without a
      // null check.
      sub_source_type = Internal.newMutableList();
    }

    /**
     * 指令
     */
    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    public Builder protocol_content(ByteString protocol_content) {
      this.protocol_content = protocol_content;
      return this;
    }

    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    public Builder source_detail(String source_detail) {
      this.source_detail = source_detail;
      return this;
    }

    public Builder source_type(Integer source_type) {
      this.source_type = source_type;
      return this;
    }

    /**
     * 子指令
     */
    public Builder sub_cmd(String sub_cmd) {
      this.sub_cmd = sub_cmd;
      return this;
    }

    /**
     * Rejects a list containing null elements. The caller's list is stored without copying, so the
     * caller's later edits show up until build() takes its immutable copy.
     */
    public Builder sub_source_type(List<Integer> sub_source_type) {
      Internal.checkElementsNotNull(sub_source_type);
      this.sub_source_type = sub_source_type;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    @Override
    public CProtocolClientReq build() {
      // Passes along any unknown fields gathered through addUnknownField during decode, or copied
      // in by newBuilder.
      return new CProtocolClientReq(cmd, sub_cmd, version, uid, seq, source_type, protocol_content, source_detail, sub_source_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CProtocolClientReq extends ProtoAdapter<CProtocolClientReq> {
    public ProtoAdapter_CProtocolClientReq() {
      // LENGTH_DELIMITED is the encoding used when this message is nested as a field inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, CProtocolClientReq.class);
    }

    @Override
    public int encodedSize(CProtocolClientReq value) {
      // Must agree byte for byte with encode. encodedSizeWithTag returns 0 for a null value, so
      // unset fields add nothing. For the repeated field, each element is sized with its own tag.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_cmd)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.version)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.seq)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.source_type)
          + ProtoAdapter.BYTES.encodedSizeWithTag(7, value.protocol_content)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.source_detail)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(11, value.sub_source_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CProtocolClientReq value) throws IOException {
      // Fields go out in ascending tag order, and a null value writes nothing. Unknown fields are
      // appended last as raw bytes that are already encoded.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_cmd);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.seq);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.source_type);
      ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.protocol_content);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.source_detail);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 11, value.sub_source_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CProtocolClientReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, so nextTag stops at its end
      // instead of running into surrounding data.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_cmd(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.seq(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.source_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.protocol_content(ProtoAdapter.BYTES.decode(reader)); break;
          case 10: builder.source_detail(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 11 adds one element, so list order follows the order of the
          // tags on the wire.
          case 11: builder.sub_source_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          // The raw adapter for the field's wire type reads the value without interpreting it. The
          // value is then stored under its tag so it can be written back unchanged.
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
    public CProtocolClientReq redact(CProtocolClientReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
