/*
 * Feeds the drawer's RecyclerView from AppUtils.promoTitles and promoIcons, followed by
 * PromoteActivity's package list, and routes row taps to the item click listener. When in-app
 * billing is enabled at construction, it also creates an AdController. That controller's success
 * callback hides the buy item of the menu passed to setMenu. startPurchase does nothing when no
 * controller exists.
 */
package com.melvinor.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinor.billing.inapp.util.AdController;

/**
 * The drawer's rows: one for each of AppUtils.promoTitles (with its AppUtils.promoIcons icon), then
 * one for each of PromoteActivity.getPromoPackages(); none while the promote menu is hidden. It also
 * owns the billing helper that the remove-ads purchase goes through.
 */
public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.Row> {

    private final Activity activity;
    private AdController adController;
    private PromoItemClickListener itemClickListener;
    private Menu menu;

    public PromoAdapter(Activity activity, String publicKey) {
        this.activity = activity;
        if (AppUtils.inAppEnabled) {
            // The callback reads menu only when it runs, so setMenu may come later; the menu must
            // contain R.id.action_buy.
            adController = new AdController(activity, publicKey, new Runnable() {
                @Override public void run() {
                    if (menu != null) {
                        menu.findItem(R.id.action_buy).setVisible(false);
                    }
                }
            });
        }
    }

    /**
     * Null when in-app billing was off at construction.
     */
    public AdController getAdController() {
        return adController;
    }

    public void setItemClickListener(PromoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The options menu whose buy item is hidden once a purchase verifies. */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void startPurchase() {
        if (adController != null) {
            adController.purchaseRemoveAds();
        }
    }

    @Override public int getItemCount() {
        if (!AppUtils.showPromoteMenu) {
            return 0;
        }
        // For example, three titles and one package give four rows; promoTitles must be non-null
        // while the promote menu is shown.
        return AppUtils.promoTitles.size() + PromoteActivity.getPromoPackages().size();
    }

    @Override public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(activity).inflate(R.layout.promo_row, parent, false));
    }

    @Override public void onBindViewHolder(Row row, int position) {
        int titles = AppUtils.promoTitles.size();
        // Positions below the title count are titles; later ones index the package list from zero,
        // so with three titles, position 3 shows package 0.
        if (position < titles) {
            row.title.setText(AppUtils.promoTitles.get(position));
            row.icon.setImageResource(AppUtils.promoIcons.get(position));
        } else {
            row.title.setText(PromoteActivity.getPromoPackages().get(position - titles));
            // Clears any icon left behind by a recycled title row.
            row.icon.setImageDrawable(null);
        }
    }

    final class Row extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final ImageView icon;

        Row(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.promo_title);
            icon = (ImageView) view.findViewById(R.id.promo_icon);
            view.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // changing; it is passed on unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
