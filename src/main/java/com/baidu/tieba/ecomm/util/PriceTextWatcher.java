package com.baidu.tieba.ecomm.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a price field a price in yuan: at most two decimals, a lone "." becomes "0.", and a
 * leading zero may be followed only by the dot.
 */
public class PriceTextWatcher implements TextWatcher {
    private final EditText mPriceInput;

    public PriceTextWatcher(EditText priceInput) {
        this.mPriceInput = priceInput;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(".") && text.length() - 1 - text.indexOf('.') > 2) {
            text = text.substring(0, text.indexOf('.') + 3);
            this.mPriceInput.setText(text);
            this.mPriceInput.setSelection(text.length());
        } else if (text.trim().equals(".")) {
            this.mPriceInput.setText("0.");
            this.mPriceInput.setSelection(2);
        } else if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
            this.mPriceInput.setText("0");
            this.mPriceInput.setSelection(1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
