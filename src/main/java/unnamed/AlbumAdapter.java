/*
 * RecyclerView adapter over a list of file paths. Each bound cell loads its file through Picasso
 * and gets a click listener that starts act_MyAlbumView with that path as the "Path" extra. The
 * list is held as passed in, not copied, so the caller must notify the adapter after changing it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_MyAlbumView;

/**
 * Grid of the saved image files. A tap opens the image full screen, by its path.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ImageViewHolder> {
    public final Context context;
    public final ArrayList<String> paths;
    public final ItemClickListener listener;

    /** Implemented by the album screen. */
    public interface ItemClickListener {
    }

    public AlbumAdapter(Context context, ArrayList<String> paths, ItemClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the item view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Captured per bind, so a recycled holder's new listener opens the path it now shows
        // rather than an earlier one.
        final String path = paths.get(position);
        // Picasso decodes the file off the main thread and shows the user drawable while it loads.
        Picasso.get().load(new File(path)).placeholder(R.drawable.user).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, act_MyAlbumView.class);
                intent.putExtra("Path", path);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list size; an empty list shows an empty grid.
        return paths.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivAlbumImage);
        }
    }
}
