/*
 * Holds one page of a list reply: the rows of this page in lst and, in rCount, the total row count
 * across all pages.
 */
package com.fenrozo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表结果: {"lst": [...], "rCount": 总条数}
 */
public class ListResult<T> implements Serializable {

    private List<T> lst;
    //总条数
    private int rCount;

    public List<T> getLst() {
        return lst;
    }

    public int getrCount() {
        return rCount;
    }
}
