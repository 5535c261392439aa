/*
 * Holds a parsed customer list in three views: a flat list of customers, customers grouped under
 * letter headings, and a summary with a count, a balance and a display type. Summary and
 * Clientletters are static nested classes, so they can be created without an outer instance.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

//客户列表解析
public class CustomerListSource {


    private ArrayList<Customer> details;
    private ArrayList<Clientletters> letters;
    private Summary summary;

    public ArrayList<Clientletters> getLetters() {
        return letters;
    }

    public void setLetters(ArrayList<Clientletters> letters) {
        this.letters = letters;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public ArrayList<Customer> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Customer> details) {
        this.details = details;
    }



    /**
     * The count and balance default to zero and the display type to 1, so a summary built without
     * setters already reports showtype 1.
     */
    public static class Summary {
        private int  totalcount ;
        private long balanceamount = 0;
        private int showtype = 1;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public long getBalanceamount() {
            return balanceamount;
        }

        public void setBalanceamount(long balanceamount) {
            this.balanceamount = balanceamount;
        }


        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }
    }

    /**
     * Each letter bucket keeps its own customer list, held apart from the outer details list.
     */
    public static class Clientletters {
        private String letter;
        private ArrayList<Customer> details;

        public ArrayList<Customer> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<Customer> details) {
            this.details = details;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
