/*
 * Pages through an area's weekend activities. It posts area_id, page_num and date_type through
 * PartyPageRequest's post. deliver is overridden so the next-page flag reaches ApiCallback's
 * two-argument onComplete first and the list second.
 */
package app.api.service;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.WeekendPartyEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 周末活动，按页；结果交给 onComplete(pageType, list)，pageType "1" 还有下一页
 */
public class WeekendPartyApi extends PartyPageRequest<WeekendPartyEntity> {

    public WeekendPartyApi() {
        super(WeekendPartyEntity.class);
    }

    /**
     * @param dateType "-1" 周末，"1" 本周六，"2" 本周日，"3" 下周六，"4" 下周日
     */
    public void getWeekendPartyList(String areaId, String pageNo, String dateType, ApiCallback<WeekendPartyEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", areaId);
        params.put("page_num", pageNo);
        params.put("date_type", dateType);
        post("api.open.system.weekend_party", params, callback);
    }

    @Override
    void deliver(List<WeekendPartyEntity> list, String hasNextPage) {
        // callback is inherited from PartyPageRequest. The argument order is flag then list, the
        // reverse of deliver's own parameters.
        callback.onComplete(hasNextPage, list);
    }
}
