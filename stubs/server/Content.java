package server;

import server.Backend.Form;
import server.Backend.Row;

import java.util.ArrayList;
import java.util.List;

import static server.Backend.arr;
import static server.Backend.json;
import static server.Backend.nowSec;
import static server.Backend.stamp;

/** Start-up settings, mining sessions, the home screen's content (news, slider...) and VIP plans. */
final class Content {

    private static final String[] PLAN_KEYS = {"ID", "PlanName", "PlanPrize", "PlanCurrency", "MiningDefaultDesc",
        "MiningVIPDesc", "PlanTimePeriod", "OtherInfo", "TermsCond", "CardColor", "IconLink", "MiningPrizeDefault",
        "MiningPrizeVIP", "Status"};

    private Content() {
    }

    static void register(Backend b) {
        b.on("update", f -> arr(b.c("update")));
        b.on("get_all_ad_settings", f -> arr(b.c("ads")));
        b.on("message", f -> arr(b.c("message")));
        b.on("slider_settings", f -> json(b.t("sliderSettings")));
        b.on("slider", f -> json(b.t("sliders")));
        b.on("get_list_setting", f -> json(b.t("listSetting")));
        b.on("social_list", f -> json(b.t("socialLinks")));
        b.on("about", f -> arr(b.c("about")));
        b.on("invite_info", f -> arr(b.c("invite")));
        b.on("get_news", f -> news(b, f));
        b.on("like_news", f -> {
            Row u = b.user(f.email());
            Row n = b.find("news", "ID", f.s("NewsID"));
            if (u == null || n == null) {
                return "ERROR";
            }
            if (liked(b, u, n)) {
                return "ALREADY";
            }
            b.insert("newsLikes", new Row().set("Email", u.s("Email")).set("NewsID", n.s("ID")).set("CreatedAt", stamp(nowSec())));
            n.set("Likes", n.l("Likes") + 1);
            return "OK";
        });
        b.on("get_time", f -> {
            Row u = b.user(f.email());
            Row plan = u == null ? null : b.activePlan(u);
            Row m = b.c("mining");
            return arr(new Row().set("Time", m.s("Time")).set("Token", plan != null ? plan.s("MiningPrizeDefault") : m.s("Token")));
        });
        b.on("set_start_time", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                return "ERROR";
            }
            b.settle(u);
            if (u.s("IsMining").equals("1")) {
                return "ALREADY";
            }
            // The session keeps the length and amounts of its start; a VIP plan adds its USDT part.
            Row plan = b.activePlan(u);
            Row m = b.c("mining");
            u.set("IsMining", "1").set("MiningStart", nowSec()).set("MiningTime", m.s("Time"))
                    .set("MiningToken", plan != null ? plan.s("MiningPrizeDefault") : m.s("Token"))
                    .set("MiningVIP", plan != null ? plan.s("MiningPrizeVIP") : "0");
            return "OK";
        });
        b.on("user_mining", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                return "ERROR";
            }
            b.settle(u);
            return "OK";
        });
        b.on("who_is_mining", f -> {
            Row u = b.user(f.email());
            int n = 0;
            for (Row m : u == null ? new ArrayList<Row>() : b.team(u)) {
                b.settle(m);
                n += m.s("IsMining").equals("1") ? 1 : 0;
            }
            return String.valueOf(n);
        });
        b.on("get_vip_details", f -> json(b.t("vipPlans")));
        b.on("get_vip_plan_info", f -> {
            Row u = b.user(f.email());
            Row plan = u == null ? null : b.activePlan(u);
            if (plan == null) {
                return arr(new Row().set("IsVIP", "0"));
            }
            Row p = plan.pick(PLAN_KEYS).set("IsVIP", "1").set("ExpiresAt", stamp(u.l("VIPExpiry")));
            return arr(new Row().set("IsVIP", "1").set("ExpiresAt", stamp(u.l("VIPExpiry"))), p);
        });
        b.on("buy_vip", f -> {
            Row u = b.user(f.email());
            Row plan = b.find("vipPlans", "ID", f.s("PlanID"));
            if (u == null || plan == null || !plan.s("Status").equals("1")) {
                return "ERROR";
            }
            if (b.activePlan(u) != null) {
                return "ALREADY";
            }
            if (u.d("VIPToken") < plan.d("PlanPrize")) {
                return "NULL";
            }
            u.set("VIPToken", u.d("VIPToken") - plan.d("PlanPrize")).set("VIPPlan", plan.s("ID"))
                    .set("VIPExpiry", nowSec() + plan.l("PlanTimePeriod") * 86400L);
            b.insert("vipPurchases", new Row().set("Email", u.s("Email")).set("PlanID", plan.s("ID"))
                    .set("Price", plan.s("PlanPrize")).set("CreatedAt", stamp(nowSec())));
            return "OK";
        });
    }

    /** Published news, newest first, From/To as offset and count; an empty page is an empty body. */
    private static String news(Backend b, Form f) {
        Row u = b.user(f.email());
        List<Row> published = new ArrayList<>();
        for (Row n : b.t("news")) {
            if (n.s("Status").equals("1")) {
                published.add(n);
            }
        }
        published.sort((x, y) -> Long.compare(y.l("ID"), x.l("ID")));
        List<Row> out = new ArrayList<>();
        for (Row n : Backend.page(published, f)) {
            out.add(n.pick("ID", "Title", "Description", "Image", "Likes", "CreatedAt", "Status")
                    .set("IsLiked", u != null && liked(b, u, n) ? "1" : "0"));
        }
        return out.isEmpty() ? "" : json(out);
    }

    private static boolean liked(Backend b, Row u, Row n) {
        for (Row l : b.t("newsLikes")) {
            if (l.s("Email").equalsIgnoreCase(u.s("Email")) && l.s("NewsID").equals(n.s("ID"))) {
                return true;
            }
        }
        return false;
    }
}
