/*
 * One bank card of the user: its id, the bank name and the card number as received.
 */
package com.fenrozo.common.cloudserver.response.bank;

import java.io.Serializable;

/**
 * 用户银行卡
 */
public class UserBankCards implements Serializable {

    private Long bankCardId;
    private String bankName;
    private String cardNumber;

    public Long getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
