/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.Request;

public class Request {
}
