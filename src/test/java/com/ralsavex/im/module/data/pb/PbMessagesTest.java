package com.ralsavex.im.module.data.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.wire.FieldEncoding;

import org.junit.Test;

/** The IM protocol's messages as they go over the socket: encoded, then decoded again. */
public class PbMessagesTest {

    @Test
    public void sendRequestSurvivesTheWireAndKeepsUnknownFields() throws Exception {
        CZZSendMsgReq.Builder builder = new CZZSendMsgReq.Builder()
                .from_uid(11L).to_uid(22L).client_msg_id(33L).msg_data("<text>hi</text>").msg_type(1);
        builder.addUnknownField(99, FieldEncoding.VARINT, 7L);
        CZZSendMsgReq request = builder.build();

        CZZSendMsgReq decoded = CZZSendMsgReq.ADAPTER.decode(CZZSendMsgReq.ADAPTER.encode(request));

        assertEquals(request, decoded);
        assertEquals("<text>hi</text>", decoded.msg_data);
        assertNull(decoded.notice_msg);
        assertEquals(request.unknownFields(), decoded.unknownFields());
    }
}
