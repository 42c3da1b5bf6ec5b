/*
 * Tests the login screen. tryLogin fills the phone and password fields and clicks login; each test
 * then waits for the store's answer to appear as a started screen or a toast. The saved keys in
 * Prepranse_Store are checked after a success, after a refusal and after a drawer logout.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.EditText;

import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StoreTestBase {

    private login tryLogin(String phone, String password) {
        login screen = open(login.class);
        ((EditText) screen.findViewById(R.id.phone_id)).setText(phone);
        ((EditText) screen.findViewById(R.id.password_id)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void rightLoginSavesTheUserAndOpensHome() throws Exception {
        login screen = tryLogin("5550001111", "secret1");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(screen, Homeactivity.class);
        // isFinishing shows that login closed itself after starting home.
        assertTrue(screen.isFinishing());
        // After a success, all three keys hold the phone number.
        for (String key : new String[]{Const.USER_PHONE, Const.USER_ID, Const.MAIN_STORE}) {
            assertEquals("5550001111", Prepranse_Store.read(key, "0", screen));
        }
    }

    @Test
    public void wrongPasswordOrEmptyPhoneShowsTheServersMessage() throws Exception {
        // Each row is phone, password and the expected toast; an empty phone gets its own message.
        String[][] tries = {{"5550001111", "wrong", "Invalid phone number or password"}, {"", "secret1", "Please enter your phone number"}};
        for (String[] attempt : tries) {
            login screen = tryLogin(attempt[0], attempt[1]);
            waitFor(() -> ShadowToast.showedToast(attempt[2]));
            assertNull(shadowOf(screen).getNextStartedActivity());
            // The read uses "0" as its default, so "0" here means nothing was saved.
            assertEquals("0", Prepranse_Store.read(Const.MAIN_STORE, "0", screen));
            assertEquals("0", Prepranse_Store.read(Const.USER_PHONE, "0", screen));
        }
    }

    @Test
    public void savedLoginGoesStraightHome() {
        loginAs("5550001111");
        // With keys already saved, opening login starts home without any click.
        started(open(login.class), Homeactivity.class);
    }

    @Test
    public void drawerLogoutClearsTheKeysAndOpensLogin() throws Exception {
        loginAs("5550001111");
        // Product_key is saved too, so logout visibly clears it.
        Prepranse_Store.save(Const.Product_key, "P1001", org.robolectric.RuntimeEnvironment.getApplication());
        Homeactivity home = open(Homeactivity.class);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        waitFor(() -> menu.findItem(100003) != null);
        menu.performIdentifierAction(100003, 0);
        for (String key : new String[]{Const.MAIN_STORE, Const.USER_ID, Const.USER_PHONE, Const.Product_key}) {
            // The default "missing" tells a stored "0" apart from an absent key: logout writes "0"
            // rather than removing the keys.
            assertEquals("0", Prepranse_Store.read(key, "missing", home));
        }
        started(home, login.class);
    }
}
