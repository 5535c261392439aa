/*
 * Describes one heading entry with a display title, a field name and a visibility flag that
 * defaults to false. The getter isVisibile keeps the field's spelling, so bean tools see a
 * property named visibile.
 */
package www.zhouyan.project.view.modle;

public class HeadsBean {
    private String titlename;
    private String fieldname;
    private boolean visibile;

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public boolean isVisibile() {
        return visibile;
    }

    public void setVisibile(boolean visibile) {
        this.visibile = visibile;
    }

}
