/*
 * Keeps one lazily created shared instance that formats money, dates and ID lists for display and
 * caches configuration values read from ToolConfigid and from per-user print settings. Amount
 * formatting runs through newScale(), which turns the configured currency unit into 0 to 3 decimal
 * places; doudefalt, formatString, format, formatLong, insertComma and owing all depend on it, so
 * these helpers show amounts at the same precision. Each cached setting sits in a field that holds
 * null or -1 until its getter first loads it. init() and print() put those markers back, so the
 * next getter call reloads from configuration. The other methods are stateless helpers for joining
 * names, mapping state codes to labels, styling TextViews, clipboard access, dialing and reading
 * text streams.
 */
package www.zhouyan.project.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.LocalDate;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * Every cache field below belongs to the one instance returned by getInstance(), so a value loaded
 * for one screen is what all callers get until init() or print() resets it.
 */
public class ToolString {
    private static ToolString mInstance;
    private ToolString() {

    }

    /**
     * Builds the instance on the first call and hands back that same object afterwards. This is
     * what makes the cached fields behave like process-wide settings.
     */
    public static ToolString getInstance() {
        if (mInstance == null) {
            mInstance = new ToolString();
        }
        return mInstance;

    }

    /**
     * Joins the strings with commas and no spaces, for example ["a","b","c"] gives "a,b,c". A null
     * or empty list gives "".
     */
    public String setSource(ArrayList<String> shops) {
        String s = "";
        if (shops != null && shops.size() != 0) {
            for (String ss : shops) {
                // The separator test looks at the text built so far, not at the position. A
                // leading empty string therefore leaves s empty, and ["", "a"] gives "a" rather
                // than ",a".
                if (s.equals("")) {
                    s += ss;
                } else
                    s += "," + ss;
            }
        }
        return s;
    }

