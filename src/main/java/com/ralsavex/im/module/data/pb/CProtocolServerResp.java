/*
 * Immutable Wire protobuf message with nine optional scalar fields under tags 1 to 9 and a
 * repeated uint32 list under tag 10; a scalar that is not set stays null. Callers assemble
 * instances through the nested Builder, whose build() passes every field plus the collected
 * unknown bytes to the full constructor, and newBuilder() goes the other way for edits.
 * ProtoAdapter_CProtocolServerResp turns instances into bytes and back: decode fills a Builder tag
 * by tag, while encodedSize and encode walk the same tags in the same order and append the unknown
 * bytes last, so all three must be kept in step when fields change.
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

public final class CProtocolServerResp extends Message<CProtocolServerResp, CProtocolServerResp.Builder> {
  /**
   * One shared adapter: the constructors hand it to the Message superclass, and every instance is
   * encoded and decoded through it.
   */
  public static final ProtoAdapter<CProtocolServerResp> ADAPTER = new ProtoAdapter_CProtocolServerResp();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors or by decode; a field absent
   * from the wire stays null, so a reader that wants the zero value must fall back to these
   * itself.
   */
  public static final Integer DEFAULT_SEQ = 0;

  public static final Integer DEFAULT_CODE = 0;

  public static final EConstPackTypes DEFAULT_TYPE = EConstPackTypes.PACK_TYPE_REQ;

  public static final ByteString DEFAULT_PROTOCOL_CONTENT = ByteString.EMPTY;

  public static final String DEFAULT_CMD = "";

  public static final String DEFAULT_SUB_CMD = "";

  public static final String DEFAULT_VER = "";

  public static final ByteString DEFAULT_VCODE_SESSION = ByteString.EMPTY;

  public static final ByteString DEFAULT_VCODE_PIC = ByteString.EMPTY;

  /**
   * 命令
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cmd;

  /**
   * 子命令
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_cmd;

  /**
   * 协议版本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ver;

  /**
   * 包序号
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer seq;

  /**
   * 错误码
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer code;

  /**
   * 包类型
   */
  @WireField(
      tag = 6,
      adapter = "EConstPackTypes#ADAPTER"
  )
  public final EConstPackTypes type;

  /**
   * 包序列化内容
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString protocol_content;

  /**
   * 验证码 session id
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString vcode_session;

  /**
   * 验证码 图片数据
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString vcode_pic;

  /**
   * 子业务地址
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> sub_source_type;

  /**
   * Convenience form for messages with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public CProtocolServerResp(String cmd, String sub_cmd, String ver, Integer seq, Integer code,
      EConstPackTypes type, ByteString protocol_content, ByteString vcode_session,
      ByteString vcode_pic, List<Integer> sub_source_type) {
    this(cmd, sub_cmd, ver, seq, code, type, protocol_content, vcode_session, vcode_pic, sub_source_type, ByteString.EMPTY);
  }

  /**
   * Constructor used by Builder.build(); scalar arguments are stored as given, null included, and
   * unknownFields holds tags this class does not recognize so they are written back out on encode.
   */
  public CProtocolServerResp(String cmd, String sub_cmd, String ver, Integer seq, Integer code,
      EConstPackTypes type, ByteString protocol_content, ByteString vcode_session,
      ByteString vcode_pic, List<Integer> sub_source_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cmd = cmd;
    this.sub_cmd = sub_cmd;
    this.ver = ver;
    this.seq = seq;
    this.code = code;
    this.type = type;
    this.protocol_content = protocol_content;
    this.vcode_session = vcode_session;
    this.vcode_pic = vcode_pic;
    // An immutable copy is stored, so later changes to the caller's or the builder's list do not
    // reach the message.
    this.sub_source_type = Internal.immutableCopyOf("sub_source_type", sub_source_type);
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so calling build() on it
   * unchanged yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.sub_cmd = sub_cmd;
    builder.ver = ver;
    builder.seq = seq;
    builder.code = code;
    builder.type = type;
    builder.protocol_content = protocol_content;
    builder.vcode_session = vcode_session;
    builder.vcode_pic = vcode_pic;
    // The builder gets its own mutable list because the message holds an immutable one.
    builder.sub_source_type = Internal.copyOf("sub_source_type", sub_source_type);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Fields are compared null-safely through Internal.equals, and unknown bytes count too, so two
   * messages with the same known fields but different unrecognized tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CProtocolServerResp)) return false;
    CProtocolServerResp o = (CProtocolServerResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(sub_cmd, o.sub_cmd)
        && Internal.equals(ver, o.ver)
        && Internal.equals(seq, o.seq)
        && Internal.equals(code, o.code)
        && Internal.equals(type, o.type)
        && Internal.equals(protocol_content, o.protocol_content)
        && Internal.equals(vcode_session, o.vcode_session)
        && Internal.equals(vcode_pic, o.vcode_pic)
        && sub_source_type.equals(o.sub_source_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose hash really works out to 0 recomputes it on every call; null fields add 0 and
    // each step multiplies by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      result = result * 37 + (sub_cmd != null ? sub_cmd.hashCode() : 0);
      result = result * 37 + (ver != null ? ver.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (protocol_content != null ? protocol_content.hashCode() : 0);
      result = result * 37 + (vcode_session != null ? vcode_session.hashCode() : 0);
      result = result * 37 + (vcode_pic != null ? vcode_pic.hashCode() : 0);
      result = result * 37 + sub_source_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields and a non-empty sub_source_type are listed, each part starting with ",
    // ". The final replace swaps those first two characters for the class name: cmd "a" and seq 3
    // build ", cmd=a, seq=3" and return CProtocolServerResp{cmd=a, seq=3}; with nothing set the
    // builder is empty and the result is CProtocolServerResp{}.
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    if (sub_cmd != null) builder.append(", sub_cmd=").append(sub_cmd);
    if (ver != null) builder.append(", ver=").append(ver);
    if (seq != null) builder.append(", seq=").append(seq);
    if (code != null) builder.append(", code=").append(code);
    if (type != null) builder.append(", type=").append(type);
    if (protocol_content != null) builder.append(", protocol_content=").append(protocol_content);
    if (vcode_session != null) builder.append(", vcode_session=").append(vcode_session);
    if (vcode_pic != null) builder.append(", vcode_pic=").append(vcode_pic);
    if (!sub_source_type.isEmpty()) builder.append(", sub_source_type=").append(sub_source_type);
    return builder.replace(0, 2, "CProtocolServerResp{").append('}').toString();
  }

  /**
   * Public fields may be set directly or through the chaining setters; only the sub_source_type
   * setter checks its input.
   */
  public static final class Builder extends Message.Builder<CProtocolServerResp, Builder> {
    public String cmd;

    public String sub_cmd;

    public String ver;

    public Integer seq;

    public Integer code;

    public EConstPackTypes type;

    public ByteString protocol_content;

    public ByteString vcode_session;

    public ByteString vcode_pic;

    public List<Integer> sub_source_type;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-10 values without a null check.
      sub_source_type = Internal.newMutableList();
    }

    /**
     * 命令
     */
    public Builder cmd(String cmd) {
      this.cmd = cmd;
      return this;
    }

    /**
     * 子命令
     */
    public Builder sub_cmd(String sub_cmd) {
      this.sub_cmd = sub_cmd;
      return this;
    }

    /**
     * 协议版本
     */
    public Builder ver(String ver) {
      this.ver = ver;
      return this;
    }

    /**
     * 包序号
     */
    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    /**
     * 错误码
     */
    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    /**
     * 包类型
     */
    public Builder type(EConstPackTypes type) {
      this.type = type;
      return this;
    }

    /**
     * 包序列化内容
     */
    public Builder protocol_content(ByteString protocol_content) {
      this.protocol_content = protocol_content;
      return this;
    }

    /**
     * 验证码 session id
     */
    public Builder vcode_session(ByteString vcode_session) {
      this.vcode_session = vcode_session;
      return this;
    }

    /**
     * 验证码 图片数据
     */
    public Builder vcode_pic(ByteString vcode_pic) {
      this.vcode_pic = vcode_pic;
      return this;
    }

    /**
     * 子业务地址
     */
    public Builder sub_source_type(List<Integer> sub_source_type) {
      // Lists holding null elements are rejected here; the accepted list is stored as is and only
      // copied when build() runs.
      Internal.checkElementsNotNull(sub_source_type);
      this.sub_source_type = sub_source_type;
      return this;
    }

    /**
     * Each call makes a new message from the current values, so one builder can produce several
     * messages.
     */
    @Override
    public CProtocolServerResp build() {
      return new CProtocolServerResp(cmd, sub_cmd, ver, seq, code, type, protocol_content, vcode_session, vcode_pic, sub_source_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CProtocolServerResp extends ProtoAdapter<CProtocolServerResp> {
    public ProtoAdapter_CProtocolServerResp() {
      super(FieldEncoding.LENGTH_DELIMITED, CProtocolServerResp.class);
    }

    @Override
    public int encodedSize(CProtocolServerResp value) {
      // Sums each field's tag-plus-value size and the raw unknown bytes; Wire adapters size a null
      // field as 0, matching encode writing nothing for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_cmd)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.ver)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.seq)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.code)
          + EConstPackTypes.ADAPTER.encodedSizeWithTag(6, value.type)
          + ProtoAdapter.BYTES.encodedSizeWithTag(7, value.protocol_content)
          + ProtoAdapter.BYTES.encodedSizeWithTag(8, value.vcode_session)
          + ProtoAdapter.BYTES.encodedSizeWithTag(9, value.vcode_pic)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(10, value.sub_source_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CProtocolServerResp value) throws IOException {
      // Fields go out in tag order 1 to 10, and adapters skip null values.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_cmd);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ver);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.seq);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.code);
      EConstPackTypes.ADAPTER.encodeWithTag(writer, 6, value.type);
      ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.protocol_content);
      ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.vcode_session);
      ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.vcode_pic);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 10, value.sub_source_type);
      // Unknown bytes are appended verbatim at the end, which is why encodedSize adds their
      // length.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CProtocolServerResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once they are
      // used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice keeps the later value, since each setter just overwrites.
          case 1: builder.cmd(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_cmd(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ver(ProtoAdapter.STRING.decode(reader)); break;
          // UINT32 maps onto a signed Integer, so wire values above 2147483647 read as negative;
          // 4294967295 becomes -1.
          case 4: builder.seq(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: {
            // A type number with no matching EConstPackTypes constant is not dropped: it is stored
            // as a VARINT unknown field under tag 6, so type stays null but the number is written
            // back on re-encode.
            try {
              builder.type(EConstPackTypes.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.protocol_content(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.vcode_session(ProtoAdapter.BYTES.decode(reader)); break;
          case 9: builder.vcode_pic(ProtoAdapter.BYTES.decode(reader)); break;
          // Each tag-10 occurrence appends one element, so repeated entries build up in wire
          // order.
          case 10: builder.sub_source_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          // Unrecognized tags are read with the raw adapter for their wire encoding and kept as
          // unknown fields rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CProtocolServerResp redact(CProtocolServerResp value) {
      // Only unknown fields are cleared; no field is marked as redacted, so every known value is
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
