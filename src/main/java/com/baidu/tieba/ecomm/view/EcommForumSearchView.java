/*
 * Lays out a forum search page and forwards what the user does to EcommForumSearchActivity: each
 * edit that leaves non-blank text calls searchForum, a tap on a row calls selectHotForum, and the
 * back item finishes the activity. Results come back through setForums, which refills the list and
 * shows the not-found text when it is empty.
 */
package com.baidu.tieba.ecomm.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommForumSearchActivity;
import com.baidu.tieba.ecomm.data.EcommHotForumInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum search page: a field whose text searches as it is typed, and the forums found; a tap
 * on one chooses it. With nothing found (or no network) it says so.
 */
public class EcommForumSearchView extends LinearLayout {
    private final EcommForumSearchActivity activity;
    private final EditText searchInput;
    private final TextView noDataView;
    private final List<EcommHotForumInfoData.Forum> forums = new ArrayList<>();
    private final ArrayAdapter<EcommHotForumInfoData.Forum> adapter;

    public EcommForumSearchView(EcommForumSearchActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.cp_bg_line_d));
        // Only the back item, bar[0], gets a listener here.
        TextView[] bar = ViewKit.bar(activity, this, activity.getString(R.string.ecomm_forum_search_title), null);
        bar[0].setOnClickListener(v -> activity.finish());
        this.searchInput = new EditText(activity);
        this.searchInput.setSingleLine(true);
        this.searchInput.setHint(R.string.ecomm_forum_search_hint);
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or all-space text sends no search, so clearing the field leaves the last
                // results on screen.
                if (s.toString().trim().length() > 0) {
                    // The text is trimmed before it goes out, e.g. "  abc " searches for "abc".
                    activity.searchForum(s.toString().trim());
                }
            }
        });
        addView(this.searchInput, ViewKit.wide());
        this.noDataView = ViewKit.text(activity, activity.getString(R.string.ecomm_forum_not_found), 14);
        // Hidden until the first setForums call, so an empty list before any search shows no
        // message.
        this.noDataView.setVisibility(GONE);
        addView(this.noDataView);
        ListView listView = new ListView(activity);
        // The adapter is built over the forums field itself, so setForums changes what it shows
        // and a tapped position maps straight into forums.
        this.adapter = new ArrayAdapter<EcommHotForumInfoData.Forum>(activity, android.R.layout.simple_list_item_1, this.forums) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                EcommHotForumInfoData.Forum forum = getItem(position);
                // Each row shows the forum name and member count through the ecomm_forum_row
                // format string.
                row.setText(activity.getString(R.string.ecomm_forum_row, forum.getForum_name(), forum.getMember_num()));
                return row;
            }
        };
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> activity.selectHotForum(this.forums.get(position)));
        ViewKit.fill(this, listView);
    }

    public String getSearchText() {
        return this.searchInput.getText().toString().trim();
    }

    /** The forums found; none shows the no-data text. */
    public void setForums(List<EcommHotForumInfoData.Forum> forums) {
        this.forums.clear();
        // Null counts as an empty result, which is how showNoDataView clears the list and shows
        // the message.
        if (forums != null) {
            this.forums.addAll(forums);
        }
        this.adapter.notifyDataSetChanged();
        this.noDataView.setVisibility(this.forums.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Returns the list the adapter shows, not a copy.
     */
    public List<EcommHotForumInfoData.Forum> getForums() {
        return this.forums;
    }

    public void showNoDataView() {
        setForums(null);
    }

    public void onChangeSkinType(int skinType) {
        // Skin type 1 turns night mode on, any other value off, and the mode is applied to this
        // view and its children.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this);
    }
}
