/*
 * Checks order history. One test places an order directly through the store's checkout request,
 * then confirms the history row, its total, the intent to OrderDetails and the page its WebView
 * loads. The other checks the empty text for a user with no orders.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.oyc.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderTest extends StoreTestBase {

    @Test
    public void aPlacedOrderIsListedAndOpensItsPage() throws Exception {
        loginAs("o-user");
        // 2 of P1005 give the 9600 total asserted below, so each costs 4800.
        addToCart("o-user", "P1005", "11", 2);
        String placed = store(Const.BASE_URL + "request=checkout&userid=o-user&firmname=F&address=A&city=C&pincode=1&gst=&transportation=T");
        // The pattern matches the whole answer, so replaceAll keeps only the digits after "Order
        // #".
        String orderId = placed.replaceAll(".*Order #(\\d+).*", "$1");
        OrderHistoryActivity history = open(OrderHistoryActivity.class);
        View order = row(history.findViewById(R.id.recyclerView_subid), 1, 0);
        assertEquals("#" + orderId, text(order, R.id.sub_cat_name_id));
        assertEquals("₹ 9600", text(order, R.id.total_price_id));
        order.findViewById(R.id.rel1).performClick();
        Intent toDetails = started(history, OrderDetails.class);
        assertEquals(orderId, toDetails.getStringExtra("ORDERID"));

        // OrderDetails is built from the captured intent so that it receives the ORDERID extra.
        OrderDetails details = Robolectric.buildActivity(OrderDetails.class, toDetails).setup().get();
        String url = shadowOf((WebView) details.findViewById(R.id.loadwebid)).getLastLoadedUrl();
        // The url is the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.endsWith("/api/ordersdetails.php?id=" + orderId + "&userid=o-user"));
        // The page is fetched through store to check that it names the item and the total.
        String page = store(url);
        assertTrue(page, page.contains("Rani Haar") && page.contains("9600"));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyText() throws Exception {
        loginAs("o-none");
        OrderHistoryActivity history = open(OrderHistoryActivity.class);
        waitFor(() -> history.findViewById(R.id.empty_id).getVisibility() == View.VISIBLE);
    }
}
