/*
 * Holds the route path string for the login screen.
 */
package com.gx.dfttsdk.constants;

public final class LoginRoutes {
    public static final String LOGIN_PATH = "/shdfttsdk_login/login";
}
