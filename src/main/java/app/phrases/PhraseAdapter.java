package app.phrases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nainfomatics.speak.learnrussian.R;

import java.util.ArrayList;

/**
 * This class is used as a custom adapter to show list of phrases using custom item layout.
 * Handles favorite select event.
 */
public class PhraseAdapter extends ArrayAdapter {

    // Reference for each item/row layout elements
    // contains phrase, roman, russian text, star icon etc.
    public static class PhraseViewHolder {

        public TextView phraseText;
        public TextView romanText;
        public TextView russianText;
        public ImageView starIcon;
        public CardView cardView;
        public LinearLayout hiddenPanel;
    }

    public Context context;
    public ArrayList<Phrase> phrases;
    public PhraseDatabase database ;
    public Animation slideAnimation;


    public PhraseAdapter(Context context, ArrayList<Phrase> phrases) {
        // The list is also handed to ArrayAdapter, but the count and rows here come from the
        // phrases field, which is the same list.
        super(context, R.layout.list_item, phrases);
        this.context = context;
        this.phrases = phrases;
        this.database = new PhraseDatabase(context);
        // slide-down animation for the hidden panel
        this.slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
    }


    @Override
    public int getCount() {
        return phrases.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Phrase.
        return i;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        PhraseViewHolder holder = null;

        // Only new rows are inflated and have their children looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            // inflate the list_item.xml layout for the row
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new PhraseViewHolder();

            // reference each inflated layout views
            holder.phraseText = convertView.findViewById(R.id.phrase);
            holder.russianText = convertView.findViewById(R.id.russian);
            holder.romanText = convertView.findViewById(R.id.roman);
            holder.starIcon = convertView.findViewById(R.id.star);
            holder.cardView = convertView.findViewById(R.id.card_view);
            holder.hiddenPanel = convertView.findViewById(R.id.hidden);

            // set this holder as view's tag
            convertView.setTag(holder);
        } else {
            // A recycled row still shows its previous phrase's state, so every field below is set
            // again on each bind.
            holder = (PhraseViewHolder)convertView.getTag();
        }

        // get corresponding phrase from the list based on position `i`
        final Phrase phrase = phrases.get(i);

        // show phrase details on view's elements
        holder.phraseText.setText(phrase.text);
        holder.russianText.setText(phrase.russian);
        holder.romanText.setText(phrase.roman);

        // if the phrase is selected, show its hidden panel
        if (phrase.selected) {
            // The animation runs only when the panel goes from hidden to shown, so rebinding an
            // open row after notifyDataSetChanged does not replay it.
            if (holder.hiddenPanel.getVisibility() == View.GONE) {
                holder.hiddenPanel.setVisibility(View.VISIBLE);
                // we need to animate slide down
                holder.hiddenPanel.startAnimation(slideAnimation);
            }
            // change background color to card selected
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.cardSelected));
        } else {
            // hide the list view's hidden panel
            holder.hiddenPanel.setVisibility(View.GONE);
            // change background color to default card background
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.cardNormal));
        }

        // add image
        if (phrase.fav.equals("1")) {
            // show star if it's fav
            holder.starIcon.setImageResource(R.drawable.star);
        } else {
            // show border icon
            holder.starIcon.setImageResource(R.drawable.star_border);
        }
        // A new listener is set on each bind, so a recycled row's star always acts on the phrase
        // it currently shows.
        holder.starIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // on star click, we change a phrase's fav status - to fav or not
                // if `fav == "1"`
                if (phrase.fav.equals("1")) {
                    // we switch it to unfav
                    phrases.get(phrases.indexOf(phrase)).fav = "0";
                    ((ImageView)view).setImageResource(R.drawable.star_border);
                } else {
                    // otherwise we set it as fav
                    phrases.get(phrases.indexOf(phrase)).fav = "1";
                    ((ImageView)view).setImageResource(R.drawable.star);
                }
                // update the same in database
                database.db = SQLiteDatabase.openDatabase(database.context.getDatabasePath("dt_ru.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                // The in-memory fav was toggled just above, so the new value is written; fav is
                // kept as the text "0" or "1". The connection is opened and closed on every click.
                database.db.execSQL("UPDATE phrases SET fav = '" + phrase.fav + "' WHERE id = " + phrase.id);
                database.db.close();
            }
        });
        return convertView;
    }
}
