/*
 * Builds the socket URL by choosing the debug or release endpoint from AppInfo.isDevelopMode and
 * appending the string form of a LoginBean.
 */
package com.lornelia.base.communication.websocket;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.io.websocket.LoginBean;

public class WebSocketHelper {

    private static final String DEBUG_WS_URL = "ws://test.wsgate.example:9504?";

    private static final String RELEASE_WS_URL = "ws://wsgate.example:9504?";

    public static String getWsUrl(String userName, String deviceNo) {
        String wsUrl = AppInfo.isDevelopMode() ? DEBUG_WS_URL : RELEASE_WS_URL;
        LoginBean loginBean = new LoginBean();
        loginBean.setName(userName);
        // The device number is stored in the bean's type field.
        loginBean.setType(deviceNo);
        return wsUrl + loginBean.toString(); // 加上 name 和 type
    }

}
