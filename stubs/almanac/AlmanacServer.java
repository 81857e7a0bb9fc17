// Stand-in for the almanac site that PerpetualCalendarLunarActivity reads
// (https://www.zgjm.org/huangli/Y-M-D.html, which can't be had here): an HTTP server on loopback
// answering /huangli/Y-M-D.html with the elements the screen reads. The lunar line, 五行 (the day
// pillar's 纳音), 冲煞, 财神 and 胎神 follow from the date's day pillar and the project's lunar engine;
// 宜/忌 and the 吉神/凶神 lists are picked from fixed lists by the date. Point the system property
// "almanac.url" at url() to use it.
package almanac;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.calendar.perpetual.base.LunarCalendar;
import common.calendar.perpetual.base.LunarTable;

public class AlmanacServer {

    private static final Pattern PAGE = Pattern.compile("/huangli/(\\d{1,4})-(\\d{1,2})-(\\d{1,2})\\.html");
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    /** 纳音 of the pillars 甲子乙丑, 丙寅丁卯, ... */
    private static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};
    /** 煞 by the day branch mod 4: 申子辰 南, 巳酉丑 东, 寅午戌 北, 亥卯未 西. */
    private static final String[] SHA = {"南", "东", "北", "西"};
    private static final String[] CAISHEN = {"东北", "东北", "西南", "西南", "正北", "正北", "正东", "正东", "正南", "正南"};
    private static final String[] TAISHEN_STEM = {"占门", "碓磨", "厨灶", "仓库", "房床"};
    private static final String[] TAISHEN_BRANCH = {"碓", "厕", "炉", "门", "栖", "床"};
    private static final String[] JISHEN = {"天恩", "月德", "天德合", "母仓", "时德", "民日", "天马", "福生", "益后", "续世",
            "玉宇", "金堂", "不将", "鸣吠"};
    private static final String[] XIONGSHEN = {"月破", "大耗", "灾煞", "天火", "厌对", "招摇", "五虚", "血忌", "天吏", "致死",
            "五离", "勾陈", "白虎", "玄武"};
    private static final String[] AFFAIRS = {"祭祀", "祈福", "出行", "嫁娶", "纳采", "入宅", "移徙", "开市", "交易", "立券",
            "动土", "破土", "安葬", "修造", "栽种", "纳财", "订盟", "求医", "沐浴", "扫舍"};

    private final HttpServer server;

    private AlmanacServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port. */
    public static AlmanacServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/huangli/", exchange -> {
            String page = page(exchange.getRequestURI().getPath());
            byte[] body = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new AlmanacServer(server);
    }

    /** The address prefix the pages are under, ending in "/huangli/". */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/huangli/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The page of a path /huangli/Y-M-D.html, or null for another path or no such date. */
    static String page(String path) {
        Matcher matcher = PAGE.matcher(path);
        LocalDate date;
        try {
            date = matcher.matches() ? LocalDate.of(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))) : null;
        } catch (DateTimeException e) {
            date = null;
        }
        if (date == null) {
            return null;
        }
        int seed = (int) Math.floorMod(date.toEpochDay(), 7919L);
        // 1900-01-01 is 甲戌 (cycle 10), 25567 days before 1970-01-01
        int cycle = (int) Math.floorMod(date.toEpochDay() + 25567 + 10, 60L);
        int stem = cycle % 10;
        int branch = cycle % 12;
        int[] lunar = LunarTable.solarToLunar(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        String lunarDay = lunar[2] == 20 ? "二十" : lunar[2] == 30 ? "三十"
                : new String[]{"初", "十", "廿"}[(lunar[2] - 1) / 10] + "一二三四五六七八九十".charAt((lunar[2] - 1) % 10);
        String lunarLine = "农历" + LunarTable.toGanZhi(lunar[0] - 4) + "年" + (lunar[3] == 1 ? "闰" : "")
                + LunarCalendar.monthNames[lunar[1] - 1] + "月" + lunarDay;
        String clash = "冲" + ANIMALS[(branch + 6) % 12] + "(" + LunarTable.toGanZhi((cycle + 6) % 60) + ")煞" + SHA[branch % 4];
        return "<html><head><meta charset=\"utf-8\"><title>" + date + "</title></head><body>"
                + "<div class=\"suitable_con huanglisuoyi\">" + pick(AFFAIRS, seed, 3 + seed % 3, 0, 3) + "</div>"
                + "<div class=\"suitable_con huanglisuoji\">" + pick(AFFAIRS, seed, 2 + seed % 2, 1, 3) + "</div>"
                + "<div class=\"solar\">" + TAISHEN_STEM[stem % 5] + TAISHEN_BRANCH[branch % 6] + "</div>"
                + "<div class=\"solar\">" + NAYIN[cycle / 2] + "</div>"
                + "<div class=\"jishen\">" + CAISHEN[stem] + "</div>"
                + "<div class=\"jishen\">" + clash + "</div>"
                + "<div class=\"cs\">" + pick(JISHEN, seed, 3, 0, 5) + "</div>"
                + "<div class=\"cs\">" + pick(XIONGSHEN, seed, 3, 0, 5) + "</div>"
                + "<div class=\"kalendar_foot_global\">" + lunarLine + "</div>"
                + "</body></html>";
    }

    /** count entries, space-separated: from seed + first, every step-th (step prime to the length). */
    private static String pick(String[] list, int seed, int count, int first, int step) {
        StringBuilder text = new StringBuilder();
        for (int n = 0; n < count; n++) {
            text.append(n == 0 ? "" : " ").append(list[(seed + first + n * step) % list.length]);
        }
        return text.toString();
    }
}
