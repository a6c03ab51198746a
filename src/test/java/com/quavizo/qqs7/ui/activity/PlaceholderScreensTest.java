/*
 * Smoke-tests screens with little logic. The money bag screen types two lines of text and stops
 * when it is destroyed. The test screen's two buttons start registration and login, and two more
 * screens are checked only to launch.
 */
package com.quavizo.qqs7.ui.activity;

import android.widget.TextView;

import android.os.Looper;

import com.quavizo.qqs7.AppTestBase;
import com.quavizo.qqs7.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceholderScreensTest extends AppTestBase {

    @Test
    public void moneyBagTypesItsTwoLinesUntilItCloses() throws Exception {
        ActivityController<MoneyBagActivity> screen = Robolectric.buildActivity(MoneyBagActivity.class).setup();
        MoneyBagActivity bag = screen.get();
        TextView text = bag.findViewById(R.id.text);
        // The text changes over time, so the test waits for each line in turn.
        waitFor("the first line", () -> "敬请期待...".contentEquals(text.getText()));
        waitFor("the second line", () -> "暂未开放!".contentEquals(text.getText()));
        assertTrue(text.getTypeface() != null);
        // After destroy, the main looper is drained, real time passes, and it is drained again.
        // The 1.6-second sleep lets any delayed step come due before the second drain, and the
        // unchanged last line shows that the typing ended with the screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂未开放!", text.getText().toString());
    }

    @Test
    public void testScreenOpensRegisterAndLogin() {
        TestActivity test = launch(TestActivity.class);
        test.findViewById(R.id.test_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        test.findViewById(R.id.test_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // These two screens only need to launch without throwing.
        launch(ZheKouActivity.class);
        launch(QqGroupActivity.class);
    }
}
