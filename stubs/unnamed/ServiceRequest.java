package unnamed;

/* Stand-in for play-services' GetServiceRequest: which service is asked for, and by which package. */
public final class ServiceRequest {
    public final int serviceId;
    public final String callingPackage;

    public ServiceRequest(int serviceId, String callingPackage) {
        this.serviceId = serviceId;
        this.callingPackage = callingPackage;
    }
}
