/*
 * Collects MP3 files from fixed folders of external storage into MusicInfoEntity records.
 * scanMusicFiles walks the Android, data, DCIM and Download folders in turn through the recursive
 * scanDirectory, printing how many milliseconds each took. scanDirectory fills each record with
 * path, title, album, artist, duration, formatted time and a search key, and formatDuration
 * produces the mm:ss time. It runs synchronously; AudioSelecterActivity calls it on an io thread.
 */
package com.belnevex.hdb.activity.chat;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

public class MusicScanner {

    public static ArrayList<MusicInfoEntity> scanMusicFiles() {
        File root = Environment.getExternalStorageDirectory();
        ArrayList<MusicInfoEntity> music = new ArrayList<>();
        // Elapsed time is printed per folder only and does not affect the result.
        long temp = System.currentTimeMillis();
        System.out.println("0306-->" + temp);
        scanDirectory(new File(root.getPath() + "/Android"), music);
        System.out.println("0306-Android->" + (System.currentTimeMillis() - temp));
        temp = System.currentTimeMillis();
        scanDirectory(new File(root.getPath() + "/data"), music);
        System.out.println("0306-data->" + (System.currentTimeMillis() - temp));
        temp = System.currentTimeMillis();
        scanDirectory(new File(root.getPath() + "/DCIM"), music);
        System.out.println("0306-DCIM->" + (System.currentTimeMillis() - temp));
        temp = System.currentTimeMillis();
        scanDirectory(new File(root.getPath() + "/Download"), music);
        System.out.println("0306-Download->" + (System.currentTimeMillis() - temp));
        temp = System.currentTimeMillis();
        return music;
    }


    private static void scanDirectory(File root, ArrayList<MusicInfoEntity> music) {
        // listFiles returns null for a missing or unreadable folder, which ends that branch
        // without error.
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file, music);
            } else if (file.getName().endsWith(".mp3") && !file.getAbsolutePath().contains("com.belnevex.hudongba/nim/audio")) {
                MediaMetadataRetriever mmReriever = new MediaMetadataRetriever();
                try {
                    mmReriever.setDataSource(file.getAbsolutePath());
                    MusicInfoEntity song = new MusicInfoEntity();
                    song.url = file.getAbsolutePath();
                    String name = mmReriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    // With no title tag, the file name, extension included, becomes the title.
                    if (CommonUtils.isEmpty(name)) {
                        song.title = file.getName();
                    } else {
                        song.title = name;
                    }
                    song.album = mmReriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                    // An empty album or artist becomes "", so later string work never sees null.
                    if (CommonUtils.isEmpty(song.album)) {
                        song.album = "";
                    }
                    song.artist = mmReriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    if (CommonUtils.isEmpty(song.artist)) {
                        song.artist = "";
                    }
                    // A missing or non-numeric duration makes Long.valueOf throw, and the catch
                    // drops that file from the list.
                    song.duration = Long.valueOf(mmReriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    song.time = formatDuration(song.duration);
                    // Builds a "|"-joined key from getPinyin and getFirstSpell of the artist and
                    // title, which SearchTextWatcher matches against.
                    song.allSpelling = CommonUtils.getPinyin(song.artist) + "|" + CommonUtils.getFirstSpell(song.artist) + "|" + CommonUtils.getFirstSpell(song.title) + "|" + CommonUtils.getFirstSpell(song.title);
                    music.add(song);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Release runs whether or not reading the file failed, and a failure here is
                    // only printed.
                    try {
                        mmReriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Example: 125300 ms gives min "2", padded to "02"; the remainder 5300 is padded to "05300",
     * whose first two digits give "05", so the result is "02:05". Minutes of 100 or more keep all
     * their digits.
     */
    public static String formatDuration(Long duration) {
        String min = "" + duration / 60000;
        // remaining milliseconds, padded to five digits so the first two are the seconds
        String sec = "" + duration % 60000;
        if (min.length() < 2) {
            // 如果分钟的时间小于两位数，则在前面补个0
            min = "0" + min;
        }
        // A five-digit remainder (10000 to 59999) needs no padding and falls through.
        switch (sec.length()) {
            case 4:
                sec = "0" + sec;
                break;
            case 1:
                sec = "0000" + sec;
                break;
            case 2:
                sec = "000" + sec;
                break;
            case 3:
                sec = "00" + sec;
                break;
        }
        return min + ":" + sec.trim().substring(0, 2);
    }
}
