/*
 * Specializes the template picker for forms. The category comes from the launching intent. Each
 * server list is split: the first entry goes to the inherited play list, and the rest fill a
 * second list shown below it. Taps in either list go to the inherited choose, which opens form
 * creation with the scene extra.
 */
package com.belnevex.pro.hudongba.activity.template;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.adapter.PlayTagAdapter;
import com.belnevex.pro.hudongba.adapter.TemplateListAdapter;
import com.belnevex.pro.hudongba.entity.PlayTwoIndustryEntity;
import com.belnevex.pro.hudongba.entity.TemplateListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单模板（extras type、promotionId36、playType、categoryId：154 信息登记，157 考试评测、exampleId、scene）：
 * 上面是创建这一类的自定义表单（PlayTypeAdapter，服务器给的第一项），下面是这一类的模板（TemplateListAdapter），可按标签
 * 筛选（PlayTagAdapter，第一项为全部）；选哪个都打开表单的创建页，带上 scene
 */
public class FormCateoryTemplateActivity extends PlayTypeActivity {

	private TemplateListAdapter templateAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate because that call already starts the first load, and
		// showTemplates writes into this adapter when the response arrives.
		templateAdapter = new TemplateListAdapter(this);
		templateAdapter.setOnItemClickListener((view, position, item) -> choose((TemplateListEntity) item));
		super.onCreate(savedInstanceState);
		RecyclerView templateList = findViewById(R.id.rv_template);
		templateList.setVisibility(View.VISIBLE);
		templateList.setLayoutManager(new LinearLayoutManager(this));
		templateList.setAdapter(templateAdapter);
		// playAdapter only exists after super.onCreate, so the category is handed to it here.
		playAdapter.setFormType(categoryId());
	}

	@Override
	String categoryId() {
		return getIntent().getStringExtra("categoryId");
	}

	@Override
	void showTemplates(List<PlayTwoIndustryEntity> filters, List<TemplateListEntity> templates) {
		filterGrid.setAdapter(new PlayTagAdapter(filters, this));
		// For example, five templates give index 0 to the top list and indices 1 to 4 to the
		// bottom list, each copied into its own new ArrayList.
		playAdapter.setAndNotifyData(new ArrayList<>(templates.subList(0, 1)));
		templateAdapter.setAndNotifyData(new ArrayList<>(templates.subList(1, templates.size())));
	}
}
