/*
 * Opens categories from the grid by position (0 Greetings, 1 Travel, 3 Help) and the favourites
 * from the drawer. It then checks each list through its row views: the title, the phrase texts,
 * the sound a tap plays, which row's hidden panel is open along with its card colour, and the star
 * drawable. The favourites are read from the database again each time that list opens, so a star
 * tap shows up there.
 */
package com.nainfomatics.speak.learnrussian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class PhraseListTest extends AppTest {

    @Test
    public void gridTapOpensTheCategoryWithItsNameAndPhrases() {
        ListActivity list = openCategory(1);
        assertEquals("Travel", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("Where is the station?", "How much is the ticket?", "Where is the hotel?"),
                texts(list.findViewById(R.id.list_view)));
    }

    @Test
    public void rowTapPlaysItsSoundAndMovesTheSelection() {
        ListActivity activity = openCategory(0);
        ListView list = activity.findViewById(R.id.list_view);
        tapRow(list, 0);
        // Kept so that the second tap can be seen to release it.
        ShadowMediaPlayer first = shadowOf(activity.player);
        assertEquals(R.raw.hello, first.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, first.getState());
        assertOpen(list, 0, true);

        tapRow(list, 1);
        // release() ends the first player before the next row's sound is created.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(R.raw.good_morning, shadowOf(activity.player).getSourceResId());
        assertOpen(list, 0, false);
        assertOpen(list, 1, true);
    }

    @Test
    public void starFlipsAndFavouritesListTheStarredPhrases() {
        ListView greetings = openCategory(0).findViewById(R.id.list_view);
        assertEquals(R.drawable.star, star(greetings, 2));
        // Stars the second Help phrase as well; the drawable returned here is not checked.
        star(openCategory(3).findViewById(R.id.list_view), 1);

        ListView favourites = openFavourites();
        assertEquals(Arrays.asList("Thank you", "Don't worry"), texts(favourites));
        // Tapping a star in the favourites unstars it, so it shows star_border and the next
        // favourites list leaves it out.
        assertEquals(R.drawable.star_border, star(favourites, 0));
        assertEquals(Arrays.asList("Don't worry"), texts(openFavourites()));
    }

    private ListView openFavourites() {
        drawerItem(R.id.mdfav);
        ListActivity activity = openStartedList();
        assertEquals("Favorites", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        return activity.findViewById(R.id.list_view);
    }

    // taps a row's star and returns the drawable it then shows
    private static int star(ListView list, int position) {
        ImageView star = list.getChildAt(position).findViewById(R.id.star);
        star.performClick();
        // The resource that the ImageView's current drawable was made from.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static void assertOpen(ListView list, int position, boolean open) {
        View row = list.getChildAt(position);
        assertEquals(open ? View.VISIBLE : View.GONE, row.findViewById(R.id.hidden).getVisibility());
        // The colours are read from the resources, so the check follows whatever values they hold.
        int colour = row.getContext().getColor(open ? R.color.cardSelected : R.color.cardNormal);
        assertEquals(colour, ((CardView) row.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor());
    }
}
