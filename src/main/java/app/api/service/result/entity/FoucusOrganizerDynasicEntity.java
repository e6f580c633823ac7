package app.api.service.result.entity;

/**
 * 关注的主办方发布的活动，与首页活动项同形
 */
public class FoucusOrganizerDynasicEntity extends HomeDataEntity {
}
