/*
 * Describes one purchasable service as received: name, codes, type, images, a feature list,
 * optional pop-up info, and a list of priced options (ServiceMealInfo). Each option carries its
 * own price, duration, credits and rule codes. Most values, prices and counts included, are
 * strings, so they need parsing before comparison or arithmetic. The lists are stored and returned
 * by reference without copying, so editing the list from getInfo changes this object.
 * ServiceMealInfo also carries a boolean LIsChoosed, false by default, that no other method here
 * consults.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import java.util.List;

public class ServiceInfo {

    private String name;
    private String service_code;
    private String productId;
    private String productcode;
    private String desc;
    private String intro;
    /**
     * The only primitive number in the outer class, so a missing value reads as 0, while the
     * missing string fields read as null.
     */
    private int service_type;
    private String pic_service_main;
    private String roll_over;
    /**
     * A plain list of strings, whereas productFunc and info hold nested beans. None of the three
     * lists is initialised, so each getter can return null.
     */
    private List<String> pic_service_info;
    private List<ServiceInfoFun> productFunc;
    private List<ServiceMealInfo> info;

    /**
     * Optional pop-up data; it is null when none was set.
     */
    private ServiceInfoAd popUpInfo;

    /**
     * One priced option of the service; it carries its own productId next to the outer one.
     */
    public static class ServiceMealInfo {
        private String gid;
        private String productId;
        private String attr_name;
        private String num;
        /**
         * price and orprice are strings, and comparing them as text gives wrong orders: "9" sorts
         * after "10". Parse them before comparing or adding.
         */
        private String price;
        private String orprice;
        private String available_time;
        private String resource_code;
        private String product_attr_code;
        private String credits;
        private String allot_rule_code;
        private String product_vip;
        private String experi_rule;
        private String deduct_mode;
        /**
         * Starts false for each new option; its getter keeps the capital L of the field name,
         * giving isLIsChoosed.
         */
        private boolean LIsChoosed;


        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrprice() {
            return orprice;
        }

        public void setOrprice(String orprice) {
            this.orprice = orprice;
        }

        public String getAvailable_time() {
            return available_time;
        }

        public void setAvailable_time(String available_time) {
            this.available_time = available_time;
        }

        public String getResource_code() {
            return resource_code;
        }

        public void setResource_code(String resource_code) {
            this.resource_code = resource_code;
        }

        public String getProduct_attr_code() {
            return product_attr_code;
        }

        public void setProduct_attr_code(String product_attr_code) {
            this.product_attr_code = product_attr_code;
        }

        public String getCredits() {
            return credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public String getAllot_rule_code() {
            return allot_rule_code;
        }

        public void setAllot_rule_code(String allot_rule_code) {
            this.allot_rule_code = allot_rule_code;
        }

        public String getProduct_vip() {
            return product_vip;
        }

        public void setProduct_vip(String product_vip) {
            this.product_vip = product_vip;
        }

        public String getExperi_rule() {
            return experi_rule;
        }

        public void setExperi_rule(String experi_rule) {
            this.experi_rule = experi_rule;
        }

        public String getDeduct_mode() {
            return deduct_mode;
        }

        public void setDeduct_mode(String deduct_mode) {
            this.deduct_mode = deduct_mode;
        }

        public boolean isLIsChoosed() {
            return LIsChoosed;
        }

        public void setLIsChoosed(boolean LIsChoosed) {
            this.LIsChoosed = LIsChoosed;
        }


    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public String getPic_service_main() {
        return pic_service_main;
    }

    public void setPic_service_main(String pic_service_main) {
        this.pic_service_main = pic_service_main;
    }

    public String getRoll_over() {
        return roll_over;
    }

    public void setRoll_over(String roll_over) {
        this.roll_over = roll_over;
    }

    public List<String> getPic_service_info() {
        return pic_service_info;
    }

    public void setPic_service_info(List<String> pic_service_info) {
        this.pic_service_info = pic_service_info;
    }

    public List<ServiceInfoFun> getProductFunc() {
        return productFunc;
    }

    public void setProductFunc(List<ServiceInfoFun> productFunc) {
        this.productFunc = productFunc;
    }

    /**
     * Returns the live list, so adding or removing options through it changes this ServiceInfo.
     */
    public List<ServiceMealInfo> getInfo() {
        return info;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show up here.
     */
    public void setInfo(List<ServiceMealInfo> info) {
        this.info = info;
    }

    public ServiceInfoAd getPopUpInfo() {
        return popUpInfo;
    }

    public void setPopUpInfo(ServiceInfoAd popUpInfo) {
        this.popUpInfo = popUpInfo;
    }
}
