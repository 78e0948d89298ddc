/*
 * Runs the add/edit product screen: onCreate stores the product id and page type from the intent
 * in CommodityController, builds CommodityView, wires its callbacks, and then either requests
 * default data for a new product or loads the existing product for the two edit types. Photos
 * picked in the album or taken with the camera come back through onActivityResult and collect in
 * the controller's shared WriteImagesInfo, which the view redraws. submitCommodity validates every
 * field in a fixed order and converts money to cents. An on-shelves edit is sent straight to
 * updateProduct; any other type goes through CommodityPublishTask, which uploads pending images in
 * the background and publishes once it completes.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.ImageUploader;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.CommodityController;
import com.baidu.tieba.ecomm.view.CommodityView;

/**
 * 添加/编辑商品页面
 */
public class EcommAddCommodityActivity extends BaseActivity<EcommAddCommodityActivity>
{

    /**
     * At most one publish task is tracked: a new submit cancels the previous one, and onDestroy
     * cancels whichever is left.
     */
    private CommodityPublishTask submitTask;
    CommodityView view;
    CommodityController controller;

    private HttpMessageListener saveListener = new CommoditySaveListener(this, 1003133);

    private HttpMessageListener productListener = new ProductListener(this, 1003134);

    private HttpMessageListener categoryListener = new CategoryListener(this, 1003135);

