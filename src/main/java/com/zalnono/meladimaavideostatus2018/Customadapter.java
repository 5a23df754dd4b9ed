/*
 * Shows Model items in a RecyclerView as rows titled by their position, each with a thumbnail that
 * Picasso loads from the item's image URL. Each bind hides or shows the row's base layout
 * according to the item's current-click flag. A tap on that layout reports the row's position
 * through CatAdapterbigCallback, so the caller looks up the item itself. Any exception raised
 * while binding is caught and printed, which leaves that row only partly filled.
 */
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

public class Customadapter extends RecyclerView.Adapter<Customadapter.SingleItemRowHolder> {
    private static LayoutInflater inflater = null;
    ArrayList<Model> list = new ArrayList<>();
    Context context;
    Model item;
    CatAdapterbigCallback callback;

    public interface CatAdapterbigCallback {
        void onItemClicked(int position);
    }


    public Customadapter(Activity activity, ArrayList<Model> list, CatAdapterbigCallback callback) {
        this.list = list;
        this.context = activity;
        this.callback = callback;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes from list_item are not
        // applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item,null);
        return new SingleItemRowHolder(v);
    }

    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
        try {
            // The item field is shared across binds and holds only the one bound last.
            this.item = this.list.get(position);
            // An item marked as the current click gets its whole base layout set to GONE, which
            // hides the row's title and image.
            if (this.item.isIscurrentclick()) {
                holder.rl_base.setVisibility(View.GONE);
            } else {
                holder.rl_base.setVisibility(View.VISIBLE);
            }
            holder.rl_base.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    Customadapter.this.callback.onItemClicked(position);
                }
            });
            // The title numbers rows from 1, so position 0 reads as video 1.
            holder.tv.setText("Meladima Video Status " + (position + 1));
            Picasso.get().load(this.item.getImg_url()).into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return this.list != null ? this.list.size() : 0;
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
