/*
 * Shows TVCategory names as a RecyclerView column and highlights the row whose position equals the
 * activity's selectedIndex. A tap passes the row position to ChannelsListActivity.selectCategory
 * and then rebinds every row. The adapter only reads selectedIndex and never writes it, so the
 * activity owns the selection.
 */
package app.main.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import flix.com.vision.R;
import flix.com.vision.tv.ChannelsListActivity;
import flix.com.vision.tv.TVCategory;

/**
 * Column of categories; a tap selects that category on the screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private final Context context;
    private final ChannelsListActivity activity;
    /**
     * The activity's list is kept by reference, so whoever changes it must call a notify method
     * before the rows match again.
     */
    private final ArrayList<TVCategory> categories;

    public CategoryAdapter(Context context, ChannelsListActivity activity, ArrayList<TVCategory> categories) {
        this.context = context;
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.name.setText(categories.get(position).getCategoryName());
        // The selected state is set on every bind, whether true or false, so a recycled row that
        // was highlighted before loses its highlight here.
        holder.name.setSelected(position == activity.selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so a row
                // that has moved since binding still reports its current index.
                activity.selectCategory(holder.getAdapterPosition());
                // A full refresh is needed because both the old and the new highlighted rows must
                // be rebound.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
