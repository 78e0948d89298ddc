/*
 * Builds and drives the vote-writing screen for its activity. The constructor inflates the layout,
 * looks up the views and attaches the click, switch, tab and text-length listeners, all handled by
 * the activity, which then calls back into the public methods here. Two option lists are kept side
 * by side, one for picture votes and one for text votes. setVoteType shows one list in a shared
 * container, and the add button is hidden at 10 picture or 20 text options. An optional title
 * prefix popup is built by setPrefixData and then driven through showPrefixPopup, selectPrefix and
 * setPrefixSelected.
 */
package com.baidu.tieba.write.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.popup.PopupWindowUtils;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinUtils;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.write.PrefixItemView;
import com.baidu.tieba.write.PrefixPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the activity's page context to the base controller. It also keeps the activity itself,
 * because views are looked up on it and it is the target of every listener set here.
 */
public class WriteVoteController extends com.baidu.adp.base.BaseController<WriteVoteActivity> {
    private WriteVoteActivity activity;
    private TextView endTimeText;
    private ImageView prefixArrow;
    private View prefixContainer;
    private View prefixDivider;
    private PrefixPopup prefixPopup;
    private TextView prefixText;
    private View rootLayout;
    private RadioGroup tabsGroup;
    private VoteHelper voteHelper;
    // 0: picture vote, 1: text vote
    private int voteType = 0;
    private NavigationBar mNavigationBar = null;
    private TextView mPost = null;
    /**
     * Holds one item view per prefix string, in popup order. setPrefixData clears and refills it,
     * and highlightPrefix uses it to keep a single checked entry.
     */
    private ArrayList<PrefixItemView> prefixItems = new ArrayList<>();
    private EditText titleEdit = null;
    private EditText contentEdit = null;
    private RadioButton picRadio;
    private RadioButton textRadio;
    private LinearLayout optionContainer;
    private View addOptionView;
    private RelativeLayout multipleSwitchLayout;
    private BdSwitchView multipleSwitch;
    /**
     * Both lists live as long as the controller, so switching tabs keeps what was entered for each
     * type. showOptions replaces the container's views with those of one list.
     */
    private final ArrayList<VoteOption> picOptions = new ArrayList<>();
    private final ArrayList<VoteOption> textOptions = new ArrayList<>();

    /**
     * initView must run before initListener, because the listeners are attached to views that
     * initView looks up.
     */
    public WriteVoteController(WriteVoteActivity writeVoteActivity) {
        super(writeVoteActivity.getPageContext());
        this.activity = writeVoteActivity;
        initView();
        initListener();
    }

    public View getPrefixContainer() {
        return this.prefixContainer;
    }

    public TextView getPrefixText() {
        return this.prefixText;
    }

    public View getPostButton() {
        return this.mPost;
    }

    public EditText getTitleEdit() {
        return this.titleEdit;
    }

    public EditText getContentEdit() {
        return this.contentEdit;
    }

    public BdSwitchView getMultipleSwitch() {
        return this.multipleSwitch;
    }

    public View getMultipleSwitchLayout() {
        return this.multipleSwitchLayout;
    }

    public VoteHelper getVoteHelper() {
        return this.voteHelper;
    }

    public TextView getEndTimeText() {
        return this.endTimeText;
    }

    public View getAddOptionView() {
        return this.addOptionView;
    }

    public ArrayList<VoteOption> getPicOptions() {
        return this.picOptions;
    }

    public ArrayList<VoteOption> getTextOptions() {
        return this.textOptions;
    }

