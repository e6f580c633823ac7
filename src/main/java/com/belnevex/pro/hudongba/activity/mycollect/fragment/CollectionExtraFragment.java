/*
 * One template tab of MyCollectionActivity, shown as a two-column grid. onCreateView builds the
 * adapter and hands the shared handler to both the adapter and, through register, the activity,
 * then loads. load asks CollectionListRequest for type() and shows the result, empty or error
 * state. The handler runs on the main looper and either switches between delete and edit mode or
 * updates the delete button's count. deleteSelected sends the checked ids and reloads on success,
 * and subclasses change only type() and register.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;
import com.belnevex.pro.hudongba.adapter.CollectionListAdapter;
import com.belnevex.pro.hudongba.entity.MyCollectionListBean;
import com.belnevex.pro.hudongba.request.CollectionListRequest;
import com.belnevex.pro.hudongba.request.DeleteCollectionRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模板中一类模板的列表。
 * <p>
 * MyCollectionActivity's right button sends the mode to this tab's handler: "delete" shows the
 * check boxes and the delete button, "edit" hides them and clears the choice. The adapter posts
 * the number of checked templates to the same handler, which the delete button shows. The kind of
 * template and the tab whose handler this is come from the subclass; this one is the fifth tab,
 * which the activity makes but does not show.
 */
public class CollectionExtraFragment extends BaseFragment {

    CollectionListAdapter adapter;
    LoadingLayout loadingLayout;
    TextView deleteButton;
    /**
     * The bundle string "message" carries either a mode or a checked count: "3" gives 删除(3) and
     * "0" gives plain 删除. Any other text is shown as a count, so senders must use "delete", "edit"
     * or a number.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        String value = message.getData().getString("message");
        if ("delete".equals(value) || "edit".equals(value)) {
            setMode(value);
        } else {
            deleteButton.setText("0".equals(value) ? "删除" : "删除(" + value + ")");
        }
        return true;
    });

    /** 模板的类别 */
    String type() {
        return "extra";
    }

    /** 把 handler 交给 MyCollectionActivity，模式按钮的消息由它转来 */
    void register(MyCollectionActivity activity) {
        // Each subclass calls its own tab setter so that the activity reaches the right tab's
        // handler.
        activity.setTab4Handler(handler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collection, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // type() selects the template kind for both the adapter and the list request.
        adapter = new CollectionListAdapter(getActivity(), type());
        adapter.setHandler(handler);
        recyclerView.setAdapter(adapter);
        loadingLayout = view.findViewById(R.id.layout_loading);
        loadingLayout.setEmptyText("还没有模板");
        loadingLayout.setOnReloadListener(v -> load());
        deleteButton = view.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(v -> deleteSelected());
        // The cast requires MyCollectionActivity as host. Registering before load means mode
        // messages are handled as soon as the view exists.
        register((MyCollectionActivity) getActivity());
        load();
        return view;
    }

    void load() {
        // Status 4 is set before every request, including reloads and the reload after a delete.
        // Success sets 1 for an empty list and 0 otherwise; both error kinds set 3.
        loadingLayout.setStatus(4);
        new CollectionListRequest().send(type(), new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                List<MyCollectionListBean.ListBean> templates = new Gson().fromJson(result, MyCollectionListBean.class).getList();
                adapter.setAndNotifyData(templates);
                loadingLayout.setStatus(templates.isEmpty() ? 1 : 0);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                loadingLayout.setStatus(3);
            }

            @Override
            public void onNetError(String msg) {
                loadingLayout.setStatus(3);
            }
        });
    }

    private void setMode(String mode) {
        adapter.setMode(mode);
        // Leaving delete mode resets every template's tag to "0", so no check survives into the
        // next delete round; entering delete mode keeps existing tags. notifyDataSetChanged then
        // redraws every cell in the new mode.
        if (!"delete".equals(mode)) {
            for (MyCollectionListBean.ListBean template : adapter.getList()) {
                template.setTag("0");
            }
        }
        deleteButton.setVisibility("delete".equals(mode) ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // Ids of the checked templates are joined by commas, e.g. "a,b". With none checked, a
        // toast is shown and no request is sent.
        List<String> ids = new ArrayList<>();
        for (MyCollectionListBean.ListBean template : adapter.getSelectedItems()) {
            ids.add(template.getTemplateId());
        }
        if (ids.isEmpty()) {
            ToastUtils.show(getActivity(), "请选择要删除的模板");
            return;
        }
        new DeleteCollectionRequest().send(TextUtils.join(",", ids), new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                ToastUtils.show(getActivity(), "删除成功");
                // Reloads the remaining templates. The mode and the delete button stay as they
                // were.
                load();
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                // Failures only show the message, and the selection stays so the delete can be
                // retried.
                ToastUtils.show(getActivity(), errorEntity.errorDescribe);
            }

            @Override
            public void onNetError(String msg) {
                ToastUtils.show(getActivity(), msg);
            }
        });
    }
}
