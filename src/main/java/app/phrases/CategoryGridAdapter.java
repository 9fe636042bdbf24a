package app.phrases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nainfomatics.speak.learnrussian.R;

import java.util.ArrayList;

/**
 * Adapter class for the grid view of category icon & text items.
 */
public class CategoryGridAdapter extends BaseAdapter {

    // this class keeps the reference to each row elements
    // contains Text View and Image View(for icon)
    public static class CategoryViewHolder {
        public TextView title;
        public ImageView icon;
    }

    public Context context;
    public ArrayList<Category> categories;


    public CategoryGridAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }


    @Override
    public int getCount() {
        return categories.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Category; the click handler reads categories by the
        // same position.
        return i;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        CategoryViewHolder holder = null;

        // Only new rows are inflated and have their children looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder = new CategoryViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            holder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder)convertView.getTag();
        }

        // get the category based on `i` position
        Category c = categories.get(i);
        // set the category name as title text
        holder.title.setText(c.name);

        // this will load icon at runtime - based on the icon name in database table
        // icons are drawable resources
        try {
            // getIdentifier yields 0 when c.icon names no drawable; any error here is swallowed so
            // the title still shows.
            int resId = context.getResources().getIdentifier(c.icon, "drawable", context.getPackageName());
            holder.icon.setImageResource(resId);
        } catch (Exception e) {}

        return convertView;
    }
}
