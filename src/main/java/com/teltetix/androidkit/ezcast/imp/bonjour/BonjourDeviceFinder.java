package com.teltetix.androidkit.ezcast.imp.bonjour;

import com.teltetix.androidkit.ezcast.DeviceFinder;
import com.teltetix.androidkit.ezcast.DeviceFinderBase;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.discovery.DiscoveryConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browses one Bonjour service type on every network interface (through jmdns) and reports each
 * service resolved, as the DeviceInfo that {@link #createBonjourDeviceInfo(ServiceInfo)} makes of
 * it. {@link #search(String)} reports only the services at that host.
 */
public abstract class BonjourDeviceFinder extends DeviceFinderBase implements ServiceListener {
    private final String serviceType;
    private final Map<String, BonjourDeviceInfo> devices = new LinkedHashMap<>();
    private JmmDNS jmmdns;
    private String targetHost;

    public BonjourDeviceFinder(DeviceFinder deviceFinder, String serviceType) {
        super(deviceFinder);
        this.serviceType = serviceType.endsWith("local.") ? serviceType : serviceType + "local.";
    }

    protected abstract BonjourDeviceInfo createBonjourDeviceInfo(ServiceInfo serviceInfo);

    @Override
    public synchronized List<DeviceInfo> getDevices() {
        return new ArrayList<DeviceInfo>(devices.values());
    }

    @Override
    public synchronized void search() {
        targetHost = null;
        startBrowsing();
    }

    @Override
    public synchronized void search(String targetHost) {
        this.targetHost = targetHost;
        startBrowsing();
    }

    private void startBrowsing() {
        if (jmmdns != null) return;
        DiscoveryConfig.init();
        jmmdns = JmmDNS.Factory.getInstance();
        jmmdns.addServiceListener(serviceType, this);
    }

    @Override
    public void stop() {
        JmmDNS stopped;
        synchronized (this) {
            stopped = jmmdns;
            jmmdns = null;
            devices.clear();
        }
        if (stopped != null) {
            stopped.removeServiceListener(serviceType, this);
        }
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        JmmDNS j;
        synchronized (this) {
            j = jmmdns;
        }
        if (j != null) {
            j.requestServiceInfo(event.getType(), event.getName());
        }
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        BonjourDeviceInfo removed;
        synchronized (this) {
            removed = devices.remove(event.getName());
        }
        if (removed != null) {
            getDeviceFinder().notifyListeneroOnDeviceRemoved(removed);
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        BonjourDeviceInfo info = createBonjourDeviceInfo(event.getInfo());
        if (info == null || info.getIpAddress() == null) return;
        synchronized (this) {
            if (jmmdns == null) return;
            if (targetHost != null && !targetHost.equals(info.getIpAddress().getHostAddress())) return;
            if (info.equals(devices.get(event.getName()))) return;
            devices.put(event.getName(), info);
        }
        getDeviceFinder().notifyListeneroOnDeviceAdded(info);
    }
}
