/*
 * Handles a Volley string response for the detail screen. It closes the loading dialog and keeps
 * only the "Data" entries whose "nama_cat" equals CategoryAdapter.selectedTitle, appending them to
 * the activity's items. It then sorts the list and sets a new SearchAdapter on the activity's
 * recyclerView.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import app.video.model.VideoItem;
import app.video.adapter.CategoryAdapter;
import app.video.adapter.SearchAdapter;

import com.dalvivex.tvindo1.ui.DetailCategoriAcitvity;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailCategoryResponseListener implements Response.Listener {

    public final DetailCategoriAcitvity activity;
    public final ProgressDialog dialog;

    public DetailCategoryResponseListener(DetailCategoriAcitvity activity, ProgressDialog pd) {
        this.activity = activity;
        this.dialog = pd;
    }

    @Override
    public void onResponse(Object response) {
        String jsonLine = (String) response;
        // Dismissing before parsing closes the dialog even when the JSON is malformed.
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(jsonLine);
            JSONArray arr = obj.getJSONArray("Data");
            // A JSONException on any entry ends the loop and skips the sort and adapter step,
            // while items added before it stay in the list.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                if (j.getString("nama_cat").equals(CategoryAdapter.selectedTitle))
                    activity.items.add(new VideoItem(j.getInt("id"), j.getString("id_vid"), j.getString("nama_cat"), j.getString("judul"), j.getString("image"), j.getString("link"), j.getString("deskripsi")));
            }
            Collections.sort(activity.items, new DetailVideoComparator(this));
            activity.adapter = new SearchAdapter(activity.items, activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
