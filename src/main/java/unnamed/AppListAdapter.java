/*
 * Adapter for the app-list screens. Each row binds the title and an optional thumbnail from
 * AppListModel, and a tap fires an ACTION_VIEW intent on the model's app URL. The apps field is
 * replaced by AppListCallback when the server answers, and that callback then calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.model.AppListModel;

/**
 * One row per app: its name and logo. A tap opens the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final Context context;
    /**
     * Not final, because AppListCallback swaps in the server's list. It may be null before that
     * happens.
     */
    public ArrayList<AppListModel> apps;
    public final ItemClickListener listener;

    /** Implemented by the screens that show an app list. */
    public interface ItemClickListener {
    }

    public AppListAdapter(Context context, ArrayList<AppListModel> apps, ItemClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppListModel app = apps.get(position);
        holder.name.setText(app.getTitle());
        // Skips loading when there is no thumbnail URL, since Picasso rejects an empty path.
        if (app.getThumb_url() != null && !app.getThumb_url().isEmpty()) {
            Picasso.get().load(app.getThumb_url()).placeholder(R.drawable.logo).into(holder.logo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_url()));
                // NEW_TASK lets the start succeed even when context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe so the list can be shown before any data arrives: a null list gives 0 rows.
        return apps == null ? 0 : apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivLogo);
            name = itemView.findViewById(R.id.tvAppName);
        }
    }
}
