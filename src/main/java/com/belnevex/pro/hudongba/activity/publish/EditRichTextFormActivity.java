/*
 * Splits the incoming HTML at its img tags into text blocks and images, edits them in a
 * RecyclerView, and joins them back into HTML on done. editables and entities are shared with
 * RichEditorAdapter, which shows text i followed by image i. Every insert or removal keeps
 * editables exactly one longer than entities. Style controls act on the focused block through
 * applyStyle. A picked image is uploaded before it is inserted, so imageUrls always holds the
 * address that rightClick writes out.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import app.api.config.ApiConfig;
import app.api.service.HttpResponseListener;
import app.api.service.RequestResult;
import app.api.service.result.entity.RichEditorEntity;
import app.api.service.result.entity.RichTextSizeEntity;
import app.api.service.result.entity.SizeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.ColorDotAdapter;
import com.belnevex.hdb.adapter.ColorPickerAdapter;
import com.belnevex.hdb.adapter.RichEditorAdapter;
import com.belnevex.hdb.adapter.TextSizeAdapter;
import com.belnevex.hdb.adapter.TextSizeAdapter2;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.SpanReplacer;
import com.belnevex.hdb.view.uiview.BaseRichEditor;
import com.belnevex.pro.hudongba.request.ImageUploader;
import com.belnevex.pro.hudongba.utils.SignUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑活动详情（extras party_content：已有的 HTML，rich_from：来源）：一段段文字，每段后可跟一张图片
 * （RichEditorAdapter）；选中的文字（没有选中时整段）可设字号（TextSizeAdapter2，“Aa”里的 TextSizeAdapter）
 * 与颜色（ColorDotAdapter，“Aa”里的 ColorPickerAdapter）。插入的图片先上传，完成时把 HTML 作为
 * party_content 返回
 */
public class EditRichTextFormActivity extends BaseFragmentActivity {

	/**
	 * Group 1 is the src value. The whole tag, including any other attributes, is consumed as one
	 * separator.
	 */
	private static final Pattern IMAGE = Pattern.compile("<img[^>]*src=\"([^\"]*)\"[^>]*>");
	/**
	 * Group 1 is the pixel size of a font-size span. Any other opening or closing span tag matches
	 * with group 1 null.
	 */
	private static final Pattern SPAN = Pattern.compile("<span style=\"font-size:(\\d+)px\";?>|</?span[^>]*>");

