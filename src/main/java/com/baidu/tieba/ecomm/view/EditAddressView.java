/*
 * Builds the address form, sets it as the activity's content and hands its views and dialogs out
 * through getters, so the owning page reads the fields and wires save, delete, the region row and
 * the switch. setAddressData fills the form and setRegion writes a picked region as text.
 * AreaPickerDialog walks province, city and county in three list dialogs before it reports a
 * choice, and ConfirmDialog asks before a delete goes ahead; both build a fresh AlertDialog on
 * each show.
 */
package com.baidu.tieba.ecomm.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProvinceListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The address form: consignee, phone, region (picked from the province list), street and number,
 * zip code, the default switch; save, and delete when an address is edited.
 */
public class EditAddressView {
    private final BaseActivity<?> mActivity;
    private final LinearLayout mRoot;
    private final NavigationBar mNavigationBar;
    private final EditText mNameEdit;
    private final EditText mPhoneEdit;
    private final TextView mRegionView;
    private final EditText mAddressEdit;
    private final EditText mZipCodeEdit;
    /**
     * Whether the address is the default; setAddressData sets it and its listener hears the
     * changes.
     */
    private final DefaultSwitch mDefaultSwitch;
    private final TextView mSaveButton;
    private final TextView mDeleteButton;
    /**
     * Created once with the page; it holds no regions until setData is called.
     */
    private final AreaPickerDialog mAreaPickerDialog;
    private final ConfirmDialog mConfirmDialog;

