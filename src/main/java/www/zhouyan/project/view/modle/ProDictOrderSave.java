package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 字典排序: the new order of the entries of a product dictionary.
 */
public class ProDictOrderSave implements Serializable {
    private ArrayList<String> dictguid;
    private String guidgroup;

    public void setDictguid(ArrayList<String> dictguid) {
        this.dictguid = dictguid;
    }

    public void setGuidgroup(String guidgroup) {
        this.guidgroup = guidgroup;
    }
}
