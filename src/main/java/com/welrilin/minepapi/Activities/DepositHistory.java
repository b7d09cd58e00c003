/*
 * Lists the signed-in user's deposit history and opens a receipt for a chosen entry. onCreate sets
 * up the views and a non-cancelable loading dialog, then getDepositApis POSTs the stored email
 * with a fixed 0 to 10 range. Gson maps each element of the JSON array reply to a history record,
 * and the list goes to a new Deposit adapter while an empty-state text is shown or hidden. The
 * activity passes itself to that adapter as the TransactionCallBack. bankCallBack(position) then
 * opens a full-screen receipt: it fills its fields from Deposit.depositHistoryArrayList straight
 * away and fetches the deposit bank's name and icon with a second request. Swipe-to-refresh reruns
 * the list fetch.
 */
package com.welrilin.minepapi.Activities;

import static android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welrilin.minepapi.Accessors.DepositBank;
import com.welrilin.minepapi.Adapters.Deposit;
import com.welrilin.minepapi.Interfaces.TransactionCallBack;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositHistory extends AppCompatActivity implements TransactionCallBack {

    private RecyclerView recyclerView;
    Deposit depositAdapter;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noRecord;

    /**
     * Fully qualified because this activity's own name hides the record class of the same name.
     */
    ArrayList<com.welrilin.minepapi.Accessors.DepositHistory> depositArrayList = new ArrayList<>();

    int from,to;

    ImageView back;

    /**
     * Set by the receipt's bank request and reset to null before each response is parsed, so a new
     * receipt never starts from an earlier bank.
     */
    DepositBank depositBank;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        requestQueue = Volley.newRequestQueue(this);
        init();
        // onClick must follow init, because the back view it wires is looked up there.
        onClick();
        getDepositApis();
    }

    private void onClick() {
        back.setOnClickListener(v -> finish());
    }

    void init()
    {
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull reruns the list fetch, which clears the list and installs a fresh adapter.
        swipeRefreshLayout.setOnRefreshListener(this::getDepositApis);
        noRecord = findViewById(R.id.noRecord);

        back = findViewById(R.id.back);

        // The dialog has a transparent, undimmed window and cannot be cancelled by touch or back;
        // setToAdapter or a fetch callback closes it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

    }

    private void getDepositApis() {
        // Resetting the window means every refresh requests the same first range.
        from = 0;
        to = 10;
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        // Only sends the request when an email is stored.
        if(!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_deposit_history.php", response -> {
                Gson gson = new Gson();
                try {
                    // Cleared first so a refresh replaces the list rather than appending to it.
                    depositArrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into JSON text so Gson can map it onto the
                        // record class.
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        com.welrilin.minepapi.Accessors.DepositHistory history = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.DepositHistory.class);
                        depositArrayList.add(history);
                        Log.d("callApis:", history.getCreatedAt());
                        Log.d("callApis:", history.getAmountUSDT());
                        Log.d("callApis:", history.getStatus());

                    }
                    // An empty result hides the list and shows the no-record text; any rows show
                    // the list instead.
                    if(depositArrayList.isEmpty()) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Runs for empty results too, so the list view always gets an adapter over the
                    // current list.
                    setToAdapter();


                } catch (JSONException e) {
                    loading.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> {
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as form fields in the POST body; email is the value captured when the
                    // request was built.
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
        // A new adapter is built on each fetch; this activity is passed for two of its arguments.
        // Dismissing the dialog and stopping the refresh here means the callback's later calls
        // repeat work already done.
        depositAdapter = new Deposit(depositArrayList, this, this);
        recyclerView.setAdapter(depositAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void bankCallBack(int position) {
        // DialogX inflates receipt_dialog and calls onBind with the dialog and its root view. All
        // fields for the chosen position are filled there.
        FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.receipt_dialog) {
            @Override
            public void onBind(FullScreenDialog dialog, View v) {

                dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                    @Override
                    public void onDismiss(FullScreenDialog d) {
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
                TextView orderId = v.findViewById(R.id.tid1);
                ((TextView)v.findViewById(R.id.tid)).setText("Order ID: ");

                close.setOnClickListener(view -> dialog.dismiss());

                SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
                String email = sharedPreferences.getString(Constant.EMAIL, "");
                // The email only gates the lookup; the request itself sends just the entry's
                // deposit bank ID.
                if(!email.equals("")){

                    // This request is asynchronous: the text fields below are filled at once, and
                    // the bank name and icon appear only when this response arrives. On an error
                    // they keep their layout defaults.
                    StringRequest stringRequest=new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_deposit_bank_info.php", response -> {
                        Gson gson = new Gson();
                        try
                        {
                            JSONArray jsonArray = new JSONArray(response);
                            // If the response holds several entries, the last one parsed is the
                            // one shown; with none, no bank is shown, not the last row's.
                            depositBank = null;
                            for(int i =0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i)+"");
                               depositBank = gson.fromJson(jsonObject.toString(), DepositBank.class);
                            }
                            if (depositBank != null) {
                                Glide.with(DepositHistory.this)
                                        .load(depositBank.getIcon())
                                        .placeholder(R.drawable.bottom_gradient_radius) //placeholder image
                                        .into(icon);
                                bankName.setText(depositBank.getName());
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }, error -> {

                    })
                    {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            // Runs when Volley builds the request body and reads the entry for
                            // position from the adapter's static list at that moment.
                            params.put("ID", Deposit.depositHistoryArrayList.get(position).getDepositBankID());
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);

                }

                accountNumber.setText(Deposit.depositHistoryArrayList.get(position).getTid());
                accountHolderName.setText(Deposit.depositHistoryArrayList.get(position).getSenderName());
                // Expects the amount and unit separated by a space. For example, "150.75 USDT"
                // shows "150" here and " USDT" below. Without a space, index 1 does not exist and
                // the next line throws.
                amount.setText(Deposit.depositHistoryArrayList.get(position).getAmountCurrency().split(" ")[0].split("\\.")[0]);
                currency.setText(" "+ Deposit.depositHistoryArrayList.get(position).getAmountCurrency().split(" ")[1]);
                orderId.setText(Deposit.depositHistoryArrayList.get(position).getOrderID());
                date.setText(Deposit.depositHistoryArrayList.get(position).getCreatedAt());
                // Status "1" shows Approved and "0" shows Under review; any other value, including
                // an unknown one, shows Rejected.
                if (Deposit.depositHistoryArrayList.get(position).getStatus().equals("1")) {
                    status.setText("Approved");
                    status.setTextColor(Color.parseColor("#2E7D32"));
                    status.setBackgroundResource(R.drawable.status_green);
                }
                else if (Deposit.depositHistoryArrayList.get(position).getStatus().equals("0")) {
                    status.setText("Under review");
                    status.setTextColor(Color.parseColor("#FF3F51B5"));
                    status.setBackgroundResource(R.drawable.status_review);
                }
                else {
                    status.setText("Rejected");
                    status.setTextColor(Color.parseColor("#D0FF1100"));
                    status.setBackgroundResource(R.drawable.status_red);
                }
                // Only a single space counts as no detail and shows "Empty"; an empty string is
                // shown as it is.
                if(Deposit.depositHistoryArrayList.get(position).getOtherDetail().equals(" "))
                    otherDetail.setText("Empty");
                else
                    otherDetail.setText(Deposit.depositHistoryArrayList.get(position).getOtherDetail());
                reason.setText(Deposit.depositHistoryArrayList.get(position).getReason());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity's queue, so no further list or bank requests from it are processed.
        requestQueue.stop();
    }
}
