/*
 * Formats a mobile number field as the user types. A TextWatcher notes in beforeTextChanged
 * whether a single space was just deleted and in onTextChanged where the edit ended.
 * afterTextChanged then strips spaces, regroups the digits with StringUtils.insertSpaceMobile,
 * replaces the text and puts the cursor after the same number of digits as before.
 */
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
            // Index of a space removed by a one-character delete, or -1 when the last edit was
            // anything else.
            private int deletedSpaceAt = -1;
            // End of the text just entered; setText from code puts the selection back to 0.
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True only for deleting one character with nothing inserted, such as a backspace
                // over a separator.
                deletedSpaceAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String raw = s.toString();
                int cursor = editEnd;
                // Deleting a space also removes the digit before it; otherwise regrouping would
                // put the space straight back. For "138 1234", backspacing the space at 3 gives
                // "131234" with the cursor at 2. Index 0 has no digit before it, so it is skipped.
                if (deletedSpaceAt > 0 && deletedSpaceAt <= raw.length()) {
                    raw = raw.substring(0, deletedSpaceAt - 1) + raw.substring(deletedSpaceAt);
                    cursor = deletedSpaceAt - 1;
                }
                // Cleared before setText so the nested watcher pass does not repeat the removal.
                deletedSpaceAt = -1;
                // Counts the digits left of the cursor, with the cursor clamped into the text.
                int digitsBefore = raw.substring(0, Math.max(0, Math.min(cursor, raw.length())))
                        .replace(" ", "").length();
                String formatted = StringUtils.insertSpaceMobile(raw.replace(" ", ""));
                if (!formatted.equals(s.toString())) {
                    // 重设文字会再次进入这里，此时格式已正确，不再重复
                    setText(formatted);
                    int pos = 0;
                    int n = 0;
                    // Walks formatted until digitsBefore digits have passed. For "131 234" with 2
                    // digits, pos is 2.
                    while (pos < formatted.length() && n < digitsBefore) {
                        if (formatted.charAt(pos) != ' ') {
                            n++;
                        }
                        pos++;
                    }
                    setSelection(Math.min(pos, length()));
                }
            }
        });
    }

    /**
     * 去掉空格的手机号
     */
    public String getMobile() {
        // Reads the shown text, so only the spaces are removed and the digits are not checked.
        return getText().toString().replace(" ", "");
    }
}
