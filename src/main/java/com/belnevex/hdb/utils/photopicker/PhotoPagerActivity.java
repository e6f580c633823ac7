/*
 * Shows a swipeable preview of the image paths passed in the launching intent. The title bar's
 * right button can delete or save the current image. onCreate reads the extras once and gives them
 * to the ImagePagerFragment declared in the layout. A page listener keeps the position title in
 * step with the pager. Deleting broadcasts the removed path and removes it from the list that
 * getPaths returns; leaving the screen returns that list as SELECTED_PHOTOS.
 */
package com.belnevex.hdb.utils.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.photopicker.fragment.ImagePagerFragment;

import java.util.ArrayList;

/**
 * 预览图片界面
 */
public class PhotoPagerActivity extends BaseFragmentActivity {

    private ImagePagerFragment pagerFragment;
    private boolean showDelete;
    private boolean showSave;
    private TextView titleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        int arg = getIntent().getIntExtra("current_item", 0);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        // show_delete defaults to true, so a caller that sets neither flag gets the delete button.
        // When both flags are set, delete wins over save.
        showDelete = getIntent().getBooleanExtra("show_delete", true);
        showSave = getIntent().getBooleanExtra("show_save", false);

        // The fragment comes from the layout, so this lookup only works after setContentView has
        // run.
        if (pagerFragment == null) {
            pagerFragment =
                    (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }
        pagerFragment.setPhotos(photos, arg);
        if (showDelete) {
            initTitleButtonBar("", "", "删除");
        }
        else if (showSave) {
            initTitleButtonBar("", "", "保存");
        }
        else {
            initTitleButtonBar("", "", "");
        }

        titleView = (TextView) findViewById(R.id.tv_title_bar_title);

        pagerFragment.getViewPager().addOnPageChangeListener(new PhotoPagerPageListener(this));
    }

    @Override
    protected void rightClick() {
        if (showDelete) {

            // The position is read before anything is removed, so the broadcast and the removal
            // act on the same item.
            int position = pagerFragment.getCurrentItem();
            ArrayList<String> photos = pagerFragment.getPaths();
            if (photos == null || photos.size() <= 0) {
                return;
            }

            // Receivers registered for this action get the removed path under the "path" key.
            Intent intent = new Intent("com.belnevex.hudongba.delete_image_list");
            intent.putExtra("path", pagerFragment.getPaths().get(position));
            sendBroadcast(intent);
            pagerFragment.getPaths().remove(position);

            // Deleting the last photo closes the screen through onBackPressed, which returns the
            // now empty list.
            if (pagerFragment.getPaths().size() <= 0) {
                onBackPressed();
            }
            else {
                pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
            }
        }
        else if(showSave){
            pagerFragment.saveImage();
        }
    }

    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_PHOTOS", pagerFragment.getPaths());
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    public void updateTitle() {
        // The pager index starts at zero, hence the +1. For example, the second of five pages is
        // formatted as index 2 with total 5.
        titleView.setText(getString(R.string.__picker_image_index, pagerFragment.getViewPager().getCurrentItem() + 1, pagerFragment.getPaths().size()));
    }
}
