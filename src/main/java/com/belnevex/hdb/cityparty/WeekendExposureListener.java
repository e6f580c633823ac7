/*
 * An exposure tracker for the weekend list, built from the page's model id, that also keeps the
 * fragment it belongs to.
 */
package com.belnevex.hdb.cityparty;

import com.belnevex.hdb.utils.ExposureTracker;

class WeekendExposureListener extends ExposureTracker {
    final WeekendFragment fragment;

    WeekendExposureListener(WeekendFragment weekendFragment, String str) {
        super(str);
        fragment = weekendFragment;
    }

}
