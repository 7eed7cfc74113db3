/*
 * Plain holder for one selectable server preset: a display name plus an SSO address and an API
 * address, each set and read through its own accessor pair.
 */
package ui.log;

public class IpEntity {

    private  String apiIp;
    private  String ssoIp;
    private  String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSsoIp() {
        return ssoIp;
    }

    public void setSsoIp(String ssoIp) {
        this.ssoIp = ssoIp;
    }

    public String getApiIp() {
        return apiIp;
    }

    public void setApiIp(String apiIp) {
        this.apiIp = apiIp;
    }

}
