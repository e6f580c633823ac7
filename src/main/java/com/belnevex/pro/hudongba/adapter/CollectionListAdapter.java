/*
 * Shows collected items in rows, with a delete mode that puts a checkbox on each row. Each item's
 * tag string ("1" selected, "0" not) is the source of truth: CollectionCheckListener flips it on
 * click, and bindItem rebuilds selectedItems from the tags. Every bind also posts the current
 * selected count to the handler given through setHandler. The type passed to the constructor
 * decides how posters load, and mode decides whether the checkboxes show.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.MyCollectionListBean;
import com.belnevex.pro.hudongba.utils.GlideImageTransform;
import app.api.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends BaseRecyclerAdapter<MyCollectionListBean.ListBean, BaseRecyclerAdapter.ItemHolder> {
    private Handler handler;
    /**
     * Set by the constructor; only the value "h5" changes how posters load.
     */
    private String type = "";
    /**
     * Only "delete" shows the checkboxes and their background; any other value hides them.
     */
    public String mode = "edit";
    /**
     * Holds the same bean objects as the adapter's list, so a tag change on a bean is seen through
     * either reference.
     */
    List<MyCollectionListBean.ListBean> selectedItems = new ArrayList<>();

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Returns the live list rather than a copy, so callers see later rebuilds.
     */
    public List<MyCollectionListBean.ListBean> getSelectedItems () {
        return selectedItems;
    }

    /**
     * Counts the items whose tag equals "1"; tags "1", "0", "1" give 2. Every item's tag must be
     * non-null, or equals throws a NullPointerException.
     */
    public int countSelected() {
        int selected = 0;
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getTag().equals("1")) {
                selected++;
            }
        }
        return selected;
    }

    protected CollectionViewHolder createViewHolder(CommonViewHolder holder) {
        return new CollectionViewHolder(holder);
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    protected void bindItem(CollectionViewHolder holder, final int position, final MyCollectionListBean.ListBean item) {
        // Clearing first means the loop below rebuilds the list only from the current tags, so
        // items whose tag went back to "0" drop out.
        if(selectedItems.size()>0){
            selectedItems.clear();
        }
        holder.content.setText(item.getTitle());
        
        // For "h5" the poster is drawn through GlideImageTransform and the secondary image shows
        // the same path with a placeholder; for any other type only the plain poster with a
        // placeholder shows.
        if (type.equals("h5")) {
            Glide.with(mContext).load(ApiConfig.imageBaseUrl + item.getPosterImage())
                    .transform(new GlideImageTransform(mContext)).into(holder.poster);

            holder.posterSecondary.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item
                            .getPosterImage(), R.drawable.face_default_liebiao, holder.posterSecondary
            );
        } else {
            holder.posterSecondary.setVisibility(View.GONE);
            GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item
                            .getPosterImage(), R.drawable.face_default_liebiao, holder.poster
            );
        }

        if (getMode().equals("delete")) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row the same size in both modes.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.background.setVisibility(View.INVISIBLE);
        }
        holder.checkBox.setTag(position);
        // Any tag other than "0" checks the box, so a recycled view always mirrors the tag of the
        // item it now shows.
        if (item.getTag().equals("0")) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
        // A new listener per bind captures this holder and item, so a recycled view never acts on
        // the item it showed before.
        holder.checkBox.setOnClickListener(new CollectionCheckListener(this,holder,item));

        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getTag().equals("1") && !selectedItems.contains(getList().get(i))) {
                selectedItems.add(getList().get(i));
            }
        }
        // Each bind posts the selected count as a string in a Bundle under the key "message";
        // setHandler must be called before the first bind.
        Message message = new Message();
        Bundle bundle = new Bundle();//存放数据
        bundle.putString("message", countSelected() + "");
        message.setData(bundle);
        handler.sendMessage(message);

    }

    public CollectionListAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.my_collection_item;
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, MyCollectionListBean.ListBean item) {
        // The cast holds because onBindView above builds each holder as a CollectionViewHolder.
        bindItem((CollectionViewHolder) holder, position, item);
    }

    public class CollectionViewHolder extends ItemHolder {
        TextView content;
        ImageView poster;
        ImageView posterSecondary;//次要的图片
        ImageView background;
        CheckBox checkBox;
        /**
         * Looks up each child view once when the holder is made, so later binds reuse them.
         */
        public CollectionViewHolder(CommonViewHolder holder) {
            super(holder);
            poster = (ImageView)holder.getView(R.id.image_pic);
            posterSecondary = (ImageView)holder.getView(R.id.image_pic2);
            background = (ImageView)holder.getView(R.id.image_bg);
            checkBox = (CheckBox)holder.getView(R.id.check_select);
            content = (TextView)holder.getView(R.id.text_content);
        }
    }
}
