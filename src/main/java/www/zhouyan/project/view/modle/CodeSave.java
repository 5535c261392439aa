/*
 * Pairs one product identifier string with a list of CodeinfoList entries. The setter keeps the
 * caller's list itself, so this object and the caller share any later changes.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class CodeSave {
    private String pguid;
    private ArrayList<CodeinfoList> codes;

    public ArrayList<CodeinfoList> getCodes() {
        return codes;
    }

    public void setCodes(ArrayList<CodeinfoList> codes) {
        this.codes = codes;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }
}
