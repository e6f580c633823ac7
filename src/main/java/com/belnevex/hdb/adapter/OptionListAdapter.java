/*
 * Lists editable answer options in an AdapterView, one input row for each string in a shared list.
 * getView builds every row. Outside "manage" mode, each row gets a delete button that asks the
 * hosting JoinOptionFormItemActivity to remove the option, plus touch and focus listeners, and
 * focus returns to focusedPosition when rows are redrawn. OptionTextWatcher writes edited text
 * back into the same list.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.JoinOptionFormItemActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.ClearEditText;

import java.util.List;

public class OptionListAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, so setOptions must run before the list is shown,
     * and edits from OptionTextWatcher change the caller's list.
     */
    private List<String> options;

    OptionTextWatcher watcher;

    private LayoutInflater inflater;
    /**
     * -1 means no row should take focus back when rows are rebuilt.
     */
    int focusedPosition = -1;

    private String mode;

    private int currentPosition;

    private Context context;

    public OptionListAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOptions(List<String> options) {

        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        currentPosition = position;
        // A new row is inflated every time and convertView is ignored, so no listener or text from
        // an earlier row carries over.
        convertView = inflater.inflate(R.layout.change_form_item, null);
        OptionViewHolder itemHolder = new OptionViewHolder();
        itemHolder.optionInput = (ClearEditText) convertView.findViewById(R.id.et_vote_add_item);
        itemHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
        String option = options.get(position);
        // Hints number the rows from 1: position 0 gets the label followed by 1.
        itemHolder.optionInput.setHint("选项" + (position + 1));
        if(option != null && !"".equals(option)) {
            itemHolder.optionInput.setText(option);
        }
        // In "manage" mode the rows are read-only: there is no delete button, and the input takes
        // neither taps nor focus.
        if (!CommonUtils.isEmpty(mode) && "manage".equals(mode)) {
            itemHolder.deleteButton.setVisibility(View.GONE);
            itemHolder.optionInput.setClickable(false);
            itemHolder.optionInput.setFocusable(false);
        } else {
            itemHolder.deleteButton.setVisibility(View.VISIBLE);
            // The context must be a JoinOptionFormItemActivity, which does the actual deletion.
            itemHolder.deleteButton.setOnClickListener(v -> removeOption(position, v));
            itemHolder.optionInput.setOnTouchListener(new OptionTouchListener(this, position));
            itemHolder.optionInput.setOnFocusChangeListener(new OptionFocusListener(this));
            // Focus is cleared first, so that after a redraw only the row at focusedPosition takes
            // it back.
            itemHolder.optionInput.clearFocus();
            if (focusedPosition != -1 && focusedPosition == position) {
                itemHolder.optionInput.requestFocus();
            }
            itemHolder.optionInput.setText(options.get(position));
            itemHolder.optionInput.setSelection(itemHolder.optionInput.getText().length());
        }
        return convertView;
    }

    private void removeOption(int position, View view) {
        ((JoinOptionFormItemActivity)context).deleteOption(position);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    static class OptionViewHolder {
        ImageView deleteButton;
        ClearEditText optionInput;
    }

    class OptionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // focusedPosition must be a valid index when this runs; with -1, set throws.
            options.set(focusedPosition, s.toString());
        }
    }
}
