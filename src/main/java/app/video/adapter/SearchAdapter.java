/*
 * Displays search results as rows with a title, a description and a Picasso thumbnail, counting
 * and binding from the static filteredItems list. The constructor points allItems and
 * filteredItems at the same list, so every item shows until SearchFilter.publishResults swaps in
 * its result and calls notifyDataSetChanged. Tapping the image or the card sets
 * MenuActivity.lastPosition to 3 and starts PlayerActivity with the row position. Only the image
 * tap also shows MenuActivity's interstitial ad.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.dalvivex.tvindo1.R;
import com.dalvivex.tvindo1.ui.MenuActivity;
import com.dalvivex.tvindo1.ui.PlayerActivity;

import app.video.model.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;

    public static ArrayList<VideoItem> allItems;
    /**
     * This is the same object as allItems until a filter publishes a new list, and an empty query
     * republishes allItems itself.
     */
    public static ArrayList<VideoItem> filteredItems;

    public SearchAdapter(ArrayList<VideoItem> allItems, Context context)
    {
        this.allItems = allItems;
        this.filteredItems = allItems;

        this.context = context;
    }

    public int getItemCount()
    {
        // Counts the filtered list, so a query that matches nothing shows zero rows.
        return filteredItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videodetailist, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof SearchViewHolder) {

            // Bound from filteredItems, so the position and the "position" extra index the
            // filtered list, not allItems. For example, if a query matches items 5 and 9 of
            // allItems, tapping the first row sends 0.
            VideoItem detail = filteredItems.get(position);
            ((SearchViewHolder) holder).titleView.setText(detail.title);
            ((SearchViewHolder) holder).descriptionView.setText(detail.description);

            Picasso.get().load(detail.thumbnail).into(((SearchViewHolder) holder).imageView, null);

            ((SearchViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuActivity.lastPosition = 3;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    Log.d("TEST1234","CLICKED");
                    InterstitialAd ad = MenuActivity.interstitialAd;
                    // PlayerActivity has already been started. The ad shows only if it exists, has
                    // loaded and is not invalidated.
                    if (ad != null && ad.isAdLoaded()) {
                        if (MenuActivity.interstitialAd.isAdInvalidated()) {
                            return;
                        }
                        MenuActivity.interstitialAd.show();
                    }
                }
            });

            ((SearchViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuActivity.lastPosition = 3;
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;
        public CardView cardView;

        public SearchViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.txtJudul);
            descriptionView = view.findViewById(R.id.txtDes);
            imageView = view.findViewById(R.id.gbrvideo);
            cardView = view.findViewById(R.id.detailklik);
        }
    }
}
