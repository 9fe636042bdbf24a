package app.phrases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.nainfomatics.speak.learnrussian.ListActivity;
import com.nainfomatics.speak.learnrussian.R;

import java.util.ArrayList;

/**
 * This fragment shows list of available phrase categories.
 *
 * Categories are loaded from the database as a list of Category. See Category.java
 * And then shown in a grid view.
 */
public class CategoriesFragment extends Fragment {

    public GridView gridView;

    public ArrayList<Category> categories;
    public CategoryGridAdapter adapter;

    // host activity of this fragment, used as context
    public Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.grid_fragment, container, false);
        activity = getActivity();

        gridView = view.findViewById(R.id.grid_view);

        // load categories from database
        categories = getCategories(activity);

        adapter = new CategoryGridAdapter(activity, categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes categories directly, which holds because the adapter shows
                // this same list in order.
                Category c = categories.get(i);

                // on click open the phrase list activity
                Intent intent = new Intent(activity, ListActivity.class);

                // we need category id to show relevant phrases
                intent.putExtra("id", c.id);

                // and also the category `name` - show in header
                intent.putExtra("name", c.name);

                // start the activity through the fragment's host
                startActivity(intent);
            }
        });
        return view;
    }


    private ArrayList<Category> getCategories(Context context) {
        ArrayList<Category> list = new ArrayList<>();
        // The database file must already exist at this path; it is opened on every load and closed
        // before returning.
        SQLiteDatabase sqDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath("dt_ru.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // get all categories
        Cursor cursor = sqDatabase.rawQuery("SELECT * FROM categories", null);

        // add categories to an array list
        int i = 0;
        cursor.moveToFirst();
        // Rows are counted rather than relying on moveToNext's result; an empty table gives an
        // empty list. Columns are read by position, so the table's column order must match
        // Category's constructor arguments.
        while (i < cursor.getCount()) {
            Category category = new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
            list.add(category);
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        sqDatabase.close();
        return list;
    }
}
