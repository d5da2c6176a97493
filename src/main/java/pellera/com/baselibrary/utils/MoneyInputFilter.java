/*
 * Checks each edit by building the text the field would hold afterwards and matching it whole
 * against MONEY.
 */
package pellera.com.baselibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * 金额输入: digits with at most one point and two decimals. An edit that would leave anything else
 * in the field is refused.
 */
public class MoneyInputFilter implements InputFilter {

    /**
     * Every part is optional, so "", "12.", ".5" and "0.05" pass while "1.234" and "1.2.3" fail.
     */
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    /**
     * Adds the filter to those the field already has.
     */
    public static void init(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] money = Arrays.copyOf(filters, filters.length + 1);
        // Appended last, so it sees the edit after earlier filters such as a length limit have
        // changed it.
        money[filters.length] = new MoneyInputFilter();
        editText.setFilters(money);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // E.g. dest "12.3" with "45" typed at the end gives "12.345", which fails, so the typing
        // is dropped.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // null keeps the edit; the replaced text of dest keeps the field as it was
        return MONEY.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
