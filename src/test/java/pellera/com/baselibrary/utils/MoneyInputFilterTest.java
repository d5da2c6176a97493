package pellera.com.baselibrary.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The withdrawal amount field as TiXianActivity sets it up. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInputFilterTest {

    @Test
    public void aThirdDecimalIsRefused() {
        EditText editMoney = new EditText(RuntimeEnvironment.getApplication());
        MoneyInputFilter.init(editMoney);
        editMoney.getText().append("12.3");
        editMoney.getText().append("4");
        assertEquals("12.34", editMoney.getText().toString());
        editMoney.getText().append("5");
        assertEquals("12.34", editMoney.getText().toString());
        editMoney.getText().append(".");
        assertEquals("12.34", editMoney.getText().toString());
    }
}
