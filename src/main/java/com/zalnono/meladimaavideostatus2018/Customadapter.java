package com.zalnono.meladimaavideostatus2018;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows numbered video rows with a thumbnail from Model.getImg_url() and reports taps by position.
 */
public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {
    private static LayoutInflater inflater = null;
    ArrayList<Model> List = new ArrayList<>();
    Context context;
    Model mi;
    CatAdapterbigCallback callback;

    public interface CatAdapterbigCallback {
        void onItemClicked(int position);
    }


    public Customadapter(Activity activity_birthdayimage, ArrayList<Model> List, CatAdapterbigCallback callback) {
        this.List = List;
        this.context = activity_birthdayimage;
        this.callback = callback;
        // Sets the static inflater on each construction; onCreateViewHolder inflates through the
        // parent's context instead.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout params from the root of list_item.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item,null);
        return new SingleItemRowHolder(v);
    }

    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {
        try {
            // mi is shared across binds and holds only the item that was bound last.
            this.mi = this.List.get(i);
            // A row whose item is marked as the current click is hidden entirely.
            if (this.mi.isIscurrentclick()) {
                holder.rl_base.setVisibility(View.GONE);
            } else {
                holder.rl_base.setVisibility(View.VISIBLE);
            }
            // Captures the bind-time position; if items move without a rebind, the callback gets a
            // stale index.
            holder.rl_base.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Customadapter.this.callback.onItemClicked(i);
                }
            });
            // Labels are numbered from 1, so position 0 shows as "Meladima Video Status 1".
            holder.tv.setText("Meladima Video Status " + (i + 1));
            Picasso.get().load(this.mi.getImg_url()).into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        // A null list is treated as empty.
        return this.List != null ? this.List.size() : 0;
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView img;
        RelativeLayout rl_base;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tv = (TextView) view.findViewById(R.id.tvName);
            this.rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
            this.img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
