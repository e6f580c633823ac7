/*
 * Finishes area processing off the calling thread. It fills each AreaEntity's spelling and
 * firstspelling from its name, lets the owning AllAreaRequest normalize area_fname, sorts with
 * AreaComparator and stores the sorted list as JSON under area_all_sort_list.
 */
package app.api.service;

import app.api.service.result.entity.AreaEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.AreaComparator;

import java.util.Collections;
import java.util.List;

class AreaSortThread extends Thread {
    final AllAreaRequest owner;
    final List areaLists;

    AreaSortThread(AllAreaRequest owner, List areaLists) {
        this.owner = owner;
        this.areaLists = areaLists;
    }

    @Override
    public void run() {
        for (int x = 0; x < areaLists.size(); x++) {
            String pinyin = CommonUtils.getPinyin(((AreaEntity) areaLists.get(x)).area_name);
            ((AreaEntity) areaLists.get(x)).spelling = pinyin;// 把从接口得到的数据的区域名字变成汉语拼音存到AreaEntity对象中
            // 取字母
            String firstSpell = CommonUtils.getFirstSpell(((AreaEntity) areaLists.get(x)).area_name);
            ((AreaEntity) areaLists.get(x)).firstspelling = firstSpell;// 把拼音的首字母存到AreaEntity对象中
        }

        owner.normalizeFirstLetters(areaLists);

        // Sorting happens after normalization, so the comparator sees the final area_fname values.
        Collections.sort(areaLists, new AreaComparator());// 对数组进行排序

        PreferenceUtils.putString(owner.context, "area_all_sort_list", JSON.toJSONString(areaLists));
    }
}
