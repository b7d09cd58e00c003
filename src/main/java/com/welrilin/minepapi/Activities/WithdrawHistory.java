/*
 * Shows the signed-in user's transaction history from the server ten records at a time, and opens
 * a full-screen receipt when an entry is tapped. The stored email and the From and To offsets are
 * posted to get_transactions.php. getTransactionsApis resets the offsets, refills the list and
 * rebuilds the adapter, while getMoreFromServer advances From and appends the next page.
 * Swipe-to-refresh reloads the first page, and reaching the bottom of the list asks for the next
 * one. The wait flag and a modal loading dialog keep one page request in flight. A tap reaches
 * bankCallBack, which fills the receipt from the adapter's static transaction list.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hadiidbouk.charts.BarData;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welrilin.minepapi.Adapters.Transaction;
import com.welrilin.minepapi.Interfaces.TransactionCallBack;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistory  extends AppCompatActivity implements TransactionCallBack {
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter: the first-page load clears and refills it, and each later page
     * is appended to it.
     */
    ArrayList<com.welrilin.minepapi.Accessors.Transaction> transactionArrayList = new ArrayList<>();
    Transaction transactionAdapter;
    TextView noRecord;
    SwipeRefreshLayout swipeRefreshLayout;
    Dialog loading;
    /**
     * Sent as the From and To parameters; the first load sets 0 and 10, and each later page adds
     * 10 to from while to keeps 10.
     */
    int from, to;
    /**
     * This flag gates load-more so that only one page request is in flight at a time. It is set
     * back to true after a response or an error has been handled.
     */
    boolean wait = true;
    ImageView back;
    private RequestQueue requestQueue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        // One request queue serves the activity's whole lifetime; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        // init runs first so the views, the loading dialog and the scroll listener exist before
        // any response can arrive.
        init();
        getTransactionsApis();

    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A refresh restarts from the first page, dropping pages that were appended earlier.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getTransactionsApis();
        });
        noRecord = findViewById(R.id.noRecord);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, which
                // also holds for a list too short to scroll.
                if (!recyclerView.canScrollVertically(1)) {
                    //bottom of list!
                    if (wait) {
                        wait = false;
                        loading.show();
                        getMoreFromServer();
                    }
                }
            }
        });

        // The scroll listener above reads loading only when a scroll event fires, and by then this
        // dialog has been built.
        loading = new Dialog(this,
                R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        loading.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The user cannot dismiss the dialog; only the response, error and adapter code close it.
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown at start-up to cover the first load, and dismissed by getTransactionsApis or
        // setToAdapter when the reply arrives.
        loading.show();
    }

    private void getMoreFromServer() {
        // The offset moves before the request is built, for example from 0 to 10 for the second
        // page, and getParams reads the new value.
        from += 10;
        SharedPreferences settings = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = settings.getString(Constant.EMAIL, "");
        // No request is queued when no email is stored.
        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_transactions.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                com.welrilin.minepapi.Accessors.Transaction transaction;
                try {

                    // The response must be a JSON array of transaction objects; each element is
                    // turned back into a string and read by Gson into an Accessors.Transaction.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject invoiceObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                        transaction = gson.fromJson(invoiceObject.toString(), com.welrilin.minepapi.Accessors.Transaction.class);
                        transactionArrayList.add(transaction);


                    }
                    // An empty page also reaches this point, so the list stays visible and from
                    // keeps its advanced value.
                    noRecord.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Relies on transactionAdapter having been created by setToAdapter after a
                    // successful first load.
                    transactionAdapter.addNew(transactionArrayList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException e) {
                    loading.dismiss();
                }
                // Runs after both success and a parse failure, so a malformed page still reopens
                // the load-more gate.
                wait = true;
                loading.dismiss();
            }, error -> {
                // The failed page is asked for again on the next scroll to the bottom.
                from -= 10;
                wait = true;
                loading.dismiss();
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }

            };
            requestQueue.add(stringRequest);
        }

    }

    private void getTransactionsApis() {
        from = 0;
        to = 10;
        SharedPreferences settings = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = settings.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_transactions.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                com.welrilin.minepapi.Accessors.Transaction transaction;
                try {
                    // The list is cleared only once a reply has arrived, so the old entries stay
                    // on screen while a refresh is pending.
                    transactionArrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject invoiceObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        transaction = gson.fromJson(invoiceObject.toString(), com.welrilin.minepapi.Accessors.Transaction.class);
                        transactionArrayList.add(transaction);

                    }
                    // When the first page has no records, the empty message takes the list's
                    // place.
                    if (transactionArrayList.isEmpty()) {

                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    } else {

                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for every first-page load, so it replaces whatever
                    // the earlier adapter was showing.
                    setToAdapter();
                } catch (JSONException e) {
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> {
                // The error path only stops the refresh indicator and closes the dialog; the list
                // keeps its previous contents.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }

            };
            requestQueue.add(stringRequest);
        }

    }


    private void setToAdapter() {
        // The activity is passed twice; it implements TransactionCallBack, whose bankCallBack
        // opens the receipt.
        transactionAdapter = new Transaction(transactionArrayList, this, this);
        recyclerView.setAdapter(transactionAdapter);
        ArrayList<BarData> barData = new ArrayList<>();
        ArrayList<Double> aPapiArray = new ArrayList<>();
        for (int i = 0; i < transactionArrayList.size(); i++) {
            barData.add(new BarData(transactionArrayList.get(i).getAmount() + " USDT", Float.parseFloat(transactionArrayList.get(i).Amount), ""));
            aPapiArray.add(Double.valueOf(transactionArrayList.get(i).getAmount()));
            if (i == 6) {
                break;
            }
        }
        // The loading dialog and the refresh indicator are cleared here as well as in the caller.
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void bankCallBack(int position) {

        FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.receipt_dialog) {
            @Override
            public void onBind(FullScreenDialog dialog, View v) {
                dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                    @Override
                    public void onDismiss(FullScreenDialog dialog) {

                    }
                });
                dialog.setRadius(20f);
                TextView bankName = v.findViewById(R.id.bankName);
                TextView status = v.findViewById(R.id.status);
                TextView accountHolder = v.findViewById(R.id.accountHolderName);
                TextView accountNumber = v.findViewById(R.id.accountNumber);
                TextView amount = v.findViewById(R.id.amount);
                TextView date = v.findViewById(R.id.date);
                ImageView icon = v.findViewById(R.id.icon);
                ImageView close = v.findViewById(R.id.close);
                TextView otherDetail = v.findViewById(R.id.otherDetail);
                TextView reason = v.findViewById(R.id.reason);
                TextView statusDate = v.findViewById(R.id.statusDate);
                TextView tid = v.findViewById(R.id.tid1);
                close.setOnClickListener(view -> dialog.dismiss());
                Glide.with(WithdrawHistory.this).load(Transaction.transactionArrayList.get(position).getIconURL()).placeholder(R.drawable.bottom_gradient_radius).into(icon);
                bankName.setText(Transaction.transactionArrayList.get(position).getBankName());
                accountHolder.setText(Transaction.transactionArrayList.get(position).getAccountHolderName());
                accountNumber.setText(Transaction.transactionArrayList.get(position).getAccountNumber());
                amount.setText(Transaction.transactionArrayList.get(position).getAmount());
                tid.setText(Transaction.transactionArrayList.get(position).getTID());
                // An ApprovedAt of "0" hides the status date; any other value must be a whole
                // number of seconds, or parseLong throws.
                if (Transaction.transactionArrayList.get(position).getApprovedAt().equals("0")) {
                    statusDate.setVisibility(View.GONE);
                } else {
                    statusDate.setVisibility(View.VISIBLE);
                    long timestamp = Long.parseLong(Transaction.transactionArrayList.get(position).getApprovedAt());

                    SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy HH:mm aaa");

                    // Timestamps are in seconds and Date takes milliseconds, so "90" becomes
                    // 90000; SimpleDateFormat uses the device's default locale and time zone.
                    String time = sfd.format(new Date(timestamp * 1000));
                    statusDate.setText(time);
                }
                long timestamp = Long.parseLong(Transaction.transactionArrayList.get(position).getCreatedAt());

                SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy HH:mm aaa");

                String time = sfd.format(new Date(timestamp * 1000));
                date.setText(time);

                // A WStatus of "1" shows as approved and "0" as under review; any other value,
                // including an unexpected one, shows as rejected.
                if (Transaction.transactionArrayList.get(position).getWStatus().equals("1")) {
                    status.setText("Approved");
                    status.setTextColor(Color.parseColor("#2E7D32"));
                    status.setBackgroundResource(R.drawable.status_green);
                } else if (Transaction.transactionArrayList.get(position).getWStatus().equals("0")) {
                    status.setText("Under review");
                    status.setTextColor(Color.parseColor("#FF3F51B5"));
                    status.setBackgroundResource(R.drawable.status_review);
                } else {
                    status.setText("Rejected");
                    status.setTextColor(Color.parseColor("#D0FF1100"));
                    status.setBackgroundResource(R.drawable.status_red);
                }
                // Only a single space counts as an absent detail; an empty string is shown as it
                // is.
                if (Transaction.transactionArrayList.get(position).getOtherDetail().equals(" ")) {
                    otherDetail.setText("Empty");
                } else {
                    otherDetail.setText(Transaction.transactionArrayList.get(position).getOtherDetail());
                }
                reason.setText(Transaction.transactionArrayList.get(position).getReason());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting are not sent once
        // the activity is gone.
        requestQueue.stop();
    }
}