	/** 第 i 段文字；比图片多一段（最后一段在所有图片之后） */
	private final ArrayList<Editable> editables = new ArrayList<>();
	/** 第 i 张图片，跟在第 i 段文字之后 */
	private final ArrayList<RichEditorEntity> entities = new ArrayList<>();
	/** 图片的本地路径（或载入的地址）→ 上传后的地址 */
	private final Map<String, String> imageUrls = new HashMap<>();
	private RichEditorAdapter adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * The text block that last got focus, set by onEditorFocused. It is -1 at start and after an
	 * image removal, and then the last block is used.
	 */
	private int focusedPosition = -1;
	/** 裁剪（重选）的图片；插入新图片时为 -1 */
	private int replacedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_rich_text);
		initTitleBar("", "活动详情", "完成");
		parse(CommonUtils.nullToEmpty(getIntent().getStringExtra("party_content")));

		RecyclerView editor = findViewById(R.id.rv_rich_editor);
		layoutManager = new LinearLayoutManager(this);
		editor.setLayoutManager(layoutManager);
		adapter = new EditorAdapter();
		editor.setAdapter(adapter);
		// Clicks on the editor's empty area go to EditorAdapter.onClick, which focuses the last
		// text block.
		editor.setOnClickListener(adapter);

		TextSizeAdapter2 sizeButtons = new TextSizeAdapter2(this);
		sizeButtons.loadSizeOptions();
		// Only the tapped option is marked selected. Its textSizeValue is parsed as a dip size, so
		// "16" gives AbsoluteSizeSpan(16, true).
		sizeButtons.setOnItemClickListener((view, position, size) -> {
			for (RichTextSizeEntity item : sizeButtons.getList()) {
				item.isSelect = item == size;
			}
			sizeButtons.notifyDataSetChanged();
			applyStyle(new AbsoluteSizeSpan(Integer.parseInt(size.textSizeValue), true));
		});
		setUpRow(R.id.rv_text_size, sizeButtons);
		ColorDotAdapter colorDots = new ColorDotAdapter(this);
		colorDots.loadColors();
		colorDots.setOnItemClickListener((view, position, color) -> {
			colorDots.setSelectedColor(color);
			colorDots.notifyDataSetChanged();
			applyStyle(new ForegroundColorSpan(color));
		});
		setUpRow(R.id.rv_text_color, colorDots);

		// The panels under “Aa” are separate adapters from the rows above. Each keeps its own
		// selection, but all of them style text through applyStyle.
		TextSizeAdapter sizeList = new TextSizeAdapter(this);
		ListView sizeView = findViewById(R.id.lv_text_size);
		sizeView.setAdapter(sizeList);
		sizeView.setOnItemClickListener((parent, view, position, id) -> {
			sizeList.selectedIndex = position;
			sizeList.notifyDataSetChanged();
			applyStyle(new AbsoluteSizeSpan(((SizeEntity) sizeList.getItem(position)).size, true));
		});
		ColorPickerAdapter colorGrid = new ColorPickerAdapter(this, getResources().getDisplayMetrics().density);
		GridView colorView = findViewById(R.id.gv_text_color);
		colorView.setAdapter(colorGrid);
		colorView.setOnItemClickListener((parent, view, position, id) -> {
			colorGrid.selectedColor = (Integer) colorGrid.getItem(position);
			colorGrid.notifyDataSetChanged();
			applyStyle(new ForegroundColorSpan(colorGrid.selectedColor));
		});
		View stylePanel = findViewById(R.id.ll_rich_style);
		findViewById(R.id.tv_rich_style).setOnClickListener(
				v -> stylePanel.setVisibility(stylePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
		// -1 means a new image is inserted after the focused block, rather than replacing an
		// existing one.
		findViewById(R.id.tv_rich_image).setOnClickListener(v -> pickImage(-1));
	}

	private void setUpRow(int id, RecyclerView.Adapter<?> rowAdapter) {
		RecyclerView row = findViewById(id);
		row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		row.setAdapter(rowAdapter);
	}

	/** 已有的 HTML：图片之间的每段文字一段 */
	private void parse(String html) {
		// For example, "A<img src=\"x\">B" yields text blocks A and B with image x between them.
		// HTML with no image yields one block and no image.
		Matcher matcher = IMAGE.matcher(html);
		int from = 0;
		while (matcher.find()) {
			editables.add(toEditable(html.substring(from, matcher.start())));
			entities.add(new RichEditorEntity(RichEditorEntity.TYPE_IMAGE, matcher.group(1)));
			// A loaded image is already remote, so its address maps to itself and rightClick
			// writes it back unchanged.
			imageUrls.put(matcher.group(1), matcher.group(1));
			from = matcher.end();
		}
		editables.add(toEditable(html.substring(from)));
	}

	/**
	 * Html.fromHtml 不读字号：Html.toHtml 写的字号 span 换成 sizeN 标签（N 为 dp，结束标签按嵌套配对），
	 * 由 TagHandler 设回 AbsoluteSizeSpan；颜色由 Html.fromHtml 读
	 */
	private static Editable toEditable(String html) {
		Matcher matcher = SPAN.matcher(html);
		// A stack of the closers for the currently open spans. Each </span> is swapped for the
		// closer of the innermost open span, so a size span nested in a colour span closes
		// correctly.
		ArrayDeque<String> ends = new ArrayDeque<>();
		StringBuffer marked = new StringBuffer();
		while (matcher.find()) {
			String size = matcher.group(1);
			// For example, <span style="font-size:18px"> becomes <size18>, and </size18> is pushed
			// for its matching close.
			String tag = size == null ? matcher.group() : "<size" + size + ">";
			if (size != null) {
				ends.push("</size" + size + ">");
			} else if (!tag.startsWith("</")) {
				ends.push("</span>");
			} else if (!ends.isEmpty()) {
				tag = ends.pop();
			}
			// quoteReplacement keeps any $ or backslash in the tag literal instead of treating it
			// as a group reference.
			matcher.appendReplacement(marked, Matcher.quoteReplacement(tag));
		}
		matcher.appendTail(marked);
		// Open size spans, innermost on top, matching the nesting produced by the ends stack.
		ArrayDeque<Object> sizes = new ArrayDeque<>();
		Editable text = Editable.Factory.getInstance().newEditable(Html.fromHtml(marked.toString(), null,
				(opening, tag, output, reader) -> {
					if (!tag.startsWith("size")) {
						return;
					}
					int end = output.length();
					if (opening) {
						// 开始时就设上：同一段文字上的样式按设上的先后写回 HTML
						sizes.push(new AbsoluteSizeSpan(Integer.parseInt(tag.substring(4)), true));
						// The zero-length mark records where the size starts. getSpanStart reads
						// it back when the closing tag arrives.
						output.setSpan(sizes.peek(), end, end, Spanned.SPAN_MARK_MARK);
					} else {
						Object span = sizes.pop();
						// The closing tag pops the innermost size and stretches it from its
						// recorded start to the current end.
						output.setSpan(span, output.getSpanStart(span), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}));
		// Html.fromHtml ends block content with newlines, so they are stripped. This keeps a block
		// from ending in blank lines each time it is read back.
		while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
			text.delete(text.length() - 1, text.length());
		}
		return text;
	}

	/**
	 * 给有焦点（没有时最后一段）的选中文字设上样式，没有选中时整段；同类的旧样式由 SpanReplacer 换掉
	 */
	private void applyStyle(Object span) {
		// Falls back to entities.size(), which is the index of the last text block.
		int position = focusedPosition < 0 ? entities.size() : focusedPosition;
		View row = layoutManager.findViewByPosition(position);
		// Only a row that is currently laid out can be styled. A block off screen is left
		// unchanged.
		if (row == null) {
			return;
		}
		BaseRichEditor editor = row.findViewById(R.id.editor);
		Editable text = editor.getText();
		// The selection ends can come in either order, so they are normalised. -1 means there is
		// no selection.
		int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
		int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
		if (start < 0 || start == end) {
			start = 0;
			end = text.length();
		}
		// The block is empty, so there is nothing to style.
		if (start == end) {
			return;
		}
		new SpanReplacer().applySpan(text, start, end, span.getClass());
		// EXCLUSIVE_INCLUSIVE makes text typed right after the range take the style, but not text
		// typed before it.
		text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// The editor's own Editable is stored back, so rightClick writes the styled text.
		editables.set(position, text);
	}

	/** 从相册选一张图片：插入到有焦点的一段后，或换掉 position 的图片 */
	private void pickImage(int position) {
		replacedPosition = position;
		ImagePicker.getInstance().setSelectLimit(1);
		startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from pickImage that carry the picker's 1004 result code hold images.
		if (requestCode != 100 || resultCode != 1004 || data == null) {
			return;
		}
		ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
		if (images == null || images.isEmpty()) {
			return;
		}
		// The select limit is 1, so only the first image is used.
		String path = images.get(0).path;
		showUploadLoading(false, "图片上传中");
		new ImageUploader().upload(path, SignUtils.sign(path), new HttpResponseListener<ArrayList<ImageItem>>() {
			@Override
			public void onSuccess(RequestResult result, ArrayList<ImageItem> uploaded) {
				dismissUploadLoading();
				// The first character of the returned path is dropped before it is joined to
				// ApiConfig.baseUrl. A returned "/a.jpg" gives baseUrl + "a.jpg".
				imageUrls.put(path, ApiConfig.baseUrl + uploaded.get(0).path.substring(1));
				// The entity keeps the local path, and imageUrls translates it when the HTML is
				// written.
				RichEditorEntity image = new RichEditorEntity(RichEditorEntity.TYPE_IMAGE, path);
				// replacedPosition is read when the upload returns, not when the picker was
				// opened.
				if (replacedPosition >= 0) {
					entities.set(replacedPosition, image);
				} else {
					// The new image goes after the focused block, or after the last block if none
					// has focus. An empty block follows it to keep one more block than images. For
					// example, with focus on block 0 and one image, the new image lands at 0, the
					// empty block at 1, and the old image moves to 1.
					int position = focusedPosition < 0 ? entities.size() : focusedPosition;
					entities.add(position, image);
					editables.add(position + 1, Editable.Factory.getInstance().newEditable(""));
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(RequestResult result) {
				dismissUploadLoading();
				showToast("图片上传失败，请重新选择图片");
			}
		});
	}

	/** 去掉 position 的图片，它后面的一段接到前一段 */
	private void removeImage(int position) {
		entities.remove(position);
		// Merges block position+1 into block position, keeping one more block than images. For
		// example, blocks A and B around image 0 become the single block AB. get(position) is
		// copied before remove(position+1) shifts the list.
		editables.set(position, new SpannableStringBuilder(editables.get(position)).append(editables.remove(position + 1)));
		// Positions shift after the removal, so the remembered focus is cleared.
		focusedPosition = -1;
		adapter.notifyDataSetChanged();
	}

	/** 完成：各段文字的 HTML，每段后接它的图片 */
	@Override
	protected void rightClick() {
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < editables.size(); i++) {
			// A blank block adds no HTML, but its image is still written after it.
			if (editables.get(i).toString().trim().length() > 0) {
				html.append(Html.toHtml(editables.get(i)));
			}
			if (i < entities.size()) {
				// Each image is written with its uploaded or loaded address looked up in
				// imageUrls.
				html.append("<img src=\"").append(imageUrls.get(entities.get(i).getImageUrl())).append("\"/>");
			}
		}
		setResult(RESULT_OK, new Intent().putExtra("party_content", html.toString()));
		finishAnimRightOut();
	}

	private class EditorAdapter extends RichEditorAdapter {

		EditorAdapter() {
			// The adapter shares the activity's own lists, so its edits and the activity's changes
			// are the same data.
			super(editables, entities, EditRichTextFormActivity.this, CommonUtils.dip2px(EditRichTextFormActivity.this, 200));
		}

		/** 点编辑区的空白处：到最后一段接着写 */
		@Override
		public void onClick(View v) {
			// Row entities.size() is always the last text block.
			View row = layoutManager.findViewByPosition(entities.size());
			if (row != null) {
				row.findViewById(R.id.editor).requestFocus();
			}
		}

		@Override
		protected void onItemAdded(int position) {
		}

		/** 删除图标 */
		@Override
		protected void onEditTextUpdated(int position, Editable editableString) {
			removeImage(position);
		}

		@Override
		protected void onItemRemoved(int position) {
			removeImage(position);
		}

		@Override
		protected void onEditorFocused(int position, BaseRichEditor editor) {
			focusedPosition = position;
		}

		@Override
		protected void onItemTextChanged(int position, Editable editable) {
		}

		@Override
		protected void onEditorBlur() {
		}

		/** “更多”图标不显示 */
		@Override
		protected void onTextItemClick(int position) {
		}

		@Override
		protected void onImageItemClick(int position) {
		}

		/** 裁剪：重选这张图片（按相册的裁剪设置） */
		@Override
		protected void onCutItem(int position) {
			pickImage(position);
		}
	}
}
