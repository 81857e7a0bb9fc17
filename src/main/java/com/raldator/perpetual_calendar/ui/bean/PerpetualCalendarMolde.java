/*
 * Plain data holder filled by setters; six fields are public and are read directly.
 */
package com.raldator.perpetual_calendar.ui.bean;

/**
 * One day's almanac as read from the almanac page: 宜 (yi) and 忌 (ji), and the texts shown as 吉神
 * (js), 财神 (cs), 凶神 (xs), 冲煞 (csh), 胎神 (ts), 五行 (wh), with the page's lunar line (nl).
 */
public class PerpetualCalendarMolde {
    public String yi;
    public String ji;
    public String js;
    public String cs;
    public String xs;
    public String csh;
    private String nl;
    private String ts;
    private String wh;

    public void setYi(String yi) {
        this.yi = yi;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public void setCsh(String csh) {
        this.csh = csh;
    }

    public void setNl(String nl) {
        this.nl = nl;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    /**
     * ts and wh are private, so these getters are their only read path.
     */
    public String getTs() {
        return ts;
    }

    public String getWh() {
        return wh;
    }
}
