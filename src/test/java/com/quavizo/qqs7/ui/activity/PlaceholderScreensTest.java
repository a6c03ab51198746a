package com.quavizo.qqs7.ui.activity;

import android.widget.TextView;

import com.quavizo.qqs7.AppTestBase;
import com.quavizo.qqs7.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceholderScreensTest extends AppTestBase {

    @Test
    public void moneyBagTypesItsTwoLines() {
        MoneyBagActivity bag = launch(MoneyBagActivity.class);
        TextView text = bag.findViewById(R.id.text);
        waitFor("the first line", () -> "敬请期待...".contentEquals(text.getText()));
        waitFor("the second line", () -> "暂未开放!".contentEquals(text.getText()));
        assertTrue(text.getTypeface() != null);
    }

    @Test
    public void testScreenOpensRegisterAndLogin() {
        TestActivity test = launch(TestActivity.class);
        test.findViewById(R.id.test_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        test.findViewById(R.id.test_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        launch(ZheKouActivity.class);
        launch(QqGroupActivity.class);
    }
}
