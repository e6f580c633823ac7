/*
 * Lets the user pick a local MP3 and returns it to the caller. initView binds the views, and
 * initData scans storage off the main thread with MusicScanner, passing the result through
 * AudioListSubscriber into the main list. initListenter wires the search button, the cancel button
 * and SearchTextWatcher. musicList, searchAdapter, searchRecyclerView and emptyView are
 * package-private so those helper classes can use them. An item click in either list ends the
 * activity with the chosen entry.
 */
package com.belnevex.hdb.activity.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.AudioSelectAdapter;
import com.belnevex.hdb.base.BaseAbsActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.DialogUtils;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioSelecterActivity extends BaseAbsActivity {

    RecyclerView searchRecyclerView;
    List<MusicInfoEntity> musicList;
    AudioSelectAdapter searchAdapter;
    TextView emptyView;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private LinearLayout searchLayout;
    /**
     * One listener serves both the full list and the search results, so a pick from either is
     * returned the same way.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = (view, position, item) -> onItemSelected(view, position, item);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_audio_selecter;
    }

    @Override
    protected void initArgs(Intent bundle) {

    }

    /**
     * Must run before initData, which sets adapters on the RecyclerViews found here.
     */
    @Override
    protected void initView() {
        initTitleBar("", "选择音频", "");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_seaech);
        emptyView = (TextView) findViewById(R.id.tv_manage_tab_no_data);
        searchEdit = (EditText) findViewById(R.id.et_find_search);
        searchLayout = (LinearLayout) findViewById(R.id.layout_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The item goes back in the "audio" extra with RESULT_OK. The cast needs the adapter items,
     * MusicInfoEntity, to be Serializable, otherwise it throws ClassCastException.
     */
    private void onItemSelected(View view, int position, Object item) {
        Intent intent = new Intent();
        intent.putExtra("audio", (Serializable) item);
        setResult(RESULT_OK, intent);
        finishAnimRightOut();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void initData() {
        final AudioSelectAdapter musicAdapter = new AudioSelectAdapter(this);
        recyclerView.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(itemClickListener);

        searchAdapter = new AudioSelectAdapter(this);
        searchAdapter.setOnItemClickListener(itemClickListener);
        searchRecyclerView.setAdapter(searchAdapter);

        // AudioListSubscriber dismisses this dialog when the list arrives or the scan fails.
        showLoadingDialog(true);
        // The scan runs on the io scheduler because it walks directories and reads media metadata.
        // Results are observed on the main thread so the subscriber can update views.
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> AudioSelecterActivity.emitMusicList(subscriber))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AudioListSubscriber(this, musicAdapter));
    }

    /**
     * Emits the whole scan result as a single onNext item, with no onCompleted after it.
     */
    private static void emitMusicList(Subscriber subscriber) {
        subscriber.onNext(MusicScanner.scanMusicFiles());
    }

    @Override
    protected void initListenter() {
        findViewById(R.id.layout_search_btn).setOnClickListener(this);
        findViewById(R.id.btn_find_cancel).setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void leftClick() {
        super.leftClick();
        // The soft keyboard is hidden after the base class has handled the back click.
        DialogUtils.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text fires SearchTextWatcher's empty branch, which hides the search
            // list and the empty view.
            case R.id.btn_find_cancel:
                DialogUtils.hideSoftInput(this);
                searchEdit.setText("");
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_search_btn:
                // The box is made focusable and given focus before the keyboard is toggled, so
                // typing lands in the search box.
                searchLayout.setVisibility(View.VISIBLE);
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                showKeyboard();
                break;
            default:
                break;
        }
    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        assert inputManager != null;
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
