/*
 * Serializable holder for version-check data: eight strings covering several links, copy text, a
 * version name, a version code and a memo, each null until set and stored unchanged.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String CopyData;
    private String HelpUrl;
    private String StoreUrl;
    private String Url;
    private String Version;
    /**
     * Stored as text, so String.compareTo puts "10" before "9", and Integer.parseInt on it throws
     * NumberFormatException for null or non-digit text.
     */
    private String VersionCode;
    private String VersionMemo;

    public String getFindUrl() {
        return FindUrl;
    }

    public void setFindUrl(String FindUrl) {
        this.FindUrl = FindUrl;
    }

    /**
     * Declared after its accessors, which Java allows; like the other fields it stays null until
     * setFindUrl runs.
     */
    private String FindUrl;

    public String getCopyData() {
        return CopyData;
    }

    public void setCopyData(String CopyData) {
        this.CopyData = CopyData;
    }

    public String getHelpUrl() {
        return HelpUrl;
    }

    public void setHelpUrl(String HelpUrl) {
        this.HelpUrl = HelpUrl;
    }

    public String getStoreUrl() {
        return StoreUrl;
    }

    public void setStoreUrl(String StoreUrl) {
        this.StoreUrl = StoreUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersionMemo() {
        return VersionMemo;
    }

    public void setVersionMemo(String VersionMemo) {
        this.VersionMemo = VersionMemo;
    }
}
