/*
 * One popular search term for a city.
 */
package com.fenrozo.common.cloudserver.response.search;

import java.io.Serializable;

/**
 * 城市热门搜索词
 */
public class GetCityHotKeyListResp implements Serializable {

    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }
}
