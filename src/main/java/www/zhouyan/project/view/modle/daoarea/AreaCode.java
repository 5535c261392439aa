package www.zhouyan.project.view.modle.daoarea;

import java.io.Serializable;

/**
 * One row of the area-code table in the bundled database assets/sykj.db: an administrative area
 * code (province xx0000, city xxxx00, county xxxxxx), its name, its full name and its telephone
 * zone code. position, flag and check are screen state of the pickers and are not stored.
 */
public class AreaCode implements Serializable {

    private Long id;
    private String AreaCode;
    private String AreaName;
    private String ZoneCode;
    private String areanamefull;

    // Not stored in the table.
    private int position;
    private boolean isflag;
    private boolean ischeck;

    public AreaCode() {
    }

    public AreaCode(Long id, String AreaCode, String AreaName, String ZoneCode, String areanamefull) {
        this.id = id;
        this.AreaCode = AreaCode;
        this.AreaName = AreaName;
        this.ZoneCode = ZoneCode;
        this.areanamefull = areanamefull;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getZoneCode() {
        return ZoneCode;
    }

    public void setZoneCode(String ZoneCode) {
        this.ZoneCode = ZoneCode;
    }

    public String getareanamefull() {
        return areanamefull;
    }

    public void setareanamefull(String areanamefull) {
        this.areanamefull = areanamefull;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isflag() {
        return isflag;
    }

    public void setIsflag(boolean isflag) {
        this.isflag = isflag;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
