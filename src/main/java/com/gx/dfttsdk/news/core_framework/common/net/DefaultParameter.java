/*
 * Process-wide holder of the request parameters the network layer shares: device and app identity,
 * channel values, network state and server time. ServerTimeManager fills it through the setters in
 * loadParams. It then overwrites urlTime, subNumber, systemUpTime and position after a server-time
 * response, and buildRequestParams reads everything back to build the common HTTP parameters.
 * Fields are public and also have setters, so both routes write the one instance that getInstance
 * returns.
 */
package com.gx.dfttsdk.news.core_framework.common.net;

public class DefaultParameter {

    /**
     * Created lazily by getInstance and never reset, so every caller shares one set of values for
     * the life of the process.
     */
    private static DefaultParameter instance;

    public String baseUrl;
    public String userId;
    public String appId;
    public String appKey;
    public String androidId;
    public String phoneNum;
    public String ime;
    /**
     * Starting city, used until a server-time response carries a position; that response's
     * cityname then replaces it.
     */
    public String position = "上海";
    /**
     * Starting value, kept until a server-time response supplies its number field through
     * setSubNumber.
     */
    public int subNumber = 8;
    public String softType;
    public String softName;
    public String appQid;
    public String appTypeId;
    public String version;
    public String os;
    public String appVer;
    public String deviceId;
    public String device;
    public String code;

    public String network;
    public String system;
    public String timestamp;
    public long absoluteTime;
    /**
     * Server timestamp parsed from the ts field of the last successful server-time response; it
     * stays 0 until one arrives.
     */
    public long urlTime;
    public String sdkVersion;
    /**
     * SystemClock.elapsedRealtime reading taken when urlTime was received, so time since that
     * response is the current elapsedRealtime minus this value. Unlike most fields it is private,
     * so only the accessors reach it.
     */
    private long systemUpTime;
    public String appName;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists. The
     * second test, under the class lock, stops two threads that both saw null from each building
     * its own object.
     */
    public static DefaultParameter getInstance() {
        if (instance == null) {
            synchronized (DefaultParameter.class) {
                if (instance == null) {
                    instance = new DefaultParameter();
                }
            }
        }
        return instance;
    }

    public long getSystemUpTime() {
        return systemUpTime;
    }

    public String getAppName() {
        return appName;
    }

    public void setSubNumber(int subNumber) {
        this.subNumber = subNumber;
    }

    public void setUrlTime(long urlTime) {
        this.urlTime = urlTime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setAbsoluteTime(long absoluteTime) {
        this.absoluteTime = absoluteTime;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSystemUpTime(long systemUpTime) {
        this.systemUpTime = systemUpTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public long getUrlTime() {
        return urlTime;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSubNumber() {
        return subNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getAbsoluteTime() {
        return absoluteTime;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getNetwork() {
        return network;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppQid(String appQid) {
        this.appQid = appQid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSystem() {
        return system;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppQid() {
        return appQid;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getOs() {
        return os;
    }

    public void setSoftType(String softType) {
        this.softType = softType;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getSoftName() {
        return softName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPosition() {
        return position;
    }

    public String getSoftType() {
        return softType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIme() {
        return ime;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        // Debug dump of every field under lower-case keys such as baseurl, app_id and sdkver,
        // which differ from the Java field names; the printed class name is DfttDefaultParameter.
        return "DfttDefaultParameter{" +
                "baseurl='" + baseUrl + '\'' +
                ", userid='" + userId + '\'' +
                ", app_id='" + appId + '\'' +
                ", app_key='" + appKey + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", ime='" + ime + '\'' +
                ", position='" + position + '\'' +
                ", softtype='" + softType + '\'' +
                ", softname='" + softName + '\'' +
                ", appqid='" + appQid + '\'' +
                ", apptypeid='" + appTypeId + '\'' +
                ", ver='" + version + '\'' +
                ", os='" + os + '\'' +
                ", appver='" + appVer + '\'' +
                ", deviceid='" + deviceId + '\'' +
                ", device='" + device + '\'' +
                ", system='" + system + '\'' +
                ", androidid='" + androidId + '\'' +
                ", network='" + network + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", absolutetime=" + absoluteTime +
                ", subnumber=" + subNumber +
                ", urltime=" + urlTime +
                ", code='" + code + '\'' +
                ", sdkver='" + sdkVersion + '\'' +
                ", systemUpTime=" + systemUpTime +
                ", appName='" + appName + '\'' +
                '}';
    }
}
