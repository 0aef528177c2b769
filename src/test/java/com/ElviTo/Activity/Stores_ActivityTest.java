/*
 * Checks the stores screen as it opens against the stub server: a two-column grid of nineteen
 * category rows with distinct titles, two of them named, and a cart icon whose tap starts the cart
 * screen.
 */
package com.ElviTo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

public class Stores_ActivityTest extends Stub_Server_Test_Base {

    @Test
    public void theNineteenCategoriesShowInTheGridAndCartOpensTheCart() {
        Stores_Activity a = Robolectric.setupActivity(Stores_Activity.class);
        RecyclerView rv = a.rclyr_stores;
        assertEquals(19, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // A set keeps each title once, so a size of 19 fails if any two rows share a title.
        Set<String> titles = new HashSet<>(titles(rv));
        assertEquals(19, titles.size());
        assertTrue(titles.contains("Food and Drinks") && titles.contains("Export/Import"));
        a.img_cart.performClick();
        assertEquals(Cart_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
