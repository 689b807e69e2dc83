// Plain stand-ins for the services that command other machines or only collect data: the cloud-PC
// SDK's servers (open/wap/gw/api hosts), the game-stream session and keyboard-layout APIs, the
// statistics hosts on :1024 and ShareInstall's stats. No cloud PC exists here, so service calls are
// answered with a refusal in the envelope the code parses ({status, success, code, msg, data});
// logs and statistics are acknowledged. The cloud-PC app-key check (api/v1/checkPartners, from
// CheckHelper.checkLegality -> AppKeyChecker) is a licence check: it always refuses.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer.Request;
import server.StandInServer.Response;

class OtherStandIns {

    Response checkPartners(Request r) {
        StandInServer.log("app-key check for package " + r.get("pkg", "?") + ": refused");
        return Response.json(envelope(false, 403, "应用未获授权（此环境不提供授权）"));
    }

    Response handle(Request r) {
        String p = r.path.toLowerCase();
        if (p.matches("/api/v1/(delaylog|dlclient/(login_app|change_root_mode|install_app|network_testing))")
                || p.startsWith("/log/")) {
            return Response.json(envelope(true, 0, "ok"));
        }
        if (p.endsWith("api/v2/sdk/update")) {
            return Response.json(envelope(false, 1, "已是最新版本"));
        }
        return Response.json(envelope(false, 1, "此环境没有云电脑服务"));
    }

    private static Map<String, Object> envelope(boolean ok, int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", ok ? 1 : 0);
        m.put("success", ok);
        m.put("code", code);
        m.put("result", ok ? 1 : 0);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }
}
