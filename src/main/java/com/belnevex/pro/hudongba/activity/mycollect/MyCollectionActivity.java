/*
 * Hosts a collection screen with four fragment pages in a ConflictViewPager, tied to a scrolling
 * tab indicator through IndicatorViewPager. A right-hand button toggles between edit and delete
 * modes, and each change is sent as a Message to the Handler that the current page's fragment
 * registered through the matching setTab…Handler setter. Every tab change, by tap in onTabSelected
 * or by swipe in PageChangeListener, sets currentTab first, resets the mode to edit and bolds only
 * the new tab's title.
 */
package com.belnevex.pro.hudongba.activity.mycollect;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.ScrollIndicatorView;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.Indicator;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.IndicatorViewPager;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.slidebar.ColorBar;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.transition.OnTransitionTextListener;
import com.belnevex.hdb.view.uiview.ConflictViewPager;
import com.jaeger.library.StatusBarUtil;
import com.belnevex.pro.hudongba.activity.mycollect.fragment.CollectionExtraFragment;
import com.belnevex.pro.hudongba.activity.mycollect.fragment.CollectionFirstTabFragment;
import com.belnevex.pro.hudongba.activity.mycollect.fragment.CollectionFourthTabFragment;
import com.belnevex.pro.hudongba.activity.mycollect.fragment.CollectionSecondTabFragment;
import com.belnevex.pro.hudongba.activity.mycollect.fragment.CollectionThirdTabFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ScrollIndicatorView indicator;
    private ConflictViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * Page fragments in display order: index i is the page for tab i and for currentTab value i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private LinearLayout tabContainer;
    private View contentView;

    /**
     * One title per page. Its size sets how many tabs onTabSelected and PageChangeListener
     * restyle.
     */
    List<String> tabTitles = new ArrayList<>();
    private Handler tab0Handler;//点击编辑时分别通知tab1..2..3...更新View
    private Handler tab1Handler;
    private Handler tab2Handler;
    private Handler tab3Handler;
    private Handler tab4Handler;
    TextView btnRight;
    /**
     * Mirrors btnRight's tag, "edit" or "delete", after each button click.
     */
    private String mode = "edit";
    /**
     * Index of the visible page. updateMode uses it to pick which handler receives the mode.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
        //状态栏黑色字体
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_my_collection, null);
        setContentView(contentView);
        initViews();
    }

    private void initViews() {
        AppConfig.collectFlag = "0";
        indicator = (ScrollIndicatorView) this.findViewById(R.id.tabs);
        viewPager = (ConflictViewPager) this.findViewById(R.id.vp_home);
        // 这就是让ViewPager缓存N个页面不被销毁  
        viewPager.setOffscreenPageLimit(4);
        // The view with id iv_back_arrow is held in tabContainer, and clicking it finishes the
        // activity through onClick.
        tabContainer = (LinearLayout) this.findViewById(R.id.iv_back_arrow);
        btnRight = (TextView) this.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        tabContainer.setOnClickListener(this);

        Fragment month;
        Fragment week;
        Fragment fragment3;
        Fragment fragment4;

        // The index order in fragments is the first, second, third and fourth tab fragment,
        // whatever the local variable names say.
        fragment4 = new CollectionFourthTabFragment();
        new CollectionExtraFragment();
        month = new CollectionThirdTabFragment();
        week = new CollectionFirstTabFragment();
        fragment3 = new CollectionSecondTabFragment();

        fragments.add(week);
        fragments.add(fragment3);
        fragments.add(month);
        fragments.add(fragment4);
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");

        // Selected titles are drawn 10% larger: 14 × 1.1 = 15.4.
        float unSelectSize = 14;
        float selectSize = unSelectSize * 1.1f;

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        final Indicator tabs = indicatorViewPager.getIndicatorView();

        // Underline bar in the same colour as the selected titles, with 2.5 dp and 37 dp converted
        // to pixels for its size.
        ColorBar mColorBar = new ColorBar(this, 0xFF0099E9, CommonUtils.dip2px(this, 2.5));
        mColorBar.setWidth(CommonUtils.dip2px(this, 37.0));

        inflater = LayoutInflater.from(getApplicationContext());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setClickIndicatorAnim(false);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF0099E9, getResources().getColor(R.color.theme_color_8)).setSize(selectSize, unSelectSize));

        // Bolds the first tab at start-up, matching currentTab's initial value of 0. Tab views
        // come from TabPagerAdapter.getViewForTab, so this step follows setAdapter.
        CommonUtils.getTabTextView(tabs, 0).setTypeface(Typeface.DEFAULT_BOLD);
        indicator.setScrollBar(mColorBar);

        // Swipes go through PageChangeListener and taps through onTabSelected, and both keep
        // currentTab, the mode and the bold title in step.
        indicatorViewPager.setOnIndicatorPageChangeListener(new PageChangeListener(MyCollectionActivity.this, tabs));
        indicator.setOnItemSelectListener((Indicator.OnItemSelectedListener) (itemView, position, prePosition) -> onTabSelected(tabs, itemView, position, prePosition));
    }

    private void onTabSelected(Indicator tabs, View selectItemView, int position, int prePosition) {
        indicatorViewPager.setCurrentItem(position, false);
        // currentTab must be set before updateMode, so the reset to edit reaches the newly
        // selected page's handler and not the previous one's.
        currentTab = position;
        updateMode("edit");
        // Resetting the tag makes the next button click go from edit to delete.
        btnRight.setTag("edit");

        // 设置指定位置的Item字体非粗体
        for (int i = 0; i < tabTitles.size(); i++) {
            CommonUtils.getTabTextView(tabs, i).setTypeface(Typeface.DEFAULT);
        }
        CommonUtils.getTabTextView(tabs, position).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped by CommonUtils.isFastClick before any id is checked.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                MyCollectionActivity.this.finish();
                break;
            case R.id.btn_right:
                // The tag holds the current mode. Each click flips the tag and mode to the other
                // value, then notifies the current page.
                if (btnRight.getTag().equals("edit")) {
                    btnRight.setTag("delete");
                    mode = "delete";
                } else if (btnRight.getTag().equals("delete")) {
                    btnRight.setTag("edit");
                    mode = "edit";
                }
                updateMode(mode);

                break;
        }
    }

    /**
     * Builds one Message whose data bundle carries the mode under the key "message". It sends the
     * message only to the handler for currentTab 0 to 3, and drops it if that page has not
     * registered a handler.
     */
    void updateMode(String currentMode) {
        if (currentMode.equals("edit")) {
            btnRight.setText("");
        } else {
            btnRight.setText("");
        }
        // A fresh pooled Message is obtained on each call, because one Message cannot be sent
        // twice.
        Message msg = Message.obtain();
        Bundle b = new Bundle();
        b.putString("message", currentMode);
        msg.setData(b);

        if (currentTab == 0) {
            if (tab0Handler != null)
                tab0Handler.sendMessage(msg);
        } else if (currentTab == 1) {
            if (tab1Handler != null)
                tab1Handler.sendMessage(msg);
        } else if (currentTab == 2) {
            if (tab2Handler != null)
                tab2Handler.sendMessage(msg);
        } else if (currentTab == 3) {
            if (tab3Handler != null)
                tab3Handler.sendMessage(msg);
        }
    }

    public void setTab3Handler(Handler tab3Handler) {
        this.tab3Handler = tab3Handler;
    }

    public void setTab4Handler(Handler tab4Handler) {
        this.tab4Handler = tab4Handler;
    }

    public void setTab2Handler(Handler tab2Handler) {
        this.tab2Handler = tab2Handler;
    }

    public void setTab0Handler(Handler tab0Handler) {
        this.tab0Handler = tab0Handler;
    }

    public void setTab1Handler(Handler tab1Handler) {
        this.tab1Handler = tab1Handler;
    }

    /**
     * Serves the fragments list as pages and inflates one text tab per page, sized to fit its
     * title.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public int getCount() {
            return fragments.size() > 0 ? fragments.size() : 0;
        }

        // modify indicatorView tabitemView
        @SuppressLint("")
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates a view only when no recycled tab view is passed in; otherwise the existing
            // view is rebound.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_tabhome_classify_pro, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_classify);
            textView.setText(tabTitles.get(position));
            int textPadding = CommonUtils.dip2px(getApplicationContext(), 30.0);
            float charLength = getTextWidth(textView);
            charLength = 1.1f * charLength;
            // Tab width is 30 dp of padding plus 1.1 times the measured text width. For example,
            // if 30 dp is 90 px and the text measures 100 px, the width is 90 + 110 = 200 px.
            textView.setWidth(textPadding + (int) charLength);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }

            fragment = fragments.get(position);
            return fragment;
        }

    }

    /**
     * Measures the TextView's current text with its own paint, adding bounds.left to
     * bounds.width() to include the glyphs' offset from the drawing origin. Returns 0 for a null
     * view.
     */
    private int getTextWidth(TextView b) {
        if (b == null) {
            return 0;
        }
        int w = 0;
        Rect bounds = new Rect();
        String text = b.getText().toString();
        b.getPaint().getTextBounds(text, 0, text.length(), bounds);
        w = bounds.width() + bounds.left;
        return w;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the activity and is consumed. Auto-repeat events from
        // a held key, and all other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
