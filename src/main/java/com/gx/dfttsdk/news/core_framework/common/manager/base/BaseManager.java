/*
 * Abstract BaseService subclass whose getInstance delegates to the inherited create with
 * BaseManager.class.
 */
package com.gx.dfttsdk.news.core_framework.common.manager.base;

import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;

public abstract class BaseManager extends BaseService {

    public static BaseManager getInstance() {
        return create(BaseManager.class);
    }

}
