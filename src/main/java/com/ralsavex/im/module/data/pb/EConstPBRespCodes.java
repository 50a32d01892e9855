/*
 * Lists the integer response codes used in protobuf messages, with each constant bound to a fixed
 * wire number. getValue supplies the number when encoding. fromValue, called directly or through
 * the nested EnumAdapter, turns a decoded number back into a constant. By name, the codes fall
 * into one success code, a 400000 client block and 500000-range server blocks.
 */
package com.ralsavex.im.module.data.pb;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstPBRespCodes implements WireEnum {
  PB_RESP_SUCCESS(200000),

  PB_RESP_SERVER_ERROR(500000),

  PB_RESP_SERVER_DAS_ERRROR(500100),

  /**
   * das无响应
   */
  PB_RESP_SERVER_DAS_TIMEOUT(500101),

  PB_RESP_SERVER_DAS_CREATE_ANONYMSESSION(500102),

  PB_RESP_SERVER_DAS_CHECK_ANONYMSESSION(500103),

  PB_RESP_SERVER_UMC_ERROR(500200),

  PB_RESP_SERVER_UMC_TIMEOUT(500201),

  PB_RESP_SERVER_ANTISPAM_ERROR(500300),

  PB_RESP_SERVER_ANTISPAM_TIMEOUT(500301),

  PB_RESP_SERVER_ROUTER_ERROR(500400),

  PB_RESP_SERVER_ROUTER_TIMEOUT(500401),

  /**
   * cpc服务错误
   */
  PB_RESP_SERVER_CPC_ERROR(500500),

  /**
   * 客户端及业务逻辑错误
   */
  PB_RESP_CLIENT_ERROR(400000),

  PB_RESP_CLIENT_OP_NOT_PERMIT(400001),

  PB_RESP_CLIENT_LACK_PARAM(400002),

  /**
   * 前端输入多次vcode时后台返回，需要用户输入vcode
   */
  PB_RESP_CLIENT_NEED_VCODE(400003),

  /**
   * 前端用户输入vcode错误时后台返回
   */
  PB_RESP_CLIENT_VCODE_WRONG(400004),

  /**
   * 当前用户请求被禁止，如还需要进行黑名单，反作弊策略时，后台返回
   */
  PB_RESP_CLIENT_REQ_FORBID(400005),

  /**
   * 当前用户被管理后台屏蔽
   */
  PB_RESP_CLIENT_BLOCKED(400006),

  /**
   * 验证码
   */
  PB_RESP_SMS_CODE(400007),

  /**
   * 当前用户未登陆
   */
  PB_RESP_CLIENT_NOT_LOGIN(400009);

  /**
   * Adapter used by message fields of this enum type to read and write it as a varint.
   */
  public static final ProtoAdapter<EConstPBRespCodes> ADAPTER = new ProtoAdapter_EConstPBRespCodes();

  /**
   * The wire number, not the ordinal, is what is encoded, so reordering constants leaves the
   * encoding unchanged.
   */
  private final int value;

  EConstPBRespCodes(int value) {
    this.value = value;
  }

  /**
   * Each constant needs its own case here; a constant added without a case decodes as null.
   * Numbers with no constant, such as 400008 (between 400007 and 400009), also return null.
   */
  public static EConstPBRespCodes fromValue(int value) {
    switch (value) {
      case 200000: return PB_RESP_SUCCESS;
      case 500000: return PB_RESP_SERVER_ERROR;
      case 500100: return PB_RESP_SERVER_DAS_ERRROR;
      case 500101: return PB_RESP_SERVER_DAS_TIMEOUT;
      case 500102: return PB_RESP_SERVER_DAS_CREATE_ANONYMSESSION;
      case 500103: return PB_RESP_SERVER_DAS_CHECK_ANONYMSESSION;
      case 500200: return PB_RESP_SERVER_UMC_ERROR;
      case 500201: return PB_RESP_SERVER_UMC_TIMEOUT;
      case 500300: return PB_RESP_SERVER_ANTISPAM_ERROR;
      case 500301: return PB_RESP_SERVER_ANTISPAM_TIMEOUT;
      case 500400: return PB_RESP_SERVER_ROUTER_ERROR;
      case 500401: return PB_RESP_SERVER_ROUTER_TIMEOUT;
      case 500500: return PB_RESP_SERVER_CPC_ERROR;
      case 400000: return PB_RESP_CLIENT_ERROR;
      case 400001: return PB_RESP_CLIENT_OP_NOT_PERMIT;
      case 400002: return PB_RESP_CLIENT_LACK_PARAM;
      case 400003: return PB_RESP_CLIENT_NEED_VCODE;
      case 400004: return PB_RESP_CLIENT_VCODE_WRONG;
      case 400005: return PB_RESP_CLIENT_REQ_FORBID;
      case 400006: return PB_RESP_CLIENT_BLOCKED;
      case 400007: return PB_RESP_SMS_CODE;
      case 400009: return PB_RESP_CLIENT_NOT_LOGIN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  public static final class ProtoAdapter_EConstPBRespCodes extends EnumAdapter<EConstPBRespCodes> {
    ProtoAdapter_EConstPBRespCodes() {
      super(EConstPBRespCodes.class);
    }

    @Override
    protected EConstPBRespCodes fromValue(int value) {
      return EConstPBRespCodes.fromValue(value);
    }
  }
}
