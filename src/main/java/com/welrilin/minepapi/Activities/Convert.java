/*
 * Converts an amount of Papi typed by the user into a currency picked from a spinner. onCreate
 * builds the views and a loading dialog in init, then getCurrenciesApis POSTs the stored email
 * with a fixed 0 to 10 range. The JSON array in the response fills two lists in step: Currency
 * objects and their type names, which back the spinner. Picking an item updates the icon and rate
 * text, and the convert button multiplies the amount by WithdrawHome.withdrawPrize and the chosen
 * currency's value. Swipe-to-refresh reruns the same fetch, and onDestroy stops the request queue.
 */
package com.welrilin.minepapi.Activities;

import static android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.Currency;
import com.welrilin.minepapi.Fragments.WithdrawHome;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Convert extends AppCompatActivity  {

    AppCompatSpinner spinner;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    Button convert;
    ImageView icon;
    TextView otherAmount,exRate;
    EditText papiAmount;
    ImageView back;

    /**
     * Kept parallel with currencyStringArrayList: spinner position i names entry i here, so one
     * position indexes both lists. Both are cleared and refilled together on each successful
     * parse.
     */
    ArrayList<Currency> currencyArrayList = new ArrayList<>();
    ArrayList<String> currencyStringArrayList = new ArrayList<>();
    /**
     * Reset to 0 and 10 at the start of every fetch and sent as the From and To parameters;
     * nothing else changes them.
     */
    int from,to;
    private RequestQueue requestQueue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        // Created before getCurrenciesApis runs, because that method adds its request to this
        // queue.
        requestQueue = Volley.newRequestQueue(this);
        // Must run before getCurrenciesApis and onClick, which use the views looked up here; it
        // also shows the loading dialog that the fetch callbacks dismiss.
        init();
        getCurrenciesApis();
        onClick();
    }

    private void onClick() {
        convert.setOnClickListener(v -> {
            String value = String.valueOf(papiAmount.getText());
            // An empty field, or no currency to convert into, is skipped. The text watcher also
            // keeps the button disabled while the field holds no number.
            int position = spinner.getSelectedItemPosition();
            if(!value.isEmpty() && position >= 0 && position < currencyArrayList.size()) {
                // Example: amount 5, withdrawPrize "2" and value "0.5" give 5 * 2 * 0.5 = 5.0.
                // Concatenating with "" shows the double's default text, so the field reads "5.0".
                double prize = Double.parseDouble(value) * Double.parseDouble(WithdrawHome.withdrawPrize) * Double.parseDouble(currencyArrayList.get(position).getValue());
                otherAmount.setText(prize + "");
            }
        });
    }

    void init()
    {
        spinner = findViewById(R.id.currency);

        // The dialog has a transparent, undimmed window and cannot be cancelled by touch or back,
        // so it stays up until a fetch callback or the no-email branch dismisses it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull reruns the whole fetch, which rebuilds both lists and gives the spinner a new
        // adapter.
        swipeRefreshLayout.setOnRefreshListener(this::getCurrenciesApis);

        convert = findViewById(R.id.convert);
        icon = findViewById(R.id.icon);

        otherAmount = findViewById(R.id.otherAmount);
        exRate = findViewById(R.id.exRate);

        papiAmount = findViewById(R.id.papiAmount);
        papiAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the convert button usable only while the amount field holds a number: an
                // empty field or a partial one such as "." does not parse.
                try {
                    Double.parseDouble(s.toString());
                    convert.setEnabled(true);
                } catch (NumberFormatException e) {
                    convert.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

    }

    private void getCurrenciesApis() {
        // Resetting the window here means every refresh asks for the same first range.
        from = 0;
        to = 10;
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        // Without a stored email, no request is sent and the loading dialog closes.
        if(!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_currency_info.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                try {
                    // Clearing both lists before parsing keeps them parallel and stops a refresh
                    // from appending duplicates.
                    currencyArrayList.clear();
                    currencyStringArrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into JSON text so Gson can map it onto
                        // Currency.
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        Currency currency = gson.fromJson(jsonObject.toString(), Currency.class);
                        currencyArrayList.add(currency);
                        currencyStringArrayList.add(currency.getType());
                    }
                    // With an empty response, the spinner adapter, icon and rate text are not
                    // replaced.
                    if (!currencyArrayList.isEmpty()) {
                        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencyStringArrayList);
                        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(currencyAdapter);

                        // Shows the first currency at once, before any selection event arrives.
                        Glide.with(this)
                                .load(currencyArrayList.get(0).getIcon())
                                .placeholder(R.drawable.bottom_gradient_radius) //placeholder image
                                .into(icon);
                        exRate.setText("Exchange Rate : 1 Papi = "+ currencyArrayList.get(0).getValue()+" " +
                                ""+ currencyArrayList.get(0).getType());
                        // A new listener is set on each successful fetch and replaces the earlier
                        // one.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                Glide.with(Convert.this)
                                        .load(currencyArrayList.get(position).getIcon())
                                        .placeholder(R.drawable.bottom_gradient_radius) //placeholder image
                                        .into(icon);

                                // Example: withdrawPrize "2" and value "0.5" give 2 * 1.0 * 0.5 =
                                // 1.0, so the text reads "1 Papi = 1.0" followed by the currency
                                // type.
                                exRate.setText("Exchange Rate : 1 Papi = "+ Double.parseDouble(WithdrawHome.withdrawPrize) * 1.0 *
                                        Double.parseDouble(currencyArrayList.get(position).getValue())+" " + currencyArrayList.get(position).getType());

                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    loading.dismiss();
                }
                // Reached after both success and a parse failure. A failure partway through leaves
                // the lists holding only the entries parsed before it.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> {
                // On a network error only the refresh and loading state are reset; the lists and
                // spinner keep what the last successful fetch gave them.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley sends these as form fields in the POST body. email is the value
                    // captured when the request was built.
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            loading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of this activity's queue, so no further requests from it are
        // processed.
        requestQueue.stop();
    }
}
