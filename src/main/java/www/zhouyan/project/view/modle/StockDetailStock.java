/*
 * Holds a grid of quantities. colorItemDatas lists colours, and each colour has its own list of
 * SizeItemData giving a quantity per size guid and name. sizes and colors hold SearchItemBean
 * lists, and sname holds a single SearchItemBean. Nothing ties these lists together, so a
 * ColorItemData may hold fewer or more size entries than sizes, and readers must not assume each
 * row has one cell per entry of sizes.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 库存明细表: stock table of a shop, colours x sizes.
 */
public class StockDetailStock implements Serializable {
    private ArrayList<ColorItemData> colorItemDatas;
    private ArrayList<SearchItemBean> sizes;
    private SearchItemBean sname;
    private int type;
    /**
     * colors has a setter but no getter, so it cannot be read back through these accessors; it is
     * still serialized with the object.
     */
    private ArrayList<SearchItemBean> colors;

    public ArrayList<ColorItemData> getColorItemDatas() {
        return colorItemDatas;
    }

    public void setColorItemDatas(ArrayList<ColorItemData> colorItemDatas) {
        this.colorItemDatas = colorItemDatas;
    }

    public ArrayList<SearchItemBean> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<SearchItemBean> sizes) {
        this.sizes = sizes;
    }

    public SearchItemBean getSname() {
        return sname;
    }

    public void setSname(SearchItemBean sname) {
        this.sname = sname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColors(ArrayList<SearchItemBean> colors) {
        this.colors = colors;
    }

    /**
     * Static nested, so it holds no reference to a StockDetailStock and can be created and
     * serialized on its own.
     */
    public static class ColorItemData implements Serializable {
        private String colorguid;
        private String colorname;
        private ArrayList<SizeItemData> sizeItemDatas;

        public String getColorguid() {
            return colorguid;
        }

        public void setColorguid(String colorguid) {
            this.colorguid = colorguid;
        }

        public String getColorname() {
            return colorname;
        }

        public void setColorname(String colorname) {
            this.colorname = colorname;
        }

        public ArrayList<SizeItemData> getSizeItemDatas() {
            return sizeItemDatas;
        }

        public void setSizeItemDatas(ArrayList<SizeItemData> sizeItemDatas) {
            this.sizeItemDatas = sizeItemDatas;
        }

        /**
         * One cell of a colour row; quantity is an int starting at 0, so a cell never set reads as
         * 0.
         */
        public static class SizeItemData implements Serializable {
            private int quantity;
            private String sizeguid;
            private String sizename;

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getSizeguid() {
                return sizeguid;
            }

            public void setSizeguid(String sizeguid) {
                this.sizeguid = sizeguid;
            }

            public String getSizename() {
                return sizename;
            }

            public void setSizename(String sizename) {
                this.sizename = sizename;
            }
        }
    }
}
