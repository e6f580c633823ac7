/*
 * Binds template entries into play-type cards for a RecyclerView, choosing one of two row layouts
 * from the layoutType string given at construction. On every bind, bindItem re-reads the
 * "publish_custom_activity" config string and parses its "apply", "lottery" and "form" arrays into
 * the list fields. It then uses the list that matches layoutType ("2", "3" or "5") to fill the two
 * headline text views. Layout "4" gets a fixed headline, and every layout then gets the price
 * badge and the use count. The form headline also depends on the code stored by setFormType, so
 * that call must come before the rows are bound.
 */
package com.belnevex.pro.hudongba.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.NewApplyLotteryTextEntity;
import com.belnevex.pro.hudongba.entity.TemplateListEntity;
import com.belnevex.hdb.utils.ConfigUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.config.ApiConfig;

public class PlayTypeAdapter extends BaseRecyclerAdapter<TemplateListEntity, PlayTypeAdapter.PlayTypeViewHolder> {

    /**
     * Parsed config entries, replaced on each bind when the config string is non-empty; otherwise
     * they keep their previous contents, which start empty. Index 0 feeds playTextView1 and index
     * 1 feeds playTextView2.
     */
    private List<NewApplyLotteryTextEntity> applyList = new ArrayList<>();
    private List<NewApplyLotteryTextEntity> lotteryList = new ArrayList<>();
    /**
     * Replaced only when the config object has a "form" key, so a config without that key leaves
     * the earlier list in place.
     */
    private List<NewApplyLotteryTextEntity> formList = new ArrayList<>();
    private String source = "";
    /**
     * Code that selects the form headline in layout "5": "155", "154" and "157" each pick a fixed
     * title, and any other value, including the default empty string, picks the generic form
     * title.
     */
    private String formType = "";
    private Context context;
    /**
     * Compared against "1" to "5". "1" selects the h5 row layout with image-only binding; any
     * other value uses the default row layout and its section-visibility rules.
     */
    private String layoutType;

    public PlayTypeAdapter(Context context, String layoutType) {
        super(context);
        this.context = context;
        this.layoutType = layoutType;

    }

    @Override
    protected int setLayoutId() {
        // Called by the base adapter to choose the row layout; "1" gives the h5 variant and every
        // other layoutType gets the default item layout.
        int viewType = R.layout.play_type_list_item_new;
        if (layoutType.equals("1")) {
            viewType = R.layout.play_type_list_item_new_h5;
        }
        return viewType;
    }

