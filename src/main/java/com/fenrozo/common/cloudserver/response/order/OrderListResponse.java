/*
 * Serializable wrapper carrying a list of OrderDto; the list reference is stored as given and is
 * null until set.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse implements Serializable {
    List<OrderDto> lst;

    public List<OrderDto> getLst() {
        return lst;
    }

    public void setLst(List<OrderDto> lst) {
        this.lst = lst;
    }
}
