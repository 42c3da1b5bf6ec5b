/*
 * Drives the cart and checkout screens against the store replacement. Each test uses its own user
 * id, so carts filled on the shared store by one test stay out of another's. Tests seed the cart
 * with addToCart, open CartItemActivity or UserDetailsData, and check rows, totals, toasts and
 * which screen starts next. The failure case points the store address at a server answering HTTP
 * 500 through withStoreAt.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.oyc.utils.Const;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends StoreTestBase {

    @Test
    public void cartShowsItsLinesAndTotalAndDeleteRemovesOne() throws Exception {
        loginAs("c-lines");
        // Prices are traced from the assertions: 2 of P1001 at 2400 gives the 4800 line, and the
        // single P1006 adds 650, so the total is 4800 + 650 = 5450.
        addToCart("c-lines", "P1001", "1", 2);
        addToCart("c-lines", "P1006", "13", 1);
        // open takes its extras as key/value pairs, so this puts FLAGACTIVITY=CARDITEM on the
        // intent.
        CartItemActivity cart = open(CartItemActivity.class, "FLAGACTIVITY", "CARDITEM");
        RecyclerView lines = cart.findViewById(R.id.recyclerView_subid);
        // row waits until at least 2 rows exist, so the checks below run only after the cart list
        // has loaded.
        View first = row(lines, 2, 0);
        assertEquals("Kundan Gold Bangle", text(first, R.id.productid));
        assertEquals("4800Rs. (2400 Each)", text(first, R.id.price_id));
        assertEquals("Total Price = 5450 Rs.", text(cart.findViewById(R.id.realtive_data), R.id.total_price_id));
        // Deleting the first line must shrink the list to one row and recompute the total to the
        // remaining 650 Rs.
        first.findViewById(R.id.delete_id).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("Diamond Cut Studs", text(row(lines, 1, 0), R.id.productid));
        assertEquals("Total Price = 650 Rs.", text(cart.findViewById(R.id.realtive_data), R.id.total_price_id));
    }

    @Test
    public void emptyCartShowsTheEmptyTextAndDoesNotCheckOut() throws Exception {
        loginAs("c-empty");
        CartItemActivity cart = open(CartItemActivity.class, "FLAGACTIVITY", "CARDITEM");
        // Waiting for the empty text makes the click below land after the cart answer arrived.
        waitFor(() -> cart.findViewById(R.id.empty_id).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.btn_login_cart).performClick();
        // A null next intent shows that the checkout button started nothing on an empty cart.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutWithTheSavedAddressPlacesTheOrderAndEmptiesTheCart() throws Exception {
        loginAs("5550002222");
        addToCart("5550002222", "P1004", "9", 1);
        CartItemActivity cart = open(CartItemActivity.class, "FLAGACTIVITY", "CARDITEM");
        // This waits for the single cart row so the checkout click comes after the cart loaded;
        // the returned view is not used.
        row(cart.findViewById(R.id.recyclerView_subid), 1, 0);
        cart.findViewById(R.id.btn_login_cart).performClick();
        // started checks and consumes the intent. The test then opens UserDetailsData itself,
        // because Robolectric does not launch started activities.
        started(cart, UserDetailsData.class);
        UserDetailsData checkout = open(UserDetailsData.class);
        EditText firm = checkout.findViewById(R.id.firmname_id);
        // The form is filled from the saved address after a network answer, so it waits for firm
        // name text before comparing.
        waitFor(() -> firm.getText().length() > 0);
        assertEquals("Kumar Bangle House", firm.getText().toString());
        assertEquals("Jaipur", ((EditText) checkout.findViewById(R.id.city_id)).getText().toString());
        checkout.findViewById(R.id.btn_submit).performClick();
        // peek leaves the intent queued so that started can consume it on the next line.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        started(checkout, OrderHistoryActivity.class);
        // The order number may have any number of digits.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Order #\\d+ placed"));
        // A cart answer without "data" shows that the order emptied the cart.
        assertFalse(store(Const.URL_CARDLIST + "5550002222").contains("data"));
    }

    @Test
    public void aFailedCheckoutPostSaysSoAndStays() throws Exception {
        loginAs("c-broken");
        HttpServer broken = brokenStore();
        withStoreAt(origin(broken), () -> {
            UserDetailsData checkout = open(UserDetailsData.class);
            checkout.findViewById(R.id.btn_submit).performClick();
            // Any toast counts as the failure message; its text is not checked.
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertNull(shadowOf(checkout).getNextStartedActivity());
        });
        // The broken server is stopped only after withStoreAt has pointed the address back.
        broken.stop(0);
    }

    @Test
    public void aMissingFieldIsRefusedWithTheServersMessage() throws Exception {
        loginAs("c-missing");
        addToCart("c-missing", "P1003", "6", 1);
        UserDetailsData checkout = open(UserDetailsData.class);
        // Every field but city gets "x1", so the refusal awaited below names the one field left
        // empty.
        int[] fields = {R.id.firmname_id, R.id.address_id, R.id.pincode_id, R.id.transportation_id};
        for (int field : fields) ((EditText) checkout.findViewById(field)).setText("x1");
        checkout.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("Please enter city"));
        assertNull(shadowOf(checkout).getNextStartedActivity());
        // The item is still in the cart, so a refused checkout leaves the cart as it was.
        assertTrue(store(Const.URL_CARDLIST + "c-missing").contains("Rainbow Glass Bangle Set"));
    }
}
