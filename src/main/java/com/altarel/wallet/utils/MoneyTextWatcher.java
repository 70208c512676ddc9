/*
 * Restricts an EditText to money-style decimal input as the user types. The constructor installs
 * MaxInputFilter on the field. onTextChanged applies three rewrites: it trims fraction digits
 * beyond digits (default 2), turns a lone "." into "0.", and drops a second character after a
 * leading 0 unless that character is ".". Each rewrite calls setText, which runs onTextChanged
 * again with the corrected text if this watcher is registered on the field.
 */
package com.altarel.wallet.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
        if (editText != null) {
            // setFilters replaces any filters already on the field, so MaxInputFilter becomes its
            // only one.
            editText.setFilters(new InputFilter[]{new MaxInputFilter()});
        }
    }

    /**
     * Returns this for chaining, e.g. new MoneyTextWatcher(et).setDigits(4).
     */
    public MoneyTextWatcher setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            //验证输入金额的规范性
            if (s.toString().contains(".")) {
                // With digits=2 and "12.345": the length is 6 and the dot is at index 2, so
                // 6-1-2=3 exceeds 2, and the text is cut to index 2+2+1=5, giving "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + digits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            //判断第一个字符如果是"."的话，直接补0
            if (s.toString().trim().substring(0).equals(".")) {
                // substring(0) is the whole trimmed text, so this only matches input that is
                // exactly "."; it becomes "0." with the cursor placed after the dot.
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            //如果第一位是零的话，后面就必须接".",否则不能输入
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // For example, "05" is cut back to "0", while "0.5" is kept.
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
