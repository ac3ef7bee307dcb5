/*
 * Binds the static videos list into videodetailist rows with a title, a description and a Picasso
 * thumbnail. Tapping the image or the card sets MenuActivity.lastPosition to 4 and starts
 * PlayerActivity with the row position as the "position" extra, and no ad is shown. A null list
 * counts as empty, so it shows no rows instead of failing on size().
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

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so constructing an adapter replaces the list seen by every instance and by any other
     * class reading it.
     */
    public static List<VideoItem> videos;
    /**
     * The stored favorites, which MenuActivity reads before building the favorites adapter.
     */
    public static List<VideoItem> favoriteVideos;
    public Context context;

    public VideoDetailAdapter(List<VideoItem> videos, Context context){
        this.videos = videos;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so no row is bound and videos.get is never called on null.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DetailViewHolder){
            // The position indexes videos directly, so the extra sent to PlayerActivity follows
            // this list's order.
            VideoItem video = videos.get(position);
            ((DetailViewHolder) holder).titleView.setText(video.title);
            ((DetailViewHolder) holder).descriptionView.setText(video.description);

            Picasso.get().load(video.thumbnail).into(((DetailViewHolder) holder).imageView, null);

            ((DetailViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This adapter writes 4, while the other player-launching adapters here write
                    // 1, 2 and 3.
                    MenuActivity.lastPosition = 4;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

            ((DetailViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuActivity.lastPosition = 4;
                    Intent  intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this layout, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videodetailist, parent, false);
        return new DetailViewHolder(view);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;
        public CardView cardView;


        public DetailViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.txtJudul);
            descriptionView = view.findViewById(R.id.txtDes);
            imageView = view.findViewById(R.id.gbrvideo);
            cardView = view.findViewById(R.id.detailklik);
        }
    }
}
