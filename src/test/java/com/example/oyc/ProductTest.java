/*
 * Exercises the product screen. openProduct logs in a per-test user, saves the product key where
 * the screen reads it, opens the screen and waits for the mainlayout loader to hide. size returns
 * one row of the size list. The tests drive its plus and minus steppers, add to cart, similar
 * products and link buttons, and check toasts, started intents and the cart kept by the store.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Const;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends StoreTestBase {

    private product openProduct(String user, String key) throws Exception {
        loginAs(user);
        // The screen gets its key only through the saved productkeydata value; no intent extra is
        // set.
        Prepranse_Store.save("productkeydata", key, RuntimeEnvironment.getApplication());
        product screen = open(product.class);
        // mainlayout going GONE marks loading as done, before any size row is requested.
        waitFor(() -> screen.findViewById(R.id.mainlayout).getVisibility() == View.GONE);
        return screen;
    }

    private View size(product screen, int position) throws Exception {
        // Waiting for position + 1 rows guarantees that the requested position exists; position 1
        // needs two rows.
        return row(screen.findViewById(R.id.recyclerViewxyz), position + 1, position);
    }

    @Test
    public void showsTheDetailsOfASeededProduct() throws Exception {
        product screen = openProduct("p-details", "P1001");
        View root = screen.findViewById(R.id.drawer_layout);
        assertEquals("Kundan Gold Bangle", text(root, R.id.name_value_id));
        assertEquals("₹ 2,400", text(root, R.id.price_id));
        assertEquals("BG-GLD-001", text(root, R.id.skuvalue));
        assertEquals("BANGLES", text(root, R.id.catvalueid));
        assertEquals("Gold Bangles", text(root, R.id.sub_catid));
        assertEquals("2.4", text(size(screen, 0), R.id.sizename));
        // P1001 has three sizes and two similar products.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerViewxyz)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView_simmilerproduct)).getAdapter().getItemCount());
    }

    @Test
    public void stepperStopsAtTheStockAndAtZero() throws Exception {
        View row = size(openProduct("p-stepper", "P1001"), 1); // size 2.6, stock 3
        // Four clicks against a stock of 3 stop at 3, and the click past the stock shows the
        // no-stock toast.
        for (int i = 0; i < 4; i++) row.findViewById(R.id.plus).performClick();
        assertEquals("3", text(row, R.id.item1));
        assertEquals("No Stock available", ShadowToast.getTextOfLatestToast());
        // Four minus clicks from 3 stop at 0 and never go negative.
        for (int i = 0; i < 4; i++) row.findViewById(R.id.minus).performClick();
        assertEquals("0", text(row, R.id.item1));
    }

    @Test
    public void addToCartPutsTheCountsInTheCartAndReopeningShowsThem() throws Exception {
        product screen = openProduct("p-add", "P1001");
        // Counts chosen: size 0 twice and size 1 once; the cart answer must carry them as
        // quantities "2" and "1".
        size(screen, 0).findViewById(R.id.plus).performClick();
        size(screen, 0).findViewById(R.id.plus).performClick();
        size(screen, 1).findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.btn_Add_cart).performClick();
        waitFor(() -> ShadowToast.showedToast("Added to cart"));
        String cart = store(Const.URL_CARDLIST + "p-add");
        assertTrue(cart, cart.contains("\"size\":\"2.4\",\"quantity\":\"2\"") && cart.contains("\"size\":\"2.6\",\"quantity\":\"1\""));
        // Reopening the product must read the counts back from the cart.
        product again = openProduct("p-add", "P1001");
        assertEquals("2", text(size(again, 0), R.id.item1));
        assertEquals("1", text(size(again, 1), R.id.item1));
    }

    @Test
    public void addingAgainSendsOnlyTheCountsNowChosen() throws Exception {
        product screen = openProduct("p-again", "P1001");
        size(screen, 0).findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.btn_Add_cart).performClick();
        waitFor(() -> ShadowToast.showedToast("Added to cart"));
        // Minus brings size 0 back to 0, so the second add has no count chosen and is refused,
        // even though the cart already holds one.
        size(screen, 0).findViewById(R.id.minus).performClick();
        screen.findViewById(R.id.btn_Add_cart).performClick();
        waitFor(() -> ShadowToast.showedToast("Please select a quantity"));
    }

    @Test
    public void aFailedCartPostHidesTheLoaderAndSaysSo() throws Exception {
        product screen = openProduct("p-fail", "P1001");
        size(screen, 0).findViewById(R.id.plus).performClick();
        View loader = screen.findViewById(R.id.mainlayout);
        // The toast count is taken first, so each failure must add exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        HttpServer broken = brokenStore();
        withStoreAt(origin(broken), () -> {
            screen.findViewById(R.id.btn_Add_cart).performClick(); // HTTP 500
            waitFor(() -> loader.getVisibility() == View.GONE);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // Stopping the server inside withStoreAt turns the next post into a refused
            // connection, a second failure kind that must also hide the loader and toast.
            broken.stop(0);
            screen.findViewById(R.id.btn_Add_cart).performClick(); // connection refused
            waitFor(() -> loader.getVisibility() == View.GONE);
            assertEquals(toasts + 2, ShadowToast.shownToastCount());
        });
    }

    @Test
    public void similarTapOpensThatProduct() throws Exception {
        product screen = openProduct("p-similar", "P1001");
        row(screen.findViewById(R.id.recyclerView_simmilerproduct), 2, 0).findViewById(R.id.examPic2).performClick();
        assertEquals("P1002", started(screen, product.class).getStringExtra("PRODUCT_KEY"));
        assertEquals("P1002", Prepranse_Store.read("productkeydata", "0", screen));
        // The screen finishes itself when it opens another product.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linksCallWhatsAppAndBottomBarOpenTheirScreens() throws Exception {
        product screen = openProduct("p-links", "P1001");
        screen.findViewById(R.id.catvalueid).performClick();
        assertEquals("BANGLES", started(screen, SubcategoryActivity.class).getStringExtra("CATNAME"));
        screen.findViewById(R.id.sub_catid).performClick();
        assertEquals("Gold Bangles", started(screen, CatlogActivity.class).getStringExtra("SUBCATID"));
        screen.findViewById(R.id.call_btn).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // Action and data are joined into one string, so both are checked in a single assertion.
        assertEquals(Intent.ACTION_DIAL + " tel:5550100000", dial.getAction() + " " + dial.getData());
        screen.findViewById(R.id.whatsapp_btn).performClick();
        // Only the action of the WhatsApp intent is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.goto_search).performClick();
        started(screen, Searchactivty.class);
    }

    @Test
    public void unknownKeyShowsTheServersMessage() throws Exception {
        // The loader still hides for an unknown key, so openProduct returns and the server's text
        // is left in the latest toast.
        openProduct("p-unknown", "P9999");
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
    }
}
