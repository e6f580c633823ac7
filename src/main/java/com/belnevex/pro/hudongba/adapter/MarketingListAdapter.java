/*
 * Binds promotion items (PartyListBean) into the cards of the marketing list and routes taps on
 * each card. Each bind sets the status badge, posters, counts, type icon and red badge from the
 * item. It then attaches fresh click handlers: the share, manage, apply, generalize and cause
 * areas forward to one of five listener fields set through the setters, and the sign-up and
 * distribution areas open their data screens directly. openDetail starts the management screen for
 * items whose infoType is "party" and shows a not-supported tip for any other item.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity.PartyListBean;
import com.belnevex.pro.hudongba.utils.GlideImageTransform;
import app.api.config.ApiConfig;

public class MarketingListAdapter extends BaseRecyclerAdapter<PartyListBean, BaseRecyclerAdapter.ItemHolder> {

    /**
     * These fields are package-visible so the handler classes can read them when a click happens;
     * each stays null until its setter is called.
     */
    ItemClickListener itemListener;
    StatusClickListener statusListener;
    CardClickListener cardListener;
    ActionClickListener actionListener;
    ButtonClickListener buttonListener;
    /**
     * Compared with "tabme" to choose between the bare red dot and the number badge;
     * TextUtils.equals treats null as not equal.
     */
    private String from;

    protected MarketingViewHolder createViewHolder(CommonViewHolder holder) {
        return new MarketingViewHolder(holder);
    }

    @Override
    protected ItemHolder onBindView(final CommonViewHolder holder) {
        // Returns the typed holder that onBindViewHolder later casts back.
        return createViewHolder(holder);
    }

    /**
     * The holder may be recycled from another row, so most views are rewritten here on each call
     * rather than only when first shown.
     */
    protected void bindItem(final MarketingViewHolder holder, final int position, final PartyListBean item) {
        holder.state.setText(item.getStatusText());
        // getStatus must be non-null. Status "2" gets its own badge background, shows the cause
        // image and makes the cause area tappable; "4" and "6" share a second background; any
        // other status gets a third background and a cause area that cannot be tapped.
        if (item.getStatus().equals("2")) {
            holder.causeText.setText(item.getCause());
            holder.state.setBackgroundResource(R.drawable.bg_rightbottom_ff2100_shape_12r);
            holder.causeImage.setVisibility(View.VISIBLE);
            holder.causeLayout.setClickable(true);
            // The handler captures this holder, so cardListener receives this row's causeImage and
            // parentView.
            holder.causeLayout.setOnClickListener(new CardClickHandler(this,position,holder,item));
        } else if (item.getStatus().equals("4") || item.getStatus().equals("6")) {
            holder.state.setBackgroundResource(R.drawable.bg_rightbottom_ff6c00_shape_12r);
            holder.causeLayout.setClickable(false);
            holder.causeImage.setVisibility(View.GONE);
        } else {
            holder.causeLayout.setClickable(false);
            holder.state.setBackgroundResource(R.drawable.bg_rightbottom_cdcdcd_shape_12r);
            holder.causeImage.setVisibility(View.GONE);
        }

        // A poster path that already contains "http" is used as is. Otherwise it is appended to
        // imageBaseUrl, so "a.jpg" becomes imageBaseUrl + "a.jpg".
        GlideImageLoader2.loadImage(mContext, item.getPosterImage().contains("http")?item.getPosterImage():ApiConfig.imageBaseUrl + item.getPosterImage(), R.drawable.face_default_liebiao, holder.posterSecondary);
        // Uses the same URL rule as the line above. This copy passes through GlideImageTransform
        // into the main poster, while the secondary view gets the plain image with a placeholder.
        Glide.with(mContext).load(item.getPosterImage().contains("http")?item.getPosterImage():ApiConfig.imageBaseUrl + item.getPosterImage())
                .transform(new GlideImageTransform(mContext)).into(holder.poster);
        holder.title.setText(item.getTitle());
        // Hits, join count and date are shown exactly as the item holds them, with no formatting.
        holder.seeCount.setText(item.getHits());
        holder.joinCount.setText(item.getJoin());
        holder.time.setText(item.getDate());


        // Handlers are made fresh on each bind so that each one captures this row's position,
        // holder and item, not those of the row the view showed before.
        holder.shareLayout.setOnClickListener(new ItemClickHandler(this,position,item));
        holder.manageLayout.setOnClickListener(new StatusClickHandler(this,position,holder,item));

        // Status "1" shows the generalize label, hides share and manage, and labels the two
        // buttons 编辑 and 删除. Every other status hides generalize, shows share and manage, and uses
        // 推广 and 报名.
        if (item.getStatus().equals("1")) {
            holder.generalize.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.GONE);
            holder.manageLayout.setVisibility(View.GONE);
            holder.generalize.setText("编辑");
            holder.apply.setText("删除");
        } else {
            holder.generalize.setVisibility(View.GONE);
            holder.manageLayout.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.generalize.setText("推广");
            holder.apply.setText("报名");
        }

        // The apply and generalize areas report only the position, so their listeners must look
        // the item up themselves.
        holder.applyLayout.setOnClickListener(new ActionClickHandler(this,position));

        holder.generalizeLayout.setOnClickListener(new ButtonClickHandler(this,position));

        // Maps the promotion type code to its label icon; codes other than 0, 1, 3, 4, 5 and 7
        // leave the icon unchanged.
        if ("0".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_signup);
        } else if ("1".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_h5);
        } else if ("3".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_lottery);
        } else if ("4".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_group);
        } else if ("5".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_form);
        } else if ("7".equals(item.getPromotionTypeCode())) {
            holder.typeIcon.setImageResource(R.drawable.icon_label_fission);
        }

        // An empty scene hides the category with INVISIBLE, so the card keeps its spacing.
        if (CommonUtils.isNotEmpty(item.getScene())) {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(item.getScene());
        } else {
            holder.category.setVisibility(View.INVISIBLE);
        }

        // Type "0" shows both the share and join counts; type "1" hides the join count; every
        // other type shows join. Share appears only for "0", so code "5", for example, shows join
        // but not share.
        if ("0".equals(item.getPromotionTypeCode())) {
            holder.shareContainer.setVisibility(View.VISIBLE);
            holder.joinContainer.setVisibility(View.VISIBLE);
            holder.shareCount.setText(item.getShare());

        } else {
            if ("1".equals(item.getPromotionTypeCode())) {
                holder.joinContainer.setVisibility(View.GONE);
            } else {
                holder.joinContainer.setVisibility(View.VISIBLE);
            }
            holder.shareContainer.setVisibility(View.GONE);
        }


        // allRed is a numeric string, and an empty one means no badge; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (CommonUtils.isNotEmpty(item.getAllRed())) {
            int allRed = Integer.valueOf(item.getAllRed());
            if (allRed > 0) {
                // With from equal to "tabme" only a bare dot shows. Otherwise the count shows and
                // is capped, so 150 reads "99+" and 42 reads "42".
                if (TextUtils.equals("tabme", from)) {
                    holder.redDot.setVisibility(View.VISIBLE);
                    holder.redNum.setVisibility(View.GONE);

                } else {
                    holder.redDot.setVisibility(View.GONE);
                    holder.redNum.setVisibility(View.VISIBLE);
                    if (allRed > 99) {
                        holder.redNum.setText("99+");
                    } else {
                        holder.redNum.setText(allRed + "");
                    }
                }
            } else {
                holder.redDot.setVisibility(View.GONE);
                holder.redNum.setVisibility(View.GONE);

            }
        } else {
            holder.redDot.setVisibility(View.GONE);
            holder.redNum.setVisibility(View.GONE);

        }

        // Type "7" uses the second layout in place of the first; every other type uses the first.
        if ("7".equals(item.getPromotionTypeCode())) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);
        }

        // These two handlers are attached on every bind whatever the type, and they open their
        // screens directly rather than going through a listener field.
        holder.signUpLayout.setOnClickListener(new FissionClickListener(this,item));

        holder.distributionLayout.setOnClickListener(new DistributionClickListener(this,item));
    }

    /**
     * Setters may be called after rows are bound, because the handlers read the fields only at
     * click time.
     */
    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setActionListener(ActionClickListener listener) {
        this.actionListener = listener;
    }

    public void setButtonListener(ButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public void setStatusListener(StatusClickListener listener){
        this.statusListener = listener;
    }

    public void setCardListener(CardClickListener listener){
        this.cardListener = listener;
    }

    /**
     * Receives the cause image and its parent layout so the caller can change that row's cause
     * views in place.
     */
    public interface CardClickListener {
        void onClick(View view,int position, ImageView causeImage,LinearLayout causeParent,PartyListBean item);
    }

    /**
     * Receives the row's state, apply and generalize text views so the caller can relabel them
     * without a rebind.
     */
    public interface StatusClickListener{
        void onClick(View view,int position,TextView state,TextView apply,TextView generalize,PartyListBean item);
    }

    public interface ItemClickListener {
        void onClick(View view,int position,PartyListBean item);
    }

    public interface ActionClickListener {
        void onClick(View view,int position);
    }

    public interface ButtonClickListener {
        void onClick(View view,int position);
    }

    /**
     * mContext from the base adapter is used for image loading, starting activities and tips; the
     * sign-up and distribution handlers cast it to Activity.
     */
    public MarketingListAdapter(Context context) {
        super(context);
    }

    /**
     * 打开聚会
     */
    public void openDetail(PartyListBean partyListBean, String fromWhere, String formType) {

        // A null item does nothing. createIntent returns null for unsupported items after showing
        // its tip, so no screen starts in either case.
        if (partyListBean == null) {
            return;
        }
        Intent intent = createIntent(partyListBean);
        if (intent == null) {
            return;
        }
        // The id extra is CommonUtils.parseId36 applied to promotionId36, turned into a String;
        // the title, start date and poster path pass through unchanged.
        intent.putExtra("id", String.valueOf(CommonUtils.parseId36(partyListBean.getPromotionId36())));//聚会id
        intent.putExtra("infoType", partyListBean.getInfoType());//活动形式
        intent.putExtra("pageTitle", partyListBean.getTitle());//聚会标题
        intent.putExtra("startDate", partyListBean.getStartDate());//聚会日期
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("info_image", partyListBean.getPosterImage());
        intent.putExtra("form_type", formType);
        mContext.startActivity(intent);
    }

    /**
     * Only infoType "party" leads to TabManageActivity; anything else, including null, shows the
     * not-supported tip and returns null.
     */
    private Intent createIntent(PartyListBean item) {
        Intent intent = null;
        if ("party".equals(item.getInfoType())) {
            intent = new Intent(mContext, TabManageActivity.class);
        } else {
            DialogUtils.showNotSupportedTip(mContext);
        }
        return intent;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.my_marketing_listview_item;
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, PartyListBean item) {
        // The cast holds because onBindView builds each holder through createViewHolder as a
        // MarketingViewHolder.
        bindItem((MarketingViewHolder) holder, position, item);
    }

    public class MarketingViewHolder extends ItemHolder {
        TextView title;//邀请函标题
        TextView generalize;
        TextView apply;
        TextView state;
        TextView time;
        TextView seeCount;//浏览人数
        TextView joinCount;//报名人数
        ImageView poster;
        ImageView posterSecondary;//聚会图片
        ImageView causeImage;//被拒绝原因
        LinearLayout parentView; //被拒绝显示原因view
        TextView causeText;//被拒绝原因视图
        LinearLayout causeLayout;
        RelativeLayout manageLayout;
        RelativeLayout shareLayout;
        RelativeLayout generalizeLayout; // 推广点击区域
        RelativeLayout applyLayout; //报名点击区域
        ImageView typeIcon; // 邀请函类型图片标记
        TextView category;
        LinearLayout shareContainer;
        TextView shareCount;
        TextView redNum; //红点数字
        TextView redDot;

        LinearLayout joinContainer;
        LinearLayout typeOneLayout;
        LinearLayout typeTwoLayout;
        RelativeLayout signUpLayout; // 报名数据点击区域
        RelativeLayout distributionLayout; // 分销员


        /**
         * Looks up the child views once per holder; binds then change only their content,
         * visibility and listeners.
         */
        public MarketingViewHolder(CommonViewHolder holder) {
            super(holder);
            title = (TextView) holder.getView(R.id.text_content);
            generalize = (TextView) holder.getView(R.id.text_generalize);
            apply = (TextView) holder.getView(R.id.text_apply);
            state = (TextView) holder.getView(R.id.text_state);
            time = (TextView) holder.getView(R.id.text_time);
            seeCount = (TextView) holder.getView(R.id.many_people_see);
            joinCount = (TextView) holder.getView(R.id.many_people_join);
            poster = (ImageView) holder.getView(R.id.image_pic);
            posterSecondary = (ImageView) holder.getView(R.id.image_pic2);
            causeImage = (ImageView) holder.getView(R.id.cause_image);
            parentView = (LinearLayout)holder.getView(R.id.parent_view);
            causeText = (TextView) holder.getView(R.id.dialog_cause);
            causeLayout = (LinearLayout) holder.getView(R.id.ll_cause);
            manageLayout = (RelativeLayout) holder.getView(R.id.manage_layout);
            shareLayout = (RelativeLayout) holder.getView(R.id.share_layout);
            generalizeLayout = (RelativeLayout) holder.getView(R.id.generalize_layout);
            applyLayout = (RelativeLayout) holder.getView(R.id.apply_layout);
            typeIcon = (ImageView) holder.getView(R.id.iv_party_type);
            category = (TextView) holder.getView(R.id.tv_category);
            shareContainer = (LinearLayout) holder.getView(R.id.linearLayout_share);
            shareCount = (TextView) holder.getView(R.id.many_people_share);
            redNum = (TextView) holder.getView(R.id.tv_red_num);
            redDot = (TextView) holder.getView(R.id.tv_red_dot);
            joinContainer = (LinearLayout) holder.getView(R.id.linearLayout_join);
            typeOneLayout = (LinearLayout) holder.getView(R.id.ll_type_1);
            typeTwoLayout = (LinearLayout) holder.getView(R.id.ll_type_2);
            signUpLayout = (RelativeLayout) holder.getView(R.id.sign_up_data_layout);
            distributionLayout = (RelativeLayout) holder.getView(R.id.distribution_users_layout);
        }


    }
}
