/*
 * Base for list entries that wrap one discovered device object. Subclasses supply names, icon,
 * remote-control capability and selection behaviour. Version and address come from optional
 * providers that subclasses install, and the getters return an empty string when none is set.
 * Equality and hashing both use the display name, so two items with the same display name count as
 * the same entry.
 */
package com.teltetix.iezvu.devicelist.item;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;

public abstract class DeviceItem {
    private VersionProvider versionProvider;

    protected void setVersionProvider(VersionProvider versionProvider) {
        this.versionProvider = versionProvider;
    }

    private Object device;
    private AddressProvider addressProvider;

    protected void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
    }

    public DeviceItem(Object device) {
        this.device = device;
    }

    public Object getDevice() {
        return device;
    }

    public abstract String getDisplayName();

    public abstract String getName();

    public abstract int getIconResId();

    public abstract boolean isRemoteControllable();

    public abstract void select(Context context, SelectionListener listener);

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof DeviceItem)) return false;
        DeviceItem d = (DeviceItem) o;
        // An item whose display name is null never equals another item.
        if (d.getDisplayName() == null) return false;
        return d.getDisplayName().equals(this.getDisplayName());
    }

    @Override
    public int hashCode() {
        // This matches equals by hashing the same display name.
        return getDisplayName().hashCode();
    }


    /**
     * EzDeviceItem and GenericDeviceItem both report selection through onDeviceSelected.
     */
    public interface SelectionListener {
        void onDeviceSelected(DeviceInfo deviceInfo);

        void onDeviceItemSelected(WifiDeviceItem.ConnectResult connectResult);
    }

    public interface VersionProvider {
        String getVersion();
    }

    public interface AddressProvider {
        String getAddress();
    }

    public String getVersion() {
        return versionProvider != null ? versionProvider.getVersion() : "";
    }

    public String getAddress() {
        return addressProvider != null ? addressProvider.getAddress() : "";
    }
}
