/*
 * An empty class with no fields, so its instances carry no data.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class VivoOrderInfo {
}
