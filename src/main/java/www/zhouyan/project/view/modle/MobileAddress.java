/*
 * Wraps a phone-number area lookup: a result code string beside a ResultBean carrying the area
 * code and city, all read-only.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 手机号归属地: the area of a mobile number.
 */
public class MobileAddress implements Serializable {
    /**
     * result stays null unless filled in, so check it before reading the area code or city.
     */
    private ResultBean result;
    private String resultcode;

    public ResultBean getResult() {
        return result;
    }

    public String getResultcode() {
        return resultcode;
    }

    public static class ResultBean implements Serializable {
        private String areacode;
        private String city;

        public String getAreacode() {
            return areacode;
        }

        public String getCity() {
            return city;
        }
    }
}
