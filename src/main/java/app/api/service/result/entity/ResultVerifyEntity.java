package app.api.service.result.entity;

/**
 * 验证码已发送
 */
public class ResultVerifyEntity {
}
