package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {

    private int port;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void start() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(log, true, "UTF-8"));
        port = StandInServer.start(0);
    }

    @After
    public void stop() {
        StandInServer.stop();
        System.setOut(out);
    }

    private JsonElement post(String host, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Host", host);
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void smsCodeRegisterLoginAndUserInfo() throws Exception {
        String phone = "13912345678";
        JsonObject sent = post("api.example", "/api/sso/SendVerifyCode.aspx", "Phone=" + phone + "&VerifyType=1").getAsJsonObject();
        assertEquals(1, sent.get("Success").getAsInt());
        Matcher m = Pattern.compile("code (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        String code = m.group(1);

        assertEquals(0, post("api.example", "/api/sso/RegistByPhone.aspx", "Phone=" + phone + "&Password=secret1")
                .getAsJsonObject().get("success").getAsInt());
        assertEquals(0, post("api.example", "/api/sso/VerifyCode.aspx", "Phone=" + phone + "&Code=000000x&VerifyType=1")
                .getAsJsonObject().get("Success").getAsInt());
        assertEquals(1, post("api.example", "/api/sso/VerifyCode.aspx", "Phone=" + phone + "&Code=" + code + "&VerifyType=1")
                .getAsJsonObject().get("Success").getAsInt());
        JsonObject reg = post("api.example", "/api/sso/RegistByPhone.aspx", "Phone=" + phone + "&Password=secret1").getAsJsonObject();
        assertEquals(1, reg.get("success").getAsInt());

        String des = AppApi.loginForm("secret1");
        assertEquals(0, post("api.example", "/api/sso/login.aspx", "UserName=" + phone + "&Password=" + AppApi.loginForm("wrong1"))
                .getAsJsonObject().get("success").getAsInt());
        JsonObject login = post("api.example", "/api/sso/login.aspx", "UserName=" + phone + "&Password=" + des).getAsJsonObject();
        assertEquals(1, login.get("success").getAsInt());

        JsonObject info = post("api.example", "/api/sso/GetUserInfo.aspx", "UserName=" + phone).getAsJsonObject();
        assertEquals(phone, info.get("Phone").getAsString());
        assertEquals(100, info.get("CurrentCoins").getAsInt());
        assertEquals(0, post("api.example", "/api/sso/SendVerifyCode.aspx", "Phone=" + phone + "&VerifyType=1")
                .getAsJsonObject().get("Success").getAsInt());
    }

    @Test
    public void newsListFollowsChannelAndEndKey() throws Exception {
        JsonObject first = post("articles.newsfeed.example", "/newsapi_sdk/newspool", "type=youxi&pgnum=1&idx=2").getAsJsonObject();
        assertEquals(2, first.getAsJsonArray("data").size());
        String end = first.get("endkey").getAsString();
        JsonObject next = post("articles.newsfeed.example", "/newsapi_sdk/newspool", "type=youxi&pgnum=2&idx=2&newkey=" + end).getAsJsonObject();
        assertEquals(1, next.getAsJsonArray("data").size());
        assertEquals("youxi", next.getAsJsonArray("data").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void appKeyCheckAlwaysRefuses() throws Exception {
        JsonObject res = post("open.cloud-host.example", "/api/v1/checkPartners", "token=t&pkg=com.dorlatra.internetbar&version=9&auth=a")
                .getAsJsonObject();
        assertFalse(res.get("success").getAsBoolean());
        assertEquals(0, res.get("status").getAsInt());
    }
}
