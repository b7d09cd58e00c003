/*
 * Registers the account endpoints on the Backend by name, each a lambda that reads the request
 * Form, finds the user by normalised Email and reads or changes that in-memory Row before
 * answering with a short status code or a JSON array. A password reset runs in three calls:
 * forget_password replaces that address's code with a six-digit one valid for 600 seconds,
 * verify_otp marks it Verified, and set_password accepts only a verified code and then removes it.
 * Signup inserts the user first, so the new ID can feed the referral code.
 */
package server;

import server.Backend.Form;
import server.Backend.Row;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static server.Backend.arr;
import static server.Backend.json;
import static server.Backend.nowSec;
import static server.Backend.stamp;

/** Accounts: sign-up, login, invite setup, password reset, the user row, profile, team and KYC. */
final class Accounts {

    private static final Random RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(Backend b) {
        b.on("signup", f -> signup(b, f));
        b.on("login", f -> {
            Row u = b.user(f.email());
            return u != null && !f.s("Password").isEmpty() && u.s("Password").equals(f.s("Password")) ? "1" : "0";
        });
        b.on("setup_invite", f -> setupInvite(b, f));
        b.on("skip_setup_invite", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                return "0";
            }
            if (!u.s("InviteSetup").equals("Done")) {
                u.set("InviteSetup", "Skipped");
            }
            return "100";
        });
        b.on("forget_password", f -> forgetPassword(b, f));
        b.on("verify_otp", f -> {
            Row o = b.find("otps", "Email", f.email());
            if (o != null && !f.s("code").trim().isEmpty() && o.s("Code").equals(f.s("code").trim())
                    && o.l("Expires") >= nowSec()) {
                o.set("Verified", "1");
                return "success";
            }
            return "failed";
        });
        b.on("set_password", f -> {
            Row u = b.user(f.email());
            Row o = b.find("otps", "Email", f.email());
            if (u == null || o == null || !o.s("Verified").equals("1") || f.s("Password").isEmpty()) {
                return "failed";
            }
            u.set("Password", f.s("Password"));
            b.t("otps").remove(o);
            return "success";
        });
        b.on("verify_info", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                // Unknown address: Inviter, where nothing can succeed, rather than a splash that hangs.
                return arr(new Row().set("InviteSetup", "Pending").set("AccountStatus", "0")
                        .set("Reason", "").set("BanDate", "").set("TaskOnOff", "0"));
            }
            return arr(u.pick("InviteSetup", "AccountStatus", "Reason", "BanDate", "TaskOnOff"));
        });
        b.on("get_user_token", f -> userRow(b, f));
        b.on("change_name", f -> {
            Row u = b.user(f.email());
            if (u == null || f.s("Name").trim().isEmpty()) {
                return "0";
            }
            u.set("Name", f.s("Name").trim());
            return "100";
        });
        b.on("setup_username", f -> {
            Row u = b.user(f.email());
            String code = f.s("InviteCode").replaceAll("[^A-Za-z0-9]", "");
            if (u == null || u.s("Username").equals("1") || code.length() < 4 || code.length() > 20) {
                return "0";
            }
            Row other = b.find("users", "ReferralCode", code);
            if (other != null && other != u) {
                return "303";
            }
            u.set("ReferralCode", code).set("Username", "1");
            return "100";
        });
        b.on("set_image", f -> {
            Row u = b.user(f.email());
            String pic = f.s("ProfilePicture").replaceAll("\\s", "");
            if (u == null || pic.isEmpty()) {
                return "ERROR";
            }
            // A new name per upload, so an image cache keyed by URL shows the new picture.
            u.set("ProfilePicture", pic).set("PictureURL", b.upload("profile-" + u.s("ID") + "-" + nowSec() + ".jpg", pic));
            return "OK";
        });
        b.on("my_team", f -> {
            Row u = b.user(f.email());
            if (u == null) {
                return "";
            }
            List<Row> out = new ArrayList<>();
            for (Row m : Backend.page(b.team(u), f)) {
                b.settle(m);
                // ProfilePicture stays the raw Base64 (or "NoImage"): the home strip Base64-decodes it.
                out.add(m.pick("Name", "ReferralCode", "IsMining", "ProfilePicture"));
            }
            return out.isEmpty() ? "" : json(out);
        });
        b.on("get_kyc_info", f -> arr(b.c("kyc")));
        b.on("get_my_kyc_info", f -> {
            Row u = b.user(f.email());
            Row k = u == null ? null : b.kyc(u);
            return k == null ? "NoSetup" : arr(k.pick("ID", "Name", "Email", "Phone", "Address", "Gender",
                    "DocumentType", "FacePhoto", "FrontSide", "BackSide", "MyEmail", "Reason", "Status", "CreatedAt"));
        });
        b.on("kyc_request", f -> kycRequest(b, f));
    }

    private static String signup(Backend b, Form f) {
        String name = f.s("Name").trim();
        String email = f.s("Email").trim();
        String device = f.s("deviceID").trim();
        if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || f.s("Password").isEmpty()) {
            return "Please fill in name, a valid email and a password";
        }
        if (b.user(email) != null) {
            return "101";
        }
        if (!device.isEmpty() && b.find("users", "deviceID", device) != null) {
            return "4";
        }
        String phone = f.s("Phone").trim();
        Row u = new Row().set("Name", name).set("Email", email).set("Password", f.s("Password"))
                .set("Phone", phone.contains("-") ? phone : "+0-" + phone).set("Country", f.s("Country").trim())
                .set("deviceID", device).set("ReferralCode", "").set("Username", "0").set("InviteSetup", "Pending")
                .set("InvitedBy", "").set("AccountStatus", "0").set("Reason", "").set("BanDate", "")
                .set("TaskOnOff", "0").set("Token", "0").set("VIPToken", "0").set("IsMining", "0")
                .set("MiningStart", "0").set("ProfilePicture", "NoImage").set("VIPPlan", "").set("VIPExpiry", "0")
                .set("SpinTotal", "0").set("SpinStart", "0").set("CreatedAt", stamp(nowSec()));
        b.insert("users", u);
        u.set("ReferralCode", newCode(b, name, u.l("ID")));
        return "1";
    }

    /** Up to four letters of the name and a number, e.g. "ALIC1006"; unique among users. */
    private static String newCode(Backend b, String name, long id) {
        String letters = (name.replaceAll("[^A-Za-z]", "").toUpperCase() + "PAPI").substring(0, 4);
        long n = 1000 + id;
        while (b.find("users", "ReferralCode", letters + n) != null) {
            n += 1000;
        }
        return letters + n;
    }

    private static String setupInvite(Backend b, Form f) {
        Row u = b.user(f.email());
        String code = f.s("InviteCode").trim();
        if (u == null || code.isEmpty() || u.s("InviteSetup").equals("Done") || u.s("InviteSetup").equals("Skipped")) {
            return "0";
        }
        Row inviter = b.find("users", "ReferralCode", code);
        if (inviter == null || inviter == u) {
            return "0";
        }
        Row bonus = b.c("invite");
        u.set("InvitedBy", inviter.s("ID")).set("InviteSetup", "Done").set("Token", u.d("Token") + bonus.d("NewUserToken"));
        inviter.set("Token", inviter.d("Token") + bonus.d("OldUserToken"));
        return "100";
    }

    private static String forgetPassword(Backend b, Form f) {
        Row u = b.user(f.s("recipient"));
        if (u == null) {
            return json(new Row().set("status", "error").set("message", "Email not found"));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String email = Backend.norm(u.s("Email"));
        b.t("otps").removeIf(o -> o.s("Email").equals(email));
        b.t("otps").add(new Row().set("Email", email).set("Code", code).set("Expires", nowSec() + 600).set("Verified", "0"));
        // The mail this code would go out in: the server's log stands in for it.
        System.out.println("[backend] password reset code for " + u.s("Email") + ": " + code);
        return json(new Row().set("status", "success").set("message", "Code sent to " + u.s("Email")));
    }

    private static String userRow(Backend b, Form f) {
        Row u = b.user(f.email());
        if (u == null) {
            return "";
        }
        b.settle(u);
        Row o = u.pick("ID", "Name", "Email", "Phone", "Country", "ReferralCode", "Username", "Token",
                "VIPToken", "IsMining", "InviteSetup", "AccountStatus");
        o.set("TotalInvite", b.team(u).size());
        // The app subtracts the last 11 characters "dd-HH:mm:ss" of StartTime from MiningTimer's (only
        // HH:mm:ss in MainActivity). Both are given relative to the session start, so month ends and
        // midnights cannot make the difference wrong; StartedAt carries the real start for people.
        boolean mining = u.s("IsMining").equals("1");
        long el = mining ? Math.min(Math.max(0, nowSec() - u.l("MiningStart")), 99 * 86400L) : 0;
        o.set("StartTime", "00-00:00:00");
        o.set("MiningTimer", String.format("%02d-%02d:%02d:%02d", el / 86400, el % 86400 / 3600, el % 3600 / 60, el % 60));
        o.set("StartedAt", mining ? stamp(u.l("MiningStart")) : "");
        o.set("ProfilePicture", u.s("ProfilePicture").equals("NoImage") || u.s("PictureURL").isEmpty()
                ? "NoImage" : u.s("PictureURL"));
        o.set("IsVIP", b.activePlan(u) != null ? "1" : "0");
        return arr(o);
    }

    private static String kycRequest(Backend b, Form f) {
        Row u = b.user(f.s("MyEmail"));
        if (u == null || f.s("Name").trim().isEmpty() || f.s("FacePhoto").trim().isEmpty()
                || f.s("FrontSide").trim().isEmpty() || f.s("BackSide").trim().isEmpty()) {
            return "ERROR";
        }
        Row k = b.kyc(u);
        if (k != null && (k.s("Status").equals("0") || k.s("Status").equals("1"))) {
            return "ALREADY";
        }
        if (k == null) {
            k = b.insert("kycRequests", new Row().set("MyEmail", u.s("Email")));
        }
        String id = k.s("ID");
        // A resubmission ("RT") overwrites the rejected request and puts it back under review.
        k.set("Name", f.s("Name").trim()).set("Email", f.s("Email").trim()).set("Phone", f.s("Phone").trim())
                .set("Address", f.s("Address").trim()).set("Gender", f.s("Gender")).set("DocumentType", f.s("DocumentType"))
                .set("FacePhoto", b.upload("kyc-" + id + "-face-" + nowSec() + ".jpg", f.s("FacePhoto")))
                .set("FrontSide", b.upload("kyc-" + id + "-front-" + nowSec() + ".jpg", f.s("FrontSide")))
                .set("BackSide", b.upload("kyc-" + id + "-back-" + nowSec() + ".jpg", f.s("BackSide")))
                .set("Reason", "").set("Status", "0").set("CreatedAt", stamp(nowSec()));
        return "OK";
    }
}
