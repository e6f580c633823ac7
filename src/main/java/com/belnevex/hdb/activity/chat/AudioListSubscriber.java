/*
 * Receives the scanned music list on the main thread and stores it in
 * AudioSelecterActivity.musicList, where SearchTextWatcher filters it. It then fills the main
 * adapter, or shows a no-audio hint if nothing was found.
 */
package com.belnevex.hdb.activity.chat;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.adapter.AudioSelectAdapter;

import java.util.List;

import rx.Observer;

class AudioListSubscriber implements Observer {
    final AudioSelecterActivity activity;
    final AudioSelectAdapter adapter;

    AudioListSubscriber(AudioSelecterActivity activity, AudioSelectAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onNext(Object o) {
        handleMusicList((List<MusicInfoEntity>) o);
    }

    @Override
    public void onCompleted() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoadingDialog();
    }

    public void handleMusicList(List<MusicInfoEntity> o) {
        // The emitter only ever calls onNext, so this is where the loading dialog normally closes.
        activity.dismissLoadingDialog();
        activity.musicList = o;
        // A null or empty scan shows the hint text and leaves the adapter untouched.
        if (activity.musicList != null && activity.musicList.size() > 0) {
            adapter.setAndNotifyData(activity.musicList);
        } else {
            activity.showHintText("你的设备中暂无音频文件");
        }
    }
}
