/*
 * Serializable holder for one delivery contact: five strings for address, door plate, name, phone
 * and postal code, plus an int sex code. Phone and postal code are kept as text, so leading zeros
 * and separators survive unchanged; every string is null until its setter runs.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class ReceiveAdressBean implements Serializable{
    private String DeliveryAddress;

    private String DeliveryDoorPlate;

    private String DeliveryName;

    private String DeliveryPhone;

    private String DeliveryPostalCode;

    /**
     * An int with no initializer, so an instance whose setter never ran reports 0, and a reader
     * cannot tell that from an explicitly stored 0; no range is checked.
     */
    private int DeliverySex;

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String DeliveryAddress) {
        this.DeliveryAddress = DeliveryAddress;
    }

    public String getDeliveryDoorPlate() {
        return DeliveryDoorPlate;
    }

    public void setDeliveryDoorPlate(String DeliveryDoorPlate) {
        this.DeliveryDoorPlate = DeliveryDoorPlate;
    }

    public String getDeliveryName() {
        return DeliveryName;
    }

    public void setDeliveryName(String DeliveryName) {
        this.DeliveryName = DeliveryName;
    }

    public String getDeliveryPhone() {
        return DeliveryPhone;
    }

    public void setDeliveryPhone(String DeliveryPhone) {
        this.DeliveryPhone = DeliveryPhone;
    }

    public String getDeliveryPostalCode() {
        return DeliveryPostalCode;
    }

    public void setDeliveryPostalCode(String DeliveryPostalCode) {
        this.DeliveryPostalCode = DeliveryPostalCode;
    }

    public int getDeliverySex() {
        return DeliverySex;
    }

    public void setDeliverySex(int DeliverySex) {
        this.DeliverySex = DeliverySex;
    }
}
