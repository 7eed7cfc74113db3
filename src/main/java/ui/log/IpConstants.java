package ui.log;

public class IpConstants {

    /**
     * Preferences file name; BASE stores the API address and BASE_LOGIN the SSO address.
     */
    public static final String cacheFileName = "server_config";
    public static final String BASE = "base";
    public static final String BASE_LOGIN = "base_login";
    /**
     * Object storage endpoint; when unset the OSS client keeps its default ENDPOINT.
     */
    public static final String OSS = "oss";
    /**
     * Object storage access key pair.
     */
    public static final String OSS_KEY_ID = "oss_key_id";
    public static final String OSS_KEY_SECRET = "oss_key_secret";

}
