/*
 * ExposureTracker attached to HomeSearchFragment's list, built with that fragment's modelName.
 */
package com.belnevex.hdb.cityparty;

import com.belnevex.hdb.utils.ExposureTracker;

class HomeScrollListener extends ExposureTracker {

    final HomeSearchFragment owner;

    HomeScrollListener(HomeSearchFragment page, String modelName) {
        super(modelName);
        this.owner = page;
    }
}
