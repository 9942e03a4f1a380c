// Stands in for the account paths of the app's server (login, register, user changes, passwords,
// purchase verification), part of the server stand-in AppServer.
package server;

import org.json.JSONObject;

/**
 * Account paths. Every answer carries "status" (0 done, -1 refused) and, when refused, "errMsg"
 * with the code the app's listeners test (err_acct_not_exist, err_pwd, err_acct_exist,
 * err_pwd_format, err_pwd_old). No purchase is ever verified.
 */
final class AccountPaths {
    private AccountPaths() {
    }

    static void register(AppServer server) {
        server.paths.put("v63/user/login", AccountPaths::login);
        server.paths.put("v63/user", AccountPaths::user);
        server.paths.put("user/change-password", AccountPaths::changePassword);
        server.paths.put("user/forget-password", call -> server.account(call.field("account")) == null
                ? refused("err_acct_not_exist") : done());
        server.paths.put("v60/user/update-user-info", call -> {
            AppServer.Account account = call.account();
            return account == null ? refused("err_not_login") : info(account);
        });
        server.paths.put("v63/exception-report", call -> done());
        server.paths.put("v60/purchase/googlepay", call -> refused("err_purchase"));
        server.paths.put("v60/purchase/samsungpay", call -> refused("err_purchase"));
    }

    static JSONObject done() throws Exception {
        return new JSONObject().put("status", 0);
    }

    static JSONObject refused(String errMsg) throws Exception {
        return new JSONObject().put("status", -1).put("errMsg", errMsg);
    }

    /**
     * What the app keeps of an account: portrait, its stamp, name (in Base64, as the NAME cookie)
     * and premium validity (0).
     */
    static JSONObject info(AppServer.Account account) throws Exception {
        return done().put("acct", account.email).put("uid", account.uid).put("name", AppServer.Call.base64(account.name))
                .put("portrait", account.portrait).put("avatarTimestamp", account.avatarTimestamp)
                .put("expiredDate", account.expiredDate);
    }

    private static Object login(AppServer.Call call) throws Exception {
        AppServer.Account account = call.server.account(call.field("account"));
        if (account == null) {
            return refused("err_acct_not_exist");
        }
        if (!account.password.equals(call.field("password"))) {
            return refused("err_pwd");
        }
        call.signIn(account);
        return info(account);
    }

    /** v63/user: the fields sent say which change is asked for. */
    private static Object user(AppServer.Call call) throws Exception {
        AppServer server = call.server;
        if (!call.fields.containsKey("portrait") && !call.fields.containsKey("username")
                && !call.fields.containsKey("reset") && !call.fields.containsKey("cancellation")) {
            // register: the account and password of a new account; signed in: a new account
            // name for the signed-in account, confirmed with its password
            String email = call.field("account");
            String password = call.field("password");
            AppServer.Account signedIn = call.account();
            if (signedIn != null && !signedIn.password.equals(password)) {
                return refused("err_pwd");
            }
            if (server.account(email) != null) {
                return refused("err_acct_exist");
            }
            if (signedIn != null) {
                server.accounts.remove(signedIn.email);
                signedIn.email = email;
                server.accounts.put(email, signedIn);
                call.setCookies.add("ACCT=" + email);
                return info(signedIn);
            }
            if (email.isEmpty() || password.length() < 6 || password.length() > 18) {
                return refused("err_pwd_format");
            }
            AppServer.Account account = server.register(email, password);
            call.signIn(account);
            return info(account);
        }
        AppServer.Account account = call.account();
        if (account == null) {
            return refused("err_not_login");
        }
        if (call.fields.containsKey("portrait")) {
            account.portrait = call.field("portrait");
            account.avatarTimestamp = System.currentTimeMillis();
            SyncPaths.notify(server, account, call.field("clientId"), "UPDATE_USER_INFO");
            return done().put("avatarTimestamp", account.avatarTimestamp);
        }
        if (call.fields.containsKey("username")) {
            account.name = call.field("username");
            call.nameCookie(account);
            SyncPaths.notify(server, account, call.field("clientId"), "UPDATE_USER_INFO");
            return done();
        }
        if (!account.password.equals(call.field("password"))) {
            return refused("err_pwd");
        }
        if (call.fields.containsKey("cancellation")) {
            server.accounts.remove(account.email);
            server.sessions.values().removeIf(signedIn -> signedIn == account);
            SyncPaths.notify(server, account, call.field("clientId"), "LOGOUT");
            return done();
        }
        // reset: the account's data is deleted, the account stays
        for (String kind : SyncPaths.KINDS) {
            account.data.remove(kind);
        }
        SyncPaths.notify(server, account, call.field("clientId"), "SYNC");
        return done();
    }

    private static Object changePassword(AppServer.Call call) throws Exception {
        AppServer.Account account = call.account();
        if (account == null) {
            return refused("err_not_login");
        }
        if (!account.password.equals(call.field("oldPwd"))) {
            return refused("err_pwd_old");
        }
        String password = call.field("newPwd");
        if (!password.equals(call.field("confirmPwd")) || password.length() < 6 || password.length() > 18) {
            return refused("err_pwd_format");
        }
        account.password = password;
        return done();
    }
}
