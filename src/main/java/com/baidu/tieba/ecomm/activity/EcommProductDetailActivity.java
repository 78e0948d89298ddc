/*
 * Shows one product and reacts to server responses. Each field listener is bound to one message
 * command id and holds this activity. onCreate registers them only after ActivityCheckHelper
 * allows the page, then reads the product id from the intent, shows the loading state and asks
 * ProductDetailModel to load it. Both shelf commands share ProductShelfResponseListener, told
 * apart by command id and the toast string it is given. The view's buttons and gallery get
 * listeners that also hold this activity.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.ActivityCheckHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.data.ProductDetailData;
import com.baidu.tieba.ecomm.model.ProductDetailModel;
import com.baidu.tieba.ecomm.view.ProductDetailView;

/**
 * Product detail page. Loads one product by id and wires the recommend, buy, off shelf, edit, share,
 * more, contact and gallery actions.
 */
public class EcommProductDetailActivity extends BaseActivity<EcommProductDetailActivity> {
    ProductDetailData productData;
    ProductDetailModel productModel;
    ProductDetailView productView;
    /**
     * Overwritten in onCreate, where a missing is_from_user_info extra yields true rather than
     * this false.
     */
    boolean fromUserInfo = false;
    boolean isSelf = false;
    private HttpMessageListener detailListener = new ProductDetailResponseListener(this, 1003143);
    private HttpMessageListener recommendListener = new ProductRecommendResponseListener(this, 1001807);
    private final CustomMessageListener loginListener = new ProductLoginStateListener(this, 2001118);
    private HttpMessageListener onShelfListener = new ProductShelfResponseListener(this, 1003113, R.string.ecomm_product_on_shelf_done);
    private HttpMessageListener offShelfListener = new ProductShelfResponseListener(this, 1003114, R.string.ecomm_product_off_shelf_done);
    private HttpMessageListener editedListener = new ProductEditedResponseListener(this, 1003134);
    private HttpMessageListener categoryListener = new ProductCategoryNameListener(this, 1003135);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the page may not be shown, it finishes before any listener is registered or the model
        // is created, so productModel stays null.
        if (!ActivityCheckHelper.canShow(getPageContext().getPageActivity())) {
            finish();
            return;
        }
        // Model and view are built before the listeners are registered and the load starts, so a
        // response finds productView already created.
        initData();
        initUI();
        registerListener(this.detailListener);
        registerListener(this.recommendListener);
        registerListener(this.loginListener);
        registerListener(this.categoryListener);
        registerListener(this.offShelfListener);
        registerListener(this.onShelfListener);
        registerListener(this.editedListener);
        if (this.productModel != null) {
            // A missing product_id extra loads id 0.
            long productId = getIntent().getLongExtra("product_id", 0L);
            this.fromUserInfo = getIntent().getBooleanExtra("is_from_user_info", true);
            this.productView.showLoading();
            this.productModel.loadProduct(productId);
        }
    }

    private void initData() {
        this.productModel = new ProductDetailModel(this);
        this.productModel.init();
    }

    private void initUI() {
        this.productView = new ProductDetailView(this);
        this.productView.getRecommendButton().setOnClickListener(new ProductRecommendClickListener(this));
        this.productView.getBuyButton().setOnClickListener(new ProductBuyClickListener(this));
        this.productView.getOffShelfButton().setOnClickListener(new ProductOffShelfClickListener(this));
        this.productView.getEditButton().setOnClickListener(new ProductEditClickListener(this));
        this.productView.getShareButton().setOnClickListener(new ProductShareClickListener(this));
        this.productView.getMoreButton().setOnClickListener(new ProductMoreClickListener(this));
        this.productView.getContactButton().setOnClickListener(new ProductContactClickListener(this));
        this.productView.getGallery().setListener(new ProductGalleryListener(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        // Skin changes that arrive before initUI, or after the early finish, find productView null
        // and are ignored.
        if (this.productView != null) {
            this.productView.onChangeSkinType(i);
        }
    }
}
