/*
 * Blocks emoji typed or pasted at the end of the text. A text watcher saves the text and cursor
 * before each change and checks the newly appended characters. If any of them fall outside the
 * allowed character ranges, it shows a toast and restores the saved text. The ignoreChange flag
 * lets the restoring setText pass through the same watcher without being checked or saved again.
 */
package com.fenrozo.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrozo.common.R;

/**
 * 包含表情符的输入控件
 */
public class ContainsEmojiEditText extends EditText {

    /**
     * Text captured just before the latest user edit; setText restores it when the edit adds
     * emoji.
     */
    private String lastText;
    /**
     * Set just before the restoring setText so its watcher callbacks are skipped; onTextChanged
     * clears it again during that same setText call.
     */
    private boolean ignoreChange;
    /**
     * Cursor end before the edit, used to find where the inserted characters start.
     */
    private int lastSelectionEnd;

    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addEmojiWatcher();
    }

    private void addEmojiWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {
                    lastSelectionEnd = ContainsEmojiEditText.this.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //表情符的字符长度最小为2
                if (!ignoreChange) {
                    // Only checks insertions of two or more chars that end at the end of the text:
                    // with the cursor at 5 and 2 chars added, the new length must be 7. Single
                    // chars and inserts in the middle of the text go unchecked.
                    if (count >= 2 && s.length() == lastSelectionEnd  + count) {
                        //表情符输入
                        String sub = s.subSequence(lastSelectionEnd, lastSelectionEnd + count).toString();
                        if (containsEmoji(sub)) {
                            ignoreChange = true;
                            Toast.makeText(context, context.getString(R.string.notice_input_emoji_error), Toast.LENGTH_SHORT).show();
                            //setText会再次触发本监听，由ignoreChange跳过
                            setText(lastText);
                            // The restored text gets its cursor at the end, not where it stood
                            // before the rejected insert.
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    ignoreChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测内容中是否包含表情符
     */
    public static boolean containsEmoji(String source) {
        // Empty input returns false; otherwise returns true at the first char that isValidChar
        // rejects.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidChar(char codePoint) {
        // Tests single UTF-16 chars, so surrogate halves (0xD800 to 0xDFFF), which encode every
        // character above U+FFFF including most emoji, fall in no range and count as emoji.
        // Control chars other than tab, newline and carriage return are rejected too, as are
        // 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