    private void initView() {
        // The content view has to be set first, since every findViewById below searches the layout
        // it inflates.
        this.activity.setContentView(R.layout.write_vote_activity);
        this.rootLayout = (RelativeLayout) this.activity.findViewById(R.id.root);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(R.id.navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(this.activity.getPageContext().getString(R.string.write_vote_titlebar));
        // The post button starts disabled further down. setPostEnabled turns it on, and
        // selectPrefix calls that whenever a prefix is picked.
        this.mPost = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, getPageContext().getString(2131693603));
        SkinUtils.setTextColor(this.mPost, R.color.navbar_btn_color);
        // The cast assumes the navigation bar places this button inside a LinearLayout. The params
        // are reused only to add a right margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mPost.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.getDimens(getPageContext().getPageActivity(), 2131165231);
        this.mPost.setLayoutParams(layoutParams);
        this.mPost.setEnabled(false);
        this.titleEdit = (EditText) this.activity.findViewById(R.id.title_edit);
        this.contentEdit = (EditText) this.activity.findViewById(R.id.content_edit);
        this.tabsGroup = (RadioGroup) this.activity.findViewById(R.id.raidos_tabs_vote);
        this.picRadio = (RadioButton) this.activity.findViewById(R.id.radio_vote_pic);
        this.textRadio = (RadioButton) this.activity.findViewById(R.id.radio_vote_text);
        this.endTimeText = (TextView) this.activity.findViewById(R.id.endtime_day);
        this.voteHelper = new VoteHelper(this.activity);
        this.optionContainer = (LinearLayout) this.activity.findViewById(R.id.vote_container);
        this.addOptionView = this.activity.findViewById(R.id.vote_add_layout);
        this.multipleSwitchLayout = (RelativeLayout) this.activity.findViewById(R.id.multiple_switch_layout);
        this.multipleSwitch = (BdSwitchView) this.activity.findViewById(R.id.multiple_switch);
        this.multipleSwitch.initState();
        // The accessibility description of the switch row is two string resources joined back to
        // back, with no separator added here.
        String string = this.activity.getResources().getString(R.string.vote_multiple) + this.activity.getResources().getString(2131692702);
        this.multipleSwitchLayout.setContentDescription(string);
    }

