/*
 * Offers a fixed set of four rich-text size choices, each drawn as an icon whose selected and
 * unselected images come from the entity itself. loadSizeOptions builds the options and passes
 * them to the base adapter through setAndNotifyData. onBindViewHolder then only picks the icon
 * based on isSelect, which the caller toggles before refreshing.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.api.service.result.entity.RichTextSizeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TextSizeAdapter2 extends BaseRecyclerAdapter<RichTextSizeEntity, TextSizeAdapter2.TextSizeHolder> {
    public TextSizeAdapter2(Context context) {
        super(context);
    }

    //加载默认数据
    public void loadSizeOptions() {
        // The options run from smallest to largest: textSize 2 to 5, paired with textSizeValue
        // "12", "16", "18" and "24". Each call builds new entities, so selection flags set on
        // earlier ones do not carry over.
        List<RichTextSizeEntity> mItems = new ArrayList<RichTextSizeEntity>();
        RichTextSizeEntity sizeEntity = new RichTextSizeEntity();
        RichTextSizeEntity entity1 = new RichTextSizeEntity();
        entity1.textSize = 2;
        entity1.textSizeValue = "12";
        entity1.imgNo = R.drawable.rich_button_smalll_no_new;
        entity1.imgYes = R.drawable.rich_button_smalll_yes_new;
        mItems.add(entity1);
        RichTextSizeEntity entity2 = new RichTextSizeEntity();
        entity2.textSize = 3;
        entity2.textSizeValue = "16";
        entity2.imgNo = R.drawable.rich_button_moddle_no_new;
        entity2.imgYes = R.drawable.rich_button_moddle_yes_new;
        mItems.add(entity2);
        RichTextSizeEntity entity3 = new RichTextSizeEntity();
        entity3.textSize = 4;
        entity3.textSizeValue = "18";
        entity3.imgNo = R.drawable.rich_button_big_no_new;
        entity3.imgYes = R.drawable.rich_button_big_yes_new;
        mItems.add(entity3);
        RichTextSizeEntity entity4 = new RichTextSizeEntity();
        entity4.textSize = 5;
        entity4.textSizeValue = "24";
        entity4.imgNo = R.drawable.rich_button_supper_no_new;
        entity4.imgYes = R.drawable.rich_button_supper_yes_new;
        mItems.add(entity4);
        setAndNotifyData(mItems);
    }

    @Override
    protected TextSizeHolder onBindView(CommonViewHolder holder) {
        return new TextSizeHolder(holder);
    }

    @Override
    protected void onBindViewHolder(TextSizeHolder holder, int position, RichTextSizeEntity sizeEntity) {
        // Only the image changes with selection, and the size values themselves are not shown in
        // the row.
        if (sizeEntity.isSelect) {
            holder.sizeIcon.setImageResource(sizeEntity.imgYes);
        } else {
            holder.sizeIcon.setImageResource(sizeEntity.imgNo);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_rich_textsize;
    }

    /**
     * Holds the single icon view, looked up once per row.
     */
    class TextSizeHolder extends BaseRecyclerAdapter.ItemHolder {
        ImageView sizeIcon;

        public TextSizeHolder(CommonViewHolder holder) {
            super(holder);
            sizeIcon = (ImageView) holder.getView(R.id.iv_textsize);
        }
    }
}
