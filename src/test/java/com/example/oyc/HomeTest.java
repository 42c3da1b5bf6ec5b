/*
 * Checks Homeactivity and MainActivity against the store's dashboard answer, then the navigation
 * they offer: featured and category rows, drawer entries, bottom bar and toolbar buttons, and the
 * contact and other-menu screens. Every test runs signed in through the @Before method, opens a
 * screen with open, clicks a view or drawer item, and uses started to check and consume the intent
 * it fired. Drawer items are reached by numeric ids. The shared static Homeactivity.category list
 * is reversed only inside try/finally.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends StoreTestBase {

    @Before
    public void signIn() {
        // JUnit runs this after StoreTestBase's @Before, so every screen here finds saved login
        // keys.
        loginAs("5550001111");
    }

    /** Both home screens: the slider, the featured row and the category list from request=dashboard. */
    private void assertDashboard(Activity home) throws Exception {
        // Each row call waits for at least three rows, so the count checks that follow see a fully
        // loaded list.
        RecyclerView featured = home.findViewById(R.id.recyclerView22);
        RecyclerView categories = home.findViewById(R.id.recyclerView2);
        View first = row(featured, 3, 0);
        assertEquals("Kundan Gold Bangle", text(first, R.id.cat_name_id));
        // The price is shown with a rupee sign and a thousands separator, so 2400 appears as ₹
        // 2,400.
        assertEquals("₹ 2,400", text(first, R.id.cat_price));
        assertEquals(3, featured.getAdapter().getItemCount());
        assertEquals("BANGLES", text(row(categories, 3, 0), R.id.cat_name_id));
        assertEquals(3, categories.getAdapter().getItemCount());
        assertNotNull(((SliderLayout) home.findViewById(R.id.slider)).getCurrentSlider());
    }

    @Test
    public void homeShowsTheDashboardAndTheDrawerItsCategories() throws Exception {
        Homeactivity home = open(Homeactivity.class);
        assertDashboard(home);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        // The titles are joined through List.toString into "[a, b, ...]", so order and count are
        // checked in one comparison. The three category names sit between My orders and CONTACT
        // US.
        for (int i = 0; i < menu.size(); i++) titles.add("" + menu.getItem(i).getTitle());
        assertEquals("[Home, My orders, BANGLES, NECKLACES, EARRINGS, CONTACT US, SHARE APP, LOGOUT]", "" + titles);
    }

    @Test
    public void mainActivityShowsTheDashboard() throws Exception {
        assertDashboard(open(MainActivity.class));
    }

    @Test
    public void aFailedDashboardClosesTheLoadingDialog() throws Exception {
        HttpServer broken = brokenStore();
        withStoreAt(origin(broken), () -> {
            open(MainActivity.class);
            // This passes once the latest dialog, the loading one, has been dismissed after the
            // HTTP 500.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        broken.stop(0);
    }

    @Test
    public void featuredAndCategoryTapsOpenTheirScreens() throws Exception {
        Homeactivity home = open(Homeactivity.class);
        // The tap passes PRODUCT_KEY and also saves the key under productkeydata, the value the
        // product screen reads.
        row(home.findViewById(R.id.recyclerView22), 3, 0).findViewById(R.id.examPic2).performClick();
        assertEquals("P1001", started(home, product.class).getStringExtra("PRODUCT_KEY"));
        assertEquals("P1001", Prepranse_Store.read("productkeydata", "0", home));
        // Position 1 of the category list is NECKLACES, so the CATNAME extra follows the tapped
        // row.
        row(home.findViewById(R.id.recyclerView2), 3, 1).findViewById(R.id.imageView).performClick();
        assertEquals("NECKLACES", started(home, SubcategoryActivity.class).getStringExtra("CATNAME"));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        Homeactivity home = open(Homeactivity.class);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Waiting for item 100003 ensures the drawer entries built from the dashboard exist before
        // their ids are used.
        waitFor(() -> menu.findItem(100003) != null);
        menu.performIdentifierAction(1000, 0);
        assertEquals("BANGLES", started(home, SubcategoryActivity.class).getStringExtra("CATNAME"));
        menu.performIdentifierAction(1002, 0);
        assertEquals("EARRINGS", started(home, SubcategoryActivity.class).getStringExtra("CATNAME"));
        Collections.reverse(Homeactivity.category); // a dashboard whose first category is EARRINGS
        try {
            // With the list reversed, id 1000 opens EARRINGS. The item therefore resolves the
            // first entry of Homeactivity.category when clicked, not the name it was built with.
            menu.performIdentifierAction(1000, 0);
            assertEquals("EARRINGS", started(home, SubcategoryActivity.class).getStringExtra("CATNAME"));
        } finally {
            // This restores the order of the static list, which later tests in the same JVM share.
            Collections.reverse(Homeactivity.category);
        }
        menu.performIdentifierAction(R.id.nav_order, 0);
        started(home, OrderHistoryActivity.class);
        menu.performIdentifierAction(100001, 0);
        started(home, contact.class);
        menu.performIdentifierAction(100002, 0);
        // The share item wraps a send intent in a chooser; the inner intent's text is the shareurl
        // string resource.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.shareurl), share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.nav_home, 0);
        started(home, Homeactivity.class);
    }

    @Test
    public void bottomBarAndToolbarOpenTheirScreens() {
        Homeactivity home = open(Homeactivity.class);
        // Buttons and expected screens are paired by index. goto_home opens MainActivity, and both
        // goto_cart and cart_btn open CartItemActivity.
        int[] buttons = {R.id.goto_home, R.id.goto_search, R.id.goto_cart, R.id.goto_menu, R.id.cart_btn};
        Class<?>[] screens = {MainActivity.class, Searchactivty.class, CartItemActivity.class, othermenu.class, CartItemActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            started(home, screens[i]);
        }
        // The search field reacts to a touch down rather than a click, so a raw ACTION_DOWN event
        // is dispatched.
        home.findViewById(R.id.search_name).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        started(home, Searchactivty.class);
    }

    @Test
    public void contactShowsTheStorePhoneAndOtherMenuOpens() {
        // screenText walks the whole decor view, so the phone may appear in any visible text view.
        assertTrue(screenText(open(contact.class).getWindow().getDecorView()).contains("5550100000"));
        assertTrue(screenText(open(othermenu.class).getWindow().getDecorView()).contains("More"));
    }
}
