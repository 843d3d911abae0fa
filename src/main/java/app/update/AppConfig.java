/*
 * Holds a parsed config: timestamp, domain list, app code, name, URL, notes and message. All
 * fields are final, and equals, hashCode and toString each work field by field.
 */
package app.update;

/** Parsed app-config payload. */
public final class AppConfig {
    public final long timestamp;
    public final java.util.ArrayList domains;
    public final int appCode;
    public final String appName;
    public final String appUrl;
    public final String appNotes;
    public final String msg;

    public AppConfig(final long ts, final java.util.ArrayList domains, final int v,
              final String n, final String u, final String notes, final String m) {
        this.timestamp = ts;
        this.domains = domains;
        this.appCode = v;
        this.appName = n;
        this.appUrl = u;
        this.appNotes = notes;
        this.msg = m;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AppConfig)) return false;
        final AppConfig c = (AppConfig) o;
        // Every reference field is dereferenced, so equals and hashCode expect all of them to be
        // non-null. Domains compare in order, so the same hosts listed in a different order make
        // configs unequal.
        return this.timestamp == c.timestamp && this.domains.equals(c.domains)
                && this.appCode == c.appCode && this.appName.equals(c.appName)
                && this.appUrl.equals(c.appUrl) && this.appNotes.equals(c.appNotes)
                && this.msg.equals(c.msg);
    }

    @Override
    public int hashCode() {
        // The hash combines the same seven fields as equals in a multiply-by-31 chain, so equal
        // configs hash equally.
        int r = Long.hashCode(this.timestamp);
        r = 31 * r + this.domains.hashCode();
        r = 31 * r + Integer.hashCode(this.appCode);
        r = 31 * r + this.appName.hashCode();
        r = 31 * r + this.appUrl.hashCode();
        r = 31 * r + this.appNotes.hashCode();
        r = 31 * r + this.msg.hashCode();
        return r;
    }

    @Override
    public String toString() {
        return "AppConfig(ts=" + this.timestamp + ", domains=" + this.domains
                + ", appCode=" + this.appCode + ", appName=" + this.appName
                + ", appUrl=" + this.appUrl + ", appNotes=" + this.appNotes
                + ", msg=" + this.msg + ")";
    }
}
