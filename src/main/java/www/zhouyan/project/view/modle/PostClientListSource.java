/*
 * Collects the filters, sort order and paging for a customer or supplier list query in setter-only
 * fields. The object is filled in and passed on as a whole; nothing in this class reads the values
 * back.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户列表查询: the filters of the customer/supplier list.
 */
public class PostClientListSource implements Serializable {
    private int clienttype;
    private int ispush;
    private String key;
    private String orderfield;
    /**
     * pageindex and pagesize are plain ints, so an unset page or size goes out as 0. levels and
     * areacodes stay null unless a list is set.
     */
    private int pageindex;
    private int pagesize;
    private String sort;
    private int state;
    private ArrayList<String> levels;
    private ArrayList<String> areacodes;

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLevels(ArrayList<String> levels) {
        this.levels = levels;
    }

    public void setAreacodes(ArrayList<String> areacodes) {
        this.areacodes = areacodes;
    }
}
