/*
 * Restricts an EditText to amounts made of digits and one decimal point, with at most two digits
 * typed after the point and a value no larger than an upper bound, then tidies leading zeros after
 * each edit. The constructors read the optional bound from XML before setupInput appends a
 * character filter and registers a text watcher. The filter checks each insertion against the
 * current text and maxAmount. The watcher rewrites two-character results such as ".5" or "05".
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyEditText extends CleanableEditText{

    private LeadingZeroWatcher watcher;
    /**
     * The upper bound, compared by value against the amount that an insertion would produce;
     * loadAttributes may replace it from XML.
     */
    private BigDecimal maxAmount = new BigDecimal("99999999");

    public MoneyEditText(Context context) {
        super(context);
        setupInput();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        setupInput();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        setupInput();
    }

    private void loadAttributes(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.money_edit_text_element);
            // Index 0 is the first attribute of the money_edit_text_element styleable; when it is
            // absent or empty the default bound stays, and a non-numeric string makes the
            // BigDecimal constructor throw NumberFormatException.
            String maxAmountStr = a.getString(0);
            if(!StringUtils.isEmpty(maxAmountStr)) {
                maxAmount = new BigDecimal(maxAmountStr);
            }
            a.recycle();
        }
    }

    private void setupInput() {
        // Copies the existing filters and appends the decimal one last, so filters already set on
        // the field keep running ahead of it.
        InputFilter[] oldFilters = getFilters();
        int oldLength = oldFilters.length;
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldLength + 1);
        filters[filters.length - 1] = new DecimalInputFilter();
        setFilters(filters);

        watcher = new LeadingZeroWatcher();
        addTextChangedListener(watcher);
    }

    private class DecimalInputFilter implements InputFilter {

        /**
         * Accepts only runs of digits and dots, including the empty string; it does not limit how
         * many dots appear in one insertion.
         */
        Pattern amountPattern = Pattern.compile("([0-9]|\\.)*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            // An empty source is a deletion, and returning "" lets it go through as one.
            if(TextUtils.isEmpty(sourceText)){
                return "";
            }
            Matcher matcher=amountPattern.matcher(source);
            if(!matcher.matches()){
                return "";
            }
            // A lone point typed into an empty field is let through; the watcher then turns "."
            // plus the next digit into "0." plus that digit.
            if(".".equals(sourceText) && TextUtils.isEmpty(destText)){
                return ".";
            }
            // Only one decimal point per field: once the text has one, any insertion carrying a
            // point is dropped.
            if(destText.contains(".") && sourceText.contains(".")){
                return "";
            }
            // Blocks a third fractional digit: with dest "12.34" (dotPos 2) an insert at dstart 5
            // is rejected, since 5 - 2 = 3 > 2 and the point lies before the cursor, while "12.3"
            // (4 - 2 = 2) still takes one more digit. Edits in front of the point are not limited
            // here.
            if(destText.contains(".")){
                int dotPos = destText.indexOf(".");
                if(destText.length() - dotPos > 2 && dotPos < dstart) {
                    return "";
                }
            }

            // Text of eight or more characters takes no more input. Otherwise the source is
            // appended to the end of the whole current text, whatever dstart is, and compared with
            // maxAmount; for example "9999999" plus "9" is 99999999, equal to the default bound,
            // so it is kept.
            if(destText.length() >= 8) {
                return "";
            } else {
                BigDecimal totalAmount = new BigDecimal(destText + sourceText);
                if(totalAmount.compareTo(maxAmount) > 0) {
                    // Over the bound, the replaced range of dest is returned in place of the
                    // source, so the text stays as it was.
                    return dest.subSequence(dstart,dend);
                }
            }
            return sourceText;
        }
    }

    public class LeadingZeroWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the view's whole text rather than s, and only a two-character result is
            // rewritten. setText re-enters this method, but the new text ("0.5" or "5") is no
            // longer two characters long, so it stops there.
            String content = getText().toString();
            if(!TextUtils.isEmpty(content) && content.length() == 2){
                char[] cs = content.toCharArray();
                String first = String.valueOf(cs[0]);
                String last = String.valueOf(cs[1]);
                // Rewrites ".5" to "0.5" and "05" to "5"; "0." is kept so digits can follow the
                // point.
                if(".".equals(first)){
                    setText("0."+String.valueOf(cs[1]));
                }else if("0".equals(first) && !".".equals(last)){
                    setText(String.valueOf(cs[1]));
                }
                // Moves the cursor to the end, which also happens for two-character text that was
                // not rewritten.
                setSelection(getText().toString().length());
            }

        }
    }

}
