/*
 * Plain mutable holder that pairs an HMS Status with LocationSettingsStates. The no-argument
 * constructor leaves both null, so either getter returns null until its setter has been called.
 */
package app.location.settings;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

public class LocationSettingsResult
{
    private Status status;
    private LocationSettingsStates locationSettingsStates;

    public LocationSettingsResult()
    {
    }

    public Status getStatus()
    {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }

    public void setLocationSettingsStates(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }
}
