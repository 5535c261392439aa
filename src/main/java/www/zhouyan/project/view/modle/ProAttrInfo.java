/*
 * Holds a product's label attributes as serializable String fields, each with a getter and setter
 * except cguid and pguid, which only have setters. Every field starts as null, so any reader must
 * handle null for an attribute that was never filled. No field is checked or normalised here: any
 * String, including an empty one, is stored exactly as given.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 商品标签属性: the label attributes (fabric, standard, grade...) of a product.
 */
public class ProAttrInfo implements Serializable {
    /**
     * colors and sizes are single Strings, not lists, so several colours or sizes share one text
     * value. This class does not split or join that value.
     */
    private String colors;
    private String execstandard;
    private String fabric;
    private String fillcotton;
    private String filler;
    private String ingredients;
    private String inside;
    /**
     * qualitygrade, execstandard, safecategory and safecode are free text. This class checks
     * neither their format nor their content.
     */
    private String qualitygrade;
    /**
     * reserve1 to reserve9 are nine further String fields with the same getter and setter pattern
     * as the named attributes. This class gives them no meaning or format.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    private String reserve6;
    private String reserve7;
    private String reserve8;
    private String reserve9;
    private String safecategory;
    private String safecode;
    private String sizecode;
    private String sizes;
    /**
     * cguid and pguid can be set here but not read back through this class, so they only travel
     * with the object when it is passed on.
     */
    private String cguid;
    private String pguid;

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getExecstandard() {
        return execstandard;
    }

    public void setExecstandard(String execstandard) {
        this.execstandard = execstandard;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public String getFillcotton() {
        return fillcotton;
    }

    public void setFillcotton(String fillcotton) {
        this.fillcotton = fillcotton;
    }

    public String getFiller() {
        return filler;
    }

    public void setFiller(String filler) {
        this.filler = filler;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public String getQualitygrade() {
        return qualitygrade;
    }

    public void setQualitygrade(String qualitygrade) {
        this.qualitygrade = qualitygrade;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public String getReserve6() {
        return reserve6;
    }

    public void setReserve6(String reserve6) {
        this.reserve6 = reserve6;
    }

    public String getReserve7() {
        return reserve7;
    }

    public void setReserve7(String reserve7) {
        this.reserve7 = reserve7;
    }

    public String getReserve8() {
        return reserve8;
    }

    public void setReserve8(String reserve8) {
        this.reserve8 = reserve8;
    }

    public String getReserve9() {
        return reserve9;
    }

    public void setReserve9(String reserve9) {
        this.reserve9 = reserve9;
    }

    public String getSafecategory() {
        return safecategory;
    }

    public void setSafecategory(String safecategory) {
        this.safecategory = safecategory;
    }

    public String getSafecode() {
        return safecode;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public String getSizecode() {
        return sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }
}
