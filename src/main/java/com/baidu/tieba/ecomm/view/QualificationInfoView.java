/*
 * Base for the qualification pages: it inflates one shared layout, sets the navigation title from
 * a string resource and makes back finish the activity. Subclasses fill the package-private fields
 * directly and call showCategory and showReason to write the category and its note.
 */
package com.baidu.tieba.ecomm.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductCategory;

/**
 * What the status, passed and payment pages of a category's qualification share: the category, a
 * state line, a reason or note, its licences and one button.
 */
class QualificationInfoView extends LinearLayout {
    final TextView nameView;
    final TextView stateView;
    final TextView reasonView;
    final LinearLayout licenseList;
    final Button actionButton;

    QualificationInfoView(Activity activity, int title) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.qualification_info_layout, this, true);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.qualification_navigation_bar);
        navigationBar.setTitleText(activity.getString(title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        navigationBar.getBackImageView().setOnClickListener(v -> activity.finish());
        this.nameView = (TextView) findViewById(R.id.qualification_category_name);
        this.stateView = (TextView) findViewById(R.id.qualification_state);
        this.reasonView = (TextView) findViewById(R.id.qualification_reason);
        this.licenseList = (LinearLayout) findViewById(R.id.qualification_licenses);
        this.actionButton = (Button) findViewById(R.id.qualification_action);
    }

    /** The category's name and its licences, each with its number when it has one, else its note. */
    void showCategory(ProductCategory category) {
        // The list is cleared first so a repeated call does not stack rows; a null category leaves
        // the list empty and the name unchanged.
        this.licenseList.removeAllViews();
        if (category == null) {
            return;
        }
        this.nameView.setText(category.getCategoryName());
        for (int i = 0; category.getLicenses() != null && i < category.getLicenses().size(); i++) {
            ProductCategory.License license = category.getLicenses().get(i);
            // A licence number wins over the remark: with number N the row reads the title, two
            // spaces, then N; with neither number nor remark it is just the title.
            String detail = notEmpty(license.getLiceNo()) ? license.getLiceNo() : license.getLiceRemark();
            TextView row = new TextView(getContext());
            row.setText(notEmpty(detail) ? license.getLiceTitle() + "  " + detail : license.getLiceTitle());
            // Rows take skin 0's colour when created, and onChangeSkinType does not recolour them.
            row.setTextColor(SkinManager.getColor(0, R.color.cp_cont_b));
            this.licenseList.addView(row);
        }
    }

    void showReason(String reason) {
        // The note line is hidden for null or empty text, and the text is set either way.
        this.reasonView.setVisibility(notEmpty(reason) ? View.VISIBLE : View.GONE);
        this.reasonView.setText(reason);
    }

    /**
     * Null counts as empty.
     */
    static boolean notEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public void onChangeSkinType(int skinType) {
        this.stateView.setTextColor(SkinManager.getColor(skinType, R.color.cp_link_tip_a));
        this.reasonView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_d));
    }
}
