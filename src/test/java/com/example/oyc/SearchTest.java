/*
 * Tests search. The list first loads 13 rows, typing into search_id filters it, and tapping a row
 * opens either a catalog or a product screen. shown joins the row labels with ';', and type sets
 * the query and then waits for an exact row count.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.oyc.prefrenselocal.Prepranse_Store;

import org.junit.Test;

public class SearchTest extends StoreTestBase {

    private String shown(RecyclerView list) throws Exception {
        StringBuilder names = new StringBuilder();
        // A count of 1 is enough for row, because the loop already bounds i by the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.append(text(row(list, 1, i), R.id.searchitem)).append(';');
        return names.toString();
    }

    private void type(Searchactivty screen, String query, int rows) throws Exception {
        ((EditText) screen.findViewById(R.id.search_id)).setText(query);
        RecyclerView list = screen.findViewById(R.id.recyclerView_subid);
        // The wait needs an exact count, so a wrong expected count times out after ten seconds.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void typingFiltersIgnoringCaseAndClearingShowsAll() throws Exception {
        Searchactivty screen = open(Searchactivty.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView_subid);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Mixed-case "gOLD" matches three names, subcategory and product rows alike.
        type(screen, "gOLD", 3);
        assertEquals("Gold Bangles;Kundan Gold Bangle;Temple Gold Kada;", shown(list));
        type(screen, "", 13);
    }

    @Test
    public void aProductRowOpensTheProductAndASubcategoryRowItsCatalog() throws Exception {
        Searchactivty screen = open(Searchactivty.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView_subid);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // "choker" gives a subcategory row first and a product row second.
        type(screen, "choker", 2);
        row(list, 2, 0).findViewById(R.id.searchitem).performClick();
        Intent catalog = started(screen, CatlogActivity.class);
        assertEquals("NECKLACES", catalog.getStringExtra("CATNAME"));
        assertEquals("Chokers", catalog.getStringExtra("SUBCATID"));
        row(list, 2, 1).findViewById(R.id.searchitem).performClick();
        assertEquals("P1004", started(screen, product.class).getStringExtra("PRODUCT_KEY"));
        assertEquals("P1004", Prepranse_Store.read("productkeydata", "0", screen));
    }
}
