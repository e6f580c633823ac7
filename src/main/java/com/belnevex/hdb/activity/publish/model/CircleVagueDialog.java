/*
 * A full-screen dialog for choosing a release type. The list has a header row with its own click
 * listener, followed by one row per entry of the release_types string array, plus a close button.
 * Picks in the list go to the caller's listener set through setItemClickListener, and then the
 * dialog dismisses itself. The window is stretched to match the parent in both directions; a
 * gravity of -1 leaves the default placement.
 */
package com.belnevex.hdb.activity.publish.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnevex.hdb.R;

/**
 * 发布类型选择：铺满屏幕的半透明层。列表头是活动增强包入口，其后依次是线下、线上、其他活动，
 * 点中一项后交给 setItemClickListener 的监听并关闭
 */
public class CircleVagueDialog extends Dialog {

    private final ListView typeList;

    /**
     * @param gravity 窗口位置，-1 为默认
     */
    public CircleVagueDialog(Activity activity, View view, int gravity) {
        super(activity, R.style.TipDialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_circle_vague, null);
        typeList = content.findViewById(R.id.lv_release_type);
        // The header is inflated against the list without being attached, so the list's layout
        // params apply to it.
        View header = LayoutInflater.from(activity).inflate(R.layout.item_release_recommend, typeList, false);
        header.setOnClickListener(new RecommendPayClickListener(this, "", "", activity));
        // Because a header is added, ListView counts it as position 0, so the first type in the
        // array arrives as position 1.
        typeList.addHeaderView(header);
        typeList.setAdapter(new ArrayAdapter<>(activity, R.layout.item_release_type,
                activity.getResources().getStringArray(R.array.release_types)));
        content.findViewById(R.id.iv_circle_close).setOnClickListener(new CloseCircleDialogListener(this));
        setContentView(content);
        // Setting the layout after setContentView makes the window fill the screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (gravity != -1) {
            getWindow().setGravity(gravity);
        }
    }

    /**
     * 设置对话框消失的监听器
     */
    public CircleVagueDialog setDismissCallback(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public CircleVagueDialog setItemClickListener(AdapterView.OnItemClickListener listener) {
        // The caller's listener runs before dismiss, so the dialog is still showing while it
        // handles the pick.
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        return this;
    }
}
