/*
 * Runs after the preview pager's exit animation and pops the picker's fragment back stack,
 * restoring the grid. An empty stack is left alone.
 */
package com.belnevex.hdb.utils.photopicker;

class PopBackStackRunnable implements Runnable {
    final PhotoPickerActivity activity;

    PopBackStackRunnable(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
