/*
 * Keeps one process-wide user profile and persists it through FileUtil under the name user.
 * getInstance loads it lazily on first use, falling back to an empty object, and keeps it cached;
 * saveUserInfo replaces the cache and writes it out; exitLogin deletes the user file and drops the
 * cache so the next getInstance starts over. The static getSP helpers read or update single values
 * through that same shared instance, and the instance methods are plain accessors over the profile
 * fields.
 */
package com.dorlatra.internetbar.bean;

import com.dorlatra.internetbar.utils.FileUtil;

import java.io.File;
import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfo implements Serializable {
    /**
     * Shared cache, touched only inside the synchronized static methods getInstance, exitLogin and
     * saveUserInfo, and in initUserInfo, which runs under getInstance; null means not yet loaded
     * or cleared.
     */
    private static UserInfo instance;
    private String AliPay;
    /**
     * Typed Object, so any value can be stored; under Java serialization the object held here must
     * itself be Serializable or writing the whole profile fails.
     */
    private Object Area;
    private String Birthday;
    private String CellphoneNum;
    private String CoinsTips;
    private String CoverIMG;
    private String CreateTime;
    /**
     * Kept separately from GameCoins; nothing here converts between the two or updates one when
     * the other changes.
     */
    private int CurrentCoins;
    private int GameCoins;
    private String Email;
    private String ExTips;
    private String ExpireTime;
    private String HeadIMG;
    private int ID;
    private String InviteCode;
    private String IsGoldenMember;
    private String LastLoginTime;
    private String Latitude;
    private String Location;
    private String Lontitude;
    private int MemberType;
    private String Message;
    private int ModouAllNum;
    private int ModouCurrentNum;
    private int ModouToGoldenMember;
    private int ModouTopMost;
    private String NickName;
    private int NotifiedMeCount;
    private int NotifiedOthersCount;
    private String Phone;
    private String QQ;
    private String QQBubble;
    private String QQShowUrl;
    private int RegType;
    private String RegisterTime;
    private String Sex;
    private String Signature;
    private int success;
    private int UnreadMessageCount;
    private int ThemeMakeNum;
    private String UserName;
    private String VipTips;
    private String WeiXin;

    private int HasMaster;//是否有师父
    private int HasVideoVip;//是否是短视频vip

    public int getHasVideoVip() {
        return HasVideoVip;
    }

    public void setHasVideoVip(int hasVideoVip) {
        HasVideoVip = hasVideoVip;
    }

    /**
     * Goes through getInstance, so the first call may trigger the file load, and with no saved
     * profile it returns 0 from the empty instance.
     */
    public static int getSPHasVideoVip(){
        return UserInfo.getInstance().getHasVideoVip();
    }
    /**
     * 返回头像的Url
     */
    public static String getSPHeadUrl(){
        // Returns null when the profile has no head image, including the empty profile built when
        // nothing could be loaded.
        return UserInfo.getInstance().getHeadIMG();
    }

    /**
     * 保存头像的Url
     */
    public static void saveSPHeadUrl(String headUrl) {
        // Updates the cached profile first and then writes it, so the saved copy contains the new
        // URL; without the save the change would live only in memory and be lost after exitLogin
        // or a restart that reloads from the file.
        getInstance().setHeadIMG(headUrl);
        saveUserInfo(getInstance());
    }

    public static String getSPNickName(){
        return UserInfo.getInstance().getNickName();
    }
    public static String getSPUserName(){
        return UserInfo.getInstance().getUserName();
    }
    /**
     * The name the cloud-PC (Dalong) service knows the user by: the account name.
     */
    public static String getSPDalongUserName(){
        // Delegates instead of reading the field, so it always matches getSPUserName,
        // load-on-first-use included.
        return getSPUserName();
    }
    public String getAliPay() {
        return AliPay;
    }

    public void setAliPay(String AliPay) {
        this.AliPay = AliPay;
    }

    public Object getArea() {
        return Area;
    }

    public void setArea(Object Area) {
        this.Area = Area;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getCellphoneNum() {
        return CellphoneNum;
    }

    public void setCellphoneNum(String CellphoneNum) {
        this.CellphoneNum = CellphoneNum;
    }

    public String getCoinsTips() {
        return CoinsTips;
    }

    public void setCoinsTips(String CoinsTips) {
        this.CoinsTips = CoinsTips;
    }

    public String getCoverIMG() {
        return CoverIMG;
    }

    public void setCoverIMG(String CoverIMG) {
        this.CoverIMG = CoverIMG;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getCurrentCoins() {
        return CurrentCoins;
    }

    public void setCurrentCoins(int CurrentCoins) {
        this.CurrentCoins = CurrentCoins;
    }

    public int getGameCoins() {
        return GameCoins;
    }

    public void setGameCoins(int gameCoins) {
        GameCoins = gameCoins;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getExTips() {
        return ExTips;
    }

    public void setExTips(String ExTips) {
        this.ExTips = ExTips;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    public int getHasMaster() {
        return HasMaster;
    }

    public void setHasMaster(int hasMaster) {
        HasMaster = hasMaster;
    }

    public String getHeadIMG() {
        return HeadIMG;
    }

    public void setHeadIMG(String HeadIMG) {
        this.HeadIMG = HeadIMG;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String InviteCode) {
        this.InviteCode = InviteCode;
    }

    public String getIsGoldenMember() {
        return IsGoldenMember;
    }

    public void setIsGoldenMember(String IsGoldenMember) {
        this.IsGoldenMember = IsGoldenMember;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getLontitude() {
        return Lontitude;
    }

    public void setLontitude(String Lontitude) {
        this.Lontitude = Lontitude;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getModouAllNum() {
        return ModouAllNum;
    }

    public void setModouAllNum(int ModouAllNum) {
        this.ModouAllNum = ModouAllNum;
    }

    public int getModouCurrentNum() {
        return ModouCurrentNum;
    }

    public void setModouCurrentNum(int ModouCurrentNum) {
        this.ModouCurrentNum = ModouCurrentNum;
    }

    public int getModouToGoldenMember() {
        return ModouToGoldenMember;
    }

    public void setModouToGoldenMember(int ModouToGoldenMember) {
        this.ModouToGoldenMember = ModouToGoldenMember;
    }

    public int getModouTopMost() {
        return ModouTopMost;
    }

    public void setModouTopMost(int ModouTopMost) {
        this.ModouTopMost = ModouTopMost;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getNotifiedMeCount() {
        return NotifiedMeCount;
    }

    public void setNotifiedMeCount(int NotifiedMeCount) {
        this.NotifiedMeCount = NotifiedMeCount;
    }

    public int getNotifiedOthersCount() {
        return NotifiedOthersCount;
    }

    public void setNotifiedOthersCount(int NotifiedOthersCount) {
        this.NotifiedOthersCount = NotifiedOthersCount;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQBubble() {
        return QQBubble;
    }

    public void setQQBubble(String QQBubble) {
        this.QQBubble = QQBubble;
    }

    public String getQQShowUrl() {
        return QQShowUrl;
    }

    public void setQQShowUrl(String QQShowUrl) {
        this.QQShowUrl = QQShowUrl;
    }

    public int getRegType() {
        return RegType;
    }

    public void setRegType(int RegType) {
        this.RegType = RegType;
    }

    public String getRegisterTime() {
        return RegisterTime;
    }

    public void setRegisterTime(String RegisterTime) {
        this.RegisterTime = RegisterTime;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getThemeMakeNum() {
        return ThemeMakeNum;
    }

    public void setThemeMakeNum(int themeMakeNum) {
        ThemeMakeNum = themeMakeNum;
    }

    public int getUnreadMessageCount() {
        return UnreadMessageCount;
    }

    public void setUnreadMessageCount(int UnreadMessageCount) {
        this.UnreadMessageCount = UnreadMessageCount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getVipTips() {
        return VipTips;
    }

    public void setVipTips(String VipTips) {
        this.VipTips = VipTips;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }

    /**
     * Private, so outside this class a profile comes only from getInstance; Java deserialization
     * can still create instances without running this constructor.
     */
    private UserInfo() {
    }

    /**
     * Synchronized on the class, as are exitLogin and saveUserInfo, so loading, clearing and
     * replacing cannot interleave. When the cache is empty it tries the saved file first and, if
     * that yields nothing usable, installs a new empty profile, so the method never returns null.
     * Once loaded, the same object comes back on every call until exitLogin or saveUserInfo
     * changes the cache.
     */
    public synchronized static UserInfo getInstance() {
        if (instance == null) {
            initUserInfo();
            if (instance == null) {
                instance = new UserInfo();
            }
        }
        return instance;
    }

    /**
     * 退出登录
     */
    public synchronized static void exitLogin() {
        // Builds the path from FileUtil.getAppDirPath() and the same name user that saveUserInfo
        // and initUserInfo pass to FileUtil; the delete is skipped when no such file exists.
        File file = new File(FileUtil.getAppDirPath(), "user");
        if (file.exists()) {
            file.delete();
        }
        // Set to null instead of a new object so the next getInstance repeats the load; callers
        // still holding the old instance keep a detached object whose changes no longer reach
        // getInstance.
        instance = null;
    }

    public synchronized static void saveUserInfo(UserInfo info) {
        // The cache is replaced before the write, so memory holds info even if writing fails.
        // Passing null clears the cache and the next getInstance loads again; any object passed
        // in, not only the current instance, becomes the shared profile.
        instance = info;
        FileUtil.writeObject("user", info);
    }

    // 始终返回同一个资源id，与index无关
    public int getUserIcon(int index) {
        return 2131231190;
    }


    /**
     * Called only from getInstance, under its lock. Only a UserInfo result is taken; null or an
     * object of any other type leaves instance null, and getInstance then creates an empty
     * profile.
     */
    private static void initUserInfo() {
        Object object = FileUtil.readObject("user");
        if (object != null && object instanceof UserInfo) {
            instance = (UserInfo) object;
        }
    }
}
