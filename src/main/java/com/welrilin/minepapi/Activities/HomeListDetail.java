/*
 * Shows one task's name, description, date and icon, taken at index "pos" from one of two static
 * task lists held by the adapter classes, chosen by the "type" extra. The offer button asks for
 * confirmation and then opens the task's link in whatever app handles it. The submit button passes
 * pos, reason and type on to HomeListSubmitDetail under request code 111. When that screen returns
 * RESULT_OK, this one closes as well. init must run before onClick, because the listeners are
 * attached to views that init looks up.
 */
package com.welrilin.minepapi.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.R;

public class HomeListDetail extends AppCompatActivity {
    TextView title, desc, date;
    Button offer;
    ImageView image_view;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list_detail);
        // init assigns offer and submit, which onClick dereferences, so this order is required.
        init();
        onClick();
    }

    private void onClick() {
        offer.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure you want to open the link?");
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                // Uses the same type and pos lookup as init, so the link belongs to the task on
                // screen; a missing pos extra falls back to index 0.
                String link = getIntent().getStringExtra("type").equals("history")
                        ? com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos", 0)).getLink()
                        : com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos", 0)).getLink();
                // An ACTION_VIEW intent with the parsed URI lets the system pick an app for the
                // link's scheme, for example a browser for an https link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(link));
                startActivity(browserIntent);
                dialogInterface.dismiss();
            });
            builder.setNegativeButton("No", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            builder.show();
        });
        submit.setOnClickListener(view -> {
            // The three extras are forwarded unchanged so the submit screen resolves the same list
            // entry and reason as this screen.
            Intent intent = new Intent(this, HomeListSubmitDetail.class);
            intent.putExtra("pos", getIntent().getIntExtra("pos",0));
            intent.putExtra("reason", getIntent().getStringExtra("reason"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            // Request code 111 is the value onActivityResult checks.
            startActivityForResult(intent, 111);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the submit screen for code 111 closes this screen; backing out of
        // the submit screen leaves the detail open.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    void init() {
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        date = findViewById(R.id.date);
        image_view = findViewById(R.id.image_view);
        submit = findViewById(R.id.submit);
        // Reason "FT" labels the button "Submit Detail"; any other reason, for example "R", labels
        // it "Re-submit".
        if(getIntent().getStringExtra("reason").equals("FT")) {
            submit.setText("Submit Detail");
        } else {
            submit.setText("Re-submit");
        }
        offer = findViewById(R.id.offer);

        // The exact string "history" selects the history adapter's list; every other type value
        // reads from the HomeList adapter's list.
        if(getIntent().getStringExtra("type").equals("history")) {
            title.setText(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskName());
            desc.setText(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskDesc());
            date.setText(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getCreatedAt());

            // The icon value "NoImage" hides the image view; any other value is handed to Glide as
            // the image source, with a placeholder drawable shown while it loads.
            if (com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskIcon().equals("NoImage")) {
                image_view.setVisibility(View.GONE);
            } else {
                Glide.with(this)
                        .load(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskIcon())
                        .placeholder(R.drawable.image_load)
                        .into(image_view);
                // Visibility is set explicitly so the view shows even if the layout starts it
                // hidden.
                image_view.setVisibility(View.VISIBLE);
            }
        } else {
            title.setText(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskName());
            desc.setText(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskDesc());
            date.setText(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getCreatedAt());

            if (com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskIcon().equals("NoImage")) {
                image_view.setVisibility(View.GONE);
            } else {
                Glide.with(this)
                        .load(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getTaskIcon())
                        .placeholder(R.drawable.image_load)
                        .into(image_view);
                image_view.setVisibility(View.VISIBLE);
            }
        }
    }
}
