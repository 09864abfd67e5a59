/*
 * Binds an array of SocialSite entries to grid cells that show each site's icon and name. A tap
 * starts GBWhats_WebMainActivity with the site's URL in the "link" extra. The array is kept as
 * given and the item count follows its length, so after changing its contents the owner must call
 * a notify method.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.whatstool.VideoDownloader.GBWhats_WebMainActivity;

/** The grid of site shortcuts: a tap opens the browser on that site. */
public class SocialSitesAdapter extends RecyclerView.Adapter<SocialSitesAdapter.SiteHolder> {
    public Activity activity;
    public SocialSite[] sites;

    public SocialSitesAdapter(Activity activity, SocialSite[] sites) {
        this.activity = activity;
        this.sites = sites;
    }

    @Override
    public SiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with attachToRoot false, because RecyclerView attaches it itself.
        return new SiteHolder(LayoutInflater.from(activity).inflate(R.layout.gbwhats_item_social_site, parent, false));
    }

    @Override
    public void onBindViewHolder(SiteHolder holder, int position) {
        final SocialSite site = sites[position];
        holder.icon.setImageResource(site.icon);
        holder.name.setText(site.name);
        // A new listener is set on every bind. A recycled cell therefore opens the site it shows
        // now, which the listener captures through the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GBWhats_WebMainActivity.class);
                intent.putExtra("link", site.url);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sites.length;
    }

    public static class SiteHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SiteHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.site_icon);
            name = view.findViewById(R.id.site_name);
        }
    }
}
