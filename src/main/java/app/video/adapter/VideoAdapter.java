/*
 * Lists VideoItem entries from the static items list in the videolist layout. A null entry gets a
 * separate view type and is never bound. Tapping a filled row's image sets
 * MenuActivity.lastPosition to 1 and starts PlayerActivity with the position extra. It then shows
 * MenuActivity's interstitial ad when the ad has loaded and is not invalidated.
 */
package app.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.dalvivex.tvindo1.R;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PlayerActivity;

import app.video.model.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, and may hold null entries, which getItemCount counts as rows.
     */
    public static List<VideoItem> items;
    public Context context;

    public VideoAdapter(List<VideoItem> items, Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a null entry and type 0 a real one, so the list a, null, b gives the types
        // 0, 1, 0. RecyclerView pools holders by type, so a holder made for a null row is never
        // reused for a real item, and the reverse, and it keeps the layout's default content.
        return items.get(position) == null ? 1 :0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null entry has its own view type and is left as an empty row.
        if(holder instanceof VideoViewHolder && items.get(position) != null){
            VideoItem innerItem = items.get(position);
            ((VideoViewHolder) holder).titleView.setText(innerItem.title);
            ((VideoViewHolder) holder).descriptionView.setText(innerItem.description);

            Picasso.get().load(innerItem.thumbnail).into(((VideoViewHolder) holder).imageView, null);

            ((VideoViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuActivity.lastPosition = 1;

                    Intent intent = new Intent(context, PlayerActivity.class);
                    // The position counts null entries too, so it indexes items exactly as held,
                    // nulls included.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    Log.d("TEST123", "CLICKED");
                    InterstitialAd ad = MenuActivity.interstitialAd;
                    // The player has already started. The ad is shown only when it is non-null,
                    // loaded and not invalidated.
                    if (ad != null && ad.isAdLoaded()) {
                        if (MenuActivity.interstitialAd.isAdInvalidated()) {
                            return;
                        }
                        MenuActivity.interstitialAd.show();
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate this same layout. The only difference is whether
        // onBindViewHolder fills it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist, parent, false);
        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;

        public VideoViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.txtJudul);
            descriptionView = view.findViewById(R.id.txtDes);
            imageView = view.findViewById(R.id.gbrvideo);
        }
    }
}
