package com.lornelia.dlbaselib.util;

/**
 * The base library's name for the request signer; the signing itself is
 * {@link com.lornelia.gamestream.core.utils.AuthUtil#getAuth}.
 */
public class AuthUtil extends com.lornelia.gamestream.core.utils.AuthUtil {
}
