/*
 * Shows the logged-in user's promotions as a list with search, pull-to-refresh and paging. Every
 * load goes through loadPromotions, which sends list type 2, the page and the current keyword, and
 * PromotionListCallback3 applies the reply. The helper classes in this package read and write the
 * package-private fields pageIndex, keyword, promotionList, adapter, loadingLayout, recyclerView
 * and screenLayout directly. onCreateView must assign rootView before initView runs, because
 * initLoadingLayout looks up the loading layout inside it.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;
import com.belnevex.pro.hudongba.request.PromotionListRequest;
import com.belnevex.pro.hudongba.request.UpdatePromotionStateRequest;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.PageTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag shared by the callbacks in this package.
     */
    static final String TAG = "hm";
    LinearLayout screenLayout;
    private PageTrackHelper loginHelper;
    /**
     * Created once per fragment instance. Because the instance is retained, this same receiver is
     * registered again for each new view.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    List<SignUpBean.PromotionListBean> promotionList;
    private ClearEditText searchEditText;
    XRecyclerView recyclerView;
    PromotionListAdapter adapter;
    LoadingLayout loadingLayout;
    /**
     * One-based number of the page last requested. Refresh, retry, search and the login broadcast
     * reset it to 1; load-more advances it.
     */
    int pageIndex = 1;
    View rootView;
    /**
     * Search text sent with every list request. It starts empty, and whether it is empty decides
     * which empty-list message PromotionListCallback3 shows.
     */
    String keyword = "";

    // Package-level access to the private actions for the listener and callback classes.
    static void accessLoadPromotions(SignUpFragment fragment, int listType, int page) {
        fragment.loadPromotions(listType, page);
    }

    static void accessDeletePromotion(SignUpFragment fragment, SignUpBean.PromotionListBean promotionListBean) {
        fragment.deletePromotion(promotionListBean);
    }

    static void accessUpdateSignUpStatus(SignUpFragment fragment, String str, SignUpBean.PromotionListBean promotionListBean) {
        fragment.updateSignUpStatus(str, promotionListBean);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The instance, and with it pageIndex and keyword, is kept across configuration changes.
        // initView still builds a new promotionList for each view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.marketing_sign_up_layout, null);
        initView(rootView);
        loginHelper = new PageTrackHelper();
        loginHelper.init(getActivity());
        return rootView;
    }

    private void initView(View view) {
        promotionList = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter("isLogin.action");
        // Unregistered in onDestroyView.
        getActivity().registerReceiver(loginReceiver, intentFilter);
        initLoadingLayout();
        recyclerView = view.findViewById(R.id.marketing_signUp_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        screenLayout = view.findViewById(R.id.layout_screen);
        view.findViewById(R.id.tv_screen).setOnClickListener(this);
        searchEditText = view.findViewById(R.id.et_find_search);
        searchEditText.addTextChangedListener(new SearchKeywordWatcher(this));
        searchEditText.setOnEditorActionListener((textView, i, keyEvent) ->
                onSearchAction(textView, i, keyEvent));
        // The first page is requested only when a user id exists. Without one, the loading layout
        // keeps the status set by initLoadingLayout.
        if (CommonUtils.isNotEmpty(AppConfig.getUserId())) {
            loadPromotions(2, 1);
        }
        adapter = new PromotionListAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        adapter.setPromotionListener(new ItemClickAdapterListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new RefreshLoadListener(this));
        // Each bind method gives the adapter one listener built on this fragment. The method names
        // don't match the setters they call: bindStatusListener, for example, sets the edit
        // listener.
        bindStatusListener();
        bindDeleteListener();
        bindEditListener();
        bindCopyListener();
        bindShareListener();
    }

    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Any other editor action returns false, so its default
        // handling still runs.
        if (i != 3) {
            return false;
        }
        doSearch();
        return true;
    }

    private void doSearch() {
        // Empty input only shows a toast and changes nothing. Otherwise a progress dialog opens,
        // the trimmed text becomes keyword, and page 1 is loaded.
        if (CommonUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入搜索内容");
            return;
        }
        DialogUtils.show(getActivity());
        keyword = searchEditText.getText().toString().trim();
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
        pageIndex = 1;
        loadPromotions(2, pageIndex);
    }

    public void bindShareListener() {
        adapter.setPositionListener(new ItemClickListener2(this));
    }

    public void bindCopyListener() {
        adapter.setItemActionListener(new ItemActionListener3(this));
    }

    private void bindEditListener() {
        adapter.setImageListener(new ShowCauseListener(this));
    }

    private void bindDeleteListener() {
        adapter.setInfoListener(new ManageDialogListener(this));
    }

    private void deletePromotion(SignUpBean.PromotionListBean promotionListBean) {
        // DeleteCallback2 receives the result and reloads page 1 on success.
        new DeletePromotionRequest().send(promotionListBean.getPromotionId36(), new DeleteCallback2(this));
    }

    private void updateSignUpStatus(String str, SignUpBean.PromotionListBean promotionListBean) {
        // str is the new sign-up state. ToggleCallback keeps it to pick its toast.
        new UpdatePromotionStateRequest().send(str, promotionListBean.getPromotionId36(), new ToggleCallback(this, str));
    }

    private void bindStatusListener() {
        adapter.setEditListener(new ShareSettingsClickListener2(this));
    }

    private void initLoadingLayout() {
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
        loadingLayout.setOnReloadListener(new ReloadListener4(this));
    }

    private void loadPromotions(int listType, int page) {
        // The page goes both into the request and into the callback, which uses it to choose
        // between replacing the list and adding to it.
        new PromotionListRequest().send(listType, page, keyword, "", new PromotionListCallback3(this, page));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the retained instance doesn't stay
        // registered between views.
        getActivity().unregisterReceiver(loginReceiver);
    }

    @Override
    public void startAnimLeftIn() {
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    public void onClick(View view) {
        // tv_screen runs the same search as the keyboard's search action.
        if (view.getId() == R.id.tv_screen) {
            doSearch();
        }
    }
}
