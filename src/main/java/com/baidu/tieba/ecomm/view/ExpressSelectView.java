/*
 * Lists the express companies as a single-choice list and returns the one tapped to the activity.
 * The activity first sets the name to check, calls showLoading, then calls setData with the
 * fetched list or showNoDataView when none came back. setData drops header entries and keeps the
 * remaining items in step with the displayed names, so a tap position indexes both.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ExpressSelectActivity;
import com.baidu.tieba.ecomm.data.ExpressItem;

import java.util.ArrayList;
import java.util.List;

/** The express companies, the one chosen before checked; a tap returns the company. */
public class ExpressSelectView extends FrameLayout {
    private final ExpressSelectActivity activity;
    private final NavigationBar navigationBar;
    private final ListView listView;
    private final View noDataView;
    /**
     * Holds only the non-header items, in display order. The click listener relies on this so that
     * a list position maps straight to its ExpressItem.
     */
    private final List<ExpressItem> items = new ArrayList<>();
    /**
     * Read only in setData, so it must be set before the data arrives to have any effect.
     */
    private String selectedName;

    public ExpressSelectView(ExpressSelectActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.ecomm_express_select_view, this, true);
        this.navigationBar = (NavigationBar) findViewById(R.id.express_select_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_express_select_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.listView = (ListView) findViewById(R.id.express_select_list);
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The position refers to the filtered list, not the list passed to setData, so header
        // entries never shift the lookup.
        this.listView.setOnItemClickListener((parent, view, position, id) -> activity.finishWithExpress(position, this.items.get(position)));
        this.noDataView = findViewById(R.id.express_select_empty);
    }

    /** The company (by name) checked when the list shows. */
    public void setSelectCompany(String name) {
        this.selectedName = name;
    }

    public void showLoading() {
        this.activity.showLoadingView(this);
    }

    public void setData(List<ExpressItem> list) {
        // Clears the loading view put up by showLoading before the list is shown.
        this.activity.hideLoadingView(this);
        this.items.clear();
        List<String> names = new ArrayList<>();
        // Header entries are skipped. With the input [header, A, B], items and names both become
        // [A, B].
        for (ExpressItem item : list) {
            if (!item.isHeader()) {
                this.items.add(item);
                names.add(item.getName());
            }
        }
        this.listView.setAdapter(new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_single_choice, names));
        // Checks the row whose name equals the stored selection; a name absent from the list gives
        // an index of -1 from indexOf.
        this.listView.setItemChecked(names.indexOf(this.selectedName), true);
        // The empty view shows when every entry was a header or the list was empty.
        this.noDataView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showNoDataView() {
        this.activity.hideLoadingView(this);
        this.noDataView.setVisibility(View.VISIBLE);
    }

    public void hideNoDataView() {
        this.noDataView.setVisibility(View.GONE);
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
