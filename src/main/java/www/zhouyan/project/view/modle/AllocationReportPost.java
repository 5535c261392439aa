/*
 * Holds the inputs for an allocation report query: page position and size, a date range kept as
 * text, grouping and ordering settings, and lists of colour, size, identifier and property
 * filters. Every accessor just stores or returns its field, so no value is validated, trimmed or
 * defaulted beyond Java's zero and null.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;
import java.util.List;

public class AllocationReportPost {

    private int pageindex;
    private ArrayList<String> colors;
    private int grouptype;
    private String edate;
    private String orderfield;
    private String bdate;
    private String ordertypeName;
    private String sort;
    /**
     * Ordering is held three ways, as an int code, a name and a sort string, and this class does
     * not keep them in step; a caller that sets one must also set any of the others it relies on.
     */
    private int ordertype;
    private int pagesize;
    /**
     * The list fields start as null, and the setters keep the caller's list reference rather than
     * a copy, so later changes to that list show through the getters.
     */
    private List<String> tosguids;
    private List<String> fromsguids;
    private List<String> pguids;
    /**
     * Property filters are held as SearchItemBean entries, whose content is defined outside this
     * class.
     */
    private ArrayList<SearchItemBean> propertys;
    private ArrayList<String> sizes;

    public ArrayList<String> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public ArrayList<SearchItemBean> getPropertys() {
        return propertys;
    }

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getOrderfield() {
        return orderfield;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getOrdertypeName() {
        return ordertypeName;
    }

    public void setOrdertypeName(String ordertypeName) {
        this.ordertypeName = ordertypeName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public List<String> getTosguids() {
        return tosguids;
    }

    public void setTosguids(List<String> tosguids) {
        this.tosguids = tosguids;
    }

    public List<String> getFromsguids() {
        return fromsguids;
    }

    public void setFromsguids(List<String> fromsguids) {
        this.fromsguids = fromsguids;
    }

    public List<String> getPguids() {
        return pguids;
    }

    public void setPguids(List<String> pguids) {
        this.pguids = pguids;
    }

}
