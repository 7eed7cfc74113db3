package entity;

import java.io.Serializable;

/**
 * The logged-in worker as the login call returns it; cached whole by UserManage.
 */
public class UserInfo implements Serializable {
    private String token;
    private String telephoneNumber;
    private String workerName;
    private long warehouseId;
    /**
     * 1 once a WeChat account is bound.
     */
    private int wxAuth;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getWorkerName() {
        return workerName;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public boolean isBindWx() {
        return wxAuth == 1;
    }

    public void setWxAuth(int wxAuth) {
        this.wxAuth = wxAuth;
    }
}
