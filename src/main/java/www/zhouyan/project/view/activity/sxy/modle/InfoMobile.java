/*
 * Carries four strings, apihost, cguid, cname and mobile, with getters and no setters. Nothing in
 * the class sets them, so they stay null unless filled from outside, such as by deserializing a
 * reply.
 */
package www.zhouyan.project.view.activity.sxy.modle;

import java.io.Serializable;

/**
 * Reply data of company/InfoMobile.
 */
public class InfoMobile implements Serializable {
    private String apihost;
    private String cguid;
    private String cname;
    private String mobile;

    public String getApihost() {
        return apihost;
    }

    public String getCguid() {
        return cguid;
    }

    public String getCname() {
        return cname;
    }

    public String getMobile() {
        return mobile;
    }
}