    private HttpMessageListener readListener = new ReadProductListener(this, 1003111);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initData must run before initUI, because initUI reads the page type from the controller.
        initData();
        initUI();
        registerListener(saveListener);
        registerListener(productListener);
        registerListener(categoryListener);
        registerListener(readListener);
        // Only the two edit types load an existing product by id; every other type, including the
        // default 0, requests default data without a loading dialog.
        if (controller.getType() != EcommAddCommodityActivityConfig.TYPE_EDIT_OFF_SHELVES &&
                controller.getType() != EcommAddCommodityActivityConfig.TYPE_EDIT_ON_SHELVES)
        {
            controller.requestDefaultData();
        }
        else
        {
            showLoadingDialog(getResources().getString(R.string.loading));
            controller.requestProduct(controller.getProductId());
        }
    }

    private void initUI()
    {
        view = new CommodityView(this);
        view.setPageType(controller.getType());
        addGlobalLayoutListener();
        adjustResizeForSoftInput();
        view.getCategoryListView().setOnItemClickListener(new CategoryItemClickListener(this));
        view.getImagePanel().setOnImageSelectListener(new ImageSelectListener(this));
        view.getPhotoButton().setOnClickListener(new PhotoClickListener(this));
        view.getCategoryLayout().setOnClickListener(new CategoryClickListener(this));
        view.getSubmitButton().setOnClickListener(new SubmitClickListener(this));
        view.getBackButton().setOnClickListener(new BackClickListener(this));
        // Price and postage each get their own watcher bound to their own unit label, so both
        // inputs share the same formatting rules.
        view.getPriceInput().addTextChangedListener(new PriceTextWatcher(view.getPriceUnitView(), view.getPriceInput()));
        view.getPostageInput().addTextChangedListener(new PriceTextWatcher(view.getPostageUnitView(), view.getPostageInput()));
        view.getDescriptionInput().setOnTouchListener(new TouchListener(this));
    }

    @Override
    protected void onChangeSkinType(int skinType)
    {
        super.onChangeSkinType(skinType);
        view.changeSkinType(skinType);
    }

    private void initData()
    {
        controller = new CommodityController(this);
        Intent intent = getIntent();
        // A missing extra yields product id 0 and type 0.
        controller.setProductId(intent.getLongExtra("product_id", 0L));
        controller.setType(intent.getIntExtra("type", 0));
        controller.registerTasks();
    }

    /**
     * 限制添加图片张数
     */
    final
    void limitImageCount(int num)
    {
        // Subtracts the images already uploaded from the allowed total and floors the result at
        // zero before storing it as the album limit. For example, num 9 with 3 uploaded ids allows
        // 6 more, and 10 uploaded ids allows 0.
        String[] ids = view.getImagePanel().getUploadedImageIds();
        if (ids != null && ids.length > 0)
        {
            num -= ids.length;
        }
        if (num < 0)
        {
            num = 0;
        }
        controller.getWriteImagesInfo().setMaxImagesAllowed(num);
    }

    final
    void openAlbum()
    {
        WriteImagesInfo temp = controller.getWriteImagesInfo();
        // The album is opened with the current WriteImagesInfo as JSON, so it starts from the
        // existing selection; request code 12002 is matched again in onActivityResult.
        AlbumActivityConfig config = new AlbumActivityConfig(getPageContext().getPageActivity(),
                temp.toJsonString(), true, true);
        config.setRequestCode(12002);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 12002:
                    if (data != null)
                    {
                        // Request code 12002 covers both the album and the camera, and the
                        // camera_result extra tells them apart.
                        final boolean isCamera =
                                data.getBooleanExtra("camera_result", false);
                        if (isCamera)
                        {
                            handleCameraResult(data);
                        }
                        else
                        {
                            handleAlbumResult(data);
                        }
                    }
                    break;
                case 12012: {
                    // Unlike the 12002 branch, data is not null-checked before this call.
                    handleAlbumUpdate(data);
                    break;
                }
                case 25003: {
                    applyCategory(data);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void applyCategory(Intent data)
    {
        // The chosen id is kept in the category text's tag as a Long, which is what
        // submitCommodity checks for. A result without category_id still stores 0L and therefore
        // passes that check.
        SkinManager.setViewTextColor(view.getCategoryText(), R.color.cp_cont_b);
        long id = data.getLongExtra("category_id", 0L);
        String cateName = data.getStringExtra("category_name");
        view.getCategoryText().setText(cateName);
        view.getCategoryText().setTag(id);
    }

    /**
     * 处理从原生相册选择后跳转刷新
     */
    private void handleAlbumUpdate(Intent data)
    {
        String filesInfo = data.getStringExtra("album_result");
        WriteImagesInfo tempInfo = controller.getWriteImagesInfo();
        if (filesInfo != null)
        {
            // The returned JSON is parsed into the controller's shared WriteImagesInfo, and the
            // panel is redrawn from it.
            tempInfo.parseJson(filesInfo);
            tempInfo.updateQuality();
            view.showImages(tempInfo);
        }
    }

    /**
     * 处理从相机中得到图片地址后跳转处理
     */
    private void handleCameraResult(Intent data)
    {
        String cameraName = data.getStringExtra("camera_photo_name");
        String imgPath = Environment.getExternalStorageDirectory() + "/" +
                TbConfig.getTempDirName() + "/cameras/" + cameraName;
        if (!TextUtils.isEmpty(imgPath))
        {
            try
            {
                // Rotates the photo only when its recorded orientation is nonzero. It decodes the
                // image scaled to the screen size, rotates it, and saves it under the same name in
                // "cameras" at quality 100.
                final int degree = BitmapHelper.readPictureDegree(imgPath);
                if (degree != 0)
                {
                    Bitmap srcBitmap = BitmapHelper.loadResizedBitmap(imgPath,
                            UiUtils.dip2px(getPageContext().getPageActivity(),
                                    UiUtils.getScreenWidth(getPageContext().getPageActivity())),
                            UiUtils.dip2px(getPageContext().getPageActivity(),
                                    UiUtils.getScreenHeight(getPageContext().getPageActivity())));
                    Bitmap destBitmap = BitmapHelper.rotateBitmapBydegree(srcBitmap, degree);
                    // The source is recycled only when rotation produced a new bitmap, so
                    // destBitmap is never recycled before it is saved.
                    if (srcBitmap != destBitmap)
                    {
                        srcBitmap.recycle();
                    }
                    FileHelper.saveBitmap("cameras", cameraName, destBitmap, 100);
                    destBitmap.recycle();
                }
            }
            catch (Exception e)
            {
                // A failed rotation is only logged; the photo is still added below, unrotated.
                e.printStackTrace();
            }
        }
        else
        {
            return;
        }

        // The photo is added as a temporary file to the shared chosen files, and the panel is
        // redrawn from the updated info.
        ImageFileInfo cameraFile = new ImageFileInfo();
        cameraFile.setFilePath(imgPath);
        cameraFile.setTempFile(true);
        controller.getWriteImagesInfo().addChooseFile(cameraFile);
        controller.getWriteImagesInfo().updateQuality();
        view.showImages(controller.getWriteImagesInfo());
    }

    /**
     * 处理从原生相册返回结果后图片的显示处理
     */
    private void handleAlbumResult(Intent data)
    {
        String filesInfo = data.getStringExtra("album_result");
        WriteImagesInfo tempInfo = controller.getWriteImagesInfo();
        if (filesInfo != null)
        {
            tempInfo.parseJson(filesInfo);
            tempInfo.updateQuality();
            view.showImages(tempInfo);
        }
    }

    final
    void submitCommodity()
    {
        // The checks run in order: title, description, images, category, price, stock, postage.
        // The first failure shows its toast and stops, so only one problem is reported at a time.
        String textTitle = view.getTitleInput().getText().toString().trim();
        String textDescription = view.getDescriptionInput().getText().toString().trim();
        String textPrice = view.getPriceInput().getText().toString().trim();
        String textStock = view.getStockInput().getText().toString().trim();
        String textPostage = view.getPostageInput().getText().toString().trim();
        if (StringUtils.isNull(textTitle))
        {
            showToast(R.string.add_title_not_empty);
            return;
        }

        if (StringUtils.isNull(textDescription))
        {
            showToast(R.string.add_description_not_empty);
            return;
        }

        if (!view.getImagePanel().hasImages())
        {
            showToast(R.string.add_image_not_empty);
            return;
        }
        if (!(view.getCategoryText().getTag() instanceof Long))
        {
            showToast(R.string.add_category_not_empty);
            return;
        }
        long categoryId = (Long) view.getCategoryText().getTag();
        if (StringUtils.isNull(textPrice))
        {
            showToast(R.string.add_price_not_empty);
            return;
        }
        if (!UtilHelper.isDecimal(textPrice))
        {
            showToast(R.string.add_price_not_decimal);
            return;
        }

        float price = ParseUtils.toFloat(textPrice, 0f);
        // A price that parses to zero, such as "0" or "0.00", is rejected with the same message as
        // a non-decimal price.
        if (price <= 0.000001)
        {
            showToast(R.string.add_price_not_decimal);
            return;
        }

        // Price may be at most 1,000,000, stock at most 1,000,000 and postage at most 100,000.
        // Postage has no lower bound, so "0" is accepted.
        if (price > 1000000)
        {
            showToast(R.string.add_price_too_big);
            return;
        }

        if (StringUtils.isNull(textStock))
        {
            showToast(R.string.add_stock_not_empty);
            return;
        }
        if (!UtilHelper.isNumber(textStock))
        {
            showToast(R.string.add_stock_not_number);
            return;
        }
        int stock = ParseUtils.toInt(textStock, 0);
        if (stock > 1000000)
        {
            showToast(R.string.add_stock_too_big);
            return;
        }
        // "0" passes the isNumber check, so a zero stock is caught here and reported with the
        // not-a-number message.
        if (stock <= 0)
        {
            showToast(R.string.add_stock_not_number);
            return;
        }
        if (StringUtils.isNull(textPostage))
        {
            showToast(R.string.add_postage_not_empty);
            return;
        }
        if (!UtilHelper.isDecimal(textPostage))
        {
            showToast(R.string.add_postage_not_decimal);
            return;
        }

        float postage = ParseUtils.toFloat(textPostage, 0f);
        if (postage > 100000)
        {
            showToast(R.string.add_postage_too_big);
            return;
        }
        // Money is sent as a cents string; for example, "12.5" becomes 1250 and then "1250".
        String entityPrice = new StringBuilder().append(toCents(price)).toString();
        String postPrice = new StringBuilder().append(toCents(postage)).toString();

        // An on-shelves edit sends only id, price, stock and postage, so title, description,
        // images and category are not resubmitted and no upload task runs.
        if (controller.getType() == EcommAddCommodityActivityConfig.TYPE_EDIT_ON_SHELVES)
        {
            showLoadingDialog(getResources().getString(R.string.submiting));
            controller.updateProduct(new StringBuilder().append(controller.getProductId()).toString(),
                    entityPrice, new StringBuilder().append(stock).toString(), postPrice);
        }
        else
        {
            if (submitTask != null)
            {
                submitTask.cancel();
            }
            showLoadingDialog(getResources().getString(R.string.submiting));
            submitTask = new CommodityPublishTask(entityPrice, stock, postPrice, textTitle, textDescription,
                    new StringBuilder().append(categoryId).toString());
            submitTask.execute();
        }
    }

    /**
     * Converts to whole cents, rounded to the nearest. For example, 12.5 becomes 1250 and 0.53
     * becomes 53.
     */
    private int toCents(float src)
    {
        // The float product can land just off a whole number, and rounding rather than truncating
        // keeps it on the intended cent.
        return Math.round(100 * src);
    }


    /**
     * Holds the form values captured at submit time, so edits made while the task runs do not
     * change what is published.
     */
    private class CommodityPublishTask extends BdAsyncTask<Void, Void, Void>
    {
        private String price;
        private int stock;
        private String postage;
        private String titleText;
        private String description;
        private String categoryId;

        public CommodityPublishTask(String price, int stock, String postage, String title, String description,
                                    String categoryId)
        {
            this.price = price;
            this.stock = stock;
            this.postage = postage;
            this.titleText = title;
            this.description = description;
            this.categoryId = categoryId;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Uploads only when the panel still has images without ids. Afterwards it refreshes
            // the panel with the uploaded ids and recomputes the album limit from the panel's
            // maximum.
            if (view.getImagePanel().hasImagesToUpload())
            {
                ImageUploader uploader = new ImageUploader("postEcommImage");
                uploader.uploadImages(controller.getWriteImagesInfo(), false);
                if (controller.getWriteImagesInfo().getChosedFiles() != null)
                {
                    view.getImagePanel().updateUploadedImages(controller.getWriteImagesInfo());
                    limitImageCount(view.getImagePanel().getMaxImageCount());
                }
            }
            return null;
        }

        protected void publish(Void result)
        {
            super.onPostExecute(result);
            // Images still pending after the background upload mean it failed: the dialog closes,
            // a toast is shown, and nothing is published.
            if (view.getImagePanel().hasImagesToUpload())
            {
                closeLoadingDialog();
                showToast(R.string.ecomm_refund_upload_error);
                return;
            }
            String[] ids = view.getImagePanel().getUploadedImageIds();
            // For a new product this passes the product id read from the intent, which is 0 when
            // the extra is absent.
            controller.publishProduct(new StringBuilder().append(controller.getProductId()).toString(),
                    titleText, description, ids, price, new StringBuilder().append(stock).toString(), postage,
                    categoryId);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Completion is routed through publish, which holds the whole post-upload step.
            publish(result);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (submitTask != null)
        {
            // Stops a running upload or publish step once the screen is gone.
            submitTask.cancel();
        }
    }

    /**
     * Keeps a money input to a plain decimal format and shows the currency unit only while the
     * field has text.
     */
    private class PriceTextWatcher implements TextWatcher
    {
        private TextView unitView;
        private EditText priceInput;

        public PriceTextWatcher(TextView unitView, EditText priceInput)
        {
            this.unitView = unitView;
            this.priceInput = priceInput;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            String temp = s.toString();
            // 小数点后最多保留两位
            if (temp.contains(".") && (s.length() - 1 - temp.indexOf(".") > 2))
            {
                temp = temp.subSequence(0, temp.indexOf(".") + 3).toString();
                priceInput.setText(temp);
                priceInput.setSelection(temp.length());
            }
            // A lone "." becomes "0.", with the caret placed after the dot.
            if (temp.trim().substring(0).equals("."))
            {
                temp = "0" + temp;
                priceInput.setText(temp);
                priceInput.setSelection(2);
            }
            // A leading zero may only be followed by a dot: "0.5" stays as it is, but "05" is
            // reset to "0".
            if (temp.startsWith("0")
                    && temp.trim().length() > 1)
            {
                if (!temp.substring(1, 2).equals("."))
                {
                    priceInput.setText(temp.subSequence(0, 1));
                    priceInput.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Whitespace-only input counts as empty and clears the unit label.
            String temp = s.toString().trim();
            boolean priceEnable = !StringUtils.isNull(temp);
            if (priceEnable)
            {
                unitView.setText(R.string.money_unit);
            }
            else
            {
                unitView.setText("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }
    }
}
