/*
 * Serializable holder of cguid, name, clientguid, an int clienttype, remark, outformat, and a list
 * of DetailsBean entries, each naming a detailguid and an int source.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

public class StatementSave implements Serializable {


    private String cguid;
    private String name;
    private String clientguid;
    /**
     * clienttype starts at 1 and remark at an empty string, so unset objects carry those values
     * instead of 0 and null; details still starts null.
     */
    private int clienttype = 1;
    private String remark = "";
    /**
     * For the object to serialize, the List passed to setDetails must itself be a Serializable
     * implementation, as ArrayList is.
     */
    private List<DetailsBean> details;
    private int outformat = 0;

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getOutformat() {
        return outformat;
    }

    public void setOutformat(int outformat) {
        this.outformat = outformat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {

        private String detailguid;
        /**
         * source starts at 1 for each new DetailsBean, so entries built without setSource carry 1.
         */
        private int source = 1;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getDetailguid() {
            return detailguid;
        }

        public void setDetailguid(String detailguid) {
            this.detailguid = detailguid;
        }

    }
}
