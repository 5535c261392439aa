/*
 * Serializable bean for one named entry with a guid, a position, an int rate and an int tprice; it
 * does no validation or arithmetic, so any range for rate or tprice is left to the code that uses
 * it.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * The price and discount rate (percent) of one customer level for a product, as listed by LevelPriceActivity and GoodsLevelAdapter.
 */
public class CustomerPrice implements Serializable {
    private String guid;
    private String name;
    private int position;
    private int rate;
    private int tprice;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getTprice() {
        return tprice;
    }

    public void setTprice(int tprice) {
        this.tprice = tprice;
    }

    /**
     * Declared because the three-argument constructor below removes Java's implicit no-argument
     * constructor.
     */
    public CustomerPrice() {
    }
    
    /**
     * Sets only guid, name and tprice; position and rate stay 0 until their setters are called.
     */
    public CustomerPrice(String guid, String name, int tprice) {
        this.guid = guid;
        this.name = name;
        this.tprice = tprice;
    }
}
