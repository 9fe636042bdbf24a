/*
 * Before each test the search button is pressed and the looper run, so the container holds a
 * SearchFragment and list is its results list. Results are read through the adapter right after
 * setText, so the search runs as the text changes. The tests cover matching, row taps, and leaving
 * the search through the all item.
 */
package com.nainfomatics.speak.learnrussian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import app.phrases.CategoriesFragment;
import app.phrases.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class SearchTest extends AppTest {

    public SearchFragment search;
    public ListView list;

    @Before
    public void showSearch() {
        main.findViewById(R.id.search_button).performClick();
        idle();
        search = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        list = main.findViewById(R.id.list_view);
    }

    @Test
    public void typingListsThePhrasesContainingTheTextAndBlankLeavesThem() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_view).getVisibility());
        // Matching ignores case: upper case still finds "Don't worry".
        main.searchView.setText("DON'T");
        assertEquals(Arrays.asList("Don't worry"), texts(list));
        main.searchView.setText("where");
        assertEquals(Arrays.asList("Where is the station?", "Where is the hotel?", "Where is the hospital?"), texts(list));
        // Blank text keeps the three results of "where" instead of listing everything or clearing
        // the list.
        main.searchView.setText("  ");
        assertEquals(3, texts(list).size());
    }

    @Test
    public void rowTapPlaysItsSoundAndMovesTheSelection() {
        main.searchView.setText("please");
        // Lays the list out so that its rows exist for tapRow.
        idle();
        tapRow(list, 2);
        assertEquals(R.raw.bill, shadowOf(search.player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(search.player).getState());
        tapRow(list, 0);
        assertEquals(R.raw.menu, shadowOf(search.player).getSourceResId());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.hidden).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.hidden).getVisibility());
    }

    @Test
    public void allShowsTheCategoriesHidesTheKeyboardAndReleasesThePlayer() {
        SearchFragment gone = search;
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the search brings up the keyboard.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        drawerItem(R.id.mdAll);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoriesFragment);
        assertEquals(View.GONE, main.findViewById(R.id.search_view).getVisibility());
        // The search's player is released when the categories replace the search.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(search.player).getState());
        // searching again leaves the search that is gone untouched
        showSearch();
        main.searchView.setText("please");
        assertEquals(3, texts(list).size());
        // The old fragment's results stay empty even though the new search found three.
        assertTrue(gone.results.isEmpty());
    }
}
