/*
 * Shows a list of Model items as rows, each with a name and an icon taken from a drawable
 * resource. The RecyclerView calls onCreateViewHolder to inflate view_app rows and
 * onBindViewHolder to fill them. Glide loads each icon as a center-cropped bitmap, which is then
 * wrapped in a rounded drawable whose corner radius comes from dpToPx. A tap on an icon hands that
 * row's Model to the listener. setFilter and setitem swap in a copy of a new list and redraw every
 * row.
 */
package com.zalnono.meladimaavideostatus2018;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter1 extends RecyclerView.Adapter<AppsAdapter1.MyViewHolder> {
    static boolean isstoreopen = false;
    private List<Model> appList;
    private OnItemClickListener listener;
    private Context mContext;

    public AppsAdapter1(List<Model> appList, Context context, OnItemClickListener listener) {
        this.appList = appList;
        this.mContext = context;
        this.listener = listener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_app, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture the Model for this row.
        final Model app = this.appList.get(position);
        holder.tv_appname.setText(app.getName());
        // Selecting the name view lets a marquee-ellipsized TextView scroll its text.
        holder.tv_appname.setSelected(true);
        // Boxing the id to Integer makes Glide treat it as a drawable resource id; asBitmap gives
        // setResource a Bitmap to round.
        Glide.with(this.mContext).load(Integer.valueOf(app.getImgid())).asBitmap().centerCrop().into(new BitmapImageViewTarget(holder.iv_icon) {
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(AppsAdapter1.this.mContext.getResources(), resource);
                // With xdpi 320, dpToPx(10) gives a 20 px corner radius.
                circularBitmapDrawable.setCornerRadius(AppsAdapter1.this.dpToPx(10));
                circularBitmapDrawable.setAntiAlias(true);
                holder.iv_icon.setImageDrawable(circularBitmapDrawable);
            }
        });
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppsAdapter1.this.listener.onItemClick(app);
            }
        });
    }

    public int getItemCount() {
        return this.appList.size();
    }

    public void setFilter(List<Model> apps) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the
        // adapter; a null argument throws in addAll and an empty one leaves no rows.
        this.appList = new ArrayList<>();
        this.appList.addAll(apps);
        notifyDataSetChanged();
    }

    public void setitem(List<Model> apps, boolean isstoreopen) {
        this.appList = new ArrayList<>();
        this.appList.addAll(apps);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_appname;

        public MyViewHolder(View view) {
            super(view);
            this.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.tv_appname = (TextView) view.findViewById(R.id.tv_appname);
        }
    }

    public int dpToPx(int dp) {
        // Scales by xdpi over 160 and rounds, so 10 dp at xdpi 240 is 10 × 1.5 = 15 px.
        return Math.round(dp * (this.mContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Within this adapter only onItemClick is ever called.
     */
    public interface OnItemClickListener {
        void onItemClick(Model model);

        void onadditem(Model model);

        void ondecreasecount(Model model);
    }
}
