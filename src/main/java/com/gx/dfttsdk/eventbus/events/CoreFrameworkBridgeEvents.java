/*
 * Adds two event action strings, one for clearing user info and one for a successful login, to the
 * event names inherited from CoreComponentsEventEnum.
 */
package com.gx.dfttsdk.eventbus.events;

import com.gx.dfttsdk.components.eventbus.CoreComponentsEventEnum;

public interface CoreFrameworkBridgeEvents extends CoreComponentsEventEnum {
    /**
     * 清除用户信息
     */
    String CLEAR_USER_INFO_ACTION = "com.gx.dfttsdk.core.components.eventbus.CORE_FRAMEWORK_BRIDGE_CLEAR_USER_INFO";

    /**
     * 用户登录成功
     */
    String ACTIVITY_USER_LOGIN_SUCCESS_ACTION = "com.gx.dfttsdk.core.components.eventbus.CORE_FRAMEWORK_BRIDGE_ACTIVITY_USER_LOGIN_SUCCESS";

}
