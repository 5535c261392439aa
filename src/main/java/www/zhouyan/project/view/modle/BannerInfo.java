/*
 * Holds a single picture URL per banner, readable through one getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of LoginService/BannerList.
 */
public class BannerInfo implements Serializable {
    private String picurl;

    public String getPicurl() {
        return picurl;
    }
}
