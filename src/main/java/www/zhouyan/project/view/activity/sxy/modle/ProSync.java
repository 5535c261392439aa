/*
 * Holds the options for copying one product from another host: seven copy flags that all start
 * true, an update-content type that starts at 1, a record id and the product guid. The class has
 * only getters and setters, with no checks.
 */
package www.zhouyan.project.view.activity.sxy.modle;

public class ProSync {
    private boolean color; // — 是否复制颜色 默认true
    private boolean size;  //是否复制尺码 默认true
    private boolean property; //是否复制其他属性 默认true
    private boolean cprice ; //是否复制成本价默认true
    private boolean tprice ; //是否复制分销价区间范围 默认true
    private boolean code ; //是否复制商品编码   默认true
    private boolean image ; //是否复制图片信息默认true
    /**
     * The constructor sets this to 1; nothing in this class ever sets another value unless
     * setSynctimetype is called.
     */
    private int synctimetype ; //更新内容
    /**
     * Stays 0 until setId is called.
     */
    private int id ; //id

    /**
     * The constructor does not set this, so it stays null until setOtherguid is called.
     */
    private  String otherguid ; //商品guid;


    /**
     * A new instance means copy everything. Every flag starts on, so a caller only has to turn off
     * the parts it wants to skip.
     */
    public ProSync(){
        color=true;
        size=true;
        property=true;
        cprice=true;
        tprice=true;
        code=true;
        image=true;
        synctimetype=1;
    }
    public String getOtherguid() {
        return otherguid;
    }

    public void setOtherguid(String otherguid) {
        this.otherguid = otherguid;
    }

    public int getSynctimetype() {
        return synctimetype;
    }

    public void setSynctimetype(int synctimetype) {
        this.synctimetype = synctimetype;
    }


    public boolean isColor() {
        return color;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    public boolean isSize() {
        return size;
    }

    public void setSize(boolean size) {
        this.size = size;
    }

    public boolean isProperty() {
        return property;
    }

    public void setProperty(boolean property) {
        this.property = property;
    }

    public boolean isCprice() {
        return cprice;
    }

    public void setCprice(boolean cprice) {
        this.cprice = cprice;
    }

    public boolean isTprice() {
        return tprice;
    }

    public void setTprice(boolean tprice) {
        this.tprice = tprice;
    }

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
