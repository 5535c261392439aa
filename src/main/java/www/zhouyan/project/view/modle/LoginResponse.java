/*
 * Holds the result of a login as a read-only bean: the company, shop and user identity, the hosts
 * to call next, the remaining days, the paid state and a list of services with their expiry. Every
 * field has a getter and none has a setter, so its values are set from outside the class. Because
 * it is Serializable, it can be passed along whole.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回: company, user, hosts and services returned by the login.
 */
public class LoginResponse implements Serializable {
    /**
     * apihost, orderhost and snaphost are three separate host strings kept as received; nothing
     * here combines or checks them.
     */
    private String apihost;
    private String bannertime;
    private String cguid;
    private int cid;
    private String clientid;
    private String cname;
    private int keyboardtype;
    private String mac;
    private String mobile;
    private String orderhost;
    /**
     * remainday is a plain int; zero or a negative value is kept as given, with no check in this
     * class.
     */
    private int remainday;
    /**
     * services stays null unless filled in, so a caller looping over getServices() must check it
     * first.
     */
    private List<ServiceBean> services;
    private String sguid;
    private String sname;
    private String snaphost;
    private String synctime;
    private String uname;
    private AppURL versioninfo;
    private boolean ispay;
    private boolean showstorenumber;

    public String getApihost() {
        return apihost;
    }

    public String getBannertime() {
        return bannertime;
    }

    public String getCguid() {
        return cguid;
    }

    public int getCid() {
        return cid;
    }

    public String getClientid() {
        return clientid;
    }

    public String getCname() {
        return cname;
    }

    public int getKeyboardtype() {
        return keyboardtype;
    }

    public String getMac() {
        return mac;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderhost() {
        return orderhost;
    }

    public int getRemainday() {
        return remainday;
    }

    public List<ServiceBean> getServices() {
        return services;
    }

    public String getSguid() {
        return sguid;
    }

    public String getSname() {
        return sname;
    }

    public String getSnaphost() {
        return snaphost;
    }

    public String getSynctime() {
        return synctime;
    }

    public String getUname() {
        return uname;
    }

    public AppURL getVersioninfo() {
        return versioninfo;
    }

    public boolean isIspay() {
        return ispay;
    }

    public boolean isShowstorenumber() {
        return showstorenumber;
    }

    /**
     * Pairs an int service type code with its expiry date, which stays a string and is not parsed
     * here.
     */
    public static class ServiceBean implements Serializable {
        private String expiredate;
        private int pstype;

        public String getExpiredate() {
            return expiredate;
        }

        public int getPstype() {
            return pstype;
        }
    }
}
