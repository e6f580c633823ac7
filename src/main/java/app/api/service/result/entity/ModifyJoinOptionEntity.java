package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 活动的报名选项
 */
public class ModifyJoinOptionEntity implements Serializable {
}
