/*
 * Lists SMS notification templates, each with a checkbox. When the flag given to the constructor
 * is "1", every template is shown as prefix + content + "退订回T"; otherwise the content is shown
 * alone. The checkbox state comes from the entity's isChecked string.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.result.entity.TemplateListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

public class NotifyTemplateAdapter extends BaseRecyclerAdapter<TemplateListEntity, NotifyTemplateAdapter.NotifyTemplateViewHolder> {

    /**
     * Appended after the content only when flag is "1".
     */
    private String unsubscribeHint="退订回T"; //短信后缀
    private String prefix;
    private String flag; //是否有退订回T


    public NotifyTemplateAdapter(Context context, String prefix, String flag) {
        super(context);
        this.prefix = prefix;
        this.flag = flag;
    }

    @Override
    protected NotifyTemplateViewHolder onBindView(CommonViewHolder commonHolder) {
        return new NotifyTemplateViewHolder(commonHolder);
    }

    public class NotifyTemplateViewHolder extends ItemHolder {

        CheckBox checkBox;
        TextView content;

        public NotifyTemplateViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);

            checkBox = (CheckBox) commonHolder.getView(R.id.cb_list_select);
            content = (TextView) commonHolder.getView(R.id.template_content);

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(NotifyTemplateViewHolder holder, final int i, final TemplateListEntity templateListEntity) {
        // E.g. prefix "[S]" and content "Hi" show "[S]Hi退订回T"; a null prefix would show as "null"
        // at the front.
        if (CommonUtils.isNotEmpty(flag) && flag.equals("1")) {
            holder.content.setText(prefix + templateListEntity.content + unsubscribeHint);
        } else {
            holder.content.setText(templateListEntity.content);
        }
        // Only "0" unchecks; any other value, including an empty string, checks. isChecked must be
        // non-null.
        if (templateListEntity.isChecked.equals("0")) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.notify_template_item;
    }


}
