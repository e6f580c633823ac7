/*
 * A shared editor for promotions whose specific rows come from a subclass. onCreate inflates those
 * rows, reads type and promotionId36, and then either uses a blank entity or loads one from the
 * server first. All fields write into entity, which loadDetail replaces wholesale, and fillRows
 * runs only once that entity is final. Poster images upload as soon as they are picked. submit
 * checks the fields in a fixed order, saves through the subclass's save method, broadcasts
 * UPDATE_ALL_PARTY and closes.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.HttpResponseListener;
import app.api.service.RequestResult;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.DateTimePickerPopup;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.pro.hudongba.click.ClickGuard;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;
import com.belnevex.pro.hudongba.imagepicker.GlideImageLoader;
import com.belnevex.pro.hudongba.imagepicker.PosterImageAdapter;
import com.belnevex.pro.hudongba.imagepicker.SelectDialog;
import com.belnevex.pro.hudongba.request.ImageUploader;
import com.belnevex.pro.hudongba.request.PartyDetailRequest;
import com.belnevex.pro.hudongba.request.PartyRequest;
import com.belnevex.pro.hudongba.utils.IntentUtils;
import com.belnevex.pro.hudongba.utils.MaxLengthEditText;
import com.belnevex.pro.hudongba.utils.SignUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报名、抽奖、表单活动的编辑页，照拼团活动的编辑页（CreationGroupPartyActivity）：海报（选图、上传）、
 * 标题、起止时间、活动详情（EditRichTextFormActivity），加上子类各自的几行；同样的检查后保存到服务器。
 * extras type："1"、"7" 创建，"2" 修改，"3" 复制，"4" 编辑草稿，"5" 按模板创建（promotionId36 为模板
 * ID，接口 2310）；promotionId36
 */
