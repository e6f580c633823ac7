package com.belnevex.hdb.service;

import com.igexin.sdk.GTIntentService;

/**
 * 个推消息接收服务
 */
public class GeTuiIntentService extends GTIntentService {
}
