package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 验证码发送结果（验证码经短信发出，结果里没有页面要用的内容）
 */
public class ResultVerifyEntity implements Serializable {
}
