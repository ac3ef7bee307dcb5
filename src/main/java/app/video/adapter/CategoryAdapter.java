/*
 * Shows each CategoryItem as a title and a thumbnail, loaded with Picasso, in the categori_list
 * layout. Tapping a thumbnail stores that row's title in the static selectedTitle and starts
 * DetailCategoriAcitvity with the row position as the "position" extra. It then shows
 * MenuActivity's interstitial ad if the ad is ready. The list and selectedTitle are static, so
 * every instance and any other class share them.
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
import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;
import com.dalvivex.tvindo1.ui.MenuActivity;

import app.video.model.CategoryItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so each constructor call replaces the list that every CategoryAdapter instance
     * counts and binds from.
     */
    public static ArrayList<CategoryItem> categories;
    public Context context;
    /**
     * Written on each thumbnail tap before DetailCategoriAcitvity starts, so it holds the tapped
     * row's title when that activity is launched.
     */
    public static String selectedTitle;

    public CategoryAdapter(ArrayList<CategoryItem> categories, Context context){
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CategoryViewHolder) {
            CategoryItem categori = categories.get(position);
            ((CategoryViewHolder) holder).title.setText(categori.title);

            // The callback is null, so Picasso reports neither success nor failure of the load
            // back here.
            Picasso.get().load(categori.thumbnail).into(((CategoryViewHolder) holder).thumbnail, null);

            ((CategoryViewHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-read from the static list at click time, using the position captured when
                    // the row was bound.
                    selectedTitle = categories.get(position).title;
                    Intent intent = new Intent(context, DetailCategoriAcitvity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    Log.d("TEST1234","CLICKED");
                    InterstitialAd ad = MenuActivity.interstitialAd;
                    // The activity starts in every case. The ad shows only when it exists, has
                    // loaded and is not invalidated, and the early return just skips show().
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categori_list, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView thumbnail;

        public CategoryViewHolder(View view){
           super(view);
            title = view.findViewById(R.id.username);
            thumbnail = view.findViewById(R.id.gbrvideo);
        }
    }
}