abstract class PromotionEditorActivity extends BaseActivity
        implements View.OnClickListener, PosterImageAdapter.OnPosterItemClickListener {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * loadDetail replaces this with the loaded bean, so subclasses read entity only from fillRows
     * onward.
     */
    CreationPartyEntity entity = new CreationPartyEntity();
    String type;
    String promotionId;
    /**
     * Poster images. upload fills url with the server path, while path is what is displayed.
     */
    final ArrayList<ImageItem> imageItems = new ArrayList<>();
    private PosterImageAdapter posterAdapter;
    private MaxLengthEditText titleEt;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView contentTv;
    private LoadingLayout loadingLayout;

    /** 活动的类别，用在标题里，如 "抽奖活动" */
    abstract String kind();

    /** 子类各自的几行，放在活动详情之后 */
    abstract int rowsLayout();

    /** 保存的接口 */
    abstract String saveMethod();

    /** 修改、复制、草稿时读取活动内容的接口 */
    abstract String detailMethod();

    /** 显示子类各自的内容：新建时在开始，其余在读到活动内容后 */
    abstract void fillRows();

    /** 提交前检查子类各自的内容，不合要求时提示并返回 false */
    boolean checkRows() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_promotion);
        // The rows are attached to extra_layout before fillRows, so subclasses can find their
        // views with findViewById.
        LayoutInflater.from(this).inflate(rowsLayout(), (ViewGroup) findViewById(R.id.extra_layout), true);
        // Defaults to "1", create, when the extra is missing.
        type = getIntent().getStringExtra("type") == null ? "1" : getIntent().getStringExtra("type");
        // Empty when absent. Depending on type, it is used as the detail id, the template id or
        // the draft id.
        promotionId = getIntent().getStringExtra("promotionId36") == null ? "" : getIntent().getStringExtra("promotionId36");
        initTitleBar("", ("2".equals(type) || "4".equals(type) ? "编辑" : "创建") + kind(), "");

        // ImagePicker is a shared instance. These settings (single select, crop to 750 × 420) stay
        // on it for any later picker that does not change them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setOutPutX(750);
        imagePicker.setOutPutY(420);
        // Allows up to 5 posters, shown three per row.
        posterAdapter = new PosterImageAdapter(this, imageItems, 5);
        posterAdapter.setOnItemClickListener(this);
        RecyclerView posterRecy = findViewById(R.id.poster_recy);
        posterRecy.setLayoutManager(new GridLayoutManager(this, 3));
        posterRecy.setAdapter(posterAdapter);

        titleEt = findViewById(R.id.title_et);
        MaxLengthEditText.setMaxLengthHint("活动标题最多30个字");
        startTimeTv = findViewById(R.id.start_time_tv);
        endTimeTv = findViewById(R.id.end_time_tv);
        contentTv = findViewById(R.id.rich_editor_tv);
        for (int id : new int[]{R.id.start_time_tv, R.id.end_time_tv, R.id.rich_editor_layout, R.id.issue, R.id.preview_save}) {
            findViewById(id).setOnClickListener(this);
        }
        // Editing a published activity has no preview button, and the issue button reads save.
        if ("2".equals(type)) {
            findViewById(R.id.preview_save).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.issue)).setText("保存");
        }
        loadingLayout = findViewById(R.id.layout_loading);
        loadingLayout.setOnReloadListener(v -> loadDetail());
        // Modify, copy, draft and template all load first, and fillRows waits for that data.
        if (Arrays.asList("2", "3", "4", "5").contains(type)) {
            loadDetail();
        } else {
            // A new activity shows at once, with the blank entity and its subclass rows.
            loadingLayout.setStatus(0);
            fillRows();
        }
    }

    private void loadDetail() {
        loadingLayout.setStatus(4);
        // Template creation reads through method 2310 with the template id, instead of through the
        // subclass's detail method.
        new PartyDetailRequest("5".equals(type) ? "2310" : detailMethod()).request(promotionId, new HttpResponseListener<CreationPartyEntity>() {
            @Override
            public void onSuccess(RequestResult result, CreationPartyEntity bean) {
                entity = bean;
                loadingLayout.setStatus(0);
                fillFromEntity();
            }

            @Override
            public void onFailure(RequestResult result) {
                // On failure, the reload listener set in onCreate can run loadDetail again.
                loadingLayout.setStatus(3);
                showErrorDialog(result.error);
            }
        });
    }

    /** 海报、标题、时间、详情；复制与按模板创建时不带时间 */
    private void fillFromEntity() {
        // carouselImages is a JSON array of relative URLs. url keeps the relative form for saving,
        // and path gets ApiConfig.imageBaseUrl prefixed for display.
        if (CommonUtils.isNotEmpty(entity.carouselImages)) {
            for (String url : JSON.parseArray(entity.carouselImages, String.class)) {
                ImageItem item = new ImageItem();
                item.url = url;
                item.path = ApiConfig.imageBaseUrl + url;
                imageItems.add(item);
            }
            posterAdapter.notifyDataSetChanged();
        }
        titleEt.setText(entity.title);
        // The dates are cleared so that submit requires new ones to be picked.
        if ("3".equals(type) || "5".equals(type)) {
            entity.startDate = "";
            entity.endDate = "";
        }
        startTimeTv.setText(entity.startDate);
        endTimeTv.setText(entity.endDate);
        showContent();
        fillRows();
    }

    private void showContent() {
        // Only the trimmed plain text of the HTML is shown as a summary.
        contentTv.setText(CommonUtils.isNotEmpty(entity.proContent) ? Html.fromHtml(entity.proContent).toString().trim() : "");
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps on the same view are dropped.
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        DialogUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.start_time_tv:
                pickTime(startTimeTv, "活动开始时间");
                break;
            case R.id.end_time_tv:
                // An end time needs a start time first, because onTimePicked compares the two.
                if (CommonUtils.isEmpty(entity.startDate)) {
                    showToast("请先设置开始时间", 1000);
                } else {
                    pickTime(endTimeTv, "活动结束时间");
                }
                break;
            case R.id.rich_editor_layout: {
                Intent intent = new Intent(this, EditRichTextFormActivity.class);
                intent.putExtra("party_content", entity.proContent);
                intent.putExtra("rich_from", "3");
                startActivityForResult(intent, 10201);
                startAnimLeftIn();
                break;
            }
            case R.id.issue:
            case R.id.preview_save:
                // issue sends isPreview "0" and preview_save sends "1". Both run the same checks.
                entity.isPreview = v.getId() == R.id.issue ? "0" : "1";
                submit();
                break;
            default:
                break;
        }
    }

    private void pickTime(TextView field, String title) {
        // The picker opens at the field's current text.
        DateTimePickerPopup popup = new DateTimePickerPopup(this, v -> onTimePicked(field, v), field.getText().toString());
        popup.setTitle(title);
        popup.showAtLocation((View) findViewById(R.id.layout_loading), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void onTimePicked(TextView field, View v) {
        // Only the confirm button carries the picked value in its tag. Other popup clicks are
        // ignored.
        if (v.getId() != R.id.btn_datetime_sure) {
            return;
        }
        String value = (String) v.getTag();
        if (CommonUtils.isBefore(value, CommonUtils.getCurrentTime(), TIME_PATTERN)) {
            showToast(field == startTimeTv ? "开始时间不能小于当前时间" : "结束时间不能小于当前时间", 0);
        } else if (field == endTimeTv && !CommonUtils.isBefore(entity.startDate, value, TIME_PATTERN)) {
            showToast("结束时间不能小于开始时间", 0);
        } else {
            field.setText(value);
            if (field == startTimeTv) {
                entity.startDate = value;
            } else {
                entity.endDate = value;
            }
        }
    }

    /** 拼团活动的检查：海报、标题、起止时间；再是子类各自的内容，登录后保存 */
    void submit() {
        // The checks run in this order and stop at the first failure, so only one message shows at
        // a time.
        if (imageItems.isEmpty()) {
            showHintText("活动海报不能为空");
            return;
        }
        // Only url, the server path, is sent, and path stays for display.
        List<String> posters = new ArrayList<>();
        for (ImageItem item : imageItems) {
            posters.add(item.url);
        }
        entity.carouselImages = JSON.toJSONString(posters);
        entity.title = titleEt.getText().toString().trim();
        if (CommonUtils.isEmpty(entity.title)) {
            showHintText("活动标题不能为空");
            return;
        }
        if (CommonUtils.isEmpty(entity.startDate)) {
            showHintText("活动开始时间不能为空");
            return;
        }
        // Editing a published activity ("2") may keep a start time that has already passed. Other
        // types may not.
        if (!"2".equals(type) && CommonUtils.isBefore(entity.startDate, CommonUtils.getCurrentTime(), TIME_PATTERN)) {
            showHintText("开始时间不能小于当前时间");
            return;
        }
        if (CommonUtils.isEmpty(entity.endDate)) {
            showHintText("活动结束时间不能为空");
            return;
        }
        if (CommonUtils.isBefore(entity.endDate, entity.startDate, TIME_PATTERN)) {
            showToast("开始时间不能大于结束时间", 0);
            return;
        }
        // The subclass check runs only after all the common fields pass.
        if (!checkRows()) {
            return;
        }
        // A template sends its template id. A draft sends its own id back, modify keeps the id
        // from the loaded entity, and every other type clears it.
        if ("5".equals(type)) {
            entity.templateId = promotionId;
        }
        if ("4".equals(type)) {
            entity.promotionId36 = promotionId;
        } else if (!"2".equals(type)) {
            entity.promotionId36 = "";
        }
        // Without a login, the login screen opens and nothing is saved, so the user has to submit
        // again.
        if (!CommonUtils.isLoggedIn()) {
            IntentUtils.start(this, LoginByWechatActivity.class);
            return;
        }
        new PartyRequest().save(saveMethod(), entity, new HttpResponseListener<CreationPartyEntity>() {
            @Override
            public void onSuccess(RequestResult result, CreationPartyEntity bean) {
                // Screens listening for UPDATE_ALL_PARTY can refresh before the editor closes.
                sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
                finishAnimRightOut();
            }

            @Override
            public void onFailure(RequestResult result) {
                showErrorDialog(result.error);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // -1 is the add tile. Any other position opens a preview with delete for that image.
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("selected_image_position", position);
            startActivityForResult(intent, 101);
            return;
        }
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, which -> {
            // The pick is limited to the room left of the 5 posters, so 2 already chosen allow 3
            // more.
            ImagePicker.getInstance().setSelectLimit(5 - imageItems.size());
            startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
        }, Arrays.asList("从手机相册选择"));
        dialog.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns no data and changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 100 && resultCode == 1004) {
            // Each picked image shows at once and uploads separately. A failed upload removes it
            // again.
            for (ImageItem image : (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items")) {
                imageItems.add(image);
                upload(image);
            }
            posterAdapter.notifyDataSetChanged();
        } else if (requestCode == 101) {
            // The preview returns the images still kept after deletions, and they replace the
            // list.
            ArrayList<ImageItem> kept = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (kept != null) {
                imageItems.clear();
                imageItems.addAll(kept);
                posterAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10201) {
            // Stores the HTML returned by the rich editor and refreshes the summary.
            entity.proContent = data.getStringExtra("party_content");
            showContent();
        }
    }

    private void upload(ImageItem image) {
        new ImageUploader().upload(image.path, SignUtils.sign(image.path), new HttpResponseListener<ArrayList<ImageItem>>() {
            @Override
            public void onSuccess(RequestResult result, ArrayList<ImageItem> uploaded) {
                // The server path becomes url, which submit sends. path stays local for display.
                image.url = uploaded.get(0).path;
                posterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RequestResult result) {
                // A failed image is dropped from the posters, so it is never sent.
                imageItems.remove(image);
                posterAdapter.notifyDataSetChanged();
                showErrorDialog(result.error);
            }
        });
    }
}
