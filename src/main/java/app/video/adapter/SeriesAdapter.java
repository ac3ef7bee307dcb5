/*
 * Shows VideoItem rows with a title, a description and a Picasso thumbnail from the static
 * currentItems list, using the videodetailist layout. Tapping either the image or the card sets
 * MenuActivity.lastPosition to 2 and starts PlayerActivity with the row position as the "position"
 * extra, and no ad is involved. allItems and currentItems are static and start as the same list
 * object, so each new adapter resets both for every reader.
 */
package app.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivex.tvindo1.R;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PlayerActivity;

import app.video.model.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ArrayList<VideoItem> allItems;
    /**
     * Rows are counted and bound from this list, so a position sent to PlayerActivity indexes
     * currentItems.
     */
    public static ArrayList<VideoItem> currentItems;
    public Context context;

    public SeriesAdapter(ArrayList<VideoItem> allItems, Context context) {
        this.allItems = allItems;
        this.context = context;
        this.currentItems = allItems;
    }

    @Override
    public int getItemCount() {
        return currentItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof SeriesViewHolder) {
            VideoItem detail = currentItems.get(position);
            ((SeriesViewHolder) holder).titleView.setText(detail.title);
            ((SeriesViewHolder) holder).descriptionView.setText(detail.description);

            Picasso.get().load(detail.thumbnail).into(((SeriesViewHolder) holder).imageView, null);

            ((SeriesViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This adapter writes 2, while VideoAdapter writes 1, SearchAdapter 3 and
                    // VideoDetailAdapter 4, each before starting PlayerActivity.
                    MenuActivity.lastPosition = 2;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

            ((SeriesViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuActivity.lastPosition = 2;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }


            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as SearchAdapter and VideoDetailAdapter, so the holder looks up the
        // same txtJudul, txtDes, gbrvideo and detailklik ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videodetailist, parent, false);
        return new SeriesViewHolder(view);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;
        public CardView cardView;

        public SeriesViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.txtJudul);
            descriptionView = view.findViewById(R.id.txtDes);
            imageView = view.findViewById(R.id.gbrvideo);
            cardView = view.findViewById(R.id.detailklik);
        }
    }
}
