/*
 * Turns the shared posts list into rows, borrowing WhatsappRecyclerAdapter.ViewHolder so Facebook
 * rows use the same layout and tap behaviour as the other lists.
 */
package cysarel.com.populate.Facebook;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import cysarel.com.populate.User;
import cysarel.com.populate.Whatsapp.WhatsappRecyclerAdapter;

public class FacebookRecyclerAdapter extends RecyclerView.Adapter<WhatsappRecyclerAdapter.ViewHolder> {

    private List<FacebookPage> fbposts_list;
    private List<User> fbuser_list;

    /**
     * Keeps the caller's lists themselves, so the fragment's edits show once it notifies.
     */
    public FacebookRecyclerAdapter(List<FacebookPage> fbposts_list, List<User> fbuser_list) {
        this.fbposts_list = fbposts_list;
        this.fbuser_list = fbuser_list;
    }

    @NonNull
    @Override
    public WhatsappRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WhatsappRecyclerAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull WhatsappRecyclerAdapter.ViewHolder holder, int position) {
        // Positions index fbposts_list, whose size is the item count.
        FacebookPage page = fbposts_list.get(position);
        holder.bind(page.getName(), page.getDescription(), page.getLink());
    }

    @Override
    public int getItemCount() {
        return fbposts_list.size();
    }
}