    /**
     * Null data does nothing. With two or more prefixes, it shows the prefix row, builds a new
     * popup holding one PrefixItemView per string and preselects index 1, the second prefix. With
     * zero or one prefix, the row is hidden instead. The prefix views are looked up only here, so
     * getPrefixContainer and getPrefixText return null until this runs with non-null data.
     */
    public void setPrefixData(PostPrefixData postPrefixData) {
        if (postPrefixData != null && this.activity != null) {
            this.prefixContainer = this.activity.findViewById(R.id.title_prefix_container);
            this.prefixText = (TextView) this.activity.findViewById(R.id.title_prefix_text);
            this.prefixDivider = this.activity.findViewById(R.id.title_prefix_divider);
            this.prefixArrow = (ImageView) this.activity.findViewById(R.id.title_prefix_arrow);
            if (postPrefixData != null && postPrefixData.getPrefixs() != null && postPrefixData.getPrefixs().size() > 1) {
                this.prefixContainer.setVisibility(View.VISIBLE);
                this.prefixDivider.setVisibility(View.VISIBLE);
                ArrayList<String> prefixs = postPrefixData.getPrefixs();
                int size = prefixs.size();
                this.prefixContainer.setOnClickListener(this.activity);
                this.prefixArrow = (ImageView) this.activity.findViewById(R.id.title_prefix_arrow);
                // The outer check already requires more than one prefix, so this branch is always
                // taken: the arrow is shown and the text is made clickable.
                if (size > 1) {
                    this.prefixArrow.setVisibility(View.VISIBLE);
                    this.prefixText.setOnClickListener(this.activity);
                }
                this.prefixPopup = new PrefixPopup(this.activity.getPageContext().getPageActivity());
                this.prefixPopup.setCallback(this.activity);
                this.prefixPopup.setMaxHeight(ScreenUtils.getDimens(this.activity.getActivity(), 2131165363));
                this.prefixPopup.setOutsideTouchable(true);
                this.prefixPopup.setFocusable(true);
                this.prefixPopup.setOnDismissListener(this.activity);
                this.prefixPopup.setBackgroundDrawable(SkinUtils.getDrawable(R.color.cp_bg_line_e));
                int color = SkinUtils.getColor(2131427625);
                int color2 = SkinUtils.getColor(R.color.frs_lottery_label_text);
                SkinUtils.setBackgroundResource(this.prefixText, R.color.cp_bg_line_e);
                SkinUtils.setImageResource(this.prefixArrow, 2130841644);
                this.prefixText.setTextColor(color);
                this.prefixItems.clear();
                // The first item gets the alternate text color and the rest get the regular one.
                // Every item except the last receives setDividerStyle(false). For three prefixes,
                // item 0 is tinted differently, items 0 and 1 get the divider call, and item 2
                // keeps its default.
                for (int i = 0; i < size; i++) {
                    PrefixItemView prefixItemView = new PrefixItemView(this.activity.getActivity());
                    this.prefixItems.add(prefixItemView);
                    prefixItemView.setPrefixText(prefixs.get(i));
                    if (i == 0) {
                        prefixItemView.setPrefixTextColor(color2);
                    } else {
                        prefixItemView.setPrefixTextColor(color);
                    }
                    if (i != size - 1) {
                        prefixItemView.setDividerStyle(false);
                    }
                    this.prefixPopup.addView(prefixItemView);
                }
                // Index 1 becomes the popup's current index, the visible prefix text and the
                // checked item. With exactly two prefixes, that is the last one.
                this.prefixPopup.setCurrentIndex(1);
                this.prefixText.setText(prefixs.get(1));
                highlightPrefix(1);
            } else {
                this.prefixContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seeds two empty options of each type. Nothing is cleared first, so a second call appends two
     * more to each list.
     */
    public void initDefaultData() {
        this.picOptions.add(new VoteOption(this.activity, 0));
        this.picOptions.add(new VoteOption(this.activity, 0));
        this.textOptions.add(new VoteOption(this.activity, 1));
        this.textOptions.add(new VoteOption(this.activity, 1));
    }

    /**
     * Restores the two starting text options only when the text list is empty. A list holding one
     * or more entries is left as it is.
     */
    public void ensureTextOptions() {
        if (ListUtils.getCount(this.textOptions) == 0) {
            this.textOptions.add(new VoteOption(this.activity, 1));
            this.textOptions.add(new VoteOption(this.activity, 1));
        }
    }

    /**
     * Clicks, switch changes, tab changes and the vote helper's events all go to the activity.
     * Each edit gets its own LengthWatcher with the value passed here.
     */
    private void initListener() {
        this.endTimeText.setOnClickListener(this.activity);
        this.addOptionView.setOnClickListener(this.activity);
        this.mPost.setOnClickListener(this.activity);
        this.multipleSwitchLayout.setOnClickListener(this.activity);
        this.multipleSwitch.setOnSwitchStateChangeListener(this.activity);
        this.voteHelper.setListener(this.activity);
        this.tabsGroup.setOnCheckedChangeListener(this.activity);
        this.titleEdit.addTextChangedListener(new LengthWatcher(31, this.titleEdit));
        this.contentEdit.addTextChangedListener(new LengthWatcher(50, this.contentEdit));
    }

    /**
     * A value other than 0 or 1 is stored but changes no view: tab styles, the container and the
     * add button all stay as they were.
     */
    public void setVoteType(int i) {
        this.voteType = i;
        updateTabStyles();
        if (this.voteType == 0) {
            showOptions(this.picOptions);
        } else if (this.voteType == 1) {
            showOptions(this.textOptions);
        }
    }

    // Hides the add button once the option limit of the current vote type is reached
    private void updateAddButton() {
        if (this.voteType == 0) {
            if (this.picOptions.size() >= 10) {
                this.addOptionView.setVisibility(View.GONE);
            } else {
                this.addOptionView.setVisibility(View.VISIBLE);
            }
        } else if (this.voteType == 1) {
            if (this.textOptions.size() >= 20) {
                this.addOptionView.setVisibility(View.GONE);
            } else {
                this.addOptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the container from scratch, so views from the other list disappear. Options with a
     * null view stay in the list but are not shown. A null list leaves everything untouched, add
     * button included.
     */
    private void showOptions(ArrayList<VoteOption> arrayList) {
        if (arrayList != null) {
            this.optionContainer.removeAllViews();
            for (int i = 0; i < arrayList.size(); i++) {
                VoteOption voteOption = arrayList.get(i);
                if (voteOption != null && voteOption.getView() != null) {
                    this.optionContainer.addView(voteOption.getView());
                }
            }
            updateAddButton();
        }
    }

    /**
     * The selected tab gets one text color and the other tab the card-title color. Nothing happens
     * until both radio buttons have been found.
     */
    private void updateTabStyles() {
        if (this.picRadio != null && this.textRadio != null) {
            if (this.voteType == 0) {
                SkinUtils.setViewTextColor(this.picRadio, 2131428038, 3);
                SkinUtils.setViewTextColor(this.textRadio, R.color.frs_card_title_text, 3);
            } else if (this.voteType == 1) {
                SkinUtils.setViewTextColor(this.textRadio, 2131428038, 3);
                SkinUtils.setViewTextColor(this.picRadio, R.color.frs_card_title_text, 3);
            }
        }
    }

    /**
     * The list is chosen by the argument, not by the current voteType, and the view is added to
     * the shared container either way. Any other value returns null but still refreshes the add
     * button.
     */
    public VoteOption addEmptyOption(int i) {
        VoteOption voteOption = null;
        if (i == 0) {
            voteOption = new VoteOption(this.activity, 0);
            this.picOptions.add(voteOption);
            this.optionContainer.addView(voteOption.getView());
        } else if (i == 1) {
            voteOption = new VoteOption(this.activity, 1);
            this.textOptions.add(voteOption);
            this.optionContainer.addView(voteOption.getView());
        }
        updateAddButton();
        return voteOption;
    }

    /**
     * Fills the first picture option that has no image. After initDefaultData, the first two
     * picked images therefore land in the two starting slots. Only when every picture option
     * already has an image is a new option appended, with empty text.
     */
    public VoteOption addPicture(ImageFileInfo imageFileInfo, com.baidu.adp.widget.image.ImageData imageData) {
        VoteOption findEmptyOption = findEmptyOption(this.picOptions);
        if (findEmptyOption != null) {
            findEmptyOption.setImage(imageFileInfo, imageData);
        } else {
            findEmptyOption = addPictureOption(imageFileInfo, imageData, "");
        }
        return findEmptyOption;
    }

    /**
     * Creates a text option with its text already set, appends it to the text list and shows its
     * view in the container.
     */
    public VoteOption addTextOption(String str) {
        VoteOption voteOption = new VoteOption(this.activity, 1);
        voteOption.setEditText(str);
        this.textOptions.add(voteOption);
        this.optionContainer.addView(voteOption.getView());
        return voteOption;
    }

    public VoteOption addPictureOption(ImageFileInfo imageFileInfo, com.baidu.adp.widget.image.ImageData imageData, String str) {
        VoteOption voteOption = new VoteOption(this.activity, 0);
        voteOption.setImage(imageFileInfo, imageData);
        voteOption.setEditText(str);
        this.picOptions.add(voteOption);
        this.optionContainer.addView(voteOption.getView());
        updateAddButton();
        return voteOption;
    }

    /**
     * Searches only the list of the current vote type, so an id belonging to the other list is
     * ignored. An unknown id, or an option without a view, returns before the add button is
     * refreshed. For example, removing one of ten picture options drops the count to nine and
     * brings the add button back.
     */
    public void removeOption(int i) {
        if (this.voteType == 0) {
            VoteOption findOptionById = findOptionById(this.picOptions, i);
            if (findOptionById == null || findOptionById.getView() == null) {
                return;
            }
            this.picOptions.remove(findOptionById);
            this.optionContainer.removeView(findOptionById.getView());
        } else if (this.voteType == 1) {
            VoteOption findOptionById = findOptionById(this.textOptions, i);
            if (findOptionById == null || findOptionById.getView() == null) {
                return;
            }
            this.textOptions.remove(findOptionById);
            this.optionContainer.removeView(findOptionById.getView());
        }
        updateAddButton();
    }

    /**
     * Returns the first option in list order whose hasImage is false. It returns null when every
     * option has an image or the list is empty or null.
     */
    private VoteOption findEmptyOption(List<VoteOption> list) {
        if (list != null) {
            for (VoteOption voteOption : list) {
                if (!voteOption.hasImage()) {
                    return voteOption;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Linear search on getId. If ids repeat, the first match in list order is returned.
     */
    private VoteOption findOptionById(List<VoteOption> list, int i) {
        if (list != null) {
            for (VoteOption voteOption : list) {
                if (i == voteOption.getId()) {
                    return voteOption;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The spoken description is the shown text followed directly by a string resource.
     */
    public void setEndTime(String str) {
        if (this.endTimeText != null) {
            this.endTimeText.setText(str);
            this.endTimeText.setContentDescription(str + getPageContext().getString(2131693590));
        }
    }

    public void setPostEnabled(boolean enabled) {
        if (this.mPost != null) {
            this.mPost.setEnabled(enabled);
        }
    }

    /**
     * Clears every item and then checks the one at index, so at most one item is checked. An
     * out-of-range index, which includes any index before prefixes are loaded, leaves all items
     * unchanged.
     */
    private void highlightPrefix(int index) {
        if (index >= 0 && index < this.prefixItems.size()) {
            for (int i = 0; i < this.prefixItems.size(); i++) {
                this.prefixItems.get(i).setChecked(false);
            }
            this.prefixItems.get(index).setChecked(true);
        }
    }

    /**
     * Updates the popup's index, the checked item and the visible text, and enables posting,
     * before dismissing the popup. Does nothing until setPrefixData has built the popup.
     */
    public void selectPrefix(int i, String str) {
        if (this.prefixText != null && this.prefixPopup != null && this.activity != null) {
            this.prefixPopup.setCurrentIndex(i);
            highlightPrefix(i);
            this.prefixText.setText(str);
            setPostEnabled(true);
            PopupWindowUtils.dismissPopupWindow(this.prefixPopup, this.activity.getPageContext().getPageActivity());
        }
    }

    public void setPrefixSelected(boolean selected) {
        if (this.prefixContainer != null) {
            this.prefixContainer.setSelected(selected);
        }
    }

    /**
     * Drops the popup just below the anchor, offset by 1dp converted to pixels for this screen. It
     * also marks the container selected, which the activity can undo through setPrefixSelected.
     */
    public void showPrefixPopup(View view) {
        if (view != null && this.prefixText != null && this.prefixContainer != null && this.prefixPopup != null) {
            this.prefixText.setVisibility(View.VISIBLE);
            this.prefixContainer.setSelected(true);
            PopupWindowUtils.showPopupWindowAsDropDown(this.prefixPopup, view, 0, ScreenUtils.dip2px(this.activity.getPageContext().getPageActivity(), 1.0f));
        }
    }

    /**
     * Skin type 1 turns night mode on for everything under the root layout, and any other value
     * turns it off. Tab colors are reapplied afterwards, so they still match the current vote type
     * once the skin has changed.
     */
    public void applySkin(int i) {
        if (this.rootLayout != null) {
            this.activity.getLayoutMode().setNightMode(i == 1);
            this.activity.getLayoutMode().onModeChanged(this.rootLayout);
        }
        if (this.mNavigationBar != null) {
            this.mNavigationBar.onChangeSkinType(getPageContext(), i);
        }
        SkinUtils.setBackgroundResource(this.mPost, 2130842823);
        updateTabStyles();
    }
}
