/*
 * Supplies every subclass instance its own CloudService proxy from ApiFactory, plus one static log
 * tag they all share.
 */
package com.fenrozo.bll;

import com.fenrozo.common.network.ApiFactory;
import com.fenrozo.dao.remote.CloudService;

/**
 * Description : BLL业务逻辑层基类.
 *               主要处理一些与业务有关的操作.
 */
public class BaseBll {

    protected static String TAG = BaseBll.class.getSimpleName();

    protected CloudService api = ApiFactory.create(CloudService.class);

}
