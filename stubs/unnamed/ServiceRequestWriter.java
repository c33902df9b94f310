package unnamed;

import android.os.Parcel;

/* Stand-in for GetServiceRequest's parcel writer: writes the request's fields in order. */
public final class ServiceRequestWriter {
    private ServiceRequestWriter() {
    }

    public static void write(ServiceRequest request, Parcel parcel, int flags) {
        // Writes no SafeParcel header or field ids, unlike play-services' writer.
        parcel.writeInt(request.serviceId);
        parcel.writeString(request.callingPackage);
    }
}
