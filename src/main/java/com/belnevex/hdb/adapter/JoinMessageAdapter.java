/*
 * Renders a participant's submitted sign-up answers as a list, one row per answer, choosing one of
 * five section layouts by each entry's input_type. The list comes in through setMessages and is
 * read by getCount, getItem and getView, so it must be set before the adapter is attached to a
 * list view. getView inflates a row once, caches its views in an ItemViewHolder stored as the view
 * tag, and on every bind shows one section and hides the other four. File answers get a click
 * handler that opens FilePreviewActivity with the file's name and URL.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.PartyJoinMessageEntivity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.details.FilePreviewActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.uiview.ImageTextButton;

import java.util.List;

public class JoinMessageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Answers in display order, held by reference as passed to setMessages; nothing here copies or
     * sorts them.
     */
    private List<PartyJoinMessageEntivity> messages;

    public JoinMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so a caller replacing the list on
     * an attached adapter must notify it afterwards for the rows to redraw.
     */
    public void setMessages(List<PartyJoinMessageEntivity> list) {
        this.messages = list;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows; a null list, before setMessages has run, makes this
        // throw NullPointerException.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names the same answer only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        View view;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // fifteen child views are looked up once; recycled rows reuse the holder kept in the tag.
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            // Inflating with a null parent means the root layout attributes of the item layout are
            // not applied against the list view.
            view = inflater.inflate(R.layout.layout_party_person_join_message_item, null);
            viewHolder.textLayout = view.findViewById(R.id.layout_text);
            viewHolder.longTextLayout = view.findViewById(R.id.layout_text_long);
            viewHolder.singleVoteLayout = view.findViewById(R.id.layout_single_vote);
            viewHolder.multiVoteLayout = view.findViewById(R.id.layout_multi_vote);
            viewHolder.multiVoteContainer = view.findViewById(R.id.multi_vote_layout);
            viewHolder.fileLayout = view.findViewById(R.id.layout_file);
            viewHolder.textTitle = view.findViewById(R.id.tv_text_title);
            viewHolder.textContent = view.findViewById(R.id.tv_text_content);
            viewHolder.longTextTitle = view.findViewById(R.id.tv_text_long_title);
            viewHolder.longTextContent = view.findViewById(R.id.tv_text_long_content);
            viewHolder.singleVoteTitle = view.findViewById(R.id.tv_single_vote_title);
            viewHolder.singleVoteName = view.findViewById(R.id.tv_single_vote_name);
            viewHolder.multiVoteTitle = view.findViewById(R.id.tv_multi_vote_title);
            viewHolder.fileContent = view.findViewById(R.id.tv_file_content);
            viewHolder.fileTitle = view.findViewById(R.id.tv_file_title);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ItemViewHolder) view.getTag();
        }

        // The entry is read fresh on every bind, since a recycled row carries only views and no
        // data.
        PartyJoinMessageEntivity messageEntivity = messages.get(position);

        // Each branch sets all five section visibilities, not just the one it shows, because a
        // recycled row may still show the section of its previous answer; any input_type other
        // than the four matched strings, including null, falls through to the plain text section.
        if ("text_long".equals(messageEntivity.input_type)) {
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.longTextLayout.setVisibility(View.VISIBLE);
            viewHolder.singleVoteLayout.setVisibility(View.GONE);
            viewHolder.multiVoteLayout.setVisibility(View.GONE);
            viewHolder.fileLayout.setVisibility(View.GONE);
            viewHolder.longTextTitle.setText(messageEntivity.property_name);
            viewHolder.longTextContent.setText(messageEntivity.text_value);
        } else if ("single_vote".equals(messageEntivity.input_type)) {
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.longTextLayout.setVisibility(View.GONE);
            viewHolder.singleVoteLayout.setVisibility(View.VISIBLE);
            viewHolder.multiVoteLayout.setVisibility(View.GONE);
            viewHolder.fileLayout.setVisibility(View.GONE);
            viewHolder.singleVoteTitle.setText(messageEntivity.property_name);
            // Only the first option is shown, so a single_vote answer must carry a non-empty
            // opeations list or get(0) throws.
            viewHolder.singleVoteName.setText(messageEntivity.opeations.get(0));
        } else if ("multi_vote".equals(messageEntivity.input_type)) {
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.longTextLayout.setVisibility(View.GONE);
            viewHolder.singleVoteLayout.setVisibility(View.GONE);
            viewHolder.multiVoteLayout.setVisibility(View.VISIBLE);
            viewHolder.fileLayout.setVisibility(View.GONE);
            viewHolder.multiVoteTitle.setText(messageEntivity.property_name);

            // Cleared first because the container of a recycled row still holds the option rows of
            // its earlier answer; an answer with options A, B and C ends with exactly three item
            // views.
            viewHolder.multiVoteContainer.removeAllViews();
            for (int i = 0; i < messageEntivity.opeations.size(); i++) {
                String name = messageEntivity.opeations.get(i);
                View itemView = inflater.inflate(R.layout.layout_multi_vote_item, null);
                TextView nameView = itemView.findViewById(R.id.tv_multi_vote_name_item);
                nameView.setText(name);
                viewHolder.multiVoteContainer.addView(itemView);
            }
        } else if ("file".equals(messageEntivity.input_type)) {
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.longTextLayout.setVisibility(View.GONE);
            viewHolder.singleVoteLayout.setVisibility(View.GONE);
            viewHolder.multiVoteLayout.setVisibility(View.GONE);
            viewHolder.fileLayout.setVisibility(View.VISIBLE);
            viewHolder.fileTitle.setText(messageEntivity.property_name);
            viewHolder.fileContent.setText(CommonUtils.formatFileName(messageEntivity.file_name));
            // The listener is replaced on each bind so it captures the current entry rather than
            // the one a recycled row showed before.
            viewHolder.fileContent.setOnClickListener(v -> this.openFile(messageEntivity, v));
        } else {
            viewHolder.textLayout.setVisibility(View.VISIBLE);
            viewHolder.longTextLayout.setVisibility(View.GONE);
            viewHolder.singleVoteLayout.setVisibility(View.GONE);
            viewHolder.multiVoteLayout.setVisibility(View.GONE);
            viewHolder.fileLayout.setVisibility(View.GONE);
            viewHolder.textTitle.setText(messageEntivity.property_name);
            viewHolder.textContent.setText(messageEntivity.text_value);
        }
        return view;
    }

    private void openFile(PartyJoinMessageEntivity messageEntivity, View view) {
        // file_name must be non-null, since toLowerCase is called on it before the lower-cased
        // name and file_url_value go to FilePreviewActivity.start.
        FilePreviewActivity.start(context, messageEntivity.file_name.toLowerCase(), messageEntivity.file_url_value);
    }

    /**
     * Caches the row's views so binding a recycled row needs no findViewById calls; fileContent is
     * the only view that gets a click handler.
     */
    class ItemViewHolder {
        LinearLayout textLayout;
        LinearLayout longTextLayout;
        LinearLayout singleVoteLayout;
        LinearLayout multiVoteLayout;
        LinearLayout multiVoteContainer;
        LinearLayout fileLayout;
        TextView textTitle;
        TextView textContent;
        TextView longTextTitle;
        TextView longTextContent;
        TextView singleVoteTitle;
        TextView singleVoteName;
        TextView multiVoteTitle;
        TextView fileTitle;
        ImageTextButton fileContent;
    }
}
