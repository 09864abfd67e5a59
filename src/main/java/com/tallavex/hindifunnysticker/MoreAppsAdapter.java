/*
 * Shows MoreAppItem rows in a RecyclerView, each with a name, an icon loaded by Glide, and a badge
 * on the first three rows. Tapping a row's gift icon area opens that item's link. Links containing
 * http open in a custom tab. Any other link is treated as a package name: the app is launched if
 * it is installed, and otherwise a Play Store URL built by AdManager is opened.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    /**
     * Holds only the most recent view inflated by onCreateViewHolder; each call overwrites it.
     */
    public View inflatedView;
    public ArrayList<MoreAppItem> items = new ArrayList<>();

    /**
     * Set to the display width in pixels every time a view holder is created.
     */
    public int screenWidth;

    public Context context;
    public LayoutInflater inflater;

    /**
     * The given list replaces the default empty list and is used as is, not copied.
     */
    public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = inflater.inflate(R.layout.z_more_view_item, parent, false);
        return new AppViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Only the text before the first slash is shown, so the name "Sticker/Pack" displays
        // "Sticker"; a name without a slash is shown whole.
        holder.txtName.setText(items.get(position).getName().split("/")[0]);
        // Views are recycled, so the else branch must hide the badge again whenever a holder is
        // rebound to a row other than 0, 1 or 2.
        if(position == 0 || position == 1 || position == 2){
            holder.item_gift.setVisibility(View.VISIBLE);
        } else {
            holder.item_gift.setVisibility(View.GONE);
        }

        Glide.with(context)
                .asDrawable()
                .load(items.get(position).getIconUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(holder.iv);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public ImageView item_gift;

        public ImageView iv;

        public RelativeLayout iv_gift_icon;

        public AppViewHolder(View itemView) {
            super(itemView);
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            txtName = itemView.findViewById(R.id.txtName);
            item_gift = itemView.findViewById(R.id.new_image);
            txtName.setSelected(true);
            iv = itemView.findViewById(R.id.imgLogo);
            iv_gift_icon = itemView.findViewById(R.id.iv_gift_icon);
            iv_gift_icon.setOnClickListener(  new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The row is resolved through getAdapterPosition() at click time, not at bind time.
                        String packageName = items.get(getAdapterPosition()).getLink();
                        // A link containing http anywhere goes to a custom tab; the context is
                        // cast to Activity here, so the adapter needs an Activity context.
                        if(packageName.contains("http")){
                            AdManager.getInstance(((Activity)context));
                            AdManager.openCustomTab(((Activity)context), packageName);

                        }else{
                            boolean installed = AdManager.isPackageInstalled(context, items.get(getAdapterPosition()).getLink());
                            if (installed) {
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(items.get(getAdapterPosition()).getLink());
                                // getLaunchIntentForPackage returns null for a package without a
                                // launcher activity, and then the tap does nothing.
                                if (launchIntent != null) {
                                    context.startActivity(launchIntent);
                                }
                            } else {
                                String url = AdManager.buildPlayStoreUrl(items.get(getAdapterPosition()).getLink());
                                context.startActivity(
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(url)));

                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        // Only ActivityNotFoundException is caught, and this message appears
                        // whether launching the app or opening the Play Store URL found no
                        // activity.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            }  );

        }
    }



}
