/*
 * Collects a card holder name, card number and card type, and sends them to UserBll.bindBankCard
 * once all three are filled in. The name and number fields each have a text watcher, and the two
 * watchers share the cardNameFilled and cardNoFilled flags. Each watcher reads the other field's
 * flag, so the next button is enabled only while both fields hold text. On click the three fields
 * are checked again on trimmed text. The trimmed values are then stored in fields and
 * submitBankCard sends them. Success shows a toast and closes the screen, and failure shows the
 * server message.
 */
package com.welvetec.sxtc.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

/**
 * 描述: 添加银行卡页面
 */
public class AddBankActivity extends TitleBarActivity {

    @BindView(R.id.et_card_name)
    EditText mEtCardName;
    @BindView(R.id.et_card_no)
    EditText mEtCardNo;
    @BindView(R.id.et_card_type)
    EditText mEtCardType;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private String bankName;
    /** 银行卡持有人姓名 */
    private String cardHolderName;
    /** 银行卡号 */
    private String cardNo;
    /** 卡类型 */
    private String cardType;
    private String phone;

    /** 持卡人姓名是否已填写 */
    private boolean cardNameFilled = false;
    /** 卡号是否已填写 */
    private boolean cardNoFilled = false;

    /**
     * Created in loadData. submitBankCard uses it without a null check, so it must exist before
     * the button can be clicked.
     */
    private UserBll userBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_add_bank);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
    }

    @Override
    protected void initView() {
        setTitle("添加银行卡");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // Starts with the disabled background because both fields begin empty. The text watchers
        // below replace it as text is typed.
        mBtnNext.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each watcher reads the other field's flag in onTextChanged and sets its own flag in
        // afterTextChanged. Example: the name already holds "A", so cardNameFilled is true. Typing
        // the first digit into the number field gives a length of 1 there, so the button is
        // enabled.
        mEtCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field's full new text, so a length of 0 means the name was just
                // cleared. That disables the button even when the card number is filled.
                if (cardNoFilled && s.length() > 0) {
                    mBtnNext.setBackgroundResource(R.drawable.selector_wide_btn_bg);
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
                    mBtnNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the untrimmed length, so a name made only of spaces still counts as
                // filled here. The trim check in onClick rejects it.
                cardNameFilled = s.length() > 0 ? true : false;
            }
        });

        mEtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the name watcher, using cardNameFilled to learn whether the other field
                // holds text.
                if (cardNameFilled && s.length() > 0) {
                    mBtnNext.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
                    mBtnNext.setClickable(true);
                } else {
                    mBtnNext.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
                    mBtnNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also untrimmed, so whitespace-only input enables the button but is rejected when
                // clicked.
                cardNoFilled = s.length() > 0 ? true : false;
            }
        });
    }

    /**
     * Checks run on trimmed text in the order name, number, type, and stop at the first empty
     * field with a toast. Card type has no watcher, so this is the only place it is checked.
     */
    @OnClick(R.id.btn_next)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (StringUtils.isEmpty(mEtCardName.getText().toString().trim())) {
                    ToastUtils2.show("请填写持卡人姓名");
                    return;
                }
                if (StringUtils.isEmpty(mEtCardNo.getText().toString().trim())) {
                    ToastUtils2.show("请填写卡号");
                    return;
                }
                if (StringUtils.isEmpty(mEtCardType.getText().toString().trim())) {
                    ToastUtils2.show("请填写卡类型");
                    return;
                }

                // The values are kept in fields because submitBankCard reads them from there
                // rather than taking parameters.
                cardHolderName = mEtCardName.getText().toString().trim();
                cardNo = mEtCardNo.getText().toString().trim();
                cardType = mEtCardType.getText().toString().trim();

                submitBankCard();

                break;
        }
    }

    /** 提交银行卡 */
    private void submitBankCard() {
        // Arguments go in the order number, type, bank name, holder name, phone. The success
        // callback shows a toast and closes the screen.
        userBll.bindBankCard(cardNo, cardType, bankName, cardHolderName, phone, new Action1<Object>() {
            @Override
            public void call(Object object) {
                ToastUtils2.show("添加银行卡成功");
                finish();
            }
        }, new Action2() {
            @Override
            public void call(Object o, Object o2) {
                // The casts expect the failure callback to deliver an Integer code and a String
                // message, and a different type throws ClassCastException. Only the message is
                // shown.
                showError((Integer) o, (String) o2);
            }

            public void showError(Integer errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }
}
