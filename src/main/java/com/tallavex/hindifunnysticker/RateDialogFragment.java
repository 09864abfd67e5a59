/*
 * Shows a rating dialog. Any change on its bar stores the exit flag, tries to open the store
 * listing and then closes the dialog; the later button only closes it. The static flag is raised
 * as soon as the view is built.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

/**
 * Asks for a rating, once per run. Rating opens the store listing and saves the "exit" flag, after
 * which the home screen's back goes straight to the exit path.
 */
public class RateDialogFragment extends DialogFragment {
    /**
     * Nothing in this class clears it, so once a view has been created it stays true for the rest
     * of the process.
     */
    public static boolean dialogShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogShown = true;
        View view = inflater.inflate(R.layout.z_rate_dialog, container, false);
        ((RatingBar) view.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The flag is written before the store is opened, so it is saved even when no app can
            // show the listing.
            requireContext().getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE).edit().putBoolean("exit", true).apply();
            // Any failure to start the activity, such as no handler for the URL, is swallowed so
            // that the dialog still closes.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.buildPlayStoreUrl(requireContext().getPackageName()))));
            } catch (Exception e) {
            }
            dismiss();
        });
        view.findViewById(R.id.btn_later).setOnClickListener(v -> dismiss());
        return view;
    }
}