    @Override
    protected PlayTypeViewHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    protected PlayTypeViewHolder createViewHolder(CommonViewHolder holder) {
        return new PlayTypeViewHolder(holder);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBindViewHolder(PlayTypeViewHolder holder, int position, TemplateListEntity item) {
        bindItem(holder, position, item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(PlayTypeViewHolder holder, int position, TemplateListEntity item) {
        // Any exception thrown while binding, such as a JSON parse or number-format failure, is
        // caught and printed. The row keeps whatever had been set before the failure.
        try {
            holder.titleView.setText(item.name);
            // Read on every bind, so a changed config takes effect on the next bind. An empty
            // value skips parsing and keeps the previous lists.
            String string = ConfigUtils.getString("publish_custom_activity");
            if (CommonUtils.isNotEmpty(string)) {
                JSONObject object = new JSONObject(string);
                applyList = JSON.parseArray(getJsonString(object, "apply"), NewApplyLotteryTextEntity.class);
                lotteryList = JSON.parseArray(getJsonString(object, "lottery"), NewApplyLotteryTextEntity.class);
                if (object.has("form")) {
                    formList = JSON.parseArray(getJsonString(object, "form"), NewApplyLotteryTextEntity.class);
                }
            }

            // The h5 layout only shows the template image; the section toggling below applies only
            // to the default layout.
            if (layoutType.equals("1")) {
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + item.image, holder.imageView);
            } else {
                // The first card always shows the new section with the unavailable marker hidden.
                // Later cards with an empty appUrl show the same section with the marker visible,
                // and cards with an appUrl show the type section instead. For example, position 3
                // with an empty appUrl gets newLayout and noUseView visible.
                if (position == 0) {
                    holder.typeLayout.setVisibility(View.GONE);
                    holder.newLayout.setVisibility(View.VISIBLE);
                    holder.noUseView.setVisibility(View.GONE);
                } else {
                    if (CommonUtils.isEmpty(item.appUrl)) {
                        holder.typeLayout.setVisibility(View.GONE);
                        holder.newLayout.setVisibility(View.VISIBLE);
                        holder.noUseView.setVisibility(View.VISIBLE);
                    } else {
                        holder.typeLayout.setVisibility(View.VISIBLE);
                        holder.newLayout.setVisibility(View.GONE);
                    }

                }
                holder.smallImageView.setVisibility(View.GONE);
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + item.image, holder.imageView);
            }

            // For layout "2", the first two apply entries drive the two headline lines. Each line
            // is shown with its content when that content is non-empty, and hidden otherwise. Its
            // textSize string is parsed as a size in sp, because the one-argument setTextSize uses
            // sp. With no entries, the fixed sign-up headline is used instead.
            if (layoutType.equals("2")) {
                if (applyList.size() > 0) {
                    if (CommonUtils.isNotEmpty(applyList.get(0).content)) {
                        holder.playTextView1.setVisibility(View.VISIBLE);
                        holder.playTextView1.setText(applyList.get(0).content);
                    } else {
                        holder.playTextView1.setVisibility(View.GONE);
                    }
                    if (CommonUtils.isNotEmpty(applyList.get(1).content)) {
                        holder.playTextView2.setVisibility(View.VISIBLE);
                        holder.playTextView2.setText(applyList.get(1).content);
                    } else {
                        holder.playTextView2.setVisibility(View.GONE);
                    }
                    holder.playTextView1.setTextSize(Float.parseFloat(applyList.get(0).textSize));
                    holder.playTextView2.setTextSize(Float.parseFloat(applyList.get(1).textSize));
                } else {
                    // Only the first line is set here, so playTextView2 keeps the state its layout
                    // or a recycled holder left.
                    holder.playTextView1.setText("创建报名活动");
                }
            }

            // Applies the same two-line rule as layout "2", fed from the lottery entries, with the
            // fixed lottery headline as the fallback.
            if (layoutType.equals("3")) {
                if (lotteryList.size() > 0) {
                    if (CommonUtils.isNotEmpty(lotteryList.get(0).content)) {
                        holder.playTextView1.setVisibility(View.VISIBLE);
                        holder.playTextView1.setText(lotteryList.get(0).content);
                    } else {
                        holder.playTextView1.setVisibility(View.GONE);
                    }
                    if (CommonUtils.isNotEmpty(lotteryList.get(1).content)) {
                        holder.playTextView2.setVisibility(View.VISIBLE);
                        holder.playTextView2.setText(lotteryList.get(1).content);
                    } else {
                        holder.playTextView2.setVisibility(View.GONE);
                    }
                    holder.playTextView1.setTextSize(Float.parseFloat(lotteryList.get(0).textSize));
                    holder.playTextView2.setTextSize(Float.parseFloat(lotteryList.get(1).textSize));
                } else {
                    holder.playTextView1.setText("创建抽奖活动");
                }
            }
            // Applies the same two-line rule, fed from the form entries.
            if (layoutType.equals("5")) {
                if (formList.size() > 0) {
                    if (CommonUtils.isNotEmpty(formList.get(0).content)) {
                        holder.playTextView1.setVisibility(View.VISIBLE);
                        holder.playTextView1.setText(formList.get(0).content);
                    } else {
                        holder.playTextView1.setVisibility(View.GONE);
                    }
                    if (CommonUtils.isNotEmpty(formList.get(1).content)) {
                        holder.playTextView2.setVisibility(View.VISIBLE);
                        holder.playTextView2.setText(formList.get(1).content);
                    } else {
                        holder.playTextView2.setVisibility(View.GONE);
                    }
                    holder.playTextView1.setTextSize(Float.parseFloat(formList.get(0).textSize));
                    holder.playTextView2.setTextSize(Float.parseFloat(formList.get(1).textSize));

                    // This overwrites the text just set from formList.get(0). In layout "5",
                    // playTextView1 therefore always ends up with the title chosen by formType,
                    // while its visibility and size still come from the config entry.
                    if ("155".equals(formType)) {
                        holder.playTextView1.setText("创建自定义问卷调查");
                    } else if ("154".equals(formType)) {
                        holder.playTextView1.setText("创建自定义信息登记");
                    } else if ("157".equals(formType)) {
                        holder.playTextView1.setText("创建自定义考试评测");
                    } else {
                        holder.playTextView1.setText("创建自定义表单");
                    }
                } else {
                    // Without form entries, the same formType choice sets the title and leaves
                    // visibility and size as they were.
                    if ("155".equals(formType)) {
                        holder.playTextView1.setText("创建自定义问卷调查");
                    } else if ("154".equals(formType)) {
                        holder.playTextView1.setText("创建自定义信息登记");
                    } else if ("157".equals(formType)) {
                        holder.playTextView1.setText("创建自定义考试评测");
                    } else {
                        holder.playTextView1.setText("创建自定义表单");
                    }
                }

            }
            // Layout "4" ignores the config lists and only sets a fixed first line.
            if (layoutType.equals("4")) {
                holder.playTextView1.setText("创建拼团活动");
            }

            // A positive price with a zero vipPrice shows the price struck through beside a
            // members-free badge. Every other case, including a price of 0 or a non-zero vipPrice,
            // shows the plain free badge. For example, price 30 with vipPrice 0 displays "30互豆"
            // struck through.
            if (item.price > 0 && item.vipPrice == 0) {
                holder.costValueView.setVisibility(View.VISIBLE);
                holder.costValueView.setText(item.price + "互豆");
                // setFlags replaces all paint flags with the strike-through flag; the else branch
                // hides this view rather than clearing the flag.
                holder.costValueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.playTypeView.setText("会员免费");
                holder.playTypeView.setTextColor(mContext.getResources().getColor(R.color.color_bd7652));
                holder.playTypeView.setBackgroundResource(R.drawable.bg_purple_rightbottom_12r);
                holder.memberView.setVisibility(View.GONE);
            } else {
                holder.costValueView.setVisibility(View.GONE);
                holder.playTypeView.setText("免费");
                holder.playTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.playTypeView.setBackgroundResource(R.drawable.bg_fc5b00_rightbottom_12r);
                holder.memberView.setVisibility(View.GONE);
            }

            holder.useCountView.setText(item.use + "人已用");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the key's value as text, or "" when the key is absent, so the parse step always
     * receives a string. optString renders an array value back to its JSON text, which
     * JSON.parseArray then reads.
     */
    public String getJsonString(JSONObject object, String key) {
        if (object.has(key)) {
            return object.optString(key);
        }
        return "";
    }


    /**
     * Holds the row's view references, looked up once when the row is created, so bindItem can set
     * them on each bind without new lookups.
     */
    public class PlayTypeViewHolder extends BaseRecyclerAdapter.ItemHolder {
        TextView titleView;
        TextView playTypeView;
        TextView useCountView;
        TextView costTypeView;
        TextView costValueView;

        ImageView imageView;

        LinearLayout typeLayout;
        LinearLayout newLayout;

        ImageView playIconView;
        TextView playTextView1;
        TextView playTextView2;
        View divisionView;

        RoundedImageView smallImageView;

        TextView memberView;
        TextView noUseView;


        public PlayTypeViewHolder(CommonViewHolder holder) {
            super(holder);

            titleView = (TextView) holder.getView(R.id.title);
            playTypeView = (TextView) holder.getView(R.id.paly_type);
            useCountView = (TextView) holder.getView(R.id.shop_use);
            costTypeView = (TextView) holder.getView(R.id.cost_type);
            costValueView = (TextView) holder.getView(R.id.cost_value);
            smallImageView = (RoundedImageView) holder.getView(R.id.image_small);

            imageView = (ImageView) holder.getView(R.id.image);

            typeLayout = (LinearLayout) holder.getView(R.id.type_layout);
            newLayout = (LinearLayout) holder.getView(R.id.new_layout);

            playIconView = (ImageView) holder.getView(R.id.play_iv);
            playTextView1 = (TextView) holder.getView(R.id.play_tv1);
            playTextView2 = (TextView) holder.getView(R.id.play_tv2);
            divisionView = (View) holder.getView(R.id.division_view);

            memberView = (TextView) holder.getView(R.id.member_tv);
            noUseView = (TextView) holder.getView(R.id.tv_nouse);

        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their title until they
     * are bound again.
     */
    public void setFormType(String formType) {
        this.formType = formType;
    }
}
