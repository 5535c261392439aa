/*
 * Bundles template data: a list of Code entries (a code plus colorname and sizename), an Lbdata
 * record of named text fields, an ArrayList of SKUEntity rows with an int tprice, and the
 * syscolors and syssizes strings. Every class only stores values through getters and setters.
 * Nothing links the SKU rows, the codes and the color or size strings, so keeping them consistent
 * is the caller's job. Lbdata also holds its own list of Code, separate from the top-level codes
 * list.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Template data. It is Serializable, and so are its nested classes.
 */
public class TemplateSource implements Serializable {

    /**
     * Getters here return the stored list references, not copies, so a caller who mutates a
     * returned list changes this object; for serialization, the runtime list types must be
     * Serializable too.
     */
    private List<Code> codes;
    private Lbdata lbdata;
    /**
     * Typed as ArrayList rather than List, so setSkus will not accept a List.of or Arrays.asList
     * result unless it is first copied into an ArrayList.
     */
    private ArrayList<SKUEntity> skus;
    /**
     * syscolors and syssizes are single strings; nothing here splits them or checks them against
     * the colorname and sizename values in skus or codes.
     */
    private String syscolors;
    private String syssizes;


    public ArrayList<SKUEntity> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<SKUEntity> skus) {
        this.skus = skus;
    }

    public String getSyscolors() {
        return syscolors;
    }

    public void setSyscolors(String syscolors) {
        this.syscolors = syscolors;
    }

    public String getSyssizes() {
        return syssizes;
    }

    public void setSyssizes(String syssizes) {
        this.syssizes = syssizes;
    }

    public List<Code> getCodes() {
        return codes;
    }

    public void setCodes(List<Code> codes) {
        this.codes = codes;
    }

    public Lbdata getLbdata() {
        return lbdata;
    }

    public void setLbdata(Lbdata lbdata) {
        this.lbdata = lbdata;
    }

    /**
     * Only lbdata appears in the output, so codes, skus, syscolors and syssizes are left out.
     * Lbdata does not override toString, so its part prints Object's default class name and hash
     * code rather than field values.
     */
    @Override
    public String toString() {
        return "TemplateSource{" +
                ", lbdata=" + lbdata +
                '}';
    }

    /**
     * One row pairing a colorname and sizename with an int tprice that defaults to 0, so an unset
     * price reads as 0.
     */
    public static class SKUEntity implements Serializable {

        private String colorname;
        private String sizename;
        private int tprice;

        public String getColorname() {
            return colorname;
        }

        public void setColorname(String colorname) {
            this.colorname = colorname;
        }

        public String getSizename() {
            return sizename;
        }

        public void setSizename(String sizename) {
            this.sizename = sizename;
        }

        public int getTprice() {
            return tprice;
        }

        public void setTprice(int tprice) {
            this.tprice = tprice;
        }
    }

    /**
     * Fields use Chinese identifiers, which Java allows. Each has a get/set pair named get or set
     * plus the field name, so under JavaBeans rules the property names equal the field names
     * exactly. Renaming a field or accessor changes the property name seen by anything that maps
     * beans by name.
     */
    public static class Lbdata implements Serializable {
        /**
         * The nine fields 保留字段1 to 保留字段9 are plain Strings with no special handling; they are
         * declared out of order, but each has its own accessor pair.
         */
        private String 保留字段1;
        private String 保留字段6;
        /**
         * 吊牌价, 成本价 and 批发价 are Strings, unlike SKUEntity.tprice, which is an int, so any
         * arithmetic on them needs parsing first.
         */
        private String 吊牌价;
        private String 规格;
        private String 面料成分;
        private String 保留字段7;
        private String 填充物成份;
        private String 保留字段8;
        private String 保留字段4;
        private String 保留字段9;
        private String 颜色;
        private String 配料成分;
        private String 货号;
        private String 安全类别;
        private String 品牌;
        private String 里料成分;
        private String 保留字段2;
        private String 成本价;
        private String 充棉;
        private String 保留字段3;
        private String 保留字段5;
        private String 执行标准;
        private String 安全技术规范;
        private String 质量等级;
        private String 批发价;
        private String 码段;
        private String 备注;
        private String 商品名称;
        /**
         * Typed as List<Code>, the same nested Code class the outer codes field uses; the two
         * lists are stored separately, and nothing here keeps them in step.
         */
        private List<Code> 产品代码;


        public String get成本价() {
            return 成本价;
        }

        public void set成本价(String 成本价) {
            this.成本价 = 成本价;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get货号() {
            return 货号;
        }

        public void set货号(String 货号) {
            this.货号 = 货号;
        }

        public String get品牌() {
            return 品牌;
        }

        public void set品牌(String 品牌) {
            this.品牌 = 品牌;
        }

        public String get颜色() {
            return 颜色;
        }

        public void set颜色(String 颜色) {
            this.颜色 = 颜色;
        }

        public String get规格() {
            return 规格;
        }

        public void set规格(String 规格) {
            this.规格 = 规格;
        }

        public String get批发价() {
            return 批发价;
        }

        public void set批发价(String 批发价) {
            this.批发价 = 批发价;
        }

        public String get吊牌价() {
            return 吊牌价;
        }

        public void set吊牌价(String 吊牌价) {
            this.吊牌价 = 吊牌价;
        }

        public String get备注() {
            return 备注;
        }

        public void set备注(String 备注) {
            this.备注 = 备注;
        }

        public String get码段() {
            return 码段;
        }

        public void set码段(String 码段) {
            this.码段 = 码段;
        }

        public String get面料成分() {
            return 面料成分;
        }

        public void set面料成分(String 面料成分) {
            this.面料成分 = 面料成分;
        }

        public String get里料成分() {
            return 里料成分;
        }

        public void set里料成分(String 里料成分) {
            this.里料成分 = 里料成分;
        }

        public String get配料成分() {
            return 配料成分;
        }

        public void set配料成分(String 配料成分) {
            this.配料成分 = 配料成分;
        }

        public String get填充物成份() {
            return 填充物成份;
        }

        public void set填充物成份(String 填充物成份) {
            this.填充物成份 = 填充物成份;
        }

        public String get充棉() {
            return 充棉;
        }

        public void set充棉(String 充棉) {
            this.充棉 = 充棉;
        }

        public String get执行标准() {
            return 执行标准;
        }

        public void set执行标准(String 执行标准) {
            this.执行标准 = 执行标准;
        }

        public String get安全技术规范() {
            return 安全技术规范;
        }

        public void set安全技术规范(String 安全技术规范) {
            this.安全技术规范 = 安全技术规范;
        }

        public String get安全类别() {
            return 安全类别;
        }

        public void set安全类别(String 安全类别) {
            this.安全类别 = 安全类别;
        }

        public String get质量等级() {
            return 质量等级;
        }

        public void set质量等级(String 质量等级) {
            this.质量等级 = 质量等级;
        }

        public String get保留字段1() {
            return 保留字段1;
        }

        public void set保留字段1(String 保留字段1) {
            this.保留字段1 = 保留字段1;
        }

        public String get保留字段2() {
            return 保留字段2;
        }

        public void set保留字段2(String 保留字段2) {
            this.保留字段2 = 保留字段2;
        }

        public String get保留字段3() {
            return 保留字段3;
        }

        public void set保留字段3(String 保留字段3) {
            this.保留字段3 = 保留字段3;
        }

        public String get保留字段4() {
            return 保留字段4;
        }

        public void set保留字段4(String 保留字段4) {
            this.保留字段4 = 保留字段4;
        }

        public String get保留字段5() {
            return 保留字段5;
        }

        public void set保留字段5(String 保留字段5) {
            this.保留字段5 = 保留字段5;
        }

        public String get保留字段6() {
            return 保留字段6;
        }

        public void set保留字段6(String 保留字段6) {
            this.保留字段6 = 保留字段6;
        }

        public String get保留字段7() {
            return 保留字段7;
        }

        public void set保留字段7(String 保留字段7) {
            this.保留字段7 = 保留字段7;
        }

        public String get保留字段8() {
            return 保留字段8;
        }

        public void set保留字段8(String 保留字段8) {
            this.保留字段8 = 保留字段8;
        }

        public String get保留字段9() {
            return 保留字段9;
        }

        public void set保留字段9(String 保留字段9) {
            this.保留字段9 = 保留字段9;
        }

        /**
         * Returns the stored list itself, so edits to it change this Lbdata.
         */
        public List<Code> get产品代码() {
            return 产品代码;
        }


        public void set产品代码(List<Code> 产品代码) {
            this.产品代码 = 产品代码;
        }
    }

    /**
     * Shared by TemplateSource.codes and Lbdata.产品代码; each entry pairs one code string with a
     * colorname and sizename, all starting null.
     */
    public static class Code implements Serializable {

        private String code;
        private String colorname;
        private String sizename;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColorname() {
            return colorname;
        }

        public void setColorname(String colorname) {
            this.colorname = colorname;
        }

        public String getSizename() {
            return sizename;
        }

        public void setSizename(String sizename) {
            this.sizename = sizename;
        }
    }
}
