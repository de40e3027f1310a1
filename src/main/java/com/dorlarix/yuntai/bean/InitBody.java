/*
 * Startup request body holding a push id, OS name and numeric version behind getters and setters;
 * an unset version stays 0.
 */
package com.dorlarix.yuntai.bean;

public class InitBody {
    private String pushid;
    private String os;
    private long version;

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
