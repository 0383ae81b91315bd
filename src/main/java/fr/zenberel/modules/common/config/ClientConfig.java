/*
 * Process-wide build settings. The application builds one ClientConfig holding every value and
 * passes it to set, and getInstance then serves it to every reader. Each nested enum lists the
 * values this build accepts for one setting. All fields are fixed at construction except rootUrl,
 * which setRootUrl can change later on the shared instance.
 */
package fr.zenberel.modules.common.config;

/**
 * The app's build settings, set once at start by the application and read by every module.
 */
public class ClientConfig {

    public enum CustomerType { CITY }

    public enum DistanceUnit { METRIC }

    public enum TemperatureUnit { CELSIUS }

    public enum ResortArea { EU }

    public enum Mode { APP }

    public enum Platform { MOBILE, KIOSK }

    public enum Deployment { LIVE, DEV }

    /**
     * Null until set runs; a later set replaces it, while code holding the old reference keeps the
     * old values.
     */
    private static ClientConfig instance;

    /**
     * Public and final, read directly rather than through a getter; boxed, so it may be null.
     */
    public final Integer parentAppId;
    public final Integer appId;
    /**
     * Not final: the only setting that can change after construction.
     */
    private String rootUrl;
    private final CustomerType customerType;
    private final Integer resortId;
    private final Boolean backgroundTrackingEnabled;
    private final ResortArea resortArea;
    private final DistanceUnit defaultDistanceUnit;
    private final TemperatureUnit defaultTemperatureUnit;
    private final Mode mode;
    private final Platform platform;
    private final Deployment deployment;

    /**
     * Every argument is stored as given, nulls included, with no checks.
     */
    public ClientConfig(Integer parentAppId, Integer appId, String rootUrl, CustomerType customerType,
                        Integer resortId, Boolean backgroundTrackingEnabled, ResortArea resortArea,
                        DistanceUnit defaultDistanceUnit, TemperatureUnit defaultTemperatureUnit,
                        Mode mode, Platform platform, Deployment deployment) {
        this.parentAppId = parentAppId;
        this.appId = appId;
        this.rootUrl = rootUrl;
        this.customerType = customerType;
        this.resortId = resortId;
        this.backgroundTrackingEnabled = backgroundTrackingEnabled;
        this.resortArea = resortArea;
        this.defaultDistanceUnit = defaultDistanceUnit;
        this.defaultTemperatureUnit = defaultTemperatureUnit;
        this.mode = mode;
        this.platform = platform;
        this.deployment = deployment;
    }

    public static void set(ClientConfig config) {
        instance = config;
    }

    public static ClientConfig getInstance() {
        return instance;
    }

    /** The backend's root URL, which the REST client calls. */
    public String getRootUrl() {
        return rootUrl;
    }

    /** Points the REST client at another backend. */
    public void setRootUrl(String rootUrl) {
        // Changes the shared instance in place, so every later call to getRootUrl returns the new
        // value.
        this.rootUrl = rootUrl;
    }

    public DistanceUnit getDefaultDistanceUnit() {
        return defaultDistanceUnit;
    }

    public TemperatureUnit getDefaultTemperatureUnit() {
        return defaultTemperatureUnit;
    }

    public Platform getPlatform() {
        return platform;
    }

    public Deployment getDeployment() {
        return deployment;
    }

    /**
     * False when deployment is null.
     */
    public boolean isDev() {
        return deployment == Deployment.DEV;
    }

    /**
     * Any platform other than KIOSK, null included, counts as not a kiosk.
     */
    public boolean isKiosk() {
        return platform == Platform.KIOSK;
    }
}
