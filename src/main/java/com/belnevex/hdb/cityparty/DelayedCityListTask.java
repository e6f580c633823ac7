/*
 * Runnable that LocalCityDelayedCallback posts once the one-second minimum loading time is up.
 * When it runs it fills the fragment's header and list from the lists it was given, ends the
 * pull-to-refresh, and sets the next page index from the more flag.
 */
package com.belnevex.hdb.cityparty;

import java.util.List;

class DelayedCityListTask implements Runnable {

    final LocalCityDelayedCallback owner;
    final List adList;
    final List tabList;
    final List partyList;
    final String flag;

    DelayedCityListTask(LocalCityDelayedCallback owner, List adList,
                        List tabList, List partyList, String flag) {
        this.owner = owner;
        this.adList = adList;
        this.tabList = tabList;
        this.partyList = partyList;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.fragment.showHeaderData(adList, tabList);
        owner.fragment.adapter.setAndNotifyData(partyList);
        owner.fragment.recyclerView.refreshComplete();
        // A flag of "0" means there is no further page, so pageIndex stays 1 and load-more is
        // switched off. Any other value, including null, makes page 2 the next request.
        if ("0".equals(flag)) {
            owner.fragment.pageIndex = 1;
            owner.fragment.recyclerView.setNoMore(true);
        } else {
            owner.fragment.pageIndex = 2;
        }
    }
}
