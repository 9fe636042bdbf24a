/*
 * Checks that the launch screen's grid shows the names from the categories table, one cell each.
 */
package com.nainfomatics.speak.learnrussian;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesTest extends AppTest {

    @Test
    public void launchShowsEveryCategoryOfTheDatabase() {
        GridView grid = main.findViewById(R.id.grid_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        // Exactly these four cells in this order, since PhraseListTest opens categories by these
        // positions, 0 for Greetings through 3 for Help.
        assertEquals(Arrays.asList("Greetings", "Travel", "Food", "Help"), names);
    }
}
