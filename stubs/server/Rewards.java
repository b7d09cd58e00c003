package server;

import server.Backend.Form;
import server.Backend.Row;

import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static server.Backend.arr;
import static server.Backend.json;
import static server.Backend.nowSec;
import static server.Backend.stamp;
import static server.Backend.today;

/** Rewards: the daily bonus, the lucky wheel, the video zone and the offer tasks. */
final class Rewards {

    private static final String[] VIDEO_KEYS = {"ID", "Thumbnail", "Type", "Link", "Token", "USDT", "Description",
        "Time", "MaxLimit", "MaxViews", "TotalViews", "Status", "ShowAd"};
    private static final String[] REQUEST_KEYS = {"ID", "UserID", "TaskID", "Papi", "USDT", "OfferTitle", "UserDetail",
        "OfferLink", "OtherDetail", "VoucherSS", "CreatedAt", "Status", "Reason"};

    private Rewards() {
    }

    static void register(Backend b) {
        // Claims are kept per date, so there are no per-day flags to clear.
        b.on("daily_bonus_reset", f -> "OK");
        b.on("daily_bonus", f -> {
            Row u = b.user(f.email());
            return json(new Row().set("Day", weekday()).set("Status", u != null && claimedToday(b, u) ? "true" : "false"));
        });
        b.on("claim_daily_bonus", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                return "ERROR";
            }
            if (claimedToday(b, u)) {
                return "CLAIMED";
            }
            double amount = b.c("dailyBonus").d(weekday());
            u.set("Token", u.d("Token") + amount);
            b.insert("bonusClaims", new Row().set("Email", u.s("Email")).set("Date", today()).set("Day", weekday())
                    .set("Amount", Backend.fmt(amount)));
            return "OK";
        });
        b.on("get_myspin_info", f -> {
            Row u = b.user(f.email());
            Row s = b.c("spinSetting");
            Row o = s.pick("MaxLimit", "Time", "AdType", "ShowAd").set("Total", "0").set("StartedAt", "").set("EndAt", "");
            if (u != null) {
                spinWindow(b, u);
                o.set("Total", u.l("SpinTotal"));
                if (u.l("SpinStart") > 0) {
                    o.set("StartedAt", stamp(u.l("SpinStart"))).set("EndAt", stamp(u.l("SpinStart") + s.l("Time")));
                }
            }
            return arr(o);
        });
        b.on("spin", f -> json(b.t("spins")));
        b.on("spin_claim", f -> {
            Row u = b.user(f.email());
            Row item = b.find("spins", "ID", f.s("SpinID"));
            if (u == null) {
                return "ERROR";
            }
            spinWindow(b, u);
            if (u.l("SpinTotal") >= b.c("spinSetting").l("MaxLimit")) {
                return "LIMITED";
            }
            if (item == null || !item.s("Status").equals("1")) {
                return "ERROR";
            }
            // "Default" prizes are PAPI, the others USDT.
            String wallet = item.s("Type").equals("Default") ? "Token" : "VIPToken";
            double prize = Backend.num(item.s("Prize").replaceAll("[^0-9.]", ""));
            u.set(wallet, u.d(wallet) + (Double.isNaN(prize) ? 0 : prize));
            if (u.l("SpinStart") == 0) {
                u.set("SpinStart", nowSec());
            }
            u.set("SpinTotal", u.l("SpinTotal") + 1);
            b.insert("spinClaims", new Row().set("Email", u.s("Email")).set("SpinID", item.s("ID"))
                    .set("Prize", item.s("Prize")).set("Wallet", wallet).set("CreatedAt", stamp(nowSec())));
            return "OK";
        });
        b.on("video_zone", f -> {
            Row u = b.user(f.email());
            List<Row> out = new ArrayList<>();
            for (Row v : b.t("videos")) {
                out.add(v.pick(VIDEO_KEYS).set("Completed", u != null && viewsToday(b, u, v) >= v.l("MaxLimit") ? "1" : "0"));
            }
            return json(out);
        });
        b.on("video_zone_claim", f -> {
            Row u = b.user(f.email());
            Row v = b.find("videos", "ID", f.s("VideoID"));
            if (u == null || v == null || !v.s("Status").equals("1")) {
                return "ERROR";
            }
            // The client echoes MaxLimit/Token/VIPToken; the stored values count.
            if (viewsToday(b, u, v) >= v.l("MaxLimit") || v.l("TotalViews") >= v.l("MaxViews")) {
                return "LIMIT";
            }
            u.set("Token", u.d("Token") + v.d("Token")).set("VIPToken", u.d("VIPToken") + v.d("USDT"));
            v.set("TotalViews", v.l("TotalViews") + 1);
            b.insert("videoViews", new Row().set("Email", u.s("Email")).set("VideoID", v.s("ID")).set("Date", today())
                    .set("CreatedAt", stamp(nowSec())));
            return "OK";
        });
        b.on("list_home", f -> json(b.t("tasks")));
        b.on("get_home_list_request", f -> {
            Row u = b.user(f.email());
            List<Row> out = new ArrayList<>();
            for (Row r : u == null ? new ArrayList<Row>() : b.mine("taskRequests", u)) {
                out.add(r.pick(REQUEST_KEYS));
            }
            return json(out);
        });
        b.on("home_list_request", f -> taskRequest(b, f));
    }

    static String weekday() {
        return Backend.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private static boolean claimedToday(Backend b, Row u) {
        for (Row c : b.t("bonusClaims")) {
            if (c.s("Email").equalsIgnoreCase(u.s("Email")) && c.s("Date").equals(today())) {
                return true;
            }
        }
        return false;
    }

    /** A spin window opens with the first spin and lasts spinSetting.Time seconds; then the count restarts. */
    private static void spinWindow(Backend b, Row u) {
        if (u.l("SpinStart") > 0 && nowSec() >= u.l("SpinStart") + b.c("spinSetting").l("Time")) {
            u.set("SpinStart", "0").set("SpinTotal", "0");
        }
    }

    private static int viewsToday(Backend b, Row u, Row v) {
        int n = 0;
        for (Row r : b.t("videoViews")) {
            if (r.s("Email").equalsIgnoreCase(u.s("Email")) && r.s("VideoID").equals(v.s("ID")) && r.s("Date").equals(today())) {
                n++;
            }
        }
        return n;
    }

    /** One request per user and task: "FT" adds it, "RJ" puts a rejected one back under review. */
    private static String taskRequest(Backend b, Form f) {
        Row u = b.user(f.email());
        Row task = b.find("tasks", "ID", f.s("TaskID"));
        if (u == null || task == null || !task.s("Status").equals("1") || f.s("OfferTitle").trim().isEmpty()
                || f.s("UserDetail").trim().isEmpty() || f.s("OfferLink").trim().isEmpty()
                || (task.s("VoucherRequired").equals("1") && f.s("VoucherSS").trim().isEmpty())) {
            return "ERROR";
        }
        Row r = null;
        for (Row o : b.mine("taskRequests", u)) {
            if (r == null && o.s("TaskID").equals(task.s("ID"))) {
                r = o;
            }
        }
        if (r != null && (r.s("Status").equals("0") || r.s("Status").equals("1"))) {
            return "ALREADY";
        }
        if (r == null) {
            r = b.insert("taskRequests", new Row().set("Email", u.s("Email")).set("UserID", u.s("ID")).set("TaskID", task.s("ID")));
        }
        r.set("Papi", task.s("Papi")).set("USDT", task.s("USDT")).set("OfferTitle", f.s("OfferTitle").trim())
                .set("UserDetail", f.s("UserDetail").trim()).set("OfferLink", f.s("OfferLink").trim())
                .set("OtherDetail", f.s("OtherDetail"))
                .set("VoucherSS", b.upload("task-" + r.s("ID") + "-" + nowSec() + ".jpg", f.s("VoucherSS")))
                .set("CreatedAt", stamp(nowSec())).set("Status", "0").set("Reason", "");
        return "OK";
    }
}
