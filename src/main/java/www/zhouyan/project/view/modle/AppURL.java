/*
 * Read-only reply describing an app download: a version string lastver, a numeric lsversion, a
 * numeric type and a url, with no setters, so values come only from the received reply.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of LoginService/AppURL.
 */
public class AppURL implements Serializable {
    private String lastver;
    private int lsversion;
    private int type;
    private String url;

    public String getLastver() {
        return lastver;
    }

    public int getLsversion() {
        return lsversion;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
