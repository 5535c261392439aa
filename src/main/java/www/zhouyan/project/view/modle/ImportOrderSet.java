/*
 * Holds the most recent saved import settings: the URL, whether to import images, product mode,
 * friendbusiness, and a nested PriceSet with a price type and amounts. Only PriceSet implements
 * Serializable; the outer class does not.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 获取最近一条抓取订单设置
 */
public class ImportOrderSet {
    private String url;
    /**
     * Null until set, and getPriceSet returns this same instance.
     */
    private PriceSet priceSet;
    private boolean importimg;
    private int productmode;
    private int friendbusiness;

    public int getFriendbusiness() {
        return friendbusiness;
    }

    public void setFriendbusiness(int friendbusiness) {
        this.friendbusiness = friendbusiness;
    }


    /**
     * Groups the price rule; amount and precent are public fields with no accessors that start at
     * 0 and 100, while pricetype and tprice start at 0.
     */
    public static class PriceSet implements Serializable{
        private int pricetype;
        private long tprice;
        public long amount = 0;
        public long precent = 100;

        public int getPricetype() {
            return pricetype;
        }

        public void setPricetype(int pricetype) {
            this.pricetype = pricetype;
        }

        public long getTprice() {
            return tprice;
        }

        public void setTprice(long tprice) {
            this.tprice = tprice;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PriceSet getPriceSet() {
        return priceSet;
    }

    public void setPriceSet(PriceSet priceSet) {
        this.priceSet = priceSet;
    }

    public boolean isImportimg() {
        return importimg;
    }

    public void setImportimg(boolean importimg) {
        this.importimg = importimg;
    }

    public int getProductmode() {
        return productmode;
    }

    public void setProductmode(int productmode) {
        this.productmode = productmode;
    }
}
