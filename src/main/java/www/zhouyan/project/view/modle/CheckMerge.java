/*
 * Write-only request body pairing an int checktype with a list of string ids; setIds stores the
 * list reference as passed, not a copy.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of order/checkMerge.
 */
public class CheckMerge implements Serializable {
    private int checktype;
    private ArrayList<String> ids;

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
