/*
 * Drives a rich-text editor list in which each entity becomes an image row with a text editor, and
 * one extra trailing row holds only an editor. Text lives in the editables list, which runs
 * parallel to entities but has one more element; binding the trailing row inserts the missing
 * empty Editable and reports it through onItemAdded. Focus changes, text edits and taps on the
 * image tools become the abstract callbacks a subclass implements, each given the row position
 * captured at bind time. Both lists are kept by reference from the constructor, so changes on
 * either side are seen by the other.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.api.service.result.entity.RichEditorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.uiview.BaseRichEditor;
import com.belnevex.hdb.view.uiview.DataImageView;

import java.util.ArrayList;

/**
 * 富文本编辑器Adapter
 */
public abstract class RichEditorAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Index i holds the text of row i, including the trailing row at index entities.size().
     */
    private ArrayList<Editable> editables;
    private ArrayList<RichEditorEntity> entities;
    private Context context;
    /**
     * Passed to the editor on each bind. The constructor replaces the 200 default.
     */
    private int minWidth = 200;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RichEditorViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    public RichEditorAdapter(ArrayList<Editable> editables, ArrayList<RichEditorEntity> entities, Context context, int minWidth) {
        this.editables = editables;
        this.entities = entities;
        this.context = context;
        this.minWidth=minWidth;
    }

    /**
     * Inflates one layout for every row and does not read the view-type argument named position,
     * so image rows and the trailing row differ only in what bindItem shows or hides.
     */
    public RichEditorViewHolder createHolder(ViewGroup viewGroup, int position) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_richeditor, viewGroup, false);
        final RichEditorViewHolder holder = new RichEditorViewHolder(itemView);

        return holder;
    }

    public void bindItem(final RichEditorViewHolder holder, final int position) {

        // Setting the same params back makes the row request a new layout pass.
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        holder.rootView.setLayoutParams(layoutParams);
        // Clears any selection mask left from a recycled row. The image tap handler puts the mask
        // back.
        holder.maskLayout.setForeground(context.getResources().getDrawable(R.color.transparent));
        holder.editor.setMinWidth(minWidth);

        // The row one past the last entity is the text-only trailing editor.
        if (position == entities.size()) {

            holder.editor.setTag(position);
            // With n entities, editables holds n elements before the first bind of row n, so an
            // empty Editable is added at index n. Later binds find n + 1 elements and skip this
            // step.
            if (editables.size() <= entities.size()) {

                editables.add(position, Editable.Factory.getInstance().newEditable(""));
                onItemAdded(position);
            }
            holder.editor.setText(editables.get(position));

            // GONE removes the image area entirely from the trailing row, and the tools start
            // hidden.
            holder.imageRoot.setVisibility(View.GONE);
            holder.toolsLayout.setVisibility(View.INVISIBLE);

        } else {


            holder.toolsLayout.setVisibility(View.INVISIBLE);
            holder.editor.setTag(position);
            if ((int) holder.editor.getTag() == position) {

                holder.editor.setText(editables.get(position));
            }

            holder.imageRoot.setVisibility(View.VISIBLE);

            // inJustDecodeBounds reads only the width and height from the file, without allocating
            // pixels.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(entities.get(position).getImageUrl(), options);

            options.inJustDecodeBounds = false;
            int height = options.outHeight;
            int width = options.outWidth;

            ViewGroup.LayoutParams params = holder.dataImage.getLayoutParams();

            // Keeps the aspect ratio at a width of screen minus 20dp. At 1080px and density 3, a
            // 2000x1000 image gets (1080 - 60) / 2000 * 1000 = 510px. An image given by its web
            // address (not a local file) has no bounds here: its height follows the loaded picture.
            params.height = width > 0 ? (int) ((CommonUtils.getScreenSize()[0] - CommonUtils.dip2px(context, 20.0)) * 1.0 / width * height)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.dataImage.setLayoutParams(params);
            GlideImageLoader2.loadImage(context, entities.get(position).getImageUrl(), holder.dataImage);
        }

        // The editor's own focus handlers run before the subclass callback. The lambda replaces
        // any focus listener left on this holder from an earlier bind.
        holder.editor.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                holder.editor.onFocusGained();
                onEditorFocused(position, holder.editor);
            } else {
                holder.editor.onFocusLost();
                onEditorBlur();
            }
        });

        // With no entities, only the trailing editor exists, and on Android 8.0 and later it takes
        // focus when bound.
        if (entities.size() <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.editor.requestFocus();
        }

        holder.editor.setOnTextChangedListener(editable -> {

            // The tag equals the position set during this bind. The focus check skips changes on
            // an editor without focus, such as text set while binding an unfocused row.
            if ((int) holder.editor.getTag() == position && holder.editor.hasFocus()) {

                onItemTextChanged(position, editable);
                // The list is written after the callback, so onItemTextChanged still sees the
                // previous editables entry at this position.
                editables.set(position, editable);
            }
        });

        // Tapping the image toggles the tools between INVISIBLE and VISIBLE together with the
        // mask. Image entities get the cut icon and all others get the play icon.
        holder.dataImage.setOnClickListener(v -> {
            if (holder.toolsLayout.getVisibility() == View.VISIBLE) {

                holder.toolsLayout.setVisibility(View.INVISIBLE);
                holder.maskLayout.setForeground(context.getResources().getDrawable(R.color.transparent));
            } else if (holder.toolsLayout.getVisibility() == View.INVISIBLE) {

                holder.maskLayout.setForeground(context.getResources().getDrawable(R.drawable.shape_richeditor_mask));
                if (entities.get(position).getType() == RichEditorEntity.TYPE_IMAGE) {

                    holder.playIcon.setVisibility(View.GONE);
                    holder.cutIcon.setVisibility(View.VISIBLE);

                } else {
                    holder.playIcon.setVisibility(View.VISIBLE);
                    holder.cutIcon.setVisibility(View.GONE);
                }

                holder.toolsLayout.setVisibility(View.VISIBLE);

            }
        });

        // Each tool handler uses the position captured at this bind, so it stays correct only
        // until rows shift and are bound again.
        holder.deleteIcon.setOnClickListener(v -> onEditTextUpdated(position, holder.editor.getEditableText()));

        holder.cutIcon.setOnClickListener(v -> onCutItem(position));

        // Routes by entity type: image entities go to onImageItemClick and all others to
        // onTextItemClick.
        holder.moreIcon.setOnClickListener(v -> {
            if (entities.get(position).getType() == RichEditorEntity.TYPE_IMAGE) {
                onImageItemClick(position);
            } else {
                onTextItemClick(position);
            }
        });

        holder.playIcon.setOnClickListener(v -> onItemRemoved(position));
    }

    @Override
    public int getItemCount() {

        // Both branches yield entities.size() + 1: an empty list gives 1, and three entities give
        // 4.
        if (entities.size() <= 0) {

            return 1;
        }
        return entities.size() + 1;
    }

    /**
     * Views are found once when the holder is created and reused on each bind.
     */
    class RichEditorViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        BaseRichEditor editor;
        DataImageView dataImage;
        LinearLayout toolsLayout;
        ImageView cutIcon;
        ImageView moreIcon;
        ImageView deleteIcon;
        ImageView playIcon;
        FrameLayout maskLayout;
        RelativeLayout imageRoot;

        private RichEditorViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view_item_richeditor);
            editor = (BaseRichEditor) itemView.findViewById(R.id.editor);
            dataImage = (DataImageView) itemView.findViewById(R.id.dataIv);
            toolsLayout = (LinearLayout) itemView.findViewById(R.id.ll_iv_tools);
            cutIcon = (ImageView) itemView.findViewById(R.id.iv_rich_cut);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_rich_more);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_rich_delete);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_rich_play);
            maskLayout = (FrameLayout) itemView.findViewById(R.id.fl_mask);
            imageRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root_image);
        }
    }

    /**
     * 添加item会回调的方法.
     *
     * @param position item位置
     */
    protected abstract void onItemAdded(int position);

    /**
     * 点击删除图标会回调的方法.
     *
     * @param position       item位置
     * @param editableString 编辑框内容
     */
    protected abstract void onEditTextUpdated(int position, Editable editableString);

    /**
     * 点击播放图标会回调的方法.
     *
     * @param position item位置
     */
    protected abstract void onItemRemoved(int position);

    /**
     * 编辑框获取焦点的时候回调的方法.
     *
     * @param position item位置
     * @param editor   当前获取焦点的编辑框
     */
    protected abstract void onEditorFocused(int position, BaseRichEditor editor);

    /**
     * 编辑框正文改变的回调方法.
     *
     * @param position item位置
     * @param editable 编辑框内容
     */
    protected abstract void onItemTextChanged(int position, Editable editable);

    /**
     * 编辑框失去焦点的时候回调的方法.
     */
    protected abstract void onEditorBlur();

    /**
     * 非图片item点击更多图标的回调方法
     * @param position 位置
     */
    protected abstract void onTextItemClick(int position);

    /**
     * 图片item点击更多图标的回调方法
     * @param position 位置
     */
    protected abstract void onImageItemClick(int position);

    /**
     * 点击裁剪图标的回调方法
     * @param position 位置
     */
    protected abstract void onCutItem(int position);

}
