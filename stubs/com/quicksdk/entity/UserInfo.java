/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.entity;

public class UserInfo {
    private String UID;
    private String userName;
    private String token;
    private String realName;
    private String age;

    public String getUID() { return UID; }
    public void setUID(String UID) { this.UID = UID; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }

    @Override
    public String toString() {
        return "UserInfo{uid=" + UID + ", realName=" + realName + ", age=" + age + "}";
    }
}
