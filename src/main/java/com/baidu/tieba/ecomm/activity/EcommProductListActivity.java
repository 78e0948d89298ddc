/*
 * Shows a forum's product list. onCreate restores forum id, name, member type, prefix data, type
 * and address from the saved state if there is one, else from the intent. It then builds
 * ProductListModel keyed by the page's unique id with a load listener, builds the view with its
 * left and right button listeners, and starts a refresh behind a loading state.
 * onSaveInstanceState writes the same six keys back, and a successful result for request 13003 is
 * passed on to this page's caller.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.PostPrefixData;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.model.ProductListModel;
import com.baidu.tieba.ecomm.view.ProductListView;

import java.util.ArrayList;

public class EcommProductListActivity extends BaseActivity<EcommProductListActivity> {
    ProductListModel productModel;
    String mForumId;
    String mForumName;
    int memberType;
    PostPrefixData prefixData;
    int mType;
    String mAddress;
    ArrayList<ProductData> mProductList;
    ProductListView productView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A recreated activity takes its values from the saved bundle, whose keys match
        // onSaveInstanceState; both branches default mem_type to 0 and type to 7.
        if (bundle != null) {
            this.mForumId = bundle.getString("forum_id");
            this.mForumName = bundle.getString("forum_name");
            this.memberType = bundle.getInt("mem_type", 0);
            this.prefixData = (PostPrefixData) bundle.getSerializable("prefix_data");
            this.mType = bundle.getInt("type", 7);
            this.mAddress = bundle.getString("ecomm_address");
        } else {
            Intent intent = getIntent();
            this.mForumId = intent.getStringExtra("forum_id");
            this.mForumName = intent.getStringExtra("forum_name");
            this.memberType = intent.getIntExtra("mem_type", 0);
            this.prefixData = (PostPrefixData) intent.getSerializableExtra("prefix_data");
            this.mType = intent.getIntExtra("type", 7);
            this.mAddress = intent.getStringExtra("ecomm_address");
        }
        // initData and initUI both run before the refresh, which uses productModel and
        // productView.
        initData();
        initUI();
        if (this.productModel != null) {
            this.productView.showLoading();
            this.productModel.refresh(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("forum_id", this.mForumId);
        bundle.putString("forum_name", this.mForumName);
        bundle.putInt("mem_type", this.memberType);
        bundle.putSerializable("prefix_data", this.prefixData);
        bundle.putInt("type", this.mType);
        bundle.putString("ecomm_address", this.mAddress);
    }

    private void initUI() {
        this.productView = new ProductListView(this);
        this.productView.getLeftButton().setOnClickListener(new ProductListLeftClickListener(this));
        this.productView.getRightButton().setOnClickListener(new ProductListRightClickListener(this));
    }

    private void initData() {
        this.mProductList = new ArrayList<>();
        this.productModel = new ProductListModel(getUniqueId());
        this.productModel.setListener(new ProductListLoadListener(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        if (this.productView != null) {
            this.productView.onChangeSkinType(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 13003 with RESULT_OK is handled: its intent is handed back unchanged as
        // this page's result and the page closes, so the choice reaches whoever opened the list;
        // other results are ignored.
        if (requestCode == 13003 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
