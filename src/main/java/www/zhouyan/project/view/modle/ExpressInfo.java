/*
 * Describes one shipment entry: two identifier strings, a package count, a remark, a numeric id
 * and a list of code entries, each with a code, a shipper code and a shipper name. This class and
 * its nested CodelistBean are both Serializable, and both build their toString output from all of
 * their fields.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

//快递单列表信息模型

public class ExpressInfo implements Serializable {


    /**
     * oguid :
     * packagequantity : 1
     * remark :
     * cguid :
     * id : 0
     * codelist : [{"shippername":"","code":"F222"}]
     */

    private String oguid;
    /**
     * Starts at 1, so an entry built without setting it counts one package; id starts at 0.
     */
    private int packagequantity = 1;
    private String remark;
    private String cguid;
    private int id = 0;
    private List<CodelistBean> codelist;

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public int getPackagequantity() {
        return packagequantity;
    }

    public void setPackagequantity(int packagequantity) {
        this.packagequantity = packagequantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<CodelistBean> getCodelist() {
        return codelist;
    }

    public void setCodelist(List<CodelistBean> codelist) {
        this.codelist = codelist;
    }

    /**
     * Renders every field in brace form with a leading space. The code list is printed through the
     * list's own toString, which calls CodelistBean.toString for each element, and a null list
     * prints as null. Example: oguid o, quantity 1, empty remark, cguid c, id 0 and one code F222
     * with no shipper code and an empty shipper name give  {oguid='o', packagequantity=1,
     * remark='', cguid='c', id=0, codelist=[ {code='F222', shippercode='null', shippername=''}]}.
     */
    @Override
    public String toString() {
        return " {" +
                "oguid='" + oguid + '\'' +
                ", packagequantity=" + packagequantity +
                ", remark='" + remark + '\'' +
                ", cguid='" + cguid + '\'' +
                ", id=" + id +
                ", codelist=" + codelist +
                '}';
    }


    public static class CodelistBean implements Serializable {
        /**
         * shippername :
         * code : F222
         */


        private String code;

        private String shippercode;
        private String shippername;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShippercode() {
            return shippercode;
        }

        public void setShippercode(String shippercode) {
            this.shippercode = shippercode;
        }

        public String getShippername() {
            return shippername;
        }

        public void setShippername(String shippername) {
            this.shippername = shippername;
        }

        @Override
        public String toString() {
            return " {" +
                    "code='" + code + '\'' +
                    ", shippercode='" + shippercode + '\'' +
                    ", shippername='" + shippername + '\'' +
                    '}';
        }
    }
}
