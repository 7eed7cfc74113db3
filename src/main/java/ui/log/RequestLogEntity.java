/*
 * Unchanging record of one server call, built by the ServiceManager interceptor; being
 * Serializable, it can travel as an Intent or Bundle extra.
 */
package ui.log;

import java.io.Serializable;

/**
 * One recorded server call, as the request-log screens show it.
 */
public class RequestLogEntity implements Serializable {
    /**
     * The encoded URL path, used as the entry's short name.
     */
    private String name;
    private String url;
    /**
     * HTTP status code as text, e.g. "200".
     */
    private String status;
    /**
     * Milliseconds since the epoch, taken when the response arrived.
     */
    private long time;
    private String headers;
    private String body;
    private String result;

    public RequestLogEntity(String name, String url, String status, long time, String headers, String body, String result) {
        this.name = name;
        this.url = url;
        this.status = status;
        this.time = time;
        this.headers = headers;
        this.body = body;
        this.result = result;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public String getResult() {
        return result;
    }
}
