package server;

import server.Backend.Form;
import server.Backend.Row;

import java.util.ArrayList;
import java.util.List;

import static server.Backend.arr;
import static server.Backend.fmt;
import static server.Backend.json;
import static server.Backend.nowSec;
import static server.Backend.stamp;

/** The PAPI wallet ("Token") and the USDT wallet ("VIPToken"): withdrawals, swap, transfers, deposits. */
final class Wallets {

    private static final String[] TX_KEYS = {"ID", "AccountID", "Amount", "TID", "IconURL", "BankName",
        "AccountHolderName", "AccountNumber", "OtherDetail", "WStatus", "Reason", "CreatedAt", "ApprovedAt"};
    private static final String[] VIP_TX_KEYS = {"ID", "AccountID", "Amount", "EnteredAmount", "USDTPrize", "TID",
        "IconURL", "BankName", "AccountHolderName", "AccountNumber", "OtherDetail", "WStatus", "Reason", "CreatedAt",
        "ApprovedAt"};
    private static final String[] DEPOSIT_KEYS = {"ID", "DepositBankID", "AmountUSDT", "AmountCurrency", "TID",
        "SenderName", "OtherDetail", "VoucherSS", "Reason", "PersonID", "CreatedAt", "Status", "OrderID"};

    private Wallets() {
    }

    static void register(Backend b) {
        b.on("get_withdrawal_info", f -> arr(b.c("withdraw")));
        b.on("get_vip_withdrawal_info", f -> arr(b.c("vipWithdraw")));
        b.on("get_currency_info", f -> json(Backend.page(b.t("currencies"), f)));
        b.on("get_currency", f -> {
            Row c = b.find("currencies", "Type", f.s("Type"));
            return c == null ? "0" : c.s("Value");
        });
        b.on("get_avail_banks", f -> json(b.t("withdrawBanks")));
        b.on("get_vip_avail_banks", f -> json(b.t("vipWithdrawBanks")));
        b.on("withdraw_amount", f -> withdraw(b, f, false));
        b.on("vip_withdraw_amount", f -> withdraw(b, f, true));
        b.on("get_transactions", f -> history(b, f, "transactions", TX_KEYS));
        b.on("get_vip_transactions", f -> history(b, f, "vipTransactions", VIP_TX_KEYS));
        b.on("get_deposit_history", f -> history(b, f, "deposits", DEPOSIT_KEYS));
        b.on("swap_amount", f -> {
            Row u = b.user(f.email());
            double amount = f.d("Amount");
            double rate = b.c("vipWithdraw").d("WithdrawPrize");
            if (u == null) {
                return "ACCOUNTERROR";
            }
            if (Double.isNaN(amount) || amount <= 0 || rate <= 0) {
                return "ERROR";
            }
            if (u.d("VIPToken") < amount) {
                return "NULL";
            }
            // USDT into PAPI at the VIP withdraw rate (USDT per PAPI), as the Swap screen previews it.
            u.set("VIPToken", u.d("VIPToken") - amount).set("Token", u.d("Token") + amount / rate);
            b.insert("swaps", new Row().set("Email", u.s("Email")).set("USDT", fmt(amount))
                    .set("Papi", fmt(amount / rate)).set("CreatedAt", stamp(nowSec())));
            return "OK";
        });
        b.on("get_transfer_info", f -> arr(b.c("transfer")));
        b.on("transfer_amount", f -> transfer(b, f));
        b.on("get_deposit_banks", f -> json(b.t("depositBanks")));
        b.on("get_deposit_bank_info", f -> {
            Row bank = b.find("depositBanks", "ID", f.s("ID"));
            return bank == null ? "[]" : arr(bank);
        });
        b.on("deposit_money", f -> deposit(b, f));
    }

    private static String history(Backend b, Form f, String table, String[] keys) {
        Row u = b.user(f.email());
        List<Row> out = new ArrayList<>();
        for (Row r : u == null ? new ArrayList<Row>() : Backend.page(b.mine(table, u), f)) {
            out.add(r.pick(keys));
        }
        return json(out);
    }

