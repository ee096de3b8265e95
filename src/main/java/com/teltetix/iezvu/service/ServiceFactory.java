package com.teltetix.iezvu.service;

public class ServiceFactory {
    /**
     * Creates a new ServiceBase instance based on the specified ServiceBase class.
     * @param cls A ServiceBase class
     * @return A ServiceBase instance, or null if it cannot be created
     */
    public static final ServiceBase create(Class<?> cls) {
        ServiceBase service;
        try {
            service = (ServiceBase) cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            service = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            service = null;
        }

        return service;
    }
}
