/*
 * Drives the trip tab: a swipeable one-week calendar strip, the signed-in user's trips for the
 * selected day, and recommended trips for the stored city and that day. onCreate registers a
 * receiver for login, logout and skin broadcasts, then runs initViews and then initAdapters.
 * initAdapters requests recommendations and calls initToday, which selects today and builds the
 * first week page. Flings and the month arrows move weekOffset and dayIndex, rebuild the
 * CalendarMonthGrid and swap a fresh week view into the ViewFlipper. Login and logout broadcasts
 * become handler messages 0 and 1.
 */
package com.belnevex.hdb.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.api.service.TourRecommendApi;
import app.api.service.TourTripApi;
import app.api.service.TripDateListApi;
import app.api.service.result.entity.DayEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.TourRecommendAdapter;
import com.belnevex.hdb.adapter.TripListAdapter;
import com.belnevex.hdb.adapter.WeekDayAdapter;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.base.BaseTabActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CalendarMonthGrid;
import com.belnevex.hdb.utils.CalendarUtils;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.ObservableScrollView;
import com.belnevex.hdb.view.WeekListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主页面行程activity
 */
public class TabTourActivity extends BaseTabActivity implements View.OnClickListener {

    private LinearLayout loginLayout; //未登录的布局
    private ObservableScrollView scrollView;
    private Button loginButton;  //去登陆按钮
    private Context context;
    /**
     * Re-read from AppConfig.getToken by each loader and cleared on the logout broadcast; a blank
     * value suppresses the trip requests.
     */
    public String token = "";
    private View rootView;

    private ImageView leftArrow, rightArrow;
    //标题上的控件
    private TextView monthText; //月份
    private RelativeLayout titleLayout;
    //下面的行程列表
    private LinearLayout singleTripLayout; //单日行程列表布局
    private RecyclerView singleTripList;   //单日行程listview
    private LinearLayout recommendLayout; //推荐行程布局
    private RecyclerView recommendList; //推荐行程listview
    FrameLayout recommendTipLayout; //分割布局
    TextView recommendTipText; //分割文字
    View line1, line2; //分割线

    TourRecommendAdapter recommendAdapter; //推荐行程adater
    TripListAdapter singleTripAdapter; //单日行程adapter
    LinearLayout noDataLayout; //无数据布局

    /**
     * Set only by loadRecommend; onResume compares it with the stored city id to detect a city
     * change.
     */
    private String channelId;
    /**
     * Selected day as eight digits in yyyyMMdd form, starting at the current date; selectDate must
     * update it before loadTrips and loadRecommend read it.
     */
    String dateStr = CommonUtils.getCurrentTime("yyyyMMdd");
    boolean loggedIn = false;
    private boolean initialized = false;
    List<String> tripList = new ArrayList<>();

    TourActionReceiver receiver;

