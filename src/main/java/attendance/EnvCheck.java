/*
 * Carries the outcome of an environment check as an immutable value: a three-state verdict, a
 * headline and detail text, an optional nearest AttendanceLocation, an optional distance and a
 * Wi-Fi flag. Nullable fields are tolerated throughout. hashCode maps each null to 0 and equals
 * compares them through t_2.c, so two results with matching nulls are equal.
 */
package attendance;

import T2.t_2;

/** 环境校验结果 */
public final class EnvCheck {
    /**
     * Boxed Boolean, so the verdict can be true, false or null. A null verdict adds 0 to the hash,
     * not a Boolean hash.
     */
    public final Boolean ok;
    public final String headline;
    public final String detail;
    /**
     * Neither nearest nor distanceM is passed to t_2.h, so both may be null when no location
     * applies.
     */
    public final AttendanceLocation nearest;
    public final Double distanceM;
    public final boolean wifiOk;

    public EnvCheck(Boolean ok, String headline, String detail, AttendanceLocation nearest, Double distanceM, boolean wifiOk) {
        // Only headline and detail go through t_2.h. The other fields are stored exactly as
        // passed.
        t_2.h(headline, "headline");
        t_2.h(detail, "detail");
        this.ok = ok;
        this.headline = headline;
        this.detail = detail;
        this.nearest = nearest;
        this.distanceM = distanceM;
        this.wifiOk = wifiOk;
    }

    /**
     * Getters exist only for detail, headline and ok. Read nearest, distanceM and wifiOk through
     * their public fields.
     */
    public final String getDetail() {
        return detail;
    }

    public final String getHeadline() {
        return headline;
    }

    public final Boolean getOk() {
        return ok;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EnvCheck)) return false;
        EnvCheck that = (EnvCheck) other;
        if (!t_2.c(this.ok, that.ok)) return false;
        if (!t_2.c(this.headline, that.headline)) return false;
        if (!t_2.c(this.detail, that.detail)) return false;
        if (!t_2.c(this.nearest, that.nearest)) return false;
        if (!t_2.c(this.distanceM, that.distanceM)) return false;
        return this.wifiOk == that.wifiOk;
    }

    @Override
    public int hashCode() {
        Boolean ok = this.ok;
        // Partial fold over ok, headline and detail, already multiplied by 31 so the next term can
        // be added directly.
        int hash = (((ok == null ? 0 : ok.hashCode()) * 31 + this.headline.hashCode()) * 31 + this.detail.hashCode()) * 31;
        AttendanceLocation nearest = this.nearest;
        int hashWithNearest = (hash + (nearest == null ? 0 : nearest.hashCode())) * 31;
        Double distanceM = this.distanceM;
        // wifiOk is added last through Boolean.hashCode, which gives 1231 for true and 1237 for
        // false.
        return (hashWithNearest + (distanceM != null ? distanceM.hashCode() : 0)) * 31 + Boolean.hashCode(this.wifiOk);
    }

    @Override
    public String toString() {
        Boolean ok = this.ok;
        String headline = this.headline;
        String detail = this.detail;
        AttendanceLocation nearest = this.nearest;
        Double distanceM = this.distanceM;
        boolean wifiOk = this.wifiOk;
        return "EnvCheck(ok=" + ok + ", headline=" + headline + ", detail=" + detail + ", nearest=" + nearest + ", distanceM=" + distanceM + ", wifiOk=" + wifiOk + ")";
    }
}
