/*
 * Keeps a list of VideoItem favorites as one JSON string, written with Gson to the private
 * "PRODUCT_APP" preferences under "Video_Favorite". addFavorite and removeFavorite each read the
 * whole list through getFavorites, change it in memory and write all of it back through
 * saveFavorites, so every change rewrites the stored string. getFavorites returns null when
 * nothing has been saved yet, and addFavorite treats that as an empty list. No instance state is
 * kept: each call opens the preferences from the Context it is given.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.video.model.VideoItem;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteStore {

    public FavoriteStore() {
    }

    /**
     * Serializes with the list's runtime class and overwrites any earlier value. From addFavorite
     * or removeFavorite that class is ArrayList. An IOException from the in-memory writer is
     * rethrown unchecked as JsonIOException.
     */
    public void saveFavorites(Context context, List<VideoItem> favorites) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRODUCT_APP", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        Class favoritesType = favorites.getClass();
        StringWriter jsonFavorites = new StringWriter();
        try {
            gson.toJson(favorites, favoritesType, gson.newJsonWriter(jsonFavorites));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        editor.putString("Video_Favorite", jsonFavorites.toString());
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    /**
     * No duplicate check is made, so adding an item that is already stored keeps both copies; for
     * example, a stored list of 3 becomes 4.
     */
    public void addFavorite(Context context, VideoItem product) {
        List<VideoItem> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<VideoItem>();
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    /**
     * When nothing has been stored, getFavorites gives null and nothing is written. Otherwise
     * remove drops the first element equal to product by VideoItem's equals, and the list is saved
     * even if nothing matched.
     */
    public void removeFavorite(Context context, VideoItem product) {
        ArrayList<VideoItem> favorites = getFavorites(context);
        if (favorites != null) {
            favorites.remove(product);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<VideoItem> getFavorites(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PRODUCT_APP", context.MODE_PRIVATE);
        if (sharedPreferences.contains("Video_Favorite")) {
            String jsonFavorites = sharedPreferences.getString("Video_Favorite", null);
            Gson gson = new Gson();
            Class arrayType = VideoItem[].class;
            Object favoriteItems = null;
            if (jsonFavorites != null) {
                // The new reader takes Gson's own lenient setting.
                JsonReader reader = gson.newJsonReader(new StringReader(jsonFavorites));
                // The reader's leniency is saved here so the finally block can put it back after
                // the lenient read.
                boolean lenient = reader.isLenient();
                reader.setLenient(true);
                boolean isEmpty = true;
                try {
                    // peek throws EOFException only when the document holds no value; once peek
                    // succeeds, isEmpty is false, so a later EOFException means the JSON was cut
                    // off and becomes a syntax error.
                    reader.peek();
                    isEmpty = false;
                    favoriteItems = gson.getAdapter(TypeToken.get(VideoItem[].class)).read(reader);
                } catch (EOFException e) {
                    // An empty document reads as null
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    reader.setLenient(lenient);
                }
                // Only an array that was read is checked for trailing content, and anything after
                // it ends in a JsonIOException or JsonSyntaxException instead of being ignored.
                if (favoriteItems != null) {
                    try {
                        if (reader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            // Primitive types are swapped for their wrapper classes before the cast
            Class wrappedType;
            // arrayType is always VideoItem[].class here, so no primitive test matches and the
            // else branch keeps it; cast then only checks that favoriteItems is a VideoItem array
            // or null.
            if (arrayType == int.class) {
                wrappedType = Integer.class;
            } else if (arrayType == float.class) {
                wrappedType = Float.class;
            } else if (arrayType == byte.class) {
                wrappedType = Byte.class;
            } else if (arrayType == double.class) {
                wrappedType = Double.class;
            } else if (arrayType == long.class) {
                wrappedType = Long.class;
            } else if (arrayType == char.class) {
                wrappedType = Character.class;
            } else if (arrayType == boolean.class) {
                wrappedType = Boolean.class;
            } else if (arrayType == short.class) {
                wrappedType = Short.class;
            } else if (arrayType == void.class) {
                wrappedType = Void.class;
            } else {
                wrappedType = arrayType;
            }
            List<VideoItem> favorites = Arrays.asList((VideoItem[]) wrappedType.cast(favoriteItems));
            // The Arrays.asList view has a fixed size, so copying into an ArrayList is what lets
            // addFavorite call add and removeFavorite call remove on the result.
            return new ArrayList<VideoItem>(favorites);
        } else {
            return null;
        }
    }
}
