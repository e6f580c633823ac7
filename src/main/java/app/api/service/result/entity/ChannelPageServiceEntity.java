package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 频道配置
 */
public class ChannelPageServiceEntity implements Serializable {
}
