package com.welbelix.module_pay.strategy.ali;

import com.welbelix.module_pay.IAuthorInterface;

/**
 * Only carries authInfo, which AuthRunnable passes to AuthTask.authV2.
 */
public class AliAuthor implements IAuthorInterface {
    String authInfo;
}
