/*
 * Feeds the auto image slider with banners, loading each banner with Glide and handling taps. A
 * tap first shows an interstitial when the item's ad status is "1". Then, if the item is
 * clickable, it either opens the app screen or fragment named by its link (type "Activity") or
 * opens the link as a URL (type "LINK").
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Accessors.Slider;
import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.LuckyWheel;
import com.welrilin.minepapi.Activities.TaskHome;
import com.welrilin.minepapi.Activities.VideoZone;
import com.welrilin.minepapi.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    private ArrayList<Slider> mSliderItems;

    /**
     * The list is kept by reference, so deleteItem and addItem also change the caller's list.
     */
    public SliderAdapterExample(Context context, ArrayList<Slider> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;

        notifyDataSetChanged();
    }

    public void renewItems(ArrayList<Slider> sliderItems) {
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(Slider sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        // The item is read once here and captured by the click listener, so a tap acts on this
        // bind's item.
        final Slider sliderItem = mSliderItems.get(position);

        Glide.with(viewHolder.itemView.getContext())
                .load(sliderItem.getBanner())
                .placeholder(R.drawable.image_load)
                .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(v -> {

            // The ad runs for every tapped banner with ad status "1", even when the banner is not
            // clickable or its type matches neither branch.
            if (sliderItem.getAdStatus().equals("1")) {
                //Show Ads

                FragmentController.showInterstitial();
            }


            String type = sliderItem.getType();

            // Clickable must be "1" for either type; any other type string does nothing beyond the
            // ad.
            if (type.equals("Activity") && sliderItem.getClickable().equals("1")) {

                Intent intent = null;
                // INVITE and VIP switch fragments through FragmentController and return early,
                // since they have no activity to start.
                if (sliderItem.getLink().equals("INVITE")) {

                    FragmentController.runEarnFragment();
                    return;
                } else if (sliderItem.getLink().equals("TASK_HOME")) {

                    intent = new Intent(context, TaskHome.class);

                } else if (sliderItem.getLink().equals("SPINNER")) {

                    intent = new Intent(context, LuckyWheel.class);
                } else if (sliderItem.getLink().equals("VIP")) {

                    FragmentController.runVIPFragment();
                    return;
                } else if (sliderItem.getLink().equals("VIDEO_ZONE")) {

                    intent = new Intent(context, VideoZone.class);
                } else if (sliderItem.getLink().equals("DEPOSIT")) {

                    intent = new Intent(context, DepositeMoney.class);
                }

                // Unknown link values open nothing
                if (intent != null) {
                    context.startActivity(intent);
                }
            } else if (type.equals("LINK") && sliderItem.getClickable().equals("1")) {

                // The link goes to ACTION_VIEW unchanged; if no app can handle it, startActivity
                // throws ActivityNotFoundException.
                String url = sliderItem.getLink();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });
    }

    /**
     * Page count follows the list, so addItem and deleteItem change it before they notify.
     */
    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageGifContainer;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);

            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
