/*
 * Personal management screen built around EcommPersonManagerView. This activity creates the view,
 * picks its starting page, and wires its four tabs and back view to listeners that receive this
 * activity. The "isSeller" extra decides whether the "show_type" extra is used at all. Activity
 * results and skin changes are passed on to the view.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.EcommPersonManagerActivityConfig;
import com.baidu.tieba.ecomm.view.EcommPersonManagerView;

public class EcommPersonManagerActivity extends BaseFragmentActivity {
    EcommPersonManagerView personView;
    boolean isSeller = false;
    /**
     * Starts with the same value as isSeller. Both flags are package-visible, so the tab listeners
     * built with this activity can reach them.
     */
    boolean isSellerMode = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initUI();
    }

    private void initUI() {
        this.isSeller = getIntent().getBooleanExtra("isSeller", false);
        // Defaults to 1, the value that opens the default page.
        int showType = getIntent().getIntExtra("show_type", 1);
        this.isSellerMode = this.isSeller;
        this.personView = new EcommPersonManagerView(this, this.isSeller);
        this.personView.setIsSeller(this.isSeller);
        // Only sellers can open the order or product management page. Non-sellers and any unknown
        // show type get the default page.
        if (this.isSeller) {
            switch (showType) {
                case 1:
                    this.personView.showDefaultPage();
                    break;
                case EcommPersonManagerActivityConfig.SHOW_ORDERS:
                    this.personView.showOrderManagePage();
                    break;
                case EcommPersonManagerActivityConfig.SHOW_PRODUCTS:
                    this.personView.showProductManagePage();
                    break;
                default:
                    this.personView.showDefaultPage();
                    break;
            }
        } else {
            this.personView.showDefaultPage();
        }
        this.personView.getFirstTab().setOnClickListener(new PersonManagerFirstTabClickListener(this));
        this.personView.getSecondTab().setOnClickListener(new PersonManagerSecondTabClickListener(this));
        this.personView.getThirdTab().setOnClickListener(new PersonManagerThirdTabClickListener(this));
        this.personView.getFourthTab().setOnClickListener(new PersonManagerFourthTabClickListener(this));
        this.personView.getBackView().setOnClickListener(new PersonManagerBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results reach the view only after the base class has handled them.
        if (this.personView != null) {
            this.personView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    protected void onChangeSkinType(int i) {
        this.personView.onChangeSkinType(i);
    }
}
