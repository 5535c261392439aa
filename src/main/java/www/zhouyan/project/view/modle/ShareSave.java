/*
 * Carries share settings as plain fields: an int sharetype plus the strings cguid, sharename,
 * host, shareparam and sharemobile, each with a getter and setter and no checks. The static nested
 * ShareSaveEntity is a separate holder for order-related ids. ShareSave has no field of that type,
 * so the two are filled and passed on independently.
 */
package www.zhouyan.project.view.modle;

public class ShareSave {

    private String cguid;

    /**
     * Defaults to 0 until setSharetype is called; no range is enforced.
     */
    private int sharetype;
    private String sharename;
    private String host;
    private String shareparam;
    private String sharemobile;


    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getShareparam() {
        return shareparam;
    }

    public void setShareparam(String shareparam) {
        this.shareparam = shareparam;
    }

    public String getSharemobile() {
        return sharemobile;
    }

    public void setSharemobile(String sharemobile) {
        this.sharemobile = sharemobile;
    }


    /**
     * Static, so it can exist without a ShareSave instance; its cguid is stored apart from the
     * outer cguid, and nothing keeps the two equal.
     */
    public static class ShareSaveEntity {

        private String guid;
        /**
         * ordertype and clienttype are ints that start at 0, while every String field here starts
         * null, so callers must set each id they rely on.
         */
        private int ordertype;
        private String orderid;
        private int clienttype;
        private String cguid;
        private String oguid;
        private String pguid;

        public String getCguid() {
            return cguid;
        }

        public void setCguid(String cguid) {
            this.cguid = cguid;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getClienttype() {
            return clienttype;
        }

        public void setClienttype(int clienttype) {
            this.clienttype = clienttype;
        }

        public String getPguid() {
            return pguid;
        }

        public void setPguid(String pguid) {
            this.pguid = pguid;
        }

        public String getOguid() {
            return oguid;
        }

        public void setOguid(String oguid) {
            this.oguid = oguid;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
