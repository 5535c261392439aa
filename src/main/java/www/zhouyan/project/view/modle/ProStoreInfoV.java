/*
 * Pairs a product's price history with its stock lines; both Price and ProStoreInfo entries carry
 * colorguid and sizeguid, so callers can match a price to stock by that pair. Everything is
 * read-only.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品库存与历史价: stock and last prices of a product per colour/size.
 */
public class ProStoreInfoV implements Serializable {
    private ArrayList<Price> prices;
    private ArrayList<ProStoreInfo> stores;

    public ArrayList<Price> getPrices() {
        return prices;
    }

    public ArrayList<ProStoreInfo> getStores() {
        return stores;
    }

    public static class Price implements Serializable {
        private String colorguid;
        /**
         * opttime is kept as a raw string; nothing here parses it.
         */
        private String opttime;
        private int price;
        private int quantity;
        private String sizeguid;

        public String getColorguid() {
            return colorguid;
        }

        public String getOpttime() {
            return opttime;
        }

        public int getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSizeguid() {
            return sizeguid;
        }
    }
}
