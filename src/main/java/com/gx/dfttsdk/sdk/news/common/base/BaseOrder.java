/*
 * Holds one order record as ten nullable strings and lets it cross Android process or component
 * boundaries through Parcelable. The Parcel constructor and writeToParcel move the fields in one
 * fixed order, and CREATOR links the two so the framework can rebuild an instance. equals and
 * hashCode both cover all ten fields, so instances work as keys in hash-based collections as long
 * as those fields are not changed while stored.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseOrder implements Parcelable {

    protected String id;//订单记录id
    protected String statusProm;//订单状态提示
    protected String orderTime;//下单时间
    protected String orderAddress;//收货地址
    protected String sn;//订单序号（订单号）
    protected String totalPrice;//总价
    protected String total;//总数量
    protected String status;//订单状态
    protected String title;//标题
    protected String secTitle;//副标题

    public BaseOrder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, statusProm, orderTime,
     * orderAddress, sn, totalPrice, total, status, title, secTitle. Adding, removing or reordering
     * a field on one side only shifts every later value into the wrong field.
     */
    public BaseOrder(Parcel in) {
        id = in.readString();
        statusProm = in.readString();
        orderTime = in.readString();
        orderAddress = in.readString();
        sn = in.readString();
        totalPrice = in.readString();
        total = in.readString();
        status = in.readString();
        title = in.readString();
        secTitle = in.readString();
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares against BaseOrder.class itself, not this.getClass(), so only objects whose
        // runtime class is exactly BaseOrder can match; an instance of a subclass is equal only to
        // itself through the identity check above.
        if (obj == null || BaseOrder.class != obj.getClass()) return false;
        BaseOrder baseOrder = (BaseOrder) obj;
        // Each field is compared null-safely: two nulls match, null against a value does not, and
        // otherwise String.equals decides. The first difference returns false at once.
        if (id != null ? !id.equals(baseOrder.id) : baseOrder.id != null) return false;
        if (title != null ? !title.equals(baseOrder.title) : baseOrder.title != null)
            return false;
        if (secTitle != null ? !secTitle.equals(baseOrder.secTitle) : baseOrder.secTitle != null)
            return false;
        if (status != null ? !status.equals(baseOrder.status) : baseOrder.status != null)
            return false;
        if (statusProm != null ? !statusProm.equals(baseOrder.statusProm) : baseOrder.statusProm != null)
            return false;
        if (orderTime != null ? !orderTime.equals(baseOrder.orderTime) : baseOrder.orderTime != null)
            return false;
        if (orderAddress != null ? !orderAddress.equals(baseOrder.orderAddress) : baseOrder.orderAddress != null)
            return false;
        if (sn != null ? !sn.equals(baseOrder.sn) : baseOrder.sn != null)
            return false;
        if (totalPrice != null ? !totalPrice.equals(baseOrder.totalPrice) : baseOrder.totalPrice != null)
            return false;
        return total != null ? total.equals(baseOrder.total) : baseOrder.total == null;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }


    public String getSn() {
        return sn;
    }


    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    @Override
    public int hashCode() {
        // Combines the same ten fields as equals with the usual multiply-by-31 scheme, a null
        // counting as 0, so equal orders always hash alike. For an order with only id set, the
        // result is id.hashCode() multiplied by 31 nine times, with int overflow wrapping
        // silently.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (secTitle != null ? secTitle.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (statusProm != null ? statusProm.hashCode() : 0);
        result = 31 * result + (orderTime != null ? orderTime.hashCode() : 0);
        result = 31 * result + (orderAddress != null ? orderAddress.hashCode() : 0);
        result = 31 * result + (sn != null ? sn.hashCode() : 0);
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (total != null ? total.hashCode() : 0);
        return result;
    }


    public String getStatusProm() {
        return statusProm;
    }

    public void setStatusProm(String statusProm) {
        this.statusProm = statusProm;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from the parcel layout; the order here has no effect
        // on serialization.
        return "BaseOrder{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", secTitle='" + secTitle + '\'' +
                ", status='" + status + '\'' +
                ", statusProm='" + statusProm + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderAddress='" + orderAddress + '\'' +
                ", sn='" + sn + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", total='" + total + '\'' +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor; it follows that constructor,
        // not the declaration order of the fields.
        dest.writeString(id);
        dest.writeString(statusProm);
        dest.writeString(orderTime);
        dest.writeString(orderAddress);
        dest.writeString(sn);
        dest.writeString(totalPrice);
        dest.writeString(total);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(secTitle);
    }


    /**
     * The framework looks up this static field by name to turn a parcel back into a BaseOrder
     * through the Parcel constructor.
     */
    public static final Creator<BaseOrder> CREATOR = new Creator<BaseOrder>() {
        @Override
        public BaseOrder createFromParcel(Parcel in) {
            return new BaseOrder(in);
        }


        @Override
        public BaseOrder[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new BaseOrder[size];
        }
    };
}
