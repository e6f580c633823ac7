/*
 * Delayed network-error handler posted by LocalCityDelayedCallback: ends the refresh, then shows
 * the network-error toast.
 */
package com.belnevex.hdb.cityparty;

class NetErrorToastTask implements Runnable {

    final LocalCityDelayedCallback owner;

    NetErrorToastTask(LocalCityDelayedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.recyclerView.refreshComplete();
        owner.fragment.showToast("网络不给力", 0);
    }
}
