/*
 * Robolectric tests that walk the browse screens: category to sub-categories to catalog to
 * product, the empty text on both list screens, the subcategory screen's button, and two
 * number-formatting cases. The helpers open, row, text, started and waitFor are inherited from
 * StoreTestBase.
 */
package com.example.oyc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.oyc.prefrenselocal.Prepranse_Store;
import com.example.oyc.utils.Constmethod;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends StoreTestBase {

    @Test
    public void categoryToSubcategoriesToCatalogToProduct() throws Exception {
        SubcategoryActivity subcategories = open(SubcategoryActivity.class, "CATNAME", "BANGLES");
        View first = row(subcategories.findViewById(R.id.recyclerView_subid), 2, 0);
        assertEquals("Gold Bangles", text(first, R.id.sub_cat_name_id));
        first.findViewById(R.id.imageView).performClick();
        // This captured intent is then used to build the catalog screen, so the catalog runs with
        // exactly the extras SubcategoryActivity produced.
        Intent toCatalog = started(subcategories, CatlogActivity.class);
        assertEquals("BANGLES", toCatalog.getStringExtra("CATNAME"));
        assertEquals("Gold Bangles", toCatalog.getStringExtra("SUBCATID"));

        CatlogActivity catalog = Robolectric.buildActivity(CatlogActivity.class, toCatalog).setup().get();
        RecyclerView products = catalog.findViewById(R.id.recyclerView_subid);
        View item = row(products, 2, 1);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("Temple Gold Kada", text(item, R.id.sub_cat_name_id));
        assertEquals("₹ 3,150", text(item, R.id.sub_cat_price));
        item.findViewById(R.id.imageView).performClick();
        assertEquals("P1002", started(catalog, product.class).getStringExtra("PRODUCT_KEY"));
        // The product key must reach both the PRODUCT_KEY extra and the saved productkeydata
        // value.
        assertEquals("P1002", Prepranse_Store.read("productkeydata", "0", catalog));
    }

    @Test
    public void noSubcategoriesOrProductsShowTheEmptyText() throws Exception {
        SubcategoryActivity subcategories = open(SubcategoryActivity.class, "CATNAME", "WATCHES");
        // Both screens are opened before any waiting, then each is checked in turn for visible
        // empty text and a hidden list.
        CatlogActivity catalog = open(CatlogActivity.class, "CATNAME", "BANGLES", "SUBCATID", "Silver Bangles");
        for (android.app.Activity screen : new android.app.Activity[]{subcategories, catalog}) {
            waitFor(() -> screen.findViewById(R.id.empty_id).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.recyclerView_subid).getVisibility());
        }
    }

    @Test
    public void subcategoryScreenButtonOpensTheCatalog() {
        subcategory screen = open(subcategory.class);
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        started(screen, CatlogActivity.class);
    }

    @Test
    public void formattedNumberRules() {
        // An empty string formats as 0, and 1234.5678 as 1,234.568, grouped by thousands and here
        // rounded to three decimals.
        assertEquals("0", Constmethod.getFormatedNumber(""));
        assertEquals("1,234.568", Constmethod.getFormatedNumber("1234.5678"));
    }
}
