// Stand-in for Firebase measurement internal: the measurement feature flags the tree reads.
package app.dispatch2;

public final class Flags {
    public static final Flag healthMonitorInterval = new Flag("measurement.monitoring.sample_period_millis", 86400000L);
    public static final Flag referrerFlag = new Flag("measurement.referrer.enable_referral_url", Boolean.TRUE);
    public static final Flag remoteConfigCheck = new Flag("measurement.remote_config.check_feature_rollouts", Boolean.FALSE);
    public static final Flag sessionIdEnabled = new Flag("measurement.session_id.enabled", Boolean.FALSE);
    public static final Flag CONSENT_COMPARISON = new Flag("measurement.consent.compare_previous", Boolean.FALSE);
    public static final Flag ENGAGEMENT_TIME_REQUIRES_ENABLED = new Flag("measurement.engagement_time.requires_enabled", Boolean.FALSE);
    public static final Flag REFERRER_REFRESH_INTERVAL = new Flag("measurement.referrer.refresh_interval_millis", 86400000L);
    public static final Flag SESSION_AIB = new Flag("measurement.session.aib", Boolean.FALSE);
    public static final Flag SESSION_FLUSH = new Flag("measurement.session.flush", Boolean.FALSE);
    public static final Flag SESSION_REFERRER = new Flag("measurement.session.referrer", Boolean.FALSE);

    private Flags() {
    }
}
