/*
 * Checks that the launcher starts and that login works from it. One test builds MainActivity with
 * Robolectric, sees the first tab shown and lv_four gone, then sends a new intent with index 3 and
 * expects lv_four visible. The other logs in from the launcher's sign-in entry: a wrong password
 * leaves no stored user, the right one stores the salesman, and the same entry then opens
 * DaySignActivity.
 */
package com.zallavio.pinzi;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zallavio.pinzi.ui.index.DaySignActivity;
import com.zallavio.pinzi.ui.index.LoginActivity;
import com.zallavio.pinzi.ui.index.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S1 launch and S2 log in. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTabsAndIndexPicksOne() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PinziApplication);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(R.id.tv_tab_one).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.lv_four).getVisibility());
        // newIntent hands the intent to the running activity, so the tab switch goes through
        // onNewIntent rather than a fresh create.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("index", 3));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lv_four).getVisibility());
    }

    @Test
    public void loginFromTheLauncherKeepsTheUserAndWrongPasswordShowsTheServersMsg() {
        MainActivity main = launch();
        tap(main, "签到");
        LoginActivity login = startNext(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("bad");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("账号或密码错误");
        // A failed login stores no user.
        assertNull(PinziApplication.getInstance().getLoginDto());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        // Type 6 and the name come back from the server for this phone number.
        assertEquals(6, PinziApplication.getInstance().getLoginDto().getType());
        assertEquals("张晓燕", PinziApplication.getInstance().getLoginDto().getName());
        // Once logged in, the same entry opens the sign-in screen instead of the login screen.
        tap(main, "签到");
        startNext(main, DaySignActivity.class);
    }
}