    /**
     * select and unselect are a pair that switch a TextView between the blue selected background
     * and text color and the grey unselected ones. Callers toggle between the two.
     */
    public void select(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_login_shape_blue);
        tv.setTextColor(tv.getContext().getResources().getColor(R.color.text_color_login2));
    }

    public void unselect(TextView tv) {
        tv.setBackgroundResource(R.drawable.bg_login_shape_b2);
        tv.setTextColor(tv.getContext().getResources().getColor(R.color.cal_line_grey));
    }

    /**
     * Same comma join as setSource, but over each user's getName(). A null name is appended as the
     * text "null" by string concatenation.
     */
    public String setSourceBeanUsersBean(ArrayList<UsersBean> shops) {
        String s = "";
        if (shops != null && shops.size() != 0) {
            for (UsersBean ss : shops) {
                if (s.equals("")) {
                    s += ss.getName();
                } else
                    s += "," + ss.getName();
            }
        }
        return s;
    }

    /**
     * Comma join of each SearchItemBean's getName(), with the same empty-first-value behavior as
     * setSource.
     */
    public String setSourceBean(ArrayList<SearchItemBean> shops) {
        String s = "";
        if (shops != null && shops.size() != 0) {
            for (SearchItemBean ss : shops) {
                if (s.equals("")) {
                    s += ss.getName();
                } else
                    s += "," + ss.getName();
            }
        }
        return s;
    }

    /**
     * Treats null, blank or whitespace-only text and the all-zero GUID string as empty. Both
     * comparisons use the trimmed value, so padding around the GUID still matches.
     */
    public boolean isEmpty(String guid) {
        if (guid == null || guid.trim().equals("") || guid.trim().equals(
                "00000000-0000-0000-0000-000000000000")) {
            return true;
        }
        return false;
    }

    /**
     * URL-encodes the text as UTF-8, so a space becomes "+" and each non-ASCII character becomes
     * one %XX escape per UTF-8 byte. A null argument is appended to the StringBuffer as "null" and
     * encoded as that word.
     */
    public String getUTF8XMLString(String xml) {
        // 注意到UTF-8也是Java的标准编码方式之一所以URL编码的时候也要用UTF-8编码才能是正确的中文
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmlUTF8 = "";
        try {
            xmlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmlUTF8;
    }

    /**
     * Reverses getUTF8XMLString: "+" turns back into a space and %XX sequences are read as UTF-8
     * bytes.
     */
    public String getUTF8XMLdecodeString(String xml) {
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmlUTF8 = "";
        try {
            // URLDecoder throws IllegalArgumentException on a malformed % escape. That exception
            // is not caught here and reaches the caller.
            xmlUTF8 = URLDecoder.decode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmlUTF8;
    }

    @SuppressWarnings("deprecation")
    public void CopyToClipboard(Context context, String text) { //添加到剪贴板
        // Uses the plain-text API of android.content.ClipboardManager, which replaces whatever the
        // clipboard held with this text.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        clip.setText(text);
    }

    @SuppressWarnings("deprecation")
    public String CopyToClipboardCopy(Context context) { //取得剪贴板内容
        ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // getText() may return null when the clipboard is empty, and "" is returned then.
        CharSequence text = clip.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Colors only the first occurrence of keyword in red. Later matches keep the default color.
     */
    public SpannableStringBuilder StringInterceptionChangeRed(String string, String keyword) {
        int fstart = 0, fend = 0;
        SpannableStringBuilder style = new SpannableStringBuilder(string); //设置指定位置颜色
        // When keyword is null, empty or not found, the span covers 0..0 and nothing is colored.
        // The null check comes after equals, so the order of these tests is harmless.
        if (!"".equals(keyword) && keyword != null) {
            fstart = string.indexOf(keyword);
            fend = fstart + keyword.length();
            if (fstart == -1) {
                fstart = 0;
                fend = 0;
            }
        }
        // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the end of the span take the red
        // color too.
        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }


    /**
     * Maps each AreaCode to its code string in list order. Null codes are kept, and a null or
     * empty input gives an empty list.
     */
    public ArrayList<String> getArrayAreaCodeString(ArrayList<AreaCode> areaCodes) {
        ArrayList<String> codes = new ArrayList<>();
        if (areaCodes != null && areaCodes.size() != 0) {
            for (AreaCode areaCode : areaCodes) {
                codes.add(areaCode.getAreaCode());
            }
        }
        return codes;
    }

    /**
     * Collects every getGuid() value, keeping nulls and duplicates. Unlike getArrayString, no
     * value is dropped.
     */
    public ArrayList<String> getArrayStringSupplier(ArrayList<SearchItemBean> shops) {
        ArrayList<String> aa = new ArrayList<>();
        if (shops != null && shops.size() != 0) {
            for (SearchItemBean searchItemBean : shops) {
                aa.add(searchItemBean.getGuid());
            }
        }
        return aa;
    }

    /**
     * Collects the GUIDs, but a list whose only entry is null becomes empty. Callers can then
     * treat a single unset choice as no choice.
     */
    public ArrayList<String> getArrayStringPguid(ArrayList<SearchItemBean> shops) {
        ArrayList<String> list = new ArrayList<>();
        if (shops != null && shops.size() != 0) {
            for (SearchItemBean searchItemBean : shops) {
                list.add(searchItemBean.getGuid());
            }
            if (list.size() != 0) {
                if (list.size() == 1 && list.get(0) == null) {
                    list = new ArrayList<>();
                }
            }

        }
        return list;
    }

    public ArrayList<String> getArrayString(ArrayList<SearchItemBean> shops) {
        ArrayList<String> list = new ArrayList<>();
        if (shops != null && shops.size() != 0) {
            for (SearchItemBean searchItemBean : shops) {
                list.add(searchItemBean.getGuid());
            }
            if (list.size() != 0) {
                // && binds tighter than ||, so the all-zero check applies to the first element
                // whenever the list is non-empty, whatever its size. A null first element in a
                // longer list is kept.
                if (list.size() == 1 && list.get(0) == null || "00000000-0000-0000-0000-000000000000".equals(
                        list.get(0)
                )) {
                    list = new ArrayList<>();
                }
            }

        }
        return list;
    }


    /**
     * Writes the comma-joined names into the edit field, clearing it when the list is null or
     * empty. The join runs the same way as setSourceBean.
     */
    public void setSource(ClearEditText tvShops, ArrayList<SearchItemBean> shops) {
        if (shops != null && shops.size() != 0) {
            String s = "";
            for (SearchItemBean ss : shops) {
                if (s.equals("")) {
                    s += ss.getName();
                } else
                    s += "," + ss.getName();
            }
            tvShops.setText(s);
        } else {
            tvShops.setText("");
        }
    }

    /**
     * Same filtering as getArrayString, applied to each user's getSguid() value.
     */
    public ArrayList<String> getArrayUsersBeanString(ArrayList<UsersBean> shops) {
        ArrayList<String> list = new ArrayList<>();
        if (shops != null && shops.size() != 0) {
            for (UsersBean user : shops) {
                list.add(user.getSguid());
            }
            if (list.size() != 0) {
                if (list.size() == 1 && list.get(0) == null || "00000000-0000-0000-0000-000000000000".equals(
                        list.get(0)
                )) {
                    list = new ArrayList<>();
                }
            }
        }
        return list;
    }

    /**
     * Asks for confirmation before dialing: the dialog shows the number, and the cancel button
     * only closes it.
     */
    public void call2(final Activity activity, final String mobile) {
        try {
            final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText(mobile, "拨打", "取消");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    // The dialog is dismissed before call() starts the phone activity.
                    call(activity, mobile);
                }
            });
            mDialogShow.show();
        } catch (Exception e) {

        }
    }


    /**
     * ACTION_CALL dials straight away without opening the dialer. On Android this needs the
     * CALL_PHONE permission, otherwise startActivity throws SecurityException.
     */
    public void call(Activity activity, String mobile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        activity.startActivity(intent);
        // Replaces the default activity transition with the app's slide-in and slide-out
        // animations.
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Formats an amount for display, switching to units of ten thousand for large values. For
     * example, at 2 decimals 250000 becomes 25.0, format gives 25.00, and insertComma with the 万
     * suffix gives "25.00万". 1234.5 stays in plain form as "1234.50".
     */
    public String owing(double amount) {
        String str;
        if (amount == 0) {
            str = doudefalt();
        } else if ((amount / 100000) < -1 || (amount / 100000) > 1) {
            str = "" + format(amount / 10000d);
            // insertComma runs before "万" is appended, because insertComma returns text that
            // already contains "万" unchanged. Running it afterwards would skip the grouping.
            str = insertComma(str, 3) + "万";
        } else {
            str = formatString(amount);
        }
        return str;
    }


    public String getCPriceFromPermosstionStock(boolean product_costprice, double price) {
        // Shows "***" when the cost-price permission flag is false. Otherwise a zero price gives
        // the scale's zero text and other prices go through owing().
        return product_costprice ? price == 0 ? doudefalt() : owing(price) + "" : "***";
    }

    public String getCPriceFromPermosstion(boolean product_costprice, double price) {
        // Same permission masking as getCPriceFromPermosstionStock, but a nonzero price is printed
        // plainly by formatString and never abbreviated.
        return product_costprice ? price == 0 ? doudefalt() : formatString(price) + "" : "***";
    }

    public String getCPriceFromPermosstion2Show(int getId, boolean product_costprice, double price) {
        // Only the last decimal digit of getId decides masking. For example 13 gives 3 and is
        // hidden without permission, while 14 is shown. A negative id gives a negative remainder,
        // for example -13 gives -3, so it is never masked.
        int i = getId % 10;
        if (!product_costprice && (i == 3 || i == 2 || i == 7)) {
            return "***";
        } else
            return price == 0 ? doudefalt() : formatString(price) + "";
    }

    public String getCPriceFromPermosstionOwing(int getId, boolean product_costprice, double price) {
        // An id of exactly 1 is shown even without the permission. Any other id is masked with
        // "***" unless the flag is true.
        return !product_costprice && getId != 1 ? "***" : price == 0 ? doudefalt() : owing(
                price);
    }

    public String getCPriceFromPermosstionOwingShow(int getId,
                                                    boolean product_costprice, double price) {
        // Same masking rule as getCPriceFromPermosstionOwing, but nonzero amounts are printed
        // plainly by formatString.
        return !product_costprice && getId != 1 ? "***" : price == 0 ? doudefalt() : formatString(
                price);
    }

    @SuppressWarnings("deprecation")
    public LocalDate getLocalDate(TextView tv_birth2) {
        if (!tv_birth2.getText().toString().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                // SimpleDateFormat.parse(String) reads from the start and ignores trailing text,
                // so a value with a time after the date still parses.
                date = format.parse(tv_birth2.getText().toString());
                return new LocalDate(date.getTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return LocalDate.now();

    }

    public LocalDate getLocalDate(String time) {
        // A date part of "0001-01-01", checked through geTime3, is treated as no date, and today
        // is returned.
        if (time != null && !geTime3(time).trim().equals("0001-01-01")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {

                // The full string is parsed, not the shortened date. A "yyyy-MM-ddTHH:mm:ss" value
                // works because parse stops after the date pattern.
                date = format.parse(time);
                return new LocalDate(date.getTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return LocalDate.now();

    }


    public String gainUUID() {
        // Gives 32 lowercase hex characters without dashes. Use uuid() for the standard
        // 36-character dashed form.
        return UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    /**
     * Only null and "" count as blank here. Whitespace-only text returns true, unlike isEmpty.
     */
    public boolean isNoBlankAndNoNull(String strParm) {
        if (!(strParm == null || strParm.equals(""))) {
            return true;
        }
        return false;
    }

    public double getdoubl2(double price) {
        // The pattern keeps two decimals with DecimalFormat's default half-even rounding, for
        // example 3.14159 gives "3.14". Because the pattern requires no integer digit, 0.5 becomes
        // ".50", which parseDouble still reads as 0.5.
        DecimalFormat   df =new DecimalFormat("###.00");
        return Double.parseDouble(df.format(price));
    }

    public String getDoubleString(String str) {
        // Rounds half-up to 2 places on the double's exact binary value, then passes the double's
        // string form to insertComma with two extra optional digits. For example "1234.567" gives
        // 1234.57 and then "1,234.57" at scale 2.
        return insertComma(new BigDecimal(Double.parseDouble(str)).setScale(2, 4).doubleValue() + "", 2);
    }

    public String insertComma(String s, int len) {
        // Empty input gives "". Text already abbreviated with "万" or masked as "***" is returned
        // untouched, so callers can pass display strings through safely.
        if (s == null || s.length() < 1) {
            return "";
        }else if (s.indexOf("万")!=-1){
          return s;
        }  else if (s.equals("***"))return s;
        // The input must be a plain number. Text that already has grouping commas, such as
        // "1,234", makes parseDouble throw NumberFormatException.
        double num = Double.parseDouble(s);
        int sc = newScale();
        NumberFormat formater = null;
        // A len of 0 gives whole-number grouping with no decimals at all, whatever the scale.
        if (len == 0) {
            formater = new DecimalFormat("###,###");
        } else {
            StringBuffer buff = new StringBuffer();

            // The number of required decimals follows the scale. Scale 0 still uses the
            // one-decimal pattern, and the newScale()==0 step below removes the fraction.
            if (sc == 2) {
                buff.append("###,###.00");
            } else if (sc == 1) {
                buff.append("###,###.0");
            } else if (sc == 3) {
                buff.append("###,###.000");
            } else
                buff.append("###,###.0");

            // Adds len optional digits. For example scale 2 and len 3 give "###,###.00###", which
            // shows 2 to 5 decimals.
            for (int i = 0; i < len; i++) {
                buff.append("#");
            }

            formater = new DecimalFormat(buff.toString());
        }

        s = formater.format(num);

        int len3 = s.length();

        // The patterns require no integer digit, so 0.5 formats as ".50" and gets "0" prepended. A
        // negative value such as "-.50" becomes "-0.50".
        if (s.equals("") || (len3 > 1 && s.substring(0, 1).equals("."))) {
            s = "0" + s;
        } else if (len3 > 2 && s.substring(0, 2).equals("-.")) {
            String str = s.substring(1);
            s = "-0" + str;
        }
        // At scale 0 the fraction is cut off, not rounded. For example 1234.6 is formatted
        // "1,234.6" and then cut to "1,234".
        if (newScale() == 0) {
            if (s.equals("0.") || s.equals("0.0")) {
                s = "0";
            } else {
                int index = s.indexOf(".");
                if (index != -1) {
                    s = s.substring(0, index);
                }
            }
        }
        return s;
    }

    /**
     * Maps account type codes 1 to 5 to cash, bank card, Alipay, WeChat and other labels. Any
     * other code falls back to the cash label.
     */
    public String getTypeName(int type) {
        String accountTypeName;
        switch (type) {
            case 1:
                accountTypeName = "现金";
                break;
            case 2:
                accountTypeName = "银行卡";
                break;
            case 3:
                accountTypeName = "支付宝";
                break;
            case 4:
                accountTypeName = "微信";
                break;
            case 5:
                accountTypeName = "其他";
                break;

            default:
                accountTypeName = "现金";
                break;
        }
        return accountTypeName;
    }

    /**
     * Code 2 is the income label. Code 1 and every unknown code give the expense label.
     */
    public String getTypeName2(int type) {
        String accountTypeName;
        switch (type) {
            case 1:
                accountTypeName = "支出";
                break;
            case 2:
                accountTypeName = "收入";
                break;

            default:
                accountTypeName = "支出";
                break;
        }
        return accountTypeName;
    }

    /**
     * Code 2 and other unlisted codes get the same unfinished label as code 3.
     */
    public String getState(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "全部";
                break;
            case 1:
                accountTypeName = "已完成";
                break;
            case 3:
                accountTypeName = "未完成";
                break;
            case 4:
                accountTypeName = "中止";
                break;
            default:
                accountTypeName = "未完成";
                break;
        }
        return accountTypeName;
    }

    /**
     * Unknown codes share the all label with code 0, so they act like no filter.
     */
    public String getPaystate(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "全部";
                break;
            case 1:
                accountTypeName = "未付";
                break;
            case 2:
                accountTypeName = "未付清";
                break;
            case 3:
                accountTypeName = "已付清";
                break;
            default:
                accountTypeName = "全部";
                break;
        }
        return accountTypeName;

    }

    public String getReturnstate(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "全部";
                break;
            case 1:
                accountTypeName = "有退货";
                break;
            case 2:
                accountTypeName = "不含退货";
                break;
            default:
                accountTypeName = "全部";
                break;
        }
        return accountTypeName;
    }

    /**
     * This mapping differs from the other state helpers: 0 means unchecked and 2 means all, and
     * unknown codes fall back to unchecked.
     */
    public String getOverState(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "未核";
                break;
            case 1:
                accountTypeName = "已核";
                break;
            case 2:
                accountTypeName = "全部";
                break;
            default:
                accountTypeName = "未核";
                break;
        }
        return accountTypeName;
    }

    public String getDeliverstate(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "全部";
                break;
            case 1:
                accountTypeName = "发货中";
                break;
            case 2:
                accountTypeName = "已发完";
                break;
            case 3:
                accountTypeName = "未发货";
                break;
            default:
                accountTypeName = "全部";
                break;
        }
        return accountTypeName;

    }

    public String getPrintstate(int state) {
        String accountTypeName;
        switch (state) {
            case 0:
                accountTypeName = "全部";
                break;
            case 1:
                accountTypeName = "已打印";
                break;
            case 2:
                accountTypeName = "未打印";
                break;
            default:
                accountTypeName = "全部";
                break;
        }
        return accountTypeName;

    }

    /**
     * Rounds half-up to a whole number. Because the BigDecimal is built from the double, rounding
     * applies to its exact binary value.
     */
    public BigDecimal formatYuan(double f) {
        BigDecimal b = new BigDecimal(f);
        return b.setScale(0, 4);
    }


    /**
     * f must be numeric text. A null argument becomes the text "null", and BigDecimal then throws
     * NumberFormatException.
     */
    public BigDecimal format(String f) {
        BigDecimal b = new BigDecimal("" + f);
        b = b.setScale(newScale(), 4);
        return b;
    }

    /**
     * Rounds the magnitude half-up to a multiple of 10^(3 − scale) and then restores the sign. For
     * example, at scale 0, 1500 gives 2000 and -1500 gives -2000. At scale 3 the value is returned
     * unchanged.
     */
    public long formatLong(long amount) {
        boolean iszero = false;
        long amountback = 0;
        if (amount < 0) {
            iszero = true;
            amount = amount * -1;
        }
        int scale = newScale();
        if (amount == 0) {
            amountback = amount;
        } else {

            switch (scale) {
                case 0:
                    long amount1 = amount / 1000;
                    // Only the next digit is tested: 1499 has remainder 499, and 499/100 is 4, so
                    // it rounds down to 1000.
                    if ((amount % 1000) / 100 >= 5) {
                        amountback = (amount1 + 1) * 1000;
                    } else {
                        amountback = amount1 * 1000;

                    }
                    break;
                case 1:
                    amount1 = amount / 100;
                    if ((amount % 100) / 10 >= 5) {
                        amountback = (amount1 + 1) * 100;
                    } else {
                        amountback = amount1 * 100;

                    }
                    break;
                case 2:
                    amount1 = amount / 10;
                    if (amount % 10 >= 5) {
                        amountback = (amount1 + 1) * 10;
                    } else {
                        amountback = amount1 * 10;

                    }
                    break;
                case 3:
                    amountback = amount;
                    break;
            }
            amountback = iszero ? -1 * amountback : amountback;
        }
        return amountback;
    }


    public BigDecimal format(double f) {
        // Going through the string form means rounding uses the double's shortest decimal text.
        // formatString and formatYuan instead use its exact binary value.
        return format("" + f);
    }

    /**
     * Zero written with the current number of decimals, for example "0.00" at scale 2. Price
     * helpers return this text for zero amounts.
     */
    public String doudefalt() {
        int scale = newScale();
        String s;
        switch (scale) {
            case 0:
                s = "0";
                break;
            case 1:
                s = "0.0";
                break;
            case 2:
                s = "0.00";
                break;
            case 3:
                s = "0.000";
                break;

            default:
                s = "0.00";
                break;
        }
        return s;
    }


    /**
     * Zero skips BigDecimal and uses doudefalt(). Other values use the double's exact binary
     * expansion before half-up rounding, so a value stored just below a half can round down.
     */
    public String formatString(double f) {
        String s;
        if (f == 0) {
            s = doudefalt();
        } else {
            BigDecimal b = new BigDecimal(f);
            b = b.setScale(newScale(), 4);
            s = "" + b;
        }
        return s;
    }

    /**
     * Turns a "yyyy-MM-ddTHH:mm:ss…" timestamp into "yyyy-MM-dd HH:mm:ss" by replacing the T and
     * cutting after 19 characters. Shorter input is returned unchanged, T included.
     */
    public String geTime(String time) {
        if (time == null) {
            return "";
        }
        if (time.length() < 19) {
            return time;
        }
        return time.replace("T", " ").substring(0, 19);
    }

    /**
     * Same as geTime but cuts at 16 characters, which keeps hours and minutes only.
     */
    public String geTime2(String time) {
        if (time == null) {
            return "";
        }
        if (time.length() < 16) {
            return time;
        }
        return time.replace("T", " ").substring(0, 16);
    }

    /**
     * Keeps only the first 10 characters, the date part. getLocalDate(String) relies on this to
     * spot the year-one value.
     */
    public String geTime3(String time) {
        if (time == null) {
            return "";
        }
        if (time.length() < 10) {
            return time;
        }
        return time.replace("T", " ").substring(0, 10).trim();
    }


    /**
     * Reads with the platform default charset and ends every line with "\n", including the last
     * one even if the source had no final newline. The stream is not closed here, so the caller
     * keeps ownership.
     */
    public String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * Closes the file stream in finally whether reading succeeds or throws.
     */
    public String getStringFromFile(File file) throws Exception {
        FileInputStream fin = new FileInputStream(file);
        try {
            return convertStreamToString(fin);
        } finally {
            //Make sure you close all streams.
            fin.close();
        }
    }

    /**
     * resId goes straight into ForegroundColorSpan, which expects an ARGB color value, not a
     * resource id. start and end must lie within str, or setSpan throws.
     */
    public void setStringDiffColor(TextView tv, String str, int resId, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        //设置指定位置颜色
        style.setSpan(new ForegroundColorSpan(resId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }


    /**
     * Unlike setStringDiffColor, this resolves a color resource through the application context
     * before building the span.
     */
    public SpannableStringBuilder getColorText(String text, int colorResId, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(
                MyApplication.getMyApplication(),colorResId));
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Holds the raw currency-unit setting. It is filled on the first newScale() call and cleared
     * by init().
     */
    public String scale = null;


    // number of decimal places for the configured currency unit
    public int newScale() {
        if (scale == null) {
            // Config entry 12 is read only while the field is null.
            scale = ToolConfigid.getInstance().isconfigValue(12);
        }
        int i = 2;
        if (scale == null) {
            // A missing setting falls back to "分", which is cached, so later calls give 2 decimals
            // without asking the configuration again until init().
            scale = "分";
        }
        // 厘 maps to 3, 分 to 2, 角 to 1 and 元 to 0. Any other text keeps the default of 2.
        if (scale.trim().equals("厘")) {
            i = 3;
        } else if (scale.trim().equals("分")) {
            i = 2;
        } else if (scale.trim().equals("角")) {
            i = 1;
        } else if (scale.trim().equals("元")) {
            i = 0;
        }
        return i;
    }


    public String payType = null;

    public String getPayType() {
        // The default "批发" is treated like "not loaded", so the configuration is read again on
        // every call until it returns another value.
        if (payType == null || payType.equals("批发")) {
            payType = ToolConfigid.getInstance().isconfigValue(22);
        }
        if (payType == null) {
            payType = "批发";
        }

        return payType;

    }

    public String productUnit = null;

    /**
     * Unlike getPayType, the empty fallback is cached, so a missing value is not read again until
     * init().
     */
    public String getProductUnit() {
        if (productUnit == null) {
            productUnit = ToolConfigid.getInstance().isconfigValue(23);
        }
        if (productUnit == null) {
            productUnit = "";
        }

        return productUnit;

    }

    private String packageUnit = null;

    public String getPackageUnit() {
        if (packageUnit == null) {
            packageUnit = ToolConfigid.getInstance().isconfigValue(24);
        }
        if (packageUnit == null) {
            packageUnit = "";
        }
        return packageUnit;
    }

    public String colorNameShow = null;

    public String getColorNameShow() {
        // An empty cached value counts as not loaded, so a missing setting is asked for again on
        // each call.
        if (colorNameShow == null || colorNameShow.equals("")) {
            colorNameShow = ToolConfigid.getInstance().isconfigValue(25);
        }
        if (colorNameShow == null) {
            colorNameShow = "";
        }
        return colorNameShow;
    }

    private String sizeNameShow = null;

    public String getSizeNameShow() {
        if (sizeNameShow == null || sizeNameShow.equals("")) {
            sizeNameShow = ToolConfigid.getInstance().isconfigValue(26);
        }
        if (sizeNameShow == null) {
            sizeNameShow = "";
        }

        return sizeNameShow;

    }

    private String integralget = "0";

    public String getIntegralget() {
        // "0" counts as not loaded and is read again, and a null or empty result becomes "0".
        // init() sets this field to null, which also triggers a reload.
        if (integralget == null || integralget.equals("0")) {
            integralget = ToolConfigid.getInstance().isconfigValue(27);
        }
        if (integralget == null || integralget.equals("")) {
            integralget = "0";
        }
        return integralget;
    }

    /**
     * Returns the worktime column of the first synctime row, or null when the database file is
     * missing, the table is empty or the column is absent.
     */
    public String getValue(BaseActivity activity) {
        Cursor cursor = null;
        try {
            boolean dbExist = ToolSql.getInstance().isDBExist();
            if (!dbExist) {
                return null;
            }
            String sql = "select * from synctime limit 1";
            cursor = MyApplication.getInstance().getDb2().rawQuery(sql, null);
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    int indexpos = cursor.getColumnIndex("worktime");
                    if (indexpos != -1) {
                        String string = cursor.getString(indexpos);
                        // The cursor is closed before returning. The finally block checks
                        // isClosed() so it does not close it a second time.
                        cursor.close();
                        Log.e("----worktime----", string);
                        return string;
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are handed to ToolSql.down together with the topmost activity from
            // MyApplication, and the method then returns null.
            BaseActivity s = (BaseActivity) MyApplication.getInstance().activityTop();
            ToolSql.getInstance().down(0, s, e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    public String showShop = null;

    public boolean ShowShop() {
        // A null result is not cached, so the configuration is asked again on the next call. Only
        // the exact string "1" gives true.
        if (showShop == null) {
            showShop = ToolConfigid.getInstance().ShowShop();
        }
        return showShop != null && showShop.equals("1");

    }

    public String pricedeafault = null;

    public String pricedeafault() {
        // As with getPayType, the default "输入值" is read again from config entry 14 on every call
        // until the configuration returns something else.
        if (pricedeafault == null || pricedeafault.equals("输入值")) {
            pricedeafault = ToolConfigid.getInstance().isconfigValue(14);
        }
        if (pricedeafault == null) {
            pricedeafault = "输入值";
        }

        return pricedeafault;

    }

    public String rolestring = null;

    public String rolestring() {
        // "1" is treated as not loaded. init() sets this field to "1" on purpose so the next call
        // reads the role again. The result may be null.
        if (rolestring == null || rolestring.equals("1")) {
            rolestring = ToolConfigid.getInstance().rolestring();
        }
        return rolestring;
    }

    public String value = null;

    public String saomiao = null;

    public String valueSaomiao() {
        // Config entry 13 is read again while the cached value is null or the default "货号".
        if (saomiao == null || saomiao.equals("货号")) {
            saomiao = ToolConfigid.getInstance().isconfigValue(13);
        }
        if (saomiao == null) {
            saomiao = "货号";
        }

        return saomiao;

    }

    public Customer customer = null;

    public Customer getDefaultCustomer() {
        // The default customer is loaded once and cached. A null result is not cached, so it is
        // asked for again on later calls.
        if (customer == null) {
            customer = ToolConfigid.getInstance().getDefaultCustomer("4");
        }
        return customer;
    }

    public String time = null;

    public String getTime() {
        // Cached after the first non-null result and cleared by init().
        if (time == null) {
            time = ToolConfigid.getInstance().getTime("34");
        }
        return time;
    }

    public Customer supplier = null;

    public Customer getDefaultSupplier() {
        // Same caching as getDefaultCustomer, using the key "5" instead of "4".
        if (supplier == null) {
            supplier = ToolConfigid.getInstance().getDefaultCustomer("5");
        }
        return supplier;
    }

    public GoodDefaultSave goodDefaultSave = null;

    public GoodDefaultSave getGoodDefaultSave() {
        // Loaded once from configuration and cleared by init().
        if (goodDefaultSave == null) {
            goodDefaultSave = ToolConfigid.getInstance().getGoodDefaultSave();
        }
        return goodDefaultSave;
    }


    /**
     * -1 in each int cache below means not loaded yet. If the configuration itself returns -1,
     * that getter reads it again on every call.
     */
    private int printorder = -1;
    private int printcustomer = -1;
    private int printSupplier = -1;
    private int printBalance = -1;

    private int printAddRecede = -1;
    private int printPrice = -1;


    private int packcount = -1;
    private int printReserverOrder = -1;
    private int buddy = -1;
    private int commodity = -1;
    private int printdeliverorder = -1;
    private int bu = -1;
    private int rebackNum = -1;
    private int zero = -1;

    public int getZero() {
        if (zero == -1) {
            // Each int getter in this group reads its own config key only while the cached value
            // is -1.
            zero = ToolConfigid.getInstance().isInt("37");
        }
        return zero;
    }

    public int getRebackNum() {
        if (rebackNum == -1) {
            rebackNum = ToolConfigid.getInstance().isInt("35");
        }
        return rebackNum;
    }

    public int getBuddy() {
        if (buddy == -1) {
            buddy = ToolConfigid.getInstance().isInt("28");
        }
        return buddy;
    }

    public int getCommodity() {
        if (commodity == -1) {
            commodity = ToolConfigid.getInstance().isInt("29");
        }
        return commodity;
    }


    /**
     * Reads the stored user name, then the PrintConfigList JSON saved under that name with the
     * suffix "PrintConfigList", and takes the sale-order flag from its immediate-print settings.
     */
    public int printorder() {
        if (printorder == -1) {
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = null;
            // With no saved JSON the field stays -1, and the method returns -1. Later calls retry,
            // so settings saved afterwards are picked up.
            if (!ss.equals("")) {
                printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            }
            if (printConfigList != null) {
                printorder = printConfigList.getImmeconfig().getSaleorder();
            }
        }
        return printorder;
    }

    /**
     * Same lookup as printorder, taking the reserve-order value.
     */
    public int printReserverOrder() {
        if (printReserverOrder == -1) {
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = null;
            if (!ss.equals("")) {
                printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            }
            if (printConfigList != null) {
                printReserverOrder = printConfigList.getImmeconfig().getReserveorder();
            }
        }
        return printReserverOrder;
    }


    /**
     * Same lookup as printorder, taking the customer-fee value.
     */
    public int printcustomer() {
        if (printcustomer == -1) {
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = null;
            if (!ss.equals("")) {
                printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            }
            if (printConfigList != null) {
                printcustomer = printConfigList.getImmeconfig().getCustfee();
            }
        }
        return printcustomer;
    }

    /**
     * Same lookup as printorder, taking the deliver-order value.
     */
    public int printdeliverorder() {
        if (printdeliverorder == -1) {
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = null;
            if (!ss.equals("")) {
                printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            }
            if (printConfigList != null) {
                printdeliverorder = printConfigList.getImmeconfig().getDeliverorder();
            }
        }
        return printdeliverorder;
    }

    /**
     * Same lookup as printorder, taking the supplier-fee value.
     */
    public int printSupplier() {
        if (printSupplier == -1) {
                String phone = ToolFile.getString("sp_user_name");
                String ss = ToolFile.getString(phone + "PrintConfigList", "");
                PrintConfigList printConfigList = null;
                if (!ss.equals("")) {
                    printConfigList = ToolGson.getInstance().jsonToBean(ss,
                            PrintConfigList.class);
                }
                if (printConfigList != null) {
                    printSupplier = printConfigList.getImmeconfig().getSuppfee();
                }
        }
        return printSupplier;
    }

    /**
     * Same lookup as printorder, taking the date-settle value.
     */
    public int printBalance() {
        if (printBalance == -1) {
            String phone = ToolFile.getString("sp_user_name");
            String ss = ToolFile.getString(phone + "PrintConfigList", "");
            PrintConfigList printConfigList = null;
            if (!ss.equals("")) {
                printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
            }
            if (printConfigList != null) {
                printBalance = printConfigList.getImmeconfig().getDatesettle();
            }
        }
        return printBalance;
    }


    public int printAddRecede() {
        if (printAddRecede == -1) {
            printAddRecede = ToolConfigid.getInstance().isInt("9");
        }
        return printAddRecede;
    }

    public int printPrice() {
        if (printPrice == -1) {
            printPrice = ToolConfigid.getInstance().isInt("10");
        }
        return printPrice;

    }

    public int getBu() {
        if (bu == -1) {
            bu = ToolConfigid.getInstance().isInt("31");
        }
        return bu;
    }

    public int getPackcount() {
        if (packcount == -1) {
            packcount = ToolConfigid.getInstance().isInt("17");
        }
        // A missing setting falls back to 1 and is cached, so unlike the other int getters it is
        // not read again until init().
        if (packcount == -1) {
            packcount = 1;
        }
        return packcount;
    }


    /**
     * The standard 36-character dashed UUID text, unlike gainUUID().
     */
    public String uuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Resets the print-related caches and zero so they reload after print settings change.
     * printReserverOrder, packcount, buddy, commodity, bu and rebackNum are reset only by init().
     */
    public void print() {
        printorder = -1;
        printcustomer = -1;
        printSupplier = -1;
        printBalance = -1;
        printAddRecede = -1;
        printdeliverorder = -1;
        printPrice = -1;
        zero = -1;

    }

    /**
     * Clears every cache so each getter reloads from configuration. Call it after the account or
     * its settings change, before reading any cached value.
     */
    public void init() {
        if (rolestring != null) {
            rolestring = null;
        }
        if (time != null) {
            time = null;
        }
        if (scale != null) {
            scale = null;
        }
        if (saomiao != null) {
            saomiao = null;
        }
        if (pricedeafault != null) {
            pricedeafault = null;
        }
        if (value != null) {
            value = null;
        }
        print();
        if (customer != null) {
            customer = null;
        }
        if (supplier != null) {
            supplier = null;
        }
        if (goodDefaultSave != null) {
            goodDefaultSave = null;
        }
        packcount = -1;
        printReserverOrder = -1;
        if (payType != null) {
            payType = null;
        }
        commodity = -1;
        buddy = -1;
        bu = -1;
        if (colorNameShow != null) {
            colorNameShow = null;
        }
        if (sizeNameShow != null) {
            sizeNameShow = null;
        }
        if (productUnit != null) {
            productUnit = null;
        }
        if (packageUnit != null) {
            packageUnit = null;
        }
        if (integralget != null) {
            integralget = null;
        }
        rebackNum = -1;
        if (showShop != null) {
            showShop = null;
        }
        // Set to "1" after clearing, which rolestring() treats as not loaded.
        rolestring = "1";
    }


    /**
     * Tells whether the current time of day in GMT+08:00 falls between two "HH:mm:ss" bounds. Each
     * bound must have three colon-separated parts, or parsing throws.
     */
    public boolean isEffectiveDate(String btime, String etime) {
        String[] begin = btime.split(":");
        String[] end = etime.split(":");

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int strDateH = cal.get(Calendar.HOUR_OF_DAY);
        int strDateM = cal.get(Calendar.MINUTE);
        int strDateS = cal.get(Calendar.SECOND);
        int strDateBeginH = Integer.parseInt(begin[0]);
        int strDateBeginM = Integer.parseInt(begin[1]);
        int strDateBeginS=Integer.parseInt(begin[2]);
        int strDateEndH = Integer.parseInt(end[0]);
        int strDateEndM = Integer.parseInt(end[1]);
        int strDateEndS=Integer.parseInt(end[2]);
        // Converts the time to seconds since midnight. For example "09:00:00" gives 32400 and
        // "18:00:00" gives 64800, so 12:30:15, which is 45015, counts as inside.
        long date = strDateH * 3600 + strDateM * 60+strDateS;
        long dateStart =  strDateBeginH*3600 +strDateBeginM*60+strDateBeginS;
        long dateEnd =  strDateEndH*3600 +strDateEndM*60+strDateEndS;
        // Both ends are inclusive. A range that crosses midnight, where the start is later than
        // the end, never matches.
        return date >=dateStart  && date <= dateEnd;
    }

}
