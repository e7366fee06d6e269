/*
 * Plain serializable holder for one page of withdrawal records: a page number, a record count, an
 * amount and a list of GetWithdrawListRespBody entries. Each field is read and written through a
 * getter and setter pair with no checks, so any of them may be null.
 */
package com.fenrozo.common.cloudserver.response.withdraw;

import java.io.Serializable;
import java.util.List;

public class WithdrawListResp implements Serializable {
    /**
     * 页码
     */
    Integer pageNo;

    /**
     * 返回记录数
     */
    Integer rCount;

    /**
     * 可提金额
     */
    Integer totalWithdraw;

    /**
     * 提现记录
     */
    List<GetWithdrawListRespBody> lst;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getrCount() {
        return rCount;
    }

    public void setrCount(Integer rCount) {
        this.rCount = rCount;
    }

    public Integer getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(Integer totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen through this
     * object.
     */
    public List<GetWithdrawListRespBody> getLst() {
        return lst;
    }

    public void setLst(List<GetWithdrawListRespBody> lst) {
        this.lst = lst;
    }
}
