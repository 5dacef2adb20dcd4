/*
 * Turns the shared websites list into rows, borrowing WhatsappRecyclerAdapter.ViewHolder so
 * website rows use the same layout and tap behaviour as the other lists.
 */
package cysarel.com.populate.Websites;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import cysarel.com.populate.User;
import cysarel.com.populate.Whatsapp.WhatsappRecyclerAdapter;

public class WebsiteRecyclerAdapter extends RecyclerView.Adapter<WhatsappRecyclerAdapter.ViewHolder> {

    private List<Website> webposts_list;
    private List<User> webuser_list;

    /**
     * Keeps the caller's lists themselves, so WebsitesFragment's edits appear once it notifies.
     */
    public WebsiteRecyclerAdapter(List<Website> webposts_list, List<User> webuser_list) {
        this.webposts_list = webposts_list;
        this.webuser_list = webuser_list;
    }

    @NonNull
    @Override
    public WhatsappRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WhatsappRecyclerAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull WhatsappRecyclerAdapter.ViewHolder holder, int position) {
        // Positions index webposts_list, whose size is the item count.
        Website website = webposts_list.get(position);
        holder.bind(website.getName(), website.getDescription(), website.getLink());
    }

    @Override
    public int getItemCount() {
        return webposts_list.size();
    }
}
