/*
 * Drives the seller verification screen through its steps. The activity calls prepareButtons once
 * after construction, then setAuthStep with a server status or showLoadError after a failed load,
 * and reads the phone and code or listens on the buttons fetched here. The first step shows the
 * phone form with next and cancel; every later status shows a status line and a single next button
 * whose label depends on the status. The code button's countdown runs on a main-looper handler,
 * and both enableCodeButton and onDestroy clear its pending ticks.
 */
package com.baidu.tieba.ecomm.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/**
 * The seller verification page: the three stages (phone, details, review) with the current one
 * marked, the phone form of the first step, the state text of the later ones and the buttons.
 */
public class SellerAuthView {
    /**
     * Number of one-second ticks the code button shows before it becomes usable again.
     */
    private static final int CODE_WAIT_SECONDS = 60;
    private final BaseActivity<?> activity;
    private final ViewGroup contentView;
    private final TextView[] stageViews;
    private final View phoneForm;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView codeError;
    private final TextView statusText;
    private Button codeButton;
    private Button nextButton;
    private Button cancelButton;
    private Button retryButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds -1 until setAuthStep first runs.
     */
    private int authStep = -1;
    private int codeWait;

    public SellerAuthView(BaseActivity<?> activity) {
        this.activity = activity;
        activity.setContentView(R.layout.seller_auth_status_layout);
        NavigationBar navigationBar = (NavigationBar) activity.findViewById(R.id.seller_auth_navigation_bar);
        navigationBar.setTitleText(activity.getString(R.string.ecomm_seller_auth_title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        navigationBar.getBackImageView().setOnClickListener(v -> activity.finish());
        this.contentView = (ViewGroup) activity.findViewById(R.id.seller_auth_content);
        // Order matters: index 0 is the phone stage and 2 the review stage, the indices
        // setAuthStep marks.
        this.stageViews = new TextView[]{(TextView) activity.findViewById(R.id.seller_auth_stage_phone),
                (TextView) activity.findViewById(R.id.seller_auth_stage_info), (TextView) activity.findViewById(R.id.seller_auth_stage_review)};
        this.phoneForm = activity.findViewById(R.id.seller_auth_phone_form);
        this.phoneInput = (EditText) activity.findViewById(R.id.seller_auth_phone);
        this.codeInput = (EditText) activity.findViewById(R.id.seller_auth_code);
        this.codeError = (TextView) activity.findViewById(R.id.seller_auth_code_error);
        this.statusText = (TextView) activity.findViewById(R.id.seller_auth_status_text);
    }

    public ViewGroup getContentView() {
        return this.contentView;
    }

    /** Finds the buttons and hides them until a step or the load error shows its own. */
    public void prepareButtons() {
        // These buttons are looked up only here, so setAuthStep, showLoadError and the code-button
        // methods need this call first or they meet null fields.
        this.codeButton = (Button) this.activity.findViewById(R.id.seller_auth_code_button);
        this.nextButton = (Button) this.activity.findViewById(R.id.seller_auth_next);
        this.cancelButton = (Button) this.activity.findViewById(R.id.seller_auth_cancel);
        this.retryButton = (Button) this.activity.findViewById(R.id.seller_auth_retry);
        this.nextButton.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
    }

    public Button getCodeButton() {
        return this.codeButton;
    }

    public Button getNextButton() {
        return this.nextButton;
    }

    public Button getCancelButton() {
        return this.cancelButton;
    }

    public Button getRetryButton() {
        return this.retryButton;
    }

    public int getAuthStep() {
        return this.authStep;
    }

    /** Shows a step (EcommSellerAuthStatusActivityConfig's STATUS_*); text is the server's reason. */
    public void setAuthStep(int step, String text) {
        this.authStep = step;
        // Only STATUS_START is the phone step; every other value, known or not, takes the status
        // layout.
        boolean phoneStep = step == EcommSellerAuthStatusActivityConfig.STATUS_START;
        // The stage to highlight is 0 for the phone step and 2, the review stage, otherwise; this
        // method never marks the middle stage.
        int stage = phoneStep ? 0 : 2;
        for (int i = 0; i < this.stageViews.length; i++) {
            // Colours are taken for skin 0, not the current skin. For STATUS_FAIL, stage is 2, so
            // the review label gets the link colour and the other two the dimmed one.
            this.stageViews[i].setTextColor(SkinManager.getColor(0, i == stage ? R.color.cp_link_tip_a : R.color.cp_cont_d));
        }
        this.phoneForm.setVisibility(phoneStep ? View.VISIBLE : View.GONE);
        this.codeError.setVisibility(View.GONE);
        this.statusText.setVisibility(phoneStep ? View.GONE : View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
        // Cancel appears only beside the phone form; next is shown for every step and relabelled
        // below.
        this.cancelButton.setVisibility(phoneStep ? View.VISIBLE : View.GONE);
        this.nextButton.setVisibility(View.VISIBLE);
        int label;
        switch (step) {
            case EcommSellerAuthStatusActivityConfig.STATUS_START:
                label = R.string.ecomm_seller_auth_next;
                break;
            case EcommSellerAuthStatusActivityConfig.STATUS_STARTED:
                this.statusText.setText(R.string.ecomm_seller_auth_submitted);
                label = R.string.ecomm_seller_auth_done;
                break;
            case EcommSellerAuthStatusActivityConfig.STATUS_GOING:
                this.statusText.setText(R.string.ecomm_seller_auth_reviewing);
                label = R.string.ecomm_seller_auth_done;
                break;
            case EcommSellerAuthStatusActivityConfig.STATUS_FAIL:
                this.statusText.setText(this.activity.getString(R.string.ecomm_seller_auth_failed, text));
                label = R.string.ecomm_seller_auth_again;
                break;
            case EcommSellerAuthStatusActivityConfig.STATUS_LOCK:
                this.statusText.setText(this.activity.getString(R.string.ecomm_seller_auth_locked, text));
                label = R.string.back;
                break;
            // Any status not listed, unknown ones included, shows the forbidden message with the
            // server's text and a back label.
            default:
                this.statusText.setText(this.activity.getString(R.string.ecomm_seller_auth_forbidden, text));
                label = R.string.back;
                break;
        }
        this.nextButton.setText(label);
    }

    /** A failed load: its message and the reload button. */
    public void showLoadError(String message) {
        // Next and cancel keep whatever visibility they had; only the form is hidden and the retry
        // button shown.
        this.phoneForm.setVisibility(View.GONE);
        this.statusText.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the generic network error string.
        this.statusText.setText(message == null || message.length() == 0 ? this.activity.getString(R.string.neterror) : message);
        this.retryButton.setVisibility(View.VISIBLE);
    }

    public String getPhone() {
        return this.phoneInput.getText().toString().trim();
    }

    public String getCode() {
        return this.codeInput.getText().toString().trim();
    }

    public void setCode(String code) {
        this.codeInput.setText(code);
    }

    public void showCodeError(String message) {
        this.codeError.setText(message);
        this.codeError.setVisibility(View.VISIBLE);
    }

    public void disableCodeButton() {
        this.codeButton.setEnabled(false);
    }

    public void enableCodeButton() {
        // Removing every pending callback stops a running countdown, so a late tick cannot relabel
        // the button after it is re-enabled.
        this.handler.removeCallbacksAndMessages(null);
        this.codeButton.setEnabled(true);
        this.codeButton.setText(R.string.ecomm_seller_auth_get_code);
    }

    /** The code button waits a minute before another code can be asked for. */
    public void startCodeCountdown() {
        // The first post runs at once and shows 60. Each tick then lowers codeWait and reposts
        // itself a second later: 60, 59, ... 1. The tick after 1 finds 0 and re-enables the button
        // about 60 seconds after the start. This method does not disable the button;
        // disableCodeButton does.
        this.codeWait = CODE_WAIT_SECONDS;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (SellerAuthView.this.codeWait <= 0) {
                    enableCodeButton();
                    return;
                }
                // The post-decrement shows the current value before lowering it, so the count
                // reaches 1 on screen, never 0.
                SellerAuthView.this.codeButton.setText(SellerAuthView.this.activity.getString(R.string.ecomm_seller_auth_code_wait, SellerAuthView.this.codeWait--));
                SellerAuthView.this.handler.postDelayed(this, 1000);
            }
        });
    }

    public void onChangeSkinType(int skinType) {
        this.statusText.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_b));
        this.codeError.setTextColor(SkinManager.getColor(skinType, R.color.ecomm4_error_text));
    }

    public void onDestroy() {
        // Drops any queued countdown tick so it does not run against a finished activity's views.
        this.handler.removeCallbacksAndMessages(null);
    }
}