    /** A withdrawal request: checked like the wallet screen's gate, the amount held at once, pending. */
    private static String withdraw(Backend b, Form f, boolean vip) {
        Row u = b.user(f.email());
        Row set = b.c(vip ? "vipWithdraw" : "withdraw");
        String wallet = vip ? "VIPToken" : "Token";
        if (u == null) {
            return "ERROR";
        }
        if (set.s("WithdrawAllow").equals("0")) {
            return "NA";
        }
        Row bank = null;
        for (Row r : b.t(vip ? "vipWithdrawBanks" : "withdrawBanks")) {
            if (r.s("Name").equals(f.s("BankName")) && r.s("Status").equals("1")) {
                bank = r;
            }
        }
        double amount = f.d("Amount");
        Row kyc = b.kyc(u);
        boolean kycOk = b.c("kyc").s("KycWithdrawAllow").equals("1") || (kyc != null && kyc.s("Status").equals("1"));
        if (Double.isNaN(amount) || amount <= 0 || amount > u.d(wallet) || bank == null || amount < bank.d("MinimumWithdraw")
                || f.s("AccountHolderName").trim().isEmpty() || f.s("AccountNumber").trim().isEmpty()
                || u.d(wallet) < set.d("MinimumWithdraw") || b.team(u).size() < set.d("TotalInvite") || !kycOk) {
            return "ERROR";
        }
        double rate = set.d("WithdrawPrize");
        u.set(wallet, u.d(wallet) - amount);
        Row r = new Row().set("Email", u.s("Email")).set("AccountID", u.s("ID"));
        if (vip) {
            // Shown as "<value> <currency>" and split on the space by the receipt.
            String cur = f.s("CurrencyAmount").trim();
            if (!cur.matches("\\S+ \\S+")) {
                Row c = b.find("currencies", "Type", bank.s("Type"));
                cur = c == null ? fmt(amount) + " USDT" : fmt(amount * c.d("Value")) + " " + c.s("Type");
            }
            r.set("Amount", cur).set("EnteredAmount", fmt(amount)).set("USDTPrize", fmt(rate));
        } else {
            // The history shows Amount + " USDT": the PAPI amount at the withdraw rate.
            r.set("Amount", fmt(amount * rate)).set("Papi", fmt(amount)).set("Rate", fmt(rate));
        }
        r.set("TID", f.s("TID").isEmpty() ? "T" + nowSec() : f.s("TID"))
                .set("IconURL", f.s("IconURL").isEmpty() ? bank.s("Icon") : f.s("IconURL"))
                .set("BankName", bank.s("Name")).set("AccountHolderName", f.s("AccountHolderName").trim())
                .set("AccountNumber", f.s("AccountNumber").trim())
                .set("OtherDetail", f.s("OtherDetail").trim().isEmpty() ? " " : f.s("OtherDetail"))
                .set("WStatus", "0").set("Reason", "").set("CreatedAt", nowSec()).set("ApprovedAt", "0");
        b.insert(vip ? "vipTransactions" : "transactions", r);
        return "OK";
    }

    /** Moves an amount from the sender's wallet to the receiver's (found by referral code or e-mail). */
    private static String transfer(Backend b, Form f) {
        Row u = b.user(f.email());
        String id = f.s("UserID").trim().replaceFirst("^@", "");
        Row to = id.isEmpty() ? null : b.find("users", "ReferralCode", id);
        if (to == null) {
            to = b.user(id);
        }
        if (u == null || to == null) {
            return "ACCOUNTERROR";
        }
        if (to == u) {
            return "SELFACCOUNT";
        }
        Row set = b.c("transfer");
        String kind = f.s("Reason");
        double amount = f.d("Amount");
        if (Double.isNaN(amount) || amount <= 0
                || !(kind.equals("default") || kind.equals("vip") || kind.equals("vipToDefault"))) {
            return "ERROR";
        }
        boolean fromVip = !kind.equals("default");
        if ((fromVip && set.s("VIPStatus").equals("0")) || (!kind.equals("vip") && set.s("DefaultStatus").equals("0"))) {
            return "NA";
        }
        if (amount < set.d(fromVip ? "MinimumVIP" : "MinimumDefault") || amount > set.d(fromVip ? "MaximumVIP" : "MaximumDefault")) {
            return "LIMIT";
        }
        String from = fromVip ? "VIPToken" : "Token";
        if (u.d(from) < amount) {
            return "NULL";
        }
        // VIP to default wallet converts USDT into PAPI at the VIP withdraw rate, like the swap.
        double rate = b.c("vipWithdraw").d("WithdrawPrize");
        String toWallet = kind.equals("vip") ? "VIPToken" : "Token";
        double credit = kind.equals("vipToDefault") ? (rate > 0 ? amount / rate : 0) : amount;
        u.set(from, u.d(from) - amount);
        to.set(toWallet, to.d(toWallet) + credit);
        b.insert("transfers", new Row().set("Email", u.s("Email")).set("To", to.s("Email")).set("Kind", kind)
                .set("Amount", fmt(amount)).set("Credited", fmt(credit)).set("CreatedAt", stamp(nowSec())));
        return "OK";
    }

    private static String deposit(Backend b, Form f) {
        Row u = b.user(f.email());
        String order = f.s("OrderID").trim();
        if (u == null) {
            return "ERROR";
        }
        if (!order.isEmpty() && b.find("deposits", "OrderID", order) != null) {
            return "RP";
        }
        Row bank = b.find("depositBanks", "ID", f.s("DepositBankID"));
        double amount = f.d("AmountUSDT");
        if (bank == null || Double.isNaN(amount) || amount <= 0 || f.s("TID").trim().isEmpty()) {
            return "ERROR";
        }
        String cur = f.s("AmountCurrency").trim();
        if (!cur.matches("\\S+ \\S+")) {
            Row c = b.find("currencies", "Type", bank.s("Type"));
            cur = fmt(amount * (c == null ? 1 : c.d("Value"))) + " " + bank.s("Type");
        }
        Row d = b.insert("deposits", new Row().set("Email", u.s("Email")).set("DepositBankID", bank.s("ID"))
                .set("AmountUSDT", fmt(amount)).set("AmountCurrency", cur).set("TID", f.s("TID").trim())
                .set("SenderName", f.s("SenderName").trim())
                .set("OtherDetail", f.s("OtherDetail").trim().isEmpty() ? " " : f.s("OtherDetail"))
                .set("Reason", "").set("PersonID", u.s("ID")).set("CreatedAt", stamp(nowSec())).set("Status", "0")
                .set("OrderID", order.isEmpty() ? "TXT" + nowSec() : order));
        d.set("VoucherSS", b.upload("deposit-" + d.s("ID") + ".jpg", f.s("VoucherSS")));
        return "OK";
    }
}
