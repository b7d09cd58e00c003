/*
 * Shows the stored user's VIP withdraw transactions in a paged list and a receipt dialog for a
 * single transaction. Each load POSTs the saved email with From and To bounds to
 * get_vip_transactions.php and maps the JSON array reply with Gson into Accessors.VIPTransaction
 * rows held in transactionArrayList. A first load or a swipe refresh resets paging, rebuilds the
 * list and installs a new adapter. Scrolling to the bottom appends the next page to the same list.
 * The loading dialog, the wait flag and the from and to bounds are shared by both request paths,
 * and the adapter calls back into bankCallBack with a row position to open the receipt.
 */
package com.welrilin.minepapi.Activities;

import android.annotation.SuppressLint;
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
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welrilin.minepapi.Adapters.VIPTransaction;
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

/**
 * Implements TransactionCallBack so the adapter built in setToAdapter can report a row position
 * back to bankCallBack.
 */
public class VIPWithdrawHistory extends AppCompatActivity implements TransactionCallBack {
    private RecyclerView recyclerView;
    /**
     * Guards paging so only one load-more request is started at a time. It is cleared when a
     * request starts and set again when its reply or error arrives.
     */
    boolean wait = true;
    ImageView back;
    SwipeRefreshLayout swipeRefreshLayout;
    VIPTransaction transaction;
    /**
     * Holds rows parsed from replies: a refresh clears and refills it, a page load appends to it,
     * and this same list object is passed to every adapter created in setToAdapter.
     */
    ArrayList<com.welrilin.minepapi.Accessors.VIPTransaction> transactionArrayList = new ArrayList<>();
    /**
     * These are the paging bounds sent as From and To. A refresh sets them to 0 and 10, and each
     * load-more raises from by 10 while to stays 10, so the second page asks for From=10, To=10.
     */
    int from, to;
    TextView noRecord;
    /**
     * This non-cancelable spinner is shown while a request is pending. It is built in init, so no
     * request may start before init has run.
     */
    Dialog loading;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_withdraw_history);
        requestQueue = Volley.newRequestQueue(this);
        // init must run before the first request because the reply handlers use loading, noRecord,
        // swipeRefreshLayout and recyclerView.
        init();
        getTransactionsApis();
    }

    @Override
    protected void onDestroy() {
        // Stops the activity-owned queue's dispatchers so queued requests are not processed after
        // the screen closes.
        requestQueue.stop();
        super.onDestroy();
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());
        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this::getTransactionsApis);
        noRecord = findViewById(R.id.noRecord);

        // Load the next page once the list is scrolled to the bottom
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only when nothing more lies below, that is, at
                // the bottom. Every scroll state change there passes this test, so the wait flag
                // is what limits it to one request.
                if (!recyclerView.canScrollVertically(1)) {
                    if (wait) {
                        wait = false;
                        loading.show();
                        getMoreFromServer();
                    }
                }
            }
        });

        // Makes the dialog transparent and undimmed, and blocks the user from dismissing it. It is
        // shown at once to cover the first load started from onCreate.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }

    private void getMoreFromServer() {
        // from is raised before the request is queued so getParams sends the new offset; the error
        // handler lowers it again.
        from = from + 10;
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        // With no saved email, no request is sent and only the spinner is closed.
        if (!email.equals("")) {
            @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_vip_transactions.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                JSONArray jsonArray;
                try {
                    // The reply must be a JSON array of objects. Each element is turned back into
                    // text and mapped by Gson. A malformed reply throws JSONException, which
                    // closes the spinner and skips the list update, and wait is still reset below.
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        com.welrilin.minepapi.Accessors.VIPTransaction item;
                        item = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.VIPTransaction.class);
                        transactionArrayList.add(item);
                    }
                    noRecord.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Passes the grown list to the adapter created by the first load, then redraws
                    // every row. This needs setToAdapter to have run already, so transaction is
                    // set.
                    transaction.addNew(transactionArrayList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } catch (JSONException ignored) {
                    loading.dismiss();
                }
                wait = true;
                loading.dismiss();
            }, error -> {
                // The page was not loaded: the next scroll to the bottom asks for it again.
                from = from - 10;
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
        } else {
            loading.dismiss();
        }
    }

    private void getTransactionsApis() {
        // Resets paging to the first page, so a swipe refresh always starts again from offset 0.
        from = 0;
        to = 10;
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_vip_transactions.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray;
                    // The list is cleared only after a reply arrives, so the old rows stay on
                    // screen while the request is in flight.
                    transactionArrayList.clear();
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        com.welrilin.minepapi.Accessors.VIPTransaction item;
                        item = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.VIPTransaction.class);
                        transactionArrayList.add(item);
                    }
                    // An empty array shows the noRecord text in place of the list.
                    if (transactionArrayList.isEmpty()) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Builds a fresh adapter over the refilled list instead of notifying the
                    // existing one.
                    setToAdapter();
                } catch (JSONException ignored) {
                    loading.dismiss();
                }
                // These run after both a successful parse and a JSONException, so the swipe
                // indicator and spinner always stop once a reply arrives.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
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
        } else {
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setToAdapter() {
        // Replaces any earlier adapter and also stops both progress indicators, so a successful
        // refresh closes them even before the lines after setToAdapter run.
        transaction = new VIPTransaction(transactionArrayList, this, this);
        recyclerView.setAdapter(transaction);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void bankCallBack(int pos) {
        // Opens a full-screen receipt for row pos. Every field is read from the adapter class's
        // static transactionArrayList, not from this activity's list.
        FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.receipt_dialog) {
            @Override
            public void onBind(FullScreenDialog dialog, View v) {
                dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                    @Override
                    public void onDismiss(FullScreenDialog dialog) {
                    }
                });
                dialog.setRadius(20);
                TextView bankName = v.findViewById(R.id.bankName);
                TextView status = v.findViewById(R.id.status);
                TextView accountHolderName = v.findViewById(R.id.accountHolderName);
                TextView accountNumber = v.findViewById(R.id.accountNumber);
                TextView amount = v.findViewById(R.id.amount);
                TextView date = v.findViewById(R.id.date);
                ImageView icon = v.findViewById(R.id.icon);
                ImageView close = v.findViewById(R.id.close);
                TextView otherDetail = v.findViewById(R.id.otherDetail);
                TextView reason = v.findViewById(R.id.reason);
                TextView statusDate = v.findViewById(R.id.statusDate);
                TextView currency = v.findViewById(R.id.currency);
                TextView tid = v.findViewById(R.id.tid1);

                close.setOnClickListener(view -> dialog.dismiss());

                Glide.with(VIPWithdrawHistory.this).load(VIPTransaction.transactionArrayList.get(pos).getIconURL()).placeholder(R.drawable.bottom_gradient_radius).into(icon);
                bankName.setText(VIPTransaction.transactionArrayList.get(pos).getBankName());
                accountHolderName.setText(VIPTransaction.transactionArrayList.get(pos).getAccountHolderName());
                accountNumber.setText(VIPTransaction.transactionArrayList.get(pos).getAccountNumber());
                // The amount string holds a number and a currency split by one space. For example,
                // "50 USD" gives amount "50" and currency " USD".
                amount.setText(VIPTransaction.transactionArrayList.get(pos).getAmount().split(" ")[0]);
                currency.setText(" " + VIPTransaction.transactionArrayList.get(pos).getAmount().split(" ")[1]);
                tid.setText(VIPTransaction.transactionArrayList.get(pos).getTid());


                // ApprovedAt "0" hides the status date. Any other value is parsed as seconds since
                // the epoch.
                if (VIPTransaction.transactionArrayList.get(pos).getApprovedAt().equals("0")) {
                    statusDate.setVisibility(View.GONE);
                } else {
                    statusDate.setVisibility(View.VISIBLE);
                    long timestamp = Long.parseLong(VIPTransaction.transactionArrayList.get(pos).getApprovedAt());
                    // The seconds are multiplied by 1000 to get the milliseconds Date expects, and
                    // the result is formatted in the device's default locale and time zone.
                    statusDate.setText(new SimpleDateFormat("dd MMM yyyy HH:mm aaa").format(new Date(timestamp * 1000)));
                }
                // CreatedAt is always parsed the same way, as seconds since the epoch, with no "0"
                // check.
                long timestamp = Long.parseLong(VIPTransaction.transactionArrayList.get(pos).getCreatedAt());
                date.setText(new SimpleDateFormat("dd MMM yyyy HH:mm aaa").format(new Date(timestamp * 1000)));

                // WStatus "1" shows Approved, "0" shows Under review, and any other value shows
                // Rejected.
                if (VIPTransaction.transactionArrayList.get(pos).getWStatus().equals("1")) {
                    status.setText("Approved");
                    status.setTextColor(Color.parseColor("#2E7D32"));
                    status.setBackgroundResource(R.drawable.status_green);
                } else if (VIPTransaction.transactionArrayList.get(pos).getWStatus().equals("0")) {
                    status.setText("Under review");
                    status.setTextColor(Color.parseColor("#FF3F51B5"));
                    status.setBackgroundResource(R.drawable.status_review);
                } else {
                    status.setText("Rejected");
                    status.setTextColor(Color.parseColor("#D0FF1100"));
                    status.setBackgroundResource(R.drawable.status_red);
                }

                // An OtherDetail of exactly one space is shown as "Empty". An empty string is
                // shown as it is.
                if (VIPTransaction.transactionArrayList.get(pos).getOtherDetail().equals(" ")) {
                    otherDetail.setText("Empty");
                } else {
                    otherDetail.setText(VIPTransaction.transactionArrayList.get(pos).getOtherDetail());
                }

                reason.setText(VIPTransaction.transactionArrayList.get(pos).getReason());
            }
        });
    }
}
