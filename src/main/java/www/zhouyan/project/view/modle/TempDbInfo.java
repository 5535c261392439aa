/*
 * Row-like holder of the ints id and typeid, a typename, a varjson string and a deleteflag
 * boolean, each with plain accessors.
 */
package www.zhouyan.project.view.modle;

public class TempDbInfo {
    private int id;
    private String typename;
    private int typeid;

    /**
     * Kept as raw text; no JSON parsing or validation is done here.
     */
    private String varjson;
    /**
     * Starts false; its getter is isDeleteflag, the JavaBeans form for a primitive boolean.
     */
    private boolean deleteflag;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getVarjson() {
        return varjson;
    }

    public void setVarjson(String varjson) {
        this.varjson = varjson;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
