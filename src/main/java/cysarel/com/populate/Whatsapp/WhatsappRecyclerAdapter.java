/*
 * Binds WhatsappGroups posts to rows, and defines the row holder that the Facebook and Websites
 * adapters also use. Rows come from the posts list alone: its size is the item count and position
 * indexes it. The holder inflates one row layout, and each bind sets the text and a click listener
 * that opens the link.
 */
package cysarel.com.populate.Whatsapp;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cysarel.com.populate.R;

public class WhatsappRecyclerAdapter extends RecyclerView.Adapter<WhatsappRecyclerAdapter.ViewHolder> {

    private List<WhGroup> whposts_list;
    private List<WUser> whuser_list;

    public WhatsappRecyclerAdapter(List<WhGroup> whposts_list, List<WUser> whuser_list) {
        this.whposts_list = whposts_list;
        this.whuser_list = whuser_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WhGroup group = whposts_list.get(position);
        holder.bind(group.getName(), group.getDescription(), group.getLink());
    }

    @Override
    public int getItemCount() {
        return whposts_list.size();
    }

    /**
     * A post's row, as every list shows it: its name and description; a tap opens its link.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView descriptionView;

        public ViewHolder(ViewGroup parent) {
            // Inflating against the parent without attaching gives the row the RecyclerView's
            // layout params; RecyclerView attaches it itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_item, parent, false));
            nameView = itemView.findViewById(R.id.post_name);
            descriptionView = itemView.findViewById(R.id.post_description);
        }

        public void bind(String name, String description, final String link) {
            nameView.setText(name);
            descriptionView.setText(description);
            // The listener is replaced on every bind, so a recycled row opens the link of the post
            // it now shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts an ACTION_VIEW intent for the link; with no app to handle it,
                    // startActivity throws ActivityNotFoundException.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
        }
    }
}
