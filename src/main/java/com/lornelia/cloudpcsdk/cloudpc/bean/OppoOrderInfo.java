/*
 * Declares an empty class that holds no fields or methods.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class OppoOrderInfo {

}
