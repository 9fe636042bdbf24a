package com.nainfomatics.speak.learnrussian;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import app.phrases.Phrase;
import app.phrases.PhraseAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the launcher does and drives the app as a user would. Robolectric's
 * ShadowMediaPlayer stands in for audio output: it is given media info so that sounds play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public MainActivity main;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // picks an item of the open drawer, which each item closes
    public void drawerItem(int id) {
        main.drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames: the drawer's slide is settled by hand
        main.drawer.computeScroll();
        idle();
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
    }

    public Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    // taps a category in the grid and opens the list activity it starts
    public ListActivity openCategory(int position) {
        GridView grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return openStartedList();
    }

    // opens the list activity that the app asked to start
    public ListActivity openStartedList() {
        return Robolectric.buildActivity(ListActivity.class, started()).setup().get();
    }

    // taps a row of a phrase list and lays the list out again
    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    public static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (Phrase phrase : ((PhraseAdapter) list.getAdapter()).phrases) {
            texts.add(phrase.text);
        }
        return texts;
    }
}
