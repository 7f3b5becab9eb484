package api;

/**
 * Base of the API clients: the service information (server addresses of the current program)
 * they build their URLs from. The clients set it through setServiceInfo, init or
 * setServiceInfoManager; serviceInfo and serviceInfoManager are the same object.
 */
public class BaseService {

    protected ServiceInfoManager serviceInfo;
    protected ServiceInfoManager serviceInfoManager;

    public void setServiceInfo(ServiceInfoManager serviceInfo) {
        this.serviceInfo = serviceInfo;
        this.serviceInfoManager = serviceInfo;
    }

    public void init(ServiceInfoManager serviceInfoManager) {
        setServiceInfo(serviceInfoManager);
    }

    public void setServiceInfoManager(ServiceInfoManager serviceInfoManager) {
        setServiceInfo(serviceInfoManager);
    }

    public ServiceInfoManager getServiceInfoManager() {
        return serviceInfoManager;
    }
}
