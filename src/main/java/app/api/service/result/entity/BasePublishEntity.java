package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 发布内容的基类
 */
public class BasePublishEntity implements Serializable {
}
