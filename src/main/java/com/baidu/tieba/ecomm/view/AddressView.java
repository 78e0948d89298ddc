/*
 * Builds the whole page in code when constructed and sets it as the activity's content; callers
 * reach the add button, list and adapter through the getters and feed addresses through setData.
 * Choosing mode is read from the intent once, at construction, and decides the title and whether
 * each row carries a pick button. The loading spinner and the empty line start hidden and are
 * switched by showLoadingView and setData.
 */
package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The address list page: title bar, the user's addresses (consignee and phone, the address, the
 * default mark; a pick button on each in choosing mode), a line when there are none, and the add
 * button at the bottom.
 */
public class AddressView {
    private final LinearLayout mRoot;
    private final NavigationBar mNavigationBar;
    private final ListView mListView;
    private final TextView mEmptyText;
    private final ProgressBar mLoading;
    private final TextView mAddButton;
    private final AddressAdapter mAdapter;

    /** Hears the address picked in choosing mode. */
    public interface OnAddressSelectListener {
        void onAddressSelect(Address address);
    }

    public AddressView(Activity activity) {
        // A missing extra reads as -1, so the page is in choosing mode only when the intent asks
        // for it.
        boolean choosing = activity.getIntent().getIntExtra("operation_type", -1) == EditAddressActivityConfig.OPERATION_TYPE_CHOOSE;
        this.mRoot = new LinearLayout(activity);
        this.mRoot.setOrientation(LinearLayout.VERTICAL);
        this.mRoot.setBackgroundColor(activity.getResources().getColor(R.color.ecomm_page_bg));
        this.mNavigationBar = new NavigationBar(activity);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(choosing ? R.string.ecomm_address_choose_title : R.string.ecomm_address_title);
        // The title bar and the add button both take the ds88 height.
        this.mRoot.addView(this.mNavigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.ds88)));
        this.mLoading = new ProgressBar(activity);
        this.mLoading.setVisibility(View.GONE);
        this.mRoot.addView(this.mLoading);
        this.mEmptyText = new TextView(activity);
        this.mEmptyText.setText(R.string.ecomm_address_empty);
        this.mEmptyText.setGravity(Gravity.CENTER);
        // The 80 top padding is in raw pixels, not a dimension resource.
        this.mEmptyText.setPadding(0, 80, 0, 0);
        this.mEmptyText.setVisibility(View.GONE);
        this.mRoot.addView(this.mEmptyText);
        this.mListView = new ListView(activity);
        this.mAdapter = new AddressAdapter(activity, choosing);
        this.mListView.setAdapter(this.mAdapter);
        // Height 0 with weight 1 gives the list all the space left over, which keeps the add
        // button at the bottom whatever the list's length.
        this.mRoot.addView(this.mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        this.mAddButton = new TextView(activity);
        this.mAddButton.setText(R.string.ecomm_address_add);
        this.mAddButton.setGravity(Gravity.CENTER);
        this.mAddButton.setTextColor(activity.getResources().getColor(R.color.cp_cont_i));
        this.mAddButton.setBackgroundColor(activity.getResources().getColor(R.color.ecomm_orange));
        this.mRoot.addView(this.mAddButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.ds88)));
        // Replaces the activity's content, so building a second AddressView would replace this
        // page.
        activity.setContentView(this.mRoot);
    }

    public TextView getAddButton() {
        return this.mAddButton;
    }

    public ListView getListView() {
        return this.mListView;
    }

    public AddressAdapter getAddressAdapter() {
        return this.mAdapter;
    }

    /**
     * Only shows the spinner; setData is what hides it again.
     */
    public void showLoadingView() {
        this.mLoading.setVisibility(View.VISIBLE);
    }

    /** Shows these addresses (the empty line when there are none). */
    public void setData(List<Address> addresses) {
        this.mLoading.setVisibility(View.GONE);
        // A copy, so later changes to the caller's list do not reach the adapter; addresses must
        // not be null.
        this.mAdapter.mAddresses = new ArrayList<>(addresses);
        this.mAdapter.notifyDataSetChanged();
        // The empty line shows above the list; the list itself stays in place, just with no rows.
        this.mEmptyText.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the title bar follows the skin; the other colours are set once at construction.
     */
    public void onChangeSkinType(int skinType) {
        this.mNavigationBar.onChangeSkinType(null, skinType);
    }

    /** The rows of the address list. */
    public static class AddressAdapter extends BaseAdapter {
        private final Activity mActivity;
        private final boolean mChoosing;
        /**
         * Package-visible so setData can replace the whole list at once.
         */
        List<Address> mAddresses = new ArrayList<>();
        private OnAddressSelectListener mSelectListener;

        AddressAdapter(Activity activity, boolean choosing) {
            this.mActivity = activity;
            this.mChoosing = choosing;
        }

        public void setOnAddressSelectListener(OnAddressSelectListener listener) {
            this.mSelectListener = listener;
        }

        @Override
        public int getCount() {
            return this.mAddresses.size();
        }

        @Override
        public Address getItem(int position) {
            return this.mAddresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift whenever setData changes the order of the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Address address = getItem(position);
            // A new row is built on each call; convertView is not used.
            LinearLayout row = new LinearLayout(this.mActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 20, 24, 20);
            row.setBackgroundColor(this.mActivity.getResources().getColor(R.color.cp_bg_line_d));
            if (this.mChoosing) {
                RadioButton pick = new RadioButton(this.mActivity);
                // Unfocusable so the button does not take focus from its row inside the ListView.
                pick.setFocusable(false);
                // Checked marks the default address, not the last one picked: with a default A and
                // another B, only A's button starts checked.
                pick.setChecked(address.isDefault());
                pick.setOnClickListener(v -> {
                    // The listener is looked up at click time, so it may be set after the rows are
                    // built; with none set, a click does nothing.
                    if (this.mSelectListener != null) {
                        this.mSelectListener.onAddressSelect(address);
                    }
                });
                row.addView(pick);
            }
            LinearLayout texts = new LinearLayout(this.mActivity);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView who = new TextView(this.mActivity);
            who.setText(address.getName() + "  " + address.getPhoneNum());
            who.setTextColor(this.mActivity.getResources().getColor(R.color.cp_cont_b));
            texts.addView(who);
            // The default address gets the default-mark string before its text; the others show
            // the address alone.
            TextView where = new TextView(this.mActivity);
            where.setText((address.isDefault() ? this.mActivity.getString(R.string.ecomm_address_default_mark) : "") + address.getAddress());
            where.setTextColor(this.mActivity.getResources().getColor(R.color.cp_cont_d));
            texts.addView(where);
            // Width 0 with weight 1 lets the text column fill whatever the pick button leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
    }
}
