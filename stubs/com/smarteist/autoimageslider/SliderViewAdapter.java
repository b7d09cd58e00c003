// Small replacement for the auto image slider library (com.smarteist.autoimageslider), which the
// Maven registry does not serve; written for this app from its call sites.
// Makes the page views of a SliderView, one view holder per shown page.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    /** Holds the view of one page. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The SliderView showing this adapter, told when the data changes. */
    private SliderView sliderView;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.onDataSetChanged();
        }
    }

    void attachTo(SliderView view) {
        sliderView = view;
    }

    /** A new page view for position, bound. */
    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
