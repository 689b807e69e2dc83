/*
 * Holds three string values, productcode, resid and login_name, behind plain getters and setters.
 * The no-argument constructor leaves all three null until a setter runs.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

public class Cdata {
    private String productcode;

    private String resid;

    private String login_name;

    public Cdata() {

    }

    public String getProductcode() {
        return productcode;
    }

    public String getResid() {
        return resid;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }
}
