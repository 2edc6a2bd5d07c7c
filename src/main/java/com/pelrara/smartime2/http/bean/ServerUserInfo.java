/*
 * Holds one user's account record as a mutable bean: identity and timestamps, login and
 * third-party account identifiers, profile images, body measurements, units, location, setup flags
 * and one nested device record. Nothing is computed or checked here. Every setter stores its
 * argument as given and every getter returns the stored value, so the meaning of the numeric codes
 * and the format of the time and date strings depend on whoever fills the object. The nested
 * ServerUserDevice is held by reference and follows the same plain accessor pattern.
 */
package com.pelrara.smartime2.http.bean;

/**
 * There is only the implicit no-argument constructor, so a fresh instance has every int at 0, both
 * doubles at 0.0, both booleans false, and every String and the device null until something sets
 * them.
 */
public class ServerUserInfo {
    /**
     * A primitive int, so an unset uid reads as 0 rather than null; the nested device carries its
     * own uid, and nothing here keeps the two equal.
     */
    private int uid;
    /**
     * All four time fields are plain Strings; no parsing, and no ordering between createTime,
     * updateTime, registerTime and loginTime, is enforced.
     */
    private String createTime;
    private String updateTime;
    private String registerTime;
    private String loginTime;
    private String email;
    private String password;
    /**
     * The login identifier fields (qqOpenid through twitterId, plus googleId and deviceUniqueId
     * further down) are independent nullable Strings, and any number of them may be set at once.
     */
    private String qqOpenid;
    private String wxOpenid;
    private String facebookId;
    private String twitterId;
    /**
     * headImage and coverImage are stored as opaque Strings; nothing in this class loads or
     * validates them.
     */
    private String headImage;
    private String coverImage;//封面图片
    private String token;
    private String name;
    /**
     * gender, unit and loginType are bare int codes with no range check, so 0 is both the default
     * and a value a caller may have set on purpose.
     */
    private int gender;
    private String birthday;
    /**
     * age is stored independently of birthday; setting one does not update the other.
     */
    private int age;
    private int height;
    private int weight;
    private int stepSize;
    private int unit;
    private String country;
    private String city;
    /**
     * lat and lon default to 0.0, so by value alone an unset location cannot be told apart from a
     * real point at 0.0, 0.0.
     */
    private double lat;
    private double lon;
    private int loginType;
    /**
     * Null until setDevice is called; getDevice hands back this same reference, so changes made
     * through it show up in this object and in its toString output.
     */
    private ServerUserDevice device;
    /**
     * Both flags default to false, so a missing value reads the same as an explicit false.
     */
    private boolean finishBaseSetting;
    private boolean firstLogin;
    private String deviceUniqueId;
    private String googleId;

    /**
     * Each getter returns its field directly; for device this is the shared object, and the other
     * fields are primitives or immutable Strings.
     */
    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ServerUserDevice getDevice() {
        return device;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public int getGender() {
        return gender;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getHeight() {
        return height;
    }

    public double getLat() {
        return lat;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public int getLoginType() {
        return loginType;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getStepSize() {
        return stepSize;
    }

    public String getToken() {
        return token;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public int getUid() {
        return uid;
    }

    public int getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWeight() {
        return weight;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public boolean isFinishBaseSetting() {
        return finishBaseSetting;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    /**
     * Setters accept any value, including null Strings and zero or negative numbers, and store it
     * without conversion.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDevice(ServerUserDevice device) {
        this.device = device;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFinishBaseSetting(boolean finishBaseSetting) {
        this.finishBaseSetting = finishBaseSetting;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    @Override
    public String toString() {
        // Builds one line listing every field, with numbers and booleans unquoted and most String
        // fields in single quotes, so a null String prints as 'null'; deviceUniqueId and googleId
        // are printed without quotes, and device goes through ServerUserDevice.toString or prints
        // as null.
        return "ServerUserInfo{" +
                "uid=" + uid +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", qqOpenid='" + qqOpenid + '\'' +
                ", wxOpenid='" + wxOpenid + '\'' +
                ", facebookId='" + facebookId + '\'' +
                ", twitterId='" + twitterId + '\'' +
                ", headImage='" + headImage + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", stepSize=" + stepSize +
                ", unit=" + unit +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", loginType=" + loginType +
                ", device=" + device +
                ", finishBaseSetting=" + finishBaseSetting +
                ", firstLogin=" + firstLogin +
                ", deviceUniqueId=" + deviceUniqueId +
                ", googleId=" + googleId +
                '}';
    }

    /**
     * Being static, this nested bean holds no reference to an enclosing ServerUserInfo and can be
     * created and filled on its own.
     */
    public static class ServerUserDevice {

        /**
         * A boxed Long, so unlike the int fields it stays null until set, and a caller unboxing a
         * null id to long gets a NullPointerException.
         */
        private Long id;
        private String createTime;
        private String updateTime;
        /**
         * This uid is separate from ServerUserInfo.uid; devicePlan and number are unchecked int
         * codes that default to 0.
         */
        private int uid;
        private int devicePlan;
        private int number;
        private String uuid;
        private String mac;

        /**
         * Leaves every field at its default: id, both times, uuid and mac null, and the ints 0.
         */
        public ServerUserDevice() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDevicePlan() {
            return devicePlan;
        }

        public Long getId() {
            return id;
        }

        public String getMac() {
            return mac;
        }

        public int getNumber() {
            return number;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDevicePlan(int devicePlan) {
            this.devicePlan = devicePlan;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            // The String fields are quoted and id is printed bare, so a null id shows as null
            // without quotes.
            return "ServerUserDevice{" +
                    "id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", uid=" + uid +
                    ", devicePlan=" + devicePlan +
                    ", number=" + number +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }

        /**
         * Fills the five identifying fields in one call; id, createTime and updateTime are not
         * parameters and stay null until their setters are used.
         */
        public ServerUserDevice(int uid, int devicePlan, int number, String uuid, String mac) {
            this.uid = uid;
            this.devicePlan = devicePlan;
            this.number = number;
            this.uuid = uuid;
            this.mac = mac;
        }
    }
}