    @SuppressLint("HandlerLeak")
    private Handler handler = new TourHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_tab_tour, null);
        // 浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(rootView);
        context = this;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnevex.hudongba.login.success");
        intentFilter.addAction("com.belnevex.hudongba.login.out");
        intentFilter.addAction("com.belnevex.hudongba.DOWN_LOAD_821");
        receiver = new TourActionReceiver();
        context.registerReceiver(receiver, intentFilter);

        // initViews must run before initAdapters, because the adapters and initToday use the list,
        // scroll and label views found there.
        initViews();
        initAdapters();
    }

    @Override
    protected void showMessage(String msg) {
        DialogUtils.showHint(this, msg);
    }

    @Override
    protected void onResume() {
        updateTitleStyle();
        // channelId was set by loadRecommend during onCreate, so it is non-null here. A different
        // stored id means the city changed, and recommendations are reloaded for it.
        if (!channelId.equals(PreferenceUtils.getString(this, "app_channel_id", "201"))) {
            //更新了城市,刷新推荐行程
            loadRecommend();
        }
        refreshUserInfo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued login and logout messages so none is handled after destruction, then
        // unregisters the receiver registered in onCreate.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
    }

    private void initViews() {
        this.rightArrow = (ImageView) this.findViewById(R.id.iv_right_date);
        this.rightArrow.setOnClickListener(this);

        this.leftArrow = (ImageView) this.findViewById(R.id.iv_left_date);
        this.leftArrow.setOnClickListener(this);

        this.monthText = (TextView) this.findViewById(R.id.tv_tour_date);
        this.monthText.setText(CommonUtils.getCurrentTime("yyyy年MM月"));

        // Starts hidden; selectDate shows it whenever the chosen day is not the current date.
        this.todayText = (TextView) this.findViewById(R.id.tv_today);
        todayText.setVisibility(View.INVISIBLE);

        this.scrollView = (ObservableScrollView) this.findViewById(R.id.layout_scrollview);

        this.loginLayout = (LinearLayout) this.findViewById(R.id.layout_login);

        this.loginButton = (Button) this.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);

        this.singleTripLayout = (LinearLayout) this.findViewById(R.id.layout_single_trip);
        this.singleTripList = (RecyclerView) this.findViewById(R.id.lv_single_trip);
        singleTripList.setLayoutManager(new SingleTripLayoutManager(this, this));
        this.singleTripList.setFocusable(false);
        singleTripLayout.setVisibility(View.VISIBLE);
        this.noDataLayout = (LinearLayout) this.findViewById(R.id.layout_nodata);

        this.recommendLayout = (LinearLayout) this.findViewById(R.id.layout_recommend_trip);
        this.recommendList = (RecyclerView) this.findViewById(R.id.lv_recommend_trip);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the recommendation list moves with the enclosing scroll view
        // instead of scrolling on its own.
        this.recommendList.setNestedScrollingEnabled(false);
        this.recommendTipLayout = (FrameLayout) this.findViewById(R.id.layout_recommend_tip);
        recommendTipLayout.setVisibility(View.INVISIBLE);
        line1 = this.findViewById(R.id.view_line1);
        line2 = this.findViewById(R.id.view_line2);
        this.recommendTipText = (TextView) this.findViewById(R.id.tv_recommend_tip);
        // Converts dateStr from yyyyMMdd to the year-month-day label format and appends the
        // suffix. It is set once here, and selectDate does not update it.
        recommendTipText.setText(CommonUtils.convertDateFormat(dateStr, "yyyyMMdd", "yyyy年MM月dd日") + "推荐行程");
        // Reads the token and shows either the login prompt or the single-day trip list; it must
        // stay after the lookups of loginLayout and singleTripLayout above.
        loadLoginState();
        titleLayout = (RelativeLayout) this.findViewById(R.id.layout_title);
    }
    private void updateTitleStyle() {
        // With the skin on, the bar gets the skin background and white text; otherwise it gets a
        // white bar and the normal title colour. Runs from onResume and on the skin broadcast.
        if(CommonUtils.isSkinEnabled()) {
            titleLayout.setBackgroundDrawable(AppConfig.skinTitleBackground);
            monthText.setTextColor(getResources().getColor(R.color.white_color));
            todayText.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            titleLayout.setBackgroundResource(R.color.white_color);
            monthText.setTextColor(getResources().getColor(R.color.titlebar_title_color));
            todayText.setTextColor(getResources().getColor(R.color.titlebar_title_color));
        }
    }
    /**
     * 上面周日历的区域
     */
    private ViewFlipper weekFlipper;  //周日历的翻转布局
    /**
     * Offset passed to CalendarMonthGrid, starting at 0. It changes by one each time paging leaves
     * the shown grid or an arrow is tapped.
     */
    int weekOffset;  //偏移量
    /**
     * currentYear, currentMonth and currentDay are filled by buildToday. dayIndex is the shown
     * week's position, and paging treats values above weekCount or below 1 as leaving the grid.
     * weekBase is passed to CalendarMonthGrid as is.
     */
    private int weekBase, currentYear, currentDay, currentMonth, weekCount, dayIndex;
    DayEntity today; //今天的DayEntrity
    TextView todayText;
    WeekDayAdapter weekDayAdapter; //周的adapter
    private CalendarMonthGrid monthCalendar;

    private void initToday() {
        // buildToday must run first, because it fills the current date fields that setupFlipper
        // reads through updateHeader.
        today = this.buildToday();
        selectDate(today, loggedIn);
        this.setupFlipper();
        todayText.setOnClickListener(new TodayClickListener(this));
    }

    /**
     * 获取今天的日期
     */
    final DayEntity buildToday() {

        DayEntity day = new DayEntity();
        Date date = new Date();
        // Formats with unpadded month and day, splits on the dashes into three integers, stores
        // them in the fields updateHeader uses and copies them into the returned entity.
        String sdf = new SimpleDateFormat("yyyy-M-d").format(date);
        currentYear = Integer.parseInt(sdf.split("-")[0]);
        currentMonth = Integer.parseInt(sdf.split("-")[1]);
        currentDay = Integer.parseInt(sdf.split("-")[2]);
        day.setDay(currentDay);
        day.setMonth(currentMonth);
        day.setYear(currentYear);
        return day;
    }

    final void setupFlipper() {
        this.weekFlipper = (ViewFlipper) this.findViewById(R.id.flipper_week);
        this.gestureDetector = new GestureDetector(this, new TourFlingListener());
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.removeAllViews();
        this.updateHeader(today);
        weekFlipper.addView(this.createWeekView(), 0);
    }

    GestureDetector gestureDetector;

    /**
     * 手势监听
     */
    private class TourFlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Compares only horizontal travel. Moving left by more than 30 pixels, for example
            // from x 200 to 150 (a difference of 50), shows the next page, and moving right by
            // more than 30 shows the previous one. Velocity is ignored, and smaller moves return
            // false so the gesture is not consumed.
            if (e1.getX() - e2.getX() > 30) {
                showNextPage(0);
                return true;
            } else if (e1.getX() - e2.getX() < -30) {
                showPreviousPage(0);
                return true;
            }
            return false;
        }
    }

    /**
     * 更新头布局title
     */
    private void updateHeader(DayEntity day) {
        // Rebuilds the grid from weekOffset and today's fields, so every paging method must change
        // weekOffset before calling this.
        monthCalendar = new CalendarMonthGrid(weekOffset, weekBase, currentYear, currentMonth, currentDay);
        // Pads a one-digit month text, so 3 becomes 03 and the title reads year, 年, 03, 月.
        monthText.setText(new StringBuilder().append(monthCalendar.getFirstText()).append("年").append(monthCalendar.getSecondText().length() == 1 ? "0" + monthCalendar.getSecondText() : monthCalendar.getSecondText()).append("月").toString());
        // weekCount and dayIndex are recomputed for the new grid and the given day, replacing the
        // values the caller was working with.
        weekCount = CalendarUtils.getWeekCount(monthCalendar);
        dayIndex = CalendarUtils.getWeekIndex(monthCalendar, day);
    }

    /**
     * 下一页
     */

    public void showNextPage(int x) {

        dayIndex++;
        if (dayIndex > weekCount) {
            weekOffset++;
            // Read before updateHeader replaces monthCalendar, while the old grid is still there.
            // If that entry is day 1, dayIndex restarts at 1, otherwise at 2, overriding what
            // updateHeader computed for the blank day.
            DayEntity nextday = monthCalendar.days.get(35);
            updateHeader(new DayEntity());
            if (nextday.getDay() == 1) {
                dayIndex = 1;
            } else {
                dayIndex = 2;
            }
        }
        // With x at 0 the flipper holds the old page at index 0. The new page goes to index 1,
        // showNext displays it, and removing index 0 leaves one child again.
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    /**
     * 上一页
     */
    public void showPreviousPage(int x) {

        dayIndex--;
        if (dayIndex <= 0) {
            weekOffset--;
            // Read from the old grid before it is replaced. dayIndex is then set from the new
            // grid's weekCount: for example, with a weekCount of 5 it becomes 5 when that entry is
            // day 1, otherwise 4.
            DayEntity nextday = monthCalendar.days.get(0);
            updateHeader(new DayEntity());
            if (nextday.getDay() == 1) {
                dayIndex = weekCount;
            } else {
                dayIndex = weekCount - 1;
            }
        }
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    /**
     * 滑动到下一周
     */
    public void showNextWeek(int x) {
        // Unlike showNextPage, a rollover here keeps the dayIndex that updateHeader computed for
        // today in the new grid.
        dayIndex++;
        if (dayIndex > weekCount) {
            weekOffset++;
            updateHeader(today);
        }
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    /**
     * 滑动到上一周
     */
    public void showPreviousWeek(int x) {
        dayIndex--;
        if (dayIndex <= 0) {
            // A rollover puts dayIndex on the new grid's weekCount, replacing the value
            // updateHeader computed for today.
            weekOffset--;
            updateHeader(today);
            dayIndex = weekCount;
        }
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    /**
     * 滑动到下一月
     */
    public void showNextMonth(int x) {
        weekOffset++;
        updateHeader(new DayEntity());
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    /**
     * 上一月
     */
    public void showPreviousMonth(int x) {
        weekOffset--;
        updateHeader(new DayEntity());
        weekFlipper.addView(this.createWeekView(), x + 1);
        weekFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_in));
        weekFlipper.showNext();
        weekFlipper.removeViewAt(0);
    }

    private WeekListView createWeekView() {
        WeekListView weekGrid = new WeekListView(this);
        // A ColorDrawable of 0 is fully transparent, so tapped days show no selector highlight.
        weekGrid.setSelector(new ColorDrawable(0));
        weekGrid.setOnTouchListener(new WeekTouchListener(this));
        // Each page gets a new adapter for the current grid and dayIndex; the field afterwards
        // refers only to the most recently built page.
        weekDayAdapter = new WeekDayAdapter(this, monthCalendar, dayIndex);
        weekDayAdapter.setTripDates(tripList);
        weekDayAdapter.setLoggedIn(loggedIn);
        weekDayAdapter.setToday(today);
        weekGrid.setOnItemClickListener(new WeekDayClickListener(this));
        weekGrid.setAdapter(weekDayAdapter);
        return weekGrid;
    }

    final void loadLoginState() {
        token = AppConfig.getToken();
        if (StringUtils.isBlank(token)) {
            loggedIn = false; //未登录,显示登录按钮
            loginLayout.setVisibility(View.VISIBLE);
            singleTripLayout.setVisibility(View.GONE);
        } else {
            loggedIn = true;
            loginLayout.setVisibility(View.GONE);
            singleTripLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                StatisticsUtils.onEventValue("p_login_enter", "enter_name", "行程");
                context.startActivity(new Intent(context, LoginByWechatActivity.class));
                break;
            case R.id.iv_right_date:
                showNextMonth(0);
                break;
            case R.id.iv_left_date:
                showPreviousMonth(0);
                break;
        }
    }

    /**
     * 翻页,选择好日期
     */
    public void selectDate(DayEntity day, boolean loggedIn) {
        // dateStr is updated first because loadTrips and loadRecommend below both send it.
        dateStr = CommonUtils.formatDate(day.getDateStr(), "yyyyMMdd");
        String currDate = CommonUtils.getCurrentTime("yyyyMMdd");
        scrollView.scrollTo(0, 0);
        if (loggedIn) {
            loginLayout.setVisibility(View.GONE);
            loadTrips();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }
        // todayText is visible only when the chosen day differs from the current date.
        if (!dateStr.equals(currDate)) {
            todayText.setVisibility(View.VISIBLE);
        } else {
            todayText.setVisibility(View.INVISIBLE);
        }
        //加载推荐行程
        loadRecommend();
    }

    /**
     * 初始化adapter
     */
    private void initAdapters() {
        recommendAdapter = new TourRecommendAdapter(this);
        recommendList.setAdapter(recommendAdapter);

        singleTripAdapter = new TripListAdapter(this);
        singleTripList.setAdapter(singleTripAdapter);
        loadRecommend();
        initToday();
    }

    /**
     * 加载数据
     */
    final void refreshUserInfo() {
        token = AppConfig.getToken();
        if (StringUtils.isBlank(token)) {
            return;
        }

        // Sent on every resume and only when a token exists.
        new TripDateListApi().requestTripDates(token, new TripDatesCallback(this));
    }

    /**
     * 单日行程数据
     */
    final void loadTrips() {
        token = AppConfig.getToken();
        if (StringUtils.isBlank(token)) {
            return;
        }
        new TourTripApi().requestTrips(token, dateStr, new SingleTripCallback(this));
    }

    /**
     * 获取推荐行程的数据
     */
    private void loadRecommend() {
        // Re-reads the stored city each time, with the same 201 default as the search tab, and
        // keeps it for the comparison in onResume.
        channelId = PreferenceUtils.getString(this, "app_channel_id", "201");
        new TourRecommendApi().requestRecommend(channelId, dateStr, new RecommendTripCallback(this));
    }

    private class TourActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On login the fresh token is read and message 0 is queued. On logout the token is
            // cleared and message 1 is queued. The skin action only restyles the title.
            if (action.equals("com.belnevex.hudongba.login.success")) {
                token = AppConfig.getToken();
                Message msg = handler.obtainMessage(0);
                handler.sendMessage(msg);
            } else if (action.equals("com.belnevex.hudongba.DOWN_LOAD_821")) {
                updateTitleStyle();
            } else if (action.equals("com.belnevex.hudongba.login.out")) {
                token = "";
                Message msg = handler.obtainMessage(1);
                handler.sendMessage(msg);
            }
        }
    }
}
