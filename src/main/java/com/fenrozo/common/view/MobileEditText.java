package com.fenrozo.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.fenrozo.common.utils.StringUtils;

/**
 * Mobile number field: the digits are shown as 3 4 4 with spaces (138 1234 5678), and getMobile
 * returns them without the spaces.
 */
public class MobileEditText extends CleanableEditText {

    public MobileEditText(Context context) {
        this(context, null);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = StringUtils.insertSpaceMobile(s.toString().replace(" ", ""));
                if (!formatted.equals(s.toString())) {
                    // 重设文字会再次进入这里，此时格式已正确，不再重复
                    setText(formatted);
                    setSelection(length());
                }
            }
        });
    }

    /**
     * 去掉空格的手机号
     */
    public String getMobile() {
        return getText().toString().replace(" ", "");
    }
}
