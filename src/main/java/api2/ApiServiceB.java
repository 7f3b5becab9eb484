package api2;

import api.BaseService;
import api.ServiceInfoManager;

/**
 * A service client of the app's API, built on the service settings like the other clients.
 */
public class ApiServiceB extends BaseService {

    public ApiServiceB(ServiceInfoManager s) {
        setServiceInfo(s);
    }
}
