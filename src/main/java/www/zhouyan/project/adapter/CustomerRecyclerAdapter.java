/*
 * Binds Customer rows into a RecyclerView. One line shows a figure chosen by the sort field in
 * orderfiled, the name is colored by stop state, and rows are striped by position. When typeId is
 * 1, a letter header appears above the first row of each first-letter group. The header logic
 * relies on getSectionForPosition, which turns a row's first letter into a character code, and
 * getPositionForSection, which finds the first row with that code; convert compares the two. The
 * sort field and header mode are set through their setters and read on each bind.
 */
package www.zhouyan.project.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;

public class CustomerRecyclerAdapter extends
        BaseQuickAdapter<Customer, BaseViewHolder> {

    private IOnItemClickListener listener;
    /**
     * Sort field that picks which figure convert writes into tv_amount. The accessors never store
     * null, and convert depends on that because switching on a null string throws.
     */
    private String orderfiled = "name";

    public CustomerRecyclerAdapter(int layoutResId,
                                   @Nullable List<Customer> data, IOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public String getOrderfiled() {
        if (orderfiled == null) {
            orderfiled = "name";
        }

        return orderfiled;
    }

    public void setOrderfiled(String orderfiled) {
        // A null argument falls back to name, so later binds show the balance line.
        if (orderfiled == null) {
            this.orderfiled = "name";
        } else {
            this.orderfiled = orderfiled;
        }
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Only the value 1 turns on the first-letter headers; the default 0 and any other value hide
     * them.
     */
    private int typeId;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Customer customer) {
        if (customer != null && helper != null) {
            // Records the row's current layout position on the customer so the striping and the
            // header check below use it.
            customer.setPosition(helper.getLayoutPosition());

            int position = customer.getPosition();
            TextView tv_amount = (TextView) helper.itemView
                    .findViewById(R.id.tv_amount);
            // A value that matches no case leaves tv_amount untouched, so a recycled row keeps the
            // text and color from its earlier bind.
            switch (orderfiled) {
                case "name":
                // The name and balance sort orders both show the balance.
                case "balance":

                    // Amounts are kept in thousandths, so a balance of -12500 becomes -12.5 before
                    // formatting and comma insertion. A negative balance takes a different color
                    // from zero or positive ones.
                    if (customer.getBalance() < 0L) {
                        tv_amount.setText("余额:"
                                + ToolString.getInstance().insertComma(
                                ToolString.getInstance()
                                        .formatString(
                                                customer.getBalance() / 1000.0D), 3));

                        tv_amount.setTextColor(Color.parseColor("#FF0000"));
                    } else {
                        tv_amount.setText("余额:"
                                + ToolString.getInstance().insertComma(
                                ToolString.getInstance()
                                        .formatString(
                                                customer.getBalance() / 1000.0D), 3));

                        tv_amount.setTextColor(Color.parseColor("#383838"));
                    }
                    break;
                case "lasttime":
                    // A null or empty last time shows blank spaces instead of a formatted time.
                    if (!(customer.getLasttime() == null
                            || customer.getLasttime().equals("")
                            || customer.getLasttime().length() == 0)) {
                        tv_amount.setText("最后交易时间:"
                                + ToolString.getInstance().geTime3(
                                customer.getLasttime()));

                        tv_amount.setTextColor(Color.parseColor("#383838"));
                    } else {
                        tv_amount.setText("  ");
                        tv_amount.setTextColor(Color.parseColor("#383838"));
                    }
                    break;
                case "totalamount":
                    // The total is also divided by 1000, but it goes through
                    // format(...).toString() rather than formatString before the commas are added.
                    tv_amount
                            .setText("总交易额："
                                    + ToolString.getInstance().insertComma(
                                    ToolString.getInstance()
                                            .format(
                                                    customer.getTotalamount() / 1000.0D)
                                            .toString(), 3));
                    tv_amount.setTextColor(Color.parseColor("#383838"));

                    break;
                case "totalcount":
                    // Counts are shown as they are, with no scaling or formatting.
                    tv_amount.setText("总交易量:" + customer.getTotalcount());
                    tv_amount.setTextColor(Color.parseColor("#383838"));
                    break;
                case "curramount":
                    tv_amount
                            .setText("本年交易额："
                                    + ToolString.getInstance().insertComma(
                                    ToolString.getInstance()
                                            .format(
                                                    customer.getCurramount() / 1000.0D)
                                            .toString(), 3));
                    tv_amount.setTextColor(Color.parseColor("#383838"));
                    break;
                case "currcount":
                    tv_amount.setText("本年交易量:" + customer.getCurrcount());
                    tv_amount.setTextColor(Color.parseColor("#383838"));
                    break;

            }

            // Stopped customers get their name in the same color used for a negative balance.
            if (customer.isstop()) {
                helper.setTextColor(R.id.tv_city, Color.parseColor("#FF0000"));
            } else {
                helper.setTextColor(R.id.tv_city, Color.parseColor("#383838"));
            }

            helper.setText(R.id.tv_city, customer.getName());

            // A null mobile shows as empty text.
            helper.setText(R.id.tv_name,
                    customer.getMobile() == null ? "" : customer.getMobile());

            final View rl_item = helper.getView(R.id.rl_item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is used without a null check, so the constructor must be given
                    // one.
                    listener.onNewsItemClick(customer);
                }
            });
            if (position % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }

            // The header is gone when typeId is not 1 or the row has no first letter. Otherwise it
            // shows only on the first row with that letter. Example: first letters A, A, B give
            // sections 65, 65, 66; getPositionForSection(65) returns 0, so rows 0 and 2 show
            // headers and row 1 does not.
            if (typeId == 1) {
                int section = getSectionForPosition(position);
                // -1 means no first letter, and then the header is hidden.
                if (section != -1) {
                    if (position == getPositionForSection(section)) {
                        // In this library setGone with true makes the view visible and false makes
                        // it gone, so true here shows the header.
                        helper.setGone(R.id.tv_fileter, true);
                        helper.setText(R.id.tv_fileter, customer.getFirstletter());
                    } else {
                        // Every branch sets the header visibility explicitly because a recycled
                        // view may still carry a header from an earlier row.
                        helper.setGone(R.id.tv_fileter, false);
                    }
                } else {
                    helper.setGone(R.id.tv_fileter, false);
                }
            } else {
                helper.setGone(R.id.tv_fileter, false);
            }

            if (customer.getPosition() % 2 == 0) {
                rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
            } else {
                rl_item.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Returns the character code of the row's first letter (for example, B gives 66). It returns
     * -1 when the position is not below the count, or when the customer or its letter is null or
     * empty. Only the first character counts.
     */
    public int getSectionForPosition(int position) {
        int ret = -1;
        if (position < getCount()) {

            List<Customer> items = this.getData();

            if (items != null) {
                if (items.get(position) != null) {
                    {
                        if (items.get(position).getFirstletter() != null
                                && items.get(position).getFirstletter().length() != 0) {
                            ret = items.get(position).getFirstletter().charAt(0);
                        }
                    }
                }
            }

        }
        return ret;
    }

    public int getCount() {
        return this.getData().size();
    }

    /**
     * 根据前面的首字母确定后面listView应该显示的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first matching row wins and a call can cost one full pass
        // over the list. It returns -1 when no row starts with that code.
        for (int i = 0; i < getCount(); i++) {
            List<Customer> items = this.getData();

            if (items != null) {
                if (items.get(i) != null) {
                    {
                        if (items.get(i).getFirstletter() != null
                                && items.get(i).getFirstletter().length() != 0) {
                            char firstChar = items.get(i).getFirstletter()
                                    .charAt(0);
                            // The char is widened to int for the comparison, so codes from
                            // getSectionForPosition match directly.
                            if (firstChar == section) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public interface IOnItemClickListener {
        void onNewsItemClick(Customer customer);
    }

}
