/*
 * Grid adapter over template models. The selected look comes from comparing each model's template
 * number with the static BioDataState.htmlType, so the selection outlasts this adapter. On a
 * picking tap the static value is written first and every row is rebound; only then may the photo
 * step start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.activities.act_Photos;
import vitro.biodatamaker.biodata.model.SampleTemplete_Model;

/**
 * The sample templates. For a demo they are only shown. Otherwise a tap picks the template
 * (BioDataState.htmlType), marked in the grid; when a new biodata is being made it goes on to the
 * photo step.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    public final List<SampleTemplete_Model> templates;
    public final Context context;
    /**
     * isForDemo wins over makeBioData: a demo tap returns before anything changes.
     */
    public final boolean isForDemo;
    public final boolean makeBioData;
    public final Activity activity;

    public TemplateAdapter(List<SampleTemplete_Model> templates, Context context, boolean isForDemo, boolean makeBioData, Activity activity) {
        this.templates = templates;
        this.context = context;
        this.isForDemo = isForDemo;
        this.makeBioData = makeBioData;
        this.activity = activity;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        final SampleTemplete_Model model = templates.get(position);
        holder.image.setImageResource(model.getDrawable());
        // Only the row whose template equals htmlType is marked. For example, with htmlType 1 the
        // template numbered 1 is selected, and in demo mode no row is.
        holder.itemView.setSelected(!isForDemo && model.getTemplate() == BioDataState.htmlType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForDemo) {
                    return;
                }
                BioDataState.htmlType = model.getTemplate();
                // Rebinds all rows so the old mark is cleared and the new one set. Notifying only
                // the tapped item would leave the old mark in place.
                notifyDataSetChanged();
                // Without makeBioData the tap only records the template and stays on this screen.
                if (makeBioData) {
                    Intent intent = new Intent(activity, act_Photos.class);
                    intent.putExtra("makeBioData", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivTemplate);
        }
    }
}