    public EditAddressView(BaseActivity<?> activity) {
        this.mActivity = activity;
        this.mRoot = new LinearLayout(activity);
        this.mRoot.setOrientation(LinearLayout.VERTICAL);
        this.mRoot.setBackgroundColor(activity.getResources().getColor(R.color.ecomm_page_bg));
        this.mNavigationBar = new NavigationBar(activity);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // The bar's height comes from the ds88 dimension, the same height the two bottom buttons
        // get.
        this.mRoot.addView(this.mNavigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.ds88)));
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setBackgroundColor(activity.getResources().getColor(R.color.cp_bg_line_d));
        // field adds each view to the form as it is made, so the call order here is the order on
        // screen.
        this.mNameEdit = field(activity, form, R.string.ecomm_address_name_hint, InputType.TYPE_CLASS_TEXT);
        this.mPhoneEdit = field(activity, form, R.string.ecomm_address_phone_hint, InputType.TYPE_CLASS_PHONE);
        // A TextView, not an input: the user cannot type the region, and its text changes only
        // through setRegion.
        this.mRegionView = new TextView(activity);
        this.mRegionView.setHint(R.string.ecomm_address_region_hint);
        this.mRegionView.setPadding(24, 28, 24, 28);
        form.addView(this.mRegionView);
        this.mAddressEdit = field(activity, form, R.string.ecomm_address_street_hint, InputType.TYPE_CLASS_TEXT);
        this.mZipCodeEdit = field(activity, form, R.string.ecomm_address_zip_hint, InputType.TYPE_CLASS_NUMBER);
        this.mDefaultSwitch = new DefaultSwitch(activity);
        this.mDefaultSwitch.setText(R.string.ecomm_address_set_default);
        this.mDefaultSwitch.setPadding(24, 20, 24, 20);
        form.addView(this.mDefaultSwitch);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(form);
        // Height 0 with weight 1 makes the scrolling form take the space left over, which keeps
        // the buttons added next at the bottom.
        this.mRoot.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // button adds to the root after the scroll view, so delete sits above save at the bottom
        // of the page.
        this.mDeleteButton = button(activity, R.string.ecomm_address_delete, R.color.cp_bg_line_d, R.color.ecomm_orange);
        this.mSaveButton = button(activity, R.string.ecomm_address_save, R.color.ecomm_orange, R.color.cp_cont_i);
        this.mAreaPickerDialog = new AreaPickerDialog(activity);
        this.mConfirmDialog = new ConfirmDialog(activity);
        activity.setContentView(this.mRoot);
    }

    private static EditText field(Context context, LinearLayout form, int hint, int inputType) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        form.addView(edit);
        return edit;
    }

    /**
     * Makes a centred text button with the given background and text colours and adds it to the
     * root at ds88 height; it needs mRoot, so unlike field it is not static.
     */
    private TextView button(Context context, int text, int background, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(android.view.Gravity.CENTER);
        button.setBackgroundColor(context.getResources().getColor(background));
        button.setTextColor(context.getResources().getColor(color));
        this.mRoot.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.ds88)));
        return button;
    }

    /**
     * Fills the form. Mode 1 edits an address (title "edit", delete shown); the others add one.
     * The street field holds the street and number; the region shows province, city and county.
     */
    public void setAddressData(int operationType, boolean isDefault, String name, String phoneNum, String province, String city, String county,
                               String street, String address, String zipCode) {
        // Only OPERATION_TYPE_EDIT gets the edit title and the delete button; every other type is
        // treated as adding.
        this.mNavigationBar.setTitleText(operationType == EditAddressActivityConfig.OPERATION_TYPE_EDIT ? R.string.ecomm_address_edit_title : R.string.ecomm_address_add_title);
        this.mDeleteButton.setVisibility(operationType == EditAddressActivityConfig.OPERATION_TYPE_EDIT ? View.VISIBLE : View.GONE);
        this.mNameEdit.setText(name);
        this.mPhoneEdit.setText(phoneNum);
        // The region parts go through setRegion, so nulls show as blanks.
        setRegion(province, city, county);
        this.mAddressEdit.setText(street);
        this.mZipCodeEdit.setText(zipCode);
        // Android calls a checked-change listener for setChecked from code too, so a listener set
        // before this call hears it whenever it flips the state.
        this.mDefaultSwitch.setChecked(isDefault);
    }

    public void setRegion(String province, String city, String county) {
        // Nulls become empty strings, the three parts are joined with single spaces and the whole
        // is trimmed; e.g. ("A", null, "C") gives "A  C" with two spaces inside, and (null, "B",
        // null) gives "B".
        String region = (province == null ? "" : province) + " " + (city == null ? "" : city) + " " + (county == null ? "" : county);
        this.mRegionView.setText(region.trim());
    }

    public String getName() {
        // Trimmed, so a field of only spaces reads as empty; the other text getters trim the same
        // way.
        return this.mNameEdit.getText().toString().trim();
    }

    public String getPhoneNum() {
        return this.mPhoneEdit.getText().toString().trim();
    }

    public String getStreet() {
        return this.mAddressEdit.getText().toString().trim();
    }

    public String getZipCode() {
        return this.mZipCodeEdit.getText().toString().trim();
    }

    public TextView getSaveButton() {
        return this.mSaveButton;
    }

    public TextView getDeleteButton() {
        return this.mDeleteButton;
    }

    public DefaultSwitch getDefaultSwitch() {
        return this.mDefaultSwitch;
    }

    public TextView getRegionView() {
        return this.mRegionView;
    }

    public EditText getAddressEditText() {
        return this.mAddressEdit;
    }

    public AreaPickerDialog getAreaPickerDialog() {
        return this.mAreaPickerDialog;
    }

    public ConfirmDialog getConfirmDialog() {
        return this.mConfirmDialog;
    }

    public void showLoadingDialog(String text) {
        // Uses the activity's own loading dialog.
        this.mActivity.showLoadingDialog(text);
    }

    public void closeLoadingDialog() {
        this.mActivity.closeLoadingDialog();
    }

    public void onChangeSkinType(int skinType) {
        // Only the navigation bar follows the skin; the form and buttons keep the colours set in
        // the constructor.
        this.mNavigationBar.onChangeSkinType(null, skinType);
    }

    /** The default switch; it tells its listener when the user turns it. */
    public static class DefaultSwitch extends Switch {
        /** Hears the switch turned on or off. */
        public interface OnSwitchStateChangeListener {
            void onSwitchStateChange(View view, boolean isOn);
        }

        DefaultSwitch(Context context) {
            super(context);
        }

        public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
            // The wrapper is the switch's one checked-change listener, so each call replaces the
            // one before.
            setOnCheckedChangeListener((button, isChecked) -> listener.onSwitchStateChange(button, isChecked));
        }
    }

    /** Picks province, then city, then county from the province list. */
    public static class AreaPickerDialog {
        /** Hears the region picked, with the city's code. */
        public interface OnSelectedListener {
            void onSelected(String province, String city, String county, String cityCode);
        }

        private final Context mContext;
        private List<ProvinceListData.Region> mProvinces = new ArrayList<>();
        private OnSelectedListener mListener;

        AreaPickerDialog(Context context) {
            this.mContext = context;
        }

        public void setData(ProvinceListData data) {
            // Null data leaves an empty province list, for which hasData returns false.
            this.mProvinces = data == null ? new ArrayList<>() : data.getProvinces();
        }

        public boolean hasData() {
            // Lets the caller check before show, which with no provinces opens a list dialog with
            // no items.
            return !this.mProvinces.isEmpty();
        }

        public void setOnSelectedListener(OnSelectedListener listener) {
            this.mListener = listener;
        }

        public void show() {
            // Choosing an item opens the next level with that item's children, and the listener
            // runs only after a county is chosen; closing any level without choosing ends the walk
            // and reports nothing.
            pick(R.string.ecomm_address_pick_province, this.mProvinces, province ->
                    pick(R.string.ecomm_address_pick_city, province.getChildren(), city ->
                            pick(R.string.ecomm_address_pick_county, city.getChildren(), county -> {
                                if (this.mListener != null) {
                                    // The code passed along is the chosen county's.
                                    this.mListener.onSelected(province.getName(), city.getName(), county.getName(), county.getCode());
                                }
                            })));
        }

        /**
         * Names keep the regions' order, so the tapped index maps straight back into regions.
         */
        private void pick(int title, List<ProvinceListData.Region> regions, java.util.function.Consumer<ProvinceListData.Region> next) {
            String[] names = new String[regions.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = regions.get(i).getName();
            }
            // Android closes an items dialog when an item is tapped, so only the next level's
            // dialog stays open.
            new AlertDialog.Builder(this.mContext).setTitle(title).setItems(names, (dialog, which) -> next.accept(regions.get(which))).show();
        }
    }

    /** Asks before the address is deleted. */
    public static class ConfirmDialog {
        /** Hears the user confirm. */
        public interface OnConfirmListener {
            void onConfirm();
        }

        private final Context mContext;
        private OnConfirmListener mListener;

        ConfirmDialog(Context context) {
            this.mContext = context;
        }

        public void setOnConfirmListener(OnConfirmListener listener) {
            this.mListener = listener;
        }

        public void show() {
            // Cancel has no listener and only closes the dialog; confirm calls the listener when
            // one is set.
            new AlertDialog.Builder(this.mContext).setMessage(R.string.ecomm_address_delete_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        if (this.mListener != null) {
                            this.mListener.onConfirm();
                        }
                    }).show();
        }
    }
}
