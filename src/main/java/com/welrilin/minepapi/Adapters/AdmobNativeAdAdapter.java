/*
 * Shows a wrapped adapter's rows with a native ad row placed between them. Every call maps an
 * adapter position to either an ad or a wrapped position. Ad rows get their own view type and
 * holder, and ads are loaded lazily when the row is bound. A wrapped row is created and bound by
 * the wrapped adapter at its own index. The Builder fixes the ad unit id, the template style and
 * the interval, and none of these change afterwards.
 */
package com.welrilin.minepapi.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welrilin.minepapi.R;

/**
 * Wraps a list adapter and puts an AdMob native ad row after every {@code adItemInterval} rows.
 * The wrapped adapter keeps its own positions: its onBindViewHolder gets the original position.
 * Build it with {@code Builder.with(adUnitId, adapter, "small" | "medium" | "custom")}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AdmobNativeAdAdapter";
    // A layout id as the view type cannot clash with the wrapped adapter's types.
    private static final int TYPE_NATIVE_AD = R.layout.item_admob_native_ad;

    private final String adUnitId;
    // Raw type so that any adapter can be wrapped; it creates and binds every non-ad row.
    private final RecyclerView.Adapter wrapped;
    private final String layout;
    private final int adItemInterval;

    private AdmobNativeAdAdapter(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.wrapped = builder.wrapped;
        this.layout = builder.layout;
        this.adItemInterval = builder.adItemInterval;

        // Ad rows move every later row, so any change of the wrapped list refreshes the whole list.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    // An interval of 0 means no ads. With interval 3, positions 3, 7, 11 and so on are ads, since
    // (3+1)%4 == 0.
    private boolean isAdPosition(int position) {
        return adItemInterval > 0 && (position + 1) % (adItemInterval + 1) == 0;
    }

    // Subtracts the ad rows before this position. With interval 3, position 5 gives 5 - 6/4 = 4,
    // and position 8 gives 8 - 9/4 = 6.
    private int originalPosition(int position) {
        return adItemInterval > 0 ? position - (position + 1) / (adItemInterval + 1) : position;
    }

    @Override
    public int getItemCount() {
        // With 7 items and interval 3 the total is 7 + 7/3 = 9: ads sit at 3 and 7, and position 8
        // maps to item 6. An empty list stays at 0.
        int count = wrapped.getItemCount();
        return adItemInterval > 0 ? count + count / adItemInterval : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_NATIVE_AD;
        }
        return wrapped.getItemViewType(originalPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NATIVE_AD) {
            // attachToRoot must be false here; RecyclerView attaches the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admob_native_ad, parent, false);
            return new AdViewHolder(v);
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides its kind, so a wrapped adapter must not return an
        // AdViewHolder.
        if (holder instanceof AdViewHolder) {
            loadNativeAd((AdViewHolder) holder);
        } else {
            wrapped.onBindViewHolder(holder, originalPosition(position));
        }
    }

    /**
     * Loads one native ad per ad row, fills the slot of the layout type (small, medium or custom)
     * with its template and shows it.
     */
    private void loadNativeAd(AdViewHolder holder) {
        // A recycled ad holder keeps its loaded ad, so binding it at another ad position requests
        // nothing new.
        if (holder.loaded) {
            return;
        }
        // The flag is set before the slot lookup, so a holder without a slot is never tried again.
        holder.loaded = true;
        ViewGroup slot = holder.adContainer.findViewById(slotId());
        if (slot == null) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(holder.adContainer.getContext(), adUnitId)
                .forNativeAd(nativeAd -> {
                    Log.d(TAG, "Native ad loaded.");
                    // The template is inflated only into an empty slot; later ads reuse it.
                    if (slot.getChildCount() == 0) {
                        LayoutInflater.from(slot.getContext()).inflate(templateLayout(), slot, true);
                    }
                    // The template must contain native_ad_view as a NativeAdView, or the ad is
                    // never attached.
                    View adView = slot.findViewById(R.id.native_ad_view);
                    if (adView instanceof NativeAdView) {
                        ((NativeAdView) adView).setNativeAd(nativeAd);
                    }
                    // The slot turns visible only once an ad arrives; a failed load sets no
                    // callback and changes nothing.
                    slot.setVisibility(View.VISIBLE);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private int slotId() {
        // Any value other than "small" or "custom" falls to medium. slotId and templateLayout must
        // stay in step for each key.
        switch (layout) {
            case "small":
                return R.id.my_templatesmall;
            case "custom":
                return R.id.my_templatecustom;
            default:
                return R.id.my_templatemedium;
        }
    }

    private int templateLayout() {
        switch (layout) {
            case "small":
                return R.layout.gnt_small_template_view;
            case "custom":
                return R.layout.gnt_custom_medium_template_view;
            default:
                return R.layout.gnt_medium_template_view;
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        final ViewGroup adContainer;
        /**
         * Holds the per-holder load state that loadNativeAd reads and sets.
         */
        boolean loaded;

        AdViewHolder(View v) {
            super(v);
            adContainer = v.findViewById(R.id.native_ad_container);
        }
    }

    public static class Builder {

        private final String adUnitId;
        private final RecyclerView.Adapter wrapped;
        private final String layout;
        /**
         * Defaults to 0, so without a call to adItemIterval no ads are placed.
         */
        private int adItemInterval;

        private Builder(String adUnitId, RecyclerView.Adapter wrapped, String layout) {
            this.adUnitId = adUnitId;
            this.wrapped = wrapped;
            this.layout = layout;
        }

        public static Builder with(String adUnitId, RecyclerView.Adapter wrapped, String layout) {
            return new Builder(adUnitId, wrapped, layout);
        }

        /** An ad row follows every {@code interval} rows of the wrapped adapter (0: no ads). */
        public Builder adItemIterval(int interval) {
            this.adItemInterval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
