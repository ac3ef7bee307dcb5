/*
 * Lists MoreItem entries, each with a title and a Picasso-loaded thumbnail in the more_list
 * layout. Tapping an entry's container opens its url with an ACTION_VIEW intent. The item list is
 * static, so every instance shares whichever list the most recent constructor call received.
 */
package app.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.R;

import app.video.model.MoreItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static List<MoreItem> items;
    public Context context;

    public MoreAdapter(List<MoreItem> items, Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MoreViewHolder){
            MoreItem item = items.get(position);
            ((MoreViewHolder) holder).titleView.setText(item.title);

            Picasso.get().load(item.thumbnail).into(((MoreViewHolder) holder).imageView, null);

            ((MoreViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String urlShare = item.url;
                    // Any app that handles the parsed URI may take the intent. If no app does,
                    // startActivity throws ActivityNotFoundException, and this listener does not
                    // catch it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlShare));
                    context.startActivity(i);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, and every row gets this same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_list, parent, false);
        return new MoreViewHolder(view);
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView imageView;
        public RelativeLayout container;

        public MoreViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.username);
            imageView = view.findViewById(R.id.imageView);
            container = view.findViewById(R.id.linearLayout);
        }
    }
}
