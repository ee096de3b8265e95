/*
 * Adapts the Falcon singleton's projector discovery to the DeviceFinder interface. Each
 * ProjectorInfo is wrapped in a PigeonDeviceInfo. The constructor registers a search-result
 * listener, and the listener passes added and removed projectors through the registered filters
 * before notifying the wrapped finder's listeners. search and stop start and stop Falcon's search,
 * and getDevices builds a fresh list from Falcon's current projectors.
 */
package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import com.teltetix.androidkit.ezcast.DeviceFinder;
import com.teltetix.androidkit.ezcast.DeviceFinderBase;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.falcon.Falcon;
import com.teltetix.predicate.CompositePredicate;
import com.teltetix.predicate.Predicate;

import java.util.ArrayList;
import java.util.List;

public class FalconDeviceFinder extends DeviceFinderBase {
    /**
     * Read on every event, so a filter added later affects only later events; an empty list lets
     * every projector through.
     */
    public List<Predicate> filters = new ArrayList<>();

    public FalconDeviceFinder(DeviceFinder finder) {
        super(finder);
        // Registered once per finder instance, on the process-wide Falcon singleton.
        Falcon.getInstance().addSearchResultListener(new Falcon.SearchResultListener() {

            @Override
            public void onProjectorAdded(Falcon falcon, Falcon.ProjectorInfo projectorInfo) {

                if (filters.size() == 0) {
                    getDeviceFinder().notifyListeneroOnDeviceAdded(new PigeonDeviceInfo(projectorInfo));
                } else {
                    // a projector is reported only if it passes all registered filters
                    CompositePredicate<Falcon.ProjectorInfo> pre = new CompositePredicate<>();
                    for (Predicate p : filters) {
                        pre.add(p);
                    }

                    if (pre.test(projectorInfo)) {
                        getDeviceFinder().notifyListeneroOnDeviceAdded(new PigeonDeviceInfo(projectorInfo));
                    }
                }

            }

            @Override
            public void onProjectorRemoved(Falcon falcon, Falcon.ProjectorInfo projectorInfo) {

                if (filters.size() == 0) {
                    getDeviceFinder().notifyListeneroOnDeviceRemoved(new PigeonDeviceInfo(projectorInfo));
                } else {
                    // Removals use the same test as additions, so a projector that was reported as
                    // added but fails a filter added later is never reported as removed.
                    CompositePredicate<Falcon.ProjectorInfo> pre = new CompositePredicate<>();
                    for (Predicate p : filters) {
                        pre.add(p);
                    }

                    if (pre.test(projectorInfo)) {
                        getDeviceFinder().notifyListeneroOnDeviceRemoved(new PigeonDeviceInfo(projectorInfo));
                    }

                }


            }
        });
    }

    public void addFilter(Predicate predicate) {
        filters.add(predicate);
    }

    @Override
    public List<DeviceInfo> getDevices() {
        // Unlike the event path, no filters are applied, so this list can include projectors the
        // listeners were never told about.
        List<Falcon.ProjectorInfo> pis = Falcon.getInstance().getProjectorInfoList();

        ArrayList<DeviceInfo> dis = new ArrayList<>();
        for (Falcon.ProjectorInfo pi : pis) {
            dis.add(new PigeonDeviceInfo(pi));
        }

        return dis;
    }

    @Override
    public void stop() {
        Falcon.getInstance().stopSearch();
    }

    @Override
    public void search() {
        Falcon.getInstance().search();
    }

    @Override
    public void search(String targetHost) {
        // Delegates a search aimed at one host to Falcon.
        Falcon.getInstance().search(targetHost);
    }
}
