/*
 * Holds the two lists of sign-up fields, rule items and common items; both start as empty lists,
 * not null, so callers can loop at once.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报名选项：报名规则项与常用报名项
 */
public class JoinOptionMessageEntity implements Serializable {

	public List<JoinOptionEntity> joinRuleList = new ArrayList<>();
	public List<JoinOptionEntity> joinPropertyCommonItem = new ArrayList<>();
}
