/*
 * Shows the sticker packs passed in the launching Intent in a grid of up to two columns, then
 * loads each pack's stickers in the background. onCreate builds the RecyclerView through
 * setupRecyclerView and starts a StickerPackLoadTask, which reaches the activity only through a
 * WeakReference and hands the filled packs back to the adapter in onPostExecute. onPause cancels a
 * load that has not finished, and onResume starts a new one from the adapter's current packs.
 * After each layout pass, updateSpanCount sets the adapter's column count from the measured width
 * of the first visible item. Both the system back press and the toolbar back icon go through an
 * interstitial ad callback that finishes the screen.
 */
package com.tallavex.hindifunnysticker.was;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.StickerPack;
import com.tallavex.hindifunnysticker.StickerPackAdapter;
import com.tallavex.hindifunnysticker.StickerPackViewHolder;
import com.tallavex.hindifunnysticker.StickerFileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen that shows the list of available sticker packs.
 */
public class StickerPackListActivity extends BaseActivity2 {
    /**
     * Created with two spans; its span lookup gives a type 0 item one span and a type 1 item both
     * spans, so type 0 items sit two to a row.
     */
    public GridLayoutManager layoutManager;
    public RecyclerView stickerPackList;
    public StickerPackAdapter adapter;
    /**
     * Replaced in onResume when the previous task was cancelled, so this always points at the
     * latest task.
     */
    public StickerPackLoadTask loadTask;

    public View recyclerContainer;

    /**
     * Opens the sticker pack that was clicked.
     */
    public final StickerPackAdapter.StickerPackClickListener clickListener = this::onStickerPackClicked;

    /**
     * Static accessor that lets the static StickerPackLoadTask reach the adapter through the
     * activity it holds.
     */
    public static StickerPackAdapter getAdapter(StickerPackListActivity activity) {
        return activity.adapter;
    }

    private void onStickerPackClicked(StickerPack pack) {
        openStickerPack(pack.identifier, pack.name);
    }


    /**
     * Updates the adapter's column count to fit the measured width of a list item.
     */
    public final void updateSpanCount() {
        // Target preview width in pixels; the measured row width is divided by this to get a
        // column count.
        int desiredImageWidth = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // The cast assumes every holder this list creates is a StickerPackViewHolder.
        StickerPackViewHolder viewHolderForAdapterPosition = (StickerPackViewHolder) stickerPackList.findViewHolderForAdapterPosition(firstVisibleItem);

        // A null holder means the first visible position is not laid out yet, and the column count
        // is left unchanged.
        if (viewHolderForAdapterPosition != null) {

            // a view may be retrieved for a position which won't be backed by the sticker
            // packs. Find a view which is an instance of the sticker pack view
            int type = viewHolderForAdapterPosition.getItemViewType();
            if (type == 0) {
                // Integer division, for example a 500 px row with a 150 px target gives 3, later
                // capped to 2, and a 100 px row gives 0, later raised to 1.
                int suggestedColumns = (viewHolderForAdapterPosition.imageRow.getMeasuredWidth() / desiredImageWidth);
                suggestedColumns = Math.max(suggestedColumns, 1);
                int max_columns = 2;
                suggestedColumns = Math.min(max_columns, suggestedColumns);
                // Runs on every global layout pass, so the count is recomputed whenever the layout
                // changes.
                adapter.setColumnCount(suggestedColumns);
            }
        }


    }

    public final void setupRecyclerView(List<StickerPack> stickerPackList) {
        // The span count of 2 matches the max_columns cap in updateSpanCount.
        layoutManager = new GridLayoutManager(this, 2);
        adapter = new StickerPackAdapter(this, stickerPackList, clickListener);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                switch (getAdapter(StickerPackListActivity.this).getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        this.stickerPackList.setLayoutManager(layoutManager);
        this.stickerPackList.setAdapter(adapter);
        // The listener fires after layout, which is when measured widths are available for
        // updateSpanCount.
        this.stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSpanCount);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only when the ad callback fires
        // onNext.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this, new AdCallback() {
            @Override
            public void onNext() {
                StickerPackListActivity.this.finish();
            }
        }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) this.findViewById(R.id.native_container), (ImageView) this.findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this);
        // The header ad is shown on the rl_anim_header view, with View.INVISIBLE passed as the
        // third argument.
        AdManager.showHeaderAd(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);


        TextView txt_toolbar = this.findViewById(R.id.toolbartitle);
        txt_toolbar.setText("WA Stickers");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        stickerPackList = this.findViewById(R.id.sticker_pack_list);


        // Lista de packs recibida en el Intent
        ArrayList<StickerPack> stickerPackListData = getIntent().getParcelableArrayListExtra("sticker_pack_list");

        // Configuramos el RecyclerView con la lista
        setupRecyclerView(stickerPackListData);

        recyclerContainer = this.findViewById(R.id.recyclerlist);

        // Cargamos los stickers de cada pack
        this.loadTask = new StickerPackLoadTask(this);
        // The array holds the same StickerPack objects as the adapter's list, so doInBackground
        // sets stickers on objects the adapter already shows.
        StickerPack[] packsToLoad = stickerPackListData.toArray(new StickerPack[0]);
        loadTask.execute(packsToLoad);

        // Optimizamos el cache
        stickerPackList.setItemViewCacheSize(stickerPackListData.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item is consumed without doing anything.
        if (item.getItemId() == R.id.action_info) {
            return true;
        }
        if (item.getItemId() == R.id.action_share) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sticker Central");
                // Appends this app's own package name to the store link, so the shared link points
                // at whichever app runs this code.
                String shareMessage = "\nDownload Sticker Central for 100% ad free awesome WhatsApp stickers.\n\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Any exception from building or starting the chooser is caught and ignored, and
                // the item still counts as handled.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) interrupts the background fetch, and a cancelled task skips onPostExecute.
        // A finished load is left alone; onResume starts a cancelled one again.
        if (this.loadTask != null && !this.loadTask.isCancelled()
                && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a task that onPause cancelled. It takes the adapter's current packs, which
        // are the loaded list if onPostExecute has already run.
        if (this.loadTask != null && this.loadTask.isCancelled()) {
            this.loadTask = new StickerPackLoadTask(this);
            this.loadTask.execute(adapter.stickerPacks.toArray(new StickerPack[0]));
        }
    }


    /**
     * Async task that loads the stickers of each sticker pack off the main thread.
     */
    public static class StickerPackLoadTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        /**
         * Weak, so a running task does not keep a closed activity in memory.
         */
        public final WeakReference<StickerPackListActivity> activityRef;

        public StickerPackLoadTask(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final List<StickerPack> doInBackground(StickerPack... stickerPackList) {
            final StickerPackListActivity activity = activityRef.get();
            // If the activity has already been collected, the packs are returned without loading
            // any stickers.
            if (activity == null) {
                return Arrays.asList(stickerPackList);
            }

            for (StickerPack pack : stickerPackList) {
                // Runs on the background thread and sets each pack's stickers in place.
                pack.setStickers(StickerFileUtils.fetchStickers(activity, pack.identifier));
            }

            return Arrays.asList(stickerPackList);
        }

        @Override
        public void onPostExecute(List<StickerPack> stickerPackList) {
            final StickerPackListActivity activity = activityRef.get();
            if (activity != null) {
                // Runs on the main thread. It swaps in the loaded list and refreshes every item,
                // because any pack may have changed.
                getAdapter(activity).setStickerPackList(stickerPackList);
                getAdapter(activity).notifyDataSetChanged();
            }
        }
    }


}
